/*
 * Receives the outcome of an asset fetch: a page of data, or a bare failure with no detail.
 */
package com.evtalio.application.client.asset;

public interface OnPropertyTextListener {
    void onSuccess(PropertyList propertyList);
    void onFailure();
}
