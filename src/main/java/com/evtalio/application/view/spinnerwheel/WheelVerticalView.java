package com.evtalio.application.view.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

/**
 * Vertical wheel: the current item is centred, its neighbours above and below; dragging up turns
 * to the next items.
 */
public class WheelVerticalView extends AbstractWheel {
    private int itemWidth = 0;
    private int itemHeight = 0;

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void measureItems() {
        itemWidth = 0;
        itemHeight = 0;
        for (int i = 0; i < itemsCount(); i++) {
            View view = itemView(i);
            if (view == null) {
                continue;
            }
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemWidth = Math.max(itemWidth, view.getMeasuredWidth());
            itemHeight = Math.max(itemHeight, view.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureItems();
        int width = itemWidth + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * 3 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected int getItemDimension() {
        if (itemHeight == 0) {
            measureItems();
        }
        return itemHeight;
    }

    @Override
    protected float getMotionPosition(MotionEvent event) {
        return event.getY();
    }

    @Override
    protected float flingVelocity(VelocityTracker tracker) {
        return tracker.getYVelocity();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int dimension = getItemDimension();
        if (dimension == 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centreTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - dimension) / 2f;
        int reach = getHeight() / dimension / 2 + 2;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        for (int i = currentItem - reach; i <= currentItem + reach; i++) {
            View view = itemView(i);
            if (view == null) {
                continue;
            }
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, dimension);
            canvas.save();
            canvas.translate(getPaddingLeft(), centreTop + (i - currentItem) * dimension - scrollingOffset);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }
}
