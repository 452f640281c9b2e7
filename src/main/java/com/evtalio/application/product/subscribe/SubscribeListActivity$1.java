package com.evtalio.application.product.subscribe;

import android.view.View;

class SubscribeListActivity$1 implements View.OnClickListener {
    final SubscribeListActivity activity;

    SubscribeListActivity$1(SubscribeListActivity activity) {
        this.activity = activity;
    }

    /**
     * Triggers a fresh load. The presenter then calls back into the activity with the result or
     * the failure.
     */
    @Override public void onClick(View v) {
        this.activity.presenter.loadList();
    }
}
