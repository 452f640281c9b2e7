/*
 * Serializable holder for a customer's service preferences: daily contact, free time, investment
 * type, stock right and a memo. Each is a String reachable both as a public field and through a
 * getter and setter pair with no validation.
 */
package com.evtalio.application.client.check.data;

import java.io.Serializable;

public class Service implements Serializable{

    public String daily;
    public String freely_time;
    public String invest_type;
    public String stock_right;
    public String memo;

    /**
     * Accessor names keep the underscore, so bean introspection reports properties such as
     * freely_time that match the field names.
     */
    public String getDaily() {
        return daily;
    }

    public void setDaily(String daily) {
        this.daily = daily;
    }

    public String getFreely_time() {
        return freely_time;
    }

    public void setFreely_time(String freely_time) {
        this.freely_time = freely_time;
    }

    public String getInvest_type() {
        return invest_type;
    }

    public void setInvest_type(String invest_type) {
        this.invest_type = invest_type;
    }

    public String getStock_right() {
        return stock_right;
    }

    public void setStock_right(String stock_right) {
        this.stock_right = stock_right;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
