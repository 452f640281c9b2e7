/*
 * Shows one customer's details: a header with name, phone, avatar, gender and four status badges,
 * above a three-tab pager of summary, communication-record and asset fragments. The customer is
 * chosen by an index from the intent into one of two static lists, then exposed through the static
 * currentCustomer and customerInfoId. The header is filled in two stages: name and phone at once,
 * the rest when refreshHeader and refreshAuthInfo pull state from the summary fragment. Renaming
 * goes icon tap, dialog, local validation, then CheckPresenter, whose callbacks (showLoading,
 * showModifyResult and the others) come back to this activity as its ICheckView.
 */
package com.evtalio.application.client.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;
import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.base.SplashActivity;
import com.evtalio.application.client.asset.DetailsPropertyFragment;
import com.evtalio.application.client.base.data.ModifyName;
import com.evtalio.application.client.check.CheckCustomerGroupActivity;
import com.evtalio.application.client.check.CheckPresenter;
import com.evtalio.application.client.check.ICheckView;
import com.evtalio.application.client.check.data.CheckList;
import com.evtalio.application.client.check.data.CustomerAuthInfo;
import com.evtalio.application.client.info.DetailsSummaryFragment;
import com.evtalio.application.client.info.IconState;
import com.evtalio.application.client.list.Customer;
import com.evtalio.application.client.search.CustomerSearchActivity;
import com.evtalio.application.client.track.RecordListFragment;
import com.evtalio.application.home.fragment.CustomerManageFragment;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.PagerSlidingTabStrip;
import com.evtalio.application.view.client.CustomerPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 客户详情分组页面（包含视图封装和子页面管理）
 */
public class DetailsGroupActivity extends CustomerBaseActivity implements ICheckView{

    private DetailsSummaryFragment summaryFragment;
    private RecordListFragment recordFragment;//沟通记录
    private DetailsPropertyFragment propertyFragment;
    private CustomerPagerAdapter pagerAdapter;
    private AlertDialog nameDialog;
    /**
     * Static so other classes can read the current customer's id. onDestroy does not clear it.
     */
    public static String customerInfoId;
    private String userName;
    private String realName;
    /**
     * Stays false until refreshAuthInfo sees an authenticated result, and gates the rename dialog.
     */
    private boolean isAuthed;
    /**
     * -1 is the sentinel for a missing "extra_customer" extra.
     */
    private int customerIndex;
    /**
     * Holds the same object as the list entry it was read from, so writes through it also change
     * that list entry. onDestroy sets it to null.
     */
    public static Customer currentCustomer;
    @InjectView(R.id.iv_change_name)
    ImageView changeView;
    @InjectView(R.id.custom_detail_image)
    SimpleDraweeView ivAvatar;

    @InjectView(R.id.custom_detail_name)
    TextView detailName;        //客户姓名

    @InjectView(R.id.custom_detail_real_name)
    TextView detailRealName;    //客户真實姓名

    @InjectView(R.id.custom_detail_phone)
    TextView detailNumber;      //客户电话

    @InjectView(R.id.details_tabs)
    PagerSlidingTabStrip detailsTabs;

    @InjectView(R.id.details_viewpager)
    ViewPager detailsViewpager;


    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;

    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;

    @InjectView(R.id.iv_head_lock)
    ImageView ivHeadLock;
    @InjectView(R.id.iv_head_card)
    ImageView ivHeadCard;
    @InjectView(R.id.iv_head_identity)
    ImageView ivHeadIdentity;
    @InjectView(R.id.iv_head_phone)
    ImageView ivHeadPhone;
    @InjectView(R.id.head_detail_gender)
    ImageView genderView;      //性别
    DialogManager dialogManager2;

    //需要用到的参数
    private String gender;         //性别
    private String avatarUrl;                //头像地址
    private String mobile;      //电话

    /**
     * Passed to the adapter before it is filled. startDetailsActivity then adds the three
     * fragments and calls notifyDataSetChanged.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    /**
     * Built with this activity as its view, so the presenter's loading and result callbacks land
     * in the ICheckView methods below.
     */
    CheckPresenter checkPresenter = new CheckPresenter(this);

    // 设置客户详情表格名称
    private final String[] tabTitles = new String[]{"概况", "沟通记录", "资产配置"};

