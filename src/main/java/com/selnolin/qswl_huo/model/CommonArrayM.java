/*
 * Holds a message text, a status code and a list of ArrayData entries; each getter returns exactly
 * the reference its setter stored, so data stays null until setData runs.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

public class CommonArrayM {

    private String msg;
    private String msgcode;
    private List<ArrayData> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ArrayData> getData() {
        return data;
    }

    public void setData(List<ArrayData> data) {
        this.data = data;
    }

    public String getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(String msgcode) {
        this.msgcode = msgcode;
    }

    public static class ArrayData {
    }
}
