/*
 * Binds the six widgets of a property row onto a PropertyListAdapter.ViewHolder. inject finds each
 * view by id inside source and casts it to the field's type. reset sets the same six fields to
 * null so the holder no longer references the row's views.
 */
package com.evtalio.application.view.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class PropertyListAdapter$ViewHolder$$ViewInjector<T extends PropertyListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each field takes two steps: findRequiredView requires the id to be present and uses the
        // field description to name it in the lookup error, then castView narrows the view to the
        // field's declared widget type.
        view = (View) finder.findRequiredView(source, R.id.product_name, "field 'productName'");
        target.productName = (TextView) finder.castView(view, R.id.product_name, "field 'productName'");
        view = (View) finder.findRequiredView(source, R.id.sale_name, "field 'saleName'");
        target.saleName = (TextView) finder.castView(view, R.id.sale_name, "field 'saleName'");
        view = (View) finder.findRequiredView(source, R.id.fund_buy_times, "field 'fundBuyTimes'");
        target.fundBuyTimes = (TextView) finder.castView(view, R.id.fund_buy_times, "field 'fundBuyTimes'");
        view = (View) finder.findRequiredView(source, R.id.fund_buy_money, "field 'fundBuyMoney'");
        target.fundBuyMoney = (TextView) finder.castView(view, R.id.fund_buy_money, "field 'fundBuyMoney'");
        // ivPayStatus is the only ImageView; the other five fields are TextViews.
        view = (View) finder.findRequiredView(source, R.id.iv_pay_status, "field 'ivPayStatus'");
        target.ivPayStatus = (ImageView) finder.castView(view, R.id.iv_pay_status, "field 'ivPayStatus'");
        view = (View) finder.findRequiredView(source, R.id.fund_buy_money_unit, "field 'fundBuyMoneyUnit'");
        target.fundBuyMoneyUnit = (TextView) finder.castView(view, R.id.fund_buy_money_unit, "field 'fundBuyMoneyUnit'");
    }

    @Override
    public void reset(T target) {
        target.productName = null;
        target.saleName = null;
        target.fundBuyTimes = null;
        target.fundBuyMoney = null;
        target.ivPayStatus = null;
        target.fundBuyMoneyUnit = null;
    }
}
