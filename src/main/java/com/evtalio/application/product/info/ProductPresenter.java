/*
 * Loads one product's details for an IProductInfoView. loadProduct shows the loading state and
 * asks an IProduct backed by ProductManager for the given id. The outcome is posted through a
 * Handler created with the presenter, so view calls run on that thread's looper. Success shows the
 * info and failure shows an error, and either way hideLoading is called afterwards.
 */
package com.evtalio.application.product.info;

import android.os.Handler;

public class ProductPresenter {

    private IProduct productManager;
    IProductInfoView view;
    Handler handler=new Handler();

    public ProductPresenter(IProductInfoView view){
        this.view=view;
        productManager=new ProductManager();
    }

    public void loadProduct(String pid){

        view.showLoading();

        productManager.requestProductInfo(pid, new OnGetProductInfo() {
            @Override
            public void onProductInfoLoaded(final ProductInfo info) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showProductInfo(info);
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onProductInfoFailed() {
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
