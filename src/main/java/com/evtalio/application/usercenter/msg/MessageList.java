/*
 * One page of messages plus the total page count that drives paging.
 */
package com.evtalio.application.usercenter.msg;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 *
 */
public class MessageList implements Serializable {
    public int pages;
    public List<MessageBean> list;
}
