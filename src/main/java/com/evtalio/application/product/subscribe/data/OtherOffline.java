/*
 * Serializable holder of three other_pay_ strings, stored in OrderDetails.other_offline_account.
 */
package com.evtalio.application.product.subscribe.data;

import java.io.Serializable;

public class OtherOffline implements Serializable {

    public String other_pay_username;
    public String other_pay_bankname;
    public String other_pay_number;
}
