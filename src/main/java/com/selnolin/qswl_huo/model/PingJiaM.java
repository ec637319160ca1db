/*
 * Holds only a status code and a message, with no data payload.
 */
package com.selnolin.qswl_huo.model;

/**
 * 评价司机的答复，只用 msg
 */
public class PingJiaM {

    private String msgcode;
    private String msg;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }
}
