/*
 * Binds the edit screen's views to the activity. inject looks up each view by id in the given
 * source and casts it into the matching field. It gives the title-bar save button, the product
 * type field and the buy time field a click listener that forwards to the activity's onClick, and
 * reset clears every bound field. inject must run before any of those fields are read, which the
 * activity does right after setContentView.
 */
package com.evtalio.application.client.assetmanuldetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class EditAssetManulDetailActivity$$ViewInjector<T extends EditAssetManulDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every id
    // below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
    target.titlebarCenter = finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight' and method 'onClick'");
    target.titlebarRight = finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
    // The debouncing listener ignores a second click that arrives in the same frame as the first,
    // which damps accidental double taps on save.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.manul_product_name, "field 'manulProductName'");
    target.manulProductName = finder.castView(view, R.id.manul_product_name, "field 'manulProductName'");
    view = finder.findRequiredView(source, R.id.manul_invest_money, "field 'manulInvestMoney'");
    target.manulInvestMoney = finder.castView(view, R.id.manul_invest_money, "field 'manulInvestMoney'");
    view = finder.findRequiredView(source, R.id.manul_fund_deadline, "field 'manulFundDeadline'");
    target.manulFundDeadline = finder.castView(view, R.id.manul_fund_deadline, "field 'manulFundDeadline'");
    view = finder.findRequiredView(source, R.id.manul_product_type, "field 'manulProductType' and method 'onClick'");
    target.manulProductType = finder.castView(view, R.id.manul_product_type, "field 'manulProductType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.manul_buy_time, "field 'manulBuyTime' and method 'onClick'");
    target.manulBuyTime = finder.castView(view, R.id.manul_buy_time, "field 'manulBuyTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Nulls each field set in inject so the activity holds no view references after it is released.
   */
  @Override public void reset(T target) {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.manulProductName = null;
    target.manulInvestMoney = null;
    target.manulFundDeadline = null;
    target.manulProductType = null;
    target.manulBuyTime = null;
  }
}
