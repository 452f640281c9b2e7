/*
 * Receives the AuthInfo from an auth-info request, or a bare failure.
 */
package com.evtalio.application.usercenter;

import com.evtalio.application.usercenter.user.AuthInfo;

public interface OnUserAuthInfoListener {
    void onSuccess(AuthInfo info);
    void onFail();
}
