/*
 * Serializable product row as the list response delivers it. Amounts, time and names are strings,
 * the status is an int, and an enable_view flag carries its own message.
 */
package com.evtalio.application.product.list;

import java.io.Serializable;

public class ProductListItem implements Serializable {

    public String c_collect_money;
    public String collect_money;
    public String invest_min;
    public String pid;
    public String product_name;
    public int product_status;
    public String product_time;
    public String sale_name;

    public boolean enable_view;
    public String enable_view_msg;   // 不可见时提示
    public String fund_type_str;
}
