package com.evtalio.application.product.info;

/**
 * <p>包   名： com.evtalio.application.product.info </p>
 * 用   途： 标信息Model接口
 */

public interface IProduct {

    /**
     * 获取项目信息
     *
     * @param preid     项目ID
     * @param onGetProductInfo 监听标信息回调接口
     */
    void requestProductInfo(String preid, OnGetProductInfo onGetProductInfo);

}
