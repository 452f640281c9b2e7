/*
 * Collects a manually entered historical asset through a form and saves it through
 * ManulAssetPresenter, which reports back through the IManulAssetView callbacks. The caller passes
 * the owning info id in the intent. The product type and buy date come from pickers rather than
 * typing, and the picked type's value is kept for submission. submit checks the fields in a fixed
 * order and calls saveAsset only when every check passes. When the presenter reports code 10201,
 * the screen sets an OK result carrying need_update and closes.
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

/**
 * 历史资产手动添加页面
 */
public class AddAssetManulDetailActivity extends CustomerBaseActivity implements IManulAssetView {

    @InjectView(R.id.titlebar_center) TextView titlebarCenter;
    @InjectView(R.id.titlebar_right) TextView titlebarRight;
    @InjectView(R.id.manul_add_product_name) EditText et_productName;
    @InjectView(R.id.manul_add_invest_money) EditText et_investMoney;
    @InjectView(R.id.manul_add_fund_deadline) EditText et_fundDeadline;
    @InjectView(R.id.manul_add_product_type) TextView tv_productType;
    @InjectView(R.id.manul_add_buy_time) TextView tv_buyTime;

    /**
     * Read from the extra_info_id intent extra in onCreate and passed unchanged to saveAsset; it
     * is not checked for null here.
     */
    private String infoId;
    /**
     * Applied to a picked type or date so the shown value no longer uses the hint styling; loaded
     * once in onCreate.
     */
    int textColor;
    /**
     * Set only by the type picker callback. It holds the option's value rather than its displayed
     * label, and this value is what saveAsset receives. It stays null until a type is picked, but
     * submit rejects an empty type label before it gets that far.
     */
    String productTypeCode;
    /**
     * Created on the activity's thread in the field initializer; the date check is posted through
     * it.
     */
    Handler handler = new Handler();

    private ManulAssetPresenter presenter = new ManulAssetPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_manul_detail);
        ButterKnife.inject(this);
        infoId = getIntent().getStringExtra("extra_info_id");
        textColor = getResources().getColor(R.color.color_333333);
        titlebarCenter.setText("添加历史资产");
        titlebarRight.setText("添加");
    }

    @OnClick({R.id.manul_add_product_type, R.id.manul_add_buy_time, R.id.titlebar_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manul_add_product_type:
                showProductTypePicker();
                break;
            case R.id.manul_add_buy_time:
                showBuyTimePicker();
                break;
            case R.id.titlebar_right:
                submit();
                break;
        }
    }

    /**
     * Only the first failing check is reported. An empty field shows a toast, and a field that is
     * too long or has the wrong characters is reported through bindEditText with a message for
     * that field.
     */
    private void submit() {
        String product_name = et_productName.getText().toString().trim();
        String invest_money = et_investMoney.getText().toString().trim();
        String fund_deadline = et_fundDeadline.getText().toString().trim();
        String product_type = tv_productType.getText().toString().trim();
        String buy_time = tv_buyTime.getText().toString().trim();
        if (TextUtils.isEmpty(product_name)) {
            Utils.showToast("请输入产品名称");
        } else if (product_name.length() > 30) {
            bindEditText(et_productName, "产品名称最多30个字");
        } else if (TextUtils.isEmpty(invest_money)) {
            Utils.showToast("请输入投资金额");
        } else if (invest_money.length() > 5) {
            // The five-digit cap keeps the later multiplication by 10000 within int range: the
            // largest input, 99999, becomes 999,990,000, which is below Integer.MAX_VALUE.
            bindEditText(et_investMoney, "投资金额最多5位数字");
        } else if (TextUtils.isEmpty(fund_deadline)) {
            Utils.showToast("请输入基金期限");
        } else if (fund_deadline.length() > 10 ||
                !Utils.isMatch(fund_deadline, "^[0-9+]*$", 0, 45)) {
            // The pattern allows only digits and '+' characters, so "3+2" passes and "3年" fails.
            // The length limit is checked before the pattern.
            bindEditText(et_fundDeadline, "基金期限只能输入数字和“+”且不超过10位");
        } else if (TextUtils.isEmpty(product_type)) {
            Utils.showToast("请选择产品类型");
        } else if (TextUtils.isEmpty(buy_time)) {
            Utils.showToast("请选择认购日期");
        } else {
            // 投资金额以万为单位输入
            presenter.saveAsset(
                    infoId, product_name, String.valueOf(Integer.parseInt(invest_money)*10000), fund_deadline, productTypeCode, buy_time);
        }
    }

    //显示投资类型选项
    private void showProductTypePicker() {
        // Options come from the shared BaseApplication.infoConfig.history_assets. The view screen
        // uses the same source to turn a stored type back into a label.
        OptionPicker picker = new OptionPicker(AddAssetManulDetailActivity.this,
                BaseApplication.infoConfig.history_assets);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {

            @Override
            public void onOptionPicked(String option, String value) {
                // The label is shown, and the value is stored both as the view's tag and in
                // productTypeCode.
                tv_productType.setTextColor(textColor);
                tv_productType.setText(option);
                tv_productType.setTag(value);
                productTypeCode = value;
            }
        });
        picker.show();
    }

    //展示认购日期数据选择器
    private void showBuyTimePicker() {
        DatePicker picker = new DatePicker(this);
        Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        // Calendar months start at zero, so one is added to get the month number the picker and
        // the date string use.
        final int month = c.get(Calendar.MONTH)+1;
        final int day = c.get(Calendar.DATE);
        // Years run from 1970 to the current year, and the picker opens on today.
        picker.setRange(1970, year);
        picker.setSelectedItem(year, month, day);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(final String pickedYear, final String pickedMonth, final String pickedDay) {
                // The check is posted to the handler, so it runs after the listener returns rather
                // than inside it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Today (dateS) and the picked day (dateE) are parsed with the same
                            // Utils.dateFormat and compared as milliseconds. A pick equal to today
                            // is accepted. A later pick only shows a toast and leaves the field
                            // unchanged.
                            long dateS = Utils.dateFormat.parse(year+"-"+month+"-"+day).getTime();
                            long dateE = Utils.dateFormat.parse(pickedYear+"-"+pickedMonth+"-"+pickedDay).getTime();
                            if (dateS >= dateE) {
                                tv_buyTime.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_buyTime.setText(pickedYear+"-"+pickedMonth+"-"+pickedDay);
                            } else {
                                Utils.showToast("认购时间不能超过今天");
                            }
                        } catch (ParseException e) {
                            // On a parse failure the stack trace is printed and the field keeps
                            // its previous text.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        picker.show();
    }

    /**
     * Tells the activity that started this one to refresh. It is set before finish so the result
     * is delivered.
     */
    private void setResultUpdated() {
        Intent result = new Intent();
        result.putExtra("need_update", true);
        setResult(RESULT_OK, result);
    }

    @Override
    public void showLoading() {
        Utils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        Utils.hideLoading();
    }

    private int resultCode;
    @Override
    public void onRequestFailure(int errorCode) {

    }

    @Override
    public void onRequestSuccess(int resultCode, ManulAsset asset) {
        this.resultCode = resultCode;
        switch (resultCode) {
            case 10201:
                Utils.showToast("添加历史资产成功");
                if (resultCode == 10201) {
                    setResultUpdated();
                }
                finish();
                break;
        }
    }
}
