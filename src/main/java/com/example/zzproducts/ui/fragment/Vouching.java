package com.example.zzproducts.ui.fragment;

/**
 * 已核销
 */
public class Vouching extends InTransit {

    // the tabs follow the status numbers: 接单, 已核销 "2", 发货 "3", 已完成 "4"
    @Override
    String status() {
        return "2";
    }
}
