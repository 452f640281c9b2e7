/*
 * Drives the bank-list load for an IProductSubscribeView using SpiltBankImpl. loadBankList shows
 * the loading indicator and starts the request. The listener's outcome is posted to the Handler
 * created with the presenter, where the view gets either getAllSpiltBankList or
 * showSpiltFailedError, followed by hideLoading. Each call starts a separate request.
 */
package com.evtalio.application.product.subscribe.spilt;

import android.os.Handler;

import com.evtalio.application.product.subscribe.IProductSubscribeView;
import com.evtalio.application.product.subscribe.data.SubscribeInfo;

public class ProductSpiltBankPresenter{
    /**
     * Bound to the constructing thread's Looper. ProductSpiltBankActivity creates this presenter
     * as a field initializer, so view updates run on the thread that created that activity.
     */
    Handler handler = new Handler();
    private ISpiltBank bankModel;
    IProductSubscribeView view;
    public ProductSpiltBankPresenter(IProductSubscribeView iProductSubscribeView){
        this.view =iProductSubscribeView;
        bankModel = new SpiltBankImpl();
    }
    public void loadBankList(String infoId){
        view.showLoading();
        bankModel.loadBankList(infoId, new OnBankListListener() {
            @Override
            public void onSuccess(final SubscribeInfo info) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.getAllSpiltBankList(info);
                        view.hideLoading();
                    }
                });

            }

            @Override
            public void onFailed() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showSpiltFailedError();
                        view.hideLoading();
                    }
                });

            }
        });

    }
}
