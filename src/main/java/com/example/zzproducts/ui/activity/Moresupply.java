/*
 * Shows a supply list screen with two tabs, where a radio group swaps MoreFragment and
 * MoreFragments in one container, plus a date picker that writes the chosen day into a text field.
 * init shows the first tab, then initView wires the listeners, and every later tab change commits
 * a fresh fragment. The @BindView fields are used from init onward, so they must be bound before
 * init runs.
 */
package com.example.zzproducts.ui.activity;

import android.graphics.Color;
import android.text.format.Time;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.example.zzproducts.ui.fragment.MoreFragment;
import com.example.zzproducts.ui.fragment.MoreFragments;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Moresupply extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_gen_duo_fish)
    ImageView imageGenDuoFish;
    @BindView(R.id.more_rg)
    RadioGroup moreRg;
    @BindView(R.id.more_rb)
    RadioButton moreRb;
    @BindView(R.id.more_rbs)
    RadioButton moreRbs;
    @BindView(R.id.more_Fragment)
    FrameLayout moreFragment;
    @BindView(R.id.car_gen_duo)
    CardView carGenDuo;
    @BindView(R.id.imageBut_Data)
    ImageButton imageButData;
    @BindView(R.id.et_times)
    EditText etTimes;
    @BindView(R.id.tv_statrt)
    TextView tvStatrt;
    @BindView(R.id.tv_ends)
    TextView tvEnds;
    @BindView(R.id.tobar)
    Toolbar tobar;
    /**
     * Built again on each picker open, so each opening starts from the current date.
     */
    private TimePickerView pvTime;

    @Override
    protected int setView() {
        return R.layout.activity_moresupply;
    }

    @Override
    protected void init() {
        // The first tab is checked and its fragment installed before initView registers the radio
        // listener, so this first selection commits no second transaction.
        moreRb.setChecked(true);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.more_Fragment, new MoreFragment());
        transaction.commit();
        initView();
    }


    private void initView() {
        etTimes.setOnClickListener(this);
        imageGenDuoFish.setOnClickListener(this);
        imageButData.setOnClickListener(this);

        // Each change commits a new fragment instance into more_Fragment; any checked id other
        // than more_rb shows MoreFragments.
        moreRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                switch (checkedId) {
                    case R.id.more_rb:
                        transaction.replace(R.id.more_Fragment, new MoreFragment());
                        break;
                    default:
                        transaction.replace(R.id.more_Fragment, new MoreFragments());
                        break;

                }
                transaction.commit();
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Only the back image and the date button are handled here: the first finishes the screen,
        // the second opens the picker.
        switch (v.getId()) {
            case R.id.image_gen_duo_fish:
                finish();
                break;
            case R.id.imageBut_Data:
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        Time t = new Time();//获取当前时间
        t.setToNow();
        int year = t.year;//获取年
        int month = t.month;//获取月（范围：0--11）
        int day = t.monthDay;//获取日期
        // The picker starts on nowTime and is limited to the range set in startDate and endDate.
        Calendar nowTime = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January here and 11 in endDate is December.
        startDate.set(1960, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            // The picker hands back the view given to show(); etTimes is an EditText, which is a
            // TextView, so the cast succeeds.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ((TextView) v).setText(getTimes(date));

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(nowTime)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
        // Passing etTimes makes it the view that later receives the formatted date.
        pvTime.show(etTimes);
    }

    private String getTimes(Date date) {
        // Formats as a four-digit year, a two-digit month and a two-digit day, joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
