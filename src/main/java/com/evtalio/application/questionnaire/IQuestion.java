/*
 * Sends a signature image for an info id, reporting to a listener.
 */
package com.evtalio.application.questionnaire;

import okhttp3.RequestBody;

public interface IQuestion {
    void uploadBrushHttp(RequestBody brush, String info_id, OnBrushUploadListener listener);
}
