/*
 * Callback-style contract for fetching one product list page and the index data.
 */
package com.evtalio.application.product.list;

public interface IProduct {

    /**
     * 获取产品列表
     */
    void getProductList(int page, OnGetProductList listener);

    void getProductIndex2(OnGetProductIndex listener);
}
