/*
 * Screen for editing an existing customer's profile across four tabbed fragments, under a header
 * that shows name, phone, gender and a replaceable avatar. It reads the customer from the static
 * DetailsGroupActivity.currentCustomer and the record id from DetailsGroupActivity.customerInfoId,
 * so both must be set before launch; a null customer sends the user back to the splash screen.
 * Saving merges the fragments' maps and hands them to EditPresenter, which reports back through
 * the IEditView callbacks. Avatar changes run camera or album, then crop, then upload through the
 * same presenter.
 */
package com.evtalio.application.client.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evtalio.application.client.base.CustomerBaseActivity;
import com.evtalio.application.client.base.DetailsGroupActivity;
import com.evtalio.application.client.base.IdentityInfoFragment;
import com.evtalio.application.client.base.PersonalHobbiesFragment;
import com.evtalio.application.client.base.ProfessionInfoFragment;
import com.evtalio.application.client.base.ServiceModeFragment;
import com.evtalio.application.client.list.Customer;
import com.evtalio.application.usercenter.portrait.ChangePortraitPresenter;
import com.evtalio.application.usercenter.portrait.CropImagePresenter;
import com.evtalio.application.usercenter.portrait.Portrait;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.PagerSlidingTabStrip;
import com.evtalio.application.view.client.CustomerPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditCustomerGroupActivity extends CustomerBaseActivity implements IEditView {

    private CustomerPagerAdapter pagerAdapter;
    /**
     * Created during field initialisation with this activity as its view, so presenter callbacks
     * can reach the screen for its whole life.
     */
    private EditPresenter presenter = new EditPresenter(this);
    private ProfessionInfoFragment professionFragment;
    private IdentityInfoFragment identityFragment;
    private PersonalHobbiesFragment hobbiesFragment;
    private ServiceModeFragment serviceFragment;

    private CropImagePresenter cropImagePresenter;
    private ImageView genderIcon;
    private SimpleDraweeView headImage;
    /**
     * Handed to CustomerPagerAdapter in initViewPager before it is filled; notifyDataSetChanged at
     * the end of that method follows the filling.
     */
    private List<BaseFragment> fragments=new ArrayList<>();

    /**
     * Order must match the fragments added in initViewPager: index 0 is identity, 1 profession, 2
     * service, 3 hobbies.
     */
    private final String[] tabTitles = {"身份信息", "职业信息", "服务方式", "兴趣爱好"};
    /**
     * Same object as DetailsGroupActivity.currentCustomer, not a copy, so the head_icon set in
     * showPortrait is visible through that static too.
     */
    private Customer customer;
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.add_customer_viewpager)
    ViewPager addViewpager;
    @InjectView(R.id.customer_header)
    LinearLayout customerHeader;
    @InjectView(R.id.customer_tabs)
    PagerSlidingTabStrip customerTabs;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.titlebar_left)
    ImageView titlebarLeft;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_customer_main);
        // Must come before any access to the injected fields below.
        ButterKnife.inject(EditCustomerGroupActivity.this);

        titlebarCenter.setText("客户资料编辑");
        titlebarLeft.setVisibility(View.VISIBLE);
        titlebarRight.setVisibility(View.VISIBLE);

        setEnableGesture(false);

        customer = DetailsGroupActivity.currentCustomer;
        // Calling finish inside onCreate makes Android go straight to onDestroy, so onResume,
        // which dereferences customer, does not run on this path.
        if (customer == null) {
            finish();
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {


            cropImagePresenter = new CropImagePresenter();
            changePortraitPresenter = new ChangePortraitPresenter(this, this);

            // Inflated with a null parent, so the XML root's layout width and height are ignored
            // and customerHeader's default layout params apply once addView attaches it.
            View header = LayoutInflater.from(this).inflate(R.layout.customer_other_header,null);
            headImage = (SimpleDraweeView) header.findViewById(R.id.head_detail_image);
            genderIcon = (ImageView) header.findViewById(R.id.head_detail_gender);
            ImageView editArrow = (ImageView) header.findViewById(R.id.edit_avatar_arrow);
            TextView tvName = (TextView) header.findViewById(R.id.head_detail_name);
            TextView tvReal = (TextView) header.findViewById(R.id.head_detail_real_name);
            TextView tvMobile = (TextView) header.findViewById(R.id.head_detail_phone);


            tvName.setText(customer.user_name);
            // The real name is shown only for authenticated customers; otherwise tvReal keeps the
            // visibility from its layout.
            if (customer.is_auth) {
                tvReal.setText(customer.c_real_name);
                tvReal.setVisibility(View.VISIBLE);
            }
            tvMobile.setText(customer.c_mobile);


            editArrow.setVisibility(View.VISIBLE);
            // customer.sex is compared with the localized resource strings, so it must hold
            // exactly the text of sex_male or sex_female; any other value, null included, leaves
            // genderIcon at its layout default.
            if (getString(R.string.sex_male).equals(customer.sex)) {
                genderIcon.setImageResource(R.drawable.iv_sex_male);
            } else if (getString(R.string.sex_female).equals(customer.sex)) {
                genderIcon.setImageResource(R.drawable.iv_sex_female);
            }

            // A tap anywhere on the header, not only on the avatar, opens the portrait menu.
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changePortraitPresenter.showMenu(v);
                }
            });
            customerHeader.addView(header);



            initViewPager();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so an avatar stored in showPortrait is shown again.
        // With an empty head_icon a default image by sex is used, and an unrecognised sex leaves
        // the previous image.
        if (!TextUtils.isEmpty(customer.head_icon))
            headImage.setImageURI(Uri.parse(customer.head_icon));
        else if (getString(R.string.sex_male).equals(customer.sex)) {
            headImage.setImageResource(R.drawable.iv_client_male);
            genderIcon.setImageResource(R.drawable.iv_sex_male);
        } else if (getString(R.string.sex_female).equals(customer.sex)) {
            headImage.setImageResource(R.drawable.iv_client_female);
            genderIcon.setImageResource(R.drawable.iv_sex_female);
        }
    }

    @Override
    public void showSaving() {
        // EditPresenter calls this after every request outcome, success or failure; it dismisses
        // the loading dialog.
        Utils.dismissLoading();
    }

    @Override
    public void hideSaving() {
        // EditPresenter calls this when a save or an upload fails; it makes the same
        // setIsNeedLock(true) call that showPortrait makes after a successful upload.
        setIsNeedLock(true);
    }

    @Override
    public void onSaveSuccess() {
        // Logs analytics event 1007, then sets result code 2002 for the launching screen's
        // onActivityResult before closing.
        MobclickAgent.onEvent(this, "1007");
        Utils.showToast("用户信息修改成功");
        setResult(2002);
        finish();
    }

    @Override
    public void onSaveError() {
        // EditPresenter calls this before each request is sent; it shows the loading dialog bound
        // to this activity.
        Utils.showLoading((Context) EditCustomerGroupActivity.this);
    }

    @OnClick(R.id.titlebar_right)
    public void onSaveClick() {
        Utils.hideKeyboard(EditCustomerGroupActivity.this);
        Map<String, String> map1 = identityFragment.collectAndValidate();
        Map<String, String> map2 = professionFragment.collectFormData();
        Map<String, String> map3 = serviceFragment.collectInput();
        // A null from any of the three maps stops the save with no request sent; hobby selections
        // are not checked for null and are merged whenever the save goes ahead.
        if (map1 != null && map2 != null && map3 != null) {
            // Maps are merged in the order identity, profession, service, hobbies, so a key
            // present in two of them keeps the later value (a key in both map1 and map3 ends with
            // map3's value); EditInfoImpl then adds info_id to this same map.
            Map<String, String> finalMap = new HashMap<>();
            finalMap.putAll(map1);
            finalMap.putAll(map2);
            finalMap.putAll(map3);
            finalMap.putAll(hobbiesFragment.getSelections());
            presenter.submitInfo(DetailsGroupActivity.customerInfoId, finalMap);
        }
    }

    public void initViewPager() {

        // The launching intent must carry extras, since getExtras returns null when there are
        // none; a missing current_viewpager key reads as 0, the identity tab.
        Bundle bundle = getIntent().getExtras();
        int current = bundle.getInt("current_viewpager");

        Bundle temp = new Bundle();
        // One Bundle instance carrying customer_type 1002 is given to all four fragments.
        temp.putInt("customer_type", 1002);
        identityFragment = new IdentityInfoFragment();
        professionFragment = new ProfessionInfoFragment();
        serviceFragment = new ServiceModeFragment();
        hobbiesFragment = new PersonalHobbiesFragment();

        identityFragment.setArguments(temp);
        professionFragment.setArguments(temp);
        serviceFragment.setArguments(temp);
        hobbiesFragment.setArguments(temp);

        pagerAdapter = new CustomerPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        // Clearing before adding keeps exactly four pages in tab order, even if this method runs
        // again.
        fragments.clear();
        fragments.add(identityFragment);
        fragments.add(professionFragment);
        fragments.add(serviceFragment);
        fragments.add(hobbiesFragment);
        addViewpager.setAdapter(pagerAdapter);
        // With four pages an offscreen limit of 3 keeps every fragment alive whichever tab is
        // showing, so input on hidden tabs is not torn down before onSaveClick reads it.
        addViewpager.setOffscreenPageLimit(3);
        styleTabStrip(customerTabs);
        customerTabs.setViewPager(addViewpager);
        // Selects the start tab after the strip is attached, so the strip's indicator follows the
        // chosen page.
        addViewpager.setCurrentItem(current);
        pagerAdapter.notifyDataSetChanged();



    }

    public void styleTabStrip(PagerSlidingTabStrip customerTabs) {
        // The transparent divider colour hides the dividers; the indicator height is 3 dp
        // converted to pixels and truncated, for example 3 × 1.5 = 4.5 gives 4 px.
        customerTabs.setDividerColor(0x00000000);
        customerTabs.setIndicatorColor(getResources().getColor(R.color.color_cf382c));
        customerTabs.setIndicatorHeight((int) (3 * Display.density));
        customerTabs.setDividerPadding(0);
        customerTabs.setTabPaddingLeftRight(0);
        customerTabs.setShouldExpand(true);
    }

    /**
     * Assigned in onCreate and used only by the header click listener.
     */
    ChangePortraitPresenter changePortraitPresenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 10002 (camera) or 10003 (album) sends the image to cropping, and the crop
        // result, 10001, is saved and uploaded.
        switch (requestCode) {
            case 10001:
                // cropped image returned
                if (data != null) {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    try {
                        // The upload below reads CropImagePresenter.imageFile, not this bitmap; if
                        // saveBitmap throws, the trace is printed and the upload still goes ahead
                        // with whatever the file holds.
                        cropImagePresenter.saveBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    RequestBody photo = RequestBody.create(MediaType.parse("image/jpg"), CropImagePresenter.imageFile);
                    presenter.uploadAvatar(photo, DetailsGroupActivity.customerInfoId);
                }
                break;
            case 10002:
                // photo taken with the camera
                if (resultCode == RESULT_OK) {
                    cropImagePresenter.startCrop(this, Uri.fromFile(CropImagePresenter.imageFile));
                }

                break;
            case 10003:
                // image picked from the album
                if (data != null) {
                    Uri tempUri = data.getData();
                    cropImagePresenter.startCrop(this, tempUri);
                }
                break;
        }

        // Called for every request code, so fragments that started activities for a result still
        // receive theirs.
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void showPortrait(Portrait portrait) {
        setIsNeedLock(true);
        // Updating the shared customer lets onResume keep the new avatar after the screen is left
        // and shown again.
        customer.head_icon = portrait.u_avatar;
        Utils.showToast("头像上传成功");
        headImage.setImageURI(Uri.parse(customer.head_icon));
    }


    @OnClick(R.id.titlebar_left)
    public void onClick() {
        showUnsavedDialog(EditCustomerGroupActivity.this, "编辑");
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the same unsaved-changes dialog as the title-bar arrow; auto-repeat events
        // from a held key, with a repeat count above 0, fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showUnsavedDialog(EditCustomerGroupActivity.this, "编辑");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
