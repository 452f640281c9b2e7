package com.zenbevio.model;

/**
 * The merchant's session settings and the bound reader, kept by store.BindingStore. Every field
 * is "" when unset.
 */
public class BindingInfo {

	/** "1" sale, anything else pre-authorisation. */
	public String payMode = "";

	/** "0": pick a reader for each payment instead of keeping one bound. */
	public String bindMode = "";

	public String money = "";

	public String payment = "";

	public String goods = "";

	public String partnerNo = "";

	public String bluetoothName = "";

	public String bluetoothAddress = "";

	public String accountId = "";

	public String token = "";

	public String bizCode = "";

	public String bindId = "";
}
