/*
 * Plain success-or-failure callback for password, status and auth changes.
 */
package com.evtalio.application.usercenter;

public interface OnModifyBackListener {
    void onSuccess();
    void onFail();
}
