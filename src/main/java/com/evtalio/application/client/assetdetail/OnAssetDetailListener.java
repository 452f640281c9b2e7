/*
 * Result callback for requestDetail: the detail on success, or failure.
 */
package com.evtalio.application.client.assetdetail;

public interface OnAssetDetailListener {
	void onSuccess(AssetsDetail assetsDetail);
	void onFailure();
}
