package com.evtalio.application.client.search;

import com.evtalio.application.client.list.CustomerList;

/**
 * Exactly one of these is called per search request.
 */
public interface OnSearchContentListener {
    void onLoaded(CustomerList customerList);
    void onFailed();
}
