/*
 * Holds one page of products as a single list under data, with no status code or message beside
 * it, unlike most replies in this package.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 所有商品（JfShop.prodList）：一页商品
 */
public class MoneIntegralProM {

    private List<MoreIntegral> data;

    public List<MoreIntegral> getData() {
        return data;
    }

    public static class MoreIntegral {
        private String id;
        private String prod_name;
        /**
         * The stock count and the points price are both text, so any arithmetic on them has to
         * parse them first.
         */
        private String num;
        private String score_need;
        private String first_img;

        public String getId() {
            return id;
        }

        public String getProd_name() {
            return prod_name;
        }

        public String getNum() {
            return num;
        }

        public String getScore_need() {
            return score_need;
        }

        public String getFirst_img() {
            return first_img;
        }
    }
}
