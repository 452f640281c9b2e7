package com.evtalio.application.userpass.findpass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;
import com.evtalio.application.smscode.OnSmsCodeListener;
import com.evtalio.application.smscode.SmsCode;
import com.evtalio.application.userpass.resetpass.ResetPassActivity;
import com.evtalio.application.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 找回密码第一步: user name, mobile and SMS code go to /user/findpass; its sign opens
 * ResetPassActivity with extra_sign and extra_user_name.
 */
public class FindPasswordActivity extends SwipeBackActivity implements View.OnClickListener {

    private EditText userNameEdit, mobileEdit, smsCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        userNameEdit = (EditText) findViewById(R.id.et_find_user_name);
        mobileEdit = (EditText) findViewById(R.id.et_find_mobile);
        smsCodeEdit = (EditText) findViewById(R.id.et_find_sms_code);
        findViewById(R.id.btn_find_sms).setOnClickListener(this);
        findViewById(R.id.btn_find_next).setOnClickListener(this);
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(text(userNameEdit))) {
            Utils.showToast(getString(R.string.username_empty));
        } else if (!text(mobileEdit).matches("^1[0-9]{10}$")) {
            Utils.showToast("请输入正确的手机号码");
        } else if (v.getId() == R.id.btn_find_sms) {
            new SmsCode().getSmsCode(text(mobileEdit), new OnSmsCodeListener() {
                @Override
                public void onSuccess(String msg) {
                    Utils.showToast(TextUtils.isEmpty(msg) ? "验证码已发送" : msg);
                }

                @Override
                public void onFailure() {
                }
            });
        } else if (TextUtils.isEmpty(text(smsCodeEdit))) {
            Utils.showToast("请输入短信验证码");
        } else {
            findPassword();
        }
    }

    private void findPassword() {
        final String userName = text(userNameEdit);
        Map<String, String> map = new HashMap<>();
        map.put("user_name", userName);
        map.put("mobile", text(mobileEdit));
        map.put("smscode", text(smsCodeEdit));
        Utils.showLoading(this);
        RetrofitUtils.create(NetWorkInterface.class).findpass(NetParamsManager.assembleParams(map)).enqueue(new NetCallBck<Password>() {
            @Override
            public void getData(DataObject<Password> dataObject) {
                Utils.dismissLoading();
                if (dataObject.isOk() && dataObject.getData() != null) {
                    Intent intent = new Intent(FindPasswordActivity.this, ResetPassActivity.class);
                    intent.putExtra("extra_sign", dataObject.getData().sign);
                    intent.putExtra("extra_user_name", userName);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void error(Response<DataObject<Password>> response) {
                Utils.dismissLoading();
            }
        });
    }
}
