/*
 * Holds a ranking reply as one TopInBean: a text field in_rank_list, the user's own entry and the
 * ranked list. Both the own entry and the list items use RankIntegralBean, which has setters for
 * every field.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 积分排行榜（JfShop.rankList type 1）：按名次排好的用户、自己的信息和名次
 */
public class IntegralTopM {

    private TopInBean data;

    public TopInBean getData() {
        return data;
    }

    public static class TopInBean {
        /**
         * Text, not a boolean; the class does not define its values.
         */
        private String in_rank_list;
        /**
         * Same type as each list item.
         */
        private RankIntegralBean self_info;
        /**
         * List order is the rank order, so an item's index plus one gives its rank; index 0 is
         * first.
         */
        private List<RankIntegralBean> rank_list;

        public String getIn_rank_list() {
            return in_rank_list;
        }

        public RankIntegralBean getSelf_info() {
            return self_info;
        }

        public List<RankIntegralBean> getRank_list() {
            return rank_list;
        }

        public static class RankIntegralBean {
            private String real_name;
            /**
             * Points as text; parse them before doing arithmetic.
             */
            private String cur_score;
            private String logo;
            private String mobile;

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getCur_score() {
                return cur_score;
            }

            public void setCur_score(String cur_score) {
                this.cur_score = cur_score;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
