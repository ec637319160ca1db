/*
 * Wraps the call records reply: a status code, a message and a RecordBean. The RecordBean holds a
 * count and a list of drivers, each with call time, name, plate, truck details, score, photo and
 * phone.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 货源拨打记录（Common.CallRecords）：打过电话的司机
 */
public class PhoneRecordM {

    private String msgcode;
    private String msg;
    private RecordBean data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public RecordBean getData() {
        return data;
    }

    public static class RecordBean {

        /**
         * num is separate text, and nothing here derives it from user, so it need not equal
         * user.size().
         */
        private String num;
        /**
         * This is null until it is filled, so check it before looping.
         */
        private List<UserBean> user;

        public String getNum() {
            return num;
        }

        public List<UserBean> getUser() {
            return user;
        }

        public static class UserBean {

            /**
             * call_time and every measure below are strings, so sorting by time or comparing loads
             * needs parsing first.
             */
            private String call_time;
            private String real_name;
            private String plate_num;
            private String truck_type;
            private String truck_length;
            private String truck_load;
            private String score;
            private String logo;
            private String mobile;

            public String getCall_time() {
                return call_time;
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

            public String getScore() {
                return score;
            }

            public String getLogo() {
                return logo;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
