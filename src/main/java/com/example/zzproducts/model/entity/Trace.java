package com.example.zzproducts.model.entity;

/**
 * One entry of an order's transport trace: its type (0 for the latest entry, 1 for earlier ones),
 * when it happened and what happened.
 */
public class Trace {

    private int type;
    private String acceptTime;
    private String acceptStation;

    public Trace(int type, String acceptTime, String acceptStation) {
        this.type = type;
        this.acceptTime = acceptTime;
        this.acceptStation = acceptStation;
    }

    public int getType() {
        return type;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getAcceptStation() {
        return acceptStation;
    }
}
