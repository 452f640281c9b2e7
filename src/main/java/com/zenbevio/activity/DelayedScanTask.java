package com.zenbevio.activity;

/**
 * Starts the reprint screen's scan once Bluetooth has had time to switch on.
 */
class DelayedScanTask implements Runnable {
	final ReprintOrder owner;

	DelayedScanTask(ReprintOrder self) {
		owner = self;
	}

	@Override
	public void run() {
		if (ReprintOrder.bluetoothAdapter.isEnabled()) {
			owner.startScan();
		}
	}
}
