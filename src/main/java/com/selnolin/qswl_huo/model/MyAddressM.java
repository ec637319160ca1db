/*
 * Carries a reply status code, a message and a list of saved shipping addresses. Each address
 * keeps both the region codes and the display names for province, city and district. Because
 * AddressBean implements Serializable, one address can go through Java serialization.
 */
package com.selnolin.qswl_huo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class MyAddressM {

    private String msgcode;
    private String msg;
    private List<AddressBean> data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<AddressBean> getData() {
        return data;
    }

    /**
     * Every field is a String or an int, so serializing an address needs no other class to be
     * serializable.
     */
    public static class AddressBean implements Serializable {
        private String id;
        private String contact_name;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String province_name;
        private String city_name;
        private String district_name;
        private String address;
        private int is_default;//1 非默认 2 默认

        public String getId() {
            return id;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }

        /**
         * This is the only setter in the address, so is_default is the one field that can be
         * changed in place after the object is filled.
         */
        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
