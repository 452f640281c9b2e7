/*
 * Registration request contract; the outcome arrives asynchronously through the given listener.
 */
package com.evtalio.application.register;

public interface IRegister {

    void register2(String userName, String password, String mobile, String code, String smsCode, String referee, OnRegisterListener listener);
}
