/*
 * Binds the asset detail screen's seven views to the activity's fields. Each id is looked up in
 * the source, and a missing view fails with the quoted field name. Each view is then cast to its
 * field's type. reset sets the same seven fields back to null, so the activity stops holding the
 * views.
 */
package com.evtalio.application.client.assetdetail;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class AssertDetailActivity$$ViewInjector<T extends AssertDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when this id is absent from the source.
    view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
    target.titlebarCenter = finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'");
    target.titlebarRight = finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
    view = finder.findRequiredView(source, R.id.tv_asset_detail_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_asset_detail_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_asset_detail_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_asset_detail_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_asset_detail_investor, "field 'tvInvestor'");
    target.tvInvestor = finder.castView(view, R.id.tv_asset_detail_investor, "field 'tvInvestor'");
    view = finder.findRequiredView(source, R.id.tv_asset_detail_card_info, "field 'tvCardInfo'");
    target.tvCardInfo = finder.castView(view, R.id.tv_asset_detail_card_info, "field 'tvCardInfo'");
    view = finder.findRequiredView(source, R.id.lv_asset_detial_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_asset_detial_order, "field 'lvOrder'");
  }

  /**
   * Must clear every field that inject sets; a field added to one method needs adding to the
   * other.
   */
  @Override public void reset(T target) {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.tvName = null;
    target.tvTotal = null;
    target.tvInvestor = null;
    target.tvCardInfo = null;
    target.lvOrder = null;
  }
}
