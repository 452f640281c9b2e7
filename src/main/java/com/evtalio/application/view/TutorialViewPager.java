package com.evtalio.application.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Guide pager that reports when the user swipes on past its last page.
 */
public class TutorialViewPager extends ViewPager {

    public interface ITuroial2Home {
        void onTutorialFinished();
    }

    private ITuroial2Home listener;
    private float downX;
    private final float threshold;

    public TutorialViewPager(Context context) {
        this(context, null);
    }

    public TutorialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setITuroialListener(ITuroial2Home listener) {
        this.listener = listener;
    }

    private boolean onLastPage() {
        return getAdapter() != null && getCurrentItem() == getAdapter().getCount() - 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (onLastPage() && downX - ev.getX() > threshold && listener != null) {
                    listener.onTutorialFinished();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
