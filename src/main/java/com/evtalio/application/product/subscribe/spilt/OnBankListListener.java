/*
 * Result callback for a bank-list load: the loaded SubscribeInfo, or failure.
 */
package com.evtalio.application.product.subscribe.spilt;

import com.evtalio.application.product.subscribe.data.SubscribeInfo;

public interface OnBankListListener {
    void onSuccess(SubscribeInfo info);
    void onFailed();
}
