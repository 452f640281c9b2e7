/*
 * Serializable record of one split order's bank card, payment amounts and payment count, filled
 * from the response.
 */
package com.evtalio.application.product.subscribe.spilt;

import java.io.Serializable;

public class SpiltInfo implements Serializable{
    public String bank_id;
    public String card_no;
    public String bankname;
    public int total_money;
    public int payed_money;
    public int pay_times;
    public int remainder_money;
}
