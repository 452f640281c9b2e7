package com.evtalio.application.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Paints coloured views behind a translucent status bar and navigation bar, added on top of the
 * activity's decor view at the system bars' heights.
 */
public class SystemBarTintManager {
    private final View statusBarTintView;
    private final View navBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Resources res = activity.getResources();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dimen(res, "status_bar_height"), Gravity.TOP);
        statusBarTintView.setLayoutParams(statusParams);
        statusBarTintView.setVisibility(View.GONE);
        decor.addView(statusBarTintView);
        navBarTintView = new View(activity);
        FrameLayout.LayoutParams navParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dimen(res, "navigation_bar_height"), Gravity.BOTTOM);
        navBarTintView.setLayoutParams(navParams);
        navBarTintView.setVisibility(View.GONE);
        decor.addView(navBarTintView);
    }

    private static int dimen(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        statusBarTintView.setBackgroundResource(res);
    }

    public void setNavigationBarTintResource(int res) {
        navBarTintView.setBackgroundResource(res);
    }
}
