package com.evtalio.application.product.info;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;

import retrofit2.Response;

class ProductManager$1 extends NetCallBck<ProductInfo> {

    final ProductManager manager;
    final OnGetProductInfo callback;

    ProductManager$1(ProductManager manager, OnGetProductInfo callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void getData(DataObject<ProductInfo> dataObject) {
        // Only a body where isOk() is true reaches the callback. A non-ok body calls neither
        // onProductInfoLoaded nor onProductInfoFailed.
        if (dataObject.isOk())
            callback.onProductInfoLoaded(dataObject.getData());
    }

    @Override
    public void error(Response<DataObject<ProductInfo>> response) {
        // The failure is reported without any detail from the response.
        callback.onProductInfoFailed();
    }
}
