/*
 * Shows a splash screen and, three seconds after each resume, leaves for the guide, the main
 * screen or the login screen. onCreate first checks for a changed app version. A change sets the
 * first-run flag and clears the file cache before the cache is initialised and the shortcut is
 * created. The delayed message posted in onResume is removed in onPause, so navigation happens
 * only while the splash stays in front. Back presses are ignored.
 */
package com.evtalio.application.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.evtalio.application.R;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.login.UserLoginActivity;
import com.evtalio.application.utils.FileCache;
import com.evtalio.application.utils.SmartBarUtils;
import com.evtalio.application.utils.Utils;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends Activity {

	/**
	 * 跳转消息
	 */
	private final int navigateMessage = 1;

	// 延时跳转到导航页、登录页或首页
	private Handler handler = new NavigateHandler(this);
	boolean isFirstLaunch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (SmartBarUtils.hasSmartBar()) {
			SmartBarUtils.hideSmartBar(this, getWindow());
		}
		setContentView(R.layout.activity_splash);

		if (checkVersionChanged()) {
			BaseApplication.setFirstRun(true);
			FileCache.getInstance().clearCache();
		}
		FileCache.getInstance().initCache();
		Utils.createShortcut(this);
	}

	/**
	 * 检验app版本是否改变
	 */
	private boolean checkVersionChanged() {
		// The flag starts as true, so a missing stored version (a first install or cleared data)
		// also counts as a change. In both that case and the different-version case, the current
		// version name is stored.
		boolean versionChanged = true;
		String lastVersion = BaseApplication.getVersionName();
		if (TextUtils.isEmpty(lastVersion)) {
			// 第一次安装启动或是app数据被清除了，则所有图片、缓存数据都需要更新
			BaseApplication.setVersionName(BaseApplication.getAppVersionName(this));
		} else if (!lastVersion.equals(BaseApplication.getAppVersionName(this))) {
			// 将版本修改成新版本
			BaseApplication.setVersionName(BaseApplication.getAppVersionName(this));
		} else {
			versionChanged = false;
		}
		return versionChanged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public void onBackPressed() {
		// do nothing
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Removing the message here and posting it again in onResume restarts the full
		// three-second wait each time the splash returns to the front.
		handler.removeMessages(navigateMessage);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		handler.sendEmptyMessageDelayed(navigateMessage, 3000);
	}

	/**
	 * A static handler that holds the activity in a field. dispatchMessage runs the default
	 * handling first and then navigates when the message carries navigateMessage.
	 */
	static class NavigateHandler extends Handler {
		final SplashActivity activity;

		NavigateHandler(SplashActivity activity) {
			this.activity = activity;
		}

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if (msg.what == this.activity.navigateMessage) {
				Intent intent;
				this.activity.isFirstLaunch = BaseApplication.isFirstRun();
				intent = new Intent();
				// Login is the default target. It is replaced by the guide on first run, or
				// otherwise by main or login depending on the login state.
				intent.setClass(this.activity, UserLoginActivity.class);
				if (this.activity.isFirstLaunch) {
					// 首次启动进入导航页
					intent.setClass(this.activity, GuideCircleActivity.class);
				} else {
					if (BaseApplication.isLoggedIn()) {
						intent.setClass(this.activity, MainGroupActivity.class);
					} else {
						intent.setClass(this.activity, UserLoginActivity.class);
					}
					// Extras from the launching intent are forwarded only on the path that is not
					// first run; the guide gets none.
					Intent intent2 = this.activity.getIntent();
					if (!(intent2 == null || intent2.getExtras() == null)) {
						intent.putExtras(intent2.getExtras());
					}
				}
				this.activity.startActivity(intent);
				this.activity.finish();
			}
		}
	}
}
