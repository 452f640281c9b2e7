package com.zenbevio.model;

import java.io.Serializable;

/**
 * A card payment's receipt, as the payment host returns it.
 */
public class BillDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	public String merchantName = "";

	public String merchantNo = "";

	public String posInfo = "";

	public String posId = "";

	public String orderNo = "";

	public String operator = "";

	public String acquiring = "";

	public String comb = "";

	public String cardNo = "";

	public String busType = "";

	public String validity = "";

	public String batchNo = "";

	public String certificate = "";

	public String license = "";

	public String referenceNo = "";

	public String date = "";

	public String money = "";

	public String comments = "";

	/** Base64 of the signature image (PNG). */
	public String signData = "";

	public String orderType = "";
}
