package com.selnolin.qswl_huo.model;

/**
 * 提现申请（HzUser.withdraw）
 */
public class TiXianM {

    private String msgcode;
    private String msg;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }
}
