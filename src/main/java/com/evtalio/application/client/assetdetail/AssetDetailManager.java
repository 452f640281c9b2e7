/*
 * Requests one asset's detail over Retrofit with info_id and pid, passed through
 * NetParamsManager.assembleParams, and reports to the listener. onSuccess gets the data only when
 * the response is ok and carries data; onFailure is called otherwise or when the call errors.
 */
package com.evtalio.application.client.assetdetail;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;
import com.evtalio.application.utils.eLog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class AssetDetailManager implements IAssetDetail {
    @Override
    public void requestDetail(String infoId,String pid, final OnAssetDetailListener listener) {
        Map<String ,String> map = new HashMap<>();
        map.put("info_id",infoId);
        map.put("pid",pid);
        eLog.log("liang  ", "info_id:" + infoId + "   pid:" + pid);
        // The call is queued, so requestDetail returns before either callback runs.
        RetrofitUtils.create(NetWorkInterface.class).customerAssetsDetail(NetParamsManager.assembleParams(map)).enqueue(new NetCallBck<AssetsDetail>() {
            @Override
            public void error(Response<DataObject<AssetsDetail>> response) {

                listener.onFailure();
            }

            @Override
            public void getData(DataObject<AssetsDetail> dataObject) {
                // An ok response without data is treated as a failure, so onSuccess never receives
                // null.
                if (dataObject.isOk() && dataObject.getData() != null){
                    AssetsDetail assetsDetail = dataObject.getData();


                    listener.onSuccess(assetsDetail);
                }else {
                    listener.onFailure();
                }
            }
        });
    }
}
