/*
 * Serializable plain holder for an auth id, a user name and sex.
 */
package com.evtalio.application.client.check.data;

import java.io.Serializable;

public class CustomerAuth implements Serializable {

    public String auth_id;
    public String c_user_name;
    public String sex;
}
