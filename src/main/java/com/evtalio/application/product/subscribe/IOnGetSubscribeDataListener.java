/*
 * Callbacks through which a subscribe data request reports success, a failure code or an error.
 */
package com.evtalio.application.product.subscribe;

public interface IOnGetSubscribeDataListener {
    public void onSuccess(Object result);
   
    public void onFailure(String code);
    
    public void onError(Object result);
}
