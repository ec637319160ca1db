/*
 * Describes the detail reply for one published shipment as a single DataBean with route, truck,
 * goods, driver, payment and timing fields. Each place appears twice, as a display name and as an
 * id, at province, city and district level for both departure and destination. bill_num,
 * delivery_status and delivery_type are ints, while every other field, including pay_status, is a
 * string. Only getters exist, so nothing here writes the fields.
 */
package com.selnolin.qswl_huo.model;

/**
 * 发布详情
 */
public class FaBuDeM {

    private String msgcode;
    private String msg;
    private DataBean data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Unlike MineFaBuM.DataBean, this type does not implement Serializable, so it cannot go
     * through Java serialization as it stands.
     */
    public static class DataBean {

        /**
         * Money value as text; parse it with a decimal type rather than float before doing sums,
         * so cents stay exact.
         */
        private String amount;
        private String amt_type;
        private String appraisal_detaful;
        /**
         * Primitive int, so an unset value reads as 0 rather than null, and a missing count cannot
         * be told apart from a real zero.
         */
        private int bill_num;
        private String create_time;
        /**
         * Also an int that defaults to 0 when unset, unlike pay_status, which is text and stays
         * null.
         */
        private int delivery_status;
        private String delivery_time;
        /**
         * Another int defaulting to 0; no constant in this class names its values.
         */
        private int delivery_type;
        private String departure_city;
        /**
         * Ids travel as strings beside their display names; keep each name and its id paired when
         * copying a place.
         */
        private String departure_city_id;
        private String departure_district;
        private String departure_district_id;
        private String departure_province;
        private String departure_province_id;
        private String destination_city;
        private String destination_city_id;
        private String destination_district;
        private String destination_district_id;
        private String destination_province;
        private String destination_province_id;
        private String driver;
        private String driver_id;
        private String finish_time;
        private String freight;
        /**
         * The id field is good_type_id while the name field is goods_type, the same pairing
         * MineFaBuM uses.
         */
        private String good_type_id;
        private String goods_type;
        private String goods_weight;
        private String if_freight;
        /**
         * Latitude and longitude as text; parse both before use and expect null when unset.
         */
        private String lat;
        private String lng;
        /**
         * Times such as create_time, load_time and finish_time are raw text in whatever format the
         * reply used; parse them before comparing.
         */
        private String load_time;
        private String logo;
        private String mobile;
        private String order_no;
        private String pay_status;
        private String repay_amt;
        /**
         * Text here, whereas FindCarM.FindCarBean keeps its score as an int.
         */
        private String score;
        private String special_req;
        private String truck_length;
        private String truck_length_id;
        private String truck_type;
        private String truck_type_id;

        public String getAmount() {
            return amount;
        }

        public String getAmt_type() {
            return amt_type;
        }

        public String getAppraisal_detaful() {
            return appraisal_detaful;
        }

        public int getBill_num() {
            return bill_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getDelivery_status() {
            return delivery_status;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public int getDelivery_type() {
            return delivery_type;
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

        public String getDeparture_province() {
            return departure_province;
        }

        public String getDeparture_province_id() {
            return departure_province_id;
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

        public String getDestination_province() {
            return destination_province;
        }

        public String getDestination_province_id() {
            return destination_province_id;
        }

        public String getDriver() {
            return driver;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public String getFreight() {
            return freight;
        }

        public String getGood_type_id() {
            return good_type_id;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public String getIf_freight() {
            return if_freight;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getLoad_time() {
            return load_time;
        }

        public String getLogo() {
            return logo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getRepay_amt() {
            return repay_amt;
        }

        public String getScore() {
            return score;
        }

        public String getSpecial_req() {
            return special_req;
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
    }
}
