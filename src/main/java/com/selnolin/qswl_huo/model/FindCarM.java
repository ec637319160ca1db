/*
 * Holds a page of available trucks: the reply wraps a list of FindCarBean entries. Each entry has
 * two ids, a name, truck specs, a distance, a route, contact details and a position. Entries
 * implement Serializable so a single one can be passed on whole, and every field has only a
 * getter.
 */
package com.selnolin.qswl_huo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 找车（HzUser.findTruck）：一页车源
 */
public class FindCarM {

    private String msgcode;
    private String msg;
    private List<FindCarBean> data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<FindCarBean> getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and any field
     * change makes previously serialized copies fail to load.
     */
    public static class FindCarBean implements Serializable {

        /**
         * cz_id is an int but s_id is text; an unset cz_id reads as 0.
         */
        private int cz_id;
        private String s_id;
        private String real_name;
        private String plate_num;
        private String truck_type;
        private String truck_length;
        private String truck_load;
        /**
         * Text here but an int in FaBuDeM.DataBean, so do not share parsing code that assumes one
         * type.
         */
        private String bill_num;
        /**
         * Distance as text with no unit fixed by this class. Parse it before sorting, since string
         * order puts "10" before "9".
         */
        private String distance;
        private String departure_province;
        private String departure_city;
        private String departure_district;
        private String destination_province;
        private String destination_city;
        private String destination_district;
        private String logo;
        private String mobile;
        private String lat;
        private String lng;
        /**
         * Int score that defaults to 0 when unset, so an absent score and a real 0 look alike.
         */
        private int score;

        public int getCz_id() {
            return cz_id;
        }

        public String getS_id() {
            return s_id;
        }

        public String getReal_name() {
            return real_name;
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

        public String getBill_num() {
            return bill_num;
        }

        public String getDistance() {
            return distance;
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

        public String getDestination_province() {
            return destination_province;
        }

        public String getDestination_city() {
            return destination_city;
        }

        public String getDestination_district() {
            return destination_district;
        }

        public String getLogo() {
            return logo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getScore() {
            return score;
        }
    }
}
