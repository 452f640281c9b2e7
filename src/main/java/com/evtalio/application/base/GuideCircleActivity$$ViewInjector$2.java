/*
 * Click listener for the guide's entry button. Each click that the ButterKnife debouncing base
 * class lets through to doClick is handed to the activity's onClick, which leaves the guide.
 */
package com.evtalio.application.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideCircleActivity$$ViewInjector$2 extends DebouncingOnClickListener {
    final GuideCircleActivity$$ViewInjector injector;
    final GuideCircleActivity target;

    GuideCircleActivity$$ViewInjector$2(GuideCircleActivity$$ViewInjector injector, GuideCircleActivity target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick();
    }
}
