/*
 * Models the response for a single shipment record: a text status code, a message and one
 * FaBuBean. FaBuBean holds the record id and owner id, the departure and destination province and
 * city as id and name pairs with address text and coordinates, truck length and type as id and
 * name pairs, goods details, load time, special requirement, delivery type and status, and
 * creation time. Every value is a String that its accessors pass through unchanged, so any
 * parsing, formatting or checking happens in the code that reads them.
 */
package com.selnolin.qswl_huo.model;

public class FaHuoM {

    /**
     * A text code; compare it with equals rather than ==.
     */
    private String msgcode;
    private String msg;
    /**
     * One object rather than a list, and null until setData runs.
     */
    private FaBuBean data;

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

    public FaBuBean getData() {
        return data;
    }

    public void setData(FaBuBean data) {
        this.data = data;
    }

    /**
     * Compared with FaListBeans.DataBean, this bean adds the record id, user_id, delivery_status,
     * create_time and the truck display names. It has no district fields, end_load_time,
     * goods_type_name or refresh settings, so copying between the two loses those fields.
     */
    public static class FaBuBean {

        /**
         * Ids are text, so equality is textual: "12" and "012" are unequal under equals even
         * though they are the same number.
         */
        private String id;
        private String user_id;
        private String departure_province_id;
        private String departure_city_id;
        /**
         * The name is stored apart from departure_province_id, and nothing here keeps the two in
         * step, so setting one leaves the other unchanged.
         */
        private String departure_province;
        private String departure_city;
        private String destination_province_id;
        private String destination_city_id;
        private String destination_province;
        private String destination_city;
        /**
         * Truck length and truck type each have an id and a display name; FaListBeans.DataBean
         * carries only the ids.
         */
        private String truck_length_id;
        private String truck_length;
        private String truck_type_id;
        private String truck_type;
        /**
         * Weight and volume are text with no unit or range enforced here. Double.parseDouble
         * throws NumberFormatException on empty text and NullPointerException on null.
         */
        private String goods_weight;
        private String goods_volume;
        private String goods_name;
        private String goods_type;
        /**
         * Stored as given with no format imposed, so comparing two load times as strings orders
         * them by time only when both use the same zero-padded layout with the largest unit first.
         */
        private String load_time;
        private String special_req;
        private String delivery_type;
        private String delivery_status;
        private String create_time;
        /**
         * Longitude and latitude sit in separate fields; a usable point needs both set and parsed,
         * and an unset one reads as null.
         */
        private String departure_lng;
        private String departure_lat;
        private String destination_lng;
        private String destination_lat;
        /**
         * A free-text address kept apart from the province and city ids, so it can disagree with
         * them.
         */
        private String departure_addr;
        private String destination_addr;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public String getDestination_city() {
            return destination_city;
        }

        public void setDestination_city(String destination_city) {
            this.destination_city = destination_city;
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

        public String getTruck_length() {
            return truck_length;
        }

        public void setTruck_length(String truck_length) {
            this.truck_length = truck_length;
        }

        public String getTruck_type_id() {
            return truck_type_id;
        }

        public void setTruck_type_id(String truck_type_id) {
            this.truck_type_id = truck_type_id;
        }

        public String getTruck_type() {
            return truck_type;
        }

        public void setTruck_type(String truck_type) {
            this.truck_type = truck_type;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        /**
         * Stores the text as given, including empty or negative values.
         */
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

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getSpecial_req() {
            return special_req;
        }

        /**
         * Free text that may be null; check for null before appending it to display text, because
         * string concatenation would print "null".
         */
        public void setSpecial_req(String special_req) {
            this.special_req = special_req;
        }

        public String getDelivery_type() {
            return delivery_type;
        }

        public void setDelivery_type(String delivery_type) {
            this.delivery_type = delivery_type;
        }

        /**
         * Returned as stored. Its possible values are not defined in this class, so compare it
         * with equals against the codes the caller expects.
         */
        public String getDelivery_status() {
            return delivery_status;
        }

        public void setDelivery_status(String delivery_status) {
            this.delivery_status = delivery_status;
        }

        /**
         * A text timestamp with no parsing here; it is null when the response lacks it.
         */
        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
