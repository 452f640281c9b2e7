/*
 * Hosts the app's four main tabs, customers, products, college and personal center, switched by a
 * bottom RadioGroup. A checked change picks the tab fragment and hands it, with the other three,
 * to MainChangePresenter, which hides and shows them. Rotation, key events in landscape and back
 * presses are routed to the college fragment when its course panel is involved, and onShow and
 * onMiss hide and restore the bottom bar. Resume checks for updates and refreshes user info, and
 * the app exits only on a second back press within two seconds.
 */
package com.evtalio.application.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseActivity;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.base.SplashActivity;
import com.evtalio.application.college.info.ClassInfoView;
import com.evtalio.application.home.fragment.AcademyFragment;
import com.evtalio.application.home.fragment.CustomerManageFragment;
import com.evtalio.application.home.fragment.PersonalCenterFragment;
import com.evtalio.application.home.fragment.ProductFragment;
import com.evtalio.application.update.UpdateManager;
import com.evtalio.application.usercenter.UserInfoManager;
import com.evtalio.application.utils.UMengMessageUtils;
import com.evtalio.application.utils.eLog;
import com.umeng.analytics.MobclickAgent;

/**
 * 主页
 */

public class MainGroupActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ClassInfoView.onClassInfoStatus {

    @InjectView(R.id.bottom_bar)
    RadioGroup bottomBar;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    @InjectView(R.id.bottom_customer)
    RadioButton bottomCustomer;
    @InjectView(R.id.bottom_product)
    RadioButton bottomProduct;
    @InjectView(R.id.bottom_academy)
    RadioButton bottomAcademy;
    @InjectView(R.id.bottom_mine)
    RadioButton bottomMine;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;
    private MainChangePresenter presenter;
    private CustomerManageFragment customerFragment;
    private ProductFragment productFragment;
    private AcademyFragment academyFragment;
    private PersonalCenterFragment personalFragment;
    /**
     * Currently selected tab fragment, which onKeyDown checks to see whether the college tab is in
     * front.
     */
    private BaseFragment fragment;

    private UpdateManager updateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.setMainGroupActivity(this);
        // A restored instance is not rebuilt: the activity finishes and starts SplashActivity, so
        // none of the fields below are set on that path.
        if (savedInstanceState != null) {
            finish();
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            setContentView(R.layout.activity_main);
            ButterKnife.inject(this);
            eLog.debug("devuser", "maingroup...  oncreate()");
            customerFragment = new CustomerManageFragment();
            productFragment = new ProductFragment();
            academyFragment = new AcademyFragment();
            personalFragment = new PersonalCenterFragment();
            presenter = new MainChangePresenter(this);
            bottomBar.setOnCheckedChangeListener(this);
            // Checking the button fires onCheckedChanged, which needs the listener and presenter
            // set just above, so personal center is the first tab shown.
            bottomMine.setChecked(true);

            updateManager = new UpdateManager(this);

            initUMengMessage();
        }
    }

    private void initUMengMessage() {
        UMengMessageUtils.getInstance().init(BaseApplication.getInstance());
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

    }

    @Override
    protected void onStop() {
        // Leaving the foreground clears gesture verification and records the time.
        BaseApplication.gestureVerified = false;
        BaseApplication.recordGestureTime();
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Each resume checks for an update and refreshes user info before the base class runs.
        updateManager.checkUpdate(false);
        UserInfoManager.getInstance().refresh();
        super.onResume();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch records the chosen fragment, logs an analytics event and passes the other
        // three to be hidden; an id matching no button changes nothing.
        if (checkedId == bottomCustomer.getId()) {
            fragment = customerFragment;
            MobclickAgent.onEvent(this, "1001");
            presenter.switchFragment(customerFragment, productFragment, academyFragment, personalFragment);
        } else if (checkedId == bottomProduct.getId()) {
            fragment = productFragment;
            MobclickAgent.onEvent(this, "2001");
            presenter.switchFragment(productFragment, customerFragment, academyFragment, personalFragment);
        } else if (checkedId == bottomAcademy.getId()) {
            fragment = academyFragment;
            MobclickAgent.onEvent(this, "3001");
            presenter.switchFragment(academyFragment, productFragment, customerFragment, personalFragment);
        } else if (checkedId == bottomMine.getId()) {
            fragment = personalFragment;
            MobclickAgent.onEvent(this, "4001");
            presenter.switchFragment(personalFragment, productFragment, customerFragment, academyFragment);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forwarded before the base handling, so the college fragment sees the new configuration
        // first.
        if (academyFragment != null) {
            academyFragment.handleConfigurationChange(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // An open course panel is closed instead of starting the exit.
        if (academyFragment.isClassInfoShowing()) {
            academyFragment.dismissClassInfo();
        } else {
            // A press at 10000 ms shows the toast and stores the time. A press at 11500 ms, 1500
            // ms later, finishes all activities. A press at 12500 ms, 2500 ms later, shows the
            // toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), R.string.press_again_to_exit,
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                BaseApplication.finishAllActivities();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to both the product and customer fragments, whatever the request
        // code.
        super.onActivityResult(requestCode, resultCode, data);
        //添加产品页 fragment 回调
        productFragment.onActivityResult(requestCode, resultCode, data);

        customerFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShow() {
        // While the course panel is shown, the bottom tabs are hidden; onMiss makes them visible
        // again.
        llBottom.setVisibility(View.GONE);
    }

    @Override
    public void onMiss() {
        llBottom.setVisibility(View.VISIBLE);
    }


    /***
     *
     * 捕获按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        eLog.info("MainGroupActivity", "OnKey事件");
        // In landscape with the college tab current, the fragment decides the key's result and the
        // base handling is skipped.
        if (fragment instanceof AcademyFragment && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return academyFragment.handleKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }
}
