/*
 * Receives either the loaded customer list or a failure signal from a customer-list source.
 */
package com.evtalio.application.client.list;

public interface OnCustomerListListener{

    void onLoaded(CustomerList customerList);
    void onFailed();
}
