/*
 * Click listener bound to the back layout; its debouncing base class passes each accepted click to
 * doClick, which calls the target activity's onBackClick.
 */
package com.evtalio.application.college.list;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LessonListActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final LessonListActivity$$ViewInjector injector;
  final LessonListActivity target;

  LessonListActivity$$ViewInjector$1(LessonListActivity$$ViewInjector injector, LessonListActivity target) {
    this.injector = injector;
    this.target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    this.target.onBackClick();
  }
}
