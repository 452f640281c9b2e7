package com.evtalio.application.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The screens use it as a plain ListView (adapter, item clicks, header views, scroll listener);
 * none of them adds swipe menus.
 */
public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
