/*
 * Carries the system parameter reply: a status code, a message and one SysData whose fields are
 * all lists. Goods type, truck type, truck length and driver rating labels use subclasses of
 * CheckBean, which adds a numeric id and a check flag to ValueBean's value. The points ranges use
 * their own class with a text id. The remaining settings are lists of ValueBean.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 系统参数（Common.systemParam）：data 的每一项都是一列行
 */
public class SystemCanM {

    private String msgcode;
    private String msg;
    private SysData data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public SysData getData() {
        return data;
    }

    public static class SysData {

        private List<PaGoodsTypeBean> pa_goods_type;
        private List<PaTruckTypeBean> pa_truck_type;
        private List<PaTruckLengthBean> pa_truck_length;
        private List<PapaAppraiseDrlabel> pa_appraise_drlabel;
        private List<StoreJifenRange> pa_store_jifen_range;
        /**
         * Reading the first entry of any of these lists with get(0) throws
         * IndexOutOfBoundsException on an empty list and NullPointerException if the list was
         * never filled.
         */
        private List<ValueBean> pa_repeat_times;
        private List<ValueBean> pa_repeat_interval;
        private List<ValueBean> pa_recharge_amt;
        private List<ValueBean> pa_platform_tel;
        private List<ValueBean> pa_withdraw_less_limit;
        private List<ValueBean> pa_deposit;
        private List<ValueBean> pa_share_reg_url;
        private List<ValueBean> pa_user_withdraw_rate;

        public List<PaGoodsTypeBean> getPa_goods_type() {
            return pa_goods_type;
        }

        public List<PaTruckTypeBean> getPa_truck_type() {
            return pa_truck_type;
        }

        public List<PaTruckLengthBean> getPa_truck_length() {
            return pa_truck_length;
        }

        public List<PapaAppraiseDrlabel> getPa_appraise_drlabel() {
            return pa_appraise_drlabel;
        }

        public List<StoreJifenRange> getPa_store_jifen_range() {
            return pa_store_jifen_range;
        }

        public List<ValueBean> getPa_repeat_times() {
            return pa_repeat_times;
        }

        public List<ValueBean> getPa_repeat_interval() {
            return pa_repeat_interval;
        }

        public List<ValueBean> getPa_recharge_amt() {
            return pa_recharge_amt;
        }

        public List<ValueBean> getPa_platform_tel() {
            return pa_platform_tel;
        }

        public List<ValueBean> getPa_withdraw_less_limit() {
            return pa_withdraw_less_limit;
        }

        public List<ValueBean> getPa_deposit() {
            return pa_deposit;
        }

        public List<ValueBean> getPa_share_reg_url() {
            return pa_share_reg_url;
        }

        public List<ValueBean> getPa_user_withdraw_rate() {
            return pa_user_withdraw_rate;
        }

        /** 只有取值的一行 */
        public static class ValueBean {
            /**
             * The setter lets a setting be overwritten in place, and every CheckBean subclass
             * inherits value and its accessors.
             */
            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /** 可勾选的一行：id、显示值、是否选中（1 选中） */
        public static class CheckBean extends ValueBean {
            /**
             * The id is numeric here. StoreJifenRange holds a text id and repeats value and check
             * itself instead of extending this class.
             */
            private int id;
            /**
             * As an int, this defaults to 0, so a row counts as not selected until setCheck(1).
             */
            private int check;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }
        }

        /**
         * The four empty subclasses add no members and only give each list a distinct element
         * type. Code that handles any of them alike should take a CheckBean.
         */
        public static class PaGoodsTypeBean extends CheckBean {
        }

        public static class PaTruckTypeBean extends CheckBean {
        }

        public static class PaTruckLengthBean extends CheckBean {
        }

        public static class PapaAppraiseDrlabel extends CheckBean {
        }

        /** 积分区间：id 为文字，"全部" 的 id 为空 */
        public static class StoreJifenRange {
            /**
             * These fields mirror value and check from the CheckBean side with the same accessors.
             * Code for the points ranges can follow the check-list code but cannot share a
             * CheckBean parameter with it.
             */
            private String id;
            private String value;
            private int check;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }
        }
    }
}
