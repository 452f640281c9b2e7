/*
 * Screen callbacks the presenter drives: loading state, failure, and loaded detail.
 */
package com.evtalio.application.client.assetdetail;

public interface IAssetDetailView {
	void showLoading();
	void hideLoading();

	void showFailedError();

	void onNetWorkSuccess(Object orderListBean);
}
