package com.evtalio.application.product.subscribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.product.subscribe.data.BankInfo;
import com.evtalio.application.product.subscribe.data.SubscribeInfo;
import com.evtalio.application.utils.Utils;

/**
 * 添加银行卡 for the customer of "extra_subscribe_info": the card number is checked with
 * /service/getBankCardInfo, then bound with /customer/addBank; success returns RESULT_OK.
 */
public class AddBankActivity extends SwipeBackActivity implements IProductSubscribeView {

    private EditText cardNoEdit, provinceEdit, cityEdit, subbranchEdit;
    private TextView bankNameText;
    private SubscribeInfo subscribeInfo;
    private ProductSubscribePresenter presenter = new ProductSubscribePresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        subscribeInfo = (SubscribeInfo) getIntent().getSerializableExtra("extra_subscribe_info");
        cardNoEdit = (EditText) findViewById(R.id.et_bank_card_no);
        provinceEdit = (EditText) findViewById(R.id.et_bank_province);
        cityEdit = (EditText) findViewById(R.id.et_bank_city);
        subbranchEdit = (EditText) findViewById(R.id.et_bank_subbranch);
        bankNameText = (TextView) findViewById(R.id.tv_bank_name);
        if (subscribeInfo != null && subscribeInfo.idcard != null) {
            ((TextView) findViewById(R.id.tv_bank_holder)).setText("持卡人：" + subscribeInfo.idcard.real_name);
        }
        findViewById(R.id.titlebar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void submit() {
        Utils.hideKeyboard(this);
        if (TextUtils.isEmpty(text(cardNoEdit))) {
            Utils.showToast("请输入银行卡号");
        } else if (TextUtils.isEmpty(text(provinceEdit)) || TextUtils.isEmpty(text(cityEdit))) {
            Utils.showToast("请输入开户省份和城市");
        } else if (TextUtils.isEmpty(text(subbranchEdit))) {
            Utils.showToast("请输入开户支行");
        } else {
            presenter.checkBankCard(text(cardNoEdit));
        }
    }

    @Override
    public void onNetWorkSuccess(int nRequestCode, Object response) {
        switch (nRequestCode) {
            case 2:
                bankNameText.setText(((BankInfo) response).bank_name);
                presenter.addBankCard(text(cardNoEdit), text(provinceEdit), text(cityEdit), text(subbranchEdit),
                        subscribeInfo == null ? "" : subscribeInfo.info_id);
                break;
            case 3:
                Utils.showToast("银行卡添加成功");
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void showFailedErrorMsg(int nRequestCode, String strErr) {
        Utils.showToast(strErr);
    }

    @Override
    public void showFailedError(int nRequestCode, Object response) {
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
        return subscribeInfo == null ? null : subscribeInfo.info_id;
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
