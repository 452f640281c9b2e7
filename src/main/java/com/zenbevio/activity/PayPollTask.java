package com.zenbevio.activity;

import java.util.TimerTask;

/**
 * Asks the host for the QR payment's state, on the main thread.
 */
class PayPollTask extends TimerTask {
	final CasherQrCode owner;

	PayPollTask(CasherQrCode self) {
		owner = self;
	}

	@Override
	public void run() {
		owner.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				owner.queryPayResult();
			}
		});
	}
}
