package com.zenbevio.dialog;

import android.content.Context;
import android.view.View;

import com.zenbevio.print.ResourceHelper;

/**
 * Builds and shows the module's dialogs.
 */
public class DialogFactory {

	/** A confirmation with a cancel and a confirm button. */
	public static PayDialog showConfirm(Context context, String message, View.OnClickListener cancelListener, int cancelText,
			View.OnClickListener okListener, int okText) {
		PayDialog dialog = new PayDialog(context, null, message, cancelListener, cancelText, okListener, okText);
		dialog.show();
		return dialog;
	}

	public static PayDialog createDialog(Context context, String message, View.OnClickListener cancelListener, int cancelText,
			View.OnClickListener okListener, int okText) {
		return showConfirm(context, message, cancelListener, cancelText, okListener, okText);
	}

	public static PromptDialog create(Context context, String message, View.OnClickListener cancelListener, int cancelText,
			View.OnClickListener okListener, int okText) {
		PromptDialog dialog = new PromptDialog(context, null, message, cancelListener, cancelText, okListener, okText);
		dialog.show();
		return dialog;
	}

	/** A notice with only an OK button. */
	public static PayDialog showNotice(Context context, String message, String title, View.OnClickListener okListener) {
		PayDialog dialog = new PayDialog(context, title, message, null, 0, okListener,
				ResourceHelper.getStringId(context, "ll_dialog_ok_btn"));
		dialog.show();
		return dialog;
	}
}
