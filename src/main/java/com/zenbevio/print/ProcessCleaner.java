package com.zenbevio.print;

import android.app.Activity;

import com.zenbevio.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Closes the module's screens when their pay session ends.
 */
public class ProcessCleaner {

	private static final List<BaseActivity> screens = new ArrayList<BaseActivity>();

	public static synchronized void add(BaseActivity activity) {
		screens.add(activity);
	}

	public static synchronized void remove(BaseActivity activity) {
		screens.remove(activity);
	}

	/** Finishes the screens of the session of the given process id. */
	public static synchronized void clear(int pid) {
		for (BaseActivity activity : new ArrayList<BaseActivity>(screens)) {
			if (activity.sdkSource == pid) {
				finish(activity);
			}
		}
	}

	public static synchronized void clearAll() {
		for (BaseActivity activity : new ArrayList<BaseActivity>(screens)) {
			finish(activity);
		}
	}

	private static void finish(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		});
	}
}
