/*
 * Click listener that the view injector attaches to the titlebar_right view. Its debouncing base
 * filters rapid repeat taps, and doClick forwards each accepted click to the target activity's
 * onEditClick.
 */
package com.evtalio.application.client.check;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckCustomerGroupActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final CheckCustomerGroupActivity$$ViewInjector injector;
  final CheckCustomerGroupActivity target;

CheckCustomerGroupActivity$$ViewInjector$1(CheckCustomerGroupActivity$$ViewInjector viewInjector, CheckCustomerGroupActivity activity) {
   injector = viewInjector;
  target = activity;
}

  public void doClick(View clickedView)
  {
    this.target.onEditClick();
	  }
}
