/*
 * Click handler bound directly to SwipingCardNFC. It dismisses the activity's dialog and then
 * calls cancelAndFinish, the same steps ConnectionCancelListener takes.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * 关闭对话框并取消刷卡的点击监听器
 */
class ReconnectClickListener implements View.OnClickListener {
    final SwipingCardNFC activity;

    ReconnectClickListener(SwipingCardNFC activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        CardReceiptPrinter.dismissDialog(this.activity.dialog);
        this.activity.cancelAndFinish();
    }
}
