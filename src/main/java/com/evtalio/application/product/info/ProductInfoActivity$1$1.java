package com.evtalio.application.product.info;

import com.evtalio.application.view.NetWorkErrorView;

/**
 * Retry action for the network error view. It requests the same productId again through the
 * presenter.
 */
class ProductInfoActivity$1$1 implements NetWorkErrorView.onReloadClick {

	final ProductInfoActivity$1 handler;

	ProductInfoActivity$1$1(ProductInfoActivity$1 handler) {
		this.handler = handler;
	}

	@Override
	public void onReload() {
		handler.activity.presenter.loadProduct(handler.activity.productId);
	}

}
