package com.example.zzproducts.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Help center entries: success flag and the list of entries.
 */
public class HelpCenterBeans {

    private boolean success;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One help entry; content holds its HTML. Serializable so it can travel in an Intent.
     */
    public static class ResultBean implements Serializable {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
