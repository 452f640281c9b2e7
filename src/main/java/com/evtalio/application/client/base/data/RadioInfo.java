/*
 * Serializable pairing of a markCode with a pickerData string map.
 */
package com.evtalio.application.client.base.data;

import java.io.Serializable;
import java.util.Map;

public class RadioInfo implements Serializable{
    public String markCode;
    public Map<String, String> pickerData;
}
