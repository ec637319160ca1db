/*
 * Models a response that lists score records: a text status code, a message and a list of
 * IntegralReBean entries. Each entry has an id, a score amount, an operation type and a creation
 * time, all as Strings.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

public class IntegralRecordM {

    private String msgcode;
    private String msg;
    /**
     * Null until setData runs, so check it before iterating.
     */
    private List<IntegralReBean> data;

    public String getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(String msgcode) {
        this.msgcode = msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<IntegralReBean> getData() {
        return data;
    }

    public void setData(List<IntegralReBean> data) {
        this.data = data;
    }

    public static class IntegralReBean {

        private String id;
        /**
         * Text, so totalling the records needs Integer.parseInt or similar on each entry, which
         * throws NumberFormatException on empty or null text.
         */
        private String score_num;
        /**
         * Its values are not defined here; compare it with equals.
         */
        private String opt_type;
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getScore_num() {
            return score_num;
        }

        public void setScore_num(String score_num) {
            this.score_num = score_num;
        }

        public String getOpt_type() {
            return opt_type;
        }

        public void setOpt_type(String opt_type) {
            this.opt_type = opt_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
