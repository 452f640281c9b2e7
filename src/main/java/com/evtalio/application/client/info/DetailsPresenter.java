/*
 * Sits between IDetailsView and the details service. loadDetails shows the loading state, starts
 * the fetch, and posts either outcome to a Handler so the view is touched on that Handler's
 * thread; both outcomes end with hideLoading.
 */
package com.evtalio.application.client.info;

import android.os.Handler;

public class DetailsPresenter {
	/**
	 * The no-argument constructor binds to the Looper of the constructing thread, which is the
	 * fragment's thread, because the fragment creates this presenter in a field initializer.
	 */
	Handler handler = new Handler();
	
	IDetailsView view;
	
	private IDetailsInfo infoService;

	public DetailsPresenter(IDetailsView view){
		this.view = view;
		infoService = new DetailsInfoImpl();
	}
	public void loadDetails(String sale_customer_info_id) {
		view.showLoading();
		infoService.fetchDetails(sale_customer_info_id, new OnDetailsInfoListener() {
			
			@Override
			public void onSuccess(final Details details) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						view.showDetails(details);
						view.hideLoading();
					}
				});
			}
			
			@Override
			public void onFailure() {
                handler.post(new Runnable() {
					
					@Override
					public void run() {
						view.showLoadError();
						view.hideLoading();
					}
				});
				
			}
		});
	}

}
