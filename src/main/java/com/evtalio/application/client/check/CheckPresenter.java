/*
 * Connects an ICheckView to the network layer. Each request shows loading, runs through
 * CheckInfoImpl, and posts its outcome through a Handler. The view updates therefore run on the
 * thread that built the presenter. Every path, success or error, shows its result first and then
 * calls hideLoading.
 */
package com.evtalio.application.client.check;

import android.os.Handler;

import com.evtalio.application.client.base.data.ModifyName;
import com.evtalio.application.client.check.data.CheckList;

public class CheckPresenter {

    ICheckView view;
    private ICheckInfo checkInfo;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the presenter must be
     * created on a thread that has one, normally the main thread.
     */
    Handler handler = new Handler();

    public CheckPresenter(ICheckView checkView) {
        this.view = checkView;
        checkInfo = new CheckInfoImpl();
    }

    public void loadCheckInfo(String customerId) {
        view.showLoading();
        checkInfo.requestCheckInfo(customerId, new OnCheckedListener() {

            @Override
            public void onChecked(final CheckList list) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        view.showCheckList(list);
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onError() {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        view.showError();
                        view.hideLoading();
                    }
                });

            }
        });
    }

    /**
     * Shares the loading indicator with loadCheckInfo; overlapping calls each hide it when they
     * finish.
     */
    public void modifyCustomerName(String customerId, String customerName) {
        view.showLoading();
        checkInfo.requestModifyName(customerId, customerName, new OnModifyListener() {

            @Override
            public void onModified(final ModifyName name) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        view.showModifyResult(name);
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onError() {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        view.showError();
                        view.hideLoading();
                    }
                });
            }
        });
    }

}
