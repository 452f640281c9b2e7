/*
 * Holds one option as a serializable key and value pair; the pickers read value as its text.
 */
package com.evtalio.application.view.picker.picker;

import java.io.Serializable;

public class PickerEntry implements Serializable {

    public String key;

    public String value;

}
