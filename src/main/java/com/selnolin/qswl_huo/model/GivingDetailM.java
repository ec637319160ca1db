/*
 * Lists gift-account entries. Each entry pairs a recharge amount with a present amount, a creation
 * time and the recharge order number, all as text.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 赠送账户明细（Common.rechargePresent）
 */
public class GivingDetailM {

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
        /**
         * Both amounts are strings; parse them with a decimal type before adding them, so cents
         * stay exact.
         */
        private String recharge_amt;
        private String present_amt;
        private String recharge_order_no;

        public String getCreate_time() {
            return create_time;
        }

        public String getRecharge_amt() {
            return recharge_amt;
        }

        public String getPresent_amt() {
            return present_amt;
        }

        public String getRecharge_order_no() {
            return recharge_order_no;
        }
    }
}
