/*
 * Retry button for a dialog raised through BluetoothBindCallback. It closes the owner's dialog,
 * shows its loading dialog and starts Bluetooth discovery again. loadingDialog must be non-null.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * 重试按钮点击监听器
 */
class RetryClickListener implements View.OnClickListener {
    final BluetoothBindCallback holder;

    RetryClickListener(BluetoothBindCallback activityHolder) {
        this.holder = activityHolder;
    }

    @Override
    public void onClick(View view) {
        CardReceiptPrinter.dismissDialog(this.holder.owner.dialog);
        this.holder.owner.loadingDialog.show();
        this.holder.owner.startBluetoothDiscovery();
    }
}
