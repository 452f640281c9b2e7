/*
 * Lets a presenter drive a screen: toggling loading, delivering results or failures keyed by
 * request code, reading real-name input and showing auth and bank-split outcomes.
 */
package com.evtalio.application.product.subscribe;

import com.evtalio.application.product.subscribe.data.SubscribeInfo;

public interface IProductSubscribeView {

    void showLoading();

    void hideLoading();

    void showFailedError(int nRequestCode, Object response);
    
    void showFailedErrorMsg(int nRequestCode, String strErr);

    void onNetWorkSuccess(int nRequestCode, Object response);

    public String getRealName();
    public String getIdCard();
    boolean isInputPatternRight();
    String getInfoId();
    
    String getAuthType();
    
    void showAuthRealNameDialog();

    void getAllSpiltBankList(SubscribeInfo subscribeInfo);

    void showSpiltFailedError();
}
