/*
 * Serializable holder of four public String fields, including auth_id, with no methods.
 */
package com.evtalio.application.product.subscribe.data;

import java.io.Serializable;

public class Auth implements Serializable{

    public String c_user_name;
    public String real_name;
    public String sex;

    public String auth_id;
}
