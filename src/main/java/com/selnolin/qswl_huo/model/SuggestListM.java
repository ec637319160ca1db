/*
 * Wraps the user's feedback list: a status code, a message and rows. Each row pairs a submitted
 * text and its time with a reply text and the reply time.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 我的反馈列表
 */
public class SuggestListM {

    private String msgcode;
    private String msg;
    private List<SuggestBean> data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<SuggestBean> getData() {
        return data;
    }

    public static class SuggestBean {
        private String content;
        private String create_time;
        /**
         * The reply pair is read independently of the content pair, and nothing here requires a
         * reply to exist.
         */
        private String reply_content;
        private String reply_time;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getReply_time() {
            return reply_time;
        }
    }
}
