package com.zenbevio.model;

/**
 * The bound reader and merchant ids, as the print and QR screens read them.
 */
public class PosConfig {

	public String posAddress = "";

	public String btName = "";

	public String bindMode = "";

	public String merchantId = "";

	public String accountId = "";
}
