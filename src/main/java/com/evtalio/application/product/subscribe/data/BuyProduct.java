package com.evtalio.application.product.subscribe.data;

import java.io.Serializable;
import java.util.List;

/**
 * Amounts are plain int. In fen, as invest_min is, an int tops out at 2,147,483,647 fen, about
 * 21.47 million yuan.
 */
public class BuyProduct implements Serializable{
    /// 支付弹窗 title 上的产品名称
    public String sale_name;

    public String real_name;

    /// 用于认购
    public String card_no;

    /// 是否可购买
    public int enable_invest;

    /// 追加金额，可为0，0元追加不能跳转
    public int increase_invest;

    public int invest_max;

    /// 基金投资的最低金额，单位为分
    public int invest_min;

    public int collect_money;

    public List<String> payment_for_show;
    /// 购买费用-支付弹窗底部的说明
    public String buy_fee_info;

    /// 管理费用-支付弹窗底部的说明
    public String manager_fee_info;

    /// 赎回费用-支付弹窗底部的说明
    public String redeem_fee_info;

    /// 基金签约弹窗，以及认购后查看订单弹窗-右侧底部
    public String notice_info;
    /// flag to show other_fee
    public boolean other_payment_is_show;

    /// alipay other payments
    public List<String> other_payment_for_show;


}
