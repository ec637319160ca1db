/*
 * Carries the code and message of a reply; no member here ever assigns either field.
 */
package com.selnolin.qswl_huo.model;

/**
 * 修改类操作的答复，只用 msg
 */
public class ChangeInfoM {

    private String msgcode;
    private String msg;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }
}
