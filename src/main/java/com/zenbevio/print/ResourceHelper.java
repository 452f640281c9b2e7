package com.zenbevio.print;

import android.content.Context;

/**
 * Looks the module's resources up by name, so the module needs no R class of its own.
 */
public class ResourceHelper {

	private static int lookup(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getStringId(Context context, String name) {
		return lookup(context, "string", name);
	}

	public static int getResourceId(Context context, String name) {
		return lookup(context, "string", name);
	}

	public static int getLayoutId(Context context, String name) {
		return lookup(context, "layout", name);
	}

	public static int getViewId(Context context, String name) {
		return lookup(context, "id", name);
	}

	public static int getId(Context context, String name) {
		return lookup(context, "id", name);
	}

	public static int getDrawableId(Context context, String name) {
		return lookup(context, "drawable", name);
	}

	public static int getStyleId(Context context, String name) {
		return lookup(context, "style", name);
	}
}
