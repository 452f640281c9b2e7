/*
 * Screen operations the reset presenter calls: reading the user name, password and sign,
 * validating, toggling password visibility, showing progress or messages, and closing.
 */
package com.evtalio.application.userpass.resetpass;

public interface IResetPassView {
    String getFirstPassword();

    void showLoading();

    void showToast(String s);

    boolean validateInput();

    String getSign();

    void hideLoading();

    String getUserName();

    void onResetFailed();

    void toggleSecondPassword();

    void toggleFirstPassword();

    void closePage();
}
