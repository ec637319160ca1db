/*
 * Models a response envelope made of a text status code, a message and a list of LuBean route
 * entries. Each LuBean names a departure and a destination at province, city and district level,
 * and stores an id and a display name for every level, plus its own id and an is_default marker.
 * The envelope and its entries only hold values: no accessor checks or changes what it stores.
 */
package com.selnolin.qswl_huo.model;

import java.io.Serializable;
import java.util.List;

public class ChangYongLuM {

    /**
     * Kept as text, so compare it with equals, because two equal codes built separately may fail
     * an == test.
     */
    private String msgcode;
    private String msg;
    /**
     * Null until setData runs, so a caller iterating the entries must check for null first.
     */
    private List<LuBean> data;

    public String getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(String msgcode) {
        this.msgcode = msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<LuBean> getData() {
        return data;
    }

    public void setData(List<LuBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable while ChangYongLuM does not, so one LuBean can go through Java
     * serialization on its own, but serializing the envelope that holds it throws
     * NotSerializableException. No serialVersionUID is declared, so the runtime derives one from
     * the class shape, and adding or removing a field makes earlier serialized forms unreadable.
     */
    public static class LuBean implements Serializable{

        /**
         * The only numeric field; left unset it reads as 0, which looks the same as a real id of
         * 0.
         */
        private int id;
        /**
         * Each place is stored as an id and as a separate name, and nothing links the two, so
         * changing an id leaves the old name in place.
         */
        private String departure_province_id;
        private String departure_city_id;
        private String departure_district_id;
        private String departure_province;
        private String departure_city;
        private String destination_province_id;
        private String destination_city_id;
        private String destination_district_id;
        private String destination_province;
        private String destination_city;
        /**
         * A String rather than a boolean, so tests must compare text, and getIs_default returns
         * null when the value is unset.
         */
        private String is_default;
        private String departure_district;
        private String destination_district;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDeparture_province_id() {
            return departure_province_id;
        }

        public void setDeparture_province_id(String departure_province_id) {
            this.departure_province_id = departure_province_id;
        }

        public String getDeparture_province() {
            return departure_province;
        }

        public void setDeparture_province(String departure_province) {
            this.departure_province = departure_province;
        }

        public String getDeparture_city_id() {
            return departure_city_id;
        }

        public void setDeparture_city_id(String departure_city_id) {
            this.departure_city_id = departure_city_id;
        }

        public String getDeparture_city() {
            return departure_city;
        }

        public void setDeparture_city(String departure_city) {
            this.departure_city = departure_city;
        }

        public String getDeparture_district_id() {
            return departure_district_id;
        }

        public void setDeparture_district_id(String departure_district_id) {
            this.departure_district_id = departure_district_id;
        }

        public String getDeparture_district() {
            return departure_district;
        }

        public void setDeparture_district(String departure_district) {
            this.departure_district = departure_district;
        }

        public String getDestination_province_id() {
            return destination_province_id;
        }

        public void setDestination_province_id(String destination_province_id) {
            this.destination_province_id = destination_province_id;
        }

        public String getDestination_province() {
            return destination_province;
        }

        public void setDestination_province(String destination_province) {
            this.destination_province = destination_province;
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

        public String getDestination_district() {
            return destination_district;
        }

        public void setDestination_district(String destination_district) {
            this.destination_district = destination_district;
        }

        public String getDestination_city() {
            return destination_city;
        }

        public void setDestination_city(String destination_city) {
            this.destination_city = destination_city;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
