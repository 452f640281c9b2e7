/*
 * Serializable push message with a url, an op value and a message id.
 */
package com.evtalio.application.client.umeng;

import java.io.Serializable;

/**
 * 推送消息
 */
public class MessageItem implements Serializable {

    public String url;
    public int op;
    public int msg_id;

}
