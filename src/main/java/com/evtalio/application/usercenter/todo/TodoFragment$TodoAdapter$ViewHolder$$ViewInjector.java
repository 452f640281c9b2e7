package com.evtalio.application.usercenter.todo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;

/**
 * Finds views for {@link com.evtalio.application.usercenter.todo.TodoFragment.TodoAdapter.ViewHolder}.
 */
public class TodoFragment$TodoAdapter$ViewHolder$$ViewInjector<T extends com.evtalio.application.usercenter.todo.TodoFragment.TodoAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Rows are inflated from item_to_do, so every id here must exist in that layout; a missing one
   * makes findRequiredView throw, naming the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_todo_cate, "field 'tvCate'");
    target.tvCate = finder.castView(view, R.id.tv_todo_cate, "field 'tvCate'");
    // castView casts to the field's declared ImageView type, so the element with this id must be
    // an ImageView or binding fails.
    view = finder.findRequiredView(source, R.id.tv_todo_doing_cate, "field 'ivDoingCate'");
    target.ivDoingCate = finder.castView(view, R.id.tv_todo_doing_cate, "field 'ivDoingCate'");
    view = finder.findRequiredView(source, R.id.tv_todo_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_todo_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_todo_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_todo_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_todo_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_todo_content, "field 'tvContent'");
  }

  @Override public void reset(T target) {
    target.tvCate = null;
    target.ivDoingCate = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
