/*
 * Response payload of the SMS code request, holding the code.
 */
package com.evtalio.application.smscode;

import java.io.Serializable;

public class SmsCodeBean implements Serializable {

	public String code;// 验证码
}
