/*
 * Callback through which the model returns an asset or signals failure.
 */
package com.evtalio.application.client.assetmanuldetail;

public interface OnManulAssetListener {
    void onSuccess(ManulAsset asset);
    void onFailure();
}
