package com.example.zzproducts.model.entity;

/**
 * Response envelope with the carriage contract.
 */
public class CarriageContractBean {

    private String msg;
    private boolean success;
    private ContractBean contract;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public ContractBean getContract() {
        return contract;
    }

    /**
     * The contract; cotent is the address of its page.
     */
    public static class ContractBean {

        private String cotent;

        public String getCotent() {
            return cotent;
        }
    }
}
