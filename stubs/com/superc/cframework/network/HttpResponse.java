/*
 * Stand-in for the author's own framework (com.superc.cframework), which is not published: the
 * code and message every server reply carries.
 */
package com.superc.cframework.network;

public class HttpResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
