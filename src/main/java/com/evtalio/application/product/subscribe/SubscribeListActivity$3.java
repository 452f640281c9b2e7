package com.evtalio.application.product.subscribe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

class SubscribeListActivity$3 implements AbsListView.OnScrollListener {
    final SubscribeListActivity activity;

    SubscribeListActivity$3(SubscribeListActivity activity) {
        this.activity = activity;
    }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only runs when there is at least one customer besides the user's own row.
        if (this.activity.subscribeList.size() > 1) {
            int section = this.activity.getSectionForPosition(firstVisibleItem);
            int nextSecPosition = this.activity.getPositionForSection(
                    firstVisibleItem + 1 < this.activity.subscribeList.size()
                            ? this.activity.getSectionForPosition(firstVisibleItem + 1) : section);
            // The header is reset and relabelled only when the top row changes, not on every
            // scroll pixel.
            if (firstVisibleItem != this.activity.lastFirstVisibleItem) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.activity.suspendLayout.getLayoutParams();
                params.topMargin = 0;
                this.activity.suspendLayout.setLayoutParams(params);
                this.activity.suspend.setText(this.activity.subscribeList.get(firstVisibleItem).sortLetter);
            }
            // 下一分组即将到顶时，把悬浮标题往上推
            if (nextSecPosition == firstVisibleItem + 1) {
                View childView = view.getChildAt(0);
                if (childView != null) {
                    int titleHeight = this.activity.suspendLayout.getHeight();
                    int bottom = childView.getBottom();
                    ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) this.activity.suspendLayout.getLayoutParams();
                    if (bottom < titleHeight) {
                        mLayoutParams.topMargin = bottom - titleHeight;
                        this.activity.suspendLayout.setLayoutParams(mLayoutParams);
                    } else if (mLayoutParams.topMargin != 0) {
                        mLayoutParams.topMargin = 0;
                        this.activity.suspendLayout.setLayoutParams(mLayoutParams);
                    }
                }
            }
            this.activity.lastFirstVisibleItem = firstVisibleItem;
        }
    }
}
