/*
 * Runs the password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits the code with a new password. onClick checks the inputs and calls forgetCode or
 * forgetPassword. Each of these builds its own Retrofit client, posts a mobile-keyed map through
 * RetriftService on an IO thread and handles the reply on the main thread. A failed reply shows
 * the server's message; a successful reset closes the screen.
 */
package com.example.zzproducts.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.VerificationcodeBean;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.utils.CountDownTimerUtils;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ForgetthePassword extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.et_forget_phone)
    EditText etForgetPhone;
    @BindView(R.id.et_forget_code)
    EditText etForgetCode;
    @BindView(R.id.tv_forget_codes)
    TextView tvForgetCodes;
    @BindView(R.id.et_forget_the_new_password_again)
    EditText etForgetTheNewPasswordAgain;
    @BindView(R.id.image_but_fish)
    ImageButton imageButFish;
    @BindView(R.id.but_forget_accomplish)
    Button butForgetAccomplish;

    @Override
    protected int setView() {
        return R.layout.activity_forgetthe_password;
    }

    /**
     * Only the submit button, the code text and the back button react to taps; all go through
     * onClick.
     */
    @Override
    protected void init() {
        butForgetAccomplish.setOnClickListener(this);
        tvForgetCodes.setOnClickListener(this);
        imageButFish.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Submit checks phone, code and password in that order and stops at the first empty one
        // with a prompt, so at most one toast appears per tap.
        if (id == R.id.but_forget_accomplish) {

            if (TextUtils.isEmpty(etForgetPhone.getText())) {
                ToastUtil.showShort(this, "请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(etForgetCode.getText())) {
                ToastUtil.showShort(this, "请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(etForgetTheNewPasswordAgain.getText())) {
                ToastUtil.showShort(this, "请输入密码");
                return;
            }
            forgetPassword();

        } else if (id == R.id.image_but_fish) {
            finish();
        } else if (id == R.id.tv_forget_codes) {
            if (TextUtils.isEmpty(etForgetPhone.getText())) {
                ToastUtil.showShort(this, "请输入手机号");
                return;
            }
            if (isMobileNO(etForgetPhone.getText().toString().trim())) {
                forgetCode();
            } else {
                ToastUtil.showShort(this, "请输入正确手机号码");
            }

        }
    }

    /**
     * Starts the resend countdown before the request, so the timer runs even if the send fails.
     */
    private void forgetCode() {

        // 60000 ms in total, ticking every 1000 ms: sixty one-second steps shown on the code
        // TextView.
        CountDownTimerUtils timerUtils = new CountDownTimerUtils(tvForgetCodes, 60000L, 1000L);
        timerUtils.start();


        final Retrofit retrofit = new Retrofit.Builder().baseUrl(" https://api.example/zzdata/unAuthor/getMsgCode/").addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();

        RetriftService retriftService = retrofit.create(RetriftService.class);
        // The only field sent is the phone text as typed.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etForgetPhone.getText().toString());
        // subscribeOn moves the network call to the IO scheduler and observeOn delivers results on
        // the main thread, so the toast in onNext runs on the UI thread.
        retriftService.postDatas("", map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new Observer<VerificationcodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VerificationcodeBean verificationcodeBean) {
                        int code = verificationcodeBean.getCode();
                        boolean success = verificationcodeBean.isSuccess();
                        Log.e("TAG", "onNext: " + success);
                        // Only a failure is reported to the user; a success is just logged.
                        if (!success) {
                            ToastUtil.showShort(ForgetthePassword.this, verificationcodeBean.getMsg());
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
                }
        );
    }

    /**
     * Rejects null and any length other than 11 first, then requires a full match of a prefix from
     * 13 to 19 followed by nine digits. Example: "13812345678" passes; "12812345678" has length 11
     * but prefix 12, so it fails.
     */
    public static boolean isMobileNO(String mobileNums) {

        if (mobileNums == null || mobileNums.length() != 11) {
            return false;
        }
        String telRegex = "13\\d{9}||16\\d{9}||14[0-9]{9}||15[0-9]{9}||18[0-9]{9}||17[0-9]{9}||19[0-9]{9}";


        return Pattern.compile(telRegex).matcher(mobileNums).matches();
    }

    /**
     * Sends phone, code and new password together; the activity closes only on a success reply.
     */
    private void forgetPassword() {
        final Retrofit retrofit = new Retrofit.Builder().baseUrl(" https://api.example/zzdata/unAuthor/changePassword/").addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        RetriftService retriftService = retrofit.create(RetriftService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etForgetPhone.getText().toString());
        map.put("msgCode", etForgetCode.getText().toString());
        map.put("password", etForgetTheNewPasswordAgain.getText().toString());
        retriftService.postData("", map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        // responseBody.string() reads the stream once and may throw IOException,
                        // which is printed and leaves the screen open.
                        try {
                            String string = responseBody.string();
                            MyBackBeans myBackBeans = GsonUtil.GsonToBean(string, MyBackBeans.class);
                            Log.e("TAG", "onNext: " + myBackBeans.isSuccess());
                            // On success the screen finishes; otherwise the server's msg is shown
                            // and the user can retry.
                            if (myBackBeans.isSuccess()) {
                                finish();
                            } else {
                                ToastUtil.showShort(ForgetthePassword.this, myBackBeans.getMsg());
                            }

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
                }
        );
    }
}
