package com.evtalio.application.product.info;

/**
 * <p>包   名： com.evtalio.application.product.info </p>
 * 用   途： 标信息Viewmodel接口
 */

public interface IProductInfoView {

    void showLoading();

    void hideLoading();

    /**
     * Takes no error detail, matching onProductInfoFailed, which passes none either.
     */
    void showError();

    void showProductInfo(ProductInfo productInfo);
}
