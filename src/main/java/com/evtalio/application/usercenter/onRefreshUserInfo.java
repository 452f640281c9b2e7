package com.evtalio.application.usercenter;

/**
 * Told when UserInfoManager has stored a freshly loaded user.
 */
public interface onRefreshUserInfo {
    void onRefresh();
}
