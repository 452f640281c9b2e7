package com.evtalio.application.view.sweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Alert dialog with an icon per type: a spinning progress arc (PROGRESS_TYPE), a cross (ERROR), a
 * tick (SUCCESS) or an exclamation mark (WARNING) over a title, plus a confirm button that closes
 * the dialog for every type but progress.
 */
public class SweetAlertDialog extends Dialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;

    private int alertType;
    private final IconView iconView;
    private final TextView titleView;
    private final Button confirmButton;
    private final ProgressHelper progressHelper;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth((int) (240 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        root.setBackgroundDrawable(background);

        iconView = new IconView(context);
        int iconSize = (int) (56 * density);
        root.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
        progressHelper = new ProgressHelper(iconView);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(0xFF575757);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = pad / 2;
        root.addView(titleView, titleParams);

        confirmButton = new Button(context);
        confirmButton.setText("OK");
        confirmButton.setTextColor(Color.WHITE);
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(0xFFAEDEF4);
        buttonBackground.setCornerRadius(4 * density);
        confirmButton.setBackgroundDrawable(buttonBackground);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = pad;
        root.addView(confirmButton, buttonParams);

        setContentView(root);
        changeAlertType(alertType);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        titleView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public int getAlertType() {
        return alertType;
    }

    public void changeAlertType(int alertType) {
        this.alertType = alertType;
        iconView.type = alertType;
        iconView.setVisibility(alertType == NORMAL_TYPE || alertType == CUSTOM_IMAGE_TYPE ? View.GONE : View.VISIBLE);
        iconView.invalidate();
        confirmButton.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
    }

    /**
     * Colours the progress arc.
     */
    public static class ProgressHelper {
        private final IconView wheel;

        ProgressHelper(IconView wheel) {
            this.wheel = wheel;
        }

        public void setBarColor(int barColor) {
            wheel.barColor = barColor;
            wheel.invalidate();
        }

        public int getBarColor() {
            return wheel.barColor;
        }
    }

    static class IconView extends View {
        int type;
        int barColor = 0xFF97CA5A;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        IconView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight(), stroke = w / 14;
            paint.setStrokeWidth(stroke);
            oval.set(stroke, stroke, w - stroke, h - stroke);
            switch (type) {
                case PROGRESS_TYPE:
                    paint.setColor(barColor);
                    float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
                    canvas.drawArc(oval, start, 270, false, paint);
                    postInvalidateOnAnimation();
                    break;
                case ERROR_TYPE:
                    paint.setColor(0xFFF27474);
                    canvas.drawOval(oval, paint);
                    canvas.drawLine(w * 0.35f, h * 0.35f, w * 0.65f, h * 0.65f, paint);
                    canvas.drawLine(w * 0.65f, h * 0.35f, w * 0.35f, h * 0.65f, paint);
                    break;
                case SUCCESS_TYPE:
                    paint.setColor(0xFFA5DC86);
                    canvas.drawOval(oval, paint);
                    canvas.drawLine(w * 0.28f, h * 0.52f, w * 0.44f, h * 0.68f, paint);
                    canvas.drawLine(w * 0.44f, h * 0.68f, w * 0.72f, h * 0.36f, paint);
                    break;
                case WARNING_TYPE:
                    paint.setColor(0xFFF8BB86);
                    canvas.drawOval(oval, paint);
                    canvas.drawLine(w / 2, h * 0.25f, w / 2, h * 0.58f, paint);
                    canvas.drawPoint(w / 2, h * 0.74f, paint);
                    break;
            }
        }
    }
}
