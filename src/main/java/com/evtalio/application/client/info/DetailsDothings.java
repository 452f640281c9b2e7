/*
 * One schedule row: type picks the icon and the click behaviour, and remind_id identifies the
 * reminder.
 */
package com.evtalio.application.client.info;

import java.io.Serializable;

public class DetailsDothings implements Serializable {
	public int type;
	public String time;
	public String info;
	public String remind_id;
}
