package com.evtalio.application.usercenter.todo;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;
import com.evtalio.application.view.PagerSlidingTabStrip;

/**
 * Finds views for {@link com.evtalio.application.usercenter.todo.UserTodoActivity}.
 */
public class UserTodoActivity$$ViewInjector<T extends com.evtalio.application.usercenter.todo.UserTodoActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
    target.titlebarCenter = finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'");
    target.titlebarRight = finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // titleView is assigned without castView because its field is a plain View, so an element of
    // any type with this id is accepted.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.user_todo_tabs, "field 'userTodoTabs'");
    target.userTodoTabs = finder.castView(view, R.id.user_todo_tabs, "field 'userTodoTabs'");
  }

  /**
   * After reset, any use of these fields sees null until inject runs again.
   */
  @Override public void reset(T target) {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.viewPager = null;
    target.titleView = null;
    target.userTodoTabs = null;
  }
}
