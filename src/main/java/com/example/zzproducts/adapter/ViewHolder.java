/*
 * Plain holder of text, image and layout references for one list row, whose package-private fields
 * callers fill and read directly.
 */
package com.example.zzproducts.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    TextView mTv;
    ImageView mIv;
    TextView mTvs;
    ImageView mImas;
    ImageView mIvs;
    ImageView mIma;
    TextView tv_sui;
    TextView tvss;
    LinearLayout mLinCheliangguanli;
    LinearLayout mLinYongchedan;
    LinearLayout mLinFapiaoguanli;
    LinearLayout mLinZhengjiangunali;
}
