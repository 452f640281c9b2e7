/*
 * Binds DetailsSummaryFragment's view fields to views in its inflated layout and later clears
 * them. inject looks up each id with findRequiredView, passing a field description for the error
 * message, and castView then assigns the result to the matching field. reset sets the same eleven
 * fields back to null. The fragment calls ButterKnife.inject in onCreateView and ButterKnife.reset
 * in onDestroyView, and these reach the methods here.
 */
package com.evtalio.application.client.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class DetailsSummaryFragment$$ViewInjector<T extends com.evtalio.application.client.info.DetailsSummaryFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the inflated root view that the fragment passes in, and view is reused for every
   * lookup. Adding a bound field means adding both a lookup here and a null assignment in reset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing from the layout,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.invest_total, "field 'investTotal'");
    // castView casts the found view to the field's declared type; if the layout holds a different
    // widget type, it fails with the same description.
    target.investTotal = finder.castView(view, R.id.invest_total, "field 'investTotal'");
    view = finder.findRequiredView(source, R.id.invest_buy_money, "field 'investBuyMoney'");
    target.investBuyMoney = finder.castView(view, R.id.invest_buy_money, "field 'investBuyMoney'");
    view = finder.findRequiredView(source, R.id.invest_buy_times, "field 'investBuyTimes'");
    target.investBuyTimes = finder.castView(view, R.id.invest_buy_times, "field 'investBuyTimes'");
    view = finder.findRequiredView(source, R.id.customer_type, "field 'customerType'");
    target.customerType = finder.castView(view, R.id.customer_type, "field 'customerType'");
    view = finder.findRequiredView(source, R.id.customer_communication, "field 'customerCommunication'");
    target.customerCommunication = finder.castView(view, R.id.customer_communication, "field 'customerCommunication'");
    view = finder.findRequiredView(source, R.id.customer_action, "field 'customerAction'");
    target.customerAction = finder.castView(view, R.id.customer_action, "field 'customerAction'");
    view = finder.findRequiredView(source, R.id.customer_update_time, "field 'customerUpdateTime'");
    target.customerUpdateTime = finder.castView(view, R.id.customer_update_time, "field 'customerUpdateTime'");
    view = finder.findRequiredView(source, R.id.ll_listview, "field 'llListView'");
    target.llListView = finder.castView(view, R.id.ll_listview, "field 'llListView'");
    view = finder.findRequiredView(source, R.id.invest_total_unit, "field 'investTotalUnit'");
    target.investTotalUnit = finder.castView(view, R.id.invest_total_unit, "field 'investTotalUnit'");
    view = finder.findRequiredView(source, R.id.schedule_layout, "field 'scheduleLayout'");
    target.scheduleLayout = finder.castView(view, R.id.schedule_layout, "field 'scheduleLayout'");
    view = finder.findRequiredView(source, R.id.schedule_top_divide, "field 'scheduleTopDivide'");
    target.scheduleTopDivide = finder.castView(view, R.id.schedule_top_divide, "field 'scheduleTopDivide'");
  }

  /**
   * Nulls every bound field, so after onDestroyView the fragment holds no views, and showDetails
   * can detect this through a null investTotal.
   */
  @Override public void reset(T target) {
    target.investTotal = null;
    target.investBuyMoney = null;
    target.investBuyTimes = null;
    target.customerType = null;
    target.customerCommunication = null;
    target.customerAction = null;
    target.customerUpdateTime = null;
    target.llListView = null;
    target.investTotalUnit = null;
    target.scheduleLayout = null;
    target.scheduleTopDivide = null;
  }
}
