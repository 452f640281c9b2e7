/*
 * Runs the load, save, update and delete requests for one ManulAsset between an IManulAssetView
 * and an IManulAsset model that the constructor builds itself. Each public method first shows the
 * view's loading state. It then passes the model an anonymous OnManulAssetListener. On either
 * outcome, that listener posts a Runnable to the shared Handler, which hides loading and reports a
 * numeric request code to the view. Each operation sends one code on both success and failure, and
 * the four operations use different codes.
 */
package com.evtalio.application.client.assetmanuldetail;

import android.os.Handler;

public class ManulAssetPresenter {

	IManulAssetView view;
	/**
	 * The no-argument constructor binds this Handler to the Looper of the thread that builds the
	 * presenter, so every view callback runs on that thread whichever thread the model calls the
	 * listener from.
	 */
	Handler handler = new Handler();
	private IManulAsset model;
	
	public ManulAssetPresenter(IManulAssetView view) {
		this.view = view;
		this.model = new ManulAssetImpl();
	}

	public void loadAsset(String id) {
		view.showLoading();
		model.loadAsset(id, new OnManulAssetListener() {
			
			@Override
			public void onSuccess(final ManulAsset asset) {		
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						view.hideLoading();
						view.onRequestSuccess(10204, asset);
					}
				});
			}
			
			@Override
			public void onFailure() {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						view.hideLoading();
						view.onRequestFailure(10204);
					}
				});
			}
		});
	}

	public void saveAsset(String version, String _manualId, String _applicationId,String location, String sheetName, String columnName) {
		view.showLoading();
		model.saveAsset(version, _manualId, _applicationId, location, sheetName, columnName, new OnManulAssetListener() {
			
			@Override
			public void onSuccess(final ManulAsset asset) {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						view.hideLoading();
						view.onRequestSuccess(10201, asset);
					}
				});
			}
			
			@Override
			public void onFailure() {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						view.hideLoading();
						view.onRequestFailure(10201);
					}
				});
			}
		});
	}

	public void updateAsset(ManulAsset asset) {
		view.showLoading();
		model.updateAsset(asset, new OnManulAssetListener() {
			
			@Override
			public void onSuccess(final ManulAsset asset) {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						view.hideLoading();
						view.onRequestSuccess(10202, asset);
					}
				});
			}
			
			@Override
			public void onFailure() {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						view.hideLoading();
						view.onRequestFailure(10202);
					}
				});
			}
		});
	}

	public void deleteAsset(String id) {
		view.showLoading();
		model.deleteAsset(id, new OnManulAssetListener() {
			
			@Override
			public void onSuccess(final ManulAsset asset) {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						view.hideLoading();
						// The view gets whatever asset object the model hands back on success,
						// even for a delete.
						view.onRequestSuccess(10203, asset);
					}
				});
			}
			
			@Override
			public void onFailure() {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						view.hideLoading();
						view.onRequestFailure(10203);
					}
				});
			}
		});
	}
	
}
