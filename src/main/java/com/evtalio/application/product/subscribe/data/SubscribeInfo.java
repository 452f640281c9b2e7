/*
 * Serializable aggregate holding a long time, one IdCard, a List of BankInfo entries and
 * questionnaire and bank flags. is_write is a String, unlike the boolean is_ fields.
 */
package com.evtalio.application.product.subscribe.data;

import java.io.Serializable;
import java.util.List;

public class SubscribeInfo implements Serializable {

    public long time;
    public IdCard idcard;
    public String invest_style;
    public boolean is_questionnaire;
    public boolean is_product_questionnaire;
    public String product_questionnaire_image;
    public String identity_type;
    public boolean addbank_enable;
    public List<BankInfo> bank_list;
    public String is_write;
    public String info_id;

}
