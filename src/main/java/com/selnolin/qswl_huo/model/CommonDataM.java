package com.selnolin.qswl_huo.model;

/**
 * 只看 msgcode 和 msg 的答复
 */
public class CommonDataM {

    private String msgcode;
    private String msg;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }
}
