/*
 * Close button for a dialog raised through BluetoothBindCallback. It dismisses the owner's dialog
 * first, then finishes the owning activity.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * 关闭按钮点击监听器
 */
class CloseClickListener implements View.OnClickListener {
    final BluetoothBindCallback holder;

    CloseClickListener(BluetoothBindCallback activityHolder) {
        this.holder = activityHolder;
    }

    @Override
    public void onClick(View view) {
        CardReceiptPrinter.dismissDialog(this.holder.owner.dialog);
        this.holder.owner.finish();
    }
}
