/*
 * Wraps a platform Dialog that shows a given content view with a minimum width as a fraction of
 * the display, a gravity, and optional window animation and size. Cancel settings are stored by
 * the setters and read when show builds the dialog, so they must be set before show; dismiss acts
 * on the last shown dialog.
 */
package com.evtalio.application.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.evtalio.application.R;

public class MyDialog {
	private boolean canceledOnTouchOutside = true;
	private Dialog dialog;
	private View contentView;
	private boolean cancelable = false;
	private DialogInterface.OnCancelListener cancelListener;
	/**
	 * -1 means no style chosen, replaced by R.style.dialog in show.
	 */
	private int windowStyle = -1;

	public Dialog show(Context context, final View view) {
		return show(context, view, 0.8f, Gravity.CENTER, -1);
	}

	public Dialog show(Context context, final View view, float width, int gravity, int style) {
		// -100 for both sizes means the window size is left to the layout.
		return show(context, view, width, gravity, -100, -100, style);
	}

	public Dialog show(Context context, final View contentView, float width, int gravity, int dialogWidth, int dialogHeight, int style) {
		this.contentView = contentView;

		if (windowStyle == -1) {
			windowStyle = R.style.dialog;
		}
		dialog = new Dialog(context, windowStyle);
		dialog.setCancelable(cancelable);
		if (cancelListener != null) {
			dialog.setOnCancelListener(cancelListener);
		}
		// Minimum width is the display width times the fraction: 0.8 on a 1080 px display gives
		// 864 px.
		contentView.setMinimumWidth((int) (dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * width));
		dialog.setContentView(contentView);
		Window window = dialog.getWindow();
		// A style of -1 means no window animation is set.
		if (style != -1) {
			window.setWindowAnimations(style);
			window.setAttributes(window.getAttributes());
		}
		window.setGravity(gravity);

		if (dialogWidth != -100 && dialogHeight != -100) {
			window.setLayout(dialogWidth, dialogHeight);
		}

		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		dialog.show();

		return dialog;
	}

	public void dismiss() {
		// Needs a prior show call, since dialog is only assigned there.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	// 是否能在点击范围外关闭
	public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		this.canceledOnTouchOutside = canceledOnTouchOutside;

	}

	// 是否能取消
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

}
