/*
 * Callback for a reset request: onSuccess carries the server's message and onFailure carries
 * nothing.
 */
package com.evtalio.application.userpass.resetpass;

public interface OnResetPassListener {
    void onSuccess(String s);

    void onFailure();
}
