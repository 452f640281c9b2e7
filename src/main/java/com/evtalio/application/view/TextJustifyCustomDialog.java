package com.evtalio.application.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtalio.application.R;

/**
 * Notice dialog for long texts: a bold title, the message justified to both edges (scrolling when
 * it is taller than the screen) and one button, which calls its listener and then closes the
 * dialog.
 */
public class TextJustifyCustomDialog extends Dialog {

    public TextJustifyCustomDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private boolean cancelable = true;
        private CharSequence positiveText;
        private OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            title = context.getText(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            message = context.getText(messageId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            positiveText = context.getText(textId);
            positiveListener = listener;
            return this;
        }

        public TextJustifyCustomDialog create() {
            final TextJustifyCustomDialog dialog = new TextJustifyCustomDialog(context);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (18 * density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(8 * density);
            root.setBackgroundDrawable(background);

            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(18);
                titleView.setTextColor(0xFF333333);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(0, 0, 0, pad / 2);
                root.addView(titleView);
            }

            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(14);
            messageView.setTextColor(0xFF333333);
            messageView.setLineSpacing(0, 1.3f);
            if (Build.VERSION.SDK_INT >= 26) {
                messageView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(messageView);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

            Button button = new Button(context);
            button.setText(positiveText != null ? positiveText : context.getText(R.string.confirm));
            button.setTextSize(16);
            button.setTextColor(Color.WHITE);
            button.setBackgroundResource(R.drawable.dialog_btn_ensure_bg);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.dismiss();
                }
            });
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (42 * density));
            buttonParams.topMargin = pad;
            root.addView(button, buttonParams);

            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
