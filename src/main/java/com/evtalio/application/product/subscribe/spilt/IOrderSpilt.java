/*
 * Loads split-order details for a fee id and reports them through an OnSpiltInfoListener.
 */
package com.evtalio.application.product.subscribe.spilt;

public interface IOrderSpilt {
    void loadSpiltInfo(String feeId,OnSpiltInfoListener onSpiltInfoListener);
}
