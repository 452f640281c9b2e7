/*
 * Contract for submitting a username and password and reporting the outcome through an
 * OnLoginListener.
 */
package com.evtalio.application.login;

public interface IUserLogin {
    void login2(String username,String password,OnLoginListener onLoginListener);
}
