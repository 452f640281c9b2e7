/*
 * Runs a server search for a search view. It shows the loading indicator and asks SearchInfoImpl
 * for the given index type. It then posts either the results or the error display to the handler,
 * and hides the indicator in both cases.
 */
package com.evtalio.application.client.search;

import android.os.Handler;

import com.evtalio.application.client.list.CustomerList;

public class SearchPresenter{
    ISearchView view;
    /**
     * Bound to the looper of the thread that creates the presenter. CustomerSearchActivity creates
     * it as a field, on the main thread.
     */
    Handler handler=new Handler();
    private ISearchInfo searchInfo;
    public SearchPresenter(ISearchView view) {
        this.view=view;
        this.searchInfo=new SearchInfoImpl();
    }

    public void search(String indexType){
        view.showLoading();
        searchInfo.search(indexType, new OnSearchContentListener() {
            @Override
            public void onLoaded(final CustomerList customerList) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The results reach the view before the indicator is hidden, so the list
                        // is already filled when loading ends.
                        view.setSearchListAdapter(customerList);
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
