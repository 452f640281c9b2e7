/*
 * Binds the five views of the product screen onto the fragment's fields by resource id, and nulls
 * them again. The fragment calls inject while building its view and reset in onDestroyView. It
 * treats a null pullToRefreshView as a sign that reset has already run.
 */
package com.evtalio.application.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class ProductFragment$$ViewInjector<T extends com.evtalio.application.home.fragment.ProductFragment> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up as required, so a view missing from the layout fails here with the quoted
   * field name in the message; castView then casts it to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefreshView'");
    target.pullToRefreshView = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefreshView'");
    view = finder.findRequiredView(source, R.id.product_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.product_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.product_layout, "field 'productLayout'");
    target.productLayout = finder.castView(view, R.id.product_layout, "field 'productLayout'");
    view = finder.findRequiredView(source, R.id.empty_product_layout, "field 'emptyProductLayout'");
    target.emptyProductLayout = finder.castView(view, R.id.empty_product_layout, "field 'emptyProductLayout'");
  }

  @Override public void reset(T target) {
    target.pullToRefreshView = null;
    target.mListView = null;
    target.convenientBanner = null;
    target.productLayout = null;
    target.emptyProductLayout = null;
  }
}
