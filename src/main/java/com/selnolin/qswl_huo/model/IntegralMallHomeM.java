/*
 * Describes the points-mall home reply as one DataBean holding the current points, a feed of
 * recent exchanges and a product list. Products implement Serializable and have setters for id,
 * name and points needed, while the exchange feed entries are read-only.
 */
package com.selnolin.qswl_huo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商城首页（JfShop.index）：当前积分、兑换动态、推荐商品
 */
public class IntegralMallHomeM {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Points as text; parse it before comparing it with a product's score_need, since string
         * comparison is lexical and "900" sorts after "1000".
         */
        private String cur_score;
        private List<ExchangeInfoBean> exchange_info;
        private List<ProdListBean> prod_list;

        public String getCur_score() {
            return cur_score;
        }

        public List<ExchangeInfoBean> getExchange_info() {
            return exchange_info;
        }

        public List<ProdListBean> getProd_list() {
            return prod_list;
        }

        public static class ExchangeInfoBean {
            private String real_name;
            private String prod_name;

            public String getReal_name() {
                return real_name;
            }

            public String getProd_name() {
                return prod_name;
            }
        }

        /** 商品；is_virtual：1 实物（要收货地址），2 虚拟（充值到手机号） */
        public static class ProdListBean implements Serializable {
            /**
             * No setter exists for first_img or is_virtual, so a bean built by hand keeps them
             * null.
             */
            private String id;
            private String prod_name;
            private String score_need;
            private String first_img;
            /**
             * Compare it as a string, as in "1".equals(is_virtual), since the field is text and
             * null when unset.
             */
            private String is_virtual;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProd_name() {
                return prod_name;
            }

            public void setProd_name(String prod_name) {
                this.prod_name = prod_name;
            }

            public String getScore_need() {
                return score_need;
            }

            public void setScore_need(String score_need) {
                this.score_need = score_need;
            }

            public String getFirst_img() {
                return first_img;
            }

            public String getIs_virtual() {
                return is_virtual;
            }
        }
    }
}
