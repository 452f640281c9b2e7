package com.zenbevio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenbevio.model.BindingInfo;
import com.zenbevio.model.PayCallback;
import com.zenbevio.model.PayResult;
import com.zenbevio.print.SdkFactory;
import com.zenbevio.store.BindingStore;
import com.zenbevio.task.TransCommand;
import com.zenbevio.task.TransactionTask;

import org.json.JSONObject;

/**
 * Opens the session on the payment host for the caller's operator: execute(pattern). The host
 * answers with the merchant's settings, which are stored, and the cashier screen opens. A refused
 * session ends the payment as cancelled.
 */
class PatternVerifyTask extends TransactionTask {
	final Activity owner;
	final PayCallback.UserInfo userInfo;

	PatternVerifyTask(Activity self, Context context, PayCallback.UserInfo userInfo, int messageId) {
		super(context, messageId);
		owner = self;
		this.userInfo = userInfo;
		command = TransCommand.TRANS_VERIFY_USER;
	}

	@Override
	public void parseResponse(JSONObject response) {
		BindingInfo info = BindingStore.load(context);
		info.payMode = response.optString("pay_mode", "1");
		info.bindMode = response.optString("bind_mode", "1");
		info.partnerNo = response.optString("partner_no");
		info.accountId = response.optString("account_id");
		info.bizCode = response.optString("biz_code");
		info.payment = response.optString("payment");
		info.goods = response.optString("goods");
		info.money = request == null ? "" : request.priceGoods;
		BindingStore.save(context, info);
		userInfo.pattern = response.optString("pattern");
		owner.startActivity(new Intent(owner, SelectPayState.class));
		owner.finish();
	}

	@Override
	public void onResult(JSONObject response, String status, String description) {
		super.onResult(response, status, description);
		PayCallback callback = SdkFactory.getPayCallback(context);
		if (callback != null) {
			callback.onResult(new PayResult(PayResult.RESULT_CANCEL));
		}
		owner.finish();
	}
}
