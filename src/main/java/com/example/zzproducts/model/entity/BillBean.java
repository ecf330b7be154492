/*
 * Holds four string values, name, moy, time and MinBi, set together through the four-argument
 * constructor or one at a time through setters.
 */
package com.example.zzproducts.model.entity;

public class BillBean {
    private String name;
    private String moy;
    private String time;
    private String MinBi;

    public BillBean(String name, String moy, String time, String minBi) {
        this.name = name;
        this.moy = moy;
        this.time = time;
        // No "this." is needed because the field MinBi differs in case from the parameter minBi.
        MinBi = minBi;
    }
   /**
    * Leaves every field null until the setters are called.
    */
   public BillBean(){

   }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoy() {
        return moy;
    }

    public void setMoy(String moy) {
        this.moy = moy;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMinBi() {
        return MinBi;
    }

    public void setMinBi(String minBi) {
        MinBi = minBi;
    }
}
