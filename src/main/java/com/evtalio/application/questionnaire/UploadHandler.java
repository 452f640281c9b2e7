/*
 * Receives the save task's LOAD_IMAGE message on the main thread and starts the upload of
 * TEMP_FILE for the activity's info_id.
 */
package com.evtalio.application.questionnaire;

import android.os.Handler;
import android.os.Message;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class UploadHandler extends Handler {
    final BrushesActivity activity;

    UploadHandler(BrushesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case BrushesActivity.LOAD_IMAGE:
                // The body reads TEMP_FILE when sent, so the file written by saveDrawing must
                // already exist under that name.
                final RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), BrushesActivity.TEMP_FILE);
                activity.presenter.uploadBrush(requestBody,activity.info_id);
                break;
            default:
                break;
        }
    }
}
