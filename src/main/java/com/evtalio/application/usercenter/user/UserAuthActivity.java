/*
 * Shows the user's identity and organization authentication status and sends taps to the matching
 * submission screen. Every onResume asks the presenter to load auth info. A result arrives in
 * onGetData as an AuthInfo, which is cached and sets the label text and colors. A failure arrives
 * in showFailedError, which posts message 9999 to the handler; that shows a network error view
 * whose reload repeats the load. Taps do nothing until authInfo has arrived, and the cached
 * AuthInfo is what gets passed on to UserCompanyActivity.
 */
package com.evtalio.application.usercenter.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.usercenter.IUserCenterView;
import com.evtalio.application.usercenter.UserCenterPresenter;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.MyDialog;
import com.evtalio.application.view.NetWorkErrorView;
import com.umeng.analytics.MobclickAgent;

public class UserAuthActivity extends SwipeBackActivity implements IUserCenterView {
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.identity_auth)
    TextView identityAuth;
    @InjectView(R.id.company_auth)
    TextView companyAuth;
    @InjectView(R.id.tv_auth_idcard)
    TextView tv_idcard;
    @InjectView(R.id.tv_auth_company)
    TextView tv_company;
    MyDialog dialog;

    /**
     * Built with this activity as its view, so its results come back through onGetData and
     * showFailedError below.
     */
    UserCenterPresenter presenter = new UserCenterPresenter(this);
    /**
     * Stays null until the first onGetData; onClick ignores every tap while it is null.
     */
    private AuthInfo authInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_auth);
        ButterKnife.inject(this);
        titlebarCenter.setText(R.string.user_identity_title);
        titlebarRight.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, not only in onCreate, so the labels pick up a submission made in
        // UserIdentityActivity or UserCompanyActivity after that screen finishes.
        presenter.loadAuthInfo();
    }

    @OnClick({R.id.identity_auth, R.id.company_auth})
    public void onClick(View view) {
        Intent intent = new Intent();
        // This guard covers the whole switch, so a tap before the first load, or after only failed
        // loads, does nothing.
        if (authInfo != null)
        switch (view.getId()) {
            case R.id.identity_auth:
                // Once identity is authenticated the row is inert; a tap opens nothing.
                if (!authInfo.is_auth) {
                    MobclickAgent.onEvent(this, "4008");
                    intent.setClass(this, UserIdentityActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.company_auth:
                // org_status 3: organization already authenticated
                if (authInfo.org_status != 3) {
                    // Organization authentication needs identity authentication first; without it
                    // the user only gets the blocking dialog.
                    if (!authInfo.is_auth){
                        showNotAuthDialog();
                    } else {
                        MobclickAgent.onEvent(this, "4010");
                        // The key must match the one UserCompanyActivity reads in initViews;
                        // AuthInfo being Serializable is what lets it travel as an extra.
                        intent.putExtra("extra_auth_info", authInfo);
                        intent.setClass(this, UserCompanyActivity.class);
                        startActivity(intent);
                    }
                }
                break;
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
        // The type argument is ignored and the object is cast straight to AuthInfo, so the
        // presenter must deliver an AuthInfo for loadAuthInfo.
        authInfo = (AuthInfo) object;
        if (authInfo.is_auth) {
            // Removing the compound drawables is what makes the row look finished, alongside the
            // has_auth text.
            identityAuth.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            identityAuth.setTextColor(getResources().getColor(R.color.color_333333));
            tv_idcard.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            identityAuth.setText(getString(R.string.has_auth));
        } else {
            tv_idcard.setTextColor(getResources().getColor(R.color.color_333333));
            identityAuth.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            identityAuth.setText(getString(R.string.has_not_auth));
        }
        // org_status 1 shows has_not_auth and 2 shows is_authing. Any other value, including 3,
        // falls to the last branch and shows has_auth.
        if (authInfo.org_status == 1) {
            companyAuth.setText(getString(R.string.has_not_auth));
            companyAuth.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            tv_company.setTextColor(getResources().getColor(R.color.color_333333));
        } else if (authInfo.org_status == 2) {
            companyAuth.setText(getString(R.string.is_authing));
            companyAuth.setTextColor(getResources().getColor(R.color.color_333333));
            tv_company.setTextColor(getResources().getColor(R.color.color_bbbbbb));
        } else {
            companyAuth.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            companyAuth.setText(getString(R.string.has_auth));
            companyAuth.setTextColor(getResources().getColor(R.color.color_333333));
            tv_company.setTextColor(getResources().getColor(R.color.color_bbbbbb));
        }
    }

    @Override
    public void showFailedError(int type) {
        // Failures of any type take the same path: message 9999 on the handler.
        handler.sendEmptyMessage(9999);
    }

    // 9999: show the network error view, reloading the auth info on retry
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9999:
                    // The error view is attached through the main group activity with
                    // titlebarCenter as its anchor; a reload runs loadAuthInfo again, which ends
                    // in onGetData or here once more.
                    Utils.showNetWorkErrorView(new NetWorkErrorView.onReloadClick() {
                        @Override
                        public void onReload() {
                            presenter.loadAuthInfo();
                        }
                    }, BaseApplication.getMainGroupActivity(), titlebarCenter);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending 9999 message so no error view is shown for an activity that is already
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds a new modal dialog on each call. It ignores the back key and outside touches, so the
     * submit button, which dismisses it through the dialog field, is its only way out.
     */
    public void showNotAuthDialog() {
        dialog = new MyDialog();
        View rootView = View.inflate(this, R.layout.dialog_not_auth_realname, null);
        rootView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show(this, rootView);
    }
}
