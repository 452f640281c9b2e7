/*
 * Shows the account security screen: a title, the user's mobile number, and items for changing the
 * password, changing the gesture lock or logging out. The first two items start ModifyPsdActivity
 * or GestureLockActivity. Logout opens a confirm dialog kept in the dialog field. The two static
 * listener classes hold a reference back to this activity. Cancel only closes the dialog; confirm
 * closes it, logs out through BaseApplication, starts the login screen with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes the given activity.
 */
package com.evtalio.application.usercenter.safe;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.GestureLockActivity;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.login.UserLoginActivity;
import com.evtalio.application.view.CustomDialog;

public class UserSecurityActivity extends SwipeBackActivity {

	@InjectView(R.id.titlebar_center)
	TextView titlebarCenter;

	@InjectView(R.id.titlebar_right)
	TextView titlebarRight;

	@InjectView(R.id.safe_mobile)
	TextView safeMobileText;

	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_security);
		ButterKnife.inject(this);
		titlebarCenter.setText(R.string.security_title);
		titlebarRight.setVisibility(View.GONE);
		// The number comes from the user info held by BaseApplication and is read once, when the
		// screen is created.
		safeMobileText.setText(BaseApplication.getUserInfo().mobile);
	}

	@OnClick({ R.id.safe_modify_password, R.id.safe_modify_gesture,
			R.id.safe_logout })
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.safe_modify_password:
			intent.setClass(this, ModifyPsdActivity.class);
			startActivity(intent);
			break;
		case R.id.safe_modify_gesture:
			intent.setClass(this, GestureLockActivity.class);
			// GestureLockActivity receives the value 2 under the key exture_gesture_type.
			intent.putExtra("exture_gesture_type", 2);
			startActivity(intent);
			break;
		case R.id.safe_logout:
			showLogoutDialog(this);
			break;
		}

	}

	/**
	 * Works with no dialog open: the null check skips dismiss, and the field is cleared either
	 * way.
	 */
	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = null;
	}

	public void showLogoutDialog(final Activity activity) {
		dialog = new CustomDialog.Builder(this)
				.setTitle2(R.string.notice)
				.setMessage(R.string.logout_msg)
				.setCancelable2(true)
				.setPositiveButton(R.string.confirm,
						new LogoutClick(this, activity))
				.setNegativeButton(R.string.cancle,
						new DismissClick(this)).create();
		dialog.show();
		// A tap outside the dialog also cancels it, without going through DismissClick.
		dialog.setCanceledOnTouchOutside(true);

	}

	static class DismissClick
		implements DialogInterface.OnClickListener
	{
		final UserSecurityActivity securityActivity;

		DismissClick(UserSecurityActivity securityActivity)
		{
			this.securityActivity = securityActivity;
		}

		@Override
		public void onClick(DialogInterface dialogInterface, int which)
		{
			this.securityActivity.dismissDialog();
		}
	}

	static class LogoutClick
		implements DialogInterface.OnClickListener
	{
		final UserSecurityActivity securityActivity;
		final Activity activity;

		LogoutClick(UserSecurityActivity securityActivity, Activity activity)
		{
			this.securityActivity = securityActivity;
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialogInterface, int which)
		{
			this.securityActivity.dismissDialog();
			Intent intent = new Intent();
			// Logout runs before the login screen starts, so that screen opens after the session
			// has already been cleared by BaseApplication.
			BaseApplication.getInstance().logout();
			intent.setClass(this.securityActivity, UserLoginActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP brings an existing login screen in the task to the front and
			// closes the activities above it, instead of stacking a second one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.securityActivity.startActivity(intent);
			// This finishes the activity passed to showLogoutDialog, which is this same screen
			// when called from onClick.
			this.activity.finish();
		}
	}
}
