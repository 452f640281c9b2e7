/*
 * Serializable record of identity and organization authentication status, sent to
 * UserCompanyActivity as an Intent extra.
 */
package com.evtalio.application.usercenter.user;

import java.io.Serializable;

public class AuthInfo implements Serializable {
    public boolean is_auth;
    public String organization;
    public String real_name;
    public String uid;
    public int org_status;
    public String org_status_msg;
}
