/*
 * Screen that shows one of two fragments in the histor_fragments container, chosen by a two-button
 * radio group. A back image closes the activity, a search image opens SerChView, and a date text
 * opens a year-month-day picker. The @BindView fields are filled by
 * HistoricalvehicleList_ViewBinding, and init relies on them already being set. Clicks on the
 * registered views all go to the single onClick. For the date text, onClick must build pvTime
 * through initTimePicker before showing it, and the picked date comes back through the picker's
 * callback and is written into that text as yyyy-MM-dd.
 */
package com.example.zzproducts.ui.activity.ransport;

import android.content.Intent;
import android.graphics.Color;
import android.text.format.Time;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.ui.activity.SerChView;
import com.example.zzproducts.ui.fragment.HistorFragment;
import com.example.zzproducts.ui.fragment.ProductFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HistoricalvehicleList extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.image_historicalvehice_fish)
    ImageView imageHistoricalvehiceFish;
    @BindView(R.id.image_serch_View)
    ImageView mImage_Serch_View;
    @BindView(R.id.tobar)
    Toolbar tobar;
    @BindView(R.id.carView)
    CardView carView;
    @BindView(R.id.histor_Rb)
    RadioButton historRb;
    @BindView(R.id.histor_Rb1)
    RadioButton historRb1;
    @BindView(R.id.histor_RadioGroup)
    RadioGroup historRadioGroup;
    @BindView(R.id.histor_fragments)
    FrameLayout historFragments;
    @BindView(R.id.et_time_datas)
    TextView etTimeDatas;
    @BindView(R.id.image_time_datas)
    ImageView imageTimeDatas;


    @Override
    protected int setView() {
        return R.layout.activity_historicalvehicle_list;
    }

    @Override
    protected void init() {
        // Checking the first button before initView attaches the change listener means no listener
        // fires here, so the starting fragment is committed once, explicitly, just below.
        historRb.setChecked(true);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever the container already holds, leaving only this fragment in it.
        beginTransaction.replace(R.id.histor_fragments, new ProductFragment());
        beginTransaction.commit();
        initView();
    }

    private void initView() {
        imageHistoricalvehiceFish.setOnClickListener(this);
        mImage_Serch_View.setOnClickListener(this);
        imageTimeDatas.setOnClickListener(this);
        etTimeDatas.setOnClickListener(this);
        // Each change builds a new fragment instance and replaces the current one, so a fragment's
        // state is not kept when switching back and forth.
        historRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // A checked id matching neither case, such as -1 when the group is cleared, still
                // commits an empty transaction that leaves the current fragment in place.
                switch (checkedId) {
                    case R.id.histor_Rb:
                        transaction.replace(R.id.histor_fragments, new ProductFragment());
                        break;
                    case R.id.histor_Rb1:
                        transaction.replace(R.id.histor_fragments, new HistorFragment());
                        break;
                }
                transaction.commit();
            }
        });
    }

    /**
     * Builds a fresh picker on every call and stores it in pvTime, replacing the one from any
     * earlier call; it does not show it.
     */
    private void initTimePicker() {
        Time t = new Time();
        t.setToNow();
        int year = t.year;
        int month = t.month;
        int day = t.monthDay;
        /**
         * 注意：月份下标从0开始
         */
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable day is the first day of 1960.
        startDate.set(1960, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 12, 30);
        // The view handed to show() comes back as v and is cast to TextView, so show must be given
        // a TextView. Only the year, month and day wheels are enabled, and the picker opens on the
        // current date.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                TextView textView=(TextView) v;
                textView.setText(getTimes(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();
    }
    /**
     * Null until initTimePicker first runs.
     */
    private TimePickerView pvTime;
    /**
     * Uses the default time zone and pads month and day to two digits, so the fifth day of the
     * third month ends in -03-05.
     */
    private String getTimes(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_historicalvehice_fish:
                finish();
                break;
            case R.id.image_serch_View:
                // Opens SerChView with no extras; this activity stays underneath it.
                startActivity(new Intent(HistoricalvehicleList.this, SerChView.class));
                break;
            case R.id.et_time_datas:
                initTimePicker();
                // initTimePicker() must run first because pvTime stays null until it is built there.
                // Passing etTimeDatas makes it the v that onTimeSelect writes into.
                pvTime.show(etTimeDatas);
                break;
        }
    }

}
