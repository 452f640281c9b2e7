/*
 * Cancel button of the command timeout dialog built in QposCallback.onError. It dismisses that
 * dialog, then calls cancelAndFinish on SwipingCardNFC.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * 连接取消点击监听器
 */
class ConnectionCancelListener implements View.OnClickListener {
    final QposCallback callback;

    ConnectionCancelListener(QposCallback qposCallback) {
        this.callback = qposCallback;
    }

    @Override
    public void onClick(View view) {
        CardReceiptPrinter.dismissDialog(this.callback.activity.dialog);
        this.callback.activity.cancelAndFinish();
    }
}
