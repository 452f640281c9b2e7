package com.evtalio.application.usercenter.todo;

import java.io.Serializable;

/**
 * One reminder row; status picks the tag text and color in the list.
 */
public class TodoBean implements Serializable {
    public String c_user_name;
    public String warn_time;
    public String warn_memo;
    public String uid;
    public String status;
    public String remind_id;
}
