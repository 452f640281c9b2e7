/*
 * Screen for entering a follow-up record for one customer. It shows the customer from the launch
 * extras, lets the user tick follow-up modes as tags, pick a progress stage and a finish date in
 * pickers, and collect sale actions and a to-do item from two child screens. Picker callbacks and
 * onActivityResult store these choices in fields, which submit validates and hands to
 * AddRecordPresenter. The presenter reports back through the IAddRecordView methods, and
 * onSaveSuccess returns a result and closes the screen.
 */
package com.evtalio.application.client.track.add;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.client.base.CustomerBaseActivity;
import com.evtalio.application.client.track.add.sale.AddRecordSaleActionActivity;
import com.evtalio.application.client.track.add.todo.AddToDoActivity;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;
import com.evtalio.application.view.picker.picker.DatePicker;
import com.evtalio.application.view.picker.picker.OptionPicker;
import com.evtalio.application.view.tagview.OnTagClickListener;
import com.evtalio.application.view.tagview.Tag;
import com.evtalio.application.view.tagview.TagView;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 增加沟通记录
 *
 */
public class AddRecordActivity extends CustomerBaseActivity implements IAddRecordView, OnTagClickListener {
    /**
     * Fields are package-visible rather than private because the generated injector assigns them
     * directly.
     */
    @InjectView(R.id.tagview)
    TagView tagView;
    @InjectView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_real_name)
    TextView tvRealName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_progress_stage)
    TextView tvProgressStage;
    @InjectView(R.id.tv_select_date)
    TextView tvSelectDate;
    /**
     * Holds read-only tags for the chosen sale actions, rebuilt from each sale-action result.
     */
    @InjectView(R.id.ll_sale_action_container)
    TagView llSaleActionContainer;
    @InjectView(R.id.tv_sale_detail)
    TextView tvSaleDetail;
    @InjectView(R.id.tv_to_do)
    TextView tvToDo;
    @InjectView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @InjectView(R.id.ll_finish_date)
    LinearLayout llFinishDate;
    /**
     * saleStepCode is the code of the picked stage, sent on save while its name is only displayed.
     * finishDate is the picked date as y-m-d and stays null until a date passes the check in
     * showFinishDatePicker.
     */
    String saleStepCode, finishDate;
    private int grayColor;
    private String infoId;
    /**
     * The to-do parts start empty rather than null, so they can be passed to AddToDoActivity and
     * joined in submit before any to-do is chosen.
     */
    private String toDoDate = "";
    private String toDoTime = "";
    private String toDoContent = "";
    /**
     * Comma-separated codes and free text returned by AddRecordSaleActionActivity. Both stay null
     * until that screen returns, and submit refuses to save while the codes are empty.
     */
    private String saleActionCodes;
    private String saleDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_record);
        // Injection must come before initView, which dereferences the injected views.
        ButterKnife.inject(this, this);
        initView();
    }

    /**
     * Created along with the activity on the main thread, so runnables posted to it run on the
     * main looper.
     */
    Handler handler = new Handler();


    private void initView() {
        titlebarCenter.setText(R.string.add_track);
        titlebarLeft.setVisibility(View.VISIBLE);
        titlebarRight.setVisibility(View.VISIBLE);
        titlebarRight.setText("保存");
        grayColor = getResources().getColor(R.color.color_999999);
        Bundle bundle = getIntent().getExtras();
        // getExtras is used without a null check, so the screen must be started with a Bundle
        // carrying info_id and the customer fields.
        infoId = bundle.getString("info_id");
        String name = bundle.getString("c_user_name");
        String realName = bundle.getString("c_real_name");
        String phone = bundle.getString("phone");
        tvName.setText(name);
        // The real-name line keeps the layout's default visibility unless a non-empty name is
        // present.
        if (!TextUtils.isEmpty(realName)) {
            tvRealName.setText(realName);
            tvRealName.setVisibility(View.VISIBLE);
        }
        tvPhone.setText(phone);
        initTagView();
    }

    private void initTagView() {
        tagView.setOnTagClickListener(this);
        // Builds one tag per entry of the configured type map. The value becomes the label and the
        // key is what submit sends. Each tag starts gray and is recolored in onTagClick.
        Map<String, String> type = BaseApplication.infoConfig.type;
        for (Map.Entry entry : type.entrySet()) {
            Tag myTag = new Tag((String) entry.getValue());
            myTag.key = (String) entry.getKey();
            myTag.layoutColor = Color.WHITE;
            myTag.tagTextColor = grayColor;
            myTag.tagTextSize = 14f;
            myTag.width = Display.dpToPx(80f);
            myTag.height = Display.dpToPx(36f);
            myTag.layoutBorderSize = 1f;
            myTag.layoutBorderColor = grayColor;
            myTag.radius = 6f;
            tagView.addTag(myTag);
        }
    }

    /**
     * Built in a field initializer while the activity is constructed, so the Handler the presenter
     * creates is bound to the main looper too.
     */
    private AddRecordPresenter presenter = new AddRecordPresenter(this);

    private void showProgressPicker() {
        // Options come from the configured sale_step list. The listener receives the chosen name
        // and its code separately, so the name can be shown and the code saved.
        OptionPicker picker = new OptionPicker(this, BaseApplication.infoConfig.sale_step);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(13);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(final String stageName, final String stageCode) {
                // The choice is applied through handler.post, so the view updates run on the main
                // looper after the picker callback returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvProgressStage.setTextColor(getResources().getColor(R.color.color_333333));
                        tvProgressStage.setText(stageName);
                        saleStepCode = stageCode;
                    }
                });
            }
        });
        picker.show();
    }

    private void showFinishDatePicker() {
        DatePicker picker = new DatePicker(this);
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1-based month the picker and the
        // date string use; March, for example, is 2 + 1 = 3.
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Only last year and this year can be picked; days later than today within this year are
        // rejected below.
        picker.setRange(year - 1, year);
        picker.setSelectedItem(year, month, day);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(final String y, final String m, final String d) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // the finish date must not lie after today
                            long nowTime = Utils.dateFormat.parse(year + "-" + month + "-" + day).getTime();
                            // Both strings go through the same formatter, so equal days compare
                            // equal and picking today itself passes the >= test.
                            long userTime = Utils.dateFormat.parse(y + "-" + m + "-" + d).getTime();
                            if (nowTime >= userTime) {
                                tvSelectDate.setTextColor(getResources().getColor(R.color.color_333333));
                                tvSelectDate.setText(y + "-" + m + "-" + d);
                                finishDate = tvSelectDate.getText().toString().trim();
                            } else {
                                Utils.showToast("完成时间不能超过今天");
                            }

                        } catch (ParseException e) {
                            // A parse failure leaves the earlier finish date and its label
                            // unchanged.
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
        picker.show();
    }

    private void submit() {
        // Joins the keys of checked tags with commas. Keys 2 and 5, for example, give "2,5,", and
        // the trailing comma is then removed.
        List<Tag> tags = tagView.getTags();
        StringBuilder str = new StringBuilder();
        for (Tag tag : tags) {
            if (tag.isChecked) {
                str.append(tag.key).append(",");
            }
        }
        // The comma is removed only when the builder holds more than one character, so a single
        // key "3," becomes "3" and nothing checked stays "".
        if (str.length() > 1) {
            str.deleteCharAt(str.length() - 1);
        }
        eLog.debug("devlog", "str = " + str.toString());
        String strProgress = tvProgressStage.getText().toString().trim();
        String strModes = str.toString();
        // The checks run in a fixed order and only the first missing item is reported. The stage
        // is checked by its label text; the other items are checked by their stored values.
        if (TextUtils.isEmpty(strProgress)) {
            Utils.showToast("请选择进展阶段");
        } else if (TextUtils.isEmpty(strModes)) {
            Utils.showToast("请选择跟单方式");
        } else if (TextUtils.isEmpty(finishDate)) {
            Utils.showToast("请选择完成日期");
        } else if (TextUtils.isEmpty(saleActionCodes)) {
            Utils.showToast("请选择销售动作");
        } else {
            // With no to-do chosen this is a single space, which trim turns into an empty string
            // before it is sent.
            String toDo = toDoDate + " " + toDoTime;
            presenter.addRecord(infoId, saleStepCode, strModes, finishDate, saleActionCodes, saleDetail, toDo.trim(), toDoContent);
        }
    }

    @Override
    public void onTagClick(Tag tag, int position, boolean tagChange) {
        // When tagChange is true the tag turns red, otherwise it returns to the gray it was
        // created with. The checked state that submit reads is kept on the tag and is not set
        // here.
        if (tagChange) {
            tag.layoutBorderColor = Color.RED;
            tag.tagTextColor = Color.RED;
        } else {
            tag.layoutBorderColor = grayColor;
            tag.tagTextColor = grayColor;
        }
    }

    @OnClick({R.id.titlebar_right, R.id.rl_progress, R.id.ll_finish_date, R.id.ll_sale_cation, R.id.ll_to_do})
    public void onClick(View view) {
        // One Intent is created up front, but only the two branches that launch child screens use
        // it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.titlebar_right:
                Utils.hideKeyboard(this);
                submit();
                break;
            case R.id.rl_progress:
                showProgressPicker();
                break;
            case R.id.ll_finish_date:
                showFinishDatePicker();
                break;
            case R.id.ll_sale_cation:
                intent.setClass(this, AddRecordSaleActionActivity.class);
                // The current codes and detail are passed in so the child screen opens with the
                // earlier choice; onSaleActionResult reads its reply under the same extra keys.
                intent.putExtra("extra_sale_action", saleActionCodes);
                intent.putExtra("extra_detail", saleDetail);
                startActivityForResult(intent, 110);
                break;
            case R.id.ll_to_do:
                intent.setClass(this, AddToDoActivity.class);
                intent.putExtra(AddToDoActivity.EXTRA_DATE, toDoDate);
                intent.putExtra(AddToDoActivity.EXTRA_TIME, toDoTime);
                intent.putExtra(AddToDoActivity.EXTRA_DETAIL, toDoContent);
                // AddToDoActivity.RESULT_CODE serves as the request code here, and
                // onActivityResult matches on the same constant.
                startActivityForResult(intent, AddToDoActivity.RESULT_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the child returns no data Intent, the values stored earlier are kept.
        if (requestCode == 110 && null != data) {
            onSaleActionResult(data);
        }
        if (requestCode == AddToDoActivity.RESULT_CODE && null != data) {
            onToDoResult(data);
        }
    }

    private void onToDoResult(Intent data) {
        toDoDate = data.getStringExtra(AddToDoActivity.EXTRA_DATE);
        toDoTime = data.getStringExtra(AddToDoActivity.EXTRA_TIME);
        toDoContent = data.getStringExtra(AddToDoActivity.EXTRA_DETAIL);
        // Date and time share the first line and the content goes on the second. If all three are
        // empty the string is just a space and a line break, which trims to empty and hides the
        // view.
        String TODO = toDoDate + " " + toDoTime + "\r\n" + toDoContent;
        if (!TextUtils.isEmpty(TODO.trim())) {
            tvToDo.setText(TODO);
            tvToDo.setVisibility(View.VISIBLE);
        } else {
            tvToDo.setVisibility(View.GONE);
        }
    }

    private void onSaleActionResult(Intent data) {
        saleActionCodes = data.getStringExtra("extra_sale_action");
        saleDetail = data.getStringExtra("extra_detail");
        // An empty code list leaves any tags already shown in place. Otherwise the old tags are
        // cleared and one tag is built per code, so "1,4" gives two tags.
        if (!TextUtils.isEmpty(saleActionCodes)) {
            String[] codes = saleActionCodes.split(",");
            llSaleActionContainer.removeAllTags();
            Tag tag;
            if (codes.length == 1) {
                tag = createSaleActionTag(codes[0]);
                llSaleActionContainer.addTag(tag);
            } else {
                for (String code : codes) {
                    tag = createSaleActionTag(code);
                    llSaleActionContainer.addTag(tag);
                }
            }
            llSaleActionContainer.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(saleDetail)) {
            tvSaleDetail.setText(saleDetail);
            tvSaleDetail.setVisibility(View.VISIBLE);
        } else {
            tvSaleDetail.setVisibility(View.GONE);
        }
    }

    private Tag createSaleActionTag(String codes) {
        String text = "";
        // Finds the label for a code by scanning the configured sale map; an unknown code produces
        // a tag with empty text.
        for (Map.Entry<String, String> entry : BaseApplication.infoConfig.sale.entrySet()) {
            if (codes.equals(entry.getKey())) {
                text = entry.getValue();
                break;
            }
        }
        Tag tag = new Tag(text);
        tag.layoutColor = Color.TRANSPARENT;
        tag.tagTextColor = getResources().getColor(R.color.color_333333);
        tag.tagTextSize = 12f;
        tag.layoutBorderSize = 1f;
        tag.layoutBorderColor = Color.RED;
        // These tags are marked not clickable and get a red border and round corners, so they look
        // different from the selectable mode tags.
        tag.clickAble = false;
        tag.radius = 60f;
        return tag;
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
    public void onSaveFailure() {

    }

    @Override
    public void onSaveSuccess() {
        // Logs an analytics event through MobclickAgent before the screen closes.
        MobclickAgent.onEvent(this,"1005");
        Utils.showToast("沟通记录添加成功");
        Intent data = new Intent();
        data.putExtra("success", true);
        // The caller receives result code 123 with the extra "success" set to true.
        this.setResult(123, data);
        this.finish();
    }

    @OnClick(R.id.titlebar_left)
    public void onBackClick() {
        // Uses the same confirmation as the hardware back key in onKeyDown.
        showBackConfirm(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is intercepted to show the confirmation. Repeat events
        // from holding the key, and all other keys, go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            showBackConfirm(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
