/*
 * Shows a completed order's summary and decides where the user goes next. onCreate reads the order
 * and routing extras from the launching intent, fills the text views and disables the swipe-back
 * gesture. Back presses are swallowed, so the success button is the only exit. onClick either
 * returns a result to the caller or, when payMoneyCode is non-zero, reopens ProductOrderActivity
 * with the stored order extras.
 */
package com.evtalio.application.product.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.product.subscribe.data.OrderQuery;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;

public class PayOrderSuccessActivity extends SwipeBackActivity {

    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.success_type)
    TextView successType;
    @InjectView(R.id.success_order_id)
    TextView successOrderId;
    @InjectView(R.id.success_product)
    TextView successProduct;
    @InjectView(R.id.success_user)
    TextView successUser;
    @InjectView(R.id.success_money)
    TextView successMoney;

    //获取是否是分仓付款
    private int payMoneyCode;
    // 订单id
    private String orderId;
    //是订单还是资产
    private boolean isOrderOrAsset = true;
    // 状态
    private String status;
    //是否来自业绩
    private boolean fromAchievement = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Must run after setContentView, because the finder searches the inflated layout.
        ButterKnife.inject(this);
        setEnableGesture(false);
        // The "order" extra is required: its fields are read below with no null check.
        OrderQuery mOrderQuery = (OrderQuery) getIntent().getSerializableExtra("order");
        // A missing extra defaults to 0, which takes the setResult branch in onClick.
        payMoneyCode = getIntent().getIntExtra("spilt_pay_money_code", 0);
        orderId = getIntent().getStringExtra("extra_order_id");
        isOrderOrAsset = getIntent().getBooleanExtra("extra_order_or_asset", true);
        status = getIntent().getStringExtra("extra_status");
        fromAchievement = getIntent().getBooleanExtra("extra_from_achievement", false);
        titlebarCenter.setText("认购成功");
        successOrderId.setText(mOrderQuery.tran_id);
        successProduct.setText(mOrderQuery.product_name);
        successUser.setText(mOrderQuery.real_name);
        // money must be an integer string, or parseInt throws NumberFormatException before
        // Utils.moneyFormat formats it.
        successMoney.setText(Utils.moneyFormat.format(Integer.parseInt(mOrderQuery.money)));
    }

    /**
     * Left empty so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick(R.id.success_btn)
    public void onClick() {
        eLog.d("PayOrderSuccessActivity", payMoneyCode + "");
        if (payMoneyCode == 0) {
            // Hands result code 10102 to the activity that started this one for a result.
            setResult(10102);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, ProductOrderActivity.class);
            intent.putExtra("extra_order_id", orderId);
            intent.putExtra("extra_order_or_asset", isOrderOrAsset);
            intent.putExtra("extra_status", status);
            intent.putExtra("extra_from_achievement", fromAchievement);
            // CLEAR_TOP clears the activities above an existing ProductOrderActivity in the task,
            // instead of stacking a second copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Both branches end here, so this screen never stays on the back stack.
        finish();
    }
}
