/*
 * Binds the eight views of one achievement list row to a ViewHolder, and clears them again. The
 * ViewHolder constructor triggers inject through ButterKnife.inject(this, view), with the inflated
 * row as the source. Each id must exist in the row layout, because findRequiredView throws and
 * names the missing field. reset nulls the same eight fields.
 */
package com.evtalio.application.usercenter.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class UserAchievementActivity$AchievementAdapter$ViewHolder$$ViewInjector<T extends com.evtalio.application.usercenter.achievement.UserAchievementActivity.AchievementAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_item_achievement, "field 'll_item_achievement'");
    target.ll_item_achievement = (LinearLayout) finder.castView(view, R.id.ll_item_achievement, "field 'll_item_achievement'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // The view with id tv_money_wan goes into tvWan, which holds the unit text that getView sets
    // to either the wan or the yuan string.
    view = finder.findRequiredView(source, R.id.tv_money_wan, "field 'tvWan'");
    target.tvWan = (TextView) finder.castView(view, R.id.tv_money_wan, "field 'tvWan'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = (TextView) finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer'");
    target.tvCustomer = (TextView) finder.castView(view, R.id.tv_customer, "field 'tvCustomer'");
    view = finder.findRequiredView(source, R.id.iv_pay_status, "field 'ivPayStatus'");
    target.ivPayStatus = (ImageView) finder.castView(view, R.id.iv_pay_status, "field 'ivPayStatus'");
  }

  /**
   * This clears exactly the fields that inject sets, so the holder keeps no reference to the row's
   * views.
   */
  @Override public void reset(T target) {
    target.ll_item_achievement = null;
    target.tvMoney = null;
    target.tvWan = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvProductName = null;
    target.tvCustomer = null;
    target.ivPayStatus = null;
  }
}
