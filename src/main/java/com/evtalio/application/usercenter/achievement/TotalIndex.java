/*
 * Summary totals, with total money as an integer and the order total as text.
 */
package com.evtalio.application.usercenter.achievement;

import java.io.Serializable;

public class TotalIndex implements Serializable {
    public int  total_money;
    public String total_order;
}
