package com.evtalio.application.smscode;

public interface ISmsCode {

    /**
     * Asks /service/smscode to send a code to mobile.
     */
    void getSmsCode(String mobile, OnSmsCodeListener listener);
}
