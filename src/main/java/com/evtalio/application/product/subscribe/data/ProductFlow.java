/*
 * Serializable row of four payorder strings, with money and time kept as text. OrderDetails keeps
 * two lists of these.
 */
package com.evtalio.application.product.subscribe.data;

import java.io.Serializable;

public class ProductFlow implements Serializable{

    public String payorder_money;
    public String payorder_bank_name;
    public String payorder_card_no;
    public String payorder_success_time;
}