    /**
     * On recreation from saved state the customer index would point into static lists that saved
     * state does not carry. The activity therefore finishes and restarts from SplashActivity with
     * CLEAR_TOP instead of rebuilding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            setContentView(R.layout.activity_detail_main);
            ButterKnife.inject(this);

            //设置标题
            titlebarCenter.setText("客户信息");
            titlebarRight.setVisibility(View.GONE);

            startDetailsActivity();
        }
    }

    /**
     * With extra_customer=3 and extra_search=false the customer is
     * CustomerManageFragment.customerList.get(3). With extra_search=true it comes from
     * CustomerSearchActivity.searchList. A missing index shows a toast and finishes before any
     * view is populated.
     */
    private void startDetailsActivity() {
        customerIndex = getIntent().getIntExtra("extra_customer", -1);
        if (customerIndex == -1) {
            Utils.showToast("系统错误");
            finish();
            return;
        }

        //加载界面信息
        if (getIntent().getBooleanExtra("extra_search", false)) {//是否客户搜索
            currentCustomer = CustomerSearchActivity.searchList.get(customerIndex);
        } else {
            currentCustomer = CustomerManageFragment.customerList.get(customerIndex);
        }

        customerInfoId = currentCustomer.info_id;
        userName = currentCustomer.user_name;
        realName = currentCustomer.c_real_name;
        gender = currentCustomer.sex;
        avatarUrl = currentCustomer.head_icon;
        mobile = currentCustomer.c_mobile;

        // The summary and record fragments share one argument bundle. The property fragment is
        // created without arguments.
        Bundle bundle = new Bundle();
        bundle.putString("info_id", customerInfoId);
        bundle.putString("c_user_name", userName);
        bundle.putString("c_real_name", realName);
        bundle.putString("gender", gender);
        bundle.putString("avatar", avatarUrl);
        bundle.putString("phone", mobile);

        summaryFragment = new DetailsSummaryFragment();
        summaryFragment.setArguments(bundle);

        recordFragment = new RecordListFragment();
        recordFragment.setArguments(bundle);

        propertyFragment = new DetailsPropertyFragment();

        // Only phone and user name are shown here. Real name, gender, avatar and the badges wait
        // for refreshHeader and refreshAuthInfo.
        detailNumber.setText(mobile);
        detailName.setText(userName);

        pagerAdapter = new CustomerPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        fragments.clear();
        fragments.add(summaryFragment);
        fragments.add(recordFragment);
        fragments.add(propertyFragment);
        detailsViewpager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps the other two pages alive from any position, so
        // switching tabs does not recreate fragments.
        detailsViewpager.setOffscreenPageLimit(2); //三个viewpage
        setupTabs(detailsTabs);
        detailsTabs.setViewPager(detailsViewpager);
        pagerAdapter.notifyDataSetChanged();

    }

    /**
     * Reads badge and gender state from the summary fragment. A null result leaves the header
     * untouched. The new gender is written back to currentCustomer. The avatar uses head_icon when
     * it is non-empty; otherwise it uses the gender's default image, and a gender matching neither
     * string leaves the avatar as it was. Each badge shows its light image when its status flag is
     * true.
     */
    public void refreshHeader() {
        IconState icons = summaryFragment.getAuthStatus();
        if (icons != null) {
            gender = currentCustomer.sex = icons.sex;
            avatarUrl = currentCustomer.head_icon;
            //设置性别
            if (getString(R.string.sex_male).equals(gender)) {
                genderView.setImageResource(R.drawable.iv_sex_male);
            } else if (getString(R.string.sex_female).equals(gender)) {
                genderView.setImageResource(R.drawable.iv_sex_female);
            }

            if (!TextUtils.isEmpty(avatarUrl)) {
                ivAvatar.setImageURI(Uri.parse(avatarUrl));
            } else {
                if (getString(R.string.sex_male).equals(gender)) {
                    ivAvatar.setImageResource(R.drawable.iv_client_male);
                } else if (getString(R.string.sex_female).equals(gender)) {
                    ivAvatar.setImageResource(R.drawable.iv_client_female);
                }
            }

            //标识头像
            //身份证
            if (icons.idcard_status) {
                ivHeadIdentity.setImageResource(R.drawable.details_head_identity_light);
            } else {
                ivHeadIdentity.setImageResource(R.drawable.details_head_identity);
            }
            //银行卡
            if (icons.bank_status) {
                ivHeadCard.setImageResource(R.drawable.details_head_card_light);
            } else {
                ivHeadCard.setImageResource(R.drawable.details_head_card);
            }
            //锁盒
            if (icons.locked_status) {
                ivHeadLock.setImageResource(R.drawable.details_head_lock_light);
            } else {
                ivHeadLock.setImageResource(R.drawable.details_head_lock);
            }
            //手机
            if (icons.mobile_status) {
                ivHeadPhone.setImageResource(R.drawable.details_head_phone_light);
            } else {
                ivHeadPhone.setImageResource(R.drawable.details_head_phone);
            }
        }
    }

