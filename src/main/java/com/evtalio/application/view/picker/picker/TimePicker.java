package com.evtalio.application.view.picker.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.evtalio.application.view.picker.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Hour and minute wheels, opening on the current time. Mode HOUR_OF_DAY (0) gives hours 00-23,
 * HOUR (1) gives 01-12. The time is reported as two-digit hour and minute.
 */
public class TimePicker extends WheelPicker {
    public static final int HOUR_OF_DAY = 0;
    public static final int HOUR = 1;

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private final int mode;
    private int selectedHour, selectedMinute;
    private final int currentHour, currentMinute;
    private OnTimePickListener onTimePickListener;

    public TimePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar now = Calendar.getInstance();
        currentHour = now.get(mode == HOUR_OF_DAY ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
        currentMinute = now.get(Calendar.MINUTE);
        selectedHour = mode == HOUR && currentHour == 0 ? 12 : currentHour;
        selectedMinute = currentMinute;
    }

    public int getCurrentHour() {
        return currentHour;
    }

    public int getCurrentMinute() {
        return currentMinute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.onTimePickListener = listener;
    }

    private static ArrayList<String> numbers(int from, int to) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        final int firstHour = mode == HOUR_OF_DAY ? 0 : 1;
        WheelView hourView = createWheelView(screenWidthPixels / 3);
        WheelView minuteView = createWheelView(screenWidthPixels / 3);
        layout.addView(hourView);
        layout.addView(createLabel("时"));
        layout.addView(minuteView);
        layout.addView(createLabel("分"));
        hourView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, PickerEntry item) {
                selectedHour = firstHour + index;
            }
        });
        minuteView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, PickerEntry item) {
                selectedMinute = index;
            }
        });
        hourView.setItems(numbers(firstHour, mode == HOUR_OF_DAY ? 23 : 12), selectedHour - firstHour);
        minuteView.setItems(numbers(0, 59), selectedMinute);
        return layout;
    }

    @Override
    public void onSubmit() {
        if (onTimePickListener != null) {
            onTimePickListener.onTimePicked(selectedHour < 10 ? "0" + selectedHour : String.valueOf(selectedHour),
                    selectedMinute < 10 ? "0" + selectedMinute : String.valueOf(selectedMinute));
        }
    }
}
