package com.evtalio.application.usercenter.todo;

public interface OnGetTodoList {
    public void onSuccess(TodoList todoList);
    public void onFailure();
}
