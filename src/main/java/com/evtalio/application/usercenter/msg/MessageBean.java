/*
 * Holds one user message's fields, all kept as strings, for the message list and its dialog.
 */
package com.evtalio.application.usercenter.msg;

import java.io.Serializable;

public class MessageBean implements Serializable {

    public String type;
    public String add_time;
    public String title;
    public String content;
    public String status;   //1：未读，2：已读
    public String msg_id;


}
