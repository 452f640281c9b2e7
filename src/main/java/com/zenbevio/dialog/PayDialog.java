package com.zenbevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with one or two buttons. A button is left out when its listener is null; the
 * listeners close the dialog themselves.
 */
public class PayDialog extends Dialog {

	public PayDialog(Context context, String title, String message, View.OnClickListener leftListener, int leftText,
			View.OnClickListener rightListener, int rightText) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		if (title != null) {
			TextView titleView = new TextView(context);
			titleView.setText(title);
			root.addView(titleView);
		}
		TextView messageView = new TextView(context);
		messageView.setText(message);
		messageView.setPadding(0, pad, 0, pad);
		root.addView(messageView);
		LinearLayout buttons = new LinearLayout(context);
		addButton(buttons, leftListener, leftText);
		addButton(buttons, rightListener, rightText);
		root.addView(buttons);
		setContentView(root);
	}

	private static void addButton(LinearLayout row, View.OnClickListener listener, int text) {
		if (listener != null) {
			Button button = new Button(row.getContext());
			button.setText(text);
			button.setOnClickListener(listener);
			row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
