package com.zenbevio.activity;

/**
 * Hooks up the reprint screen's list and scan button.
 */
class DelayedStartTask implements Runnable {
	final ReprintOrder owner;

	DelayedStartTask(ReprintOrder self) {
		owner = self;
	}

	@Override
	public void run() {
		owner.bindListeners();
	}
}
