package com.example.zzproducts.model.entity;

import java.util.List;

/**
 * Agreement texts: success flag and the list of agreements.
 */
public class ArgmentBean {

    private boolean success;
    private List<AgreementsBean> agreements;

    public boolean isSuccess() {
        return success;
    }

    public List<AgreementsBean> getAgreements() {
        return agreements;
    }

    /**
     * One agreement; cotent is its HTML text.
     */
    public static class AgreementsBean {

        private String id;
        private String cotent;

        public String getId() {
            return id;
        }

        public String getCotent() {
            return cotent;
        }
    }
}
