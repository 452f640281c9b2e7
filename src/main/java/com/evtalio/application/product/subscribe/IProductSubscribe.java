/*
 * Declares the subscription operations: querying products and orders, submitting, creating and
 * cancelling subscriptions, binding bank cards, checking payment status, and loading bank lists
 * and subscribe info. No method returns a value. Each one takes its inputs mostly as strings and
 * reports its outcome through the IOnGetSubscribeDataListener it is given, by success, failure
 * code or error.
 */
package com.evtalio.application.product.subscribe;

public interface IProductSubscribe {

    void queryProduct(String strParentID, IOnGetSubscribeDataListener listener);

    void queryOrder(String strTradeNo, String strProductID,
            IOnGetSubscribeDataListener listener);

    void submitSubscribe(String strProductID, String strProductName,
            String strLots, IOnGetSubscribeDataListener listener);

    void submitSubscribeDetail(String strProductID, String strProductName,
            String strLots, String strAmount,
            IOnGetSubscribeDataListener listener);

    void createOrder(String strProductID, String strProductName,
            String strLots, String strPayType, String strAmount, String strOtherPayment,
            IOnGetSubscribeDataListener listener);

    void submitSubscribeFull(String strProductID, String strProductName,
            String strLots,String strPayType, String strOrderID,
            IOnGetSubscribeDataListener listener);
    
    void cancelSubscribe(String strOrderID, IOnGetSubscribeDataListener listener);
    
    void bindBank(String strBankNo, String strSubbranch, String strBankID, IOnGetSubscribeDataListener listener);
   
    void bindBankCard(String strBankName, String strSubbranch, String strBankNo, String strPhoneNum, IOnGetSubscribeDataListener listener);
    
    /**
     * The only method that takes a numeric argument, nTryTime, alongside the order id and
     * mserverNo.
     */
    void queryPaymentStatus(String strorderID, int nTryTime, String mserverNo,
    		IOnGetSubscribeDataListener listener);

    void loadBankList(String strPartnerInfo, IOnGetSubscribeDataListener listener);
    
    void loadSubscribeInfo(String strOrderID, IOnGetSubscribeDataListener listener);
}
