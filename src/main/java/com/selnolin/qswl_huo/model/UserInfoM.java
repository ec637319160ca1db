package com.selnolin.qswl_huo.model;

/**
 * 用户信息（HzUser.userInfoV3 / HzUser.userInfo）
 */
public class UserInfoM {

    private String msgcode;
    private String msg;
    private UserData data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public UserData getData() {
        return data;
    }

    public static class UserData {
        private String alipay_account;
        private String alipay_name;
        private String wx_account;
        private String wx_name;
        private String trade_num;
        private String pub_num;
        private String delivery;
        private String account;
        private String present_account;
        private String cur_score;
        private String level;
        private String logo;
        private String real_name;
        private String false_remark;
        private String is_bank;
        private String is_deposit;
        private String is_driver;
        private String id_card;
        private String company_name;
        private String company_addr;
        private String id_card_img_ob;
        private String id_card_img_op;
        private String id_card_img;
        private String company_licence;
        private int approve_status;
        private int score;

        public String getAlipay_account() {
            return alipay_account;
        }

        public String getAlipay_name() {
            return alipay_name;
        }

        public String getWx_account() {
            return wx_account;
        }

        public String getWx_name() {
            return wx_name;
        }

        public String getTrade_num() {
            return trade_num;
        }

        public String getPub_num() {
            return pub_num;
        }

        public String getDelivery() {
            return delivery;
        }

        public String getAccount() {
            return account;
        }

        public String getPresent_account() {
            return present_account;
        }

        public String getCur_score() {
            return cur_score;
        }

        public String getLevel() {
            return level;
        }

        public String getLogo() {
            return logo;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getFalse_remark() {
            return false_remark;
        }

        public String getIs_bank() {
            return is_bank;
        }

        public String getIs_deposit() {
            return is_deposit;
        }

        public String getIs_driver() {
            return is_driver;
        }

        public String getId_card() {
            return id_card;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_addr() {
            return company_addr;
        }

        public String getId_card_img_ob() {
            return id_card_img_ob;
        }

        public String getId_card_img_op() {
            return id_card_img_op;
        }

        public String getId_card_img() {
            return id_card_img;
        }

        public String getCompany_licence() {
            return company_licence;
        }

        public int getApprove_status() {
            return approve_status;
        }

        public int getScore() {
            return score;
        }
    }
}
