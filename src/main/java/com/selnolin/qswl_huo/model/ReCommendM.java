/*
 * Wraps the referral reward list: a status code, a message and rows, each with the referred name,
 * the bonus and a creation time. Every field is read-only text.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 推荐奖励记录（Common.freightRecord）
 */
public class ReCommendM {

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
        private String recommended_name;
        /**
         * The bonus is text, so a total over the rows needs each value parsed first.
         */
        private String bonus;
        private String create_time;

        public String getRecommended_name() {
            return recommended_name;
        }

        public String getBonus() {
            return bonus;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
