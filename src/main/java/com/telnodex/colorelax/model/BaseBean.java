package com.telnodex.colorelax.model;

/**
 * The server's plain answer: code 0 for success, else msg says what went wrong.
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
