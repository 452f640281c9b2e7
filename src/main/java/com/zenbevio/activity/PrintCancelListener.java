/*
 * Cancel button of CardPrintCallback's timeout and cancelled print dialogs. It closes the prompt
 * and the progress dialog if present, and does not restart printing.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * 打印取消监听器
 */
class PrintCancelListener implements View.OnClickListener {
    final CardPrintCallback callback;

    PrintCancelListener(CardPrintCallback cardPrintCallback) {
        this.callback = cardPrintCallback;
    }

    @Override
    public void onClick(View view) {
        CardReceiptPrinter.dismissDialog(this.callback.activity.promptDialog);
        if (this.callback.activity.progressDialog != null) {
            this.callback.activity.progressDialog.dismiss();
        }
    }
}
