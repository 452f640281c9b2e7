/*
 * Click listener that the view injector attaches to the titlebar_left view. Its debouncing base
 * filters rapid repeat taps, and doClick forwards each accepted click to the target activity's
 * onBackClick.
 */
package com.evtalio.application.client.check;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckCustomerGroupActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final CheckCustomerGroupActivity$$ViewInjector injector;
  final CheckCustomerGroupActivity target;

CheckCustomerGroupActivity$$ViewInjector$2(CheckCustomerGroupActivity$$ViewInjector viewInjector, CheckCustomerGroupActivity activity) {
   injector = viewInjector;
  target = activity;
}

  public void doClick(View clickedView)
  {
    this.target.onBackClick();
	  }
}
