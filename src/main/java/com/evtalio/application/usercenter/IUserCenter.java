package com.evtalio.application.usercenter;

import com.evtalio.application.usercenter.achievement.OnGetAchievementIndex;
import com.evtalio.application.usercenter.achievement.OnGetAchievementInfo;
import com.evtalio.application.usercenter.msg.OnGetMessage;
import com.evtalio.application.usercenter.todo.OnGetTodoList;

import okhttp3.RequestBody;

public interface IUserCenter {

    void getTodoList(int type, int page, OnGetTodoList list);
    void getMessages(int page, OnGetMessage message);
    void getUserAuthInfo2(OnUserAuthInfoListener listener);
    void getUserInfo2(OnUserInfoListener listener);
    /**
     * The listener comes first and the page second here, the reverse of getTodoList and
     * getMessages.
     */
    void getAchievementIndex(OnGetAchievementIndex index, int page);
    void getAchievementInfo(String orderId, OnGetAchievementInfo info);

    void modifyPassword(String oldPassword, String newPassword, OnModifyBackListener listener);
    void modifyStatus(String type, String id, String status, OnModifyBackListener listener);
    void uploadAvatar(RequestBody body, OnAvatarUploadListener uploadListener);
    void authIdCard(String cardNo, String name, OnModifyBackListener listener);
    void orgAuth2(String stamp, String proofId, OnModifyBackListener listener);
}
