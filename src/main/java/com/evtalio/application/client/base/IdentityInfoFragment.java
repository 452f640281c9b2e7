/*
 * Shows and edits the identity part of a customer record held in
 * CustomerBaseActivity.checkList.identity. On view creation the arguments choose between an
 * empty-state layout and the form. The customer type then decides whether the form is filled
 * read-only, filled and editable, or left blank and editable. Editable modes also load car brands
 * and series from a local SQLite database on a worker thread. Pickers and marriage buttons write
 * their choices straight into the shared Identity and the views, and collectAndValidate later
 * reads every field back, checks each in turn and returns the record as a map, or null at the
 * first bad field.
 */
package com.evtalio.application.client.base;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.client.check.data.Identity;
import com.evtalio.application.utils.DBManager;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.client.VerticalScrollView;
import com.evtalio.application.view.picker.picker.CarModePicker;
import com.evtalio.application.view.picker.picker.DatePicker;
import com.evtalio.application.view.picker.picker.OptionPicker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class IdentityInfoFragment extends CustomerBaseFragment {
    @InjectView(R.id.add_user_source)
    TextView addUserSource;
    @InjectView(R.id.add_marriage_text)
    TextView addMarriageText;
    @InjectView(R.id.add_weixin)
    EditText addWeiXin;
    @InjectView(R.id.add_birthday)
    TextView addBirthday;
    @InjectView(R.id.add_country)
    EditText addCountry;
    @InjectView(R.id.add_nation)
    EditText addNation;
    @InjectView(R.id.add_car_mode)
    TextView addCarMode;
    @InjectView(R.id.add_car_number)
    EditText addCarNumber;
    @InjectView(R.id.add_old_name)
    EditText addOldName;
    @InjectView(R.id.add_family_name)
    EditText addFamilyName;
    @InjectView(R.id.add_given_name)
    EditText addGivenName;
    @InjectView(R.id.add_radio_group)
    RadioGroup addRadioGroup;
    @InjectView(R.id.identity_layout)
    VerticalScrollView identityLayout;
    @InjectView(R.id.identity_empty_layout)
    LinearLayout identityEmptyLayout;
    @InjectView(R.id.married_single)
    RadioButton marriedSingle;
    @InjectView(R.id.married_both)
    RadioButton marriedBoth;

    /**
     * Read once from resources in onViewCreated and applied to the user-source text after a pick.
     */
    int textColor;
    /**
     * A Handler created this way is bound to the looper of the thread that builds the fragment;
     * loadCarBrands and the date picker post their UI updates to it.
     */
    Handler handler = new Handler();
    /**
     * carBrandNames and carSeries are parallel lists, with carSeries.get(i) holding the series of
     * carBrandNames.get(i). Both stay empty until loadCarBrands posts its results, so a car-mode
     * picker opened before then gets empty lists.
     */
    ArrayList<String> carBrandNames = new ArrayList<>();
    ArrayList<ArrayList<String>> carSeries = new ArrayList<>();
    Identity identity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_identity_info, container, false);
        ButterKnife.inject(this, root);
        return root;
    }

    /**
     * Set by loadArguments from the "identity_empty" argument; true shows only the empty layout
     * and skips all form setup.
     */
    private boolean identityEmpty;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textColor = getResources().getColor(R.color.color_333333);
        // When checkList is null nothing is filled and the form keeps its layout defaults. The tag
        // 0 keeps addUserSource.getTag() non-null for collectAndValidate even when no source is
        // ever filled or picked.
        if (CustomerBaseActivity.checkList != null) {
            identity = CustomerBaseActivity.checkList.identity;
            addUserSource.setTag(0);
            loadArguments(getArguments());
        }
    }

    /**
     * Public, so the host can re-apply new arguments to an existing view. It re-reads identity
     * from checkList so that a replaced record is picked up. A missing "customer_type" reads as 0,
     * which matches no case, and a missing "identity_empty" reads as false.
     */
    public void loadArguments(Bundle arguments) {
        identity = CustomerBaseActivity.checkList.identity;
        int customerType = arguments.getInt("customer_type");
        identityEmpty = arguments.getBoolean("identity_empty");

        if (identityEmpty) {
            identityLayout.setVisibility(View.GONE);
            identityEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            identityEmptyLayout.setVisibility(View.GONE);
            identityLayout.setVisibility(View.VISIBLE);
            applyCustomerType(customerType);
        }
    }

    private void applyCustomerType(int customerType) {
        // 1001 fills the form read-only. 1002 loads car data, makes the form editable, fills it
        // and checks the matching marriage button. 1003 loads car data and leaves the form
        // editable but unfilled. Any other value changes nothing.
        switch (customerType) {
            case 1001:
                setReadOnly();
                fillFields();
                break;
            case 1002:
                loadCarBrands();
                setEditable();
                fillFields();
                checkMarriageOption();
                break;
            case 1003:
                loadCarBrands();
                setEditable();
                break;
        }
    }

    private void fillFields() {
        // The source is shown only for a non-empty code other than "0". The label comes from the
        // infoConfig.come_type map, while the tag keeps the code itself, which collectAndValidate
        // stores back.
        if (!TextUtils.isEmpty(identity.come_type) && !"0".equals(identity.come_type)) {//用户来源
            addUserSource.setText(BaseApplication.infoConfig.come_type.get(identity.come_type));
            addUserSource.setTag(identity.come_type);
        }
        addMarriageText.setText(identity.married);//婚姻状态
        addWeiXin.setText(identity.wx);//微信号
        addBirthday.setText(identity.birthday);//生日
        addCountry.setText(identity.country);//国家地区
        addNation.setText(identity.nation);//民族
        addCarMode.setText(identity.car_type);//车型
        addCarNumber.setText(identity.car_num);//车牌号
        addOldName.setText(identity.used_true_name);//曾用名
        addFamilyName.setText(identity.family_name);//family name
        addGivenName.setText(identity.given_name);//given name
    }

    private void checkMarriageOption() {
        // Compares the stored marriage string with the buttons' own labels, so a button is checked
        // only when identity.married equals one of those texts exactly.
        if (marriedSingle.getText().toString().equals(identity.married)) {
            marriedSingle.setChecked(true);
        } else if (marriedBoth.getText().toString().equals(identity.married)) {
            marriedBoth.setChecked(true);
        }
    }

    private void setReadOnly() {
        // Read-only mode swaps the marriage radio buttons for plain text and strips the drawables
        // and click handling from the picker fields. It also makes the text inputs unfocusable and
        // clears every hint, so empty fields show nothing.
        addRadioGroup.setVisibility(View.GONE);
        addMarriageText.setVisibility(View.VISIBLE);
        addUserSource.setCompoundDrawables(null, null, null, null);
        addUserSource.setClickable(false);
        addUserSource.setHint("");

        addWeiXin.setFocusable(false);
        addWeiXin.setHint("");

        addBirthday.setCompoundDrawables(null, null, null, null);
        addBirthday.setClickable(false);
        addBirthday.setHint("");

        addCountry.setFocusable(false);
        addCountry.setHint("");

        addNation.setFocusable(false);
        addNation.setHint("");

        addCarMode.setCompoundDrawables(null, null, null, null);
        addCarMode.setClickable(false);
        addCarMode.setHint("");

        addCarNumber.setFocusable(false);
        addCarNumber.setHint("");

        addOldName.setFocusable(false);
        addOldName.setHint("");

        addFamilyName.setFocusable(false);
        addFamilyName.setHint("");

        addGivenName.setFocusable(false);
        addGivenName.setHint("");
    }

    private void setEditable() {
        addRadioGroup.setVisibility(View.VISIBLE);
        addMarriageText.setVisibility(View.GONE);
        addUserSource.setClickable(true);
        addWeiXin.setFocusable(true);
        addWeiXin.setSingleLine(true);
        addBirthday.setClickable(true);
        addCountry.setFocusable(true);
        addCountry.setSingleLine(true);
        addNation.setFocusable(true);
        addNation.setSingleLine();
        addCarMode.setClickable(true);
        addCarNumber.setFocusable(true);
        addCarNumber.setSingleLine(true);
        addOldName.setFocusable(true);
        addOldName.setSingleLine(true);
        addFamilyName.setFocusable(true);
        addFamilyName.setSingleLine(true);
        addGivenName.setFocusable(true);
        addGivenName.setSingleLine(true);
    }

    private void loadCarBrands() {
        // The database is opened on the calling thread and closed by the worker thread in its
        // finally block.
        final SQLiteDatabase db = new DBManager(getActivity()).openDatabase();
        new Thread(new Runnable() {
            // The cursors are fields of the Runnable rather than locals, so the finally block can
            // reach whichever one was open when an exception was thrown.
            public Cursor cursor;
            public Cursor cursorCar;

            @Override
            public void run() {
                final ArrayList<String> brandNames = new ArrayList<>();
                final ArrayList<ArrayList<String>> seriesLists = new ArrayList<>();
                try {
                    cursor = db.rawQuery("select * from iwo_carbrand_parent_copy", null);
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String carBrandName = cursor.getString(cursor.getColumnIndex("name"));
                        String carBrandId = cursor.getString(cursor.getColumnIndex("pbid"));
                        brandNames.add(carBrandName);
                        // Runs one series query per brand, matched on that brand's pbid.
                        cursorCar = db.rawQuery("select * from iwo_carserise_parent_copy where pbid = ?", new String[]{carBrandId});
                        ArrayList<String> seriesList = new ArrayList<>();
                        // A brand with no series gets a single empty string, so every brand keeps
                        // an entry at the same index and no inner list is empty. For example,
                        // brand A with two series and brand B with none give [[s1, s2], [""]].
                        if (cursorCar.getCount() == 0) {
                            seriesList.add("");
                        }
                        cursorCar.moveToFirst();
                        while (!cursorCar.isAfterLast()) {
                            String carSeriesName = cursorCar.getString(cursorCar.getColumnIndex("name"));
                            seriesList.add(carSeriesName);
                            cursorCar.moveToNext();
                        }
                        cursorCar.close();
                        seriesLists.add(seriesList);
                        cursor.moveToNext();
                    }
                    // Both lists are handed over only after the loop finishes, and on the
                    // handler's thread, so readers there never see partly filled lists. If any
                    // query throws, nothing is posted and the previous lists remain.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            carBrandNames = brandNames;
                            carSeries = seriesLists;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();

                    }
                    if (cursorCar != null) {
                        cursorCar.close();
                    }
                    if (db != null) {
                        db.close();
                    }
                }
            }
        }).start();
    }


    @OnClick({R.id.add_user_source, R.id.add_marriage_text, R.id.married_single, R.id.married_both, R.id.add_birthday, R.id.add_car_mode})
    public void onClick(View view) {
        // The marriage buttons highlight the chosen label and write it into both identity and
        // addMarriageText; collectAndValidate later takes the marriage value from that text view.
        switch (view.getId()) {
            case R.id.add_user_source:
                showUserSourcePicker();
                break;
            case R.id.married_single:
                marriedSingle.setTextColor(getResources().getColor(R.color.color_cf382c));
                marriedBoth.setTextColor(getResources().getColor(R.color.color_999999));
                identity.married = marriedSingle.getText().toString();
                addMarriageText.setText(marriedSingle.getText().toString());

                break;
            case R.id.married_both:
                marriedSingle.setTextColor(getResources().getColor(R.color.color_999999));
                marriedBoth.setTextColor(getResources().getColor(R.color.color_cf382c));
                identity.married = marriedBoth.getText().toString();
                addMarriageText.setText(marriedBoth.getText().toString());
                break;
            case R.id.add_birthday:
                showBirthdayPicker();
                break;
            case R.id.add_car_mode:
                // Built from whatever carBrandNames and carSeries hold at the moment of the click.
                CarModePicker carModePicker = new CarModePicker(getActivity(), carBrandNames, carSeries);
                carModePicker.setOnCarModePickListener(new CarModePicker.OnCarModePickListener() {
                    @Override
                    public void onCarModePicked(String name, String series) {
                        // When the series already contains the brand, as with brand "X" and series
                        // "X 5", only the series is shown. Otherwise brand and series are joined,
                        // so "X" and "5" give "X5".
                        if (series.contains(name)) {
                            addCarMode.setText(series);
                        } else {
                            addCarMode.setText(name + series);
                        }

                    }
                });
                carModePicker.show();
                break;
        }
    }

    private void showBirthdayPicker() {
        DatePicker datePicker = new DatePicker(getActivity());
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March reads as 2 and is passed to the picker as 3,
        // which opens on today's date.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Years run from 1900 up to the current year, so no future birth year can be picked.
        datePicker.setRange(1900, year);
        datePicker.setSelectedItem(year, month, day);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(final String year, final String month, final String day) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        addBirthday.setTextColor(getResources().getColor(R.color.color_333333));
                        // The picker's strings are joined as year-month-day; collectAndValidate
                        // later copies this text, trimmed, into identity.birthday.
                        addBirthday.setText(year + "-" + month + "-" + day);
                    }
                });
            }
        });
        datePicker.show();
    }

    private void showUserSourcePicker() {
        // The options come from the same come_type map that fillFields uses for labels. The
        // listener gets both the shown label and its code, and the code goes into the tag and into
        // identity.
        OptionPicker picker = new OptionPicker(getActivity(), BaseApplication.infoConfig.come_type);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option, String come_type) {
                addUserSource.setTextColor(textColor);
                addUserSource.setText(option);
                addUserSource.setTag(come_type);
                identity.come_type = come_type;
            }
        });
        picker.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields, so none of the methods that touch views may run after
        // this until onCreateView injects again.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.go_complete)
    public void onClick() {
        MobclickAgent.onEvent(getActivity(), "1012");
        Intent intent = new Intent(getContext(), com.evtalio.application.client.edit.EditCustomerGroupActivity.class);
        intent.putExtra("current_viewpager", 0);
        // Because it is started from the host activity, the result for request code 2002 goes to
        // the activity's onActivityResult, not to this fragment's.
        getActivity().startActivityForResult(intent, 2002);
    }

    public Map<String, String> collectAndValidate() {
        // The source code comes from the tag, not the text, so it holds the code set by fillFields
        // or the picker, or "0" from the initial tag 0.
        identity.come_type = addUserSource.getTag().toString().trim();
        // These four values come from picker-driven or displayed text and are copied without any
        // check.
        identity.married = addMarriageText.getText().toString().trim();
        identity.birthday = addBirthday.getText().toString().trim();
        identity.car_type = addCarMode.getText().toString().trim();

        identity.wx = addWeiXin.getText().toString().trim();
        // Fields are checked in form order. The first failure is passed to bindEditText with its
        // message and the method returns null, leaving identity with the values read up to that
        // point.
        if (!Utils.checkText(identity.wx, null, 5, 30)) {
            bindEditText(addWeiXin, "请输入正确的微信id");
            return null;
        }
        identity.country = addCountry.getText().toString().trim();
        // The range 一-龥 spans the CJK unified ideographs, so this pattern allows Chinese
        // characters, Latin letters and digits.
        if (!Utils.checkText(identity.country, "^[a-zA-Z0-9一-龥]*$", 0, 45)) {
            bindEditText(addCountry, "国家地区最多15位，只能输入中文，英文，数字 例：中国郑州");
            return null;
        }
        identity.nation = addNation.getText().toString().trim();
        if (!Utils.checkText(identity.nation, "^[一-龥]*$", 0, 18)) {
            bindEditText(addNation, "请输入正确的民族 例：汉族");
            return null;
        }
        identity.car_num = addCarNumber.getText().toString().trim();
        // The pattern needs exactly seven characters: one CJK character, one letter, four letters,
        // digits or underscores, and a last character from that set or CJK. For example, 京A12345
        // splits as 京, A, 1234, 5.
        if (!Utils.checkText(identity.car_num, "^[一-龥]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_一-龥]$", 0, 45)) {
            bindEditText(addCarNumber, "请输入正确的车牌号，例：京A12345");
            return null;
        }
        identity.used_true_name = addOldName.getText().toString().trim();
        if (!Utils.checkText(identity.used_true_name, "^[a-zA-Z一-龥]*$", 0, 24)) {
            bindEditText(addOldName, "曾用名最多8位，只能输入中文，英文");
            return null;
        }
        identity.family_name = addFamilyName.getText().toString().trim();
        // The pattern accepts an empty name as well as Latin letters only.
        if (!Utils.checkText(identity.family_name, "^[A-Za-z]*$", 0, 16)) {
            bindEditText(addFamilyName, "Family Name最多16位英文");
            return null;
        }
        identity.given_name = addGivenName.getText().toString().trim();
        if (!Utils.checkText(identity.given_name, "^[A-Za-z]*$", 0, 16)) {
            bindEditText(addGivenName, "Given Name最多16位英文");
            return null;
        }
        // The map is built from the whole Identity object, so it also includes values set
        // elsewhere, such as married and come_type.
        Map<String, String> map = Utils.objectToMap(identity);
        return map;
    }
}
