/*
 * Holds a list of exchange records and, unlike most replies in this package, has no code or
 * message fields. Each entry implements Serializable so it can go through Java serialization
 * whole. ExchangeReDeM reuses the same entry type for a single record.
 */
package com.selnolin.qswl_huo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 兑换记录（JfShop.exchangeRec）；ex_status：1 待发货，2 待收货，3 已完成
 */
public class DuiHuanRecordM {

    private List<DuiHuanRecordBean> data;

    public List<DuiHuanRecordBean> getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
     * removing a field makes earlier serialized copies unreadable.
     */
    public static class DuiHuanRecordBean implements Serializable {
        private String order_no;
        private String prod_name;
        private String score_need;
        private String first_img;
        private String create_time;
        /**
         * Status is text, so compare it with string values such as "1".equals(ex_status) rather
         * than with ints; an unset status is null, not 0.
         */
        private String ex_status;
        /**
         * A text flag; compare it as a string and expect null when unset.
         */
        private String is_virtual;
        private String receiver_name;
        private String receiver_tel;
        private String province_name;
        private String city_name;
        private String district_name;
        private String address;
        private String deliver_time;
        private String take_time;

        public String getOrder_no() {
            return order_no;
        }

        public String getProd_name() {
            return prod_name;
        }

        public String getScore_need() {
            return score_need;
        }

        public String getFirst_img() {
            return first_img;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getEx_status() {
            return ex_status;
        }

        public String getIs_virtual() {
            return is_virtual;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getReceiver_tel() {
            return receiver_tel;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getAddress() {
            return address;
        }

        public String getDeliver_time() {
            return deliver_time;
        }

        public String getTake_time() {
            return take_time;
        }
    }
}
