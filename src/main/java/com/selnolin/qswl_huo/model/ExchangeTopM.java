/*
 * Models a ranking response. The envelope holds one TopExBean, not a list, and that bean carries
 * the current score, an in_rank_list marker and a list of RankExTopBean rows. Each row gives a
 * product name, an image reference, a required score and an exchange count.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 积分排行榜
 */
public class ExchangeTopM {

    private String msgcode;
    private String msg;
    /**
     * A single object, so a response with no data value yields null rather than an empty list.
     */
    private TopExBean data;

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

    public TopExBean getData() {
        return data;
    }

    public void setData(TopExBean data) {
        this.data = data;
    }

    public static class TopExBean {

        private String cur_score;
        /**
         * A text marker whose values are not defined here; compare it with equals.
         */
        private String in_rank_list;
        private List<RankExTopBean> rank_list;

        public String getCur_score() {
            return cur_score;
        }

        public void setCur_score(String cur_score) {
            this.cur_score = cur_score;
        }

        public String getIn_rank_list() {
            return in_rank_list;
        }

        public void setIn_rank_list(String in_rank_list) {
            this.in_rank_list = in_rank_list;
        }

        public List<RankExTopBean> getRank_list() {
            return rank_list;
        }

        public void setRank_list(List<RankExTopBean> rank_list) {
            this.rank_list = rank_list;
        }

        /**
         * Every field is a String, so ordering rows by exchange_count or score_need needs parsing:
         * compared as text, "9" sorts after "10" because '9' follows '1'.
         */
        public static class RankExTopBean {

            private String exchange_count;
            private String prod_name;
            private String first_img;
            /**
             * Integer.parseInt throws NumberFormatException on null or empty text, so check the
             * value before converting it.
             */
            private String score_need;

            public String getExchange_count() {
                return exchange_count;
            }

            public void setExchange_count(String exchange_count) {
                this.exchange_count = exchange_count;
            }

            public String getProd_name() {
                return prod_name;
            }

            public void setProd_name(String prod_name) {
                this.prod_name = prod_name;
            }

            public String getFirst_img() {
                return first_img;
            }

            public void setFirst_img(String first_img) {
                this.first_img = first_img;
            }

            public String getScore_need() {
                return score_need;
            }

            public void setScore_need(String score_need) {
                this.score_need = score_need;
            }
        }
    }
}
