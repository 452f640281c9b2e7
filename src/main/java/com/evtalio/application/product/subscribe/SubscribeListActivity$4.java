package com.evtalio.application.product.subscribe;

import android.view.View;
import android.widget.AdapterView;

class SubscribeListActivity$4 implements AdapterView.OnItemClickListener {
    final SubscribeListActivity activity;

    SubscribeListActivity$4(SubscribeListActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The count footer sits at index subscribeList.size(), so tapping it opens nothing.
        if (this.activity.subscribeList.size() != position) {
            this.activity.goToProductBuyInfo(position);
        }
    }
}
