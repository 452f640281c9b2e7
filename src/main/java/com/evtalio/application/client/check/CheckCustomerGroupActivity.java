/*
 * Shows one customer's profile: a header with avatar, name, phone, real-name authentication and
 * questionnaire status, above four tabbed fragments for identity, profession, service mode and
 * hobbies. The customer comes from DetailsGroupActivity's static currentCustomer. onResume asks
 * CheckPresenter for the check info by customerInfoId, and showCheckList copies the result into
 * that customer, rebuilds the header and creates or re-feeds the fragments. Tapping the real-name
 * row while unauthenticated opens a dialog whose submit goes to ProductSubscribePresenter; the
 * activity exposes the dialog's inputs through getRealName, getIdCard, getAuthType and
 * isInputPatternRight, and handles a method 0 success in onNetWorkSuccess. Editing opens
 * EditCustomerGroupActivity and reloads when it returns.
 */
package com.evtalio.application.client.check;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;
import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.base.SplashActivity;
import com.evtalio.application.client.base.CustomerBaseActivity;
import com.evtalio.application.client.base.DetailsGroupActivity;
import com.evtalio.application.client.base.IdentityInfoFragment;
import com.evtalio.application.client.base.ProfessionInfoFragment;
import com.evtalio.application.client.base.ServiceModeFragment;
import com.evtalio.application.client.base.data.ModifyName;
import com.evtalio.application.client.check.data.CheckList;
import com.evtalio.application.client.check.data.CustomerAuthInfo;
import com.evtalio.application.client.check.data.Tab;
import com.evtalio.application.client.edit.EditCustomerGroupActivity;
import com.evtalio.application.client.list.Customer;
import com.evtalio.application.home.fragment.CustomerManageFragment;
import com.evtalio.application.product.subscribe.IProductSubscribeView;
import com.evtalio.application.product.subscribe.ProductSubscribePresenter;
import com.evtalio.application.product.subscribe.data.Auth;
import com.evtalio.application.product.subscribe.data.SubscribeInfo;
import com.evtalio.application.questionnaire.QuestionnaireIndexActivity;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.CustomDialog;
import com.evtalio.application.view.MyDialog;
import com.evtalio.application.view.PagerSlidingTabStrip;
import com.evtalio.application.view.XCDropDownListView;
import com.evtalio.application.view.client.CustomerPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CheckCustomerGroupActivity extends CustomerBaseActivity implements View.OnClickListener, ICheckView, IProductSubscribeView {

    public static boolean isEditing = false;
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.add_customer_viewpager)
    ViewPager addViewpager;
    @InjectView(R.id.customer_header)
    LinearLayout customerHeader;
    @InjectView(R.id.customer_tabs)
    PagerSlidingTabStrip customerTabs;
    @InjectView(R.id.titlebar_left)
    ImageView titlebarLeft;

    /**
     * Latest CheckList handed to showCheckList. It is assigned before refreshHeader runs, so the
     * header listeners can read it; it stays null until the first load completes.
     */
    CheckList checkList2;
    private TextView authStatusText;

    private TextView questionStatusText;
    private RelativeLayout realNameLayout;
    private RelativeLayout questionLayout;
    private SimpleDraweeView headImage;
    private ImageView genderIcon;

    private TextView nameText;
    private TextView realNameText;
    private ImageView arrowIcon;
    /**
     * Replaced by each showAuthDialog call. The close button and a successful authentication
     * dismiss it.
     */
    private MyDialog realNameDialog;

    private Dialog authDialog;
    Customer customer;
    private EditText realNameEdit;
    private EditText idCardEdit;
    private XCDropDownListView authTypeList;
    private ImageView identityArrow;
    private Button submitButton;
    private Button closeButton;
    private View headerView;
    /**
     * onClick calls submitAuthAlternative when this is 1 and submitAuth otherwise. Nothing in this
     * class changes it from 0.
     */
    private int submitMode = 0;
    /**
     * initFragments builds the pager adapter with this list, then clears it and adds the four
     * fragments before setting the adapter and calling notifyDataSetChanged.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private IdentityInfoFragment identityFragment;
    private ProfessionInfoFragment professionFragment;
    private ServiceModeFragment serviceModeFragment;
    private CheckHobbiesFragment hobbiesFragment;
    private CustomerPagerAdapter pagerAdapter;

    /**
     * Both presenters take this activity as their view. checkPresenter is replaced with a new
     * instance in onActivityResult.
     */
    private CheckPresenter checkPresenter = new CheckPresenter(this);
    private ProductSubscribePresenter subscribePresenter = new ProductSubscribePresenter(this);

    /**
     * Tab titles in pager order: identity, profession, service mode, hobbies. They must line up
     * with the order in which initFragments adds the fragments.
     */
    private final String[] tabTitles = {"身份信息", "职业信息", "服务方式", "兴趣爱好"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_main);
        // Injection has to follow setContentView so the title bar, pager, header and tab views
        // exist. initView reads those fields immediately afterwards.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        titlebarCenter.setText("客户资料");
        titlebarRight.setText("编辑");
        titlebarLeft.setVisibility(View.VISIBLE);
        titlebarRight.setVisibility(View.VISIBLE);

        // Inflated without a parent and only attached to customerHeader in showCheckList, so the
        // header stays hidden until the first check info arrives.
        headerView = LayoutInflater.from(this).inflate(R.layout.customer_other_header, null);
        realNameLayout = (RelativeLayout) headerView.findViewById(R.id.head_real_name_layout);
        headImage = (SimpleDraweeView) headerView.findViewById(R.id.head_detail_image);
        genderIcon = (ImageView) headerView.findViewById(R.id.head_detail_gender);

        nameText = (TextView) headerView.findViewById(R.id.head_detail_name);
        realNameText = (TextView) headerView.findViewById(R.id.head_detail_real_name);
        TextView phoneText = (TextView) headerView.findViewById(R.id.head_detail_phone);
        authStatusText = (TextView) headerView.findViewById(R.id.head_oauth);
        identityArrow = (ImageView) headerView.findViewById(R.id.identity_arrow);
        questionLayout = (RelativeLayout) headerView.findViewById(R.id.head_question_layout);
        questionStatusText = (TextView) headerView.findViewById(R.id.tv_question_status);
        arrowIcon = (ImageView) headerView.findViewById(R.id.iv_arrow);

        // When there is no shared customer, the activity finishes and restarts SplashActivity with
        // CLEAR_TOP instead of showing the profile. Finishing inside onCreate stops Android from
        // calling onResume, so updateHeadImage does not run with a null customer.
        customer = DetailsGroupActivity.currentCustomer;

        if (customer == null) {
            this.finish();
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
        } else {
            nameText.setText(customer.user_name);
            phoneText.setText(customer.c_mobile);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check info is reloaded on every resume, so the header and tabs are refreshed after
        // returning from screens such as the questionnaire. The avatar is also redrawn at once
        // from the customer's current fields.
        checkPresenter.loadCheckInfo(DetailsGroupActivity.customerInfoId);
        updateHeadImage();
    }

    /**
     * A non-empty head_icon URL takes priority. Otherwise the avatar falls back to a gendered
     * placeholder, and a sex matching neither string resource leaves the previous image. The
     * gender badge is set separately: for example, sex equal to sex_male with no URL gives both
     * male images. equals is called on the resource string, so a null sex only skips both
     * branches.
     */
    private void updateHeadImage() {
        String headUrl = customer.head_icon;
        String gender = customer.sex;
        if (!TextUtils.isEmpty(headUrl)) {
            headImage.setImageURI(Uri.parse(headUrl));
        } else {
            if (getString(R.string.sex_male).equals(gender)) {
                headImage.setImageResource(R.drawable.iv_client_male);
            } else if (getString(R.string.sex_female).equals(gender)) {
                headImage.setImageResource(R.drawable.iv_client_female);
            }
        }

        if (getString(R.string.sex_male).equals(gender)) {
            genderIcon.setImageResource(R.drawable.iv_sex_male);
        } else if (getString(R.string.sex_female).equals(gender)) {
            genderIcon.setImageResource(R.drawable.iv_sex_female);
        }
    }

    /**
     * Builds a fresh real-name dialog on each call and replaces the edit, list and button fields
     * that the getters and isInputPatternRight read. The dialog cannot be dismissed by an outside
     * touch or by back, only by the close button or a successful submit.
     */
    final void showAuthDialog() {
        realNameDialog = new MyDialog();
        View view = View.inflate(this, R.layout.dialog_auth_realname, null);
        realNameEdit = (EditText) view.findViewById(R.id.et_real_name);
        TextView authText = (TextView) view.findViewById(R.id.auth_text);
        authText.setVisibility(View.GONE);
        authTypeList = (XCDropDownListView) view.findViewById(R.id.drop_down_list_view);
        // Order matters because getAuthType sends the position plus one: the ID card entry becomes
        // "1" and the other card type "2".
        ArrayList<String> authTypes = new ArrayList<String>();
        authTypes.add(this.getString(R.string.idcard));
        authTypes.add(this.getString(R.string.other_auth_card));
        authTypeList.setItemsData(authTypes);
        idCardEdit = (EditText) view.findViewById(R.id.et_id_card);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        closeButton = (Button) view.findViewById(R.id.btn_close);

        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        realNameDialog.setCanceledOnTouchOutside(false);
        realNameDialog.setCancelable(false);
        realNameDialog.show(this, view);
    }
    @OnClick(R.id.titlebar_right)
    public void onEditClick() {
        MobclickAgent.onEvent(CheckCustomerGroupActivity.this, "1006");

        Intent intent = new Intent(CheckCustomerGroupActivity.this, EditCustomerGroupActivity.class);
        // The edit screen opens on its first page, using request code 2002.
        intent.putExtra("current_viewpager", 0);
        this.startActivityForResult(intent, 2002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, so a reload happens whenever the returned result code
        // is 2002, whatever the request code was.
        if (resultCode == 2002) {
            checkPresenter = new CheckPresenter(this);
            checkPresenter.loadCheckInfo(DetailsGroupActivity.customerInfoId);
        }
    }

    /**
     * Copies the auth flag, real name and sex from the response into the shared customer before
     * refreshHeader reads them. The result is also stored in CustomerBaseActivity's static
     * checkList. The first response that has a tab creates the fragments; later ones pass the new
     * empty flags to the existing fragments instead of rebuilding the pager. A response without a
     * tab leaves the fragments as they are.
     */
    @Override
    public void showCheckList(CheckList checkList) {
        customerHeader.removeAllViews();
        checkList2 = checkList;
        CustomerBaseActivity.checkList = checkList;
        customer.is_auth = checkList.is_auth;
        if (checkList.auth_info != null) {
            CustomerAuthInfo authInfo = checkList.auth_info;
            customer.c_real_name = authInfo.real_name;
            customer.sex = authInfo.sex;
        }
        refreshHeader();
        customerHeader.removeAllViews();
        // headerView is reused across loads, so it is removed before being added again. Adding a
        // view that still has a parent throws an IllegalStateException.
        customerHeader.addView(headerView);
        Tab tab = checkList.tab;
        if (tab != null) {
            Bundle bundle = new Bundle();
            // All four fragments receive one shared bundle holding a fixed customer_type and the
            // per-tab empty flags.
            bundle.putInt("customer_type", 1001);
            bundle.putBoolean("identity_empty", tab.identity_empty);
            bundle.putBoolean("profession_empty", tab.profession_empty);
            bundle.putBoolean("service_empty", tab.service_empty);
            bundle.putBoolean("like_empty", tab.like_empty);

            // identityFragment doubles as the marker that initFragments has already run. The other
            // three fragments are created alongside it, so they are non-null in the else branch.
            if (identityFragment == null) {
                initFragments(bundle);
            } else {
                identityFragment.loadArguments(bundle);
                professionFragment.loadArguments(bundle);
                serviceModeFragment.loadArguments(bundle);
                hobbiesFragment.bindArguments(bundle);
            }

        }
    }

    @Override
    public void showModifyResult(ModifyName modifyName) {

    }

    private void initFragments(Bundle bundle) {
        identityFragment = new IdentityInfoFragment();
        professionFragment = new ProfessionInfoFragment();
        serviceModeFragment = new ServiceModeFragment();
        hobbiesFragment = new CheckHobbiesFragment();
        identityFragment.setArguments(bundle);
        professionFragment.setArguments(bundle);
        serviceModeFragment.setArguments(bundle);
        hobbiesFragment.setArguments(bundle);

        pagerAdapter = new CustomerPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        fragments.clear();
        fragments.add(identityFragment);
        fragments.add(professionFragment);
        fragments.add(serviceModeFragment);
        fragments.add(hobbiesFragment);
        addViewpager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 lets every page stay created, whichever tab is selected.
        addViewpager.setOffscreenPageLimit(3);
        styleTabStrip(customerTabs);
        customerTabs.setViewPager(addViewpager);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * The indicator height is 3 times Display.density, truncated to an int: a density of 2.0 gives
     * 6 px, and 1.5 gives 4 px rather than 4.5.
     */
    public void styleTabStrip(PagerSlidingTabStrip strip) {
        strip.setDividerColor(0);
        strip.setIndicatorColor(getResources().getColor(R.color.color_cf382c));
        strip.setSelectedTextColor(getResources().getColor(R.color.color_cf382c));
        strip.setIndicatorHeight((int) (3 * Display.density));
        strip.setDividerPadding(0);
        strip.setTabPaddingLeftRight(0);
        strip.setShouldExpand(true);
    }

    /**
     * Authenticated customers show their real name, hide the arrow, and get the status label
     * pinned to the parent's right edge with fresh wrap-content params that replace any earlier
     * rules. The avatar is redrawn because showCheckList may just have changed sex.
     * Unauthenticated customers see the arrow instead. Each call installs new listeners on both
     * rows, replacing the earlier ones.
     */
    private void refreshHeader() {
        if (customer.is_auth) {
            realNameText.setText(customer.c_real_name);
            realNameText.setVisibility(View.VISIBLE);
            identityArrow.setVisibility(View.GONE);
            authStatusText.setText("已认证");
            ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(p);
            rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            authStatusText.setLayoutParams(rel_btn);
            updateHeadImage();
        } else {
            authStatusText.setText("未认证");
            identityArrow.setVisibility(View.VISIBLE);
        }
        realNameLayout.setVisibility(View.VISIBLE);
        realNameLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // is_auth is read at tap time, so the row stops opening the dialog as soon as a
                // later load marks the customer authenticated.
                if (!customer.is_auth) {
                    MobclickAgent.onEvent(CheckCustomerGroupActivity.this, "1008");
                    showAuthDialog();
                }
            }
        });

        // The status text only changes when invest_style is non-empty, so an empty value keeps the
        // text from the layout or from an earlier load.
        if (checkList2 != null && !TextUtils.isEmpty(checkList2.invest_style)) {
            questionStatusText.setText(checkList2.invest_style);
        }
        questionLayout.setVisibility(View.VISIBLE);
        questionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The questionnaire requires authentication. An unauthenticated customer gets the
                // confirm dialog, which can lead on to the real-name dialog.
                if (!customer.is_auth) {
                    showConfirmDialog();
                } else {
                    MobclickAgent.onEvent(CheckCustomerGroupActivity.this, "1010");

                    Intent intent = new Intent();
                    intent.setClass(CheckCustomerGroupActivity.this, QuestionnaireIndexActivity.class);
                    // Safe to dereference because showCheckList assigns checkList2 before calling
                    // refreshHeader, which installs this listener.
                    if (checkList2.is_questionnaire) {
                        intent.putExtra("is_show_bg", true);
                    } else {
                        intent.putExtra("is_show_bg", false);
                    }
                    intent.putExtra("info_id", customer.info_id);
                    intent.putExtra("is_from", "is_from_customer");
                    CheckCustomerGroupActivity.this.startActivity(intent);
                }
            }
        });
        addViewpager.setVisibility(View.VISIBLE);
        customerTabs.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        Utils.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        Utils.dismissLoadingDialog();
    }

    @Override
    public void showError() {

    }

    /**
     * Only method 0 is handled, as the real-name authentication result. It closes the dialog, sets
     * CustomerManageFragment.needRefresh, shows the returned name, and writes name, sex and auth
     * state into the shared customer. It then reloads the check info so the header and tabs are
     * redrawn. realNameDialog exists at this point because submit is only reachable from the
     * dialog built by showAuthDialog.
     */
    @Override
    public void onNetWorkSuccess(int method, Object result) {
        switch (method) {
            case 0:
                realNameDialog.dismiss();
                Auth authResult = (Auth) result;
                CustomerManageFragment.needRefresh = true;
                realNameText.setText(authResult.real_name);
                realNameText.setVisibility(View.VISIBLE);
                DetailsGroupActivity.currentCustomer.c_real_name = authResult.real_name;
                DetailsGroupActivity.currentCustomer.sex = authResult.sex;
                DetailsGroupActivity.currentCustomer.is_auth = true;
                MobclickAgent.onEvent(CheckCustomerGroupActivity.this, "1009");
                checkPresenter.loadCheckInfo(DetailsGroupActivity.customerInfoId);
                break;
            default:
                break;
        }
    }

    @Override
    public void showFailedError(int method, Object result) {

    }

    /**
     * The server's failure description is shown as a toast as it is.
     */
    @Override
    public void showFailedErrorMsg(int method, String desc) {
        Utils.showToast(desc);
    }

    @Override
    public void showAuthRealNameDialog() {

    }

    @Override
    public void getAllSpiltBankList(SubscribeInfo spiltList) {

    }

    @Override
    public void showSpiltFailedError() {

    }

    /**
     * Trimmed, so whitespace-only input counts as empty in isInputPatternRight. realNameEdit is
     * only assigned by showAuthDialog.
     */
    @Override
    public String getRealName() {
        return realNameEdit.getText().toString().trim();
    }

    @Override
    public String getIdCard() {
        return idCardEdit.getText().toString().trim();
    }

    /**
     * Checks type, then name, then ID number, and toasts only the first problem. For example, a
     * chosen type with a blank name reports realname_empty and never checks the ID.
     */
    @Override
    public boolean isInputPatternRight() {
        boolean isRight = false;
        if (authTypeList.getItemSelectPosition() == -1) {
            Utils.showToast(this.getString(R.string.auth_type));
        } else if (TextUtils.isEmpty(getRealName())) {
            Utils.showToast(this.getString(R.string.realname_empty));
        } else if (TextUtils.isEmpty(getIdCard())) {
            Utils.showToast(this.getString(R.string.input_idcard));
        } else {
            isRight = true;
        }
        return isRight;
    }

    @Override
    public String getInfoId() {
        return DetailsGroupActivity.customerInfoId;
    }

    /**
     * Converts the zero-based selection into a one-based string: position 0 gives "1". With no
     * selection, -1 would give "0".
     */
    @Override
    public String getAuthType() {
        return (authTypeList.getItemSelectPosition() + 1) + "";
    }

    @OnClick(R.id.titlebar_left)
    public void onBackClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * The only listeners registered here are the auth dialog's submit and close buttons, set in
     * showAuthDialog. Any other id falls through the switch unhandled.
     */
    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.btn_close:
                realNameDialog.dismiss();
                break;
            case R.id.btn_submit:
                if (submitMode == 1) {
                    subscribePresenter.submitAuthAlternative();
                } else {
                    subscribePresenter.submitAuth();
                }

                break;
        }
    }

    /**
     * Non-cancelable prompt shown when an unauthenticated customer taps the questionnaire row.
     * Confirming closes it and opens the real-name dialog; declining just closes it.
     */
    public void showConfirmDialog() {
        authDialog = new CustomDialog.Builder(this)
                .setTitle(R.string.notice)
                .setMessage(R.string.dialog_customer_auth_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_auth_ensure, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissConfirmDialog();
                        showAuthDialog();
                    }
                })
                .setNegativeButton(R.string.dialog_auth_cancle, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissConfirmDialog();
                    }
                }).create();
        authDialog.show();
    }

    /**
     * The null check lets either button call this after the field has been cleared, and setting
     * the field to null drops the dismissed dialog.
     */
    final void dismissConfirmDialog() {
        if (authDialog != null)
            authDialog.dismiss();
        authDialog = null;
    }

}
