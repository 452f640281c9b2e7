/*
 * Connects a customer view to CustomerListImpl. loadList shows the loading indicator and requests
 * the list. It then posts either the adapter update or the error display to the handler, and hides
 * the indicator in both cases.
 */
package com.evtalio.application.client.list;

import android.os.Handler;

public class CustomerPresenter {
    ICustomerView view;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the presenter.
     * Posting through it runs the view calls on that thread, whichever thread delivers the result.
     */
    Handler handler=new Handler();
    private ICustomerList customerList;
    public CustomerPresenter(ICustomerView view) {
        this.view=view;
        this.customerList=new CustomerListImpl();
    }
    public void loadList() {
        view.showLoading();
        customerList.loadCustomers(new OnCustomerListListener() {
            @Override
            public void onLoaded(final CustomerList list) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setCustomerAdapter(list);
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onFailed() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showFailedError();
                        view.hideLoading();
                    }
                });
            }
        });
    }
}
