/*
 * Models a call-record reply in three nested layers. The reply carries a DriverRecord, which holds
 * a total and a list of DriverPhoneReBean entries. Each entry describes one driver with route,
 * truck, score and contact fields. Every field is a string with only a getter, so nothing in these
 * classes assigns values or converts them to numbers.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 司机拨打记录（HzUser.driverCallRec）：货主打过的司机
 */
public class DriverPhoneRecordM {

    private String msgcode;
    private String msg;
    private DriverRecord data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public DriverRecord getData() {
        return data;
    }

    public static class DriverRecord {

        /**
         * A string, not a number, so it must be parsed before any arithmetic; nothing here ties it
         * to the size of call_rec.
         */
        private String total;
        /**
         * Stays null until something fills it, so check it before iterating.
         */
        private List<DriverPhoneReBean> call_rec;

        public String getTotal() {
            return total;
        }

        public List<DriverPhoneReBean> getCall_rec() {
            return call_rec;
        }

        public static class DriverPhoneReBean {

            /**
             * Timestamp kept as raw text; this class does not fix its format.
             */
            private String create_time;
            private String driver_name;
            private String departure_province;
            private String departure_city;
            private String destination_province;
            private String destination_city;
            private String plate_num;
            private String truck_type;
            private String truck_length;
            private String truck_load;
            /**
             * Score as text, unlike the int score in FindCarM's entries; parse it before comparing
             * or averaging.
             */
            private String driver_score;
            private String driver_logo;
            private String driver_mobile;

            public String getCreate_time() {
                return create_time;
            }

            public String getDriver_name() {
                return driver_name;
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

            public String getPlate_num() {
                return plate_num;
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

            public String getDriver_score() {
                return driver_score;
            }

            public String getDriver_logo() {
                return driver_logo;
            }

            public String getDriver_mobile() {
                return driver_mobile;
            }
        }
    }
}