    /**
     * Copies is_auth and real_name from the summary fragment into both this activity and
     * currentCustomer. The rename icon and real name are shown only when authenticated. An
     * unauthenticated result changes no views.
     */
    public void refreshAuthInfo() {
        CustomerAuthInfo info = summaryFragment.getAuthInfo();
        if (info != null) {
            isAuthed = currentCustomer.is_auth = info.is_auth;
            realName = currentCustomer.c_real_name = info.real_name;

            if (isAuthed) {
                changeView.setVisibility(View.VISIBLE);
                detailRealName.setText(realName);
                detailRealName.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The icon only becomes visible once isAuthed is true, and this check repeats that rule for
     * the handler.
     */
    @OnClick(R.id.iv_change_name)
    void onChangeName() {
        if (isAuthed) {
            showModifyNameDialog();
        }
    }


    /**
     * The dialog is shown before its window attributes and content view are set, so the custom
     * layout replaces the AlertDialog's default content. Width is the screen width minus 50dp.
     * Height is half the screen height by integer division, so 1921px gives 960px.
     */
    private void showModifyNameDialog() {
        if (nameDialog != null) {
            nameDialog = null;
        }
        nameDialog = new AlertDialog.Builder(this).create();
        nameDialog.setCanceledOnTouchOutside(false);
        nameDialog.show();

        WindowManager.LayoutParams params = nameDialog.getWindow().getAttributes();
        params.width = Display.getWidth() - Display.dpToPx(50.0F);
        params.height = Display.getHeight() / 2;
        nameDialog.getWindow().setAttributes(params);
        View view = LayoutInflater.from(this).inflate(R.layout.modify_name_dialog_layout, null);
        // AlertDialog windows can carry FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard from
        // showing. Clearing it lets the EditText receive input.
        nameDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        nameDialog.setContentView(view);
        final EditText text = (EditText) view.findViewById(R.id.modify_name_edit);
        LinearLayout cancelLayout = (LinearLayout) view.findViewById(R.id.modify_dialog_cancel);
        LinearLayout commitLayout = (LinearLayout) view.findViewById(R.id.modify_dialog_commit);

        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        text.requestFocus();


        //取消
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissNameDialog();
            }
        });

        //确定
        commitLayout.setOnClickListener(new View.OnClickListener() {
            // The dialog closes before validation, whichever outcome follows. Input is trimmed
            // first, so "  ab  " becomes "ab" and passes. "a" fails the minimum of 2, 17
            // characters fail the maximum of 16, and "Tom!" fails the pattern of Latin letters,
            // digits and the CJK ideograph range. An empty name gets a message dialog. A valid
            // name goes to the presenter, and its result arrives in showModifyResult.
            @Override
            public void onClick(View v) {
                dismissNameDialog();

                String name = text.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    dialogManager2 = new DialogManager(DetailsGroupActivity.this);
                    dialogManager2.showMessageDialog("请输入客户姓名");
                } else {
                    Pattern p = Pattern.compile("^[a-zA-Z0-9\u4E00-\u9FA5]*$");
                    Matcher m = p.matcher(name);
                    if (!m.matches() || name.length() < 2 || name.length() > 16) {
                        bindEditText(text, "姓名2至16位，只能输入中文，英文，数字");
                    } else {
                        checkPresenter.modifyCustomerName(customerInfoId, name);
                    }
                }
            }
        });
    }


    /**
     * A second call finds nameDialog null and does nothing.
     */
    final void dismissNameDialog() {
        if (nameDialog != null) {
            nameDialog.dismiss();
            nameDialog = null;
        }
    }

    /**
     * The indicator height is 3dp converted by density and truncated by the int cast, e.g. density
     * 1.5 gives 4.5, then 4px. Expanding tabs with zero padding spreads the three titles across
     * the full width.
     */
    public void setupTabs(PagerSlidingTabStrip mTabs) {
        // 设置Tab是自动填充满屏幕的
        mTabs.setDividerColor(Color.TRANSPARENT);
        mTabs.setIndicatorColor(getResources().getColor(R.color.color_cf382c));
        mTabs.setIndicatorHeight((int) (Display.density * 3.0F));
        mTabs.setDividerPadding(0);
        mTabs.setTabPaddingLeftRight(0);
        mTabs.setShouldExpand(true);
    }


    /**
     * Each result is forwarded to the record and property fragments. After the record fragment
     * handles it, the summary is reloaded, so header data pulled from it can change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (recordFragment != null) {
            recordFragment.onActivityResult(requestCode, resultCode, data);
            summaryFragment.refreshDetails();
        }

        if (propertyFragment != null) {
            propertyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentCustomer = null;
    }

    /**
     * Starts CheckCustomerGroupActivity with no extras.
     */
    @OnClick(R.id.customer_item_layout)
    public void onChildItemClick() {
        startActivity(new Intent(this, CheckCustomerGroupActivity.class));
    }

    /**
     * Finishes directly rather than taking the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showCheckList(CheckList info) {
    }

    /**
     * Sets the static needRefresh flag on CustomerManageFragment. It then writes the returned
     * user_name into currentCustomer, and through it into the list entry it came from, and into
     * the header.
     */
    @Override
    public void showModifyResult(ModifyName info) {
        CustomerManageFragment.needRefresh = true;

        //修改成功重新赋值
        userName = currentCustomer.user_name = info.user_name;
        detailName.setText(userName);

        Utils.showToast("客户名称修改成功");
    }

    /**
     * The presenter brackets its requests with these two calls, which share one app-wide loading
     * dialog through Utils.
     */
    @Override
    public void showLoading() {
        Utils.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        Utils.dismissLoadingDialog();
    }


}
