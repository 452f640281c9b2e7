/*
 * Fills a row ViewHolder from its row view: R.id.title goes to tvTitle, R.id.value to tvValue and
 * R.id.ll_item_pro_base_info to ll_item, each through findRequiredView, so a missing id fails at
 * once. The ViewHolder constructor starts this through ButterKnife.inject, and reset clears all
 * three fields.
 */
package com.evtalio.application.product.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class ProductBaseInfoFragment$MyTableAdapter$ViewHolder$$ViewInjector<T extends ProductBaseInfoFragment.MyTableAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.value, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.ll_item_pro_base_info, "field 'll_item'");
    target.ll_item = finder.castView(view, R.id.ll_item_pro_base_info, "field 'll_item'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvValue = null;
    target.ll_item = null;
  }
}
