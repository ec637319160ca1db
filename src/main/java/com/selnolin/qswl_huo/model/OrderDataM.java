/*
 * Models a list of waybills: a status code, a message and OrderBean rows. Each row pairs every
 * route place, cargo type, truck type and truck length with an id beside its display name. The
 * driver appears both as driver_id and as a nested DriverBean. The route, truck, cargo and driver
 * fields have setters, while order_no, delivery_status, delivery_time and appraisal_detaful are
 * getter-only. OrderBean and DriverBean both implement Serializable, so a whole row, driver
 * included, can go through Java serialization.
 */
package com.selnolin.qswl_huo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 运单列表的一单（也用来把一单的路线、车、货和司机交给别的界面）
 */
public class OrderDataM {

    private String msgcode;
    private String msg;
    /**
     * The field is null until it is filled, so iterating it without a null check throws
     * NullPointerException.
     */
    private List<OrderBean> data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<OrderBean> getData() {
        return data;
    }

    /**
     * Serializable works for the whole row only because DriverBean implements it too. A
     * non-serializable type in the driver field would make serializing a row that has a driver
     * throw NotSerializableException.
     */
    public static class OrderBean implements Serializable {

        /**
         * Route values come in name and id pairs for province, city and district at each end. A
         * setter for one half does not touch the other, so a caller must set both to keep them
         * matching.
         */
        private String departure_province;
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
        private String goods_type;
        /**
         * Its accessors are getGood_type_id and setGood_type_id, which follow this spelling rather
         * than the goods_ prefix of its name partner.
         */
        private String good_type_id;
        /**
         * Weight is text, like every other measure here. Parse it before any arithmetic;
         * Double.parseDouble throws on null or empty text.
         */
        private String goods_weight;
        private String truck_type;
        private String truck_type_id;
        private String truck_length;
        private String truck_length_id;
        /**
         * driver_id and driver are stored separately, and setting one neither fills nor clears the
         * other. A row can therefore carry an id alongside a null driver object.
         */
        private String driver_id;
        private DriverBean driver;
        // 运单列表所读：运单号、状态（1 待接单 2 待运输 3 运输中 4 已完成 5 已取消）、配货时间、评价与否（1 已评价）
        private String order_no;
        /**
         * As a primitive int, this reads 0 when never filled, which is none of the status values
         * listed above.
         */
        private int delivery_status;
        private String delivery_time;
        /**
         * This is a String, so test the rated flag by value, as in "1".equals(value); == on
         * strings compares references.
         */
        private String appraisal_detaful;

        /**
         * These four fields have getters but no setters, so code can read them but cannot change
         * them after the row is filled.
         */
        public String getOrder_no() {
            return order_no;
        }

        public int getDelivery_status() {
            return delivery_status;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public String getAppraisal_detaful() {
            return appraisal_detaful;
        }

        public String getDeparture_province() {
            return departure_province;
        }

        /**
         * Each setter below replaces one value with no checks, and passing null simply stores
         * null.
         */
        public void setDeparture_province(String departure_province) {
            this.departure_province = departure_province;
        }

        public String getDeparture_province_id() {
            return departure_province_id;
        }

        public void setDeparture_province_id(String departure_province_id) {
            this.departure_province_id = departure_province_id;
        }

        public String getDeparture_city() {
            return departure_city;
        }

        public void setDeparture_city(String departure_city) {
            this.departure_city = departure_city;
        }

        public String getDeparture_city_id() {
            return departure_city_id;
        }

        public void setDeparture_city_id(String departure_city_id) {
            this.departure_city_id = departure_city_id;
        }

        public String getDeparture_district() {
            return departure_district;
        }

        public void setDeparture_district(String departure_district) {
            this.departure_district = departure_district;
        }

        public String getDeparture_district_id() {
            return departure_district_id;
        }

        public void setDeparture_district_id(String departure_district_id) {
            this.departure_district_id = departure_district_id;
        }

        public String getDestination_province() {
            return destination_province;
        }

        public void setDestination_province(String destination_province) {
            this.destination_province = destination_province;
        }

        public String getDestination_province_id() {
            return destination_province_id;
        }

        public void setDestination_province_id(String destination_province_id) {
            this.destination_province_id = destination_province_id;
        }

        public String getDestination_city() {
            return destination_city;
        }

        public void setDestination_city(String destination_city) {
            this.destination_city = destination_city;
        }

        public String getDestination_city_id() {
            return destination_city_id;
        }

        public void setDestination_city_id(String destination_city_id) {
            this.destination_city_id = destination_city_id;
        }

        public String getDestination_district() {
            return destination_district;
        }

        public void setDestination_district(String destination_district) {
            this.destination_district = destination_district;
        }

        public String getDestination_district_id() {
            return destination_district_id;
        }

        public void setDestination_district_id(String destination_district_id) {
            this.destination_district_id = destination_district_id;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getGood_type_id() {
            return good_type_id;
        }

        public void setGood_type_id(String good_type_id) {
            this.good_type_id = good_type_id;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public void setGoods_weight(String goods_weight) {
            this.goods_weight = goods_weight;
        }

        public String getTruck_type() {
            return truck_type;
        }

        public void setTruck_type(String truck_type) {
            this.truck_type = truck_type;
        }

        public String getTruck_type_id() {
            return truck_type_id;
        }

        public void setTruck_type_id(String truck_type_id) {
            this.truck_type_id = truck_type_id;
        }

        public String getTruck_length() {
            return truck_length;
        }

        public void setTruck_length(String truck_length) {
            this.truck_length = truck_length;
        }

        public String getTruck_length_id() {
            return truck_length_id;
        }

        public void setTruck_length_id(String truck_length_id) {
            this.truck_length_id = truck_length_id;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public DriverBean getDriver() {
            return driver;
        }

        /**
         * Stores the reference it is given, so later changes to that DriverBean show through this
         * row.
         */
        public void setDriver(DriverBean driver) {
            this.driver = driver;
        }

        /**
         * This is a different class from OrderDeM.OrderBean.DriverBean and uses different field
         * names (driver, mobile, logo here). The two are not interchangeable, so a value must be
         * copied between them field by field.
         */
        public static class DriverBean implements Serializable {

            /**
             * The name field shares the name driver with the row field that holds this object.
             * getDriver on the row returns the DriverBean, while getDriver here returns a String.
             */
            private String driver;
            private String mobile;
            private String logo;
            /**
             * score and bill_num are text, so formatting or averaging them needs parsing first.
             */
            private String score;
            private String bill_num;
            private String truck_type;
            private String truck_length;
            /**
             * Coordinates are strings, so a map caller must parse both. Double.parseDouble throws
             * NullPointerException on null and NumberFormatException on empty text, so check
             * before use.
             */
            private String lat;
            private String lng;

            public String getDriver() {
                return driver;
            }

            public void setDriver(String driver) {
                this.driver = driver;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getBill_num() {
                return bill_num;
            }

            public void setBill_num(String bill_num) {
                this.bill_num = bill_num;
            }

            public String getTruck_type() {
                return truck_type;
            }

            public void setTruck_type(String truck_type) {
                this.truck_type = truck_type;
            }

            public String getTruck_length() {
                return truck_length;
            }

            public void setTruck_length(String truck_length) {
                this.truck_length = truck_length;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }
        }
    }
}
