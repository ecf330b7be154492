/*
 * Shows a billing screen whose FrameLayout holds one of three fragments, picked with a RadioGroup.
 * Each time a fragment is shown, the text of the start and end time TextViews is copied into
 * SPUtils under "StartTime" and "EndTime". init saves both times, checks the first button, commits
 * NearFragment and only then wires the listeners in initView. After that, every radio change
 * rewrites both values and replaces the fragment. The back image closes the activity.
 */
package com.example.zzproducts.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.ui.fragment.NearFragment;
import com.example.zzproducts.ui.fragment.PastfewFragment;
import com.example.zzproducts.ui.fragment.YearsFragment;
import com.example.zzproducts.utils.SPUtils;

public class BillActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_bull_fish)
    ImageView imageBullFish;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.bill_rg)
    RadioGroup billRg;
    @BindView(R.id.rb_Nearly_days)
    RadioButton rbNearlyDays;
    @BindView(R.id.rb_past_few_months)
    RadioButton rbPastFewMonths;
    @BindView(R.id.rb_nearly_half_years)
    RadioButton rbNearlyHalfYears;
    @BindView(R.id.bill_fragment)
    FrameLayout billFragment;
    TextView tvNearlyHalfYears;


    @Override
    protected void init() {
        // The values are stored before the transaction commits, so they are already in SPUtils by
        // the time the new fragment is attached.
        SPUtils.putString(BillActivity.this,"StartTime",tvStartTime.getText().toString());
        SPUtils.putString(BillActivity.this,"EndTime",tvEndTime.getText().toString());

        // The button is checked before initView registers the change listener, so no listener
        // fires here. That is why the first fragment is added by hand just below.
        rbNearlyDays.setChecked(true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.bill_fragment,new NearFragment());
        transaction.commit();
        initView();
    }

    private void initView() {
        imageBullFish.setOnClickListener(this);
        billRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // A fresh transaction is built for each change, and exactly one replace runs in
                // every branch before the single commit.
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                if (checkedId==R.id.rb_Nearly_days){
                    // Each branch reads the TextViews again, so the stored range is whatever they
                    // show at the moment of the switch.
                    SPUtils.putString(BillActivity.this,"StartTime",tvStartTime.getText().toString());
                    SPUtils.putString(BillActivity.this,"EndTime",tvEndTime.getText().toString());

                    transaction.replace(R.id.bill_fragment,new NearFragment());

                }else if (checkedId==R.id.rb_past_few_months){
                    SPUtils.putString(BillActivity.this,"StartTime",tvStartTime.getText().toString());
                    SPUtils.putString(BillActivity.this,"EndTime",tvEndTime.getText().toString());

                    transaction.replace(R.id.bill_fragment,new PastfewFragment());

                }else {
                    // Any id other than the first two, including rb_nearly_half_years and -1 when
                    // the group's check is cleared, selects YearsFragment.
                    SPUtils.putString(BillActivity.this,"StartTime",tvStartTime.getText().toString());
                    SPUtils.putString(BillActivity.this,"EndTime",tvEndTime.getText().toString());

                    transaction.replace(R.id.bill_fragment,new YearsFragment());

                }
                transaction.commit();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back image is registered with this listener, so this id is the only one that
        // can arrive.
        if (view.getId()==R.id.image_bull_fish){
            finish();
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_bill;
    }
}
