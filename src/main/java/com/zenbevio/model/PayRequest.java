package com.zenbevio.model;

import org.json.JSONObject;

/**
 * One pay(json) request from the host app.
 */
public class PayRequest {

	public String signType;

	public String sign;

	public String oidTrader;

	public String outsideGoodsOrder;

	public String priceGoods;

	public String userLogin;

	/** SystemClock.elapsedRealtime() when the request arrived. */
	public long requestTime;

	public String locationInfo;

	public double latitude;

	public double longitude;

	public PayRequest(JSONObject json, long requestTime) {
		this.signType = json.optString("sign_type", "");
		this.sign = json.optString("sign", "");
		this.oidTrader = json.optString("oid_trader", "");
		this.outsideGoodsOrder = json.optString("outside_goodsorder", "");
		this.priceGoods = json.optString("price_goods", "");
		this.userLogin = json.optString("user_login", "");
		this.requestTime = requestTime;
	}
}
