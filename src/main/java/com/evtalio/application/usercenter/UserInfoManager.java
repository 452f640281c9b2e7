package com.evtalio.application.usercenter;

import android.text.TextUtils;

import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.login.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Reloads /user/info, stores the user and tells every registered listener.
 */
public class UserInfoManager {

    private static UserInfoManager instance;
    private List<onRefreshUserInfo> listeners = new ArrayList<>();

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    public void addListener(onRefreshUserInfo listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(onRefreshUserInfo listener) {
        listeners.remove(listener);
    }

    /**
     * Does nothing while logged out, since the request needs the stored token.
     */
    public void refresh() {
        if (!BaseApplication.isLoggedIn()) {
            return;
        }
        new UserCenterManager().getUserInfo2(new OnUserInfoListener() {
            @Override
            public void onSuccess(User user) {
                saveUser(user);
                notifyRefresh();
            }

            @Override
            public void onFail() {
            }
        });
    }

    private void notifyRefresh() {
        for (onRefreshUserInfo listener : new ArrayList<>(listeners)) {
            listener.onRefresh();
        }
    }

    /**
     * Stores the loaded user. A reply without a token keeps the stored one, which every request
     * sends.
     */
    public static void saveUser(User user) {
        User old = BaseApplication.getUserInfo();
        if (old != null && TextUtils.isEmpty(user.token)) {
            user.token = old.token;
        }
        BaseApplication.setUser(user);
    }
}
