/*
 * Serializable carrier for the user_name and c_user_name strings.
 */
package com.evtalio.application.client.base.data;

import java.io.Serializable;

public class ModifyName implements Serializable {
    public String user_name;
    public String c_user_name;
}
