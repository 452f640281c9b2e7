/*
 * Screen callbacks for the loading indicator and for a request's success or failure.
 */
package com.evtalio.application.client.assetmanuldetail;

public interface IManulAssetView {
    public void showLoading();
    public void hideLoading();
    public void onRequestSuccess(int action,ManulAsset result);
    public void onRequestFailure(int action);
}
