/*
 * "Connect again" button of the no reader dialog. It dismisses the dialog, shows the loading
 * dialog and restarts the reader. loadingDialog is shown without a null check, so it must already
 * exist.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * 再次连接按钮点击监听器
 */
class ReconnectAgainListener implements View.OnClickListener {
    final QposCallback callback;

    ReconnectAgainListener(QposCallback qposCallback) {
        this.callback = qposCallback;
    }

    @Override
    public void onClick(View view) {
        CardReceiptPrinter.dismissDialog(this.callback.activity.dialog);
        this.callback.activity.loadingDialog.show();
        this.callback.activity.startCardReader();
    }
}
