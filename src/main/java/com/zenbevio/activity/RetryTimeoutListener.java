/*
 * Retry button of the command timeout dialog from QposCallback.onError. It closes that dialog,
 * shows the loading dialog and calls startCardReader, the same steps as ReconnectAgainListener.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * 超时重试点击监听器
 */
class RetryTimeoutListener implements View.OnClickListener {
    final QposCallback callback;

    RetryTimeoutListener(QposCallback qposCallback) {
        this.callback = qposCallback;
    }

    @Override
    public void onClick(View view) {
        CardReceiptPrinter.dismissDialog(this.callback.activity.dialog);
        this.callback.activity.loadingDialog.show();
        this.callback.activity.startCardReader();
    }
}
