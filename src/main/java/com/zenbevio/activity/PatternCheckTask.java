package com.zenbevio.activity;

import android.app.Activity;
import android.content.Context;

import com.zenbevio.model.PayCallback;
import com.zenbevio.task.TransCommand;

import org.json.JSONObject;

/**
 * Opens the session for an operator with a stored pattern, which the host checks.
 */
class PatternCheckTask extends PatternVerifyTask {

	PatternCheckTask(Activity self, Context context, PayCallback.UserInfo userInfo, int messageId) {
		super(self, context, userInfo, messageId);
		command = TransCommand.TRANS_CHECK_PATTERN;
	}

	@Override
	protected JSONObject buildRequest(String... params) {
		return super.buildRequest(userInfo.pattern);
	}
}
