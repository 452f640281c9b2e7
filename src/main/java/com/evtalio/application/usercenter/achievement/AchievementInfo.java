/*
 * Serializable detail of a single order, read field by field by the detail activity. Amounts and
 * status codes are held as strings.
 */
package com.evtalio.application.usercenter.achievement;

import java.io.Serializable;

public class AchievementInfo implements Serializable{
    public String invest_money;
    public String product_name;
    public String payment;
    public String order_id;

    public String order_no;
    public String buy_time;
    public String add_time;
    public String status;

    public String bank_card;
    public String real_name;
    public String sale_name;
}
