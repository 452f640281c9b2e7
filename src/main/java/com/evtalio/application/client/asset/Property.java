/*
 * Holds one asset row from the list response and is Serializable, so it can be stored in an Intent
 * or Bundle.
 */
package com.evtalio.application.client.asset;

import java.io.Serializable;

public class Property implements Serializable {
    public String pid;
    public String product_name;
    public String status;
    public int subscribe_money;
    public String subscribe_time;
    public int ordering_count;
    /**
     * A value of 1 opens the manual-entry detail screen, and any other value opens the general
     * detail screen.
     */
    public int type;
    public String sale_name;

}
