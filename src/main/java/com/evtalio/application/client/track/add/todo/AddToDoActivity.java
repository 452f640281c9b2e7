/*
 * Lets the user enter a to-do with a date, a time and a detail text, and hands them back to the
 * caller as a result. Values start from the intent extras. The two picker dialogs update
 * selectedDate and selectedTime, and the submit handler validates them and returns them under the
 * same extra keys with result code 111. The date callback records in dateIsFuture whether the
 * chosen day is after today, and the time callback reads that flag, so a time is only checked
 * against the clock when no later day was picked. The title-bar back button and the hardware back
 * key both route to showBackConfirm.
 */
package com.evtalio.application.client.track.add.todo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.client.base.CustomerBaseActivity;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.picker.picker.DatePicker;
import com.evtalio.application.view.picker.picker.TimePicker;

import java.text.ParseException;
import java.util.Calendar;

public class AddToDoActivity extends CustomerBaseActivity {
    /**
     * The same keys are read on entry and written on return, so the extras of a returned result
     * can be fed back in as starting values.
     */
    public static String EXTRA_DATE="extra_date";
    public static String EXTRA_TIME="extra_time";
    public static String EXTRA_DETAIL="extra_detail";
    /**
     * Passed to setResult as the result code instead of RESULT_OK, so callers must compare against
     * this value.
     */
    public static int RESULT_CODE=111;
    @InjectView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.tv_select_date)
    TextView tvSelectDate;
    @InjectView(R.id.tv_select_time)
    TextView tvSelectTime;
    @InjectView(R.id.et_todo_detail)
    EditText etTodoDetail;

    /**
     * Only intent extras or an accepted picker choice set these; a rejected choice leaves the
     * previous value in place.
     */
    String selectedDate;
    String selectedTime;
    private String detailText;
    /**
     * Only the date callback sets this, so it stays false until a date is picked. With an
     * intent-supplied date, the time picker still requires a time after now.
     */
    boolean dateIsFuture = false;

    /**
     * Created with the no-argument constructor while the activity is built, so it posts to the
     * main thread's looper. The picker callbacks use it to run their checks and label updates as a
     * later message.
     */
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_do);
        ButterKnife.inject(this);
        titlebarCenter.setText(R.string.add_to_do);
        titlebarLeft.setVisibility(View.VISIBLE);
        titlebarRight.setVisibility(View.VISIBLE);
        titlebarRight.setText(R.string.submit);
        // Runs after inject so the labels are bound before they are prefilled.
        fillFromIntent();
    }

    /**
     * Each extra is applied only if non-empty, and a label left alone keeps its layout text and
     * colour. The fields still take whatever getStringExtra returned, possibly null.
     */
    private void fillFromIntent(){
        Intent intent=getIntent();
        if(intent!=null){
            selectedDate=intent.getStringExtra(EXTRA_DATE);
            selectedTime=intent.getStringExtra(EXTRA_TIME);
            detailText=intent.getStringExtra(EXTRA_DETAIL);

            if(!TextUtils.isEmpty(selectedTime)){
                tvSelectTime.setTextColor(getResources().getColor(R.color.color_333333));
                tvSelectTime.setText(selectedTime);
            }

            if(!TextUtils.isEmpty(selectedDate)){
                tvSelectDate.setTextColor(getResources().getColor(R.color.color_333333));
                tvSelectDate.setText(selectedDate);
            }

            if(!TextUtils.isEmpty(detailText)){
                etTodoDetail.setText(detailText);
            }
        }
    }



    @OnClick({R.id.ll_set_todo_date, R.id.ll_set_todo_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_set_todo_date:
                showDatePicker();
                break;
            case R.id.ll_set_todo_time:
                showTimePicker();
                break;
        }
    }

    private void showDatePicker() {

        DatePicker picker = new DatePicker(this);
        Calendar calendar=Calendar.getInstance();
        final int currentYear=calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January comes back as 0 and is stored as 1; the same
        // numbers build the today string in the callback.
        final int currentMonth=calendar.get(Calendar.MONTH) + 1;
        final int currentDay=calendar.get(Calendar.DAY_OF_MONTH);

        // Only years from five before to five after the current one are offered. Past days inside
        // that range can still be chosen and are refused in the callback.
        picker.setRange(currentYear-5, currentYear+5);
        picker.setSelectedItem(currentYear, currentMonth, currentDay);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(final String year, final String month, final String day) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Both sides are parsed with the same format, so picking today gives
                            // equal values and takes the middle branch.
                            long targetDate=Utils.DATE_FORMAT.parse(year+"-"+month+"-"+day).getTime();
                            long nowDate=Utils.DATE_FORMAT.parse(currentYear+"-"+currentMonth+"-"+currentDay).getTime();
                            if(targetDate>nowDate){
                                dateIsFuture=true;
                                tvSelectDate.setTextColor(getResources().getColor(R.color.color_333333));
                                tvSelectDate.setText(year+"-"+month+"-"+day);
                                selectedDate=tvSelectDate.getText().toString().trim();
                            }else if(targetDate==nowDate){
                                dateIsFuture=false;
                                tvSelectDate.setTextColor(getResources().getColor(R.color.color_333333));
                                tvSelectDate.setText(year+"-"+month+"-"+day);
                                selectedDate=tvSelectDate.getText().toString().trim();
                                // Choosing today after a time was already picked rechecks that
                                // time against the clock now. If it is not later, for example
                                // 14:30 picked while it is 14:30, selectedTime is cleared so that
                                // submit asks for a time again.
                                if(!TextUtils.isEmpty(selectedTime)){
                                    Calendar now=Calendar.getInstance();
                                    long nowTime=Utils.TIME_FORMAT.parse(now.get(Calendar.HOUR_OF_DAY)+":"+now.get(Calendar.MINUTE)).getTime();
                                    if(Utils.TIME_FORMAT.parse(selectedTime).getTime()<=nowTime){
                                        selectedTime=null;
                                        Utils.showToast("提醒时间必须大于当前时间");
                                    }
                                }
                            }else{
                                dateIsFuture=false;
                                Utils.showToast("提醒时间不能小于今天");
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

    public void showTimePicker() {
        TimePicker picker = new TimePicker(this, 0);
        picker.setTopLineVisible(false);
        // Captured when the dialog opens, not when a time is chosen, so the comparison uses the
        // clock at opening.
        final int currentHour=picker.getCurrentHour();
        final int currentMinute=picker.getCurrentMinute();
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(final String hour, final String minute) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //日期晚于今天时任意时间均可，否则所选时间须晚于当前时间
                        if(dateIsFuture){
                            tvSelectTime.setTextColor(getResources().getColor(R.color.color_333333));
                            tvSelectTime.setText(hour + ":" + minute);
                            selectedTime=tvSelectTime.getText().toString().trim();
                        }else{
                            try {
                                // For example, if the dialog was opened at 14:30, picking 14:30
                                // gives equal values and is refused, while 14:31 is accepted.
                                long nowTime=Utils.TIME_FORMAT.parse(currentHour+":"+currentMinute).getTime();
                                long targetTime=Utils.TIME_FORMAT.parse(hour+":"+minute).getTime();
                                if(targetTime>nowTime){
                                    tvSelectTime.setTextColor(getResources().getColor(R.color.color_333333));
                                    tvSelectTime.setText(hour + ":" + minute);
                                    selectedTime=tvSelectTime.getText().toString().trim();
                                }else{
                                    Utils.showToast("提醒时间必须大于当前时间");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }
        });
        picker.show();
    }

    @OnClick(R.id.titlebar_right)
    public void onClick() {
        Utils.hideSoftInput(this);

        String todoDetail=etTodoDetail.getText().toString().trim();

        // Checks run in order: date and time, then a non-empty detail, then at most 100 characters
        // of trimmed text. Only the first failure is reported.
        if(TextUtils.isEmpty(selectedTime)||TextUtils.isEmpty(selectedDate)){
            Utils.showToast("请填写待办事项时间");
        } else if (TextUtils.isEmpty(todoDetail)) {
            Utils.showToast("请填写待办详情");
        } else if (todoDetail.length()>100){
            // Over-long detail is reported through bindEditText with the field, not through a
            // toast.
            bindEditText(etTodoDetail, "待办详情不能超过100个字");
        } else {
            // The trimmed detail is returned along with the stored date and time strings.
            Intent intent=new Intent();
            intent.putExtra(EXTRA_DATE, selectedDate);
            intent.putExtra(EXTRA_TIME, selectedTime);
            intent.putExtra(EXTRA_DETAIL, todoDetail);
            setResult(RESULT_CODE, intent);
            finish();

        }

    }

    @OnClick(R.id.titlebar_left)
    public void onBackClick() {
        showBackConfirm(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled=false;
        // Only the first back event of a press is intercepted and consumed. Repeats from a held
        // key and all other keys go to the default handling.
        if((keyCode==KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount()==0)) {
            showBackConfirm(this);
            return true;
        }
        else
            handled=super.onKeyDown(keyCode, event);
        return handled;
    }
}
