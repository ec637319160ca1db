/*
 * Reuses FindCarM.FindCarBean as its payload, so a change to that class changes this reply too.
 */
package com.selnolin.qswl_huo.model;

/**
 * 司机详情（HzUser.driverDetail）：司机和他的车，字段同找车列表的一行
 */
public class SiJiDeM {

    private String msgcode;
    private String msg;
    private FindCarM.FindCarBean data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public FindCarM.FindCarBean getData() {
        return data;
    }
}
