/*
 * Serializable set of four flags marking which customer-info sections are empty.
 */
package com.evtalio.application.client.check.data;

import java.io.Serializable;

public class Tab  implements Serializable{


    public boolean like_empty;

    public boolean identity_empty;

    public boolean service_empty;

    public boolean profession_empty;

}
