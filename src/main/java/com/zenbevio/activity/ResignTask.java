package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.TransCommand;

/**
 * Sign-in again after result "09": execute("0030", posId, ksn, version, batchNo, posType); the
 * answer is handled like a sign-in.
 */
class ResignTask extends SignTask {

	ResignTask(SwipingCard self, Context context) {
		super(self, context, "2");
		command = TransCommand.TRANS_RESIGN;
	}
}
