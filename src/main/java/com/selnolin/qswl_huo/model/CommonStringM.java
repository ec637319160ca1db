/*
 * Carries a reply whose payload is a single string instead of an object or a list; all three
 * fields are read-only here.
 */
package com.selnolin.qswl_huo.model;

/**
 * data 为一段文字的答复
 */
public class CommonStringM {

    private String msgcode;
    private String msg;
    private String data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
