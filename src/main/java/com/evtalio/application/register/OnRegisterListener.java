/*
 * Result callback for registration: onSuccess gets the returned user, and every other outcome
 * calls onFailure.
 */
package com.evtalio.application.register;

import com.evtalio.application.login.User;

public interface OnRegisterListener {

    public void onSuccess(User user);

    public void onFailure();
}
