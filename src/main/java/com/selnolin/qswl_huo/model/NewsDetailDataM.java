/*
 * Wraps a notice detail reply: a status code, a message and one record with a title, creation time
 * text and the address of the web page.
 */
package com.selnolin.qswl_huo.model;

/**
 * 公告详情（Common.noticeDetail）：url 为公告网页
 */
public class NewsDetailDataM {

    private String msgcode;
    private String msg;
    private NewsDetail data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public NewsDetail getData() {
        return data;
    }

    public static class NewsDetail {
        private String title;
        private String create_time;
        /**
         * Read-only, and nothing here checks that it is a well-formed address.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUrl() {
            return url;
        }
    }
}
