package com.evtalio.application.view.picker.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.evtalio.application.view.picker.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Year, month and day wheels; the day wheel follows the length of the picked month. The date is
 * reported as a four-digit year and two-digit month and day.
 */
public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int startYear = 1970;
    private int endYear = 2050;
    private int selectedYear, selectedMonth, selectedDay;
    private OnYearMonthDayPickListener onDatePickListener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /**
     * month is 1-12.
     */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    private static ArrayList<String> numbers(int from, int to) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selectedYear, selectedMonth - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        final WheelView yearView = createWheelView(screenWidthPixels / 3 - 30);
        final WheelView monthView = createWheelView(screenWidthPixels / 4);
        final WheelView dayView = createWheelView(screenWidthPixels / 4);
        layout.addView(yearView);
        layout.addView(createLabel("年"));
        layout.addView(monthView);
        layout.addView(createLabel("月"));
        layout.addView(dayView);
        layout.addView(createLabel("日"));

        final WheelView.OnWheelViewListener dateListener = new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, PickerEntry item) {
                selectedDay = index + 1;
            }
        };
        WheelView.OnWheelViewListener monthListener = new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, PickerEntry item) {
                selectedMonth = index + 1;
                int days = daysInMonth();
                selectedDay = Math.min(selectedDay, days);
                dayView.setItems(numbers(1, days), selectedDay - 1);
            }
        };
        yearView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, PickerEntry item) {
                selectedYear = startYear + index;
                int days = daysInMonth();
                selectedDay = Math.min(selectedDay, days);
                dayView.setItems(numbers(1, days), selectedDay - 1);
            }
        });
        monthView.setOnWheelViewListener(monthListener);
        dayView.setOnWheelViewListener(dateListener);

        selectedYear = Math.min(Math.max(selectedYear, startYear), endYear);
        yearView.setItems(numbers(startYear, endYear), selectedYear - startYear);
        monthView.setItems(numbers(1, 12), selectedMonth - 1);
        dayView.setItems(numbers(1, daysInMonth()), selectedDay - 1);
        return layout;
    }

    @Override
    public void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.valueOf(selectedYear),
                    selectedMonth < 10 ? "0" + selectedMonth : String.valueOf(selectedMonth),
                    selectedDay < 10 ? "0" + selectedDay : String.valueOf(selectedDay));
        }
    }
}
