package com.zenbevio.dialog;

import android.content.Context;
import android.view.View;

/**
 * A prompt on the receipt, QR and reprint screens.
 */
public class PromptDialog extends PayDialog {

	public PromptDialog(Context context, String title, String message, View.OnClickListener leftListener, int leftText,
			View.OnClickListener rightListener, int rightText) {
		super(context, title, message, leftListener, leftText, rightListener, rightText);
	}
}
