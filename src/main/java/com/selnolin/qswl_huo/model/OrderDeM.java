/*
 * Models one waybill detail reply: a message and one OrderBean. The OrderBean holds the route with
 * street addresses, truck and cargo needs, times, freight, the rating flag and a nested driver.
 * Nothing in it has a setter. Both nested classes implement Serializable, so the detail, driver
 * included, can go through Java serialization.
 */
package com.selnolin.qswl_huo.model;

import java.io.Serializable;

/**
 * 运单详情（HzOrder.orderDetail）；status 1 待接单 2 待运输 3 运输中 4 已完成 5 已取消，appraisal_detaful 1 已评价
 */
public class OrderDeM {

    private String msgcode;
    private String msg;
    private OrderBean data;

    public String getMsg() {
        return msg;
    }

    public OrderBean getData() {
        return data;
    }

    public static class OrderBean implements Serializable {
        private String order_no;
        /**
         * This is called status here but delivery_status in OrderDataM.OrderBean, so code moving
         * values between the two must map the name. As an int, it reads 0 when never filled.
         */
        private int status;
        private String departure_province;
        private String departure_city;
        private String departure_district;
        private String departure_addr;
        private String destination_province;
        private String destination_city;
        private String destination_district;
        private String destination_addr;
        private String truck_length;
        private String truck_type;
        private String goods_weight;
        private String goods_type;
        private String goods_name;
        private String load_time;
        /**
         * The load, delivery and finish times are kept as the given text; compare or format them
         * only after parsing.
         */
        private String delivery_time;
        private String finish_time;
        /**
         * Freight is text too, and turning it into a number is left to the caller.
         */
        private String freight;
        /**
         * This is a String flag, so compare it by value, not with ==.
         */
        private String appraisal_detaful;
        /**
         * Nothing here keeps driver_id and driver consistent, so driver can be null while
         * driver_id is set.
         */
        private String driver_id;
        private DriverBean driver;

        public String getOrder_no() {
            return order_no;
        }

        public int getStatus() {
            return status;
        }

        public String getDeparture_province() {
            return departure_province;
        }

        public String getDeparture_city() {
            return departure_city;
        }

        public String getDeparture_district() {
            return departure_district;
        }

        public String getDeparture_addr() {
            return departure_addr;
        }

        public String getDestination_province() {
            return destination_province;
        }

        public String getDestination_city() {
            return destination_city;
        }

        public String getDestination_district() {
            return destination_district;
        }

        public String getDestination_addr() {
            return destination_addr;
        }

        public String getTruck_length() {
            return truck_length;
        }

        public String getTruck_type() {
            return truck_type;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getLoad_time() {
            return load_time;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public String getFreight() {
            return freight;
        }

        public String getAppraisal_detaful() {
            return appraisal_detaful;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public DriverBean getDriver() {
            return driver;
        }

        /**
         * Field names here carry a driver_ prefix, unlike OrderDataM.OrderBean.DriverBean, and
         * this class adds plate_num. The two classes are unrelated types.
         */
        public static class DriverBean implements Serializable {
            private String driver_name;
            private String driver_mobile;
            private String driver_logo;
            private String driver_bill_num;
            /**
             * The score stays text and must be parsed before use as a number.
             */
            private String score;
            private String plate_num;
            /**
             * Coordinates are strings, and Double.parseDouble throws on null or empty text, so
             * check both before placing the driver on a map.
             */
            private String lat;
            private String lng;

            public String getDriver_name() {
                return driver_name;
            }

            public String getDriver_mobile() {
                return driver_mobile;
            }

            public String getDriver_logo() {
                return driver_logo;
            }

            public String getDriver_bill_num() {
                return driver_bill_num;
            }

            public String getScore() {
                return score;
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
        }
    }
}
