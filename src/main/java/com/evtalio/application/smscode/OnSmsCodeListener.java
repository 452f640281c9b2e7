package com.evtalio.application.smscode;

/**
 * onSuccess gets the server's message; onFailure carries no detail.
 */
public interface OnSmsCodeListener {
    void onSuccess(String msg);

    void onFailure();
}
