/*
 * Status flags from the details response; sex is copied in from Details.sex after each load.
 */
package com.evtalio.application.client.info;

import java.io.Serializable;

public class IconState implements Serializable {
	public boolean mobile_status;
	public boolean idcard_status;
	public boolean bank_status;
	public boolean locked_status;
	public String sex;
}
