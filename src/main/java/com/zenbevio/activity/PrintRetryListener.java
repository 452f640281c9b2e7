/*
 * Retry button of CardPrintCallback's dialogs. It closes the prompt, shows the progress dialog
 * again and calls startPrint. progressDialog must be non-null here because it is shown without a
 * check.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * 打印重试监听器
 */
class PrintRetryListener implements View.OnClickListener {
    final CardPrintCallback callback;

    PrintRetryListener(CardPrintCallback cardPrintCallback) {
        this.callback = cardPrintCallback;
    }

    @Override
    public void onClick(View view) {
        CardReceiptPrinter.dismissDialog(this.callback.activity.promptDialog);
        this.callback.activity.progressDialog.show();
        this.callback.activity.startPrint();
    }
}
