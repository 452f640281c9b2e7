/*
 * Real-name identity authentication form. onClick trims the name and the ID number and checks each
 * for emptiness and then for format. The first failure is reported either by a toast or by
 * bindEditText on the field concerned. Valid input goes to presenter.modifyContact. Success logs
 * an event, shows a toast and finishes so UserAuthActivity reloads, while failures give no
 * feedback here.
 */
package com.evtalio.application.usercenter.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.client.base.CustomerBaseActivity;
import com.evtalio.application.usercenter.IUserCenterView;
import com.evtalio.application.usercenter.UserCenterPresenter;
import com.evtalio.application.utils.Utils;
import com.umeng.analytics.MobclickAgent;

public class UserIdentityActivity extends CustomerBaseActivity implements IUserCenterView {
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.identity_name)
    EditText et_cardName;
    @InjectView(R.id.identity_card_id)
    EditText et_cardId;
    private UserCenterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_identity);
        ButterKnife.inject(this);
        titlebarCenter.setText(R.string.identity_auth_title);
        titlebarRight.setVisibility(View.GONE);
        presenter = new UserCenterPresenter(this);
    }

    @OnClick(R.id.identity_commit)
    public void onClick() {
        Utils.hideSoftKeyboard(this);
        String name = et_cardName.getText().toString().trim();
        String id = et_cardId.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utils.showToast(getString(R.string.real_name_empty));
        } else if (TextUtils.isEmpty(id)) {
            Utils.showToast(getString(R.string.idcard_empty));
        } else if (!Utils.checkFormat(name, "^[a-zA-Z0-9\u4e00-\u9fa5]*$", 4, 28)) {
            bindEditText(et_cardName, "请输入正确的姓名");
        } else if (!Utils.checkFormat(id, "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$", 18, 18)) {
            bindEditText(et_cardId, getString(R.string.idcard_error));
        } else {
            // The ID number is passed first and the name second.
            presenter.modifyContact(id, name);
        }
    }

    @Override
    public void showLoading() {
        Utils.showProgress(this);
    }

    @Override
    public void hideLoading() {
        Utils.hideProgress();
    }

    @Override
    public void onGetData(int type, Object object) {
        MobclickAgent.onEvent(this, "4009");
        Utils.showToast(getString(R.string.idcard_auth_success));
        finish();
    }

    @Override
    public void showFailedError(int type) {

    }
}
