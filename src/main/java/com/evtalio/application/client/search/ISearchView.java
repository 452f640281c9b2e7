package com.evtalio.application.client.search;

import com.evtalio.application.client.list.CustomerList;

/**
 * All four calls arrive through the presenter's handler, with hideLoading last.
 */
public interface ISearchView {
    void setSearchListAdapter(CustomerList customerList);
    void showLoading();
    void hideLoading();
    void showFailedError();
}
