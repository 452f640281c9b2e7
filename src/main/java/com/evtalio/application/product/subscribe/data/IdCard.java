/*
 * Serializable pair of real_name and idcard strings, held by SubscribeInfo.idcard.
 */
package com.evtalio.application.product.subscribe.data;

import java.io.Serializable;

public class IdCard implements Serializable{

    public String real_name;
    public String idcard;
}
