/*
 * Shows a dialog-styled screen telling the user to sign in again, with a title and message taken
 * from intent extras or from string-resource defaults. onCreate binds the views first, then sizes
 * the dialog, attaches the button listener and fills in the texts, because those later steps use
 * the fields that bindViews sets. Back presses are swallowed, so the button is the only in-screen
 * way out: it logs out through BaseApplication and opens UserLoginActivity.
 */
package com.evtalio.application.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.utils.Display;

public class ReLoginDialogActivity extends Activity implements View.OnClickListener {
	private TextView titleView;
	private TextView messageView;
	private Button logoutButton;// 退出登录

	private String title;
	private String message;
	private View container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_relogin_dialog);
		bindViews();
		adjustDialogWidth();
		bindListeners();
		updateTexts();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		updateTexts();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	private void updateTexts() {
		// A missing or empty extra falls back to the resource text below; for example, no
		// logout_title extra shows R.string.notice.
		message = getIntent().getStringExtra("extra_message");
		title = getIntent().getStringExtra("logout_title");
		if (TextUtils.isEmpty(title)) {
			title = this.getString(R.string.notice);
		}
		if (TextUtils.isEmpty(message)) {
			message = this.getString(R.string.re_login_msg);
		}
		titleView.setText(title);
		messageView.setText(message);
	}

	private void adjustDialogWidth() {
		// The cast assumes the container's parent is a RelativeLayout; otherwise a
		// ClassCastException is thrown here.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
		// The width is 90% of the screen width, truncated: 1080 pixels gives 972.
		int width = (int) ((Display.widthPixels) * 0.9);
		lp.width = width;
		container.setLayoutParams(lp);
	}

	private void bindListeners() {
		logoutButton.setOnClickListener(this);
	}

	/**
	 * find view by id
	 */
	private void bindViews() {
		container = findViewById(R.id.ll_container);
		titleView = (TextView) findViewById(R.id.tv_tittle);
		messageView = (TextView) findViewById(R.id.tv_msg);
		logoutButton = (Button) findViewById(R.id.bt_account_logout);
		logoutButton.setText(R.string.re_login);
	}

	/**
	 * Left empty so that Back cannot dismiss the prompt.
	 */
	@Override
	public void onBackPressed() {
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Logout runs for any click, before the id check.
		BaseApplication.getInstance().logout();
		switch (v.getId()) {
		case R.id.bt_account_logout:
			intent.setClass(this, UserLoginActivity.class);
			startActivity(intent);
			this.finish();
			break;
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Logout also runs whenever the screen is destroyed, including after the button has
		// already logged out and finished it.
		BaseApplication.getInstance().logout();
	}
}
