/*
 * Shows the details of one order, whose id arrives in the intent extra extra_order_id. onCreate
 * binds the views and asks the UserCenterPresenter to load that order. Results come back through
 * the IUserCenterView callbacks: onGetData stores an AchievementInfo and fills the text views.
 * showFailedError posts message 9999 to the handler, which shows a network error view whose reload
 * repeats the same request. A DialogManager is created anew in each onResume, and onDestroy
 * dismisses its dialog and drops any pending handler messages.
 */
package com.evtalio.application.usercenter.achievement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.usercenter.IUserCenterView;
import com.evtalio.application.usercenter.UserCenterPresenter;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.NetWorkErrorView;

public class AchievementDeatilActivity extends SwipeBackActivity implements
    IUserCenterView {

    @InjectView(R.id.titlebar_center) TextView titlebarCenter;
    @InjectView(R.id.titlebar_right) TextView titlebarRight;
    @InjectView(R.id.tv_name) TextView tvName;
    @InjectView(R.id.tv_buy_time) TextView tvBuyTime;
    @InjectView(R.id.tv_invest_person) TextView tvInvestPerson;
    @InjectView(R.id.tv_order_no) TextView tvOrderNo;
    @InjectView(R.id.tv_money) TextView tvMoney;
    @InjectView(R.id.tv_order_status) TextView tvOrderStatus;
    @InjectView(R.id.tv_pay_style) TextView tvPayStyle;
    @InjectView(R.id.tv_card_info) TextView tvCardInfo;
    @InjectView(R.id.tv_pay_time) TextView tvPayTime;
    @InjectView(R.id.order_sell_name)
    TextView tv_order_sell_name;

    private AchievementInfo achievementInfo;
    private DialogManager dialogManager;
    /**
     * Kept in a field so the reload callback can request the same order again.
     */
    String orderId;

    /**
     * Given this activity at construction. loadAchievementInfo is called on it from onCreate and
     * again from the reload callback.
     */
    UserCenterPresenter presenter = new UserCenterPresenter(this);

    /**
     * The no-argument Handler uses the Looper of the thread that creates the activity, which is
     * the main thread. Failures are routed through it instead of touching views directly from the
     * callback.
     */
    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9999:
                    Utils.showNetWorkErrorView(new NetWorkErrorView.onReloadClick() {
                        @Override public void onReload() {
                            presenter.loadAchievementInfo(orderId);
                        }
                    }, BaseApplication.getMainGroupActivity(), titlebarCenter);
                    break;
            }
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement_deatil);
        ButterKnife.inject(this);
        titlebarCenter.setText(R.string.achievement_detail);
        titlebarRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and that null is passed to the
        // presenter unchanged.
        orderId = intent.getStringExtra("extra_order_id");

        presenter.loadAchievementInfo(orderId);
    }

    /**
     * Reads only the achievementInfo field, so it must run after onGetData has set it.
     */
    private void bindAchievementInfo() {
        tvBuyTime.setText(achievementInfo.add_time);
        tvCardInfo.setText(achievementInfo.bank_card);
        tvInvestPerson.setText(achievementInfo.real_name);
        tv_order_sell_name.setText(achievementInfo.sale_name);
        // invest_money is a String; null or non-numeric text shows an empty amount. Amounts
        // of 10000 or more are shown in units of ten thousand, e.g. 25000 becomes 2.5 before
        // formatting and "万元" is appended.
        String moneyText = "";
        try {
            double money = Double.parseDouble(achievementInfo.invest_money);
            if (money >= 10000) {
                moneyText = Utils.numberFormat.format(money / 10000.0) + "万元";
            } else {
                moneyText = Utils.numberFormat.format(money) + "元";
            }
        } catch (RuntimeException e) {
            moneyText = "";
        }
        tvMoney.setText(moneyText);
        tvOrderNo.setText(achievementInfo.order_no);
        tvName.setText(achievementInfo.product_name);
        // Payment values other than offline and lianlian leave tvPayStyle with whatever text the
        // layout gave it.
        if ("offline".equals(achievementInfo.payment)) {
            tvPayStyle.setText("线下支付");
        } else if ("lianlian".equals(achievementInfo.payment)) {
            tvPayStyle.setText("mpos");
        }

        tvPayTime.setText(achievementInfo.buy_time);
        String str = "";
        // Status codes 1, 0 and 3 each map to a string resource. Any other value, including null,
        // leaves the label empty.
        if ("1".equals(achievementInfo.status)) {
            str = getString(R.string.has_pay);
        } else if ("0".equals(achievementInfo.status)) {
            str = getString(R.string.not_pay);
        } else if ("3".equals(achievementInfo.status)) {
            str = getString(R.string.appointment_pay);
        }
        tvOrderStatus.setText(str);
        tvOrderStatus.setTextColor(getResources().getColor(R.color.color_333333));
    }

    @Override public void showLoading() {
        Utils.showLoadingDialog(this);
    }

    @Override public void hideLoading() {
        Utils.dismissLoadingDialog();
    }

    @Override public void onGetData(int event, Object params) {
        // Params that are not an AchievementInfo, including null, are ignored, and the event code
        // is never read.
        if (params instanceof AchievementInfo) {
            achievementInfo = (AchievementInfo)params;
            if (null != achievementInfo) {
                bindAchievementInfo();
            } else {
                dialogManager.showMessageDialogAndExit(AchievementDeatilActivity.this,
                    getString(R.string.no_order));
            }
        }
    }

    @Override public void showFailedError(int event) {
        // The event code is ignored, so every failure posts the same message and shows the same
        // error view.
        handler.sendEmptyMessage(9999);
    }

    @Override protected void onResume() {
        super.onResume();
        // Any earlier manager is dropped without dismissing its dialog and replaced by a new one
        // bound to this activity.
        if (null != dialogManager) {
            dialogManager = null;
        }
        dialogManager = new DialogManager(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (null != dialogManager) {
            dialogManager.dismissDialog();
        }
        // Clears every queued message and callback, so a pending 9999 cannot show the error view
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
