package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.TransCommand;

/**
 * A card pre-authorisation, with the same fields and answers as a sale.
 */
class PreauthTradeTask extends SaleTradeTask {

	PreauthTradeTask(SwipingCard self, Context context) {
		super(self, context);
		command = TransCommand.TRANS_PREAUTH;
	}
}
