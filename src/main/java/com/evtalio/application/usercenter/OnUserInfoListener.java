/*
 * Receives the User from a user-info request, or a bare failure.
 */
package com.evtalio.application.usercenter;

import com.evtalio.application.login.User;

public interface OnUserInfoListener {
    void onSuccess(User user);
    void onFail();
}
