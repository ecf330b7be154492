/*
 * Holds the message-list response in three levels. InForBean carries msg and success, DataBean
 * wraps the list, and ListBean is one message. One message is reached through
 * getData().getList().get(i). Nothing here supplies defaults, so either getter can return null
 * when its field was never filled.
 */
package com.example.zzproducts.model.entity;

import java.util.List;

/**
 * System messages: envelope with the message list under data.
 */
public class InForBean {

    private String msg;
    private boolean success;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Holds the list of messages.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One message. send_time is "date time"; read_flag "0" means unread.
         */
        public static class ListBean {

            private String id;
            private String title;
            private String content;
            private String send_time;
            /**
             * A String, so it has to be compared with equals("0"), not ==.
             */
            private String read_flag;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getSend_time() {
                return send_time;
            }

            public String getRead_flag() {
                return read_flag;
            }
        }
    }
}
