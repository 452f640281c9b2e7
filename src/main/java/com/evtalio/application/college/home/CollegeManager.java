/*
 * Implements ICollege by issuing Retrofit calls for the home page data and for a paged course list
 * that can be filtered by category. Each request builds its parameters through
 * NetParamsManager.assembleParams, is queued asynchronously with enqueue, and reports back through
 * the caller's success or failure callback. A response counts as success only when the body
 * reports ok and carries data. A body that fails either check, or a call that ends in NetCallBck's
 * error path, reaches the failure callback with no detail attached.
 */
package com.evtalio.application.college.home;

import android.text.TextUtils;

import com.evtalio.application.college.list.onGetCollegeListListener;
import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class CollegeManager implements ICollege {

    @Override
    public void loadCollegeHomeData(final onGetCollegeHomeData callback) {
        // The home request passes null, so it adds no parameters of its own to what assembleParams
        // assembles.
        RetrofitUtils.createService(NetWorkInterface.class).getCollegeHomeData(NetParamsManager.assembleParams(null))
                .enqueue(new NetCallBck<CollegeHomeBean>() {
                    @Override
                    public void getData(DataObject<CollegeHomeBean> body) {
                        // Both checks are needed: an ok body without data is reported as a failure
                        // instead of handing null to onHomeDataLoaded.
                        if (body.isOk() && body.getData() != null) {
                            callback.onHomeDataLoaded(body.data);
                        } else {
                            callback.onHomeDataFailed();
                        }
                    }

                    @Override
                    public void error(Response<DataObject<CollegeHomeBean>> response) {
                        callback.onHomeDataFailed();
                    }
                });
    }

    @Override
    public void loadCollegeList(final onGetCollegeListListener listener, int page, String type) {

        // Page is sent as a string, so page 2 becomes "2".
        Map params = new HashMap();
        params.put("page", page + "");

        // A null or empty type leaves class_type out, so no category filter is sent.
        if (!TextUtils.isEmpty(type))
            params.put("class_type", type);

        RetrofitUtils.createService(NetWorkInterface.class).getCollegeList(NetParamsManager.assembleParams(params))
                .enqueue(new NetCallBck<com.evtalio.application.college.list.CollegeListBean>() {
                    @Override
                    public void getData(DataObject<com.evtalio.application.college.list.CollegeListBean> body) {
                        // Same rule as the home request: ok status and non-null data, otherwise
                        // onListFailed.
                        if (body.isOk() && body.getData() != null) {
                            listener.onListLoaded(body.data);
                        } else {
                            listener.onListFailed();
                        }
                    }

                    @Override
                    public void error(Response<DataObject<com.evtalio.application.college.list.CollegeListBean>> response) {
                        listener.onListFailed();
                    }
                });
    }
}
