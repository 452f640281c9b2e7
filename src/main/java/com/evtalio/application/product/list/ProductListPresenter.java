/*
 * Drives the product list screen. loadIndex and loadList each call ProductManager through IProduct
 * and post the outcome to a Handler, which runs it on the looper of the thread that built the
 * presenter. On success the view receives the index or the list page, and on failure it gets
 * showError. Both outcomes then call hideLoading. loadIndex shows loading only when asked to,
 * while loadList always does.
 */
package com.evtalio.application.product.list;

import android.os.Handler;

/**
 * 产品列表页面presenter
 */
public class ProductListPresenter {

    Handler handler=new Handler();
    IProductView view;
    private IProduct productManager;

    public ProductListPresenter(IProductView view){
        this.view=view;
        productManager=new ProductManager();
    }

    /**
     * 获取产品首页数据
     */
    public void loadIndex(boolean showLoading){

        // When showLoading is false, the view still receives hideLoading at the end, so it must
        // accept a hide without a prior show.
        if(showLoading) {
            view.showLoading();
        }

        productManager.getProductIndex2(new OnGetProductIndex() {
            @Override
            public void onSuccess(final ProductIndex index) {
                // Posting moves each view call onto the handler's looper, whatever thread the
                // network callback arrives on.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showIndex(index);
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
     * 获取产品列表
     */
    public void loadList(int page){
        view.showLoading();

        productManager.getProductList(page, new OnGetProductList() {
            @Override
            public void onSuccess(final ProductListBean listBean) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showList(listBean);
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
