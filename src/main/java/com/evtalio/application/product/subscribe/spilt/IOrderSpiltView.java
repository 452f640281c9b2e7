/*
 * Screen callbacks for the split-order lookup: loading indicator, result and failure.
 */
package com.evtalio.application.product.subscribe.spilt;

public interface IOrderSpiltView {
    void showLoading();
    void hideLoading();
    void getSpiltInfo(SpiltInfo info);
    void showFailedError();
}
