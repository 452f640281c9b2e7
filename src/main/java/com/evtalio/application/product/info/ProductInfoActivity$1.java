package com.evtalio.application.product.info;

import android.os.Handler;
import android.os.Message;

import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.utils.Utils;

/**
 * Main-thread handler for ProductInfoActivity. Only message 9999, posted by showError, has an
 * effect, and other codes are ignored.
 */
class ProductInfoActivity$1 extends Handler {
	final ProductInfoActivity activity;

    ProductInfoActivity$1(ProductInfoActivity activity) {
		super();
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
			case 9999: {
				// 请求失败时显示网络错误页，点击后重新加载
				Utils.showNetErrorView(new ProductInfoActivity$1$1(this),
						BaseApplication.getMainGroupActivity(),
						activity.titleView);
				break;
			}

			default:
				break;
		}
	}
}
