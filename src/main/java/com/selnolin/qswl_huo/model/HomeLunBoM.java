/*
 * Carries the home page slider entries as a list of image and link pairs, read-only here.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 首页轮播图（Common.slider）：image 图片地址，link 点开的网页（可为空）
 */
public class HomeLunBoM {

    private String msgcode;
    private String msg;
    private List<LunData> data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<LunData> getData() {
        return data;
    }

    public static class LunData {
        private String image;
        /**
         * Test it for both null and empty before opening it; the class does not normalize it.
         */
        private String link;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}
