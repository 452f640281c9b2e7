/*
 * Fetches one page of a customer's assets and reports the outcome to a listener.
 */
package com.evtalio.application.client.asset;

/**
 * 客户资产信息接口
 *
 */
public interface IPropertyInfo {
    void fetchProperties(String infoId,String page, OnPropertyTextListener listener);
}
