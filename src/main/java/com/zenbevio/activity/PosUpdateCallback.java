/*
 * Request sent after a successful work key update. Success calls showWaitingCard on SwipingCard.
 * Failure lets the base class report it first and then releases the screen's resources.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.AsyncRequest;

import org.json.JSONObject;

class PosUpdateCallback extends AsyncRequest {
	final SwipingCardCallback owner;

	PosUpdateCallback(SwipingCardCallback self, Context context) {
		super(context);
		owner=self;
	}

	@Override
	public void onSuccess(JSONObject json) {
		owner.card.showWaitingCard();
	}

	@Override
	public void onFailure(JSONObject json, String code, String message) {
		super.onFailure(json, code, message);
		owner.card.releaseResources();
	}
}
