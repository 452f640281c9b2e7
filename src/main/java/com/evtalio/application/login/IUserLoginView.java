/*
 * Screen contract that the login presenter drives: reading input, validating it, showing progress,
 * handling the result and opening the register or password-recovery screens.
 */
package com.evtalio.application.login;

public interface IUserLoginView {
    String getUsername();
    String getPassword();
    void showProgress();
    void hideProgress();
    void onLoginSuccess(User user);
    void onLoginFailed();
    boolean validateInput();
    void openRegister();
    void openFindPassword();
}
