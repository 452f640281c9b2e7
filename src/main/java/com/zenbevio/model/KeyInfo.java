package com.zenbevio.model;

/**
 * A sign-in answer from the payment host: the result code, terminal data and work keys.
 */
public class KeyInfo {

	public String resultCode = "";

	public String merchantNo = "";

	public String terminalNo = "";

	public String batchNo = "";

	public String ksn = "";

	public String keyIndex = "";

	public String workKey = "";

	public String macIndex = "";

	public String macKey = "";

	public String signType = "";

	public String cardData = "";

	public String tpk = "";

	public String pkcv = "";

	public String tak = "";

	public String akcv = "";

	public String tdk = "";

	public String dkcv = "";

	public String traceNum = "";

	public String tserialID = "";

	public String isSubmit = "";
}
