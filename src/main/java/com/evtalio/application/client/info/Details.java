/*
 * Serializable payload of the customer details response, read by
 * DetailsSummaryFragment.showDetails; total_asset is the only numeric amount, and the other counts
 * and times arrive as strings that are shown unchanged.
 */
package com.evtalio.application.client.info;

import com.evtalio.application.client.check.data.CustomerAuthInfo;

import java.io.Serializable;
import java.util.List;

public class Details implements Serializable{
    public int total_asset;
    public String buyed_product_num;
    public String bonus_times;
    public String update_time;
    public String sale;
    public String customer_type;
    public String detail;
    public IconState auth_status;
    public List<DetailsDothings> dothings_list;
    public CustomerAuthInfo auth_info;
    public String sex;
    public boolean is_auth;
}
