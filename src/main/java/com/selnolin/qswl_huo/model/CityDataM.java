/*
 * Wraps a reply whose data is a list of id and name pairs. The outer fields have only getters,
 * while the nested CityData also has setters, so callers can build or edit entries themselves.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 省、市、区列表
 */
public class CityDataM {

    private String msgcode;
    private String msg;
    /**
     * Nothing in this class initializes the list, so it stays null until something fills it; check
     * it before iterating.
     */
    private List<CityData> data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<CityData> getData() {
        return data;
    }

    public static class CityData {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
