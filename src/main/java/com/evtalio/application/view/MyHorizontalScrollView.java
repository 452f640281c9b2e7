package com.evtalio.application.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtalio.application.college.home.HorizontalScrollViewAdapter;

/**
 * Horizontal menu row: initDatas fills it with one view per adapter item, a tap on an item is
 * reported with its position, and every scroll change goes to the ScrollViewListener.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private ScrollViewListener scrollViewListener;
    private OnItemClickListener onItemClickListener;
    private ListView parent;
    private float downX, downY;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list holding this row; a horizontal drag on the row is kept from it.
     */
    public void setParent(ListView parent) {
        this.parent = parent;
    }

    /**
     * Replaces the items with the adapter's views, in a horizontal row that is this view's child
     * (the layout's own child if it has a ViewGroup there).
     */
    public void initDatas(HorizontalScrollViewAdapter adapter) {
        ViewGroup container;
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            container = (ViewGroup) getChildAt(0);
        } else {
            removeAllViews();
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            container = row;
        }
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View item = adapter.getView(i, null, container);
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position);
                    }
                }
            });
            container.addView(item);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parent != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    parent.requestDisallowInterceptTouchEvent(
                            Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
