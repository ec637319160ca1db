package com.selnolin.qswl_huo.model;

/**
 * 用户初始信息（Common.initial）：默认收货地址，没有时 id 为空
 */
public class UInfoMessageM {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DefaultAddrBean default_addr;

        public DefaultAddrBean getDefault_addr() {
            return default_addr;
        }

        public static class DefaultAddrBean {
            private String id;
            private String contact_name;
            private String mobile;
            private String province_name;
            private String city_name;
            private String district_name;
            private String address;

            public String getId() {
                return id;
            }

            public String getContact_name() {
                return contact_name;
            }

            public String getMobile() {
                return mobile;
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
        }
    }
}
