package com.example.zzproducts.model.entity.licenseplatecolor;

import java.util.List;

/**
 * Vehicle types to choose from.
 */
public class CarTypes {

    private boolean success;
    private List<ListBean> list;

    public boolean isSuccess() {
        return success;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One choice: the label shown and the value sent.
     */
    public static class ListBean {

        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
