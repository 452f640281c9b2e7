package com.evtalio.application.client.assetdetail;

import java.io.Serializable;
import java.util.List;

/**
 * 资产详情
 *
 * 客户资产 - 订单
 */
public class AssetsDetail implements Serializable{

    public String sale_name;// 销售名称
    /**
     * Amount in 元; the activity switches to 万元 from 10000.
     */
    public int subscribe_money;// 认购总金额

    public String real_name;// 投资人姓名
    public String card_no; // 身份证号

    public List<OrderListBean> order_list; // 订单列表
}
