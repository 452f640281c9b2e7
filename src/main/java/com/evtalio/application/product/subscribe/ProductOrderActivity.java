/*
 * Shows a subscription order's details and drives payment of its two charges: the product (fund)
 * fee and an optional service fee. On each resume, while shouldRequest is true, the presenter
 * loads the order and reports back through onNetWorkSuccess with a numeric code. Code 6 renders
 * the order, 7 starts the MobileSecurePayer flow, 8 confirms a cancellation and 18 opens the
 * success screen. The payer's result reaches PayResultHandler as message 1. A success posts a
 * delayed status query (222), and an error posts a delayed error dialog (111). The shouldRequest
 * flag is shared with the handler and stops a reload while a payment is in progress.
 */
package com.evtalio.application.product.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.home.fragment.ProductFragment;
import com.evtalio.application.net.DataObject;
import com.evtalio.application.product.pay.PayOrder;
import com.evtalio.application.product.pay.utils.BaseHelper;
import com.evtalio.application.product.pay.utils.MobileSecurePayer;
import com.evtalio.application.product.subscribe.data.OrderDetails;
import com.evtalio.application.product.subscribe.data.OrderQuery;
import com.evtalio.application.product.subscribe.data.ProductFlow;
import com.evtalio.application.product.subscribe.data.SubscribeInfo;
import com.evtalio.application.product.subscribe.spilt.ProductOrderSpiltActivity;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductOrderActivity extends SwipeBackActivity implements IProductSubscribeView {
    //data
    private String orderId;
    /**
     * Null until the presenter delivers code 6. productPay, otherPay, the change-payment clicks
     * and all show* methods read it without a null check, so they rely on the order having loaded
     * first. Only payFee guards against null.
     */
    private OrderDetails orderDetails;
    /**
     * Set when the presenter delivers code 7. pay() serialises it, and the handler's 222 message
     * later reads its outside goods order id to query the order status.
     */
    PayOrder payOrder;
    /**
     * Filled by the status query (code 18) and passed whole to PayOrderSuccessActivity under the
     * "order" extra.
     */
    private OrderQuery orderQuery;
    //功能辅助view
    private boolean isOrderOrAsset = true;
    /**
     * When true, a successful cancellation returns RESULT_OK with need_update set, so the caller
     * can refresh.
     */
    private boolean fromAchievement = false;
    /**
     * Replaced with a new instance on every onResume, and also replaced in showFailedError. The
     * cancel click and the handler's 111 message use whichever instance is current.
     */
    DialogManager dialogManager;
    /**
     * The order status passed in by the caller. When isOrderOrAsset is false it picks the title
     * bar and clickability state in setPayButtonState, and it is forwarded unchanged to the
     * split-payment screen.
     */
    private String status;

    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.sv_layout)
    ScrollView sv_layout;

    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.order_id)
    TextView tv_orderId;
    @InjectView(R.id.order_time)
    TextView tv_orderTime;
    @InjectView(R.id.order_fund_name)
    TextView tv_orderFundName;
    @InjectView(R.id.order_sell_name)
    TextView tv_orderSellName;
    @InjectView(R.id.order_invest_person)
    TextView tv_orderInvestPerson;
    @InjectView(R.id.order_income_card)
    TextView tv_orderIncomeCard;
    @InjectView(R.id.tv_product_pay_type)
    TextView tv_product_pay_type;
    @InjectView(R.id.layout_other_product)
    LinearLayout layout_other_product;

    //===========================基金部分======================
    @InjectView(R.id.tv_order_product_offline_bank_name)
    TextView tv_productBankName;
    @InjectView(R.id.tv_order_product_offline_bank_count)
    TextView tv_productBankCount;
    @InjectView(R.id.tv_order_product_offline_bank_info)
    TextView tv_productBankInfo;
    @InjectView(R.id.tv_order_product_invest_money)
    TextView tv_product_invest_money;
    @InjectView(R.id.order_manager_cost)
    TextView tv_product_manager_cost;
    @InjectView(R.id.tv_total_money)
    TextView tv_product_total_money;

    @InjectView(R.id.order_pay_confirm)
    TextView tv_orderPayConfirm;
    @InjectView(R.id.ll_product_confirm_button)
    LinearLayout ll_product_confirm_button;
    @InjectView(R.id.ll_product_payment)
    LinearLayout ll_product_payment;
    @InjectView(R.id.ll_product_offline_pay_layout)
    LinearLayout ll_product_offline;
    @InjectView(R.id.ll_product_part_payment)
    LinearLayout ll_product_part_payment;
    @InjectView(R.id.ll_product_flow)
    LinearLayout ll_product_flow;
    @InjectView(R.id.tv_year)
    TextView tv_year;
    @InjectView(R.id.tv_hour)
    TextView tv_hour;
    @InjectView(R.id.tv_min)
    TextView tv_min;
    @InjectView(R.id.v_order_product_cutline)
    View v_order_product_cutline;
    @InjectView(R.id.tv_second)
    TextView tv_second;
    @InjectView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @InjectView(R.id.tv_order_status)
    TextView tv_order_status;
    @InjectView(R.id.tv_product_remainder_money)
    TextView tv_product_remainder_money;
    @InjectView(R.id.rl_product_manager_fee)
    RelativeLayout rl_product_manager_fee;
    @InjectView(R.id.rl_product_remainder_money)
    RelativeLayout rl_product_remainder_money;
    @InjectView(R.id.rl_product_payed_time)
    RelativeLayout rl_product_payed_time;
    @InjectView(R.id.tv_product_payed_time)
    TextView tv_product_payed_time;

    //=======================服务费部分==========================
    @InjectView(R.id.tv_other_invest_fee)
    TextView tv_other_invest_fee;
    @InjectView(R.id.ll_other_payment)
    LinearLayout ll_other_payment;
    @InjectView(R.id.ll_other_offline_pay_layout)
    LinearLayout ll_other_offline;
    @InjectView(R.id.ll_other_confirm_button)
    LinearLayout ll_other_confirm_button;
    @InjectView(R.id.ll_other_part_payment)
    LinearLayout ll_other_part_payment;
    @InjectView(R.id.ll_other_flow)
    LinearLayout ll_other_flow;
    @InjectView(R.id.tv_other_pay_type)
    TextView tv_other_pay_type;
    @InjectView(R.id.v_other_cutline)
    View v_other_cutline;
    @InjectView(R.id.tv_other_offline_bank_name)
    TextView tv_other_offline_bank_name;
    @InjectView(R.id.tv_other_offline_bank_count)
    TextView tv_other_offline_bank_count;
    @InjectView(R.id.tv_other_offline_bank_info)
    TextView tv_other_offline_bank_info;
    @InjectView(R.id.tv_other_payed_time)
    TextView tv_other_payed_time;
    @InjectView(R.id.rl_other_payed_time)
    RelativeLayout rl_other_payed_time;
    @InjectView(R.id.ll_time)
    LinearLayout ll_time;
    @InjectView(R.id.ll_other_transaction_flow)
    LinearLayout ll_other_transaction_flow;
    @InjectView(R.id.ll_product_transaction_flow)
    LinearLayout ll_product_transaction_flow;

    /**
     * The presenter takes this activity as its view. Results return through onNetWorkSuccess and
     * showFailedError, keyed by the numeric codes handled there.
     */
    ProductSubscribePresenter presenter = new ProductSubscribePresenter(this);

    /**
     * Created in the field initializer, so it is bound to the thread constructing the activity. It
     * receives the payer's result as message 1 and the delayed 111 and 222 messages posted by
     * sendPayError and sendPaySuccess.
     */
    private Handler handler = createHandler();


    //创建Handler
    private Handler createHandler(){
        // PayResultHandler keeps a direct reference to this activity so its messages can call back
        // into the activity's fields and methods.
        return new PayResultHandler(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_order);
        // initViews runs after setContentView because ButterKnife.inject looks the views up in the
        // inflated layout.
        initViews();
    }

    /**
     * The wake lock is acquired in onResume and released in onPause, so it keeps the screen fully
     * on only while this screen is in the foreground.
     */
    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;

    private void initViews() {
        ButterKnife.inject(this);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        titlebarCenter.setText("订单详情");
        titlebarRight.setText("取消订单");
        titlebarLeft.setVisibility(View.VISIBLE);
        // The cancel button starts hidden. setPayButtonState shows it once an order has been
        // rendered, depending on status.
        titlebarRight.setVisibility(View.GONE);
        //初始化intent所带数据
        isOrderOrAsset = getIntent().getBooleanExtra("extra_order_or_asset", true);
        orderId = getIntent().getStringExtra("extra_order_id");
        status = getIntent().getStringExtra("extra_status");
        fromAchievement = getIntent().getBooleanExtra("extra_from_achievement", false);
    }


    /**
     * Asks the presenter to create a payment for one fee of the loaded order. The result arrives
     * as code 7, which calls pay(). Without a loaded order, the method only shows a toast.
     */
    private void payFee(String orderFeeId, String payMoney) {
        if (orderDetails != null) {
            presenter.pay(orderDetails.order_id, orderFeeId, payMoney, orderDetails.bank_id);
        } else {
            Utils.showToast("未获取到订单数据，请返回重试");
        }
    }

    //发送消息
    final void sendPayError(String str) {
        // Posted with a 200 ms delay. Message 111 shows the text in a dialog and sets
        // shouldRequest back to true, so the next resume reloads the order.
        Message msg = new Message();
        msg.what = 111;
        msg.obj = str;
        handler.sendMessageDelayed(msg, 200);
    }

    //发送消息
    final void sendPaySuccess() {
        // Shows the loading indicator, then waits 3 seconds before message 222 queries the order
        // status. onStop removes a pending 222, so if the screen stops within that wait, the query
        // is not sent.
        Utils.showLoading(this, false);
        Message msg = new Message();
        msg.what = 222;
        handler.sendMessageDelayed(msg, 3 * 1000);
    }

    @OnClick(R.id.ll_product_confirm_button)
    void productPay() {
        //是否要分拆
        if (orderDetails.is_split) {
            Intent intent = new Intent(this, ProductOrderSpiltActivity.class);
            intent.putExtra("extra_info_id", orderDetails.info_id);
            intent.putExtra("extra_order_fee_id", orderDetails.order_fee_id);
            intent.putExtra("extra_over_time", orderDetails.over_time);
            intent.putExtra("extra_real_name", orderDetails.real_name);
            intent.putExtra("extra_order_id", orderId);
            intent.putExtra("extra_order_or_asset", isOrderOrAsset);
            intent.putExtra("extra_status", status);
            intent.putExtra("extra_from_achievement", fromAchievement);
            startActivity(intent);

        } else {
            payFee(orderDetails.order_fee_id, "" + orderDetails.product_fee);
        }
    }

    @OnClick(R.id.ll_other_confirm_button)
    void otherPay() {
        // Pays the service fee with its own fee id and amount. This button is shown only when the
        // service-fee block is visible and the service payment method is lianlian.
        payFee(orderDetails.other_order_fee_id, "" + orderDetails.invest_fee);
    }

    /**
     * 点击链接更换支付方式，跳转到更换支付方式
     */
    @OnClick(R.id.ll_product_payment)
    void onProductChangeClick() {
        // Opens the payment-method picker with request code 2003. "type_payment" tells the picker
        // which fee it is changing. The current method and the allowed methods go along, and
        // payment_for_show must be an ArrayList at runtime for the cast to succeed.
        Intent intent = new Intent(ProductOrderActivity.this, OrderPayTypeActivity.class);
        intent.putExtra("type_payment", "extra_payment_product");
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_pay_type", orderDetails.payment);
        intent.putStringArrayListExtra("extra_payment_for_show", (ArrayList<String>) orderDetails.payment_for_show);
        startActivityForResult(intent, 2003);
    }

    @OnClick(R.id.ll_other_payment)
    void onOtherChangeClick() {
        // Same as the product picker, but marks the service fee and sends other_payment and
        // other_payment_for_show under their own keys.
        Intent intent = new Intent(ProductOrderActivity.this, OrderPayTypeActivity.class);
        intent.putExtra("type_payment", "extra_payment_other");
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_other_pay_type", orderDetails.other_payment);
        intent.putStringArrayListExtra("extra_payment_for_show", (ArrayList<String>) orderDetails.other_payment_for_show);
        startActivityForResult(intent, 2003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order reloads only when the child returns data with result code 2003. The request
        // code is not checked, so any child activity that returns that code with data causes a
        // reload.
        if (data != null) {
            //刷新数据
            if (resultCode == 2003) {
                presenter.loadOrder(orderId);
            }
        }
    }

    /**
     * The order matters: showOrderInfo fills the shared header first, and each fee block then
     * calls setPayButtonState, which also sets the title bar.
     */
    private void showOrderDetails() {
        showOrderInfo();
        //基金费
        showProductFee();
        //服务费
        showOtherFee();
    }

    private void showOrderInfo() {

        tv_orderId.setText(orderDetails.order_no);
        tv_orderTime.setText(orderDetails.create_time);
        tv_order_status.setText(orderDetails.order_status_str);

        tv_orderFundName.setText(orderDetails.product_name);
        tv_orderSellName.setText(orderDetails.sale_name);
        tv_orderInvestPerson.setText(orderDetails.real_name);
        tv_orderIncomeCard.setText(orderDetails.card_no);

        // The countdown row is shown only for order_status "0" or "3", and it is filled only when
        // over_time is positive.
        if ("0".equals(orderDetails.order_status) || "3".equals(orderDetails.order_status)) {
            ll_time.setVisibility(View.VISIBLE);
            if (orderDetails.over_time > 0) {
                // The pattern "yyyy-MM-dd HH:mm:ss" split on ':' gives "yyyy-MM-dd HH", "mm" and
                // "ss". The last two characters of the first part are the hour, and the date part
                // is formatted again separately for the year label.
                String newVaue = Utils.formatTime(orderDetails.over_time, "yyyy-MM-dd HH:mm:ss");
                String[] times = newVaue.split(":");
                tv_second.setText(times[2]);
                tv_min.setText(times[1]);
                tv_hour.setText(times[0].substring(times[0].length()-2));
                tv_min.setText(newVaue.split(":")[1]);
                tv_year.setText("请于  " + Utils.formatTime(orderDetails.over_time, "yyyy-MM-dd"));
            }
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            ll_time.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The state is built in layers. Amounts and the bank account are set first, then the payment
     * method chooses between the offline panel and the confirm button. The fee status then
     * overrides that choice, and setPayButtonState runs last, so its clickability and drawable
     * changes win.
     */
    private void showProductFee() {
        //基金费
        tv_product_invest_money.setText(Utils.moneyFormat.format(orderDetails.invest_money));
        // The manager fee row is shown only when the server flags it. Otherwise it is removed from
        // the layout.
        if (orderDetails.manager_fee_show) {
            rl_product_manager_fee.setVisibility(View.VISIBLE);
            tv_product_manager_cost.setText(Utils.moneyFormat.format(orderDetails.manager_fee));
        } else {
            rl_product_manager_fee.setVisibility(View.GONE);
        }
        tv_product_total_money.setText(Utils.moneyFormat.format(orderDetails.product_fee));
        // offline_account must be non-null for every order rendered, even when the payment method
        // is not offline.
        tv_productBankName.setText(orderDetails.offline_account.pay_username);
        tv_productBankCount.setText(orderDetails.offline_account.pay_number);
        tv_productBankInfo.setText(orderDetails.offline_account.pay_bankname);
        // The part-payment area is hidden by default and shown again only for fee status "1" or
        // "2".
        ll_product_part_payment.setVisibility(View.GONE);

        //线下、连连两种支付方式的显示方式
        if ("offline".equals(orderDetails.payment)) {  //线下
            tv_product_pay_type.setText(getString(R.string.payment_offline));
            ll_product_offline.setVisibility(View.VISIBLE);
            ll_product_confirm_button.setVisibility(View.GONE);
            v_order_product_cutline.setVisibility(View.VISIBLE);
        } else if ("lianlian".equals(orderDetails.payment)) {  //连连
            tv_product_pay_type.setText(getString(R.string.payment_mpos));
            ll_product_offline.setVisibility(View.GONE);
            v_order_product_cutline.setVisibility(View.GONE);
            ll_product_confirm_button.setVisibility(View.VISIBLE);
        }

        //显示所有的状态
        if ("0".equals(orderDetails.order_fee_status)) {  //未支付
            // Only the unpaid status makes the payment-method row clickable here. Statuses other
            // than "0", "1" and "2" change nothing in this step.
            ll_product_payment.setClickable(true);
        } else if ("1".equals(orderDetails.order_fee_status)) { //已支付
            //交易流水
            showTransactionFlows(ll_product_flow, orderDetails.product_transaction_flow_list);
            // The flow list must be non-null for paid and partly paid orders, because size() is
            // called on it directly. The transaction-flow section is shown only when it has
            // entries.
            if (orderDetails.product_transaction_flow_list.size()>0){
                ll_product_transaction_flow.setVisibility(View.VISIBLE);
            }else {
                ll_product_transaction_flow.setVisibility(View.GONE);
            }
            // A fully paid fee shows the paid time instead of a remainder, hides the confirm
            // button and removes the pay-type arrow drawable, so the method can no longer be
            // changed.
            rl_product_remainder_money.setVisibility(View.GONE);
            tv_product_payed_time.setText(orderDetails.order_fee_payed_time);
            rl_product_payed_time.setVisibility(View.VISIBLE);
            ll_product_part_payment.setVisibility(View.VISIBLE);
            ll_product_confirm_button.setVisibility(View.GONE);
            v_order_product_cutline.setVisibility(View.VISIBLE);
            ll_product_payment.setClickable(false);
            tv_product_pay_type.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if ("2".equals(orderDetails.order_fee_status)) {  //部分支付 显示部分支付所有的内容
            //交易流水
            showTransactionFlows(ll_product_flow, orderDetails.product_transaction_flow_list);
            if (orderDetails.product_transaction_flow_list.size()>0){
                ll_product_transaction_flow.setVisibility(View.VISIBLE);
            }else {
                ll_product_transaction_flow.setVisibility(View.GONE);
            }
            // A partly paid fee shows the remaining amount instead of the paid time. The confirm
            // button is again chosen by payment method, so a lianlian order can pay the rest.
            rl_product_payed_time.setVisibility(View.GONE);
            rl_product_remainder_money.setVisibility(View.VISIBLE);
            tv_product_remainder_money.setText(Utils.moneyFormat.format(orderDetails.remainder_money));
            ll_product_part_payment.setVisibility(View.VISIBLE);

            //按支付方式显示确认按钮
            if ("offline".equals(orderDetails.payment)) {
                ll_product_confirm_button.setVisibility(View.GONE);
            } else if ("lianlian".equals(orderDetails.payment)) {
                ll_product_confirm_button.setVisibility(View.VISIBLE);
            }
            v_order_product_cutline.setVisibility(View.VISIBLE);
            ll_product_payment.setClickable(false);
            tv_product_pay_type.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // This runs after the status branch, so in asset mode, or for status "1" and "3", it can
        // turn off clickability that the unpaid branch had turned on.
        setPayButtonState(ll_product_payment, tv_product_pay_type);
        ll_product_confirm_button.invalidate();
    }

    /**
     * Called once per fee block, with the same title bar inputs each time, so the title bar ends
     * in the same state either way. Status values other than "0", "1" and "3" leave the title bar
     * and row unchanged. When isOrderOrAsset is false, status must be non-null, because a switch
     * on a null String throws.
     */
    private void setPayButtonState(LinearLayout payLayout, TextView payTypeTextView) {

        if (isOrderOrAsset) {
            titlebarLeft.setImageResource(R.drawable.close);
            titlebarRight.setVisibility(View.GONE);
            payLayout.setClickable(false);
            payTypeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Swipe-back is turned off together with the back key in asset mode, so that mode can
            // only be left through the left title bar button.
            setEnableGesture(false);
        } else {
            titlebarLeft.setImageResource(R.drawable.back);
            switch (status) {
                case "0":
                    titlebarRight.setVisibility(View.VISIBLE);
                    payLayout.setClickable(true);
                    break;
                case "1":
                    titlebarRight.setVisibility(View.GONE);
                    payLayout.setClickable(false);
                    break;
                case "3":
                    titlebarRight.setVisibility(View.VISIBLE);
                    payLayout.setClickable(false);
                    payTypeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
            }

        }

    }

    /**
     * The section is hidden first and shown only at the very end. When other_fee_show is false,
     * the early return leaves it GONE, and nothing in the block is updated.
     */
    private void showOtherFee() {
        layout_other_product.setVisibility(View.GONE);
        if (!orderDetails.other_fee_show) {  //是否显示服务费
            return;
        }
        //设置各项数值
        tv_other_invest_fee.setText(Utils.moneyFormat.format(orderDetails.invest_fee));
        // other_offline_account must be non-null whenever the service fee is shown.
        tv_other_offline_bank_name.setText(orderDetails.other_offline_account.other_pay_username);
        tv_other_offline_bank_count.setText(orderDetails.other_offline_account.other_pay_number);
        tv_other_offline_bank_info.setText(orderDetails.other_offline_account.other_pay_bankname);

        ll_other_part_payment.setVisibility(View.GONE);
        if ("offline".equals(orderDetails.other_payment)) {//线下信息
            tv_other_pay_type.setText(getString(R.string.payment_offline));
            ll_other_offline.setVisibility(View.VISIBLE);
            ll_other_confirm_button.setVisibility(View.GONE);
            v_other_cutline.setVisibility(View.VISIBLE);
        } else if ("lianlian".equals(orderDetails.other_payment)) {  //连连信息
            tv_other_pay_type.setText(getString(R.string.payment_mpos));
            ll_other_offline.setVisibility(View.GONE);
            v_other_cutline.setVisibility(View.GONE);
            ll_other_confirm_button.setVisibility(View.VISIBLE);
        }

        // The payment method and status handling mirror showProductFee, using the other_* fields
        // and invest_transaction_flow_list.
        if ("0".equals(orderDetails.other_order_fee_status)) {  // 未支付
            ll_other_payment.setClickable(true);
        } else if ("1".equals(orderDetails.other_order_fee_status)) { //已支付
            //交易流水
            showTransactionFlows(ll_other_flow, orderDetails.invest_transaction_flow_list);
            if (orderDetails.invest_transaction_flow_list.size()>0){
                ll_other_transaction_flow.setVisibility(View.VISIBLE);
            }else {
                ll_other_transaction_flow.setVisibility(View.GONE);
            }
            v_other_cutline.setVisibility(View.VISIBLE);
            tv_other_payed_time.setText(orderDetails.other_order_fee_payed_time);
            rl_other_payed_time.setVisibility(View.VISIBLE);
            ll_other_part_payment.setVisibility(View.VISIBLE);
            ll_other_confirm_button.setVisibility(View.GONE);
            ll_other_payment.setClickable(false);
            tv_other_pay_type.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if ("2".equals(orderDetails.other_order_fee_status)) { //部分支付
            //交易流水
            showTransactionFlows(ll_other_flow, orderDetails.invest_transaction_flow_list);
            if (orderDetails.invest_transaction_flow_list.size()>0){
                ll_other_transaction_flow.setVisibility(View.VISIBLE);
            }else {
                ll_other_transaction_flow.setVisibility(View.GONE);
            }
            // For a partial service payment only the paid-time text is hidden. The
            // rl_other_payed_time row keeps whatever visibility it already had.
            tv_other_payed_time.setVisibility(View.GONE);
            ll_other_part_payment.setVisibility(View.VISIBLE);
            if ("offline".equals(orderDetails.other_payment)) {
                ll_other_confirm_button.setVisibility(View.GONE);
            } else if ("lianlian".equals(orderDetails.other_payment)) {
                ll_other_confirm_button.setVisibility(View.VISIBLE);
            }

            v_other_cutline.setVisibility(View.VISIBLE);
            ll_other_payment.setClickable(false);
            tv_other_pay_type.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // As in the product block, this runs after the status branch so its clickability rules
        // take priority.
        setPayButtonState(ll_other_payment, tv_other_pay_type);
        ll_other_confirm_button.invalidate();
        layout_other_product.setVisibility(View.VISIBLE);
    }

    /**
     * 显示交易流水记录的布局
     */
    private void showTransactionFlows(LinearLayout layout, List<ProductFlow> flows) {
        // With a null or empty list the method returns without clearing the layout, so rows from
        // an earlier render stay. With entries, old rows are removed before one inflated row is
        // added per flow.
        if (flows != null && flows.size() != 0) {
            layout.removeAllViews();
        } else {
            return;
        }
        for (int i = 0, length = flows.size(); i < length; i++) {
            View flowView = View.inflate(this, R.layout.view_item_transaction_flow, null);
            ProductFlow thisFlow = flows.get(i);
            TextView tv_bank_name = (TextView) flowView.findViewById(R.id.tv_item_flow_bank_name);
            tv_bank_name.setText(thisFlow.payorder_bank_name);
            TextView tv_bank_number = (TextView) flowView.findViewById(R.id.tv_item_flow_bank_number);
            tv_bank_number.setText(thisFlow.payorder_card_no);
            TextView tv_bank_time = (TextView) flowView.findViewById(R.id.tv_item_flow_time);
            tv_bank_time.setText(thisFlow.payorder_success_time);
            TextView tv_bank_money = (TextView) flowView.findViewById(R.id.tv_item_flow_money);
            // payorder_money must be a plain integer string. For example, "1500" is parsed to
            // 1500, formatted by moneyFormat and followed by the unit_yuan string, while a value
            // such as "12.50" makes parseInt throw.
            tv_bank_money.setText(Utils.moneyFormat.format(Integer.parseInt(thisFlow.payorder_money)) + getString(R.string.unit_yuan));
            layout.addView(flowView);
        }
    }

    @Override
    public void onBackPressed() {
        // In asset mode the system back key does nothing. Leaving has to go through the left title
        // bar button.
        if (isOrderOrAsset) //此模式下不响应返回键
            return;
        else
            super.onBackPressed();
    }

    @OnClick({R.id.titlebar_left, R.id.titlebar_right})
    public void onClick(View view){
        switch (view.getId()){
            // In asset mode the left button starts MainGroupActivity with FLAG_ACTIVITY_CLEAR_TOP,
            // which finishes any activities above an existing instance. In every mode this screen
            // then finishes.
            case R.id.titlebar_left:
                if(isOrderOrAsset){
                    Intent intentFundIndex = new Intent(ProductOrderActivity.this, MainGroupActivity.class);
                    intentFundIndex.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentFundIndex);
                }
                finish();
                break;
            case R.id.titlebar_right:
                // The dialog receives the presenter and order id, and a confirmed cancellation
                // comes back as code 8.
                dialogManager.showCancelOrderDialog(presenter,orderId);
                break;
        }
    }

    @Override
    public void showLoading() {
        Utils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        Utils.hideLoading();
    }

    @Override
    public void onNetWorkSuccess(int what, Object obj) {
        // Codes not listed here are ignored.
        switch (what) {
            case 6: //订单详情
                orderDetails = (OrderDetails) obj;
                showOrderDetails();
                break;
            case 7: //支付下单
                // The payment order is stored before pay() runs, because the later status query
                // reads its goods order id. Exceptions thrown while starting the payer are only
                // printed.
                payOrder = (PayOrder) obj;
                try {
                    pay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8: //取消订单
                // Marks ProductFragment for refresh before finishing, so the product list reloads.
                // A caller that came from the achievement screen also gets need_update.
                MobclickAgent.onEvent(this, "2011");
                Utils.showToast("取消订单成功");
                ProductFragment.shouldRefresh = true;
                if (fromAchievement) {
                    Intent intent = new Intent();
                    intent.putExtra("need_update", true);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case 18: //订单查询
                orderQuery = (OrderQuery) obj;
                // The status query ends the payment round trip. shouldRequest is set back to true
                // so the order reloads on the next resume.
                shouldRequest = true;
                try {
                    startPayOrderSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void showFailedError(int what, Object obj) {
        // Any non-null failure re-enables reloading on resume. obj must be a DataObject, and only
        // status 51 shows a dialog, whose confirm button finishes this activity through
        // FinishOnConfirm.
        if (obj != null) {
            shouldRequest = true;
            DataObject object = (DataObject) obj;
            switch (object.getStatus()) {
                case 51:
                    dialogManager = new DialogManager(ProductOrderActivity.this);
                    dialogManager.showMessageDialogWithResult(object.getMsg(),isOrderOrAsset,new FinishOnConfirm(this));
                    break;
            }
        }
    }

    /**
     * Opens the success screen without finishing this one. Because shouldRequest is already true,
     * returning here reloads the order.
     */
    private void startPayOrderSuccess(){
        Intent intent = new Intent();
        intent.setClass(this, PayOrderSuccessActivity.class);
        intent.putExtra("order", orderQuery);
        startActivity(intent);
    }

    /**
     * This screen does not use the remaining IProductSubscribeView callbacks. They do nothing, or
     * return null or false.
     */
    @Override
    public void showFailedErrorMsg(int what, String message) {

    }

    @Override
    public void showAuthRealNameDialog() {

    }

    @Override
    public void getAllSpiltBankList(SubscribeInfo data) {

    }

    @Override
    public void showSpiltFailedError() {

    }

    @Override
    public String getRealName() {
        return null;
    }

    @Override
    public String getIdCard() {
        return null;
    }

    @Override
    public boolean isInputPatternRight() {
        return false;
    }

    @Override
    public String getInfoId() {
        return null;
    }

    @Override
    public String getAuthType() {
        return null;
    }

    /**
     * goto pay
     */
    private void pay() {
        // Reloading is turned off before the payer takes over, so the resume that follows its
        // screen does not reload the order while the result is still pending. The payer's answer
        // is delivered to handler as message 1, and bRet is only logged.
        shouldRequest = false;
        hideLoading();

        String content4Pay = BaseHelper.toJson(payOrder);
        eLog.log("content4Pay=", content4Pay);
        MobileSecurePayer msp = new MobileSecurePayer();

        boolean bRet = msp.pay(content4Pay, handler,
                1, this, true);
        eLog.log("payPresenter,bRet=", String.valueOf(bRet));
    }

    /**
     * Starts true so the first resume loads the order. pay() clears it, and messages 111 and 18
     * and showFailedError set it again.
     */
    boolean shouldRequest = true;


    @Override
    protected void onResume() {
        super.onResume();
        // Each acquire here is paired with the release in onPause.
        wakeLock.acquire();
        if (dialogManager != null) {
            dialogManager = null;
        }

        // A new DialogManager is built on every resume, so the dialogs are tied to the activity as
        // it currently is.
        dialogManager = new DialogManager(this);
        // The order is reloaded on every resume except while a payment result is pending.
        if (shouldRequest) {
            presenter.loadOrder(orderId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending error dialogs and status queries are dropped while the screen is stopped.
        // Message 1 from the payer is not removed.
        if (handler != null) {
            handler.removeMessages(111);
            handler.removeMessages(222);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialog so it does not outlive the activity's window.
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
    }

    /**
     * A static nested Handler. It reaches the activity only through its explicit field, and it
     * runs on the thread whose looper the handler was built with.
     */
    static class PayResultHandler
        extends Handler
    {

        final ProductOrderActivity activity;

        PayResultHandler(ProductOrderActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg)
        {
            // msg.obj is cast to String for every message. Message 222 carries no object, so info
            // is null there and is not used.
            String info = (String) msg.obj;
            switch (msg.what)
            {
            case 1:
            {
                //获取支付返回结果
                JSONObject jsonObj = BaseHelper.parseJson(info);
                JSONObject jsonResult = BaseHelper.parseJson(jsonObj.optString("json"));
                String retCode = jsonResult.optString("ret_code");
                String retMsg = jsonResult.optString("ret_msg");
                // "0000" counts as success. "2008" reports an error only when result_pay is
                // PROCESSING and is otherwise ignored, and every other code is reported as an
                // error built from ret_msg, the ret_status text and the code.
                if ("0000".equals(retCode))
                {
                    activity.sendPaySuccess();
                }
                else if ("2008".equals(retCode))
                {
                    //正在处理
                    if ("PROCESSING".equalsIgnoreCase(jsonObj.optString("result_pay")))
                    {
                        String res = retMsg + activity.getString(R.string.ret_status) + retCode;
                        activity.sendPayError(res);
                    }
                }
                else
                {
                    String res = retMsg + activity.getString(R.string.ret_status) + retCode;
                    activity.sendPayError(res);
                }
                break;
            }
            case 111:
            {
                // The dialog is skipped for empty text, but reloading is re-enabled in either
                // case.
                String msgInfo = msg.obj.toString();
                if (!TextUtils.isEmpty(msgInfo))
                    activity.dialogManager.showMessageDialog(msgInfo);
                activity.shouldRequest = true;
                break;
            }
            case 222:
                //支付成功后查询订单状态
                activity.presenter.queryOrderStatus(activity.payOrder.getOutside_goodsorder());
                break;
            default:
                break;
            }
            // The base Handler.handleMessage does nothing. It is called after every case,
            // including unknown codes.
            super.handleMessage(msg);
        }
    }

    /**
     * Dialog callback for the status-51 failure. Confirm closes the order screen, and cancel
     * leaves it open.
     */
    static class FinishOnConfirm implements DialogManager.onDialogClick {
        final ProductOrderActivity activity;

        FinishOnConfirm(ProductOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConfirm() {
            activity.finish();
        }

        @Override
        public void onCancle() {
        }
    }
}
