/*
 * Contract for uploading an okhttp RequestBody with pid, infoId and name, reporting the outcome to
 * an OnPromiseUploadListener.
 */
package com.evtalio.application.product.subscribe.promise;

import okhttp3.RequestBody;

public interface IPromiseQuestion {

    void uploadPromise(RequestBody body,String pid,String infoId,String name,OnPromiseUploadListener listener);
}
