/*
 * Read-only view of a server result: data, message, code and status.
 */
package com.evtalio.application.net;

public interface IResult {

    public Object getData();

    public String getMsg();

    public int getCode();

    public int getStatus();
}
