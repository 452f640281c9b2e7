/*
 * Serializable wrapper around a single order_id string.
 */
package com.evtalio.application.product.subscribe.data;

import java.io.Serializable;

public class OrderId implements Serializable {

    public String order_id;
}
