package com.zenbevio.dialog;

import android.content.Context;
import android.view.View;

import com.zenbevio.print.ResourceHelper;

public class PromptDialogFactory {

	/** A prompt with only an OK button. */
	public static PromptDialog create(Context context, String message, String title, View.OnClickListener okListener) {
		PromptDialog dialog = new PromptDialog(context, title, message, null, 0, okListener,
				ResourceHelper.getStringId(context, "ll_dialog_ok_btn"));
		dialog.show();
		return dialog;
	}
}
