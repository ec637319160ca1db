/*
 * Wraps the login reply around one UserBean. The bean's id and status codes are ints, while logo,
 * the payment accounts and is_driver are text.
 */
package com.selnolin.qswl_huo.model;

/**
 * 登录的答复：data 为用户的基本信息
 */
public class LoginM {

    private String msgcode;
    private String msg;
    private UserBean data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public UserBean getData() {
        return data;
    }

    /**
     * approve_status：1 未认证，2 审核中，3 未通过，4 已认证；is_pay_default 为 1 表示已设支付密码
     */
    public static class UserBean {
        private int id;
        /**
         * Defaults to 0 if unset, which lies outside the documented 1 to 4 range, so treat 0 as
         * unknown.
         */
        private int approve_status;
        private int is_pay_default;
        private String logo;
        private String alipay_account;
        private String wx_account;
        /**
         * Text, unlike the int flags above, so compare it as a string.
         */
        private String is_driver;

        public int getId() {
            return id;
        }

        public int getApprove_status() {
            return approve_status;
        }

        public int getIs_pay_default() {
            return is_pay_default;
        }

        public String getLogo() {
            return logo;
        }

        public String getAlipay_account() {
            return alipay_account;
        }

        public String getWx_account() {
            return wx_account;
        }

        public String getIs_driver() {
            return is_driver;
        }
    }
}
