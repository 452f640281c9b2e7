package com.evtalio.application.client.add;

import java.io.Serializable;

/**
 * Server reply body for adding a customer, carrying one info_id string.
 */
public class AddResult implements Serializable {
    public String info_id;
}
