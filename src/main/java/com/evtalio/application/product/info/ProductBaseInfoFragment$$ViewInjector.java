/*
 * On inject, looks up R.id.lv in the source view and stores it in the fragment's listView field;
 * reset sets that field back to null. findRequiredView fails instead of leaving listView null.
 */
package com.evtalio.application.product.info;

import android.view.View;

import butterknife.ButterKnife;

import com.evtalio.application.R;
import com.evtalio.application.view.swipe.SwipeMenuListView;

public class ProductBaseInfoFragment$$ViewInjector<T extends ProductBaseInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
