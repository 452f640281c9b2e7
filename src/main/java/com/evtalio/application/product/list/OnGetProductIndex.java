/*
 * Result callback for the index request: data on success, and no details on error.
 */
package com.evtalio.application.product.list;

public interface OnGetProductIndex {

    void onSuccess(ProductIndex index);

    void onError();
}
