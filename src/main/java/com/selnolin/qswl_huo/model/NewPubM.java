/*
 * Wraps the reply for the newest published shipment: a status code, a message and one record with
 * route, cargo, truck needs, times and delivery state. Unlike the order types in this package,
 * NewBean is not Serializable, and every field is read-only through getters.
 */
package com.selnolin.qswl_huo.model;

/**
 * 最新一条发布（首页卡片）
 */
public class NewPubM {

    private String msgcode;
    private String msg;
    private NewBean data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public NewBean getData() {
        return data;
    }

    public static class NewBean {

        /**
         * id and delivery_status are primitive ints, so a value that is never filled reads as 0
         * rather than null. Code therefore cannot tell a missing value from a real zero.
         */
        private int id;
        private String departure_province;
        private String departure_city;
        private String destination_province;
        private String destination_city;
        private String goods_type;
        private String truck_length;
        private String goods_weight;
        private String truck_type;
        /**
         * Both times are kept as the text given, and nothing here parses them.
         */
        private String create_time;
        private String load_time;
        private int delivery_status;

        public int getId() {
            return id;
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

        public String getGoods_type() {
            return goods_type;
        }

        public String getTruck_length() {
            return truck_length;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public String getTruck_type() {
            return truck_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getLoad_time() {
            return load_time;
        }

        public int getDelivery_status() {
            return delivery_status;
        }
    }
}
