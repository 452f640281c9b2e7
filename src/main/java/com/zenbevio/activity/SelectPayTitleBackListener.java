package com.zenbevio.activity;

import android.view.View;

/**
 * Title back on the cashier screen asks before quitting.
 */
class SelectPayTitleBackListener implements View.OnClickListener {
	final SelectPayState owner;

	SelectPayTitleBackListener(SelectPayState self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		owner.showQuitDialog();
	}
}
