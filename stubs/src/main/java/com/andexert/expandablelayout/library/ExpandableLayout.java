// Stand-in for traex's ExpandableLayout (not served): a header over a content part, each a
// FrameLayout holding the layout's first and second child views; show/hide open and close the
// content.
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {

    private final FrameLayout headerLayout;
    private final FrameLayout contentLayout;
    private boolean opened;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerLayout = new FrameLayout(context);
        contentLayout = new FrameLayout(context);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentLayout.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        FrameLayout[] parts = {headerLayout, contentLayout};
        for (int i = 0; i < parts.length && getChildCount() > 2; i++) {
            View child = getChildAt(2);
            removeViewAt(2);
            parts[i].addView(child);
        }
    }

    public FrameLayout getHeaderLayout() {
        return headerLayout;
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public boolean isOpened() {
        return opened;
    }

    public void show() {
        opened = true;
        contentLayout.setVisibility(VISIBLE);
    }

    public void hide() {
        opened = false;
        contentLayout.setVisibility(GONE);
    }
}
