package com.evtalio.application.userpass.resetpass;

import java.io.Serializable;

/**
 * This is the response body type, but success reads the envelope's message, not this msg.
 */
public class ResetPassBean implements Serializable {
    public String msg;
}
