package com.evtalio.application.product.pay;

import java.io.Serializable;

/**
 * /pay/dispatcher data. BaseHelper.toJson turns the getters into the keys PayService reads:
 * sign_type, sign, oid_trader, outside_goodsorder, price_goods and user_login.
 */
public class PayOrder implements Serializable {

    public String oid_trader;
    public String outside_goodsorder;
    public String price_goods;
    public String user_login;
    public String sign_type;
    public String sign;

    public String getOid_trader() {
        return oid_trader;
    }

    public String getOutside_goodsorder() {
        return outside_goodsorder;
    }

    public String getPrice_goods() {
        return price_goods;
    }

    public String getUser_login() {
        return user_login;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getSign() {
        return sign;
    }
}
