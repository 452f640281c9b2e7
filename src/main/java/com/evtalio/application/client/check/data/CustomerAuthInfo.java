/*
 * Serializable plain holder for auth state, real name, ID card number and sex.
 */
package com.evtalio.application.client.check.data;

import java.io.Serializable;

public class CustomerAuthInfo implements Serializable{

    public boolean is_auth;
    public String real_name;
    public String idcard;
    public String sex;
}
