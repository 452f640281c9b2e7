/*
 * Ties a VerifyTmkTask to a SwipingCardNFC screen, adding nothing beyond a reference to that
 * screen.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.VerifyTmkTask;

class NfcBaseCallback extends VerifyTmkTask {
	final SwipingCardNFC owner;

	NfcBaseCallback(SwipingCardNFC self, Context context) {
		super(context);
		owner=self;
	}
}
