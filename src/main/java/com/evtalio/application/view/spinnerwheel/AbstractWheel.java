package com.evtalio.application.view.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.evtalio.application.view.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wheel of adapter items along one axis (the subclass gives the axis and draws). Dragging moves
 * the items, a fling keeps them turning, and on release the wheel settles on the nearest item.
 * Each change of the current item, while scrolling too, goes to the changing listeners. A cyclic
 * wheel wraps from the last item to the first.
 */
public abstract class AbstractWheel extends View {
    protected int currentItem = 0;
    protected boolean cyclic = false;
    protected AbstractWheelTextAdapter viewAdapter;
    /** Pixels the items are moved past the current one, towards the next item when positive. */
    protected int scrollingOffset = 0;
    protected final Map<Integer, View> itemViews = new HashMap<>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private Scroller scroller;
    private int lastScrollerPosition;
    private VelocityTracker velocityTracker;
    private float lastTouch;

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    /** Size of one item along the wheel's axis, 0 before it is known. */
    protected abstract int getItemDimension();

    /** The touch coordinate along the wheel's axis. */
    protected abstract float getMotionPosition(MotionEvent event);

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemViews.clear();
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    protected int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * The item view for index (wrapped on a cyclic wheel), or null outside the items.
     */
    protected View itemView(int index) {
        int count = itemsCount();
        if (count == 0) {
            return null;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        View view = viewAdapter.getItem(index, itemViews.get(index), null);
        if (view != null && view.getLayoutParams() == null) {
            // Items are drawn detached; a TextView needs layout params to take new text.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        itemViews.put(index, view);
        return view;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            currentItem = index;
            return;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    /**
     * Turns the wheel by itemsToScroll items, over time milliseconds (at once when time is 0).
     */
    public void scroll(int itemsToScroll, int time) {
        int dimension = getItemDimension();
        if (time <= 0 || dimension == 0) {
            scrollingOffset = 0;
            setCurrentItem(currentItem + itemsToScroll);
            return;
        }
        scroller.forceFinished(true);
        lastScrollerPosition = 0;
        scroller.startScroll(0, 0, 0, itemsToScroll * dimension - scrollingOffset, time);
        postInvalidateOnAnimation();
    }

    /**
     * Moves the items by delta pixels, stepping the current item for each whole item passed.
     */
    protected void doScroll(int delta) {
        int dimension = getItemDimension();
        if (dimension == 0) {
            return;
        }
        scrollingOffset += delta;
        if (!cyclic) {
            int count = itemsCount();
            scrollingOffset = Math.max(-currentItem * dimension,
                    Math.min((count - 1 - currentItem) * dimension, scrollingOffset));
        }
        int steps = scrollingOffset / dimension;
        if (steps != 0) {
            scrollingOffset -= steps * dimension;
            setCurrentItem(currentItem + steps);
        }
        invalidate();
    }

    private void justify() {
        int dimension = getItemDimension();
        int offset = scrollingOffset;
        if (Math.abs(offset) > dimension / 2) {
            offset += offset > 0 ? -dimension : dimension;
        }
        if (offset != 0) {
            lastScrollerPosition = 0;
            scroller.startScroll(0, 0, 0, -offset, 200);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int position = scroller.getCurrY();
            doScroll(position - lastScrollerPosition);
            lastScrollerPosition = position;
            if (scroller.isFinished()) {
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float position = getMotionPosition(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouch = position;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                doScroll((int) (lastTouch - position));
                lastTouch = position;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = event.getActionMasked() == MotionEvent.ACTION_UP ? flingVelocity(velocityTracker) : 0;
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > 300) {
                    lastScrollerPosition = 0;
                    scroller.fling(0, 0, 0, (int) -velocity, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                    postInvalidateOnAnimation();
                } else {
                    justify();
                }
                break;
        }
        return true;
    }

    /** The tracker's velocity along the wheel's axis. */
    protected abstract float flingVelocity(VelocityTracker tracker);
}
