/*
 * Organization authentication screen, opened from UserAuthActivity with an AuthInfo under
 * "extra_auth_info". initViews reads that extra once and uses org_status to choose between the
 * submission form and a status panel. Submitting validates the organization code and introduction
 * and passes them to presenter.modifyBirthday. Success logs an event, shows a toast and finishes,
 * so UserAuthActivity reloads on resume; showFailedError does nothing.
 */
package com.evtalio.application.usercenter.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.usercenter.IUserCenterView;
import com.evtalio.application.usercenter.UserCenterPresenter;
import com.evtalio.application.utils.Utils;
import com.umeng.analytics.MobclickAgent;

public class UserCompanyActivity extends SwipeBackActivity implements IUserCenterView {
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.et_org)
    EditText etOrgCode;
    @InjectView(R.id.et_org_intro)
    EditText etOrgIntro;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    @InjectView(R.id.ll_company_auth)
    LinearLayout llCompanyAuth;
    @InjectView(R.id.ll_company_success)
    LinearLayout llCompanySuccess;
    @InjectView(R.id.tv_org_status_msg)
    TextView tvOrgStatusMsg;
    private AuthInfo authInfo;
    private UserCenterPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_company);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        titlebarRight.setVisibility(View.GONE);
        titlebarCenter.setText(getString(R.string.organization_auth_title));
         // Precondition: the launching Intent carries an AuthInfo under this key, as
         // UserAuthActivity supplies. It is read once and never refreshed while this screen is
         // open.
         authInfo = (AuthInfo) getIntent().getSerializableExtra("extra_auth_info");
        // Status 1 shows the form with the real name filled in. Any other status hides the form
        // and shows the server's org_status_msg; UserAuthActivity never opens this screen for
        // status 3.
        if (authInfo.org_status == 1) {
            llCompanyAuth.setVisibility(View.VISIBLE);
            llCompanySuccess.setVisibility(View.GONE);
            tvName.setText(authInfo.real_name);
        } else {
            llCompanyAuth.setVisibility(View.GONE);
            llCompanySuccess.setVisibility(View.VISIBLE);
            tvOrgStatusMsg.setText(authInfo.org_status_msg);
        }
        // Created only after the views are set up; it is used only when the commit button is
        // tapped.
        presenter = new UserCenterPresenter(this);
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
        MobclickAgent.onEvent(this, "4011");
        Utils.showToast(getString(R.string.org_auth_success));
        // Finishing returns to UserAuthActivity, whose onResume reloads the statuses.
        finish();
    }

    @Override
    public void showFailedError(int type) {

    }

    @OnClick(R.id.btn_commit)
    public void onClick() {
        Utils.hideSoftKeyboard(this);
        // Both fields are trimmed before checking, so input made only of spaces counts as empty.
        String companyCode = etOrgCode.getText().toString().trim();
        String companyintro = etOrgIntro.getText().toString().trim();
        // The checks run in order: code present, intro present, intro length. The first one that
        // fails shows its toast and stops. An intro of 301 characters after trimming is rejected;
        // one of 300 is sent.
        if (TextUtils.isEmpty(companyCode)) {
            Utils.showToast(getString(R.string.org_code_empty));
        } else if (TextUtils.isEmpty(companyintro)) {
            Utils.showToast(getString(R.string.org_intro_empty));
        } else if (companyintro.length() > 300) {
            Utils.showToast(getString(R.string.org_intro_len_error));
        } else {
            presenter.modifyBirthday(companyCode, companyintro);
        }
    }
}
