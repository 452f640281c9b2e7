/*
 * Binds the payment success screen's views to PayOrderSuccessActivity fields through ButterKnife's
 * Finder. It also wires the success button to the activity's onClick through a debouncing
 * listener. reset nulls the six view fields again.
 */
package com.evtalio.application.product.subscribe;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class PayOrderSuccessActivity$$ViewInjector<T extends com.evtalio.application.product.subscribe.PayOrderSuccessActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView looks the id up in source and throws with the quoted description if it
   * is absent. castView then converts the view to the field's declared type, TextView for every
   * field here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
    target.titlebarCenter = finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
    view = finder.findRequiredView(source, R.id.success_type, "field 'successType'");
    target.successType = finder.castView(view, R.id.success_type, "field 'successType'");
    view = finder.findRequiredView(source, R.id.success_order_id, "field 'successOrderId'");
    target.successOrderId = finder.castView(view, R.id.success_order_id, "field 'successOrderId'");
    view = finder.findRequiredView(source, R.id.success_product, "field 'successProduct'");
    target.successProduct = finder.castView(view, R.id.success_product, "field 'successProduct'");
    view = finder.findRequiredView(source, R.id.success_user, "field 'successUser'");
    target.successUser = finder.castView(view, R.id.success_user, "field 'successUser'");
    view = finder.findRequiredView(source, R.id.success_money, "field 'successMoney'");
    target.successMoney = finder.castView(view, R.id.success_money, "field 'successMoney'");
    // The button is looked up but not stored, since the activity has no field for it; only its
    // click is bound.
    view = finder.findRequiredView(source, R.id.success_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener collapses rapid repeat taps, so a double tap reaches onClick
        // once.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Clears only the field references; the click listener stays attached to the button view.
   */
  @Override public void reset(T target) {
    target.titlebarCenter = null;
    target.successType = null;
    target.successOrderId = null;
    target.successProduct = null;
    target.successUser = null;
    target.successMoney = null;
  }
}
