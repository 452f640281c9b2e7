/*
 * Binds the customer screen's views and click handlers onto a CustomerManageFragment through
 * ButterKnife's Finder. inject looks up each view by resource id in the source, casts it to its
 * field's type and stores it. It then wraps the add-customer button and the search area in
 * debouncing click listeners that call the fragment's handlers. reset sets the seven view fields
 * back to null.
 */
package com.evtalio.application.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;
import com.evtalio.application.view.client.SideBar;

public class CustomerManageFragment$$ViewInjector<T extends CustomerManageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error ButterKnife raises when the id is not found
    // or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.lv_contacts, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.lv_contacts, "field 'listView'");
    view = finder.findRequiredView(source, R.id.suspend_layout, "field 'suspendLayout'");
    target.suspendLayout = (LinearLayout) finder.castView(view, R.id.suspend_layout, "field 'suspendLayout'");
    view = finder.findRequiredView(source, R.id.suspend, "field 'suspend'");
    target.suspend = (TextView) finder.castView(view, R.id.suspend, "field 'suspend'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = (TextView) finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.customer_layout, "field 'customerLayout'");
    target.customerLayout = (LinearLayout) finder.castView(view, R.id.customer_layout, "field 'customerLayout'");
    view = finder.findRequiredView(source, R.id.empty_customer_layout, "field 'emptyCustomerLayout'");
    target.emptyCustomerLayout = (LinearLayout) finder.castView(view, R.id.empty_customer_layout, "field 'emptyCustomerLayout'");
    view = finder.findRequiredView(source, R.id.add_customer_btn, "method 'onClick'");
    // DebouncingOnClickListener ignores a repeat click that arrives right after one it has just
    // handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search, "method 'onSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSearchClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.listView = null;
    target.suspendLayout = null;
    target.suspend = null;
    target.sideBar = null;
    target.dialog = null;
    target.customerLayout = null;
    target.emptyCustomerLayout = null;
  }
}
