/*
 * Callbacks a customer list screen implements so the presenter can show results, progress and
 * errors.
 */
package com.evtalio.application.client.list;

public interface ICustomerView {
    void setCustomerAdapter(CustomerList customerList);
    void showLoading();
    void hideLoading();
    void showFailedError();
}
