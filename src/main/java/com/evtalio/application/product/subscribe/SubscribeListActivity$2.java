package com.evtalio.application.product.subscribe;

import com.evtalio.application.view.client.SideBar;

class SubscribeListActivity$2 implements SideBar.OnTouchingLetterChangedListener {
    final SubscribeListActivity activity;

    SubscribeListActivity$2(SubscribeListActivity activity) {
        this.activity = activity;
    }

    @Override public void onTouchingLetterChanged(String letter) {
        // Touches are ignored until the adapter exists, that is before the first load, and while
        // it is empty.
        if (this.activity.adapter == null || this.activity.adapter.getCount() == 0) {
            return;
        }
        // "☆" marks the user's own row, which is scrolled to the top.
        if (letter.charAt(0) == '☆') {
            this.activity.listView.setSelection(0);
        }
        int position = this.activity.adapter.getPositionForSection(letter.charAt(0));
        // -1 means no row carries the touched letter, so the list stays where it is.
        if (position != -1) {
            this.activity.listView.setSelection(position);
        }
    }
}
