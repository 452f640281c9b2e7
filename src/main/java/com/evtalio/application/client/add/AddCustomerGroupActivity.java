/*
 * Screen for entering a new customer: a header with name, gender and phone sits above four tabbed
 * fragment pages. Save first checks the header fields, then collects a map from each page; if any
 * of the first three pages returns null, the save stops. The merged map goes to AddPresenter,
 * which calls back through IAddView to show loading and report the result. On success the screen
 * returns result code 2001 and closes, while the back key and the title-bar left button both go to
 * showBackConfirm instead of closing directly.
 */
package com.evtalio.application.client.add;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.client.base.CustomerBaseActivity;
import com.evtalio.application.client.base.IdentityInfoFragment;
import com.evtalio.application.client.base.PersonalHobbiesFragment;
import com.evtalio.application.client.base.ProfessionInfoFragment;
import com.evtalio.application.client.base.ServiceModeFragment;
import com.evtalio.application.client.check.data.CheckList;
import com.evtalio.application.client.check.data.Identity;
import com.evtalio.application.client.check.data.Like;
import com.evtalio.application.client.check.data.Profession;
import com.evtalio.application.client.check.data.Service;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.PagerSlidingTabStrip;
import com.evtalio.application.view.client.CustomerPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class AddCustomerGroupActivity extends CustomerBaseActivity implements IAddView {

    @InjectView(R.id.add_customer_viewpager)
    ViewPager addViewpager;
    /**
     * Set from the checked radio button's trimmed label, so the value sent is the visible label
     * text; it stays null until a choice is made, and onSaveClick rejects that.
     */
    String gender;
    private EditText nameEdit;
    private EditText phoneEdit;
    private RadioGroup genderGroup;
    private List<BaseFragment> fragments = new ArrayList<>();
    private IdentityInfoFragment identityFragment;
    private ProfessionInfoFragment professionFragment;
    private ServiceModeFragment serviceModeFragment;
    private PersonalHobbiesFragment hobbiesFragment;
    private CustomerPagerAdapter pagerAdapter;
    /**
     * Public static, so other classes can read these without a reference to this activity; both
     * are overwritten on every save attempt, even one that then fails validation.
     */
    public static String customerName;
    public static String customerPhone;
    /**
     * Built during field initialisation with this activity as its view, so its callbacks return
     * here.
     */
    private AddPresenter presenter = new AddPresenter(this);
    @InjectView(R.id.customer_header)
    LinearLayout customerHeader;
    @InjectView(R.id.customer_tabs)
    PagerSlidingTabStrip customerTabs;
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    /**
     * Listed in the same order as the fragments are added in onCreate.
     */
    private final String[] tabTitles = {"身份信息", "职业信息", "服务方式", "兴趣爱好"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_main);
        ButterKnife.inject(this);
        // Gives checkList a fresh, empty object for each of its four sections before any page is
        // created.
        checkList = new CheckList();
        checkList.identity = new Identity();
        checkList.profession = new Profession();
        checkList.service = new Service();
        checkList.like = new Like();
        titlebarCenter.setText("添加客户");
        titlebarLeft.setVisibility(View.VISIBLE);
        titlebarRight.setVisibility(View.VISIBLE);
        setEnableGesture(false);//禁止滑动

        // Inflated with no parent and attached to customerHeader below; with a null root, the
        // header root's layout attributes are not applied at inflate time.
        View view = LayoutInflater.from(this).inflate(R.layout.customer_add_header, null);
        nameEdit = (EditText) view.findViewById(R.id.head_add_customer_name);
        final RadioButton boy = (RadioButton) view.findViewById(R.id.head_gender_boy);
        final RadioButton girl = (RadioButton) view.findViewById(R.id.head_gender_girl);
        genderGroup = (RadioGroup) view.findViewById(R.id.head_add_gender_group);
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                gender = radioButton.getText().toString().trim();
            }
        });
        // These click listeners only recolour the two labels to mark the chosen one; gender itself
        // is set only by the checked-change listener above.
        boy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boy.setTextColor(getResources().getColor(R.color.color_2c94cf));
                girl.setTextColor(getResources().getColor(R.color.color_999999));
            }
        });
        girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boy.setTextColor(getResources().getColor(R.color.color_999999));
                girl.setTextColor(getResources().getColor(R.color.color_f882c2));
            }
        });
        phoneEdit = (EditText) view.findViewById(R.id.head_add_phone_number);
        customerHeader.addView(view);
        // All four pages receive the same Bundle instance, carrying the same customer_type value.
        Bundle bundle = new Bundle();
        bundle.putInt("customer_type", 1003);
        identityFragment = new IdentityInfoFragment();
        professionFragment = new ProfessionInfoFragment();
        serviceModeFragment = new ServiceModeFragment();
        hobbiesFragment = new PersonalHobbiesFragment();
        identityFragment.setArguments(bundle);
        professionFragment.setArguments(bundle);
        serviceModeFragment.setArguments(bundle);
        hobbiesFragment.setArguments(bundle);
        // The adapter is built while the list is still empty; the four pages are added afterwards,
        // before setAdapter and notifyDataSetChanged run.
        pagerAdapter = new CustomerPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        fragments.clear();
        fragments.add(identityFragment);
        fragments.add(professionFragment);
        fragments.add(serviceModeFragment);
        fragments.add(hobbiesFragment);
        addViewpager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every page alive from any position, so each fragment
        // still holds its input when onSaveClick collects from it.
        addViewpager.setOffscreenPageLimit(3);
        styleTabStrip(customerTabs);
        customerTabs.setViewPager(addViewpager);
        pagerAdapter.notifyDataSetChanged();
    }

    public void styleTabStrip(PagerSlidingTabStrip stl) {
        stl.setDividerColor(Color.TRANSPARENT);
        stl.setIndicatorColor(getResources().getColor(R.color.color_cf382c));
        // Converts 3 dp to pixels: density 2.0 gives 6 px, and density 1.5 gives 4.5, which the
        // cast truncates to 4.
        stl.setIndicatorHeight((int) (3 * Display.density));
        stl.setDividerPadding(0);
        stl.setTabPaddingLeftRight(0);
        stl.setShouldExpand(true);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing a single message:
     * name present, then name pattern and length, then gender, then phone present, then phone
     * format. Only after these do the pages get asked for their data.
     */
    @OnClick(R.id.titlebar_right)
    public void onSaveClick() {
        Utils.hideKeyboard(this);
        customerName = nameEdit.getText().toString().trim();
        customerPhone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(customerName)) {
            Utils.showToast("请输入客户姓名");
            return;
        }
        Pattern patternName = Pattern.compile("^[a-zA-Z0-9\u4e00-\u9fa5]*$");//中文 字母 数字
        // Length counts UTF-16 chars, and each ideograph in that range is one char, so a
        // two-ideograph name counts as 2 and passes, while a one-letter name like "A" fits the
        // pattern but fails the length check.
        if (!patternName.matcher(customerName).matches() || customerName.length() < 2 || customerName.length() > 16) {
            bindEditText(nameEdit, "2至16位，只能输入中文，英文，数字");
            return;
        }
        if (TextUtils.isEmpty(gender)) {
            Utils.showToast("请输入客户性别");
            return;
        }
        if (TextUtils.isEmpty(customerPhone)) {
            Utils.showToast("请输入客户手机号码");
            return;
        }
        // The regex needs 11 digits starting with 13, 14, 15, 17 or 18: "13812345678" matches,
        // while "16812345678" is rejected because 16 is not listed.
        if (!Utils.matchesPattern(customerPhone, "^(13[0-9]|14[0-9]|15[0-9]|18[0-9]|17[0-9])\\d{8}$", 11, 11)) {
            bindEditText(phoneEdit, "请输入正确的手机号码");
            return;
        }
        // All three pages are called before the null check, so each one runs its collection even
        // if an earlier one returned null; any null then ends the save with no message from this
        // method.
        Map<String, String> identityMap = identityFragment.collectAndValidate();
        Map<String, String> professionMap = professionFragment.collectFormData();
        Map<String, String> serviceMap = serviceModeFragment.collectInput();
        if (identityMap == null || professionMap == null || serviceMap == null) {
            return;
        }
        // Maps are merged in page order, so if two pages share a key, the later page's value wins.
        Map<String, String> addMap = new HashMap<>();
        addMap.putAll(identityMap);
        addMap.putAll(professionMap);
        addMap.putAll(serviceMap);
        addMap.putAll(hobbiesFragment.getSelections());
        // AddInfoImpl adds the name, gender and phone into this same addMap under the request
        // keys.
        presenter.addCustomer(customerName, gender, customerPhone, addMap);
    }

    /**
     * 添加成功
     */
    @Override
    public void onAddSuccess() {
        // Records an analytics event for a successful add before the screen closes.
        MobclickAgent.onEvent(this, "1003");
        Utils.showToast("添加成功");
        // Sets result code 2001 before finish, so the launching activity's onActivityResult
        // receives it.
        setResult(2001);
        finish();
    }

    @Override
    public void showLoading() {
        // The presenter calls this before starting the request and calls hideLoading after either
        // outcome.
        Utils.showProgress(this);
    }

    @Override
    public void hideLoading() {
        Utils.dismissProgress();
    }

    /**
     * On failure the presenter still hides the progress indicator, so the screen stays open with
     * the user's input intact.
     */
    @Override
    public void onAddFailed() {

    }

    @OnClick(R.id.titlebar_left)
    public void onClick() {
        showBackConfirm(this);
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press with repeat count zero is consumed and turned into the confirmation;
        // repeat events from a held key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showBackConfirm(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
