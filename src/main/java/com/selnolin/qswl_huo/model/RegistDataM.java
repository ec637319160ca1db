/*
 * Reuses LoginM.UserBean as its payload, so any change to that class changes what this reply
 * carries.
 */
package com.selnolin.qswl_huo.model;

/**
 * 注册的答复：data 与登录相同，新用户随即登录
 */
public class RegistDataM {

    private String msgcode;
    private String msg;
    private LoginM.UserBean data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public LoginM.UserBean getData() {
        return data;
    }
}
