/*
 * Serializable holder for the logged-in account's fields as filled from the login response;
 * UserLogin overwrites user_name with the name typed at login.
 */
package com.evtalio.application.login;

import java.io.Serializable;

public class User implements Serializable{
    public int level;
    public String uid;
    public String token;
    public String user_code;
    public String org_code;
    public String real_name;
    public String full_mobile;
    public String mobile;
    public String password;
    public boolean is_auth;
    public String verify_type;
    public String u_avatar;
    public int unread_num;
    public String user_title;
    public String sex;
    public String user_name;
}
