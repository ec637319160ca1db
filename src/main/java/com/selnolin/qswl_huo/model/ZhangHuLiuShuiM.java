package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 账户流水（HzUser.accountFlow）：余额 account 与流水列表 zhanghu
 */
public class ZhangHuLiuShuiM {

    private String msgcode;
    private String msg;
    private LiuShuiBean data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public LiuShuiBean getData() {
        return data;
    }

    public static class LiuShuiBean {
        private String account;
        private List<ZhanghuBean> zhanghu;

        public String getAccount() {
            return account;
        }

        public List<ZhanghuBean> getZhanghu() {
            return zhanghu;
        }

        public static class ZhanghuBean {
            private String create_time;
            private String order_no;
            private String recharge_order_no;
            private int opt_type;
            private String opt_type_desc;
            private String amount;
            private String status;

            public String getCreate_time() {
                return create_time;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getRecharge_order_no() {
                return recharge_order_no;
            }

            public int getOpt_type() {
                return opt_type;
            }

            public String getOpt_type_desc() {
                return opt_type_desc;
            }

            public String getAmount() {
                return amount;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
