/*
 * Receives an upload's result: the returned Signature, or failure data.
 */
package com.evtalio.application.questionnaire;

public interface OnBrushUploadListener {
    void onUploadSuccess(Signature data);

    void onUploadFailed(Object data);
}
