/*
 * Result callback for a split-order lookup: the loaded SpiltInfo, or failure.
 */
package com.evtalio.application.product.subscribe.spilt;

public interface OnSpiltInfoListener {
    void onSuccess(SpiltInfo info);
    void onFailed();
}
