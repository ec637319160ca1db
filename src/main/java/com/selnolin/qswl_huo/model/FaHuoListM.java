/*
 * Declares a list field falist of FaHuoListBean entries. Each entry holds a shipment as Strings:
 * departure and destination ids, address and coordinates, truck length and type ids, goods
 * details, a load time window, a special requirement, a delivery type and refresh settings.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

public class FaHuoListM {

    private List<FaHuoListBean> falist;

    /**
     * Declares the same fields in the same order as FaListBeans.DataBean, so a field added to one
     * is missing from the other unless it is added in both places.
     */
    public static class FaHuoListBean {

        private String departure_province_id;
        private String departure_city_id;
        private String departure_district_id;
        private String departure_addr;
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
        private String goods_weight;
        private String goods_volume;
        private String goods_name;
        private String load_time;
        private String end_load_time;
        private String goods_type;
        private String goods_type_name;
        private String special_req;
        private String delivery_type;
        private String refresh_times;
        private String refresh_interval;
    }
}
