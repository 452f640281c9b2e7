/*
 * Upload callback: success delivers the resulting Promise, failure carries nothing.
 */
package com.evtalio.application.product.subscribe.promise;

public interface OnPromiseUploadListener {

    void onUploadSuccess(Promise promise);

    void onUploadFailed();
}
