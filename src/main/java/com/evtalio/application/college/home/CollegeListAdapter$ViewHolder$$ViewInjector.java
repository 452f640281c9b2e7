package com.evtalio.application.college.home;

import android.view.View;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class CollegeListAdapter$ViewHolder$$ViewInjector<T extends CollegeListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_college_image, "field 'sdvCollegeImage'");
    target.sdvCollegeImage = finder.castView(view, R.id.sdv_college_image, "field 'sdvCollegeImage'");
    view = finder.findRequiredView(source, R.id.tv_cate, "field 'tvCate'");
    target.tvCate = finder.castView(view, R.id.tv_cate, "field 'tvCate'");
    view = finder.findRequiredView(source, R.id.rl_college_item, "field 'rl_college_item'");
    target.rl_college_item = finder.castView(view, R.id.rl_college_item, "field 'rl_college_item'");
    view = finder.findRequiredView(source, R.id.tv_tittle, "field 'tvTittle'");
    target.tvTittle = finder.castView(view, R.id.tv_tittle, "field 'tvTittle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.v_devider, "field 'vDevider'");
    target.vDevider = finder.castView(view, R.id.v_devider, "field 'vDevider'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
  }

  @Override public void reset(T target) {
    target.sdvCollegeImage = null;
    target.tvCate = null;
    target.rl_college_item = null;
    target.tvTittle = null;
    target.tvContent = null;
    target.vDevider = null;
    target.llTitle = null;
  }
}
