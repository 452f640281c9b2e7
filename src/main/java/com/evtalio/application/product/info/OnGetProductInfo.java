package com.evtalio.application.product.info;

/**
 * <p>包   名： com.evtalio.application.product.info </p>
 * 用   途： 监听标信息回调接口
 */

public interface OnGetProductInfo {

    void onProductInfoLoaded(ProductInfo result);

    /**
     * Takes no argument, so callers cannot tell why loading failed.
     */
    void onProductInfoFailed();

}
