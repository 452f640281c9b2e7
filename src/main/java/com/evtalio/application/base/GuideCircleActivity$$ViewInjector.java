/*
 * Binds the guide activity's pager, dot container and entry button from the source through the
 * ButterKnife finder, then attaches the page-change and click listeners. reset sets the three
 * fields back to null.
 */
package com.evtalio.application.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evtalio.application.R;
import com.evtalio.application.view.TutorialViewPager;

public class GuideCircleActivity$$ViewInjector<T extends GuideCircleActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView reports a missing id using the description string, so all three ids
        // must exist in the layout before inject runs.
        View view = (View) finder.findRequiredView(source, R.id.guide_viewPager, "field 'viewPager' and method 'onPageSelected'");
        target.viewPager = (TutorialViewPager) finder.castView(view, R.id.guide_viewPager, "field 'viewPager'");
        ((ViewPager) view).setOnPageChangeListener(new GuideCircleActivity$$ViewInjector$1(this, target));
        target.dotGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dot_group, "field 'dotGroup'"), R.id.dot_group, "field 'dotGroup'");
        view = (View) finder.findRequiredView(source, R.id.btn_entry, "field 'entryBtn' and method 'onClick'");
        target.entryBtn = (Button) finder.castView(view, R.id.btn_entry, "field 'entryBtn'");
        view.setOnClickListener(new GuideCircleActivity$$ViewInjector$2(this, target));
    }

    @Override
    public void reset(T target) {
        target.viewPager = null;
        target.dotGroup = null;
        target.entryBtn = null;
    }
}
