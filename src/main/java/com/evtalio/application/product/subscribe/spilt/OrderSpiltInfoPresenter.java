/*
 * Connects an IOrderSpiltView to the OrderSpiltImpl request. loadSpiltInfo shows the loading
 * indicator and starts the request. When the listener fires, the view update is posted to this
 * presenter's Handler, so the view is touched on the thread whose Looper that Handler was bound to
 * at construction.
 */
package com.evtalio.application.product.subscribe.spilt;

import android.os.Handler;

public class OrderSpiltInfoPresenter {
    /**
     * new Handler() binds to the Looper of the constructing thread, so the presenter has to be
     * created on a thread that has a Looper, normally the main thread.
     */
    Handler handler = new Handler();
    private IOrderSpilt orderSpilt;
    IOrderSpiltView view;
    public OrderSpiltInfoPresenter(IOrderSpiltView iOrderSpiltView){
        this.view= iOrderSpiltView;
        orderSpilt =new OrderSpiltImpl();
    }

    public void loadSpiltInfo(String order_fee_id){
        view.showLoading();
        orderSpilt.loadSpiltInfo(order_fee_id, new OnSpiltInfoListener() {
            @Override
            public void onSuccess(final SpiltInfo info) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view gets the data before the loading indicator is hidden. Both
                        // outcomes end with hideLoading, which balances the showLoading call made
                        // before the request.
                        view.getSpiltInfo(info);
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
