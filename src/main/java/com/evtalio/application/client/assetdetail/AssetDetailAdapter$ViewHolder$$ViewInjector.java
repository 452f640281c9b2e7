/*
 * Binds the eight views of one order row to a ViewHolder. Each id is looked up in the source row
 * view, and a missing view fails with the quoted field name. Each view is then cast to its field's
 * type, two of them ImageView. reset clears the same eight fields to null.
 */
package com.evtalio.application.client.assetdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class AssetDetailAdapter$ViewHolder$$ViewInjector<T extends AssetDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Called through the ViewHolder constructor with the newly inflated row as source, so each row
   * is bound once and then reused through the view tag.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_pay_style, "field 'tvPayStyle'");
    target.tvPayStyle = finder.castView(view, R.id.tv_pay_style, "field 'tvPayStyle'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.iv_has_pay, "field 'ivHasPay'");
    target.ivHasPay = finder.castView(view, R.id.iv_has_pay, "field 'ivHasPay'");
    view = finder.findRequiredView(source, R.id.iv_pay_status, "field 'ivPayStatus'");
    target.ivPayStatus = finder.castView(view, R.id.iv_pay_status, "field 'ivPayStatus'");
  }

  /**
   * Must null every field that inject sets, so the holder stops referencing the row's views.
   */
  @Override public void reset(T target) {
    target.tvOrderId = null;
    target.tvOrderNo = null;
    target.tvMoney = null;
    target.tvOrderStatus = null;
    target.tvPayStyle = null;
    target.tvPayTime = null;
    target.ivHasPay = null;
    target.ivPayStatus = null;
  }
}
