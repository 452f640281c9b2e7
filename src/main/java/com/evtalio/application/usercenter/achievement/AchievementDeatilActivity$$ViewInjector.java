/*
 * Binds the detail activity's twelve TextView fields to views found by id, and clears them again.
 * inject asks the Finder for each id as a required view, casts it to TextView and assigns it
 * straight to the target's field. Each call passes a field description that the Finder can use in
 * its failure message. reset sets the same twelve fields back to null, so the target stops holding
 * the views.
 */
package com.evtalio.application.usercenter.achievement;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class AchievementDeatilActivity$$ViewInjector<T extends com.evtalio.application.usercenter.achievement.AchievementDeatilActivity>
        implements ButterKnife.Injector<T> {

    /**
     * ButterKnife.inject(this) in the activity's onCreate runs after setContentView, so these ids
     * resolve in the inflated layout. Every field assigned here must be visible from this class,
     * because the assignments reach the target's fields directly.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.titlebarCenter = (android.widget.TextView)finder.castView(finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'"), R.id.titlebar_center, "field 'titlebarCenter'");
        target.titlebarRight = (android.widget.TextView)finder.castView(finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'"), R.id.titlebar_right, "field 'titlebarRight'");
        target.tvName = (android.widget.TextView)finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvBuyTime = (android.widget.TextView)finder.castView(finder.findRequiredView(source, R.id.tv_buy_time, "field 'tvBuyTime'"), R.id.tv_buy_time, "field 'tvBuyTime'");
        target.tvInvestPerson = (android.widget.TextView)finder.castView(finder.findRequiredView(source, R.id.tv_invest_person, "field 'tvInvestPerson'"), R.id.tv_invest_person, "field 'tvInvestPerson'");
        target.tvOrderNo = (android.widget.TextView)finder.castView(finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'"), R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvMoney = (android.widget.TextView)finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
        target.tvOrderStatus = (android.widget.TextView)finder.castView(finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'"), R.id.tv_order_status, "field 'tvOrderStatus'");
        target.tvPayStyle = (android.widget.TextView)finder.castView(finder.findRequiredView(source, R.id.tv_pay_style, "field 'tvPayStyle'"), R.id.tv_pay_style, "field 'tvPayStyle'");
        target.tvCardInfo = (android.widget.TextView)finder.castView(finder.findRequiredView(source, R.id.tv_card_info, "field 'tvCardInfo'"), R.id.tv_card_info, "field 'tvCardInfo'");
        target.tvPayTime = (android.widget.TextView)finder.castView(finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'"), R.id.tv_pay_time, "field 'tvPayTime'");
        // The id here is order_sell_name, which differs from the field name tv_order_sell_name.
        // Renaming either side means updating both the lookup and the description string.
        target.tv_order_sell_name = (android.widget.TextView)finder.castView(finder.findRequiredView(source, R.id.order_sell_name, "field 'tv_order_sell_name'"), R.id.order_sell_name, "field 'tv_order_sell_name'");
    }

    /**
     * Nulls the same fields that inject sets. A field added to one method needs a matching line in
     * the other.
     */
    public void reset(T target) {
        target.titlebarCenter = null;
        target.titlebarRight = null;
        target.tvName = null;
        target.tvBuyTime = null;
        target.tvInvestPerson = null;
        target.tvOrderNo = null;
        target.tvMoney = null;
        target.tvOrderStatus = null;
        target.tvPayStyle = null;
        target.tvCardInfo = null;
        target.tvPayTime = null;
        target.tv_order_sell_name = null;
    }
}
