/*
 * Wires an OrderPayTypeActivity to its layout. inject looks up each view id in the source, casts
 * it to the field's type and stores it directly in the activity's fields, so those fields cannot
 * be private. findRequiredView fails with the quoted field description when an id is missing from
 * the layout. Only the title bar's right view gets a click handler, which forwards to
 * onCommitClick. reset clears every injected field so the views are no longer referenced after
 * teardown.
 */
package com.evtalio.application.product.subscribe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class OrderPayTypeActivity$$ViewInjector<T extends OrderPayTypeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
    target.titlebarCenter = finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight' and method 'onCommitClick'");
    target.titlebarRight = finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
    // The debouncing listener drops rapid repeated taps, so one burst of clicks triggers a single
    // commit.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onCommitClick();
        }
      });
    view = finder.findRequiredView(source, R.id.buy_type_pos, "field 'buyTypePos'");
    target.buyTypePos = finder.castView(view, R.id.buy_type_pos, "field 'buyTypePos'");
    view = finder.findRequiredView(source, R.id.buy_type_offline, "field 'buyTypeOffline'");
    target.buyTypeOffline = finder.castView(view, R.id.buy_type_offline, "field 'buyTypeOffline'");
    view = finder.findRequiredView(source, R.id.buy_type_pos_only, "field 'buyTypePosOnly'");
    target.buyTypePosOnly = finder.castView(view, R.id.buy_type_pos_only, "field 'buyTypePosOnly'");
    view = finder.findRequiredView(source, R.id.buy_type_offline_only, "field 'buyTypeOfflineOnly'");
    target.buyTypeOfflineOnly = finder.castView(view, R.id.buy_type_offline_only, "field 'buyTypeOfflineOnly'");
    view = finder.findRequiredView(source, R.id.rg_payment_only_pos, "field 'rgPaymentOnlyPos'");
    target.rgPaymentOnlyPos = finder.castView(view, R.id.rg_payment_only_pos, "field 'rgPaymentOnlyPos'");
    view = finder.findRequiredView(source, R.id.rg_payment_only_offline, "field 'rgPaymentOnlyOffline'");
    target.rgPaymentOnlyOffline = finder.castView(view, R.id.rg_payment_only_offline, "field 'rgPaymentOnlyOffline'");
    view = finder.findRequiredView(source, R.id.rg_payment, "field 'rgPayType'");
    target.rgPayType = finder.castView(view, R.id.rg_payment, "field 'rgPayType'");
  }
  /**
   * Nulls the same nine fields that inject sets.
   */
  @Override public void reset(T target) {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.buyTypePos = null;
    target.buyTypeOffline = null;
    target.buyTypePosOnly = null;
    target.buyTypeOfflineOnly = null;
    target.rgPaymentOnlyPos = null;
    target.rgPaymentOnlyOffline = null;
    target.rgPayType = null;
  }
}
