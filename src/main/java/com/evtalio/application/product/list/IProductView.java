/*
 * Screen contract the list presenter drives: the loading state, index or list data, and errors.
 */
package com.evtalio.application.product.list;

public interface IProductView {

    void showLoading();

    void showIndex(ProductIndex index);

    void showList(ProductListBean listBean);

    void hideLoading();

    void showError();
}
