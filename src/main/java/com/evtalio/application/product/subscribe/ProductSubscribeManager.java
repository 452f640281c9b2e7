/*
 * Sends the product subscription and payment requests to the server through a Retrofit
 * NetWorkInterface and reports each outcome to an IOnGetSubscribeDataListener. Every method
 * follows the same path: clear the shared params map, put that request's fields in it, pass the
 * map through NetParamsManager.assembleParams, enqueue the call, and turn the NetCallBck callbacks
 * getData and error into listener calls. Replies arrive asynchronously, so no method returns a
 * result and callers learn the outcome only through the listener. One instance keeps a single
 * params map for all its methods, which is why each method clears it before filling it.
 */
package com.evtalio.application.product.subscribe;

import android.text.TextUtils;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;
import com.evtalio.application.product.pay.PayOrder;
import com.evtalio.application.product.subscribe.data.Auth;
import com.evtalio.application.product.subscribe.data.BankInfo;
import com.evtalio.application.product.subscribe.data.BuyProduct;
import com.evtalio.application.product.subscribe.data.OrderDetails;
import com.evtalio.application.product.subscribe.data.OrderId;
import com.evtalio.application.product.subscribe.data.OrderQuery;
import com.evtalio.application.product.subscribe.data.SubscribeInfo;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * Each interface method sends exactly one NetWorkInterface request, so follow the api call in its
 * body, not the method name, to know which endpoint is reached.
 */
public class ProductSubscribeManager implements IProductSubscribe {
    /**
     * Holds the fields of the request being built; every method clears it first so that keys from
     * an earlier request, such as pid or bank_id, are not sent again.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * Interface proxy made once per instance; several methods call RetrofitUtils.create again
     * instead of using this field.
     */
    NetWorkInterface api = RetrofitUtils.create(NetWorkInterface.class);

