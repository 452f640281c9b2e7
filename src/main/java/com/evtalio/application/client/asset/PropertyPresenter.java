/*
 * Runs one asset-list load for an IPropertyView. It shows the loading state, fetches through
 * PropertyInfoImpl, and then posts the outcome to its Handler, so the view is updated on the
 * thread that created the presenter.
 */
package com.evtalio.application.client.asset;

import android.os.Handler;

/**
 * 客户资产presenter
 *
 */
public class PropertyPresenter {
    IPropertyView view;
    /**
     * The Handler binds to the constructing thread's Looper, so the presenter must be built on a
     * thread that has one; the fragment builds it in onViewCreated on the main thread.
     */
    Handler handler = new Handler();
    private IPropertyInfo propertyInfo;
    public PropertyPresenter(IPropertyView view) {
        this.view = view;
        propertyInfo = new PropertyInfoImpl();
    }
    public void loadProperties(String infoId, String page) {
        view.showLoading();
        propertyInfo.fetchProperties(infoId,page,new OnPropertyTextListener(){
            @Override
            public void onSuccess(final PropertyList propertyList) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page is shown before the loading dialog is dismissed, and the
                        // failure path keeps the same order with showLoadError.
                        view.showPropertyList(propertyList);
                        view.hideLoading();
                    }
                });

            }

            @Override
            public void onFailure() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showLoadError();
                        view.hideLoading();
                    }
                });
            }
        });
    }
}
