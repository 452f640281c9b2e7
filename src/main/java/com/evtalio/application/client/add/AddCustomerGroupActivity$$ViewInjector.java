/*
 * Binds the add-customer screen's title text, pager, header container, tab strip and both
 * title-bar buttons into an AddCustomerGroupActivity, then wires each button to its click handler.
 * inject finds each view by id in the source, casts it to the field's type and assigns it. reset
 * later clears the same six fields. The activity calls ButterKnife.inject right after
 * setContentView, so the fields are set before onCreate reads them.
 */
package com.evtalio.application.client.add;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;
import com.evtalio.application.view.PagerSlidingTabStrip;

public class AddCustomerGroupActivity$$ViewInjector<T extends AddCustomerGroupActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so injection stops instead of leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
    target.titlebarCenter = (TextView) finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
    view = (View) finder.findRequiredView(source, R.id.add_customer_viewpager, "field 'addViewpager'");
    target.addViewpager = (ViewPager) finder.castView(view, R.id.add_customer_viewpager, "field 'addViewpager'");
    view = (View) finder.findRequiredView(source, R.id.customer_header, "field 'customerHeader'");
    target.customerHeader = (LinearLayout) finder.castView(view, R.id.customer_header, "field 'customerHeader'");
    view = (View) finder.findRequiredView(source, R.id.customer_tabs, "field 'customerTabs'");
    target.customerTabs = (PagerSlidingTabStrip) finder.castView(view, R.id.customer_tabs, "field 'customerTabs'");
    view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    // The debouncing listener guards against rapid repeated taps, so a quick double tap does not
    // open the back confirmation twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    // Debouncing matters most on the save button, because each tap that passes validation in
    // onSaveClick starts a network request.
    view = (View) finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight' and method 'onSaveClick'");
    target.titlebarRight = (TextView) finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSaveClick();
        }
      });
  }

  /**
   * Only the six view fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.titlebarCenter = null;
    target.addViewpager = null;
    target.customerHeader = null;
    target.customerTabs = null;
    target.titlebarLeft = null;
    target.titlebarRight = null;
  }
}
