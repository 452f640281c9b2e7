package com.zenbevio.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer pay(json) returns: a JSON object whose "json" member is a JSON string holding
 * ret_code and ret_msg ("0000" = success).
 */
public class PayResult {

	public static final String RESULT_SUCCESS = "{\"json\":\"{\\\"ret_code\\\":\\\"0000\\\",\\\"ret_msg\\\":\\\"交易成功\\\",\\\"result_pay\\\":\\\"SUCCESS\\\"}\"}";

	public static final String RESULT_CANCEL = "{\"json\":\"{\\\"ret_code\\\":\\\"1006\\\",\\\"ret_msg\\\":\\\"用户中途取消支付操作\\\"}\"}";

	public static final String RESULT_REPEAT = "{\"json\":\"{\\\"ret_code\\\":\\\"1002\\\",\\\"ret_msg\\\":\\\"请勿重复提交\\\"}\"}";

	public static final String RESULT_TIMEOUT = "{\"json\":\"{\\\"ret_code\\\":\\\"1003\\\",\\\"ret_msg\\\":\\\"支付超时\\\"}\"}";

	public static final String RESULT_TIMEOUT_NO_PRICE = "{\"json\":\"{\\\"ret_code\\\":\\\"1003\\\",\\\"ret_msg\\\":\\\"操作超时\\\"}\"}";

	/** A card trade was sent to the payment host; the caller asks its order query for the outcome. */
	public static final String SWIPE_RESULT = "{\"json\":\"{\\\"ret_code\\\":\\\"0000\\\",\\\"ret_msg\\\":\\\"交易已提交\\\"}\"}";

	private final String json;

	public PayResult(String json) {
		this.json = json;
	}

	public static PayResult paramError(String field) {
		JSONObject inner = new JSONObject();
		JSONObject outer = new JSONObject();
		try {
			inner.put("ret_code", "1004");
			inner.put("ret_msg", "参数错误：" + field);
			outer.put("json", inner.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new PayResult(outer.toString());
	}

	public String toJson() {
		return json;
	}
}
