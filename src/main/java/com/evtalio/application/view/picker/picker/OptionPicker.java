package com.evtalio.application.view.picker.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.application.view.picker.widget.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One wheel of options. Built from labels, or from a key→label map, in which case the confirmed
 * option is reported with its key.
 */
public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(String option, String key);
    }

    protected List<PickerEntry> options = new ArrayList<>();
    private int selectedIndex = 0;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        for (String option : options) {
            PickerEntry entry = new PickerEntry();
            entry.value = option;
            this.options.add(entry);
        }
    }

    public OptionPicker(Activity activity, Map<String, String> options) {
        super(activity);
        if (options != null) {
            for (Map.Entry<String, String> option : options.entrySet()) {
                PickerEntry entry = new PickerEntry();
                entry.key = option.getKey();
                entry.value = option.getValue();
                this.options.add(entry);
            }
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setSelectedItem(String option) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).value.equals(option)) {
                selectedIndex = i;
                return;
            }
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        WheelView wheelView = createWheelView(ViewGroup.LayoutParams.MATCH_PARENT);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, PickerEntry item) {
                selectedIndex = index;
            }
        });
        wheelView.setEntries(options, selectedIndex);
        return wheelView;
    }

    @Override
    public void onSubmit() {
        if (onOptionPickListener != null && selectedIndex >= 0 && selectedIndex < options.size()) {
            PickerEntry entry = options.get(selectedIndex);
            onOptionPickListener.onOptionPicked(entry.value, entry.key);
        }
    }
}
