/*
 * Result callback for a list page: data on success, and no details on error.
 */
package com.evtalio.application.product.list;

public interface OnGetProductList {

    void onSuccess(ProductListBean listBean);

    void onError();
}
