package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 提现记录（HzUser.Withdrawalrecord）；status 1 审核中，2 成功，其余失败
 */
public class TiXianRecordM {

    private String msgcode;
    private String msg;
    private List<TiXianBean> data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<TiXianBean> getData() {
        return data;
    }

    public static class TiXianBean {
        private String create_time;
        private String amount;
        private int status;

        public String getCreate_time() {
            return create_time;
        }

        public String getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }
    }
}
