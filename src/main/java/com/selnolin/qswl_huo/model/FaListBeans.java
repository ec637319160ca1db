/*
 * Wraps a list of DataBean shipment entries under the field delivery_info, which getData and
 * setData expose. Each DataBean holds, as Strings, the departure and destination province, city
 * and district ids with address and coordinates, truck length and type ids, goods weight, volume,
 * name and type, a load window from load_time to end_load_time, a special requirement, a delivery
 * type and refresh settings. The accessors store and return values unchanged, and nothing here
 * checks ranges or consistency.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

public class FaListBeans {

    /**
     * Public as well as reachable through getData and setData, so code can read or replace the
     * list directly without going through the accessors.
     */
    public List<DataBean> delivery_info;

    /**
     * Named getData although the field is delivery_info, so a tool that derives property names
     * from getters sees "data", while one that reads fields sees "delivery_info".
     */
    public List<DataBean> getData() {
        return delivery_info;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes the caller makes to that
     * list show through getData; passing null clears it.
     */
    public void setData(List<DataBean> delivery_info) {
        this.delivery_info = delivery_info;
    }

    /**
     * Carries ids without display names for places and the truck, and adds district ids,
     * end_load_time, goods_type_name and refresh settings that FaHuoM.FaBuBean lacks.
     */
    public static class DataBean {

        /**
         * Ids are text: "5" and "05" differ under equals, so ids must be compared in the exact
         * form their source used.
         */
        private String departure_province_id;
        private String departure_city_id;
        private String departure_district_id;
        private String departure_addr;
        /**
         * Coordinates are text. Double.parseDouble throws NumberFormatException on empty text and
         * NullPointerException on null, so check both lng and lat before building a point.
         */
        private String departure_lng;
        private String departure_lat;
        private String destination_province_id;
        private String destination_city_id;
        private String destination_district_id;
        private String destination_addr;
        private String destination_lng;
        private String destination_lat;
        private String truck_length_id;
        private String truck_type_id;
        /**
         * Weight and volume have no unit or range check here; the setter keeps any value it
         * receives.
         */
        private String goods_weight;
        private String goods_volume;
        private String goods_name;
        /**
         * load_time and end_load_time bound a window, but nothing here checks that the end is not
         * before the start.
         */
        private String load_time;
        private String end_load_time;
        /**
         * goods_type and goods_type_name are set independently, so a code and its name can
         * disagree.
         */
        private String goods_type;
        private String goods_type_name;
        private String special_req;
        private String delivery_type;
        /**
         * Refresh count and interval are text. A reader multiplying them, for example "3" times
         * "30" giving 90, must parse both first, and an unset one is null.
         */
        private String refresh_times;
        private String refresh_interval;

        public String getDeparture_province_id() {
            return departure_province_id;
        }

        public void setDeparture_province_id(String departure_province_id) {
            this.departure_province_id = departure_province_id;
        }

        public String getDeparture_city_id() {
            return departure_city_id;
        }

        public void setDeparture_city_id(String departure_city_id) {
            this.departure_city_id = departure_city_id;
        }

        public String getDeparture_district_id() {
            return departure_district_id;
        }

        public void setDeparture_district_id(String departure_district_id) {
            this.departure_district_id = departure_district_id;
        }

        public String getDeparture_addr() {
            return departure_addr;
        }

        public void setDeparture_addr(String departure_addr) {
            this.departure_addr = departure_addr;
        }

        public String getDeparture_lng() {
            return departure_lng;
        }

        public void setDeparture_lng(String departure_lng) {
            this.departure_lng = departure_lng;
        }

        public String getDeparture_lat() {
            return departure_lat;
        }

        public void setDeparture_lat(String departure_lat) {
            this.departure_lat = departure_lat;
        }

        public String getDestination_province_id() {
            return destination_province_id;
        }

        public void setDestination_province_id(String destination_province_id) {
            this.destination_province_id = destination_province_id;
        }

        public String getDestination_city_id() {
            return destination_city_id;
        }

        public void setDestination_city_id(String destination_city_id) {
            this.destination_city_id = destination_city_id;
        }

        public String getDestination_district_id() {
            return destination_district_id;
        }

        public void setDestination_district_id(String destination_district_id) {
            this.destination_district_id = destination_district_id;
        }

        public String getDestination_addr() {
            return destination_addr;
        }

        public void setDestination_addr(String destination_addr) {
            this.destination_addr = destination_addr;
        }

        public String getDestination_lng() {
            return destination_lng;
        }

        public void setDestination_lng(String destination_lng) {
            this.destination_lng = destination_lng;
        }

        public String getDestination_lat() {
            return destination_lat;
        }

        public void setDestination_lat(String destination_lat) {
            this.destination_lat = destination_lat;
        }

        public String getTruck_length_id() {
            return truck_length_id;
        }

        public void setTruck_length_id(String truck_length_id) {
            this.truck_length_id = truck_length_id;
        }

        public String getTruck_type_id() {
            return truck_type_id;
        }

        public void setTruck_type_id(String truck_type_id) {
            this.truck_type_id = truck_type_id;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public void setGoods_weight(String goods_weight) {
            this.goods_weight = goods_weight;
        }

        public String getGoods_volume() {
            return goods_volume;
        }

        public void setGoods_volume(String goods_volume) {
            this.goods_volume = goods_volume;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getLoad_time() {
            return load_time;
        }

        public void setLoad_time(String load_time) {
            this.load_time = load_time;
        }

        /**
         * Returns null when unset, so a reader that treats the window as closed must handle a
         * missing end.
         */
        public String getEnd_load_time() {
            return end_load_time;
        }

        public void setEnd_load_time(String end_load_time) {
            this.end_load_time = end_load_time;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getGoods_type_name() {
            return goods_type_name;
        }

        public void setGoods_type_name(String goods_type_name) {
            this.goods_type_name = goods_type_name;
        }

        public String getSpecial_req() {
            return special_req;
        }

        public void setSpecial_req(String special_req) {
            this.special_req = special_req;
        }

        public String getDelivery_type() {
            return delivery_type;
        }

        public void setDelivery_type(String delivery_type) {
            this.delivery_type = delivery_type;
        }

        public String getRefresh_times() {
            return refresh_times;
        }

        public void setRefresh_times(String refresh_times) {
            this.refresh_times = refresh_times;
        }

        public String getRefresh_interval() {
            return refresh_interval;
        }

        public void setRefresh_interval(String refresh_interval) {
            this.refresh_interval = refresh_interval;
        }
    }
}
