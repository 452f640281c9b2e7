package com.evtalio.application.view.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finger drawing pad. Strokes are drawn into a bitmap the size of the view, over a plain
 * background colour; each stroke's width runs between the pen's minimum and maximum size with the
 * touch pressure (the fountain pen thins as the finger speeds up).
 */
public class Slate extends View {
    public static final int TYPE_WHITEBOARD = 0;
    public static final int TYPE_FELTTIP = 1;
    public static final int TYPE_AIRBRUSH = 2;
    public static final int TYPE_FOUNTAIN_PEN = 3;

    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int penColor = Color.BLACK;
    private int penType = TYPE_WHITEBOARD;
    private float penMin = 2f;
    private float penMax = 6f;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean empty = true;
    private float lastX, lastY;
    private long lastTime;

    public Slate(Context context) {
        this(context, null);
    }

    public Slate(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setPenSize(float min, float max) {
        penMin = min;
        penMax = Math.max(min, max);
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setPenType(int type) {
        penType = type;
    }

    public void setDrawingBackground(int color) {
        backgroundColor = color;
        invalidate();
    }

    public boolean isEmpty() {
        return empty;
    }

    public void clear() {
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        empty = true;
        invalidate();
    }

    /**
     * A copy of the drawing, over the background colour when withBackground; null before the view
     * has a size.
     */
    public Bitmap copyBitmap(boolean withBackground) {
        if (bitmap == null) {
            return null;
        }
        Bitmap copy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(copy);
        if (withBackground) {
            canvas.drawColor(backgroundColor);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        return copy;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        if (old != null) {
            bitmapCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    private void strokeTo(float x, float y, float pressure, long time) {
        float width = penMin + (penMax - penMin) * Math.min(1f, Math.max(0f, pressure));
        paint.setMaskFilter(null);
        paint.setColor(penColor);
        switch (penType) {
            case TYPE_FELTTIP:
                paint.setAlpha(0xC0);
                break;
            case TYPE_AIRBRUSH:
                paint.setAlpha(0x60);
                width *= 2;
                paint.setMaskFilter(new BlurMaskFilter(Math.max(1f, width / 2), BlurMaskFilter.Blur.NORMAL));
                break;
            case TYPE_FOUNTAIN_PEN:
                float speed = (float) Math.hypot(x - lastX, y - lastY) / Math.max(1, time - lastTime);
                width = Math.max(penMin, penMax - (penMax - penMin) * Math.min(1f, speed));
                break;
        }
        paint.setStrokeWidth(width);
        if (x == lastX && y == lastY) {
            bitmapCanvas.drawPoint(x, y, paint);
        } else {
            bitmapCanvas.drawLine(lastX, lastY, x, y, paint);
        }
        lastX = x;
        lastY = y;
        lastTime = time;
        empty = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmapCanvas == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                lastTime = event.getEventTime();
                strokeTo(lastX, lastY, event.getPressure(), lastTime);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    strokeTo(event.getHistoricalX(i), event.getHistoricalY(i),
                            event.getHistoricalPressure(i), event.getHistoricalEventTime(i));
                }
                strokeTo(event.getX(), event.getY(), event.getPressure(), event.getEventTime());
                break;
        }
        invalidate();
        return true;
    }
}
