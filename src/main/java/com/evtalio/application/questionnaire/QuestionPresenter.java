/*
 * Connects the view to QuestionImpl: it shows loading and starts the upload. Either outcome is
 * reposted through a Handler, so the view hears back on the thread that built the presenter, with
 * loading hidden first.
 */
package com.evtalio.application.questionnaire;

import android.os.Handler;

import okhttp3.RequestBody;

public class QuestionPresenter {
    IQuestionView questionView;
    /**
     * Bound to the constructing thread's looper; BrushesActivity builds the presenter on the main
     * thread.
     */
    Handler handler = new Handler();
    private IQuestion question;

    public QuestionPresenter(IQuestionView questionView) {
        this.questionView = questionView;
        question = new QuestionImpl();
    }

    public void uploadBrush(RequestBody  requestBody, String info_id) {
        questionView.showLoading();
        question.uploadBrushHttp(requestBody,info_id, new OnBrushUploadListener() {
            @Override
            public void onUploadSuccess(final Signature data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        questionView.hideLoading();
                        questionView.uploadBrushSuccess(data);
                    }
                });
            }

            @Override
            public void onUploadFailed(final Object data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        questionView.hideLoading();
                        questionView.showFailedError(data);
                    }
                });
            }
        });
    }
}
