package com.evtalio.application.client.assetmanuldetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class CheckAssetManulDetailActivity$$ViewInjector<T extends CheckAssetManulDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
    target.titlebarCenter = finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight' and method 'onClick'");
    target.titlebarRight = finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.manul_product_name, "field 'manulProductName'");
    target.manulProductName = finder.castView(view, R.id.manul_product_name, "field 'manulProductName'");
    view = finder.findRequiredView(source, R.id.manul_invest_money, "field 'manulInvestMoney'");
    target.manulInvestMoney = finder.castView(view, R.id.manul_invest_money, "field 'manulInvestMoney'");
    view = finder.findRequiredView(source, R.id.manul_fund_deadline, "field 'manulFundDeadline'");
    target.manulFundDeadline = finder.castView(view, R.id.manul_fund_deadline, "field 'manulFundDeadline'");
    view = finder.findRequiredView(source, R.id.manul_product_type, "field 'manulProductType'");
    target.manulProductType = finder.castView(view, R.id.manul_product_type, "field 'manulProductType'");
    view = finder.findRequiredView(source, R.id.manul_buy_time, "field 'manulBuyTime'");
    target.manulBuyTime = finder.castView(view, R.id.manul_buy_time, "field 'manulBuyTime'");
    view = finder.findRequiredView(source, R.id.manul_delete, "field 'manulDelete' and method 'onClick'");
    target.manulDelete = finder.castView(view, R.id.manul_delete, "field 'manulDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.manulProductName = null;
    target.manulInvestMoney = null;
    target.manulFundDeadline = null;
    target.manulProductType = null;
    target.manulBuyTime = null;
    target.manulDelete = null;
  }
}
