/*
 * A ButterKnife injector for CollegeBaseInfoFragment: inject finds each of six views by id under
 * the source, casts it to its field's type and assigns it to the target; reset clears the same six
 * fields. The fragment calls ButterKnife.inject in onCreateView and ButterKnife.reset in
 * onDestroyView, which reach these two methods.
 */
package com.evtalio.application.college.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;

public class CollegeBaseInfoFragment$$ViewInjector<T extends CollegeBaseInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.tv_cate, "field 'tvCate'");
    target.tvCate = (TextView) finder.castView(view, R.id.tv_cate, "field 'tvCate'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_sv, "field 'scrollView'");
    target.scrollView = (LinearLayout) finder.castView(view, R.id.ll_sv, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.college_top_layout, "field 'collegeTopLayout'");
    target.collegeTopLayout = (LinearLayout) finder.castView(view, R.id.college_top_layout, "field 'collegeTopLayout'");
    view = finder.findRequiredView(source, R.id.tv_class_info, "field 'tvClassInfo'");
    target.tvClassInfo = (TextView) finder.castView(view, R.id.tv_class_info, "field 'tvClassInfo'");
    view = finder.findRequiredView(source, R.id.sdv_no_video_image, "field 'sdvNoVideoImage'");
    target.sdvNoVideoImage = (SimpleDraweeView) finder.castView(view, R.id.sdv_no_video_image, "field 'sdvNoVideoImage'");
  }

  /**
   * After reset, the fragment's view fields are null until the next inject.
   */
  @Override public void reset(T target) {
    target.tvCate = null;
    target.tvName = null;
    target.scrollView = null;
    target.collegeTopLayout = null;
    target.tvClassInfo = null;
    target.sdvNoVideoImage = null;
  }
}
