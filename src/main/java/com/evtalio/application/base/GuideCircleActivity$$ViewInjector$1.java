/*
 * Passes the pager's page-change events to the guide activity. Only page selection is forwarded,
 * with the raw pager position. Scroll progress and scroll-state changes are ignored.
 */
package com.evtalio.application.base;

import android.support.v4.view.ViewPager;

class GuideCircleActivity$$ViewInjector$1 implements ViewPager.OnPageChangeListener {
    final GuideCircleActivity$$ViewInjector injector;
    final GuideCircleActivity target;

    GuideCircleActivity$$ViewInjector$1(GuideCircleActivity$$ViewInjector injector, GuideCircleActivity target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is not reduced here; the activity applies the modulo by the image count
        // itself.
        this.target.onPageSelected(position);
    }
}
