/*
 * Shows and edits the profession and emergency-contact part of a customer record, held in the
 * Profession object shared through CustomerBaseActivity.checkList. onViewCreated maps six selector
 * TextViews to RadioInfo entries (a stored code plus picker options) and tags each selector with
 * 0. loadArguments then shows either a placeholder layout or the form, and locks, unlocks and/or
 * fills the form according to a customer-type value in the bundle. Picker choices write the chosen
 * code into both the selector's tag and its RadioInfo. collectFormData reads tags and texts back
 * into that same Profession object and validates them in order, returning null at the first
 * failure or a map of the profession.
 */
package com.evtalio.application.client.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.client.base.data.RadioInfo;
import com.evtalio.application.client.check.data.Profession;
import com.evtalio.application.client.edit.EditCustomerGroupActivity;
import com.evtalio.application.update.InfoConfig;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.client.VerticalScrollView;
import com.evtalio.application.view.picker.picker.AddressPicker;
import com.evtalio.application.view.picker.picker.OptionPicker;
import com.evtalio.application.view.picker.util.AssetsUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 职业信息
 *
 */
public class ProfessionInfoFragment extends CustomerBaseFragment {
    @InjectView(R.id.add_education)
    TextView addEduText;
    @InjectView(R.id.add_employment)
    TextView addWorkText;
    @InjectView(R.id.add_fund)
    TextView addIncomeText;
    @InjectView(R.id.add_business)
    TextView addBusinessText;
    @InjectView(R.id.add_operating_income)
    TextView addCompanyIncomeText;
    @InjectView(R.id.add_invest_fund)
    TextView addAssetText;
    @InjectView(R.id.add_duty_company)
    EditText addDutyCompany;
    @InjectView(R.id.add_duty)
    EditText addDuty;
    @InjectView(R.id.add_home_phone)
    EditText addHomePhone;
    @InjectView(R.id.add_fax_number)
    EditText addFaxNumber;
    @InjectView(R.id.profession_layout)
    VerticalScrollView professionLayout;
    @InjectView(R.id.profession_empty_layout)
    LinearLayout professionEmptyLayout;
    @InjectView(R.id.add_email)
    EditText addEmail;
    @InjectView(R.id.add_area)
    TextView addArea;
    @InjectView(R.id.add_village)
    EditText addVillage;
    @InjectView(R.id.add_post_code)
    EditText addPostCode;
    @InjectView(R.id.add_emergency)
    EditText addEmergency;
    @InjectView(R.id.add_relation)
    EditText addRelation;
    @InjectView(R.id.add_cellphone)
    EditText addCellphone;
    private InfoConfig infoConfig;
    /**
     * Keyed by the injected TextView instances, so these entries only match the views of the
     * current layout.
     */
    private Map<TextView, RadioInfo> radioInfos;
    private boolean professionEmpty;
    /**
     * Colour applied to a selector's text once the user picks an option.
     */
    int textColor;
    /**
     * The same object as CustomerBaseActivity.checkList.profession, edited in place rather than
     * copied.
     */
    private Profession profession;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profession_info, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * When checkList is null, the map stays empty, no tags are set and the arguments are never
     * read. The order matters: radioInfos must exist before tags are set on its keys, and tags
     * must exist before fillFields may replace them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radioInfos = new HashMap<>();
        infoConfig = BaseApplication.infoConfig;
        textColor = getResources().getColor(R.color.color_333333);
        if (CustomerBaseActivity.checkList != null) {
            profession = CustomerBaseActivity.checkList.profession;
            initRadioInfos();
            initTags();
            loadArguments(getArguments());
        }
    }

    /**
     * Each selector gets its current code from profession and its option set from the
     * application-wide infoConfig. onClick later hands these options to the picker, and fillFields
     * uses them to turn a code into display text.
     */
    private void initRadioInfos() {
        RadioInfo eduInfo = new RadioInfo();
        eduInfo.markCode = profession.edu;
        eduInfo.pickerData = infoConfig.edu;

        RadioInfo workInfo = new RadioInfo();
        workInfo.markCode = profession.work;
        workInfo.pickerData = infoConfig.work;

        RadioInfo incomeInfo = new RadioInfo();
        incomeInfo.markCode = profession.income;
        incomeInfo.pickerData = infoConfig.income;

        RadioInfo businessInfo = new RadioInfo();
        businessInfo.markCode = profession.company_type;
        businessInfo.pickerData = infoConfig.company_type;

        RadioInfo companyIncomeInfo = new RadioInfo();
        companyIncomeInfo.markCode = profession.company_income;
        companyIncomeInfo.pickerData = infoConfig.company_income;

        RadioInfo assetInfo = new RadioInfo();
        assetInfo.markCode = profession.asset;
        assetInfo.pickerData = infoConfig.asset;

        radioInfos.put(addEduText, eduInfo);
        radioInfos.put(addWorkText, workInfo);
        radioInfos.put(addIncomeText, incomeInfo);
        radioInfos.put(addBusinessText, businessInfo);
        radioInfos.put(addCompanyIncomeText, companyIncomeInfo);
        radioInfos.put(addAssetText, assetInfo);
    }

    /**
     * An untouched selector yields "0" in collectFormData, because the Integer 0 tag prints as
     * "0", the same value fillFields treats as unset.
     */
    private void initTags() {
        for (Map.Entry<TextView, RadioInfo> entry : radioInfos.entrySet()) {
            TextView key = entry.getKey();
            key.setTag(0);
        }
    }

    /**
     * Public, so it can be called again with a new bundle; profession is re-read each time in case
     * checkList now holds a different object. The bundle must be non-null. Missing keys read as 0
     * and false, which shows the form but matches no customer-type case.
     */
    public void loadArguments(Bundle bundle) {
        profession = CustomerBaseActivity.checkList.profession;
        int customerType = bundle.getInt("customer_type");
        professionEmpty = bundle.getBoolean("profession_empty");

        if (professionEmpty) {
            professionLayout.setVisibility(View.GONE);
            professionEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            professionEmptyLayout.setVisibility(View.GONE);
            professionLayout.setVisibility(View.VISIBLE);
            applyCustomerType(customerType);
        }
    }

    /**
     * 1001 makes the form read-only and fills it, 1002 makes it editable and fills it, and 1003
     * makes it editable without filling it. Any other value leaves the fields in whatever state
     * they already have.
     */
    private void applyCustomerType(int customerType) {
        switch (customerType) {
            case 1001:
                lockFields();
                fillFields();
                break;
            case 1002:
                unlockFields();
                fillFields();
                break;
            case 1003:
                unlockFields();
                break;
        }
    }

    /**
     * Selectors lose their compound drawables, their hint and clickability; text fields lose
     * focusability and their hint. Without clickability the selectors' and area's pickers cannot
     * open.
     */
    private void lockFields() {
        for (Map.Entry<TextView, RadioInfo> entry : radioInfos.entrySet()) {
            TextView key = entry.getKey();
            key.setCompoundDrawables(null, null, null, null);
            key.setClickable(false);
            key.setHint("");
        }

        addDuty.setFocusable(false);
        addDuty.setHint("");

        addDutyCompany.setFocusable(false);
        addDutyCompany.setHint("");

        addHomePhone.setFocusable(false);
        addHomePhone.setHint("");

        addFaxNumber.setFocusable(false);
        addFaxNumber.setHint("");

        addEmail.setFocusable(false);
        addEmail.setHint("");

        addArea.setClickable(false);
        addArea.setCompoundDrawables(null, null, null, null);
        addArea.setHint("");

        addVillage.setFocusable(false);
        addVillage.setHint("");

        addPostCode.setFocusable(false);
        addPostCode.setHint("");

        addEmergency.setFocusable(false);
        addEmergency.setHint("");

        addRelation.setFocusable(false);
        addRelation.setHint("");

        addCellphone.setFocusable(false);
        addCellphone.setHint("");
    }

    /**
     * Only clickability and focusability are restored; drawables and hints removed by lockFields
     * stay removed.
     */
    private void unlockFields() {
        for (Map.Entry<TextView, RadioInfo> entry : radioInfos.entrySet()) {
            TextView key = entry.getKey();
            key.setClickable(true);
        }
        addDuty.setFocusable(true);

        addDutyCompany.setFocusable(true);

        addHomePhone.setFocusable(true);

        addFaxNumber.setFocusable(true);

        addEmail.setFocusable(true);

        addArea.setClickable(true);

        addVillage.setFocusable(true);

        addPostCode.setFocusable(true);

        addEmergency.setFocusable(true);

        addRelation.setFocusable(true);

        addCellphone.setFocusable(true);
    }

    /**
     * Copies codes from the current profession again, since loadArguments may have swapped
     * profession after initRadioInfos ran.
     */
    private void syncMarkCodes() {
        radioInfos.get(addEduText).markCode = profession.edu;
        radioInfos.get(addWorkText).markCode = profession.work;
        radioInfos.get(addIncomeText).markCode = profession.income;
        radioInfos.get(addBusinessText).markCode = profession.company_type;
        radioInfos.get(addCompanyIncomeText).markCode = profession.company_income;
        radioInfos.get(addAssetText).markCode = profession.asset;
    }

    /**
     * Example: a markCode of "3" shows the option text stored under "3" and tags the view with
     * "3". A null or "0" code leaves the selector's text and tag unchanged, so the tag stays 0.
     */
    private void fillFields() {
        syncMarkCodes();
        for (Map.Entry<TextView, RadioInfo> entry : radioInfos.entrySet()) {
            TextView key = entry.getKey();
            RadioInfo value = entry.getValue();
            if (value.markCode != null && !"0".equals(value.markCode)) {
                // The tag that collectFormData reads gets the stored code too.
                key.setText(value.pickerData.get(value.markCode));
                key.setTag(value.markCode);
            }
        }
        addDutyCompany.setText(profession.company_name);
        addDuty.setText(profession.position);
        addHomePhone.setText(profession.tel);
        addFaxNumber.setText(profession.fax);
        addEmail.setText(profession.email);
        addArea.setText(profession.province);
        addVillage.setText(profession.community);
        addPostCode.setText(profession.post_code);
        addEmergency.setText(profession.em_contact);
        addRelation.setText(profession.em_relation);
        addCellphone.setText(profession.em_mobile);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Scans the six entries for the one whose view id matches v, so only that selector opens a
     * picker with its own options. The picker starts at the first option.
     */
    @OnClick({R.id.add_education, R.id.add_employment, R.id.add_fund,
            R.id.add_business, R.id.add_operating_income, R.id.add_invest_fund})
    public void onClick(View v) {
        for (Map.Entry<TextView, RadioInfo> entry : radioInfos.entrySet()) {
            final TextView key = entry.getKey();
            final RadioInfo value = entry.getValue();

            if (v.getId() == key.getId()) {
                OptionPicker picker = new OptionPicker(getActivity(), value.pickerData);
                picker.setOffset(2);
                picker.setSelectedIndex(0);
                picker.setTextSize(11);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String option, String mark) {
                        key.setTextColor(textColor);
                        key.setText(option);
                        key.setTag(mark);
                        value.markCode = mark;
                    }
                });
                picker.show();
            }
        }
    }

    /**
     * Reads area_data.json from the assets, parses it into Province objects and offers a
     * province/city picker with the county column hidden. Any read or parse exception is printed
     * and swallowed, and no picker is shown.
     */
    @OnClick(R.id.add_area)
    void onAreaClick() {
        try {
            ArrayList<AddressPicker.Province> data = new ArrayList<>();
            String json = AssetsUtils.readText(getActivity(), "area_data.json");
            data.addAll(JSON.parseArray(json, AddressPicker.Province.class));
            AddressPicker picker = new AddressPicker(getActivity(), data);
            picker.setHideCounty(true);
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(String province, String city, String county) {
                    // With the county column hidden, the county comes back null. The area text is
                    // then province and city joined with no separator.
                    if (county == null) {
                        addArea.setText(province + city);
                    }
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records an analytics event and opens EditCustomerGroupActivity with current_viewpager set to
     * 1. Because it starts through the activity, the result goes to the activity's
     * onActivityResult, not to this fragment.
     */
    @OnClick(R.id.go_complete)
    public void onClick() {
        MobclickAgent.onEvent(getActivity(), "1012");
        Intent intent = new Intent(getContext(), EditCustomerGroupActivity.class);
        intent.putExtra("current_viewpager", 1);
        getActivity().startActivityForResult(intent, 2002);
    }

    /**
     * Fields are written into profession before each is checked. So on a failure, every field up
     * to and including the failing one is already overwritten, even though null is returned. Each
     * failure reports through bindEditText on the offending field.
     */
    public Map<String, String> collectFormData() {
        // Tags give either the Integer 0 from initTags, which prints as "0", or a picked or stored
        // code string.
        profession.edu = addEduText.getTag().toString().trim();
        profession.work = addWorkText.getTag().toString().trim();
        profession.income = addIncomeText.getTag().toString().trim();
        profession.company_type = addBusinessText.getTag().toString().trim();
        profession.company_income = addCompanyIncomeText.getTag().toString().trim();
        profession.asset = addAssetText.getTag().toString().trim();
        profession.province = addArea.getText().toString().trim();

        profession.company_name = addDutyCompany.getText().toString().trim();
        if (!Utils.matches(profession.company_name, "^[a-zA-Z0-9\u4e00-\u9fa5]*$", 0, 45)) {
            bindEditText(addDutyCompany,
                    "\u4f01\u4e1a\u540d\u79f0\u6700\u591a15\u4f4d\uff0c\u53ea\u80fd\u8f93\u5165\u4e2d\u6587\uff0c\u82f1\u6587\uff0c\u6570\u5b57");
            return null;
        }

        profession.position = addDuty.getText().toString().trim();
        if (!Utils.matches(profession.position, "^[a-zA-Z0-9\u4e00-\u9fa5]*$", 0, 45)) {
            bindEditText(addDuty,
                    "\u804c\u52a1\u6700\u591a15\u4f4d\uff0c\u53ea\u80fd\u8f93\u5165\u4e2d\u6587\uff0c\u82f1\u6587\uff0c\u6570\u5b57");
            return null;
        }

        profession.tel = addHomePhone.getText().toString().trim();
        if (!Utils.matches(profession.tel, "^[0-9-]*$", 0, 13)) {
            bindEditText(addHomePhone,
                    "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u56fa\u8bdd\uff0c\u4f8b\uff1a000\u201488888888");
            return null;
        }

        profession.fax = addFaxNumber.getText().toString().trim();
        if (!Utils.matches(profession.fax, "^[0-9-]*$", 0, 13)) {
            bindEditText(addFaxNumber,
                    "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4f20\u771f\uff0c\u4f8b\uff1a000\u201488888888");
            return null;
        }

        profession.email = addEmail.getText().toString().trim();
        if (!Utils.matches(profession.email, "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", 0, 20)) {
            bindEditText(addEmail, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u90ae\u7bb1\u8d26\u53f7");
            return null;
        }

        profession.community = addVillage.getText().toString().trim();
        if (!Utils.matches(profession.community, "^[A-Za-z0-9-\u4e00-\u9fa5]*$", 0, 90)) {
            bindEditText(addVillage,
                    "\u793e\u533a\u6700\u591a30\u4f4d\uff0c\u53ea\u80fd\u8f93\u5165\u4e2d\u6587\uff0c\u82f1\u6587\uff0c\u6570\u5b57\u548c\u201c\u2014\u201d");
            return null;
        }

        profession.post_code = addPostCode.getText().toString().trim();
        if (!Utils.matches(profession.post_code, "^[0-9]{6}$", 6, 6)) {
            bindEditText(addPostCode, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u90ae\u7f16");
            return null;
        }

        profession.em_contact = addEmergency.getText().toString().trim();
        // Letters plus characters from 一 to 龥 are allowed, and an empty string passes because of
        // the *. The length is checked separately: "abc" passes, and eleven letters fail because
        // the length is over 10.
        Pattern pattern = Pattern.compile("^[a-zA-Z一-龥]*$");
        Matcher matcher = pattern.matcher(profession.em_contact);
        boolean isMatch = matcher.matches();
        if (!isMatch || profession.em_contact.length() > 10) {
            bindEditText(addEmergency,
                    "\u7d27\u6025\u8054\u7cfb\u4eba\u6700\u591a10\u4f4d\uff0c\u53ea\u80fd\u8f93\u5165\u4e2d\u6587\uff0c\u82f1\u6587");
            return null;
        }

        profession.em_relation = addRelation.getText().toString().trim();
        Pattern pattern2 = Pattern.compile("^[a-zA-Z一-龥]*$");
        Matcher matcher2 = pattern2.matcher(profession.em_relation);
        boolean isMatch2 = matcher2.matches();
        if (!isMatch2 || profession.em_relation.length() > 10) {
            bindEditText(addRelation,
                    "\u4e0e\u672c\u4eba\u5173\u7cfb\u6700\u591a10\u4f4d\uff0c\u53ea\u80fd\u8f93\u5165\u4e2d\u6587\uff0c\u82f1\u6587");
            return null;
        }

        profession.em_mobile = addCellphone.getText().toString().trim();
        // The pattern requires 11 digits starting with 13, 14, 15, 17 or 18. "13912345678"
        // matches; "16912345678" does not.
        if (!Utils.matches(profession.em_mobile, "^(13[0-9]|14[0-9]|15[0-9]|18[0-9]|17[0-9])\\d{8}$", 11, 11)) {
            bindEditText(addCellphone,
                    "\u7d27\u6025\u8054\u7cfb\u4eba\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e");
            return null;
        }

        // Reached only after every field has passed, so the returned map reflects the whole
        // validated profession.
        return Utils.objectToMap(profession);
    }
}
