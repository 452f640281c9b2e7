/*
 * Serializable record of one bank card entry: string identifiers, card number, location and image
 * fields, plus two boolean flags. It is the element type of SubscribeInfo.bank_list.
 */
package com.evtalio.application.product.subscribe.data;

import java.io.Serializable;

public class BankInfo implements Serializable{

    public String bank_id;
    public String bank_name;
    public String subbranch;
    public String card_no;
    public boolean validated;

    public String bank_code;
    public String bank_img;

    public String province;
    public String city;

    public String auth_id;
    public boolean select_enable;
}
