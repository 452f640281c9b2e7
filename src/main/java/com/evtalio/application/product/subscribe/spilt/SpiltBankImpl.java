/*
 * Fetches the bank cards available for one info id and reports the outcome to a listener. The id
 * is sent as info_id through NetParamsManager.assembleParams and the getSpiltBankList call, which
 * is enqueued so the method returns at once.
 */
package com.evtalio.application.product.subscribe.spilt;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;
import com.evtalio.application.product.subscribe.data.SubscribeInfo;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class SpiltBankImpl implements ISpiltBank {
    @Override
    public void loadBankList(String infoId,final OnBankListListener bankListListener){
        Map<String, String> map = new HashMap<>();
        map.put("info_id",infoId);
        RetrofitUtils.createService(NetWorkInterface.class)
                .getSpiltBankList(NetParamsManager.assembleParams(map))
                .enqueue(new NetCallBck<SubscribeInfo>() {
                    @Override
                    public void getData(DataObject<SubscribeInfo> data) {
                        SubscribeInfo info = data.getData();
                        // A missing payload and a missing bank_list both count as failure. As a
                        // result onSuccess always gets a non-null list that callers can size and
                        // index, though the list may still be empty.
                        if (null == info||null == info.bank_list) {
                            bankListListener.onFailed();
                        }else {
                            bankListListener.onSuccess(info);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<SubscribeInfo>> response) {
                        bankListListener.onFailed();
                    }
                });

    }
}
