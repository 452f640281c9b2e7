/*
 * One order in an asset's order list; its status drives the row's colour, icons, clickability and
 * the activity's need_update result.
 */
package com.evtalio.application.client.assetdetail;

import java.io.Serializable;

/**
 * 客户资产-订单详情
 */
public class OrderListBean implements Serializable {

    public String order_id; // 订单ID
    public String order_no;  // 订单号
    public String status; // 状态 为0未支付，1已支付
    public String status_str;// 状态描述
    public String buy_time;

    public int invest_money;
    public String payment;
}
