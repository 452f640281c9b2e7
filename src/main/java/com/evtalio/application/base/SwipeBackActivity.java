/*
 * A base activity that wraps the content in a SwipeBackLayout after every setContentView call, and
 * plays custom enter and exit transitions while needAnim is true. swipeBackLayout stays null until
 * content has been set, and both onResume and setEnableGesture rely on it.
 */
package com.evtalio.application.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.evtalio.application.R;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.SwipeBackLayout;

public class SwipeBackActivity extends BaseActivity {

	private SwipeBackLayout swipeBackLayout = null;
	private boolean needAnim = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initSlideBack();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initSlideBack();
	}

	@Override
	protected void onResume() {
		super.onResume();
		swipeBackLayout.dealWithNightMode();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// needAnim starts as true. setNeedAnim(false) turns off both the exit transition here and
		// the enter transition after startActivity.
		if (needAnim) {
			Utils.overridePendingExit(this);
		}
	}

	public void setNeedAnim(boolean needAnim) {
		this.needAnim = needAnim;
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		if (needAnim) {
			Utils.overridePendingEnter(this);
		}
	}

	@SuppressLint("InflateParams")
	private void initSlideBack() {
		// The layout is inflated with a null parent and then attached with attachToActivity, and a
		// new layout is built on each setContentView call.
		swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.swipeback_layout, null);
		swipeBackLayout.attachToActivity(this);
	}

	public void setEnableGesture(boolean isNeed) {
		swipeBackLayout.setEnableGesture(isNeed);
	}

}
