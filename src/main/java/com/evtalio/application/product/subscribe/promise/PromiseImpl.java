/*
 * Sends the captured page picture to the server and reports the outcome to a listener. The three
 * ids go into a map that NetParamsManager.assembleParams turns into request parameters. The call
 * then runs asynchronously through Retrofit's enqueue, and each reply ends in exactly one listener
 * call.
 */
package com.evtalio.application.product.subscribe.promise;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Response;

public class PromiseImpl
  implements IPromiseQuestion
{
  @Override
  public void uploadPromise(RequestBody body, String pid, String infoId, String option, final OnPromiseUploadListener listener)
  {
    Map<String, String> params = new HashMap<>();
    params.put("pid", pid);
    params.put("info_id", infoId);
    params.put("option", option);
    RetrofitUtils.create(NetWorkInterface.class).uploadPromiseImage(body, NetParamsManager.assembleParams(params)).enqueue(new NetCallBck<Promise>()
    {
      @Override
      public void error(Response<DataObject<Promise>> response)
      {
        listener.onUploadFailed();
      }

      @Override
      public void getData(DataObject<Promise> dataObject)
      {
        // Success needs both an ok status and a non-null payload. An ok reply without data is
        // reported as a failure, the same as an error response.
        if ((dataObject.isOk()) && (null != dataObject.getData()))
        {
          listener.onUploadSuccess(dataObject.getData());
          return;
        }
        listener.onUploadFailed();
      }
    });
  }
}
