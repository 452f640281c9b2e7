/*
 * Builds a styled dialog with side-by-side buttons from a layout resource. Builder collects title,
 * message, button texts and listeners into AlertParams; create constructs the dialog, adds buttons
 * in negative, positive, neutral order, then sets the message and a window width of 90% of the
 * screen. Each button's nextButtonId picks its look and is passed to its listener as the which
 * argument. A static list shared by all instances holds the buttons added since the last
 * constructor call, so create can restyle a lone button; dialogs should be constructed and created
 * one at a time.
 */
package com.evtalio.application.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.ResUtil;
import com.evtalio.application.utils.eLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框
 */
@SuppressLint("ResourceAsColor")
public class CustomDialog extends Dialog {
    private static String TAG = CustomDialog.class.getName();
    private TextView titleText, messageText;
    // 对话框按钮的ID
    private int nextButtonId;
    private LinearLayout viewLayout;
    private LinearLayout buttonLayout;
    /**
     * Static, so shared by every CustomDialog; the constructor and create both clear it, and in
     * between it holds only the buttons added to the dialog being built.
     */
    private static List<Button> buttons = new ArrayList<Button>();
    /**
     * Screen width in pixels, refreshed on each construction and read by addButton and create for
     * button and window widths.
     */
    public static int screenWidth;


    public CustomDialog(Context context) {
        super(context, R.style.dialog);
        screenWidth = Display.getWidth();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        buttons.clear();
        initView();
    }

    private void initView() {
        // The content view must be set before the lookups below; buttonLayout is fetched here
        // because addButton adds into it.
        setContentView(R.layout.dialog_custom);
        setCancelable(true);
        buttonLayout = (LinearLayout) this.findViewById(R.id.btnLayout);
    }


    /**
     * 设置对话框的内容
     *
     * @param text
     */
    public void setMessage(CharSequence text) {
        // The view is looked up on each call and a missing dialogtext view is skipped, whereas
        // setTitle dereferences its view without a check.
        messageText = (TextView) findViewById(R.id.dialogtext);
        if (null != messageText) {
            messageText.setText(text);
        }
    }


    /**
     * 设置对话框的自定义视图
     *
     * @param customView
     */
    public void setCustomView(View customView) {
        viewLayout = (LinearLayout) findViewById(R.id.viewLayout);
        // Clears any earlier custom view so repeated calls replace content rather than stack it.
        viewLayout.removeAllViewsInLayout();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        viewLayout.addView(customView, params);
    }

    /**
     * 设置对话框标题
     *
     * @param text
     */
    @Override
    public void setTitle(CharSequence text) {
        titleText = (TextView) findViewById(R.id.dialogtext_title);
        titleText.setText(text);
    }

    @Override
    public void setTitle(int resId) {
        titleText = (TextView) findViewById(R.id.dialogtext_title);
        titleText.setText(resId);
    }

    /**
     * 添加一个按钮
     *
     * @param textId
     */
    private Button addButton(int textId, OnClickListener listener) {
        return addButton(getContext().getResources().getString(textId), listener);
    }

