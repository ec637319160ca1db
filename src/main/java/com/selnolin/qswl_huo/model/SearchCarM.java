/*
 * Wraps the map truck search reply: a status code, a message and rows for nearby trucks. Each row
 * has plate, position, driver, truck details, distance, score, photo, phone and route. SearchBean
 * implements Serializable and has only getters, so a row can go through Java serialization but
 * cannot be edited.
 */
package com.selnolin.qswl_huo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 地图找车（HzUser.findTruckInMap）：附近的车，cz_id 和 score 是文字
 */
public class SearchCarM {

    private String msgcode;
    private String msg;
    private List<SearchBean> data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<SearchBean> getData() {
        return data;
    }

    public static class SearchBean implements Serializable {

        private String cz_id;
        private String plate_num;
        /**
         * lat and lng are strings, so plotting needs both parsed; Double.parseDouble throws on
         * null or empty text.
         */
        private String lat;
        private String lng;
        private String real_name;
        private String truck_type;
        private String truck_length;
        private String truck_load;
        private String bill_num;
        /**
         * Distance is text as received. Sorting rows by it with a string compare puts "10" before
         * "9", so parse it first.
         */
        private String distance;
        private String score;
        private String logo;
        private String mobile;
        /**
         * The route gives only provinces and cities, with no districts and no ids, unlike
         * OrderDataM.OrderBean.
         */
        private String departure_province;
        private String departure_city;
        private String destination_province;
        private String destination_city;

        public String getCz_id() {
            return cz_id;
        }

        public String getPlate_num() {
            return plate_num;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getTruck_type() {
            return truck_type;
        }

        public String getTruck_length() {
            return truck_length;
        }

        public String getTruck_load() {
            return truck_load;
        }

        public String getBill_num() {
            return bill_num;
        }

        public String getDistance() {
            return distance;
        }

        public String getScore() {
            return score;
        }

        public String getLogo() {
            return logo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDeparture_province() {
            return departure_province;
        }

        public String getDeparture_city() {
            return departure_city;
        }

        public String getDestination_province() {
            return destination_province;
        }

        public String getDestination_city() {
            return destination_city;
        }
    }
}
