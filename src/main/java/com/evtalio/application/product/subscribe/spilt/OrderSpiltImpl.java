/*
 * Fetches split-order details over the network for one order fee id and hands the outcome to a
 * listener. The id is sent as order_fee_id through NetParamsManager.assembleParams and the
 * getSpiltOrderInfo call. The call is enqueued, so the method returns before any result arrives.
 */
package com.evtalio.application.product.subscribe.spilt;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class OrderSpiltImpl implements IOrderSpilt {
    @Override
    public void loadSpiltInfo(String feeId, final OnSpiltInfoListener onSpiltInfoListener){
        Map<String, String> map = new HashMap<>();
        map.put("order_fee_id",feeId);
        RetrofitUtils.createService(NetWorkInterface.class)
                .getSpiltOrderInfo(NetParamsManager.assembleParams(map))
                .enqueue(new NetCallBck<SpiltInfo>() {
                    @Override
                    public void getData(DataObject<SpiltInfo> data) {
                        SpiltInfo info =data.getData();
                        // A response that arrives but carries no payload counts as a failure, so
                        // onSuccess is only ever called with a non-null SpiltInfo.
                        if (null == info){
                            onSpiltInfoListener.onFailed();
                        }else {
                            onSpiltInfoListener.onSuccess(info);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<SpiltInfo>> response) {
                        // Errors reported by NetCallBck take the same failure path as an empty
                        // payload, so the listener learns nothing about the cause.
                        onSpiltInfoListener.onFailed();
                    }
                });
    }
}
