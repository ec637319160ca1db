/*
 * Lists the user's published shipments. Each DataBean carries an int id and delivery status, plus
 * route, truck, goods, time and position fields as text. Every place appears as a name and an id
 * at province, city and district level for both departure and destination, the same pairs
 * FaBuDeM.DataBean uses. Entries implement Serializable so one can be passed on whole.
 */
package com.selnolin.qswl_huo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的发布列表
 */
public class MineFaBuM {

    private String msgcode;
    private String msg;
    private List<DataBean> data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared, so any field change breaks earlier serialized copies. This
     * type also lacks FaBuDeM's driver, payment and freight fields.
     */
    public static class DataBean implements Serializable {

        /**
         * An int id that reads 0 when unset; FaBuDeM.DataBean has no id field, only order_no.
         */
        private int id;
        /**
         * An int defaulting to 0 when unset; the class gives no names to its values.
         */
        private int delivery_status;
        private String departure_province;
        /**
         * Each place id follows its name; keep a name and its id paired when copying them.
         */
        private String departure_province_id;
        private String departure_city;
        private String departure_city_id;
        private String departure_district;
        private String departure_district_id;
        private String destination_province;
        private String destination_province_id;
        private String destination_city;
        private String destination_city_id;
        private String destination_district;
        private String destination_district_id;
        private String truck_length;
        private String truck_length_id;
        private String truck_type;
        private String truck_type_id;
        private String goods_type;
        /**
         * The id is good_type_id while the name is goods_type, matching FaBuDeM.
         */
        private String good_type_id;
        private String goods_weight;
        /**
         * Times are raw text, so parse them before comparing; text order matches time order only
         * for fixed-width formats.
         */
        private String create_time;
        private String load_time;
        /**
         * Coordinates as text; parse both before use and expect null when unset.
         */
        private String lat;
        private String lng;

        public int getId() {
            return id;
        }

        public int getDelivery_status() {
            return delivery_status;
        }

        public String getDeparture_province() {
            return departure_province;
        }

        public String getDeparture_province_id() {
            return departure_province_id;
        }

        public String getDeparture_city() {
            return departure_city;
        }

        public String getDeparture_city_id() {
            return departure_city_id;
        }

        public String getDeparture_district() {
            return departure_district;
        }

        public String getDeparture_district_id() {
            return departure_district_id;
        }

        public String getDestination_province() {
            return destination_province;
        }

        public String getDestination_province_id() {
            return destination_province_id;
        }

        public String getDestination_city() {
            return destination_city;
        }

        public String getDestination_city_id() {
            return destination_city_id;
        }

        public String getDestination_district() {
            return destination_district;
        }

        public String getDestination_district_id() {
            return destination_district_id;
        }

        public String getTruck_length() {
            return truck_length;
        }

        public String getTruck_length_id() {
            return truck_length_id;
        }

        public String getTruck_type() {
            return truck_type;
        }

        public String getTruck_type_id() {
            return truck_type_id;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getGood_type_id() {
            return good_type_id;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getLoad_time() {
            return load_time;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
