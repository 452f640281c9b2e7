/*
 * Serializable wrapper holding a count and the customer list that is loaded or cached.
 */
package com.evtalio.application.client.list;

import java.io.Serializable;
import java.util.List;

public class CustomerList implements Serializable {

    public int count;

    public List<Customer> list;
}
