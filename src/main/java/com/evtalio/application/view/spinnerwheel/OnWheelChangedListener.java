package com.evtalio.application.view.spinnerwheel;

/**
 * Told each change of a wheel's current item, while it scrolls too.
 */
public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
