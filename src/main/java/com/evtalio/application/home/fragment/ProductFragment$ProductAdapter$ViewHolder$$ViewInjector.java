/*
 * Binds the six views of one product list row onto a ViewHolder, and nulls them again. The adapter
 * calls inject only through the holder's constructor, which runs once per newly inflated row.
 * Recycled rows take the holder from the row's tag, so these lookups are not repeated for them.
 */
package com.evtalio.application.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class ProductFragment$ProductAdapter$ViewHolder$$ViewInjector<T extends com.evtalio.application.home.fragment.ProductFragment.ProductAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every id must exist in the row layout; a missing one makes findRequiredView fail with the
   * named field, and castView casts each view to the holder's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_item_product, "field 'rl_item_product'");
    target.rl_item_product = finder.castView(view, R.id.rl_item_product, "field 'rl_item_product'");
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'tvSaleName'");
    target.tvSaleName = finder.castView(view, R.id.tv_sale_name, "field 'tvSaleName'");
    view = finder.findRequiredView(source, R.id.tv_product_time, "field 'tvProductTime'");
    target.tvProductTime = finder.castView(view, R.id.tv_product_time, "field 'tvProductTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_name = finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
    view = finder.findRequiredView(source, R.id.iv_product_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_product_status, "field 'ivStatus'");
  }

  @Override public void reset(T target) {
    target.rl_item_product = null;
    target.tvSaleName = null;
    target.tvProductTime = null;
    target.tvMoney = null;
    target.tv_product_name = null;
    target.ivStatus = null;
  }
}
