package com.zenbevio.activity;

import android.view.View;

/**
 * Title back on the reprint screen.
 */
class BindResultListener implements View.OnClickListener {
	final ReprintOrder owner;

	BindResultListener(ReprintOrder self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
