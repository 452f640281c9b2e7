package com.evtalio.application.view.picker.picker;

import android.app.Activity;

/**
 * number picker for user to select a specific number in a range
 * 数字选择器
 */
public class NumberPicker extends OptionPicker {

    /**
     * Starts with no options; setRange fills them.
     */
    public NumberPicker(Activity activity) {
        super(activity, new String[] {});
    }

    /**
     * set number range. step by 1.
     * for example, if set from 9 to 21, then it will display 9,10,11,12,...,21 for the user to select
     *
     * @param startNumber start num
     * @param endNumber   end num
     */
    public void setRange(int startNumber, int endNumber) {
        setRange(startNumber, endNumber, 1);
    }

    /**
     * set number range. step by input.
     * for example, if set from 9 to 21 with step 2, then it will display 9,11,13,...,21 for the user to select
     *
     * @param startNumber start num
     * @param endNumber   end num
     * @param step        step
     */
    public void setRange(int startNumber, int endNumber, int step) {
        // Appends to any existing options, so a second call adds another range. endNumber is
        // included only if it lies on a step: 9 to 20 with step 2 gives 9..19. step must be
        // positive.
        for (int i = startNumber; i <= endNumber; i += step) {
            PickerEntry item = new PickerEntry();
            item.value = String.valueOf(i);
            options.add(item);
        }
    }

    /**
     * pick default number for the spinner
     *
     * @param text number to select
     */
    public void setSelectedItem(int text) {
        // The number is matched as its decimal string.
        setSelectedItem(String.valueOf(text));
    }
}
