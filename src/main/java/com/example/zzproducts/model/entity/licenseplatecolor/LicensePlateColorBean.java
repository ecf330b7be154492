package com.example.zzproducts.model.entity.licenseplatecolor;

import java.util.List;

/**
 * Licence plate colours to choose from.
 */
public class LicensePlateColorBean {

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
