package com.evtalio.application.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lecloud.skin.videoview.vod.UIVodVideoView;

/**
 * Video panel that can be dragged down into a small window: the first child is the header (the
 * video), the second the description below it. Dragging the header down slides both and shrinks
 * the header towards the bottom right corner; letting go settles it fully open or fully small,
 * and expand() / collapse() put it there at once.
 * getSize() is 1 when open and 0 when small.
 */
public class YoutubeLayout extends ViewGroup {
    private final ViewDragHelper dragHelper;
    private View headerView;
    private View descView;
    private UIVodVideoView videoView;
    private boolean canDrag = true;
    private int top = 0;
    private int dragRange = 0;
    private float dragOffset = 0f;
    private int size = 1;

    public YoutubeLayout(Context context) {
        this(context, null);
    }

    public YoutubeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = getChildAt(0);
        descView = getChildAt(1);
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setVideoView(UIVodVideoView videoView) {
        this.videoView = videoView;
    }

    public int getSize() {
        return size;
    }

    public void expand() {
        slideTo(0f);
    }

    public void collapse() {
        slideTo(1f);
    }

    private void slideTo(float offset) {
        size = offset == 0f ? 1 : 0;
        dragHelper.abort();
        top = (int) (offset * dragRange);
        dragOffset = offset;
        applyOffset();
        requestLayout();
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void applyOffset() {
        if (headerView == null) {
            return;
        }
        float scale = 1f - dragOffset / 2f;
        headerView.setPivotX(headerView.getWidth());
        headerView.setPivotY(headerView.getHeight());
        headerView.setScaleX(scale);
        headerView.setScaleY(scale);
        if (descView != null) {
            descView.setAlpha(1f - dragOffset);
        }
        if (videoView != null) {
            videoView.setMyScale(scale);
            videoView.onVideoSizeChange();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return canDrag && child == headerView;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int t, int dx, int dy) {
            top = t;
            dragOffset = dragRange == 0 ? 0f : (float) t / dragRange;
            applyOffset();
            requestLayout();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean down = yvel > 0 || (yvel == 0 && dragOffset > 0.5f);
            size = down ? 0 : 1;
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), down ? dragRange : 0);
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return dragRange;
        }

        @Override
        public int clampViewPositionVertical(View child, int t, int dy) {
            return Math.min(Math.max(t, getPaddingTop()), dragRange);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDrag) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDrag || headerView == null) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        int x = (int) ev.getX(), y = (int) ev.getY();
        boolean overHeader = dragHelper.isViewUnder(headerView, x, y);
        return overHeader || dragHelper.getCapturedView() != null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int headerHeight = 0;
        if (headerView != null && headerView.getVisibility() != GONE) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerHeight = headerView.getMeasuredHeight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height - headerHeight), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int headerHeight = headerView == null || headerView.getVisibility() == GONE ? 0 : headerView.getMeasuredHeight();
        dragRange = Math.max(0, getHeight() - headerHeight);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            top = size == 0 ? dragRange : 0;
        }
        if (headerView != null) {
            headerView.layout(0, top, r - l, top + headerHeight);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                child.layout(0, top + headerHeight, r - l, top + headerHeight + child.getMeasuredHeight());
            }
        }
    }
}