    /**
     * Fetches SubscribeInfo through getSubscribeInfo; is_user goes out as its decimal text, so 1
     * becomes "1", and tradingOrder is sent under the key pid.
     */
    @Override
    public void queryPaymentStatus(String info_id, int is_user, String tradingOrder, IOnGetSubscribeDataListener listener) {
        params.clear();
        params.put("info_id", info_id);
        params.put("is_user", is_user + "");
        params.put("pid", tradingOrder);
//        获取认购的订单的数据
        api.getSubscribeInfo(NetParamsManager.assembleParams(params))
                .enqueue(new NetCallBck<SubscribeInfo>() {
                    @Override
                    public void getData(DataObject<SubscribeInfo> data) {
                        // Success needs both an ok status and a non-null payload; an ok reply with
                        // no data goes to onError with the whole DataObject.
                        if (data.isOk() && data.getData() != null) {
                            listener.onSuccess(data.getData());
                        } else {
                            listener.onError(data);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<SubscribeInfo>> data) {
                        // data.body() is passed on unchecked, so onError may receive null when the
                        // response has no body.
                        listener.onError(data.body());
                    }
                });
    }

    /**
     * Sends card_no to checkBankInfo and reports success only when the returned BankInfo has
     * validated set.
     */
    @Override
    public void queryProduct(String card_no, IOnGetSubscribeDataListener listener) {
        params.clear();
        params.put("card_no", card_no);
        api.checkBankInfo(NetParamsManager.assembleParams(params))
                .enqueue(new NetCallBck<BankInfo>() {
                    @Override
                    public void getData(DataObject<BankInfo> data) {
                        // Three outcomes: a validated card goes to onSuccess; otherwise a
                        // non-empty server message goes to onFailure as text; with no message the
                        // raw DataObject goes to onError. For example, an ok reply whose BankInfo
                        // has validated false and whose msg is set ends in onFailure.
                        if (data.isOk() && data.getData() != null && data.getData().validated) {
                            listener.onSuccess(data.getData());
                        } else if (!TextUtils.isEmpty(data.getMsg())) {
                            listener.onFailure(data.getMsg());
                        } else {
                            listener.onError(data);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<BankInfo>> data) {
                        // The body is checked for null before its message is read, so a response
                        // without a body falls through to onError(null).
                        if (data.body() != null && !TextUtils.isEmpty(data.body().getMsg())) {
                            listener.onFailure(data.body().getMsg());
                        } else {
                            listener.onError(data.body());
                        }
                    }
                });
    }

    /*
     * @description 提交银行卡信息
     * */
    @Override
    public void submitSubscribeFull(String card_no, String province, String city, String subbranch,
                                    String info_id, IOnGetSubscribeDataListener listener) {
        // Sends the card number and branch location with info_id to addBankCard; unlike
        // queryProduct, the returned BankInfo reaches onSuccess without any check of validated.
        params.clear();
        params.put("card_no", card_no);
        params.put("province", province);
        params.put("city", city);
        params.put("subbranch", subbranch);
        params.put("info_id", info_id);


        api.addBankCard(NetParamsManager.assembleParams(params))
                .enqueue(new NetCallBck<BankInfo>() {
                    @Override
                    public void getData(DataObject<BankInfo> data) {
                        if (data.isOk() && data.getData() != null) {
                            listener.onSuccess(data.getData());
                        } else {
                            listener.onError(data);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<BankInfo>> data) {
                        listener.onError(data.body());
                    }
                });
    }

    /*
     * @description: 提交客户身份证认证信息
     * @param: real_name 用户真实姓名
     * @param: idcard  用户身份证
     * */
    @Override
    public void submitSubscribeDetail(String phone, String info_id, String real_name, String idcard,
                                      IOnGetSubscribeDataListener listener) {
        // The phone argument is sent under the key auth_type, not under phone.
        params.clear();
        params.put("idcard", idcard);
        params.put("auth_type", phone);
        params.put("real_name", real_name);
        params.put("info_id", info_id);

        // Builds a new interface proxy instead of using the api field; the request goes to
        // customerIdCardAuth and an Auth payload means success.
        RetrofitUtils.create(NetWorkInterface.class).customerIdCardAuth(NetParamsManager.assembleParams(params))
                .enqueue(new NetCallBck<Auth>() {
                    @Override
                    public void getData(DataObject<Auth> data) {
                        if (data.isOk() && data.getData() != null) {
                            listener.onSuccess(data.getData());
                        } else {
                            listener.onError(data);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<Auth>> data) {
                        listener.onError(data.body());
                    }
                });
    }

    /*
     * 身份证认证
     * real_name 用户真实姓名
     * idcard 用户身份证
     * */
    @Override
    public void queryOrder(String real_name, String idcard, IOnGetSubscribeDataListener listener) {
        // Sends only idcard and real_name to idCardAuth, with no info_id, and delivers the Auth
        // payload on success.
        params.clear();
        params.put("idcard", idcard);
        params.put("real_name", real_name);
        RetrofitUtils.create(NetWorkInterface.class).idCardAuth(NetParamsManager.assembleParams(params))
                .enqueue(new NetCallBck<Auth>() {
                    @Override
                    public void getData(DataObject<Auth> data) {
                        if (data.isOk() && data.getData() != null) {
                            listener.onSuccess(data.getData());
                        } else {
                            listener.onError(data);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<Auth>> data) {
                        listener.onError(data.body());
                    }
                });
    }

    /*
    * 确认购买产品
    * */
    @Override
    public void submitSubscribe(String pid, String bank_id, String info_id, IOnGetSubscribeDataListener listener) {
        // Sends info_id, bank_id and pid to confirmBuyProduct; a non-null BuyProduct with an ok
        // status is the only path to onSuccess.
        params.clear();
        params.put("info_id", info_id);
        params.put("bank_id", bank_id);
        params.put("pid", pid);
        RetrofitUtils.create(NetWorkInterface.class).confirmBuyProduct(NetParamsManager.assembleParams(params))
                .enqueue(new NetCallBck<BuyProduct>() {
                    @Override
                    public void getData(DataObject<BuyProduct> data) {
                        if (data.isOk() && data.getData() != null) {
                            listener.onSuccess(data.getData());
                        } else {
                            listener.onError(data);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<BuyProduct>> data) {
                        listener.onError(data.body());
                    }
                });
    }

    /*
     * 确认并创建认购订单
     * */
    @Override
    public void createOrder(String pid, String invest_money, String info_id, String bank_id,
                  String payment, String other_payment, IOnGetSubscribeDataListener listener) {
        // All six values go out as the strings given, invest_money included, to
        // confirmOrderCreate; the server's OrderId is what onSuccess receives.
        params.clear();
        params.put("pid", pid);
        params.put("invest_money", invest_money);
        params.put("info_id", info_id);
        params.put("bank_id", bank_id);
        params.put("payment", payment);
        params.put("other_payment", other_payment);
        RetrofitUtils.create(NetWorkInterface.class).confirmOrderCreate(NetParamsManager.assembleParams(params))
                .enqueue(new NetCallBck<OrderId>() {
                    @Override
                    public void getData(DataObject<OrderId> data) {
                        if (data.isOk() && data.getData() != null) {
                            listener.onSuccess(data.getData());
                        } else {
                            listener.onError(data);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<OrderId>> data) {
                        listener.onError(data.body());
                    }
                });
    }

    //获取订单详情
    @Override
    public void cancelSubscribe(String orderId, IOnGetSubscribeDataListener listener) {
        // Sends order_id to getOrderDetails; as in the other lookups, an ok reply without an
        // OrderDetails payload is treated as an error.
        params.clear();
        params.put("order_id", orderId);
        RetrofitUtils.create(NetWorkInterface.class).getOrderDetails(NetParamsManager.assembleParams(params))
                .enqueue(new NetCallBck<OrderDetails>() {
                    @Override
                    public void getData(DataObject<OrderDetails> data) {
                        if (data.isOk() && data.getData() != null) {
                            listener.onSuccess(data.getData());
                        } else {
                            listener.onError(data);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<OrderDetails>> data) {
                        listener.onError(data.body());
                    }
                });
    }

    //    发起支付
    @Override
    public void bindBankCard(String orderId, String orderAmount, String userAmount, String outsideGoodsOrder,
                             IOnGetSubscribeDataListener listener) {
        // Maps arguments onto payDispatcher keys: orderAmount becomes order_fee_id, userAmount
        // becomes money and outsideGoodsOrder becomes bank_id, plus a fixed is_ref value of
        // android.
        params.clear();
        params.put("order_id", orderId);
        params.put("order_fee_id", orderAmount);
        params.put("money", userAmount);
        params.put("bank_id", outsideGoodsOrder);
        params.put("is_ref", "android");
        api.payDispatcher(NetParamsManager.assembleParams(params))
                .enqueue(new NetCallBck<PayOrder>() {
                    @Override
                    public void getData(DataObject<PayOrder> data) {
                        if (data.isOk() && data.getData() != null) {
                            // The PayOrder is only handed to the listener; this class starts no
                            // payment step of its own.
                            final PayOrder payOrder = data.getData();
                            listener.onSuccess(payOrder);
                        } else {
                            listener.onError(data);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<PayOrder>> data) {
                        listener.onError(data.body());
                    }
                });
    }

    /*
     * 获取付款结果
     * */
    @Override
    public void loadSubscribeInfo(String outsideGoodsOrder, IOnGetSubscribeDataListener listener) {
        // Asks payResult for the state of the order named by outside_goodsorder.
        params.clear();
        params.put("outside_goodsorder", outsideGoodsOrder);

        api.payResult(NetParamsManager.assembleParams(params))
                .enqueue(new NetCallBck<OrderQuery>() {
                    @Override
                    public void getData(DataObject<OrderQuery> data) {
                        // Only isOk is checked here, unlike the other lookups, so onSuccess can
                        // receive a null OrderQuery when an ok reply has no data.
                        if (data.isOk()) {
                            final OrderQuery orderQuery = data.getData();
                            listener.onSuccess(orderQuery);
                        } else {
                            listener.onError(data);
                        }

                    }

                    @Override
                    public void error(Response<DataObject<OrderQuery>> data) {
                        listener.onError(data.body());
                    }
                });

    }


    //取消订单
    @Override
    public void loadBankList(String orderId, IOnGetSubscribeDataListener listener) {
        // Sends order_id to setCancelOrder; the String payload of the reply is never read.
        params.clear();
        params.put("order_id", orderId);

        RetrofitUtils.create(NetWorkInterface.class).setCancelOrder(NetParamsManager.assembleParams(params))
                .enqueue(new NetCallBck<String>() {
                    @Override
                    public void getData(DataObject<String> data) {
                        // An ok status alone means success, signalled by onSuccess(null), so
                        // listeners must not expect a payload from this call.
                        if (data.isOk()) {
                            listener.onSuccess(null);
                        } else {
                            listener.onError(data);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<String>> data) {
                        listener.onError(data.body());
                    }
                });
    }

    //修改支付方式
    @Override
    public void bindBank(String orderId, String orderAmount, String userAmount, IOnGetSubscribeDataListener listener) {
        // orderAmount is sent as payment and userAmount as type to modifyPayment.
        params.clear();
        params.put("order_id", orderId);
        params.put("payment", orderAmount);
        params.put("type", userAmount);

        RetrofitUtils.create(NetWorkInterface.class).modifyPayment(NetParamsManager.assembleParams(params))
                .enqueue(new NetCallBck<String>() {
                    @Override
                    public void getData(DataObject<String> data) {
                        // As in loadBankList, success carries no payload and is reported as
                        // onSuccess(null); any other status passes the DataObject to onError.
                        if (data.isOk()) {
                            listener.onSuccess(null);
                        } else {
                            listener.onError(data);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<String>> data) {
                        listener.onError(data.body());
                    }
                });
    }

}
