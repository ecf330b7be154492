/*
 * A NearFragment that differs only in returning "yea" from type().
 */
package com.example.zzproducts.ui.fragment;

/**
 * 本年的账单
 */
public class YearsFragment extends NearFragment {

    @Override
    String type() {
        return "yea";
    }
}
