/*
 * Serializable record for one row of an achievement list, holding order, product, buyer and seller
 * names, invested amount and status.
 */
package com.evtalio.application.usercenter.achievement;

import java.io.Serializable;

public class Achievement implements Serializable {
    public String add_time;
    public int invest_money;
    public String order_id;
    public String product_name;
    public String real_name;
    public String sale_name;
    public String status;
    public String status_str;
}
