/*
 * Holds one u_avatar string and implements Serializable, so instances can be put into intents or
 * bundles.
 */
package com.evtalio.application.usercenter.portrait;

import java.io.Serializable;

public class Portrait implements Serializable{
	
	public String u_avatar;
}
