package com.evtalio.application.usercenter.todo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of reminders, plus the total page count in pages.
 */
public class TodoList implements Serializable {
    public int pages;
    public List<TodoBean> list;
}
