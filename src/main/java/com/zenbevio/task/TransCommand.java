package com.zenbevio.task;

/**
 * The requests the module sends to the payment host: each one's path under the host address and
 * the names of the fields its execute(...) arguments fill, in order.
 */
public enum TransCommand {

	TRANS_VERIFY_USER("verify_user", "pattern"),
	TRANS_CHECK_PATTERN("check_pattern", "pattern"),
	TRANS_CREATE_ORDER("create_order", "partner_no", "trade_type"),
	TRANS_SIGN("sign", "command", "pos_id", "ksn", "batch_no", "version", "pos_type", "sign_type", "sign_time"),
	TRANS_RESIGN("resign", "command", "pos_id", "ksn", "version", "batch_no", "pos_type"),
	TRANS_SIGN_UPLOAD("sign_upload", "command", "merchant_no", "serial", "sign_image"),
	TRANS_KEY_UPDATE("key_update", "pos_id", "data"),
	TRANS_SALE("sale", Fields.TRADE),
	TRANS_PREAUTH("preauth", Fields.TRADE),
	TRANS_REVERSAL("reversal", "swip_order", "terminal_no", "sign_time", "batch_no", "amount", "ksn"),
	TRANS_PAY_RESULT("pay_result", "bt_name", "pos_type", "bt_address", "account_id", "token"),
	TRANS_VERIFY_PATTERN("verify_pattern", "swip_order"),
	TRANS_QR_PAY("qr_pay", "bt_name", "pos_type", "bt_address", "merchant_id", "account_id", "bill_no"),
	TRANS_BIND("bind", "bt_name", "bt_address"),
	TRANS_QUERY_BIND("query_bind"),
	TRANS_UNBIND("unbind", "bind_id", "token"),
	TRANS_NFC_BIND("nfc_bind", "bt_address", "bt_name"),
	TRANS_BILL_QUERY("bill_query", "swip_order"),
	TRANS_SIGN_NEW("sign_new"),
	TRANS_UPDATA_TMK("update_tmk"),
	TRANS_VERIFY_TMK("verify_tmk");

	private static class Fields {
		static final String[] TRADE = { "command", "amount", "sign_time", "pos_no", "pos_cond", "pos_mode",
				"terminal_no", "pin_block", "opt1", "date_time", "opt2", "opt3", "batch_no", "ksn", "merchant_no",
				"user_id", "card_no", "swip_order", "trade_order", "platform", "pan_prefix", "track2", "card_seq",
				"card_data", "account_id", "channel_order", "biz_code", "sign_name", "session_id" };
	}

	public final String path;

	public final String[] keys;

	TransCommand(String path, String... keys) {
		this.path = path;
		this.keys = keys;
	}
}
