package com.zenbevio.activity;

import android.view.View;

/**
 * Title back on the receipt: reports like the back key, then leaves.
 */
class ConsumeResultListener implements View.OnClickListener {
	final CardConsumeSuccess owner;

	ConsumeResultListener(CardConsumeSuccess self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		owner.dismissAndCancel();
		owner.finish();
	}
}
