package com.evtalio.application.smscode;

/**
 * 短信验证码
 */
public class SmsCode implements ISmsCode {
}
