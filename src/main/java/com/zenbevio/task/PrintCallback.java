package com.zenbevio.task;

import android.content.Context;

import com.zenbevio.model.BillDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a trade's receipt: execute(swipOrder). The host answers with the receipt fields in a
 * nested JSON string "json".
 */
public class PrintCallback extends TransactionTask {

	protected final int mode;

	public PrintCallback(Context context, int mode) {
		super(context);
		this.mode = mode;
		command = TransCommand.TRANS_BILL_QUERY;
	}

	@Override
	public void parseResponse(JSONObject response) {
		try {
			JSONObject bill = new JSONObject(response.optString("json", ""));
			BillDetails details = new BillDetails();
			details.merchantName = bill.optString("merchant_name");
			details.merchantNo = bill.optString("merchant_no");
			details.posInfo = bill.optString("pos_info");
			details.posId = bill.optString("pos_id");
			details.orderNo = bill.optString("order_no");
			details.operator = bill.optString("operator");
			details.acquiring = bill.optString("acquiring");
			details.comb = bill.optString("comb");
			details.cardNo = bill.optString("card_no");
			details.busType = bill.optString("bus_type");
			details.validity = bill.optString("validity");
			details.batchNo = bill.optString("batch_no");
			details.certificate = bill.optString("certificate");
			details.license = bill.optString("license");
			details.referenceNo = bill.optString("reference_no");
			details.date = bill.optString("date");
			details.money = bill.optString("money");
			details.comments = bill.optString("comments");
			details.signData = bill.optString("sign_data");
			details.orderType = bill.optString("order_type");
			onPrinted(details);
		} catch (JSONException e) {
			onPrintFailed();
		}
	}

	@Override
	public void onResult(JSONObject response, String status, String description) {
		onFailure(response, status, description);
	}

	public void onPrintFailed() {
	}

	public void onPrinted(BillDetails details) {
	}

	public void onFailure(JSONObject json, String code, String message) {
		super.onResult(json, code, message);
	}
}
