/*
 * Contract for sending a password reset request and reporting the outcome through an
 * OnResetPassListener.
 */
package com.evtalio.application.userpass.resetpass;

public interface IResetPass {
    void requestReset(String userName, String secondPassword, String sign, OnResetPassListener onResetPassListener);
}
