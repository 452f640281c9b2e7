/*
 * Logging wrappers around android.util.Log that all check isEnabled first. Because it returns
 * false, every method here logs nothing.
 */
package com.evtalio.application.utils;

import android.util.Log;

public class eLog {
	/**
	 * Each method below checks this first, so its constant false disables them all together.
	 */
	public final static boolean isEnabled() {
		return false;
	}

	public final static void debug(String message) {
		if (isEnabled()) {
			// The one-argument form logs with an empty tag.
			Log.d("", message);
		}
	}

	public final static void debug(String tag, String message) {
		if (isEnabled()) {
			Log.d(tag, message);
		}
	}

	public final static void info(String tag, String message) {
		if (isEnabled()) {
			Log.i(tag, message);
		}
	}

	public final static void error(String tag, String message) {
		if (isEnabled()) {
			Log.e(tag, message);
		}
	}

	public final static void error(String tag, String message, Throwable e) {
		if (isEnabled()) {
			Log.e(tag, message, e);
		}
	}

	// Other names the callers use for the methods above.
	public final static void i(String tag, String message) { info(tag, message); }
	public final static void d(String tag, String message) { debug(tag, message); }
	public final static void e(String tag, String message) { error(tag, message); }
	public final static void log(String tag, String message) { debug(tag, message); }
	/**
	 * Forwards to the one-argument debug, so it also uses the empty tag.
	 */
	public final static void a(String message) { debug(message); }
}
