/*
 * Screen for a transport request. A two-button radio group switches the fragments container
 * between ProductBarcodeFragment and BoxFragment, a history text opens HistoricalvehicleList, and
 * a back image closes the activity. A date text opens a year-month-day picker that writes the
 * chosen date into it as yyyy-MM-dd. Three views come from ButterKnife bindings filled by
 * Transport_ViewBinding, and the rest are looked up with findViewById inside init. pvTime is built
 * by initTimePicker just before each show, and onDestroy dismisses any popup window the activity
 * still holds.
 */
package com.example.zzproducts.ui.activity.ransport;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.ui.fragment.BoxFragment;
import com.example.zzproducts.ui.fragment.ProductBarcodeFragment;
import com.example.zzproducts.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Transport extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_lishi)
    TextView tvLishi;
    private EditText mEtOrigin;
    private EditText mEtDestination;
    private CardView mCars;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private RadioGroup mRadio_Grops;
    private FrameLayout mFragment;
    private Handler handler;
    private int detchTime = 5;
    /**
     * Dismissed and cleared in onDestroy.
     */
    private PopupWindow popupWindow;
    private ImageView mImageYongCheDanFish;
    @BindView(R.id.image_time_data)
    ImageView imageTimeData;
    @BindView(R.id.et_time_data)
    TextView etTimeData;

    /*弹框的布局*/
    private void pop() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_transport, null);
        CardView car = inflate.findViewById(R.id.car);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        background(0.2f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复当前界面亮度
                background(1f);
                popupWindow.dismiss();
            }
        });
        Runnable runPop = new Runnable() {
            public void run() {
                if (popupWindow != null) {
                    popupWindow.showAtLocation(car, Gravity.CENTER, 0, 0);

                    handler.removeCallbacks(this);
                } else {
                    handler.postDelayed(this, detchTime);
                }

            }
        };
        handler.post(runPop);

    }

    /**
     * Builds a new picker on every call and stores it in pvTime. It opens on the current date,
     * shows only year, month and day wheels, and allows 1960 as the earliest year.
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
        startDate.set(1960, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 12, 30);
        // v is the view given to show(), cast to TextView, so show must receive a TextView.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                TextView textView = (TextView) v;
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

    //屏幕透明
    public void background(float alpha) {
        // The new alpha applies to the whole window only once the changed attributes are set back.
        // Values below 1 make it translucent, and 1f restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    @Override
    protected int setView() {
        return R.layout.activity_transport;
    }


    @Override
    protected void init() {

        // The Handler binds to the looper of the thread that runs init, so anything posted to it
        // runs on that thread.
        handler = new Handler();
        mImageYongCheDanFish = findViewById(R.id.image_yong_che_dan_fishss);
        mCars = findViewById(R.id.carss);
        mRb1 = findViewById(R.id.rb1);
        mRb2 = findViewById(R.id.rb2);
        mFragment = findViewById(R.id.fragments);
        mRadio_Grops = findViewById(R.id.radio_Grops);
        mEtOrigin = findViewById(R.id.et_origin);
        mEtDestination = findViewById(R.id.et_destination);
        mRadio_Grops = findViewById(R.id.radio_Grops);
        // Stores the trimmed origin and destination text under the keys origin and destination as
        // the fields hold it when init runs; later edits are not written here.
        SPUtils.putString(this, "origin", mEtOrigin.getText().toString().trim());
        SPUtils.putString(this, "destination", mEtDestination.getText().toString().trim());
        mImageYongCheDanFish.setOnClickListener(this);
        tvLishi.setOnClickListener(this);
        etTimeData.setOnClickListener(this);
        // Checked before the change listener is attached below, so nothing fires and the first
        // fragment is committed explicitly next.
        mRb1.setChecked(true);
        FragmentTransaction add = getSupportFragmentManager().beginTransaction();
        add.replace(R.id.fragments, new ProductBarcodeFragment());
        add.commit();
        mRadio_Grops.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                //开启事务，fragment的控制是由事务来实现的
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // Any checked id other than rb1, including -1 when the group is cleared, selects
                // BoxFragment.
                if (checkedId == R.id.rb1) {
                    transaction.replace(R.id.fragments, new ProductBarcodeFragment());
                } else {
                    transaction.replace(R.id.fragments, new BoxFragment());
                }
                transaction.commit();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_yong_che_dan_fishss:
                finish();
                break;
            case R.id.et_time_data:
                initTimePicker();
                // initTimePicker() must run first, since pvTime stays null until it is built. etTimeData
                // becomes the view that onTimeSelect writes into.
                pvTime.show(etTimeData);
                break;
            case R.id.tv_lishi:
                // Opens the history screen with no extras; this activity stays on the back stack.
                startActivity(new Intent(Transport.this, HistoricalvehicleList.class));
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // popupWindow is null unless pop has run. Any popup is dismissed before super.onDestroy so
        // it does not outlive the activity's window, and the field is then cleared.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroy();
    }

}
