package com.example.zzproducts.model.entity;

import java.util.List;

/**
 * Track of an order: envelope with the points driven.
 */
public class LanLinBean {

    private String msg;
    private boolean success;
    private List<TrackBean> track;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<TrackBean> getTrack() {
        return track;
    }

    /**
     * One point of the track, latitude and longitude as decimal strings.
     */
    public static class TrackBean {

        private String lat;
        private String lon;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
