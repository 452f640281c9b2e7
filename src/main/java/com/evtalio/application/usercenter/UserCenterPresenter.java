package com.evtalio.application.usercenter;

import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.login.User;
import com.evtalio.application.usercenter.achievement.AchievementIndex;
import com.evtalio.application.usercenter.achievement.AchievementInfo;
import com.evtalio.application.usercenter.achievement.OnGetAchievementIndex;
import com.evtalio.application.usercenter.achievement.OnGetAchievementInfo;
import com.evtalio.application.usercenter.msg.MessageList;
import com.evtalio.application.usercenter.msg.OnGetMessage;
import com.evtalio.application.usercenter.portrait.Portrait;
import com.evtalio.application.usercenter.todo.OnGetTodoList;
import com.evtalio.application.usercenter.todo.TodoList;
import com.evtalio.application.usercenter.user.AuthInfo;

import okhttp3.RequestBody;

/**
 * Sends the user-centre requests through UserCenterManager. Each result reaches the view as
 * onGetData(code, data) or showFailedError(code), after hideLoading; callbacks already run on the
 * main thread.
 */
public class UserCenterPresenter {

    public static final int USER_INFO = 100;
    public static final int AUTH_INFO = 101;
    public static final int ACHIEVEMENT_INDEX = 102;
    public static final int ACHIEVEMENT_INFO = 103;
    public static final int MESSAGES = 104;
    public static final int MODIFY_PASSWORD = 105;
    /** A message or todo status was changed. */
    public static final int MODIFY_STATUS = 106;
    public static final int IDCARD_AUTH = 107;
    public static final int ORG_AUTH = 108;
    public static final int TODO_LIST = 109;
    public static final int UPLOAD_AVATAR = 110;

    private IUserCenterView view;
    private IUserCenter userCenter;

    public UserCenterPresenter(IUserCenterView view) {
        this.view = view;
        userCenter = new UserCenterManager();
    }

    /**
     * Stores the loaded user, keeping its token.
     */
    public void loadUserInfo() {
        view.showLoading();
        userCenter.getUserInfo2(new OnUserInfoListener() {
            @Override
            public void onSuccess(User user) {
                UserInfoManager.saveUser(user);
                success(USER_INFO, user);
            }

            @Override
            public void onFail() {
                fail(USER_INFO);
            }
        });
    }

    public void loadAuthInfo() {
        view.showLoading();
        userCenter.getUserAuthInfo2(new OnUserAuthInfoListener() {
            @Override
            public void onSuccess(AuthInfo info) {
                success(AUTH_INFO, info);
            }

            @Override
            public void onFail() {
                fail(AUTH_INFO);
            }
        });
    }

    public void loadAchievementIndex(int page) {
        view.showLoading();
        userCenter.getAchievementIndex(new OnGetAchievementIndex() {
            @Override
            public void onGetIndex(AchievementIndex index) {
                success(ACHIEVEMENT_INDEX, index);
            }

            @Override
            public void onError() {
                fail(ACHIEVEMENT_INDEX);
            }
        }, page);
    }

    public void loadAchievementInfo(String orderId) {
        view.showLoading();
        userCenter.getAchievementInfo(orderId, new OnGetAchievementInfo() {
            @Override
            public void onGetInfo(AchievementInfo info) {
                success(ACHIEVEMENT_INFO, info);
            }

            @Override
            public void onError() {
                fail(ACHIEVEMENT_INFO);
            }
        });
    }

    public void loadMessages(int page) {
        view.showLoading();
        userCenter.getMessages(page, new OnGetMessage() {
            @Override
            public void onSuccess(MessageList msg) {
                success(MESSAGES, msg);
            }

            @Override
            public void onFailure() {
                fail(MESSAGES);
            }
        });
    }

    public void loadTodoList(int type, int page) {
        view.showLoading();
        userCenter.getTodoList(type, page, new OnGetTodoList() {
            @Override
            public void onSuccess(TodoList todoList) {
                success(TODO_LIST, todoList);
            }

            @Override
            public void onFailure() {
                fail(TODO_LIST);
            }
        });
    }

    /**
     * idKey is "msg_id" for a message, otherwise "remind_id" for a todo.
     */
    public void modifyAccount(String idKey, String id, String status) {
        view.showLoading();
        userCenter.modifyStatus(idKey, id, status, new ModifyListener(MODIFY_STATUS));
    }

    /** Changes the password. */
    public void modifyProfile(String oldPassword, String newPassword) {
        view.showLoading();
        userCenter.modifyPassword(oldPassword, newPassword, new ModifyListener(MODIFY_PASSWORD));
    }

    /** Real-name (ID card) auth of the user. */
    public void modifyContact(String idCard, String realName) {
        view.showLoading();
        userCenter.authIdCard(idCard, realName, new ModifyListener(IDCARD_AUTH));
    }

    /** Organisation auth: organisation code and introduction. */
    public void modifyBirthday(String orgCode, String intro) {
        view.showLoading();
        userCenter.orgAuth2(orgCode, intro, new ModifyListener(ORG_AUTH));
    }

    /**
     * Also writes the new avatar URL into the stored user.
     */
    public void uploadAvatar(RequestBody body) {
        view.showLoading();
        userCenter.uploadAvatar(body, new OnAvatarUploadListener() {
            @Override
            public void onSuccess(Portrait uploadResult) {
                User user = BaseApplication.getUserInfo();
                if (user != null) {
                    user.u_avatar = uploadResult.u_avatar;
                    BaseApplication.setUser(user);
                }
                success(UPLOAD_AVATAR, uploadResult);
            }

            @Override
            public void onFail() {
                fail(UPLOAD_AVATAR);
            }
        });
    }

    private void success(int code, Object data) {
        view.hideLoading();
        view.onGetData(code, data);
    }

    private void fail(int code) {
        view.hideLoading();
        view.showFailedError(code);
    }

    private class ModifyListener implements OnModifyBackListener {
        private int code;

        ModifyListener(int code) {
            this.code = code;
        }

        @Override
        public void onSuccess() {
            success(code, null);
        }

        @Override
        public void onFail() {
            fail(code);
        }
    }
}
