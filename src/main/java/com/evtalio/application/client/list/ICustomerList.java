/*
 * Contract for a customer-list source that reports its result through the given listener.
 */
package com.evtalio.application.client.list;

public interface ICustomerList {
    void loadCustomers(OnCustomerListListener listener);
}
