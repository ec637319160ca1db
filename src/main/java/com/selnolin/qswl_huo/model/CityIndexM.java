/*
 * Same shape as CityDataM and reuses its nested CityData type, so entries from either reply have
 * the same type.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 省列表（选择省页面）
 */
public class CityIndexM {

    private String msgcode;
    private String msg;
    private List<CityDataM.CityData> data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<CityDataM.CityData> getData() {
        return data;
    }
}
