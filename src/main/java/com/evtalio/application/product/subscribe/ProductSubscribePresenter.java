package com.evtalio.application.product.subscribe;

/**
 * Sends the subscription, order and payment requests through ProductSubscribeManager. Each result
 * reaches the view after hideLoading as onNetWorkSuccess(code, data), showFailedErrorMsg(code,
 * message) or showFailedError(code, DataObject or null). Codes: 0 real-name auth, 1 subscribe
 * info, 2 bank card check, 3 add bank card, 4 buy info, 5 create order, 6 order details, 7 pay
 * order, 8 cancel order, 9 pay type, 18 pay result.
 */
public class ProductSubscribePresenter {

    private IProductSubscribeView view;
    private IProductSubscribe subscribe;

    public ProductSubscribePresenter(IProductSubscribeView view) {
        this.view = view;
        subscribe = new ProductSubscribeManager();
    }

    /** The adviser's own row has no info_id; it is sent empty. */
    public void getSubscribeInfo(String infoId, int isUser, String pid) {
        view.showLoading();
        subscribe.queryPaymentStatus(infoId == null ? "" : infoId, isUser, pid, new Listener(1));
    }

    public void requestRealNameAuth() {
        view.showAuthRealNameDialog();
    }

    /** Real-name auth of a customer (/customer/idcardAuth). */
    public void submitAuth() {
        if (view.isInputPatternRight()) {
            view.showLoading();
            subscribe.submitSubscribeDetail(view.getAuthType(), view.getInfoId(), view.getRealName(),
                    view.getIdCard(), new Listener(0));
        }
    }

    /** Real-name auth of the adviser himself (/user/idcardAuth). */
    public void submitUserAuth() {
        if (view.isInputPatternRight()) {
            view.showLoading();
            subscribe.queryOrder(view.getRealName(), view.getIdCard(), new Listener(0));
        }
    }

    public void submitAuthAlternative() {
        submitUserAuth();
    }

    public void checkBankCard(String cardNo) {
        view.showLoading();
        subscribe.queryProduct(cardNo, new Listener(2));
    }

    public void addBankCard(String cardNo, String province, String city, String subbranch, String infoId) {
        view.showLoading();
        subscribe.submitSubscribeFull(cardNo, province, city, subbranch, infoId, new Listener(3));
    }

    public void loadProductDetail(String pid, String bankId, String infoId) {
        view.showLoading();
        subscribe.submitSubscribe(pid, bankId, infoId, new Listener(4));
    }

    public void submitOrder(String pid, String investMoney, String infoId, String bankId, String payment,
                            String otherPayment) {
        view.showLoading();
        subscribe.createOrder(pid, investMoney, infoId, bankId, payment, otherPayment, new Listener(5));
    }

    public void loadOrder(String orderId) {
        view.showLoading();
        subscribe.cancelSubscribe(orderId, new Listener(6));
    }

    /** Asks /pay/dispatcher for the PayOrder of one fee of the order. */
    public void pay(String orderId, String orderFeeId, String money, String bankId) {
        view.showLoading();
        subscribe.bindBankCard(orderId, orderFeeId, money, bankId, new Listener(7));
    }

    public void payOrder(String orderId, String orderFeeId, String money, String bankId) {
        pay(orderId, orderFeeId, money, bankId);
    }

    public void cancelOrder(String orderId) {
        view.showLoading();
        subscribe.loadBankList(orderId, new Listener(8));
    }

    /** type "1" is the product fee, "2" the other fee. */
    public void updatePayType(String orderId, String payment, String type) {
        view.showLoading();
        subscribe.bindBank(orderId, payment, type, new Listener(9));
    }

    public void queryOrderStatus(String outsideGoodsOrder) {
        view.showLoading();
        subscribe.loadSubscribeInfo(outsideGoodsOrder, new Listener(18));
    }

    public void queryOrder(String outsideGoodsOrder) {
        queryOrderStatus(outsideGoodsOrder);
    }

    private class Listener implements IOnGetSubscribeDataListener {
        private int code;

        Listener(int code) {
            this.code = code;
        }

        @Override
        public void onSuccess(Object result) {
            view.hideLoading();
            view.onNetWorkSuccess(code, result);
        }

        @Override
        public void onFailure(String message) {
            view.hideLoading();
            view.showFailedErrorMsg(code, message);
        }

        @Override
        public void onError(Object result) {
            view.hideLoading();
            view.showFailedError(code, result);
        }
    }
}
