/*
 * Fetches one course's info through a Retrofit service, with class_id wrapped into the request
 * parameters by NetParamsManager, and reports the outcome to the caller's callback.
 */
package com.evtalio.application.college.info;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 类描述: 课室管理器
 */
public class CollegeInfoManager implements ICollegeInfo {
	@Override
	public void loadCollegeInfo(String classId, final OnGetCollegeInfo callback) {
		Map<String, String> infoMap = new HashMap<>();
		infoMap.put("class_id", classId);
		RetrofitUtils.createService(NetWorkInterface.class).getCollegeInfo(NetParamsManager.assembleParams(infoMap)).enqueue(new NetCallBck<CollegeInfo>() {
			@Override
			public void getData(DataObject<CollegeInfo> dataObject) {
				// Success requires both an ok status and non-null data. A failed status, null data
				// or an error response all end in onFailure.
				if (dataObject.isOk() && dataObject.getData() != null) {
					callback.onSuccess(dataObject.getData());
				} else {
					callback.onFailure();
				}
			}

			@Override
			public void error(Response<DataObject<CollegeInfo>> response) {
				callback.onFailure();
			}
		});
	}
}