    /**
     * 添加一个按钮
     *
     * @param text
     */
    private Button addButton(CharSequence text, final OnClickListener listener) {
        Button btn = new Button(getContext());
        // nextButtonId starts at 0, so the first added button gets id 0 and the second id 1; that
        // id also chooses the style below and is what the listener receives.
        btn.setId(nextButtonId);
        btn.setTextSize(16);
        btn.setText(text);
        btn.setGravity(Gravity.CENTER);

        // Id 0 gets the gray rounded look and id 1 the confirm look; any later button keeps the
        // default Button background and text color.
        if (nextButtonId == 0) {
            btn.setBackgroundResource(R.drawable.dialog_gray_fillet);
            btn.setTextColor(ResUtil.getColor2(R.color.color_999999));
        } else if (nextButtonId == 1) {
            btn.setBackgroundResource(R.drawable.dialog_btn_ensure_bg);
            btn.setTextColor(ResUtil.getColor2(android.R.color.white));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Outer margins of 18dp and inner margins of 6dp place a left and a right button that meet
        // near the middle.
        if (nextButtonId == 0) {
            params.leftMargin = Display.dpToPx(18);
            params.rightMargin = Display.dpToPx(6);
        } else if (nextButtonId == 1) {
            params.leftMargin = Display.dpToPx(6);
            params.rightMargin = Display.dpToPx(18);
        }
        params.height = Display.dpToPx(42);
        // Each button takes half of the 90% window width minus 24dp: on a 1080 px screen, 1080 ×
        // 0.9 = 972, shifted right by one gives 486, then 24dp in pixels is subtracted.
        params.width = ((int) (screenWidth * 0.9f) >> 1) - Display.dpToPx(24);
        params.topMargin = Display.dpToPx(12);
        params.bottomMargin = Display.dpToPx(12);
        params.gravity = Gravity.CENTER;

        buttonLayout.addView(btn, params);
        // Copied into a final local so the click handler reports this button's id, not the value
        // after the increment below.
        final int clickID = nextButtonId;
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first and the dialog is dismissed afterwards regardless; which
                // is 0, 1, ... by add order rather than the DialogInterface button constants.
                listener.onClick(CustomDialog.this, clickID);
                dismiss();

            }
        });
        // 下一个按钮的ID
        nextButtonId++;
        // Recorded so create can tell whether exactly one button was added.
        buttons.add(btn);
        return btn;
    }

    /**
     * 对话框的构建参数
     */
    public static class AlertParams {

        private Context context;
        private CharSequence title;
        private View customView;
        private CharSequence message;
        /**
         * Defaults: cancelable by back press but not by touching outside; create applies both,
         * replacing the constructor's setCancelable(true).
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = false;
        private CharSequence negativeText;
        private OnClickListener negativeListener;
        private CharSequence positiveText;
        private OnClickListener positiveListener;
        private CharSequence neutralText;
        private OnClickListener neutralListener;
        private OnCancelListener onCancelListener;


        public AlertParams(Context context) {
            this.context = context;
        }

    }

    /**
     * Builder建造者模式:将对象的构造过程交付给了内置的静态类Builder来构造，在Builder类中保存多个参数，然后通过Builder类的create方法来创建对象。
     */
    public static class Builder {

        //CustomDialog的参数
        private final AlertParams params;

        public Builder(Context context) {
            params = new AlertParams(context);
        }



        public Builder setTitle2(int titleId) {
            params.title = params.context.getText(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            params.message = params.context.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }


        /**
         * The listener, not the text, decides whether create adds this button, so a text set with
         * a null listener produces no button.
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            params.positiveText = params.context.getText(textId);
            params.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.positiveText = text;
            params.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            params.negativeText = params.context.getText(textId);
            params.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.negativeText = text;
            params.negativeListener = listener;
            return this;
        }

        public Builder setTitle(int titleId) { return setTitle2(titleId); }

        public Builder setCancelable(boolean cancelable) { return setCancelable2(cancelable); }

        public Builder setCancelable2(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /**
         * 把构建的对象进行赋值，然后返回这个赋过值的对象
         * 将数据从params取出来赋值给dialog
         *
         * @return
         */
        public CustomDialog create() {
            // 赋值
            CustomDialog dialog = new CustomDialog(params.context);
            dialog.setCancelable(params.cancelable);
            dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
            dialog.setOnCancelListener(params.onCancelListener);
            if (null != params.title) {
                dialog.setTitle(params.title);
            }

            /*
             * 依次添加已设置的按钮，都未设置时添加默认的确认按钮
			 */
            eLog.log(TAG, "===============" + params.positiveListener + "," + params.negativeListener + "," + params.neutralListener);
            // Negative is added first, so it gets id 0 and the gray left style; positive then gets
            // id 1 and the confirm style, or id 0 if no negative listener was set.
            if (null != params.negativeListener) {
                dialog.addButton(params.negativeText, params.negativeListener);
            }

            if (null != params.positiveListener) {
                dialog.addButton(params.positiveText, params.positiveListener);
            }

            if (null != params.neutralListener) {
                dialog.addButton(params.neutralText, params.neutralListener);
            }

            // With no listener of any kind, one confirm button that only dismisses is added, so
            // the dialog always has a button.
            if (params.positiveListener == null && params.negativeListener == null && params.neutralListener == null) {
                dialog.addButton(R.string.confirm, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            }


            if (null != params.customView) {
                dialog.setCustomView(params.customView);
            }
            // A lone button, for example a positive one that got the gray id 0 style because no
            // negative was set, is switched to the confirm background and white text.
            if (buttons.size() == 1) {
                Button button = buttons.get(0);
                if (null != button) {
                    button.setBackgroundResource(R.drawable.dialog_btn_ensure_bg);
                    button.setTextColor(ResUtil.getColor2(android.R.color.white));
                }
            }
            // Emptied so the next dialog starts from an empty list.
            buttons.clear();


            dialog.setMessage(params.message);

            // Width is 90% of the stored screen width, height wraps content; on a 1080 px screen
            // that is 972 px.
            dialog.getWindow().setLayout((int) (screenWidth * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);    //宽度90%;自适应
            return dialog;
        }

    }

}
