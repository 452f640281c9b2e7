/*
 * Base activity for client screens. When it is recreated from saved state, it restarts the app at
 * the splash screen. It can show a confirm dialog whose positive button finishes a given activity,
 * and it can flag an EditText in red before opening a DialogManager dialog for it. The static
 * checkList is shared with CustomerBaseFragment, which finishes its host activity when the field
 * is null. Only the latest dialog is kept in the dialog field.
 */
package com.evtalio.application.client.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evtalio.application.R;
import com.evtalio.application.base.SplashActivity;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.client.check.data.CheckList;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.view.CustomDialog;

public class CustomerBaseActivity extends SwipeBackActivity {
	/**
	 * Static, so every instance of this activity and of CustomerBaseFragment reads the same value.
	 */
	public static CheckList checkList;
	private Dialog dialog;
	private DialogManager dialogManager;

	/**
	 * Does nothing harmful when no dialog is showing, and clears the reference so the next dialog
	 * starts fresh.
	 */
	public void dismissDialog() {
		if (dialog != null)
			dialog.dismiss();
		dialog = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated from saved state: restart the app from the splash screen
		if (savedInstanceState != null) {
			// finish() does not stop the rest of onCreate, so subclass code after super.onCreate
			// still runs for this instance.
			finish();
			Intent i = new Intent();
			i.setClass(this, SplashActivity.class);
			// Closes any activities above an existing splash instance in the task.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
	}

	public void showBackConfirm(Activity activity) {
		showUnsavedDialog(activity, "");
	}

	public void showUnsavedDialog(final Activity activity, String message) {
		// Overwrites the field, so an earlier dialog that is still showing can no longer be closed
		// through dismissDialog.
		dialog = (new CustomDialog.Builder(this)).setTitle2(R.string.notice).setMessage(activity.getString(R.string.not_save_back_msg) + message)
				.setCancelable2(true).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dismissDialog();
						activity.finish();
					}
				}).setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dismissDialog();

					}
				}).create();

		dialog.show();
		// Tapping outside cancels the dialog without calling dismissDialog, so the field keeps its
		// reference.
		dialog.setCanceledOnTouchOutside(true);
	}

	public void bindEditText(EditText editText, String category) {
		editText.setTextColor(Color.RED);
		lockEditText(editText);
		// Each call creates a new DialogManager that replaces the previous one.
		dialogManager = new DialogManager(this);
		dialogManager.showEditTextDialog(category, editText);
	}

	// Makes the field non-focusable and restores the normal text color once it gains focus
	private void lockEditText(final EditText editText) {
		editText.setFocusable(false);
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					editText.setTextColor(Color.parseColor("#333333"));
				}
			}
		});
	}
}
