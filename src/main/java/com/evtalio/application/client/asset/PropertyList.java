/*
 * Carries one page of the asset list response, the total page count, and whether the report can be
 * opened.
 */
package com.evtalio.application.client.asset;

import java.io.Serializable;
import java.util.List;

/**
 * 客户资产列表数据
 *
 */
public class PropertyList implements Serializable {

    /**
     * 是否可以报表下载
     */
    public boolean is_pay;

    /**
     * 订单列表页签可显示页签总数
     */
    public int pages;

    /**
     * 订单列表
     */
    public List<Property> list;
    public int count;
}
