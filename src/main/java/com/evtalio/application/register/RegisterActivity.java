package com.evtalio.application.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.base.WebViewActivity;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.login.User;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.smscode.ISmsCode;
import com.evtalio.application.smscode.OnSmsCodeListener;
import com.evtalio.application.smscode.SmsCode;
import com.evtalio.application.utils.Utils;

/**
 * 注册: user name, password, mobile with an SMS code, optional referee and the agreement box.
 * /user/reg goes through RegisterPresenter; success logs in and opens the main screen.
 */
public class RegisterActivity extends SwipeBackActivity implements IRegisterView, View.OnClickListener {

    private EditText userNameEdit, passwordEdit, mobileEdit, smsCodeEdit, refereeEdit;
    private CheckBox agreementBox;
    private RegisterPresenter presenter = new RegisterPresenter(this);
    private ISmsCode smsCode = new SmsCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        presenter.init();
    }

    @Override
    public void initView() {
        userNameEdit = (EditText) findViewById(R.id.et_register_user_name);
        passwordEdit = (EditText) findViewById(R.id.et_register_password);
        mobileEdit = (EditText) findViewById(R.id.et_register_mobile);
        smsCodeEdit = (EditText) findViewById(R.id.et_register_sms_code);
        refereeEdit = (EditText) findViewById(R.id.et_register_referee);
        agreementBox = (CheckBox) findViewById(R.id.cb_register_agreement);
        findViewById(R.id.btn_register_sms).setOnClickListener(this);
        findViewById(R.id.tv_register_agreement).setOnClickListener(this);
        findViewById(R.id.btn_register_submit).setOnClickListener(this);
        agreementBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.checkAgreement();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_sms:
                if (isPhoneValid()) {
                    smsCode.getSmsCode(getMobile(), new OnSmsCodeListener() {
                        @Override
                        public void onSuccess(String msg) {
                            Utils.showToast(TextUtils.isEmpty(msg) ? "验证码已发送" : msg);
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                }
                break;
            case R.id.tv_register_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("key_url", NetParamsManager.getRigsterAgreementHtml());
                intent.putExtra("key_title", "用户注册协议");
                intent.putExtra("key_type", 0);
                startActivity(intent);
                break;
            case R.id.btn_register_submit:
                clearErrors();
                presenter.submitRegister();
                break;
        }
    }

    @Override
    public boolean isPasswordValid() {
        if (!Utils.isValidInput(getPassword(), "^(?![0-9_]+$)(?![a-zA-Z_]+$)[0-9A-Za-z_]*$", 6, 16)) {
            passwordEdit.setError("密码6—16位，只能输入数字、字母、下划线，须同时包含数字和字母");
            return false;
        }
        return true;
    }

    @Override
    public boolean isPhoneValid() {
        if (!getMobile().matches("^1[0-9]{10}$")) {
            mobileEdit.setError("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    @Override
    public boolean isAgreementChecked() {
        return agreementBox.isChecked();
    }

    @Override
    public void clearErrors() {
        userNameEdit.setError(null);
        passwordEdit.setError(null);
        mobileEdit.setError(null);
    }

    @Override
    public String getUserName() {
        return userNameEdit.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString().trim();
    }

    @Override
    public String getMobile() {
        return mobileEdit.getText().toString().trim();
    }

    /**
     * No picture code is asked for on this screen.
     */
    @Override
    public String getCode() {
        return "";
    }

    @Override
    public String getSmsCode() {
        return smsCodeEdit.getText().toString().trim();
    }

    @Override
    public String getReferee() {
        return refereeEdit.getText().toString().trim();
    }

    /**
     * The new user is already stored and logged in; the screens below are cleared.
     */
    @Override
    public void onRegisterSuccess(User user) {
        Intent intent = new Intent(this, MainGroupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRegisterFailure() {
    }

    @Override
    public void showAgreementHint() {
        startActivity(new Intent(this, InvestAgreementDialogActivity.class));
    }

    @Override
    public void showProgress() {
        Utils.showLoading(this);
    }

    @Override
    public void hideProgress() {
        Utils.dismissLoading();
    }
}
