package com.zenbevio.print;

import android.content.Context;
import android.util.SparseArray;

import com.zenbevio.activity.BaseActivity;
import com.zenbevio.model.PayCallback;

/**
 * The open pay sessions, one per calling process id.
 */
public class SdkFactory {

	private static final SparseArray<PayCallback> callbacks = new SparseArray<PayCallback>();

	public static synchronized PayCallback get(int pid) {
		return callbacks.get(pid);
	}

	public static synchronized void put(int pid, PayCallback callback) {
		callbacks.put(pid, callback);
	}

	public static synchronized void remove(int pid) {
		callbacks.remove(pid);
	}

	public static synchronized void clear() {
		callbacks.clear();
	}

	public static PayCallback getPayCallback(int sdkSource) {
		return get(sdkSource);
	}

	/** The session of a module screen; null for any other context. */
	public static PayCallback getPayCallback(Context context) {
		return context instanceof BaseActivity ? get(((BaseActivity) context).sdkSource) : null;
	}
}
