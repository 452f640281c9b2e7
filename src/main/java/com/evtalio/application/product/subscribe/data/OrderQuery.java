/*
 * Serializable holder of five public String fields. money is text, not a number.
 */
package com.evtalio.application.product.subscribe.data;

import java.io.Serializable;

public class OrderQuery implements Serializable{

    public String real_name;
    public String money;
    public String product_name;
    public String sale_name;
    public String tran_id;
}
