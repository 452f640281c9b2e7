/*
 * Binds LessonListActivity's annotated view fields and its back-button click for
 * ButterKnife.inject. inject looks up each id through the Finder, casts the view to the field's
 * type and assigns it; findRequiredView throws if an id is absent, naming the quoted field in its
 * message. reset nulls the same six fields, so it undoes the field binding but leaves the click
 * listener on the back view.
 */
package com.evtalio.application.college.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;
import com.evtalio.application.college.info.ClassInfoView;
import com.evtalio.application.view.UpToRefreshView;
import com.evtalio.application.view.swipe.SwipeMenuListView;

public class LessonListActivity$$ViewInjector<T extends LessonListActivity>
  implements ButterKnife.Injector<T>
{

  /**
   * Must run after the layout is set, since every lookup searches the source's inflated views; the
   * last step attaches the debounced back listener.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.titlebarCenter = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'"), R.id.titlebar_center, "field 'titlebarCenter'"));
    target.titlebarRight = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'"), R.id.titlebar_right, "field 'titlebarRight'"));
    target.lvLesson = ((SwipeMenuListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_lesson, "field 'lvLesson'"), R.id.lv_lesson, "field 'lvLesson'"));
    target.upToRefreshView = ((UpToRefreshView)finder.castView((View)finder.findRequiredView(source, R.id.pull_to_refresh, "field 'upToRefreshView'"), R.id.pull_to_refresh, "field 'upToRefreshView'"));
    target.classInfoView = ((ClassInfoView)finder.castView((View)finder.findRequiredView(source, R.id.class_info, "field 'classInfoView'"), R.id.class_info, "field 'classInfoView'"));
    target.emptyLessonLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.empty_lesson_layout, "field 'emptyLessonLayout'"), R.id.empty_lesson_layout, "field 'emptyLessonLayout'"));
    ((View)finder.findRequiredView(source, R.id.title_back_layout, "method 'onBackClick'")).setOnClickListener(new LessonListActivity$$ViewInjector$1(this, target));
  }

  /**
   * Clears only the fields that inject set; the views themselves are not touched.
   */
  @Override
  public void reset(T target)
  {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.lvLesson = null;
    target.upToRefreshView = null;
    target.classInfoView = null;
    target.emptyLessonLayout = null;
  }
}
