/*
 * Serializable snapshot of one order: identifiers, int money fields, status strings, and nested
 * Offline, OtherOffline and ProductFlow records. The other_ fields mirror the primary payment
 * fields one for one: fee status, paid time, fee id, payment, payment_for_show and offline
 * account. The class holds no logic. The status fields are plain strings, and nothing here checks
 * them against the values listed in the comments.
 */
package com.evtalio.application.product.subscribe.data;

import java.io.Serializable;
import java.util.List;

public class OrderDetails implements Serializable {
    public String order_id;
    public String order_no;
    public String info_id;
    public String product_name;
    public String sale_name;
    public String bank_id;
    public String card_no;
    public int product_fee;
    public int invest_fee;
    public int manager_fee;
    public boolean is_split;
    public int invest_money;
    public int remainder_money;
    //// order status
    /// normal：正常状态
    /// payment_timeout：支付过期
    /// invest_success：认购成功
    /// payment_success：支付成功
    /// remainder_refund: 退款
    /// payment_failure：认购失败
    /// cancel：取消
    /// invalid：无效
    /// freezed：锁定
    public String order_status;
    public String order_status_str;
    /// oder fee status
    /// wait：等待支付
    /// payment_success：支付成功
    /// payment_failure：支付失败
    /// payment_timeout：支付超时
    public String order_fee_status;
    public String order_fee_id;
    public String create_time;
    public String order_fee_payed_time;
    /**
     * over_time is a long, while create_time and the paid times are kept as strings.
     */
    public long over_time;

    public String payment;
    public List<String> payment_for_show;
    public Offline offline_account;

    public boolean other_fee_show;
    public String other_order_fee_status;
    public String other_order_fee_payed_time;
    public String other_order_fee_id;
    public String other_payment;
    public List<String> other_payment_for_show;
    public OtherOffline other_offline_account;
    public boolean manager_fee_show;
    public String order_notice;

    public int total_money;
    /**
     * Both flow lists hold ProductFlow rows, whose fields are all strings.
     */
    public List<ProductFlow> invest_transaction_flow_list;
    public List<ProductFlow> product_transaction_flow_list;

    public String real_name;

}
