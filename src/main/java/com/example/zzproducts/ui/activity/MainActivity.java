/*
 * Runs a login screen that signs a user in either with a phone number plus an SMS code or with a
 * phone number plus a password. Tapping the mode label calls passlogin, which swaps the hint, the
 * visible helper views and the login button's click handler, so the active mode lives in the label
 * text and in whichever listener the button holds. Code login posts a form with OkHttp and hops
 * back to the UI thread by hand, while code requests and password login go through Retrofit with
 * RxJava schedulers. Either successful login saves the token under "tokens" through SPUtils and
 * opens HomeActivity.
 */
package com.example.zzproducts.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.LoginPasswordBean;
import com.example.zzproducts.model.entity.VerificationcodeBean;
import com.example.zzproducts.utils.CountDownTimerUtils;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private IWXAPI api;
    private EditText mEt_Phone;
    private EditText mEt_Yz_Paw;
    private TextView mTv_Yin_Sis;
    private TextView mPassword_Login;
    private Button mBut_Login;
    private TextView mVerification_Code;
    private TextView mUser_Registration;
    private TextView mForgetPassword;
    private TextView mMsgCodes;
    /**
     * Label text read by passlogin; it decides which mode the next tap switches into.
     */
    private String text;
    private CheckBox mCheck;
    private ImageView mImage_WeiXin;
    private TextView mTv_User_Agreement;
    private String token;
    public String mMobile;
    public String mPassword;
    /**
     * Parameters of the latest SMS code request, rebuilt on each verCode call; loginByPassword
     * uses its own local map, not this one.
     */
    private Map<String, Object> map;
    private Observable<ResponseBody> responseBodyObservable;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint, because the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;
    private DisplayMetrics dm;
    private String nickname;
    private String headimgurl;
    private ImageButton mImageShow;
    /**
     * True while the eye button has switched the input to plain text; it starts false, so the
     * first tap reveals the text.
     */
    private boolean showPwd;

    @Override
    protected int setView() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {

        // The display metrics are read only to log the screen resolution.
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        String s = "手机屏幕分辨率为:" + dm.widthPixels + "* " + dm.heightPixels;
        Log.e("TAG", "init: " + s);

        mBut_Login = findViewById(R.id.but_login);
        mEt_Phone = findViewById(R.id.et_phone);
        mEt_Yz_Paw = findViewById(R.id.et_yz_paw);
        mTv_Yin_Sis = findViewById(R.id.tv_yin_sis);
        mPassword_Login = findViewById(R.id.Password_login);
        mVerification_Code = findViewById(R.id.verification_code);
        mUser_Registration = findViewById(R.id.user_registration);
        mForgetPassword = findViewById(R.id.verification_password);
        mMsgCodes = findViewById(R.id.msg_code_login);
        mCheck = findViewById(R.id.check);
        mImage_WeiXin = findViewById(R.id.image_weixin);
        mTv_User_Agreement = findViewById(R.id.tv_user_agreement);
        mImageShow = findViewById(R.id.img_pwdshows);
        mMsgCodes.setOnClickListener(this);

        mCheck.setOnClickListener(this);
        mTv_Yin_Sis.setOnClickListener(this);
        mPassword_Login.setOnClickListener(this);
        mVerification_Code.setOnClickListener(this);
        mBut_Login.setOnClickListener(this);
        mUser_Registration.setOnClickListener(this);
        mForgetPassword.setOnClickListener(this);
        // setFlags replaces every paint flag, including anti-aliasing, so the next line has to
        // switch anti-aliasing back on.
        mTv_Yin_Sis.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);/**下划线**/
        mTv_Yin_Sis.getPaint().setAntiAlias(true);//抗锯齿

        mTv_User_Agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);/**下划线**/
        mTv_User_Agreement.getPaint().setAntiAlias(true);//抗锯齿

        mImage_WeiXin.setOnClickListener(this);
        mImageShow.setOnClickListener(this);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void background(float bgAlpha) {
        // Editing lp has no effect until it is passed back to setAttributes; alpha runs from 0.0
        // (fully transparent) to 1.0 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);


    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id; the but_login case runs only until passlogin first installs its
        // own listener on the button.
        switch (v.getId()) {
            case R.id.tv_yin_sis:/**隐私协议**/
                openPrivacyPolicy();
                break;
            case R.id.user_registration://注册
                openRegistration();
                break;
            case R.id.img_pwdshows:
                // Each tap flips showPwd and swaps the eye icon together with the transformation,
                // so the icon always matches the current masking.
                if (!showPwd){
                    showPwd=true;
                    /**密码显示**/
                    mImageShow.setImageResource(R.mipmap.showpassword);
                    mEt_Yz_Paw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method moves the cursor to the start, so it is
                    // put back at the end of the text.
                    mEt_Yz_Paw.setSelection(mEt_Yz_Paw.getText().length());
                }else {
                    showPwd=false;
                    mImageShow.setImageResource(R.mipmap.hintpassword);
                    mEt_Yz_Paw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEt_Yz_Paw.setSelection(mEt_Yz_Paw.getText().length());
                }

                break;
            /**密码登录**/
            case R.id.Password_login:
                passlogin();
                break;
            case R.id.but_login://登录
                Log.e("TAG", "哈哈哈哈哈哈哈哈或或或或或或或或或: ");
                // Checks run in a fixed order: empty phone, invalid phone, empty code, unticked
                // agreement; the first failure shows a toast and returns before any request.
                if (TextUtils.isEmpty(mEt_Phone.getText())) {
                    ToastUtil.showShort(this, "请输入手机号");
                    return;
                } else if (!isPhone(mEt_Phone.getText().toString().trim())) {
                    ToastUtil.showShort(this, "请输入正确手机号码");
                    return;
                } else if (TextUtils.isEmpty(mEt_Yz_Paw.getText())) {
                    ToastUtil.showShort(this, "请输入验证码");
                    return;
                } else if (!mCheck.isChecked()) {
                    ToastUtil.showShort(this, "请勾选协议后在进行登录");
                    return;
                } else {
                    loginByCode();
                }

                break;

            case R.id.image_weixin:
                break;
            case R.id.verification_password://忘记密码
              startActivity(new Intent(this, ForgetthePassword.class));
                break;
            // A countdown and a code request start only for a non-empty phone that passes isPhone.
            case R.id.verification_code:
                if (TextUtils.isEmpty(mEt_Phone.getText())) {
                    ToastUtil.showShort(this, "请输入手机号");
                } else if (isPhone(mEt_Phone.getText().toString().trim())) {
                    //在联网之前开启倒计时
                    CountDownTimerUtils countDownTimer = new CountDownTimerUtils(mVerification_Code, 60000, 1000);
                    countDownTimer.start();
                    verCode();
                } else {
                    ToastUtil.showShort(this, "请输入正确手机号码");
                }
                break;
        }
    }


    /**
     * 登录
     */
    private void loginByCode() {
//new 个OkHttpClient
        final OkHttpClient build = new OkHttpClient.Builder().build();
//new 个 Builder（） 把器拼接起来
        FormBody formBody = new FormBody.Builder()
                .add("mobile", mEt_Phone.getText().toString())
                .add("msgCode", mEt_Yz_Paw.getText().toString())
                .build();
//一定要加地址
        final Request request = new Request.Builder()
                .post(formBody)
                .url(" https://api.example/zzdata/unAuthor/driverLogin/")
                .build();
//请求地址
        Call call = build.newCall(request);
//异步
        call.enqueue(new Callback() {
            // OkHttp calls this on a worker thread, so the toast is posted through runOnUiThread.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(MainActivity.this, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the worker thread, leaving the UI thread only the
                // bean's fields to read.
                final String result = response.body().string();
                final LoginPasswordBean bean = GsonUtil.GsonToBean(result, LoginPasswordBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("TAG", "onNex:" + bean.isSuccess());
                        // On success HomeActivity opens and the token is saved under "tokens", the
                        // key loginByPassword also writes; otherwise the server's msg is shown.
                        if (bean.isSuccess()) {
                            startActivity(new Intent(MainActivity.this, HomeActivity.class));
                            SPUtils.putString(MainActivity.this, "tokens", bean.getToken());
                        } else ToastUtil.showShort(MainActivity.this, bean.getMsg());
                    }
                });
            }
        });
    }


    /**
     * 隐私协议
     */
    private void openPrivacyPolicy() {
        startActivity(new Intent(this, PrivacyPolicy.class));
    }

    /**
     * 注册
     */
    private void openRegistration() {
        startActivity(new Intent(this, Registration.class));
    }

    /**
     * 密码登录
     */
    private void passlogin() {
        // The label's current text picks the branch, and each branch rewrites the label, so
        // repeated taps alternate between password mode and code mode.
        text = mPassword_Login.getText().toString().trim();

        // Password mode: shows the forget-password link and the eye button, hides the code button,
        // and masks the input.
        if (text.equals("密码登录")) {
            mEt_Yz_Paw.setHint("请输入密码");
            mForgetPassword.setVisibility(View.VISIBLE);
            mVerification_Code.setVisibility(View.GONE);
            mPassword_Login.setText("验证码登录");

            mImageShow.setVisibility(View.VISIBLE);
            mEt_Yz_Paw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEt_Yz_Paw.setSelection(mEt_Yz_Paw.getText().length());
            // Replaces the activity as the button's listener, so from here on onClick's but_login
            // case is no longer reached.
            mBut_Login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Password mode checks only that the password is non-empty and the agreement
                    // is ticked before calling loginByPassword.
                    if (TextUtils.isEmpty(mEt_Yz_Paw.getText())) {
                        ToastUtil.showShort(MainActivity.this, "请输入密码");
                    } else if (!mCheck.isChecked()) {
                        ToastUtil.showShort(MainActivity.this, "请勾选协议后在进行登录");
                        return;
                    } else {
                        loginByPassword();
                    }
                }
            });
            mImageShow.setVisibility(View.VISIBLE);


        } else {
            // Code mode: hides the forget-password link and the eye button, shows the code button,
            // and displays the input as plain text.
            mEt_Yz_Paw.setHint("请输入验证码");
            mForgetPassword.setVisibility(View.GONE);
            mVerification_Code.setVisibility(View.VISIBLE);
            mPassword_Login.setText("密码登录");
            mImageShow.setVisibility(View.GONE);
            mEt_Yz_Paw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEt_Yz_Paw.setSelection(mEt_Yz_Paw.getText().length());
            // Reinstalls the same four checks that onClick's but_login case runs, in the same
            // order, ending in loginByCode.
            mBut_Login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(mEt_Phone.getText())) {
                        ToastUtil.showShort(MainActivity.this, "请输入手机号");
                    } else if (!isPhone(mEt_Phone.getText().toString().trim())) {
                        ToastUtil.showShort(MainActivity.this, "请输入正确手机号码");
                        return;
                    } else if (TextUtils.isEmpty(mEt_Yz_Paw.getText())) {
                        ToastUtil.showShort(MainActivity.this, "请输入验证码");
                        return;
                    } else if (!mCheck.isChecked()) {
                        ToastUtil.showShort(MainActivity.this, "请勾选协议后在进行登录");
                        return;
                    } else {
                        loginByCode();
                    }
                }
            });
        }


    }

    /**
     * @param mobiles 手机号码
     * @return 匹配上了true 否则false
     */
    public static boolean isPhone(String mobiles) {
        // Rejects anything that is not exactly 11 characters before any pattern runs; a null
        // argument would throw here, but callers always pass trimmed field text.
        if (mobiles.length() != 11) {
            return false;
        } else {
            // Each pattern must match the whole string because matches() is used; the patterns are
            // tried in turn and the first match returns true.
            Pattern p1 = Pattern.compile("^((13[4-9])|(147)|(15[0-2,7-9])|(178)|(18[2-4,7-8]))\\d{8}|(1705)\\d{7}$");
            Matcher m1 = p1.matcher(mobiles);
            if (m1.matches()) return true;
            else {
                Pattern p2 = Pattern.compile("^((13[0-2])|(145)|(15[5-6])|(176)|(18[5,6]))\\d{8}|(1709)\\d{7}$");
                Matcher m2 = p2.matcher(mobiles);
                if (m2.matches()) return true;
                else {
                    Pattern p3 = Pattern.compile("^((133)|(153)|(177)|(18[0,1,9])|(149)|(199))\\d{8}$");
                    Matcher m3 = p3.matcher(mobiles);
                    if (m3.matches()) return true;
                    else {
                        Pattern p4 = Pattern.compile("^((170))\\d{8}|(1718)|(1719)\\d{7}$");
                        Matcher m4 = p4.matcher(mobiles);
                        if (m4.matches()) return true;
                        else {
                            // Final test: "1", then a digit 3 to 9, then nine more digits. For
                            // example "13800000000" passes, and "12000000000" fails every pattern,
                            // so false is returned.
                            Pattern p5 = Pattern.compile("1[3-9]\\d{9}");
                            Matcher m5 = p5.matcher(mobiles);
                            return m5.matches();

                        }
                    }
                }
            }
        }
    }

    /**
     * 验证码
     */
    private void verCode() {
        // A new Retrofit instance is built for every code request; GsonConverterFactory turns the
        // reply into a VerificationcodeBean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(" https://api.example/zzdata/unAuthor/getMsgCode/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetriftService service = retrofit.create(RetriftService.class);
        // The field map is replaced on every call, so it holds only the latest phone number.
        map = new HashMap<>();
        map.put("mobile", mEt_Phone.getText().toString());
        // subscribeOn(io) runs the network call off the UI thread, and observeOn(mainThread)
        // delivers onNext and onError where toasts can be shown.
        service.postDatas("", map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<VerificationcodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VerificationcodeBean verificationcodeBean) {
                        int code = verificationcodeBean.getCode();
                        boolean success = verificationcodeBean.isSuccess();
                        Log.e("TAG", "onNext: " + success);
                        // Only a failed reply shows the server's message; a successful one gives
                        // no visible feedback beyond the running countdown.
                        if (!success) {
                            ToastUtil.showShort(MainActivity.this, verificationcodeBean.getMsg());
                        }
                        Log.e("TAG", "onNext: " + code);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 密码登录
     */
    private void loginByPassword() {
        // Connect and read timeouts are each 60 * 1000 = 60000 ms, and OkHttp retries when a
        // connection fails.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(" https://api.example/zzdata/unAuthor/driverLoginByPass/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetriftService service = retrofit.create(RetriftService.class);
        // This local map shadows the map field; the success branch later reads mobile and password
        // from this local map.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mEt_Phone.getText().toString());
        map.put("password", mEt_Yz_Paw.getText().toString());
        // The reply arrives as a raw ResponseBody and is parsed by hand in onNext.
        responseBodyObservable = service.postData("", map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        responseBodyObservable.subscribe(new Observer<ResponseBody>() {
            private LoginPasswordBean bean;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody loginPasswordBean) {
                try {
                    // The body string is read inside the try; an IOException is only printed, so
                    // neither a toast nor navigation follows.
                    bean = GsonUtil.GsonToBean(loginPasswordBean.string(), LoginPasswordBean.class);
                    int code = bean.getCode();
                    String msg = bean.getMsg();

                    Log.e("TAG", "onNex:" + msg + code + bean.isSuccess());
                    // On success the phone and password are kept in the public fields, then the
                    // token, user id and user name are saved through SPUtils before HomeActivity
                    // opens; otherwise msg is shown as a toast.
                    if (bean.isSuccess()) {
                        mMobile = (String) map.get("mobile");
                        mPassword = (String) map.get("password");
                        token = bean.getToken();
                        SPUtils.putString(MainActivity.this, "tokens", token);
                        SPUtils.putString(MainActivity.this, "userId", bean.getUser().getId());
                        SPUtils.putString(MainActivity.this, "userName", bean.getUser().getCustomer_name());
                        startActivity(new Intent(MainActivity.this, HomeActivity.class));

                    } else ToastUtil.showShort(MainActivity.this, msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 设置再按一次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press shows the hint and records its time; a second press within 2000 ms
        // finishes. For example, presses at 5000 ms and 6500 ms differ by 1500, so the second one
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //与上次点击返回键时刻作差
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                //大于2000ms则认为是误操作，使用Toast进行提示
                ToastUtil.showShort(this, "再按一次退出程序");
                //并记录下本次点击“返回键”的时刻，以便下次进行判断
                exitTime = System.currentTimeMillis();
            } else {
                //小于2000ms则认为是用户确实希望退出，关闭当前页面
                finish();
            }
            //事件已处理
            return true;
        }
        // Every other key, and back-key events other than ACTION_DOWN, get the default handling.
        return super.onKeyDown(keyCode, event);
    }


}
