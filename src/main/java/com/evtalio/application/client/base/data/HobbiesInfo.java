/*
 * Serializable record of one hobby entry: markCode, item_name, item_icon, an itemData string map,
 * and netKey.
 */
package com.evtalio.application.client.base.data;

import java.io.Serializable;
import java.util.Map;

public class HobbiesInfo implements Serializable {
    public String markCode;
    public int item_name;
    public int item_icon;
    public Map<String, String> itemData;
    public String netKey;
}
