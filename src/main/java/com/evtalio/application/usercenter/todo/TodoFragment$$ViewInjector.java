package com.evtalio.application.usercenter.todo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evtalio.application.R;
import com.evtalio.application.view.UpToRefreshView;
import com.evtalio.application.view.swipe.SwipeMenuListView;

/**
 * Finds views for {@link com.evtalio.application.usercenter.todo.TodoFragment}.
 */
public class TodoFragment$$ViewInjector<T extends com.evtalio.application.usercenter.todo.TodoFragment> implements ButterKnife.Injector<T> {

  /**
   * Each lookup uses findRequiredView, which throws with the quoted field name in its message if
   * the id is absent from fragment_to_do.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_to_do, "field 'lvTodo'");
    target.lvTodo = finder.castView(view, R.id.lv_to_do, "field 'lvTodo'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
    view = finder.findRequiredView(source, R.id.empty_todo_layout, "field 'emptyTodoLayout'");
    target.emptyTodoLayout = finder.castView(view, R.id.empty_todo_layout, "field 'emptyTodoLayout'");
  }

  @Override public void reset(T target) {
    target.lvTodo = null;
    target.pullToRefresh = null;
    target.emptyTodoLayout = null;
  }
}
