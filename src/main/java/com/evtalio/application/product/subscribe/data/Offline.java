/*
 * Serializable holder of three pay_ strings, stored in OrderDetails.offline_account.
 */
package com.evtalio.application.product.subscribe.data;

import java.io.Serializable;

public class Offline implements Serializable{

    public String pay_username;
    public String pay_bankname;
    public String pay_number;
}
