/*
 * Connects the view to AssetDetailManager. loadDetail shows loading and starts the request. On
 * success it posts onNetWorkSuccess then hideLoading to its handler; failures call the view
 * directly.
 */
package com.evtalio.application.client.assetdetail;

import android.os.Handler;

public class AssetDetailPresenter {


	private IAssetDetail detailSource;
	IAssetDetailView view;

	public AssetDetailPresenter(IAssetDetailView view) {
		this.view = view;
		detailSource = new AssetDetailManager();
	}

	/**
	 * Bound to the looper of the thread that built the presenter.
	 */
	Handler handler = new Handler();
	public void loadDetail(String infoId,String pid) {
		view.showLoading();

		detailSource.requestDetail(infoId,pid, new OnAssetDetailListener() {
			@Override
			public void onSuccess(final AssetsDetail assetsDetail) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						view.onNetWorkSuccess(assetsDetail);
						view.hideLoading();

					}
				});

			}

			@Override
			public void onFailure() {
				view.showFailedError();
				view.hideLoading();
			}
		});
	}
}
