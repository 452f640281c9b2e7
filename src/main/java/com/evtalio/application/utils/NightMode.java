/*
 * Dims an activity by laying a translucent black view over its window's decor view and finding it
 * again by the tag "NightMode". A lazily created shared instance holds the enabled flag and the
 * alpha. When enabled, apply adds the overlay or recolors it; otherwise it removes the overlay.
 * removeOverlay can also be called on its own.
 */
package com.evtalio.application.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class NightMode {

    private static NightMode instance = null;

    private boolean enabled = false;

    /**
     * Opacity out of 255: 150 << 24 gives 0x96000000, a black that is about 59% opaque.
     */
    private int alpha = 150;

    private NightMode() {

    }

    public static NightMode getInstance() {
        if (instance == null) {
            instance = new NightMode();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void apply(Activity activity) {
        // An activity embedded in a parent is skipped, so the overlay is only placed on top-level
        // windows.
        if (activity.getParent() != null) {
            return;
        }

        if (enabled) {
            // black overlay whose transparency is taken from alpha
            int color = alpha << 24;
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // An existing overlay is reused, so repeated apply calls recolor one view instead of
            // stacking new ones.
            View mask = decor.findViewWithTag("NightMode");
            if (mask == null) {
                mask = new View(activity);
                mask.setTag("NightMode");
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mask.setLayoutParams(params);
                decor.addView(mask);
            }
            mask.setBackgroundColor(color);
        } else {
            removeOverlay(activity);
        }
    }



    public void removeOverlay(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View mask = decor.findViewWithTag("NightMode");
        if (mask != null) {
            decor.removeView(mask);
        }
    }

}
