/*
 * Hosts the main screen: a radio-button bar swaps one of four fragments into a single content
 * frame, starting with a shared HomeFragment. On init it reads a saved token. With no token it
 * opens MainActivity; otherwise it posts the token to a driver-info endpoint and, back on the UI
 * thread, saves the returned type and either opens a certification or licence screen or shows a
 * dimming popup offering to add a vehicle. The popup's two buttons are handled by this activity's
 * onClick. Back-key presses are timed against exitTime, and onDestroy dismisses any popup still
 * open.
 */
package com.example.zzproducts.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.RealnameaUthentication;
import com.example.zzproducts.ui.activity.vehicleInfo.Teamowner;
import com.example.zzproducts.ui.fragment.FragmentMy;
import com.example.zzproducts.ui.fragment.Fragment_ims;
import com.example.zzproducts.ui.fragment.Fragment_order_form;
import com.example.zzproducts.ui.fragment.HomeFragment;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 类名：HomeActivity
 *
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mHomeContent)
    FrameLayout mHomeContent;
    @BindView(R.id.mHomeHomeRb)
    RadioButton mHomeHomeRb;
    @BindView(R.id.mHomeFindRb)
    RadioButton mHomeFindRb;
    @BindView(R.id.mHomeSearchRb)
    RadioButton mHomeSearchRb;
    @BindView(R.id.mHomeProfileRb)
    RadioButton mHomeProfileRb;
    @BindView(R.id.mHomeRadioGroup)
    RadioGroup mHomeRadioGroup;
    private String verName;
    /**
     * Filled from the server reply in loadMyInfo; stays null until a successful response arrives.
     */
    private RealnameaUthentication.CustomerBean customer;
    private PopupWindow mPopupWindow;
    private Button mButton_add;
    private Button mButton_fish;
    private RelativeLayout lins;
    private View view;
    private FrameLayout fr;
    /**
     * Created in init on the UI thread, so runnables posted to it run on the main looper.
     */
    private Handler mHandler;
    /**
     * Delay in milliseconds between retries when the popup runnable finds mPopupWindow null.
     */
    private int detchTime = 5;
    /**
     * Kept as a field so that reselecting the home tab reuses this one instance instead of
     * creating a new one.
     */
    private HomeFragment homeFragment;

    @Override
    protected int setView() {
        return R.layout.activity_home;
    }

    @Override
    protected void init() {

        mHandler = new Handler();
        homeFragment = new HomeFragment();
        if (homeFragment.isAdded()) {
            mHomeHomeRb.setChecked(true);
        }
        // Puts the home fragment into the content frame before any network work starts.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mHomeContent, homeFragment)
                .commit();

        initData();
        loadMyInfo();
    }

    private void initData() {
        //切换fragment
        mHomeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A new transaction is built for every check change; apart from home, each tab
                // gets a fresh fragment instance, so those fragments keep no state between
                // switches.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (checkedId == R.id.mHomeHomeRb) {
                    transaction.replace(R.id.mHomeContent, homeFragment);
                } else if (checkedId == R.id.mHomeFindRb) {
                    transaction.replace(R.id.mHomeContent, new Fragment_order_form());
                } else if (checkedId == R.id.mHomeSearchRb) {
                    transaction.replace(R.id.mHomeContent, new Fragment_ims());
                } else if (checkedId == R.id.mHomeProfileRb) {
                    transaction.replace(R.id.mHomeContent, new FragmentMy());
                }
                // If checkedId matches none of the four ids (for example -1 when the group is
                // cleared), an empty transaction is committed.
                transaction.commit();
            }
        });
    }

    /**
     * Dims or restores the whole activity window by changing its alpha; 0.2f is used while the
     * popup shows and 1f restores full opacity.
     */
    public void background(float alpha) {
        //通过Window获取LayoutParams的对象
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //修改alpha的值，参数为float值
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void showAddVehiclePopup() {
        //加载popupwindow布局

        view = LayoutInflater.from(this).inflate(R.layout.pop_home, null);

        mButton_fish = view.findViewById(R.id.button_fish);
        lins = view.findViewById(R.id.lins);
        mButton_add = view.findViewById(R.id.button_add);

        // The popup spans the full width and is only as tall as its content.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With outside touches and focus both off, tapping outside does not close the popup; it
        // closes through button_fish or onDestroy.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(false);
        mButton_add.setOnClickListener(this);
        mButton_fish.setOnClickListener(this);
        // The window is dimmed before the popup is shown, and the dismiss listener below undoes
        // this.
        background(0.2f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                background(1f);
                mPopupWindow.dismiss();


            }
        });

        // Showing is deferred to a message on mHandler; if mPopupWindow is null when it runs, the
        // runnable reposts itself after detchTime ms.
        Runnable showPopupRunnable = new Runnable() {
            @Override
            public void run() {

                if (mPopupWindow != null) {
                    //这里设置显示PopuWindow
                    mPopupWindow.showAtLocation(lins, Gravity.CENTER, 0, 0);
                } else {
                    mHandler.postDelayed(this, detchTime);

                }
            }
        };

        mHandler.post(showPopupRunnable);
    }

    private void loadMyInfo() {

        // Reads the token saved under "tokens"; the default is null, so a missing entry also
        // counts as empty.
        String tokens = SPUtils.getString(this, "tokens", null);
        if (TextUtils.isEmpty(tokens)) {
            // HomeActivity is not finished here, so it stays under MainActivity in the back stack.
            startActivity(new Intent(HomeActivity.this, MainActivity.class));
        } else {
            OkHttpClient client = new OkHttpClient.Builder().build();

            // Posts an empty JSON body; the only credential is the token header.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "");

            Request request = new Request.Builder()
                    .url(" https://api.example/data/driver/getMyInfo/")
                    .header("token", tokens)
                    .post(requestBody)
                    .build();
            Call call = client.newCall(request);
            // enqueue runs the callbacks on an OkHttp worker thread, so all UI work below goes
            // through runOnUiThread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Closes the activity only when the exception message is exactly "402".
                    if ("402".equals(e.getMessage())) {
                        finish();
                    }
                    Log.e("TAG", "onFailure: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // The body is read once as a string here, then parsed into
                    // RealnameaUthentication.
                    String json = response.body().string();
                    RealnameaUthentication realnameaUthentication = GsonUtil.GsonToBean(json, RealnameaUthentication.class);
                    Log.e("TAG", "onResponse: " + json);
                    HomeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (realnameaUthentication.isSuccess()) {
                                customer = realnameaUthentication.getCustomer();
                                String type = customer.getType();
                                // The type is saved under "types" before any branching, so it is
                                // stored for every type value.
                                SPUtils.putString(HomeActivity.this, "types", type);
                                Log.e("TAG", "onResponse: " + type);
                                // For type "2": with an empty id number, Certification opens; with
                                // an id number but an empty driver licence, Driverslicense opens.
                                // At most one of the two starts, and the vehicle popup is still
                                // checked afterwards.
                                if (type.equals("2")) {
                                    Log.e("TAG", "onResponse: " + type);
                                    if (TextUtils.isEmpty(customer.getId_no())) {
                                        Intent intent = new Intent(HomeActivity.this, Certification.class);
                                        startActivity(intent);
                                    } else {
                                        if (TextUtils.isEmpty(customer.getDriver_licence())) {
                                            Intent intent = new Intent(HomeActivity.this, Driverslicense.class);
                                            startActivity(intent);
                                        }
                                    }

                                    if (customer.getHasCar() == 0) {
                                        showAddVehiclePopup();
                                    }
                                } else if (type.equals("4")) {
                                    Log.e("TAG", "onResponse: " + type);
                                    if (TextUtils.isEmpty(customer.getId_no())) {
                                        Intent intent = new Intent(HomeActivity.this, Certification.class);
                                        startActivity(intent);
                                    }
                                    if (customer.getHasCar() == 0) {
                                        showAddVehiclePopup();
                                    }
                                } else {
                                    // Any other type replaces the content with a new HomeFragment,
                                    // not the homeFragment field.
                                    getSupportFragmentManager().beginTransaction()
                                            .replace(R.id.mHomeContent, new HomeFragment())
                                            .commit();
                                }
                            } else {
                                // A failed result shows the server's message as a short toast.
                                ToastUtil.showShort(HomeActivity.this, realnameaUthentication.getMsg());
                            }
                        }
                    });
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens Teamowner without dismissing the popup.
            case R.id.button_add:
                startActivity(new Intent(HomeActivity.this, Teamowner.class));
                break;
            case R.id.button_fish:
                // Dismissing fires the popup's dismiss listener, which restores the window alpha
                // to 1.
                mPopupWindow.dismiss();
                break;
        }
    }


    /**
     * Starts at 0, so the first back press always shows the toast instead of exiting.
     */
    private long exitTime = 0;//退出时间间隔

    /**
     * 点击返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at time t stores t; another press at t+1500 gives 1500, which is
            // not over 2000, so the activity finishes; a press at t+2500 shows the toast again and
            // resets exitTime.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showShort(HomeActivity.this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consuming the event stops the default back handling from closing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            // Dropping the reference means no popup from this activity is dismissed again later.
            mPopupWindow = null;

        }
    }
}
