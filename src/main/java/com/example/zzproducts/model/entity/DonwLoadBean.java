/*
 * Holds two long counters, len and count, both 0 until set; no relation between them is enforced.
 */
package com.example.zzproducts.model.entity;

public class DonwLoadBean {
    private long len;
    private long count;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getLen() {
        return len;
    }

    public void setLen(long len) {
        this.len = len;
    }
}
