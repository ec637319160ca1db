package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 赠送金额转出明细（Common.presentDetail）
 */
public class WithDrawDetailM {

    private String msgcode;
    private String msg;
    private List<DataBean> data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String create_time;
        private String transfer_amt;
        private String left_amt;

        public String getCreate_time() {
            return create_time;
        }

        public String getTransfer_amt() {
            return transfer_amt;
        }

        public String getLeft_amt() {
            return left_amt;
        }
    }
}
