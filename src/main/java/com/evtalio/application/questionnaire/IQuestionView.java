/*
 * Callbacks the presenter drives for loading state and upload outcome.
 */
package com.evtalio.application.questionnaire;

public interface IQuestionView {
    void uploadBrushSuccess(Signature data);

    void showLoading();

    void hideLoading();

    void showFailedError(Object data);
}
