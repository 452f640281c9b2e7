package com.zenbevio.model;

import java.util.HashMap;
import java.util.Map;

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

	/** Each operator's user info, kept for the operator's next session. */
	private static final Map<String, UserInfo> userInfos = new HashMap<String, UserInfo>();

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
		String operator = request == null ? "" : request.userLogin;
		synchronized (userInfos) {
			if (!userInfos.containsKey(operator)) {
				userInfos.put(operator, new UserInfo());
			}
			return userInfos.get(operator);
		}
	}

	/** The first result of a session is kept; later ones are ignored. */
	public void onResult(PayResult payResult) {
		if (result == null) {
			result = payResult;
		}
	}
}
