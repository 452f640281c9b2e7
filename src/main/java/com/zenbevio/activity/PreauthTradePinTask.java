package com.zenbevio.activity;

import android.content.Context;

/**
 * A card pre-authorisation whose PIN was entered (posNo "03"/"04").
 */
class PreauthTradePinTask extends PreauthTradeTask {

	PreauthTradePinTask(SwipingCard self, Context context) {
		super(self, context);
	}
}
