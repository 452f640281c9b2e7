/*
 * Binds the view fields of ProductOrderActivity to views looked up by resource id, and clears them
 * again. ButterKnife calls inject with a Finder and a source, which for an activity is the
 * activity itself. For each field, inject finds the view, casts it to the field's declared type
 * and stores it on the target. Six of the views also get a listener object ($1 to $6), and each
 * one forwards its clicks to one activity method. reset undoes only the field assignments.
 */
package com.evtalio.application.product.subscribe;

import android.view.View;

import butterknife.ButterKnife;

import com.evtalio.application.R;

/**
 * The type parameter lets the same binder serve ProductOrderActivity and any subclass, since every
 * field it touches is declared on ProductOrderActivity.
 */
public class ProductOrderActivity$$ViewInjector<T extends ProductOrderActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {

        // The quoted description strings are used only in the error text that ButterKnife builds
        // when a view is missing or has the wrong type. They have no effect on binding.
        target.titlebarCenter = finder.castView(finder.findRequiredView(source,R.id.titlebar_center,"field 'titlebarCenter'"),R.id.titlebar_center, "field 'titlebarCenter'");
        target.sv_layout = finder.castView(finder.findRequiredView(source,R.id.sv_layout,"field 'sv_layout'"),R.id.sv_layout, "field 'sv_layout'");
        // For a clickable view the found view is kept in a local variable. The same instance then
        // becomes the field and receives the listener, and the description names both the field
        // and the handler method for error reporting.
        View view1 = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight' and method 'onClick'");
        target.titlebarRight = finder.castView(view1, R.id.titlebar_right, "field 'titlebarRight'");
        // Clicks on the right title bar go to target.onClick(view), which opens the cancel-order
        // dialog for this id.
        view1.setOnClickListener(new ProductOrderActivity$$ViewInjector$1(this, target));
        target.tv_orderId = finder.castView(finder.findRequiredView(source, R.id.order_id, "field 'tv_orderId'"), R.id.order_id, "field 'tv_orderId'");
        target.tv_orderTime = finder.castView(finder.findRequiredView(source, R.id.order_time, "field 'tv_orderTime'"), R.id.order_time, "field 'tv_orderTime'");
        target.tv_orderFundName = finder.castView(finder.findRequiredView(source, R.id.order_fund_name, "field 'tv_orderFundName'"), R.id.order_fund_name, "field 'tv_orderFundName'");
        target.tv_orderSellName = finder.castView(finder.findRequiredView(source, R.id.order_sell_name, "field 'tv_orderSellName'"), R.id.order_sell_name, "field 'tv_orderSellName'");
        target.tv_orderInvestPerson = finder.castView(finder.findRequiredView(source, R.id.order_invest_person, "field 'tv_orderInvestPerson'"), R.id.order_invest_person, "field 'tv_orderInvestPerson'");
        target.tv_orderIncomeCard = finder.castView(finder.findRequiredView(source, R.id.order_income_card, "field 'tv_orderIncomeCard'"), R.id.order_income_card, "field 'tv_orderIncomeCard'");
        target.tv_product_pay_type = finder.castView(finder.findRequiredView(source, R.id.tv_product_pay_type, "field 'tv_product_pay_type'"), R.id.tv_product_pay_type, "field 'tv_product_pay_type'");
        target.tv_productBankName = finder.castView(finder.findRequiredView(source, R.id.tv_order_product_offline_bank_name, "field 'tv_productBankName'"), R.id.tv_order_product_offline_bank_name, "field 'tv_productBankName'");
        target.tv_productBankCount = finder.castView(finder.findRequiredView(source, R.id.tv_order_product_offline_bank_count, "field 'tv_productBankCount'"), R.id.tv_order_product_offline_bank_count, "field 'tv_productBankCount'");
        target.tv_productBankInfo = finder.castView(finder.findRequiredView(source, R.id.tv_order_product_offline_bank_info, "field 'tv_productBankInfo'"), R.id.tv_order_product_offline_bank_info, "field 'tv_productBankInfo'");
        target.tv_product_invest_money = finder.castView(finder.findRequiredView(source, R.id.tv_order_product_invest_money, "field 'tv_product_invest_money'"), R.id.tv_order_product_invest_money, "field 'tv_product_invest_money'");
        target.tv_product_manager_cost = finder.castView(finder.findRequiredView(source, R.id.order_manager_cost, "field 'tv_product_manager_cost'"), R.id.order_manager_cost, "field 'tv_product_manager_cost'");
        target.tv_product_total_money = finder.castView(finder.findRequiredView(source, R.id.tv_total_money, "field 'tv_product_total_money'"), R.id.tv_total_money, "field 'tv_product_total_money'");
        target.tv_orderPayConfirm = finder.castView(finder.findRequiredView(source, R.id.order_pay_confirm, "field 'tv_orderPayConfirm'"), R.id.order_pay_confirm, "field 'tv_orderPayConfirm'");
        // The product-fee confirm button is bound to both a field and the productPay handler
        // through listener $2.
        View view2 = finder.findRequiredView(source, R.id.ll_product_confirm_button, "field 'll_product_confirm_button' and method 'productPay'");
        target.ll_product_confirm_button = finder.castView(view2, R.id.ll_product_confirm_button, "field 'll_product_confirm_button'");
        view2.setOnClickListener(new ProductOrderActivity$$ViewInjector$2(this, target));
        // The product-fee payment-method row gets listener $3, which calls onProductChangeClick.
        // The activity switches this listener's effect on and off through setClickable rather than
        // by removing it.
        View view3 = finder.findRequiredView(source, R.id.ll_product_payment, "field 'll_product_payment' and method 'onProductChangeClick'");
        target.ll_product_payment = finder.castView(view3, R.id.ll_product_payment, "field 'll_product_payment'");
        view3.setOnClickListener(new ProductOrderActivity$$ViewInjector$3(this, target));
        // The field is named ll_product_offline but the id is ll_product_offline_pay_layout. Field
        // and id names do not have to match, and only the id decides which view is bound.
        target.ll_product_offline = finder.castView(finder.findRequiredView(source, R.id.ll_product_offline_pay_layout, "field 'll_product_offline'"), R.id.ll_product_offline_pay_layout, "field 'll_product_offline'");
        target.ll_product_part_payment = finder.castView(finder.findRequiredView(source, R.id.ll_product_part_payment, "field 'll_product_part_payment'"), R.id.ll_product_part_payment, "field 'll_product_part_payment'");
        target.ll_product_flow = finder.castView(finder.findRequiredView(source, R.id.ll_product_flow, "field 'll_product_flow'"), R.id.ll_product_flow, "field 'll_product_flow'");
        target.tv_year = finder.castView(finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'"), R.id.tv_year, "field 'tv_year'");
        target.tv_hour = finder.castView(finder.findRequiredView(source, R.id.tv_hour, "field 'tv_hour'"), R.id.tv_hour, "field 'tv_hour'");
        target.tv_min = finder.castView(finder.findRequiredView(source, R.id.tv_min, "field 'tv_min'"), R.id.tv_min, "field 'tv_min'");
        // This separator field is declared as a plain View, so the found view is stored directly
        // without a castView step.
        target.v_order_product_cutline = finder.findRequiredView(source, R.id.v_order_product_cutline, "field 'v_order_product_cutline'");
        target.tv_second = finder.castView(finder.findRequiredView(source, R.id.tv_second, "field 'tv_second'"), R.id.tv_second, "field 'tv_second'");
        // The left title bar is an ImageView. Its listener $4 calls the same onClick as the right
        // title bar, and onClick tells them apart by view id.
        View view4 = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
        target.titlebarLeft = finder.castView(view4, R.id.titlebar_left, "field 'titlebarLeft'");
        view4.setOnClickListener(new ProductOrderActivity$$ViewInjector$4(this, target));
        target.tv_order_status = finder.castView(finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'"), R.id.tv_order_status, "field 'tv_order_status'");
        target.tv_product_remainder_money = finder.castView(finder.findRequiredView(source, R.id.tv_product_remainder_money, "field 'tv_product_remainder_money'"), R.id.tv_product_remainder_money, "field 'tv_product_remainder_money'");
        target.rl_product_manager_fee = finder.castView(finder.findRequiredView(source, R.id.rl_product_manager_fee, "field 'rl_product_manager_fee'"), R.id.rl_product_manager_fee, "field 'rl_product_manager_fee'");
        target.rl_product_remainder_money = finder.castView(finder.findRequiredView(source, R.id.rl_product_remainder_money, "field 'rl_product_remainder_money'"), R.id.rl_product_remainder_money, "field 'rl_product_remainder_money'");
        target.rl_product_payed_time = finder.castView(finder.findRequiredView(source, R.id.rl_product_payed_time, "field 'rl_product_payed_time'"), R.id.rl_product_payed_time, "field 'rl_product_payed_time'");
        target.tv_product_payed_time = finder.castView(finder.findRequiredView(source, R.id.tv_product_payed_time, "field 'tv_product_payed_time'"), R.id.tv_product_payed_time, "field 'tv_product_payed_time'");
        target.tv_other_invest_fee = finder.castView(finder.findRequiredView(source, R.id.tv_other_invest_fee, "field 'tv_other_invest_fee'"), R.id.tv_other_invest_fee, "field 'tv_other_invest_fee'");
        target.layout_other_product = finder.castView(finder.findRequiredView(source, R.id.layout_other_product, "field 'layout_other_product'"), R.id.layout_other_product, "field 'layout_other_product'");
        // The service-fee payment-method row gets listener $5, which calls onOtherChangeClick. As
        // with the product row, clickability is controlled later by the activity.
        View view5 = finder.findRequiredView(source, R.id.ll_other_payment, "field 'll_other_payment' and method 'onOtherChangeClick'");
        target.ll_other_payment = finder.castView(view5, R.id.ll_other_payment, "field 'll_other_payment'");
        view5.setOnClickListener(new ProductOrderActivity$$ViewInjector$5(this, target));
        target.ll_other_offline = finder.castView(finder.findRequiredView(source, R.id.ll_other_offline_pay_layout, "field 'll_other_offline'"), R.id.ll_other_offline_pay_layout, "field 'll_other_offline'");
        // The service-fee confirm button gets listener $6, which calls otherPay.
        View view6 = finder.findRequiredView(source, R.id.ll_other_confirm_button, "field 'll_other_confirm_button' and method 'otherPay'");
        target.ll_other_confirm_button = finder.castView(view6, R.id.ll_other_confirm_button, "field 'll_other_confirm_button'");
        view6.setOnClickListener(new ProductOrderActivity$$ViewInjector$6(this, target));
        target.ll_other_part_payment = finder.castView(finder.findRequiredView(source, R.id.ll_other_part_payment, "field 'll_other_part_payment'"), R.id.ll_other_part_payment, "field 'll_other_part_payment'");
        target.ll_other_flow = finder.castView(finder.findRequiredView(source, R.id.ll_other_flow, "field 'll_other_flow'"), R.id.ll_other_flow, "field 'll_other_flow'");
        target.tv_other_pay_type = finder.castView(finder.findRequiredView(source, R.id.tv_other_pay_type, "field 'tv_other_pay_type'"), R.id.tv_other_pay_type, "field 'tv_other_pay_type'");
        // Like the product separator, this field is a plain View and is assigned without a cast.
        target.v_other_cutline = finder.findRequiredView(source, R.id.v_other_cutline, "field 'v_other_cutline'");
        target.tv_other_offline_bank_name = finder.castView(finder.findRequiredView(source, R.id.tv_other_offline_bank_name, "field 'tv_other_offline_bank_name'"), R.id.tv_other_offline_bank_name, "field 'tv_other_offline_bank_name'");
        target.tv_other_offline_bank_count = finder.castView(finder.findRequiredView(source, R.id.tv_other_offline_bank_count, "field 'tv_other_offline_bank_count'"), R.id.tv_other_offline_bank_count, "field 'tv_other_offline_bank_count'");
        target.tv_other_offline_bank_info = finder.castView(finder.findRequiredView(source, R.id.tv_other_offline_bank_info, "field 'tv_other_offline_bank_info'"), R.id.tv_other_offline_bank_info, "field 'tv_other_offline_bank_info'");
        target.tv_other_payed_time = finder.castView(finder.findRequiredView(source, R.id.tv_other_payed_time, "field 'tv_other_payed_time'"), R.id.tv_other_payed_time, "field 'tv_other_payed_time'");
        target.rl_other_payed_time = finder.castView(finder.findRequiredView(source, R.id.rl_other_payed_time, "field 'rl_other_payed_time'"), R.id.rl_other_payed_time, "field 'rl_other_payed_time'");
        target.ll_time = finder.castView(finder.findRequiredView(source, R.id.ll_time, "field 'll_time'"), R.id.ll_time, "field 'll_time'");
        target.ll_other_transaction_flow = finder.castView(finder.findRequiredView(source, R.id.ll_other_transaction_flow, "field 'll_other_transaction_flow'"), R.id.ll_other_transaction_flow, "field 'll_other_transaction_flow'");
        target.ll_product_transaction_flow = finder.castView(finder.findRequiredView(source, R.id.ll_product_transaction_flow, "field 'll_product_transaction_flow'"), R.id.ll_product_transaction_flow, "field 'll_product_transaction_flow'");
    }

    /**
     * reset sets every field that inject assigned back to null, so the activity no longer refers
     * to the views. It does not detach the click listeners that inject set on the six clickable
     * views.
     */
    @Override
    public void reset(T target) {
        target.titlebarCenter = null;
        target.sv_layout = null;
        target.titlebarRight = null;
        target.tv_orderId = null;
        target.tv_orderTime = null;
        target.tv_orderFundName = null;
        target.tv_orderSellName = null;
        target.tv_orderInvestPerson = null;
        target.tv_orderIncomeCard = null;
        target.tv_product_pay_type = null;
        target.tv_productBankName = null;
        target.tv_productBankCount = null;
        target.tv_productBankInfo = null;
        target.tv_product_invest_money = null;
        target.tv_product_manager_cost = null;
        target.tv_product_total_money = null;
        target.tv_orderPayConfirm = null;
        target.ll_product_confirm_button = null;
        target.ll_product_payment = null;
        target.ll_product_offline = null;
        target.ll_product_part_payment = null;
        target.ll_product_flow = null;
        target.tv_year = null;
        target.tv_hour = null;
        target.tv_min = null;
        target.v_order_product_cutline = null;
        target.tv_second = null;
        target.titlebarLeft = null;
        target.tv_order_status = null;
        target.tv_product_remainder_money = null;
        target.rl_product_manager_fee = null;
        target.rl_product_remainder_money = null;
        target.rl_product_payed_time = null;
        target.tv_product_payed_time = null;
        target.tv_other_invest_fee = null;
        target.layout_other_product = null;
        target.ll_other_payment = null;
        target.ll_other_offline = null;
        target.ll_other_confirm_button = null;
        target.ll_other_part_payment = null;
        target.ll_other_flow = null;
        target.tv_other_pay_type = null;
        target.v_other_cutline = null;
        target.tv_other_offline_bank_name = null;
        target.tv_other_offline_bank_count = null;
        target.tv_other_offline_bank_info = null;
        target.tv_other_payed_time = null;
        target.rl_other_payed_time = null;
        target.ll_time = null;
        target.ll_other_transaction_flow = null;
        target.ll_product_transaction_flow = null;
    }

}
