/*
 * Fetches one page of a record list over Retrofit and reports the outcome through OnGetRecordList.
 * The request is sent with enqueue, so this method returns before any callback runs.
 */
package com.evtalio.application.client.track;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class RecordManager implements IRecord {

    @Override
    public void fetchRecords(String infoId, int page, final OnGetRecordList callback) {
        // Values are sent as strings, so page 2 goes as "2"; NetParamsManager.assembleParams
        // builds the final request parameters from this map.
        Map<String,String> params=new HashMap<>();
        //查询当前信息的跟踪列表的参数
        params.put("info_id",infoId);
        params.put("page",page+"");
        RetrofitUtils.createService(NetWorkInterface.class)
                .getRecordList(NetParamsManager.assembleParams(params))
                .enqueue(new NetCallBck<RecordList>(){
                    @Override
                    public void getData(DataObject<RecordList> dataObject) {
                        // A response that isOk passes its data on as it is, so onSuccess can
                        // receive null; the presenter treats that as an error.
                        if (dataObject.isOk()){
                            callback.onSuccess(dataObject.data);
                        }else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void error(Response<DataObject<RecordList>> response) {
                        // This path passes no details to the caller; it calls the same onError
                        // used for an unsuccessful server result.
                        callback.onError();
                    }
                });
    }
}
