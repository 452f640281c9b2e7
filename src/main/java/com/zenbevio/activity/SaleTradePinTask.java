package com.zenbevio.activity;

import android.content.Context;

/**
 * A card sale whose PIN was entered (posNo "03"/"04").
 */
class SaleTradePinTask extends SaleTradeTask {

	SaleTradePinTask(SwipingCard self, Context context) {
		super(self, context);
	}
}
