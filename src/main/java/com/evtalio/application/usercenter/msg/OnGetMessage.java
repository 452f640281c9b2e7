/*
 * Callback that reports either a loaded message page or a failed load.
 */
package com.evtalio.application.usercenter.msg;

/**
 * 获取消息监听器
 *
 */
public interface OnGetMessage {
    public void onSuccess(MessageList msg);

    public void onFailure();
}
