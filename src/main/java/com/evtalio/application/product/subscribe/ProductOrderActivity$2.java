package com.evtalio.application.product.subscribe;

import com.evtalio.application.utils.DialogManager;

class ProductOrderActivity$2 implements DialogManager.onDialogClick {
    final ProductOrderActivity activity;

    ProductOrderActivity$2(ProductOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancle() {
    }
}
