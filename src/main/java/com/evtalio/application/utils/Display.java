/*
 * Caches screen metrics in static fields and converts dp to pixels. initialize stores the context
 * and reads metrics from its resources. Each dpToPx call goes through getDisplayMetrics2, which
 * rereads the default display through WindowManager and overwrites the same static fields.
 * initialize must therefore run before dpToPx, because getWindowManager needs the stored context.
 */
package com.evtalio.application.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class Display {
	public static float density;
	public static int densityDpi;
	public static int widthPixels;
	public static int heightPixels;
	public static int ldpiWidth = 240;
	public static int mdpiWidth = 320;
	public static int hdpiWidth = 480;
	public static int xhdpiWidth = 720;
	public static int xxhdpiWidth = 1080;
	public static int xxxhdpiWidth = 1440;
	public static double largeScreenInches = 6.5;

	public static Context context;

	public static void initialize(Context ctx) {
		context = ctx;
		DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
		density = displayMetrics.density;
		densityDpi = displayMetrics.densityDpi;
		widthPixels = displayMetrics.widthPixels;
		heightPixels = displayMetrics.heightPixels;
	}

	/**
	 * Multiplies dp by the freshly read density and truncates toward zero: 16 dp at density 3.0
	 * gives 48, and 10 dp at 2.625 gives 26.25, returned as 26.
	 */
	public static int dpToPx(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics2());
	}

	public static int getWidth() {
		return widthPixels;
	}

	public static int getHeight() {
		return heightPixels;
	}

	/**
	 * Side effect: every call overwrites density, densityDpi, widthPixels and heightPixels, so
	 * getWidth and getHeight reflect the latest read, not only initialize.
	 */
	public static DisplayMetrics getDisplayMetrics2() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
		densityDpi = dm.densityDpi;
		widthPixels = dm.widthPixels;
		heightPixels = dm.heightPixels;
		return dm;
	}

	private static WindowManager getWindowManager() {
		return (WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE);
	}

}
