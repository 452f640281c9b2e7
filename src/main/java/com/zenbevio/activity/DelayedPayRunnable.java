package com.zenbevio.activity;

/**
 * Starts the payment once Bluetooth has had time to switch on.
 */
class DelayedPayRunnable implements Runnable {
	final SelectPayState owner;
	private final String comeType, tradeOrder, channelOrder, qrCodeUrl;

	DelayedPayRunnable(SelectPayState self, String comeType, String tradeOrder, String channelOrder, String qrCodeUrl) {
		owner = self;
		this.comeType = comeType;
		this.tradeOrder = tradeOrder;
		this.channelOrder = channelOrder;
		this.qrCodeUrl = qrCodeUrl;
	}

	@Override
	public void run() {
		owner.startPayByType(comeType, tradeOrder, channelOrder, qrCodeUrl);
	}
}
