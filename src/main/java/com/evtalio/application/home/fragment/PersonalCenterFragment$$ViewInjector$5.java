/*
 * Debounced click listener that the injector sets on the ll_my_achievement view; each click its
 * ButterKnife base class lets through goes to the fragment's shared onClick, which branches on
 * view id.
 */
package com.evtalio.application.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalCenterFragment$$ViewInjector$5 extends DebouncingOnClickListener {
  final PersonalCenterFragment$$ViewInjector injector;
  final  com.evtalio.application.home.fragment.PersonalCenterFragment fragment;

  PersonalCenterFragment$$ViewInjector$5(PersonalCenterFragment$$ViewInjector injector, PersonalCenterFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  public void doClick(View view) {
    fragment.onClick(view);
  }
}
