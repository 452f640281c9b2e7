package com.evtalio.application.view.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3×3 gesture pad. A finger drawn across the dots joins each dot it passes (a dot skipped on a
 * straight line between two joined dots is joined too); lifting the finger reports the pattern.
 * getPatternString() writes each joined dot as "cell(row,col)", 9 characters a dot, so four dots
 * give 36 characters and three give 27.
 */
public class PatternView extends View {

    public interface OnPatternDetectedListener {
        void onPatternDetected();
    }

    public interface OnPatternClearedListener {
        void onPatternCleared();
    }

    private static final int SIZE = 3;

    private final List<int[]> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[SIZE][SIZE];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternDetectedListener detectedListener;
    private OnPatternClearedListener clearedListener;
    private float touchX, touchY;
    private boolean drawing;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(0xFFCF382C);
        dotPaint.setStrokeWidth(2 * density);
    }

    public void setOnPatternDetectedListener(OnPatternDetectedListener listener) {
        this.detectedListener = listener;
    }

    public void setOnPatternClearedListener(OnPatternClearedListener listener) {
        this.clearedListener = listener;
    }

    public String getPatternString() {
        StringBuilder sb = new StringBuilder();
        for (int[] cell : pattern) {
            sb.append("cell(").append(cell[0]).append(',').append(cell[1]).append(')');
        }
        return sb.toString();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        drawing = false;
        invalidate();
        if (clearedListener != null) {
            clearedListener.onPatternCleared();
        }
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int col) {
        return getPaddingLeft() + cellWidth() * (col + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    private void hit(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int row = 0; row < SIZE; row++) {
            for (int col = 0; col < SIZE; col++) {
                float dx = x - centerX(col), dy = y - centerY(row);
                if (!selected[row][col] && dx * dx + dy * dy <= radius * radius) {
                    if (!pattern.isEmpty()) {
                        int[] last = pattern.get(pattern.size() - 1);
                        int dr = row - last[0], dc = col - last[1];
                        if (Math.abs(dr) != 1 && Math.abs(dc) != 1) {
                            int midRow = last[0] + dr / 2, midCol = last[1] + dc / 2;
                            if ((dr % 2 == 0) && (dc % 2 == 0) && !selected[midRow][midCol]) {
                                add(midRow, midCol);
                            }
                        }
                    }
                    add(row, col);
                    return;
                }
            }
        }
    }

    private void add(int row, int col) {
        selected[row][col] = true;
        pattern.add(new int[]{row, col});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    hit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty() && detectedListener != null) {
                    detectedListener.onPatternDetected();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(cellWidth(), cellHeight()) * 0.3f;
        for (int row = 0; row < SIZE; row++) {
            for (int col = 0; col < SIZE; col++) {
                dotPaint.setStyle(Paint.Style.STROKE);
                dotPaint.setColor(selected[row][col] ? 0xFFCF382C : Color.LTGRAY);
                canvas.drawCircle(centerX(col), centerY(row), radius, dotPaint);
                if (selected[row][col]) {
                    dotPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(centerX(col), centerY(row), radius / 3, dotPaint);
                }
            }
        }
        for (int i = 1; i < pattern.size(); i++) {
            int[] a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centerX(a[1]), centerY(a[0]), centerX(b[1]), centerY(b[0]), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            int[] last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last[1]), centerY(last[0]), touchX, touchY, linePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        int side = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, h);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = h;
        }
        setMeasuredDimension(side, side);
    }
}
