/*
 * A screen for changing an order's payment method. The launching Intent supplies the order id, the
 * current pay type and the list of payment types to show, and "type_payment" selects which
 * pay-type extra is read and which mode value is sent. Depending on how many types are offered,
 * one fixed single-choice group or the two-choice group is shown, and payType tracks the choice.
 * Tapping submit asks ProductSubscribePresenter to update the pay type. On success under request
 * code 9, the activity returns result code 2003 with the chosen "pay_type" and closes.
 */
package com.evtalio.application.product.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.product.subscribe.data.SubscribeInfo;
import com.evtalio.application.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class OrderPayTypeActivity extends SwipeBackActivity implements IProductSubscribeView {


    /**
     * Sent with every update: "1" when launched for a product payment, "2" for any other payment
     * type value, including none.
     */
    private String payMode;

    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;

    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;

    @InjectView(R.id.buy_type_pos)
    RadioButton buyTypePos;

    @InjectView(R.id.buy_type_offline)
    RadioButton buyTypeOffline;

    @InjectView(R.id.buy_type_pos_only)
    RadioButton buyTypePosOnly;

    @InjectView(R.id.buy_type_offline_only)
    RadioButton buyTypeOfflineOnly;

    @InjectView(R.id.rg_payment_only_pos)
    RadioGroup rgPaymentOnlyPos;

    @InjectView(R.id.rg_payment_only_offline)
    RadioGroup rgPaymentOnlyOffline;

    @InjectView(R.id.rg_payment)
    RadioGroup rgPayType;

    private List<String> paymentTypes;
    private String orderId;
    private String paymentType;
    /**
     * Holds the choice sent on commit; it starts from an Intent extra and may be null if that
     * extra is absent.
     */
    String payType = "";

    /**
     * Created with this screen as its view, so the presenter's results come back through the
     * IProductSubscribeView methods below.
     */
    private ProductSubscribePresenter presenter = new ProductSubscribePresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        // Must follow setContentView so the views exist, and precede initViews, which uses the
        // injected fields.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        titlebarCenter.setText("支付方式");
        titlebarRight.setText("提交");
        Intent intent = getIntent();
        paymentType = intent.getStringExtra("type_payment");
        if ("extra_payment_product".equals(paymentType)) {
            payType = intent.getStringExtra("extra_pay_type");
            payMode = "1";
            paymentTypes = intent.getStringArrayListExtra("extra_payment_for_show");
        }else{
            payType = intent.getStringExtra("extra_other_pay_type");
            payMode = "2";
            paymentTypes = intent.getStringArrayListExtra("extra_payment_for_show");
        }
        // Runs after payType is read so the two-type case can pre-check the current choice; the
        // single-type case overwrites payType instead.
        updatePayTypeVisibility();
        // Registered after the initial checks above, so those setChecked calls do not go through
        // this listener.
        rgPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.buy_type_pos:
                        payType = "lianlian";
                        buyTypePos.setChecked(true);
                        break;
                    case R.id.buy_type_offline:
                        payType = "offline";
                        buyTypeOffline.setChecked(true);
                        break;
                }
            }
        });
        orderId = getIntent().getStringExtra("extra_order_id");
    }

    // A single payment type gets its own group, two types share the selectable group
    private void updatePayTypeVisibility() {
        rgPayType.setVisibility(View.GONE);
        rgPaymentOnlyOffline.setVisibility(View.GONE);
        rgPaymentOnlyPos.setVisibility(View.GONE);
        
        // With one type that is neither "lianlian" nor "offline", no group becomes visible and
        // payType keeps the value from the Intent.
        if (paymentTypes != null && paymentTypes.size() == 1) {
            if ("lianlian".equals(paymentTypes.get(0))) {
                rgPaymentOnlyPos.setVisibility(View.VISIBLE);
                buyTypePosOnly.setChecked(true);
                payType = "lianlian";
            }
            if ("offline".equals(paymentTypes.get(0))) {
                rgPaymentOnlyOffline.setVisibility(View.VISIBLE);
                buyTypeOfflineOnly.setChecked(true);
                payType = "offline";
            }
        } else if (paymentTypes != null && paymentTypes.size() == 2) {
            rgPayType.setVisibility(View.VISIBLE);
            if ("lianlian".equals(payType)){
                buyTypePos.setChecked(true);
            }else if ("offline".equals(payType)){
                buyTypeOffline.setChecked(true);
            }
        }
    }

    @OnClick(R.id.titlebar_right)
    public void onCommitClick(){
        presenter.updatePayType(orderId, payType, payMode);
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
    public void showFailedError(int nRequestCode, Object response) {

    }

    @Override
    public void showFailedErrorMsg(int nRequestCode, String strErr) {

    }

    @Override
    public void onNetWorkSuccess(int nRequestCode, Object response) {
        // Only request code 9 is handled; any other success code is ignored and the screen stays
        // open.
        switch (nRequestCode){
            case 9:
                MobclickAgent.onEvent(this, "2012");
                Utils.showToast("修改成功");
                // The caller receives this activity's own launching Intent, now carrying the final
                // "pay_type".
                setResult(2003, getIntent().putExtra("pay_type", payType));
                finish();
                break;
        }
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

    @Override
    public void showAuthRealNameDialog() {

    }

    @Override
    public void getAllSpiltBankList(SubscribeInfo subscribeInfo) {

    }

    @Override
    public void showSpiltFailedError() {

    }
}
