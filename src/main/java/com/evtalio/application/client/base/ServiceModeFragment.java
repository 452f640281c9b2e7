/*
 * Shows and edits a customer's service preferences as four pick-from-list options and a free-text
 * remark. When the view is created it reads the service from the shared
 * CustomerBaseActivity.checkList and maps each option view to a RadioInfo holding its current code
 * and picker data. It then zeroes the view tags and applies the arguments bundle to show either
 * the empty layout or the form in read-only, prefilled-editable or blank-editable mode. The view
 * tags carry the chosen codes, and collectInput writes them and the remark back into the service
 * and returns it as a map.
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

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.client.base.data.RadioInfo;
import com.evtalio.application.client.check.data.Service;
import com.evtalio.application.client.edit.EditCustomerGroupActivity;
import com.evtalio.application.update.InfoConfig;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.client.VerticalScrollView;
import com.evtalio.application.view.picker.picker.OptionPicker;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ServiceModeFragment extends CustomerBaseFragment {
    /**
     * This colour is applied to an option's text once a value has been picked for it.
     */
    int defaultTextColor;

    @InjectView(R.id.add_daily)
    TextView addDaily;
    @InjectView(R.id.add_free_time)
    TextView addFreeTime;
    @InjectView(R.id.add_invest_style)
    TextView addInvestStyle;
    @InjectView(R.id.add_familiar)
    TextView addFamiliar;
    @InjectView(R.id.add_remark)
    EditText addRemark;
    @InjectView(R.id.service_mode_layout)
    VerticalScrollView serviceModeLayout;

    @InjectView(R.id.service_empty_layout)
    LinearLayout serviceEmptyLayout;

    private Service service;

    private InfoConfig infoConfig;

    /**
     * Keyed by option view, and onClick finds the entry for a clicked view by comparing ids.
     */
    private Map<TextView, RadioInfo> radioInfos;

    private boolean serviceEmpty;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_mode, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radioInfos = new HashMap<>();
        infoConfig = BaseApplication.infoConfig;
        defaultTextColor = getResources().getColor(R.color.color_333333);
        // Without a checkList the map stays empty and service stays null, so no tags, mode or
        // values are set.
        if (CustomerBaseActivity.checkList != null) {
            service = CustomerBaseActivity.checkList.service;
            // The map must be filled before resetTags and loadArguments, because both of them
            // iterate over it.
            initRadioInfos();
            resetTags();
            loadArguments(getArguments());
        }
    }

    /**
     * Pairs each option view with the service's stored code and the matching picker data from
     * infoConfig, so addFamiliar is paired with stock_right.
     */
    private void initRadioInfos() {
        RadioInfo daily = new RadioInfo();
        daily.markCode = service.daily;
        daily.pickerData = infoConfig.daily;

        RadioInfo free = new RadioInfo();
        free.markCode = service.freely_time;
        free.pickerData = infoConfig.freely_time;

        RadioInfo invest = new RadioInfo();
        invest.markCode = service.invest_type;
        invest.pickerData = infoConfig.invest_type;

        RadioInfo behavior = new RadioInfo();
        behavior.markCode = service.stock_right;
        behavior.pickerData = infoConfig.stock_right;

        radioInfos.put(addDaily, daily);
        radioInfos.put(addFreeTime, free);
        radioInfos.put(addFamiliar, behavior);
        radioInfos.put(addInvestStyle, invest);
    }

    // Each option view's tag holds the picked mark code; 0 until something is picked.
    private void resetTags() {
        // The Integer 0 later becomes "0" through toString in collectInput, which is the same
        // value showValues treats as unset.
        for(Map.Entry<TextView, RadioInfo> itor : radioInfos.entrySet()) {
            itor.getKey().setTag(0);
        }
    }

    public void loadArguments(Bundle bundle) {
        // Reads the service again, so a later call picks up a service that has since been replaced
        // in checkList.
        service = CustomerBaseActivity.checkList.service;
        int customerType = bundle.getInt("customer_type");
        serviceEmpty = bundle.getBoolean("service_empty");
        if (serviceEmpty) {
            serviceModeLayout.setVisibility(View.GONE);
            serviceEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            serviceEmptyLayout.setVisibility(View.GONE);
            serviceModeLayout.setVisibility(View.VISIBLE);
            applyCustomerType(customerType);
        }
    }

    private void applyCustomerType(int customerType) {
        // 1001 shows the stored values read-only, 1002 shows them editable, and 1003 leaves the
        // fields blank but editable; any other type leaves the views as laid out.
        switch (customerType) {
            case 1001:
                disableEditing();
                showValues();
                break;
            case 1002:
                enableEditing();
                showValues();
                break;
            case 1003:
                enableEditing();
                break;
        }
    }

    private void disableEditing() {
        for (Map.Entry<TextView, RadioInfo> itor : radioInfos.entrySet()) {
            TextView key = itor.getKey();
            // Clears the drawables and hint so a read-only option shows only its value.
            key.setCompoundDrawables(null, null, null, null);
            key.setClickable(false);
            key.setHint("");
        }
        addRemark.setFocusable(false);
        addRemark.setHint("");
    }

    /**
     * Compound drawables and hints cleared by disableEditing are not restored here.
     */
    private void enableEditing() {
        for (Map.Entry<TextView, RadioInfo> itor : radioInfos.entrySet()) {
            TextView key = itor.getKey();
            key.setClickable(true);
        }
        addRemark.setFocusable(true);
        addRemark.setFocusableInTouchMode(true);
    }

    /**
     * Refreshes the codes from the current service, which may differ from the one initRadioInfos
     * read.
     */
    private void syncMarkCodes() {
        radioInfos.get(addDaily).markCode = service.daily;
        radioInfos.get(addFreeTime).markCode = service.freely_time;
        radioInfos.get(addInvestStyle).markCode = service.invest_type;
        radioInfos.get(addFamiliar).markCode = service.stock_right;
    }

    private void showValues() {
        syncMarkCodes();
        for (Map.Entry<TextView, RadioInfo> itor : radioInfos.entrySet()) {
            TextView key = itor.getKey();
            RadioInfo value = itor.getValue();
            // A code that is null or "0" means nothing is chosen, so the view keeps its layout
            // text and tag 0. For a code "3", the text becomes pickerData.get("3") and the tag
            // becomes "3".
            if (value.markCode != null && !"0".equals(value.markCode)) {
                key.setText(value.pickerData.get(value.markCode).toString());
                key.setTag(value.markCode);
            }
        }
        addRemark.setText(service.memo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.add_daily, R.id.add_free_time, R.id.add_familiar, R.id.add_invest_style})
    public void onClick(final View view) {
        for (Map.Entry<TextView, RadioInfo> itor : radioInfos.entrySet()) {
            final TextView key = itor.getKey();
            final RadioInfo value = itor.getValue();
            if (view.getId() == key.getId()) {
                OptionPicker picker = new OptionPicker(getActivity(), value.pickerData);
                picker.setOffset(2);
                // The picker always opens on the first option, whatever was picked before.
                picker.setSelectedIndex(0);
                picker.setTextSize(11);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String option, String markCode) {
                        // The text, the tag and the RadioInfo are updated together, so
                        // collectInput and showValues read the same choice.
                        key.setTextColor(defaultTextColor);
                        key.setText(option);
                        key.setTag(markCode);
                        value.markCode = markCode;
                    }
                });
                picker.show();
            }
        }
    }

    @OnClick(R.id.go_complete)
    public void onClick() {
        // Records an analytics event before opening the editor.
        MobclickAgent.onEvent(getActivity(), "1012");
        Intent intent = new Intent(getContext(), EditCustomerGroupActivity.class);
        intent.putExtra("current_viewpager", 2);
        // The activity, not the fragment, receives this result under request code 2002, and the
        // extra opens the editor on page 2.
        getActivity().startActivityForResult(intent, 2002);
    }

    public Map<String, String> collectInput() {
        // A tag holds either the Integer 0 or a picked String, so an untouched option yields "0".
        // The service fields are overwritten before validation, so they stay updated even when the
        // remark is rejected.
        service.daily = addDaily.getTag().toString().trim();
        service.freely_time = addFreeTime.getTag().toString().trim();
        service.invest_type = addInvestStyle.getTag().toString().trim();
        service.stock_right = addFamiliar.getTag().toString().trim();
        service.memo = addRemark.getText().toString().trim();

        // If Utils.isValidInput rejects the remark under limit 468, the remark field and the
        // message go to bindEditText and the caller gets null instead of a map.
        if (!Utils.isValidInput(service.memo, null, 0, 468)) {
            bindEditText(addRemark, "备注信息不能超过156个字");
            return null;
        }
        // On success the updated service comes back as a map produced by Utils.objectToMap.
        return Utils.objectToMap(service);
    }
}
