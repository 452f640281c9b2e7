/*
 * Login screen acting as the view that UserLoginPresenter drives: button taps go to the presenter,
 * which calls back for input, validation, progress and results. On success the user is stored and
 * the main group screen replaces this one. Tapping the logo can open a list of server URLs from
 * NetParamsManager and switch the active one. ButterKnife binds the views in onCreate, so no
 * method that touches them may run before that.
 */
package com.evtalio.application.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.client.base.CustomerBaseActivity;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.RetrofitUtils;
import com.evtalio.application.register.RegisterActivity;
import com.evtalio.application.userpass.findpass.FindPasswordActivity;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;
import com.evtalio.application.view.EditTextWithCheckBox;
import com.evtalio.application.view.MyDialog;
import com.evtalio.application.view.swipe.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UserLoginActivity extends CustomerBaseActivity implements IUserLoginView {

    @InjectView(R.id.et_username)
    EditText mEtUsername;

    @InjectView(R.id.id_btn_login)
    Button mBtnLogin;
    @InjectView(R.id.btn_register)
    Button mBtnRegister;

    @InjectView(R.id.tv_forget_password)
    TextView mTvForgetPassword;

    @InjectView(R.id.etwcb_password)
    EditTextWithCheckBox etwcb_password;

    @InjectView(R.id.iv_logo)
    ImageView iv_logo;

    private SwipeMenuListView urlListView;
    private NetUrlAdapter urlAdapter = new NetUrlAdapter();
    /**
     * Read once when the activity is created; the adapter and the item clicks both index into this
     * same list.
     */
    List<String> urlList = NetParamsManager.getUrlList();

    /**
     * Built during field initialization with this activity as its view, so its Handler belongs to
     * the thread that creates the activity.
     */
    UserLoginPresenter presenter = new UserLoginPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the value is already in place while the base class's
        // onCreate runs.
        setIsNeedLock(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login_layout);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout, and must precede initViews, which uses them.
        ButterKnife.inject(this);
        setEnableGesture(false);
        initViews();
    }

    private void initViews() {
        etwcb_password.setTextColor(R.color.color_333333);
        etwcb_password.setHintTextColor(R.color.color_bbbbbb);
        etwcb_password.setHint(R.string.verfiy_gesture);
        etwcb_password.setTextSize(14);
        mBtnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Validation, progress and the network call all happen inside the presenter.
                presenter.login();
            }
        });
        mBtnRegister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(UserLoginActivity.this, "0001");
                presenter.onRegister();
            }
        });
        mTvForgetPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.onForgetPassword();
            }
        });

        iv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNetUrlDialog();
            }
        });
    }

    @Override
    public String getUsername() {
        // Leading and trailing spaces are dropped before validation and before the value is sent.
        return mEtUsername.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etwcb_password.getText().toString().trim();
    }

    @Override
    public void showProgress() {
        Utils.showLoading(this);
    }

    @Override
    public void hideProgress() {
        Utils.dismissLoading();
    }

    @Override
    public void onLoginSuccess(User user) {
        MobclickAgent.onEvent(this, "0003");
        enterMainGroup(user);
    }

    /**
     * Shows nothing; the presenter hides the progress indicator right after this call, leaving the
     * form as it was.
     */
    @Override
    public void onLoginFailed() {

    }

    @Override
    public boolean validateInput() {
        // The checks run in order, and the first one that fails shows its message and ends with
        // false; true comes back only when every check passes. For example, "_abc" is rejected by
        // the startsWith test whatever Utils.isMatch returns.
        if (TextUtils.isEmpty(getUsername())) {
            Utils.showToast(getString(R.string.username_empty));
        } else if (!Utils.isMatch(getUsername(), "^[A-Za-z0-9_]*$", 4, 20)
                || getUsername().startsWith("_")) {
            bindEditText(mEtUsername, "用户名只能输入数字、字母、下划线，首位须为数字或字母");
        } else if (TextUtils.isEmpty(getPassword())) {
            Utils.showToast(getString(R.string.password_pattern_empty));
        } else if (etwcb_password.setEditCheck(getPassword(), etwcb_password, "密码6—16位，只能输入数字、字母、下划线，须同时包含数字和字母")) {
            return false;
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void openRegister() {
        Intent intent = new Intent();
        intent.setClass(this, RegisterActivity.class);
        startActivity(intent);
    }

    @Override
    public void openFindPassword() {
        Intent intent = new Intent();
        intent.setClass(this, FindPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back on the login screen closes every activity through BaseApplication, not only this
        // one.
        BaseApplication.finishAllActivities();
    }

    private void enterMainGroup(User user) {
        // Stores the user; then finish removes the login screen so that Back from the main group
        // does not return here.
        BaseApplication.setUser(user);
        Intent intent = new Intent();
        intent.setClass(this, MainGroupActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Replaced by a fresh dialog on each qualifying logo tap; the item click listener dismisses
     * whichever instance is current.
     */
    MyDialog dialog2;

    // Shows a list of server URLs to switch between when the channel code is "6666"
    final void showNetUrlDialog() {
        // Logs the channel code on every tap, whether or not the dialog opens.
        eLog.log("lianghan", Utils.getChannelCode());
        if ("6666".equals(Utils.getChannelCode())) {
            dialog2 = new MyDialog();
            View view2 = View.inflate(UserLoginActivity.this, R.layout.dialog_net_url_list, null);
            urlListView = (SwipeMenuListView) view2.findViewById(R.id.lv_url);
            urlListView.setAdapter(urlAdapter);
            urlListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NetParamsManager.getInstance();
                    // The position maps directly into urlList, the same list the adapter displays.
                    NetParamsManager.setUrl(urlList.get(position));
                    // RetrofitUtils is reset after the URL changes; UserLogin gets its service
                    // from RetrofitUtils.create on every login attempt.
                    RetrofitUtils.reset();
                    dialog2.dismiss();
                }
            });
            dialog2.setCanceledOnTouchOutside(true);
            dialog2.setCancelable(true);
            dialog2.show(UserLoginActivity.this, view2);
        }
    }

    /**
     * Adapter over urlList; item ids are simply positions.
     */
    class NetUrlAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public Object getItem(int position) {
            return urlList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are inflated once and reused, with the ViewHolder kept in the view's tag so
            // that recycled rows skip the view lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(UserLoginActivity.this).inflate(R.layout.item_net_url, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvUrl.setText(urlList.get(position));
            return convertView;
        }

        /**
         * Holds a row's tvUrl, which ButterKnife binds in the constructor.
         */
        class ViewHolder {
            @InjectView(R.id.tv_url)
            TextView tvUrl;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
