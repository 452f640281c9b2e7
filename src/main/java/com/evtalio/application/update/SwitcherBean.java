/*
 * Two boolean switches delivered in UpdateSwitcherBean's switcher field.
 */
package com.evtalio.application.update;

import java.io.Serializable;

public class SwitcherBean implements Serializable {
	public boolean photo; // 展示开关
	public boolean upgrade; // 升级开关
}
