/*
 * Cancel button of the "no reader found" dialog from QposCallback. It dismisses the dialog and
 * calls finish directly, unlike ConnectionCancelListener, which calls cancelAndFinish.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * 取消时关闭Activity的监听器
 */
class FinishOnCancelListener implements View.OnClickListener {
    final QposCallback callback;

    FinishOnCancelListener(QposCallback qposCallback) {
        this.callback = qposCallback;
    }

    @Override
    public void onClick(View view) {
        CardReceiptPrinter.dismissDialog(this.callback.activity.dialog);
        this.callback.activity.finish();
    }
}
