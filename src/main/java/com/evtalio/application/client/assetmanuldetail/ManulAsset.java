/*
 * Serializable so it travels as an intent extra; every field, amounts included, is a string.
 */
package com.evtalio.application.client.assetmanuldetail;

import java.io.Serializable;

public class ManulAsset implements Serializable {
    public String id;
    public String product_name;
    public String invest_money;
    public String fund_time;
    public String fund_type;
    public String buy_time;
}
