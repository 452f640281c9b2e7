package com.zenbevio.model;

/**
 * One caller's pay session: its request, and the result the screens hand back, which
 * PayServiceBinder polls for.
 */
public class PayCallback {

	/** The operator's stored gesture pattern, if any. */
	public static class UserInfo {
		public String pattern;
	}

	private PayRequest request;

	private volatile PayResult result;

	private final UserInfo userInfo = new UserInfo();

	public PayRequest getRequest() {
		return request;
	}

	public void setRequest(PayRequest request) {
		this.request = request;
	}

	public PayResult getResult() {
		return result;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	/** The first result of a session is kept; later ones are ignored. */
	public void onResult(PayResult payResult) {
		if (result == null) {
			result = payResult;
		}
	}
}
