package com.evtalio.application.view.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtalio.application.R;

/**
 * A drawing tool button. Its id picks what a tap does: pen_thin, pen_medium, pen_thick and
 * fat_brush set the pen size; whiteboard_brush, felttip_brush, airbrush_brush and
 * fountainpen_brush set the pen type. A tap activates the button and tells the callback; a long
 * press on a size button uses it only until the finger lifts, then asks the callback to restore
 * the previous tool.
 */
public class ToolButton extends View {

    public interface ToolCallback {
        void setPenMode(ToolButton tool, float min, float max);

        void setPenColor(ToolButton tool, int color);

        void setPenType(ToolButton tool, int type);

        void restore(ToolButton tool);

        void setBackgroundColor(ToolButton tool, int color);
    }

    protected ToolCallback callback;
    protected boolean active;
    private boolean longPressed;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public ToolButton(Context context) {
        this(context, null);
    }

    public ToolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longPressed = true;
                return onLongPress();
            }
        });
    }

    public void setCallback(ToolCallback callback) {
        this.callback = callback;
    }

    /**
     * Activates the button and hands its setting to the callback.
     */
    public void click() {
        active = true;
        invalidate();
        if (callback == null) {
            return;
        }
        int id = getId();
        if (id == R.id.pen_thin) {
            callback.setPenMode(this, 1.5f * density, 4f * density);
        } else if (id == R.id.pen_medium) {
            callback.setPenMode(this, 3f * density, 8f * density);
        } else if (id == R.id.pen_thick) {
            callback.setPenMode(this, 5f * density, 14f * density);
        } else if (id == R.id.fat_brush) {
            callback.setPenMode(this, 10f * density, 30f * density);
        } else if (id == R.id.whiteboard_brush) {
            callback.setPenType(this, Slate.TYPE_WHITEBOARD);
        } else if (id == R.id.felttip_brush) {
            callback.setPenType(this, Slate.TYPE_FELTTIP);
        } else if (id == R.id.airbrush_brush) {
            callback.setPenType(this, Slate.TYPE_AIRBRUSH);
        } else if (id == R.id.fountainpen_brush) {
            callback.setPenType(this, Slate.TYPE_FOUNTAIN_PEN);
        }
    }

    public void deactivate() {
        active = false;
        invalidate();
    }

    protected boolean onLongPress() {
        click();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            longPressed = false;
        }
        boolean handled = super.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && longPressed) {
            longPressed = false;
            if (callback != null && !(this instanceof SwatchButton)) {
                callback.restore(this);
            }
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.8f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(active ? 0xFFCF382C : Color.DKGRAY);
        float dot = r * 0.4f;
        int id = getId();
        if (id == R.id.pen_thin) {
            dot = r * 0.15f;
        } else if (id == R.id.pen_medium) {
            dot = r * 0.3f;
        } else if (id == R.id.fat_brush) {
            dot = r * 0.6f;
        }
        canvas.drawCircle(cx, cy, dot, paint);
        if (active) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }

    /**
     * A colour swatch: a tap sets the pen colour, a long press the drawing's background colour.
     * The colour is the button's android:background colour (black without one).
     */
    public static class SwatchButton extends ToolButton {
        public int color = Color.BLACK;

        public SwatchButton(Context context) {
            this(context, null);
        }

        public SwatchButton(Context context, AttributeSet attrs) {
            super(context, attrs);
            Drawable background = getBackground();
            if (background instanceof ColorDrawable) {
                color = ((ColorDrawable) background).getColor();
                setBackgroundDrawable(null);
            }
        }

        @Override
        public void click() {
            active = true;
            invalidate();
            if (callback != null) {
                callback.setPenColor(this, color);
            }
        }

        @Override
        protected boolean onLongPress() {
            if (callback != null) {
                callback.setBackgroundColor(this, color);
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            float r = Math.min(cx, cy) * 0.8f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawCircle(cx, cy, active ? r : r * 0.8f, paint);
        }
    }
}
