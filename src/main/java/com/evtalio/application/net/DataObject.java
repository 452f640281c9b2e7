package com.evtalio.application.net;

/**
 * 服务端返回数据的统一格式 {code, status, message, data}；code 为 1 表示成功
 */
public class DataObject<T> implements IResult {
    public int code;
    public int status;
    public String message;
    public T data;

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getMsg() {
        return message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public boolean isOk() {
        return code == 1;
    }
}
