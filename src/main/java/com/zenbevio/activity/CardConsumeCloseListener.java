/*
 * Click handler on the card payment success screen. It dismisses the progress dialog if showing,
 * then the prompt dialog, and leaves the activity open.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * 刷卡消费成功页面关闭监听器
 */
class CardConsumeCloseListener implements View.OnClickListener {
    final CardConsumeSuccess activity;

    CardConsumeCloseListener(CardConsumeSuccess cardConsumeSuccess) {
        this.activity = cardConsumeSuccess;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        CardReceiptPrinter.dismissDialog(this.activity.promptDialog);
    }
}
