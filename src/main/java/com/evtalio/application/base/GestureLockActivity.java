/*
 * Full-screen pattern lock that BaseActivity launches, with the mode taken from the
 * "exture_gesture_type" extra: 1 sets a new pattern, 2 changes the stored one, 3 verifies it.
 * handleIntent resets the attempt counter and pattern buffers and sets up the header for the mode.
 * Each finished pattern then reaches onPatternDetected, which moves through a small state machine
 * held in firstPattern, secondPattern and oldPatternVerified. Success saves the code or sets
 * BaseApplication.gestureVerified and finishes, while five wrong entries log the user out to the
 * login screen. If the activity is recreated from saved state, every tracked activity is closed
 * and the splash screen opens.
 */
package com.evtalio.application.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;
import com.evtalio.application.login.UserLoginActivity;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;
import com.evtalio.application.view.gesturelock.PatternView;

public class GestureLockActivity extends BaseActivity implements
		PatternView.OnPatternClearedListener, PatternView.OnPatternDetectedListener {

	private PatternView patternView;
	private String firstPattern;
	private String secondPattern;
	private String storedPattern;

	private DialogManager dialogManager;

	private TextView titleView;
	private SimpleDraweeView avatarView;
	private TextView backView;
	private TextView helloView;
	private TextView bottomView;
	private LinearLayout gestureSetLayout;
	private LinearLayout verifyLayout;
	private TextView verifyTipView;
	private TextView settingTipView;

	/**
	 * Wrong entries left in modes 2 and 3; every handleIntent resets it to 5.
	 */
	private int remainingAttempts = 5;
	/**
	 * Used in mode 2 only: true once the old pattern matched, so the next patterns are the new one
	 * and its confirmation.
	 */
	private boolean oldPatternVerified = false;
	int gestureType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps BaseActivity.onResume from opening another lock on top of this one.
		setIsNeedLock(false);
		// A restored instance would skip view setup and intent handling, so the app restarts from
		// the splash screen instead.
		if (savedInstanceState != null) {
			returnToSplash();
			return;
		}
		setContentView(R.layout.activity_gesture_lock);
		setIsNeedLock(false);
		initViews();
		eLog.i("zhangsan", "dealIntent");
		handleIntent(getIntent());
		bindListeners();
	}

	private void initViews() {

		dialogManager = new DialogManager(GestureLockActivity.this);

		titleView = (TextView) findViewById(R.id.tv_activity_title);
		helloView = (TextView) findViewById(R.id.tv_hello);
		bottomView = (TextView) findViewById(R.id.tv_gesture_bottom);

		patternView = (PatternView) findViewById(R.id.patternView);
		backView = (TextView) findViewById(R.id.tv_back);

		verifyTipView = (TextView) findViewById(R.id.tv_gesture_top_verify_tip);
		settingTipView = (TextView) findViewById(R.id.tv_gesture_top_setting_tip);
		avatarView = (SimpleDraweeView) findViewById(R.id.iv_avatar);
		avatarView.setBackgroundResource(R.drawable.iv_user_avatar);
		gestureSetLayout = (LinearLayout) findViewById(R.id.ll_gesture_top_set);
		verifyLayout = (LinearLayout) findViewById(R.id.ll_gesture_top_verify);

		backView.setVisibility(View.GONE);
	}

	private void bindListeners() {
		patternView.setOnPatternDetectedListener(this);
		patternView.setOnPatternClearedListener(this);
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back link is visible only in mode 2; it broadcasts action_928 and closes
				// without saving anything.
				Intent intent = new Intent("action_928");
				sendBroadcast(intent);
				finish();
			}
		});
		bottomView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only modes 2 and 3 offer "forgot pattern"; in mode 1 the bottom text is empty
				// and taps do nothing.
				if (gestureType == 3 || gestureType == 2) {
					// 点击“忘记手势密码”按钮
					showQuitDialog();
				}
			}
		});

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A null title view means onCreate took the restore branch and never built the views, so
		// handleIntent cannot run and the app restarts instead.
		if(titleView==null){
			returnToSplash();
			return;
		}
		eLog.i("zhangsan", "onNewIntent");
		handleIntent(intent);
	}

	private void returnToSplash() {
		BaseApplication.finishAllActivities();
		Intent intent = new Intent();
		intent.setClass(this, SplashActivity.class);
        // CLEAR_TOP drops any activities above an existing splash instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
	}

	private void handleIntent(Intent intent) {
		// Each intent starts fresh with 5 attempts and empty buffers; a missing extra defaults to
		// mode 1.
		remainingAttempts = 5;

		gestureType = intent.getIntExtra("exture_gesture_type", 1);
		firstPattern = "";
		secondPattern = "";
		storedPattern = "";

		switch (gestureType) {
			case 1:
				eLog.i("zhangsan", "弹提示前");
				showTipDialog();
				titleView.setText(R.string.set_gesture);
				gestureSetLayout.setVisibility(View.VISIBLE);
				verifyLayout.setVisibility(View.INVISIBLE);
				bottomView.setText("");
				break;
			case 2:
				titleView.setText(R.string.edit_gesture);
				bottomView.setText(R.string.forget_gesture);
				backView.setVisibility(View.VISIBLE);
				break;
			case 3:
				titleView.setText(R.string.verfiy_gesture);
				bottomView.setText(R.string.forget_gesture);
				verifyTipView.setTextColor(getResources().getColor(R.color.color_999999));
				titleView.setVisibility(View.INVISIBLE);
				gestureSetLayout.setVisibility(View.INVISIBLE);
				verifyLayout.setVisibility(View.VISIBLE);
				break;
		}

		// Relies on a stored user: BaseActivity launches this screen only while isLoggedIn()
		// holds, which requires one. The greeting prefers the real name and falls back to the user
		// name.
		String real_name = BaseApplication.getUserInfo().real_name;
		String user_name = BaseApplication.getUserInfo().user_name;
		String name = !TextUtils.isEmpty(real_name) ? real_name : user_name;
		String greeting = Utils.getGreeting(this);
		helloView.setText(name + "，" + greeting);

		String url = BaseApplication.getUserInfo().u_avatar;
		eLog.d("avatar_url",url);
		// Only URLs starting with "http" are loaded; otherwise the default avatar background
		// stays.
		if(!TextUtils.isEmpty(url) && url.startsWith("http")){
			avatarView.setImageURI(Uri.parse(url));
		}
	}

	/**
	 * The back key is ignored, so the lock cannot be dismissed that way.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public void onPatternCleared() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPatternDetected() {
		if (gestureType == 3) {
			// 验证手势密码
			firstPattern = patternView.getPatternString();
			// Every branch reads the pattern string and then clears the view, so the next attempt
			// starts blank.
			patternView.clearPattern();
			String code = BaseApplication.getGestureCode();

			if (firstPattern.equals(code)) {
				verifyTipView.setText(R.string.verfiy_success);
				BaseApplication.gestureVerified = true;
				finish();
			} else {

				// The counter starts at 5, and each wrong entry drops it to 4, 3, 2, then 1 and
				// shows what is left. The fifth wrong entry finds 1 and logs out.
				if (remainingAttempts == 1) {
					logoutToLogin();
					Intent action_gesture_wrong = new Intent("action_gesture_wrong");
					sendBroadcast(action_gesture_wrong);
				} else {
					remainingAttempts--;
					verifyTipView.setTextColor(getResources().getColor(R.color.color_d0382d));
					verifyTipView.setText(getString(R.string.wrong_code) + remainingAttempts + "次");
				}
			}

		} else if (gestureType == 1 && TextUtils.isEmpty(firstPattern)) {
			// 设置手势密码
			firstPattern = patternView.getPatternString();
			// A pattern whose string form is shorter than 30 characters is rejected, and the first
			// step restarts.
			if (firstPattern.length() < 30) {
				patternView.clearPattern();
				firstPattern = "";
				Toast.makeText(getApplicationContext(), R.string.must_long_than_four, Toast.LENGTH_SHORT).show();
			} else {
				settingTipView.setText(R.string.confirm_gesture);
				patternView.clearPattern();
			}
		} else if (gestureType == 1 && !TextUtils.isEmpty(firstPattern)) {
			// 确认手势密码
			secondPattern = patternView.getPatternString();
			patternView.clearPattern();
			// A matching confirmation saves the code under the current user and marks the session
			// verified; a mismatch clears both entries and restarts from the first pattern.
			if (secondPattern.equals(firstPattern)) {
				Toast.makeText(getApplicationContext(), R.string.set_success, Toast.LENGTH_SHORT).show();
				BaseApplication.gestureVerified = true;
				BaseApplication.setGestureCode(firstPattern);
				finish();
			} else {
				settingTipView.setText(R.string.set_gesture);
				Toast.makeText(getApplicationContext(), R.string.set_failer_please_retry, Toast.LENGTH_SHORT).show();
				firstPattern = "";
				secondPattern = "";
			}
		} else if (gestureType == 2) {
			// 修改手势密码
			if (!oldPatternVerified) {

				// The new pattern is compared with the code stored for the current user.
				storedPattern = BaseApplication.getGestureCode();
				firstPattern = patternView.getPatternString();
				patternView.clearPattern();
				if (firstPattern.equals(storedPattern)) {
					oldPatternVerified = true;
					titleView.setText(R.string.edit_gesture_new);
					bottomView.setText(R.string.gesture_info);
					// Once the old pattern matches, the "forgot pattern" link stops responding.
					bottomView.setOnClickListener(null);
					firstPattern = "";
					Toast.makeText(getApplicationContext(), R.string.edit_gesture_new, Toast.LENGTH_SHORT).show();
				} else {
					oldPatternVerified = false;
					firstPattern = "";
					// Uses the same five-attempt rule as verify mode, but shows the remaining
					// count in red in the title.
					if (remainingAttempts == 1) {
						logoutToLogin();
						Intent action_gesture_wrong = new Intent("action_gesture_wrong");
						sendBroadcast(action_gesture_wrong);
					} else {
						remainingAttempts--;
						titleView.setText(getString(R.string.wrong_code) + remainingAttempts +  getString(R.string.one_next));
						titleView.setTextColor(Color.RED);
					}
				}
			} else {
				// Runs the same two steps as mode 1, except that success saves the code without
				// setting gestureVerified.
				if (TextUtils.isEmpty(firstPattern)) {
					// 设置手势密码
					firstPattern = patternView.getPatternString();
					patternView.clearPattern();
					if (firstPattern.length() < 30) {
						patternView.clearPattern();
						firstPattern = "";
						Toast.makeText(getApplicationContext(), R.string.must_long_than_four, Toast.LENGTH_SHORT).show();
					} else {
						titleView.setText(R.string.confirm_gesture);
					}
				} else {
					// 确认手势密码
					secondPattern = patternView.getPatternString();
					patternView.clearPattern();
					if (secondPattern.equals(firstPattern)) {
						Toast.makeText(getApplicationContext(), R.string.set_success, Toast.LENGTH_SHORT).show();
						BaseApplication.setGestureCode(firstPattern);
						finish();
					} else {
						titleView.setText(R.string.set_gesture);
						Toast.makeText(getApplicationContext(), R.string.set_failer_please_retry, Toast.LENGTH_SHORT).show();
						firstPattern = "";
						secondPattern = "";
					}
				}
			}
		}
	}

	final void showQuitDialog() {
		dialogManager.showReLoginDialog(GestureLockActivity.this);
	}

	private void showTipDialog() {

		dialogManager.showInvestorIdentificationDialog();
		eLog.i("zhangsan", "弹提示后");

	}

	/**
	 * Clears the gesture code, user and login flag, opens the login screen with CLEAR_TOP and
	 * closes this screen; callers send action_gesture_wrong afterwards.
	 */
	private void logoutToLogin() {
		BaseApplication.getInstance().logout();
		Intent intent = new Intent();
		intent.setClass(this, UserLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
		finish();
	}

}
