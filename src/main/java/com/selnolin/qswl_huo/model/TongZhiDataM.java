package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 公告列表（Common.noticeList）；total 是公告总数
 */
public class TongZhiDataM {

    private String msgcode;
    private String msg;
    private List<GData> data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<GData> getData() {
        return data;
    }

    public static class GData {
        private String id;
        private String title;
        private String summary;
        private String create_time;
        private String notice_icon;
        private int total;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getNotice_icon() {
            return notice_icon;
        }

        public int getTotal() {
            return total;
        }
    }
}
