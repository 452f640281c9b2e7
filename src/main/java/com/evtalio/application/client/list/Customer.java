/*
 * Serializable customer record whose public fields are cached as JSON and matched by the search
 * screen.
 */
package com.evtalio.application.client.list;

import java.io.Serializable;

public class Customer implements Serializable {
    public String c_mobile;
    public String c_real_name;
    public String c_user_name;
    public String head_icon;
    public String info_id;
    public boolean is_auth;
    public String sex;
    public String user_name;
    public String sortLetter;
}
