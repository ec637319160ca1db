/*
 * Wraps one product's detail without code or message fields. The bean carries the price and points
 * needed as text, a virtual flag and a list of images.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 商品详情（JfShop.prodDetail）；detail 为 HTML
 */
public class GoodDetailM {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String prod_name;
        private String score_need;
        private String price;
        /**
         * Markup text, so render it with a web view or an HTML parser rather than a plain text
         * view.
         */
        private String detail;
        private String is_virtual;
        /**
         * May be null or empty, so check it before taking the first image.
         */
        private List<String> imgs;

        public String getId() {
            return id;
        }

        public String getProd_name() {
            return prod_name;
        }

        public String getScore_need() {
            return score_need;
        }

        public String getPrice() {
            return price;
        }

        public String getDetail() {
            return detail;
        }

        public String getIs_virtual() {
            return is_virtual;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
