package com.evtalio.application.client.assetmanuldetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class AddAssetManulDetailActivity$$ViewInjector<T extends AddAssetManulDetailActivity> implements ButterKnife.Injector<T> {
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
    view = finder.findRequiredView(source, R.id.manul_add_product_name, "field 'et_productName'");
    target.et_productName = finder.castView(view, R.id.manul_add_product_name, "field 'et_productName'");
    view = finder.findRequiredView(source, R.id.manul_add_invest_money, "field 'et_investMoney'");
    target.et_investMoney = finder.castView(view, R.id.manul_add_invest_money, "field 'et_investMoney'");
    view = finder.findRequiredView(source, R.id.manul_add_fund_deadline, "field 'et_fundDeadline'");
    target.et_fundDeadline = finder.castView(view, R.id.manul_add_fund_deadline, "field 'et_fundDeadline'");
    view = finder.findRequiredView(source, R.id.manul_add_product_type, "field 'tv_productType' and method 'onClick'");
    target.tv_productType = finder.castView(view, R.id.manul_add_product_type, "field 'tv_productType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.manul_add_buy_time, "field 'tv_buyTime' and method 'onClick'");
    target.tv_buyTime = finder.castView(view, R.id.manul_add_buy_time, "field 'tv_buyTime'");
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
    target.et_productName = null;
    target.et_investMoney = null;
    target.et_fundDeadline = null;
    target.tv_productType = null;
    target.tv_buyTime = null;
  }
}
