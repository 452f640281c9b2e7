/*
 * Callback that receives either the logged-in User or a bare failure signal from one login
 * attempt.
 */
package com.evtalio.application.login;

public interface OnLoginListener {
    void onLoginSuccess(User user);
    void onLoginFailed();
}
