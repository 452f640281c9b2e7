package com.evtalio.application.userpass.findpass;

import java.io.Serializable;

/**
 * /user/findpass data: the sign that /user/resetpass takes, for this user name.
 */
public class Password implements Serializable {
    public String sign;
    public String user_name;
}
