/*
 * Lets the user edit one manually entered historical asset and save it. initData fills the form
 * from the ManulAsset in the launching intent, and the pickers change the product type and buy
 * date. submit validates the form and hands the presenter a new ManulAsset carrying the original
 * id. On success the screen returns RESULT_OK and closes. Amounts are shown in units of ten
 * thousand but stored in full, so the conversions in initData and submit must stay paired.
 */
package com.evtalio.application.client.assetmanuldetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.client.base.CustomerBaseActivity;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.picker.picker.DatePicker;
import com.evtalio.application.view.picker.picker.OptionPicker;

import java.text.ParseException;
import java.util.Calendar;

public class EditAssetManulDetailActivity extends CustomerBaseActivity implements IManulAssetView {
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.manul_product_name)
    EditText manulProductName;
    @InjectView(R.id.manul_invest_money)
    EditText manulInvestMoney;
    @InjectView(R.id.manul_fund_deadline)
    EditText manulFundDeadline;
    @InjectView(R.id.manul_product_type)
    TextView manulProductType;
    @InjectView(R.id.manul_buy_time)
    TextView manulBuyTime;
    int textColor;
    /**
     * Key of the selected product type, which submit sends instead of the displayed label; it
     * starts from the intent's asset and is replaced by each product type pick.
     */
    String fundType;

    /**
     * Created with the activity on the main thread, so runnables posted from the date picker
     * update views on that thread.
     */
    Handler handler = new Handler();

    private ManulAsset manulAsset;
    private ManulAssetPresenter presenter=new ManulAssetPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_manul_detail);
        ButterKnife.inject(this);

        initData();
    }

    private void initData() {
        textColor = getResources().getColor(R.color.color_333333);
        titlebarCenter.setText("编辑历史资产");
        titlebarRight.setText("保存");
        // The launching intent must carry a ManulAsset under this key, because the lines below
        // dereference it straight away.
        manulAsset= (ManulAsset) getIntent().getSerializableExtra("extra_manul_asset");
        manulProductName.setText(manulAsset.product_name);
        // Integer division converts the stored amount to units of ten thousand, e.g. "50000" shows
        // as 5; the stored value must parse as an int.
        manulInvestMoney.setText(String.valueOf(Integer.parseInt(manulAsset.invest_money)/10000));
        manulFundDeadline.setText(manulAsset.fund_time);
        // The label shown is looked up from the app-wide history_assets config by the stored type
        // key.
        manulProductType.setText(BaseApplication.infoConfig.history_assets.get(manulAsset.fund_type).toString());
        fundType=manulAsset.fund_type;
        manulBuyTime.setText(manulAsset.buy_time);

    }

    @OnClick({R.id.manul_product_type, R.id.manul_buy_time, R.id.titlebar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.manul_product_type:
                showProductTypePicker();
                break;
            case R.id.manul_buy_time:
                showBuyTimePicker();
                break;
            case R.id.titlebar_right:
                submit();
                break;
        }
    }

    /**
     * 保存编辑的历史资产产品
     */
    private void submit(){
        // A fresh object is built, so the asset from the intent keeps its values and is used only
        // for its id.
        ManulAsset manulAsset=new ManulAsset();

        manulAsset.id=this.manulAsset.id;

        manulAsset.invest_money=manulInvestMoney.getText().toString().trim();
        manulAsset.product_name=manulProductName.getText().toString().trim();
        manulAsset.buy_time=manulBuyTime.getText().toString().trim();
        manulAsset.fund_time=manulFundDeadline.getText().toString().trim();
        manulAsset.fund_type=fundType;

        // Checks run in form order and each returns at the first failure, so the user sees one
        // message at a time.
        if (TextUtils.isEmpty(manulAsset.product_name)){
            Utils.showToast("请输入产品名称");
            return;
        }

        if (manulAsset.product_name.length()>30){
            bindEditText(manulProductName,"产品名称最多30个字");
            return;
        }

        if (TextUtils.isEmpty(manulAsset.invest_money)){
            Utils.showToast("请输入投资金额");
            return;
        }

        // Limiting the amount to five characters keeps the later multiplication in int range:
        // 99999 × 10000 = 999,990,000.
        if (manulAsset.invest_money.length()>5){
           bindEditText(manulInvestMoney,"投资金额最多5位数字");
            return;
        }

        if (TextUtils.isEmpty(manulAsset.fund_time)){
           Utils.showToast("请输入基金期限");
            return;
        }

        // The fund term may hold only digits and '+', with at most ten characters.
        if (manulAsset.fund_time.length()>10 ||!Utils.matchesPattern(manulAsset.fund_time,"^[0-9+]*$",0,45)){
            bindEditText(manulFundDeadline,"基金期限只能输入数字和“+”且不超过10位");
            return;
        }

        if (TextUtils.isEmpty(manulAsset.fund_type)){
            Utils.showToast("请选择产品类型");
            return;
        }

        if (TextUtils.isEmpty(manulAsset.buy_time)){
            Utils.showToast("请选择认购日期");
            return;
        }

        // Converts back to the full amount only after validation, e.g. 5 becomes "50000", matching
        // the division in initData.
        manulAsset.invest_money=String.valueOf(Integer.parseInt(manulAsset.invest_money)*10000);
        presenter.updateAsset(manulAsset);

    }

    private void showProductTypePicker() {
        OptionPicker picker = new OptionPicker(this, BaseApplication.infoConfig.history_assets);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option, String key) {
                // The picked label is displayed while its key goes into fundType for submit; the
                // key is also stored as the view's tag.
                manulProductType.setTextColor(textColor);
                manulProductType.setText(option);
                manulProductType.setTag(key);
                fundType=key;

            }
        });
        picker.show();
    }

    private void showBuyTimePicker() {
        DatePicker picker = new DatePicker(this);

        Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(calendar.YEAR);
        // Calendar months are zero-based, so one is added to match the picker's 1–12 months.
        final int currentMonth = calendar.get(calendar.MONTH) + 1;
        final int currentDay = calendar.get(calendar.DATE);

        picker.setRange(1970, currentYear);//年份范围
        picker.setSelectedItem(currentYear, currentMonth, currentDay);//年，月，日
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Both today and the picked date are built in the same text form and parsed with
                // Utils.dateFormat so they compare as times. Today itself is accepted, while a
                // later date only shows a toast and leaves the field unchanged.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            long currentTime = Utils.dateFormat.parse(currentYear + "-" + currentMonth + "-" + currentDay).getTime();
                            long pickedTime = Utils.dateFormat.parse(year + "-" + month + "-" + day).getTime();
                            if (currentTime >= pickedTime) {
                                manulBuyTime.setTextColor(getResources().getColor(R.color.color_333333));
                                manulBuyTime.setText(year + "-" + month + "-" + day);
                            } else {
                                Utils.showToast("认购时间不能超过今天");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                });
            }
        });
        picker.show();
    }

    @Override
    public void showLoading() {
        Utils.showLoading(this,false);

    }

    @Override
    public void hideLoading() {
        Utils.hideLoading();
    }

    @Override
    public void onRequestSuccess(int action, ManulAsset data) {
        Intent intent=new Intent();
        intent.putExtra("extra_need_update",true);
        setResult(RESULT_OK,intent);
        Utils.showToast("已保存");
        finish();
    }

    @Override
    public void onRequestFailure(int action) {

    }

}
