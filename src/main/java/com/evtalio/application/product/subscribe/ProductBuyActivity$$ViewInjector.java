/*
 * Binds the views of ProductBuyActivity's layout to the activity's fields, wires its click
 * handlers, and later clears those fields. inject looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's declared type and stores it on the target. For
 * the confirm button and four payment radio buttons it also installs a DebouncingOnClickListener
 * that forwards the tap to the activity. reset nulls every field that inject assigned.
 * ButterKnife.inject(this) in the activity's onCreate drives inject, so it has to run after
 * setContentView, once the views exist.
 */
package com.evtalio.application.product.subscribe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

/**
 * The type parameter lets the injector serve ProductBuyActivity or any subclass of it. Fields are
 * assigned directly on the target, so they cannot be private in the activity.
 */
public class ProductBuyActivity$$ViewInjector<T extends ProductBuyActivity>
        implements ButterKnife.Injector<T> {

    /**
     * Every lookup here is required. If an id is missing from source, findRequiredView fails with
     * the quoted description in its message rather than leaving the field null. castView reports a
     * view of the wrong class in the same way. No binding reads another, so the order of the
     * assignments does not affect the result.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.titlebarCenter = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.titlebar_center,
                        "field 'titlebarCenter'"), R.id.titlebar_center,
                "field 'titlebarCenter'");
        target.titlebarRight = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.titlebar_right,
                        "field 'titlebarRight'"), R.id.titlebar_right,
                "field 'titlebarRight'");
        target.scrollLayout = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_scroll_number,
                        "field 'scrollLayout'"), R.id.ll_scroll_number,
                "field 'scrollLayout'");
        // An id that carries both a field and a click handler is looked up once into the shared
        // local view. That view is reused for the cast and for the listener. The description names
        // both bindings, so a missing view says which ones failed.
        View view = (View) finder.findRequiredView(source,
                R.id.buy_product_confirm,
                "field 'tvProductConfirm' and method 'onConfirmClick'");
        target.tvProductConfirm = (TextView) finder.castView(view,
                R.id.buy_product_confirm, "field 'tvProductConfirm'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // doClick is where the debouncing base class hands over a tap after filtering out one
            // that arrives while a previous tap is still being debounced.
            @Override
            public void doClick(View clicked) {
                // The confirm handler takes no argument, matching onConfirmClick's empty parameter
                // list.
                target.onConfirmClick();
            }
        });
        target.buyFundName = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.buy_fund_name, "field 'buyFundName'"),
                R.id.buy_fund_name, "field 'buyFundName'");
        target.buySurplusPart = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.buy_surplus_part, "field 'buySurplusPart'"),
                R.id.buy_surplus_part, "field 'buySurplusPart'");
        target.buyTotalPart = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.buy_total_part, "field 'buyTotalPart'"),
                R.id.buy_total_part, "field 'buyTotalPart'");
        target.buySubscribeCost = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.buy_subscribe_cost, "field 'buySubscribeCost'"),
                R.id.buy_subscribe_cost, "field 'buySubscribeCost'");
        target.buyManagerCost = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.buy_manager_cost, "field 'buyManagerCost'"),
                R.id.buy_manager_cost, "field 'buyManagerCost'");
        target.buyRedeemCost = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.buy_redeem_cost, "field 'buyRedeemCost'"),
                R.id.buy_redeem_cost, "field 'buyRedeemCost'");
        target.buyInvestPerson = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.buy_invest_person, "field 'buyInvestPerson'"),
                R.id.buy_invest_person, "field 'buyInvestPerson'");
        target.buyInvestCard = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.buy_invest_card, "field 'buyInvestCard'"),
                R.id.buy_invest_card, "field 'buyInvestCard'");
        target.buyInvestMin = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.buy_invest_min, "field 'buyInvestMin'"),
                R.id.buy_invest_min, "field 'buyInvestMin'");
        target.buyIncreaseInvest = (TextView) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.buy_increase_invest, "field 'buyIncreaseInvest'"),
                R.id.buy_increase_invest, "field 'buyIncreaseInvest'");
        target.buyAttention = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.buy_attention, "field 'buyAttention'"),
                R.id.buy_attention, "field 'buyAttention'");
        target.buySurplusPartUnit = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.buy_surplus_part_unit,
                        "field 'buySurplusPartUnit'"), R.id.buy_surplus_part_unit,
                "field 'buySurplusPartUnit'");
        target.buyTotalPartUnit = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.buy_total_part_unit, "field 'buyTotalPartUnit'"),
                R.id.buy_total_part_unit, "field 'buyTotalPartUnit'");
        // The two-choice payment buttons share onClick(View). That handler tells them apart by
        // view id, so the clicked view must be passed through.
        view = (View) finder.findRequiredView(source, R.id.buy_type_pos,
                "field 'buyTypePos' and method 'onClick'");
        target.buyTypePos = (RadioButton) finder.castView(view, R.id.buy_type_pos,
                "field 'buyTypePos'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source,
                R.id.buy_type_offline,
                "field 'buyTypeOffline' and method 'onClick'");
        target.buyTypeOffline = (RadioButton) finder.castView(view,
                R.id.buy_type_offline, "field 'buyTypeOffline'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The single-option buttons are bound as fields only, with no click listener. The activity
        // checks them itself when only one payment method is offered.
        target.buyTypePosOnly = (RadioButton) finder.castView((View) finder.findRequiredView(
                source, R.id.buy_type_pos_only, "field 'buyTypePosOnly'"),
                R.id.buy_type_pos_only, "field 'buyTypePosOnly'");
        target.buyTypeOfflineOnly = (RadioButton) finder.castView((View) finder.findRequiredView(
                source, R.id.buy_type_offline_only, "field 'buyTypeOfflineOnly'"),
                R.id.buy_type_offline_only, "field 'buyTypeOfflineOnly'");
        // The other-fee pair is wired the same way as the product-fee pair above, with both
        // buttons calling the same onClick.
        view = (View) finder.findRequiredView(source,
                R.id.buy_type_pos_other,
                "field 'buyTypePosOther' and method 'onClick'");
        target.buyTypePosOther = (RadioButton) finder.castView(view,
                R.id.buy_type_pos_other, "field 'buyTypePosOther'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source,
                R.id.buy_type_offline_other,
                "field 'buyTypeOfflineOther' and method 'onClick'");
        target.buyTypeOfflineOther = (RadioButton) finder.castView(view,
                R.id.buy_type_offline_other, "field 'buyTypeOfflineOther'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.buyTypePosOnlyOther = (RadioButton) finder.castView((View) finder.findRequiredView(
                source, R.id.buy_type_pos_only_other, "field 'buyTypePosOnlyOther'"),
                R.id.buy_type_pos_only_other, "field 'buyTypePosOnlyOther'");
        target.buyTypeOfflineOnlyOther = (RadioButton) finder.castView((View) finder.findRequiredView(
                source, R.id.buy_type_offline_only_other, "field 'buyTypeOfflineOnlyOther'"),
                R.id.buy_type_offline_only_other, "field 'buyTypeOfflineOnlyOther'");
        target.scrollNumberUnit = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.scroll_number_unit, "field 'scrollNumberUnit'"),
                R.id.scroll_number_unit, "field 'scrollNumberUnit'");
        // The six RadioGroup containers let the activity switch between a two-choice group, a lone
        // pos option and a lone offline option. There is one set for the product fee and one for
        // the other fee.
        target.rgPayment = (RadioGroup) finder.castView((View) finder.findRequiredView(
                source, R.id.rg_payment, "field 'rgPayment'"),
                R.id.rg_payment, "field 'rgPayment'");
        target.rgPaymentOnlyPos = (RadioGroup) finder.castView((View) finder.findRequiredView(
                source, R.id.rg_payment_only_pos, "field 'rgPaymentOnlyPos'"),
                R.id.rg_payment_only_pos, "field 'rgPaymentOnlyPos'");
        target.rgPaymentOnlyOffline = (RadioGroup) finder.castView((View) finder.findRequiredView(
                source, R.id.rg_payment_only_offline, "field 'rgPaymentOnlyOffline'"),
                R.id.rg_payment_only_offline, "field 'rgPaymentOnlyOffline'");
        target.rgPaymentOther = (RadioGroup) finder.castView((View) finder.findRequiredView(
                source, R.id.rg_payment_other, "field 'rgPaymentOther'"),
                R.id.rg_payment_other, "field 'rgPaymentOther'");
        target.rgPaymentOnlyPosOther = (RadioGroup) finder.castView((View) finder.findRequiredView(
                source, R.id.rg_payment_only_pos_other, "field 'rgPaymentOnlyPosOther'"),
                R.id.rg_payment_only_pos_other, "field 'rgPaymentOnlyPosOther'");
        target.rgPaymentOnlyOfflineOther = (RadioGroup) finder.castView((View) finder.findRequiredView(
                source, R.id.rg_payment_only_offline_other, "field 'rgPaymentOnlyOfflineOther'"),
                R.id.rg_payment_only_offline_other, "field 'rgPaymentOnlyOfflineOther'");
        target.llOtherPayment = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.ll_other_payment, "field 'llOtherPayment'"),
                R.id.ll_other_payment, "field 'llOtherPayment'");
    }

    /**
     * Nulls the same 33 fields that inject sets, so the activity no longer holds the views. The
     * click listeners installed in inject stay attached to the views.
     */
    @Override
    public void reset(T target) {
        target.titlebarCenter = null;
        target.titlebarRight = null;
        target.scrollLayout = null;
        target.tvProductConfirm = null;
        target.buyFundName = null;
        target.buySurplusPart = null;
        target.buyTotalPart = null;
        target.buySubscribeCost = null;
        target.buyManagerCost = null;
        target.buyRedeemCost = null;
        target.buyInvestPerson = null;
        target.buyInvestCard = null;
        target.buyInvestMin = null;
        target.buyIncreaseInvest = null;
        target.buyAttention = null;
        target.buySurplusPartUnit = null;
        target.buyTotalPartUnit = null;
        target.buyTypePos = null;
        target.buyTypeOffline = null;
        target.buyTypePosOnly = null;
        target.buyTypeOfflineOnly = null;
        target.buyTypePosOther = null;
        target.buyTypeOfflineOther = null;
        target.buyTypePosOnlyOther = null;
        target.buyTypeOfflineOnlyOther = null;
        target.scrollNumberUnit = null;
        target.rgPayment = null;
        target.rgPaymentOnlyPos = null;
        target.rgPaymentOnlyOffline = null;
        target.rgPaymentOther = null;
        target.rgPaymentOnlyPosOther = null;
        target.rgPaymentOnlyOfflineOther = null;
        target.llOtherPayment = null;
    }
}
