package com.evtalio.application.product.info;

import java.io.Serializable;

/**
 * Amount fields are strings and must be parsed before any arithmetic.
 */
public class ProductBaseInfo implements Serializable {

    /**
     * 当前已投金额
     */
    public String had_invest;
    /**
     * 剩余可投金额
     */
    public String last_money;
    /**
     * 标当前状态（0-下线；1-锁定；2-预发；3-正常(在投)； 4-还款中；5-已还款; 6-新手; 10-满标(待验证); 11-流标; 12-待关闭；13-已关闭；14-待还款）
     */
    public int status;
    /**
     * 视频图片
     */
    public String media_url_static;
    /**
     * 视频ID
     */
    public String media_video_id;

    /**
     * 备忘录url
     */
    public String product_memo_url;

    /**
     * 项目名称
     */
    public String product_name;

    /**
     * 是否有权限购买该项目 true/false
     */
    public boolean buy_right;

    /**
     * 购买权限提示信息，如“新手用户不能购买收益权类项目”
     */
    public String buy_right_msg;

    /**
     * 投资上限，
     */
    public String invest_max;

    /**
     * 项目公司名称
     */
    public String sale_name;

}
