/*
 * Drives the loading dialog that Utils shows. On each tick it steps the shared Utils.index and
 * recolours the dialog's progress bar, and when time runs out it turns the dialog into a failure
 * alert. It works only through Utils' static mProgressDialog and index, so Utils.showLoading must
 * have set the dialog before any tick arrives.
 */
package com.evtalio.application.utils;

import android.content.Context;
import android.os.CountDownTimer;

import com.evtalio.application.R;

final class LoadingTimer extends CountDownTimer {
	final Context context;

	LoadingTimer(long millis, long countDownInterval, Context context) {
		super(millis, countDownInterval);
		this.context = context;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The index wraps after 6, so slots 0 to 6 repeat in order. Slots 2 and 6 use the same
		// colour.
		Utils.index++;
		if (Utils.index == 7)
			Utils.index = 0;
		switch (Utils.index) {
		case 0:
			Utils.mProgressDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.blue_btn_bg_color));
			break;
		case 1:
			Utils.mProgressDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_50));
			break;
		case 2:
			Utils.mProgressDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.success_stroke_color));
			break;
		case 3:
			Utils.mProgressDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_20));
			break;
		case 4:
			Utils.mProgressDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_blue_grey_80));
			break;
		case 5:
			Utils.mProgressDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.warning_stroke_color));
			break;
		case 6:
			Utils.mProgressDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.success_stroke_color));
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinish() {
		// Setting -1 makes the next tick after a restart begin again at slot 0.
		Utils.index = -1;
		Utils.mProgressDialog.setTitleText("加载失败").setConfirmText("确 认").changeAlertType(2);
	}
}
