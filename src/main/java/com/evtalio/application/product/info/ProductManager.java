package com.evtalio.application.product.info;

import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取产品相关数据的实现类
 */
public class ProductManager implements IProduct {

    @Override
    public void requestProductInfo(String productId, final OnGetProductInfo callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", productId);
        RetrofitUtils.create(NetWorkInterface.class).getProductInfo(NetParamsManager.assembleParams(params)).enqueue(new ProductManager$1(this, callback));
    }
}
