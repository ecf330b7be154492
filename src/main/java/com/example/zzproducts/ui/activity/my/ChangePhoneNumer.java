/*
 * Lets the signed-in user replace the phone number on their account. On start it posts to a
 * profile endpoint with the token stored under "tokens" and, if the reply reports success, shows
 * the current mobile number. The send-code view and the submit button both check the new number
 * with isMobileNO before doing anything. Requesting a code starts a 60-second countdown on the
 * send-code view and asks for an SMS code through a Retrofit/RxJava service. Submitting posts the
 * code and the new number as a form with OkHttp and opens MainActivity when the server reports
 * success.
 */
package com.example.zzproducts.ui.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.RealnameaUthentication;
import com.example.zzproducts.model.entity.VerificationcodeBean;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.ui.activity.MainActivity;
import com.example.zzproducts.utils.CountDownTimerUtils;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the click listener for all three interactive views, so every click lands in onClick and
 * is routed by view id.
 */
public class ChangePhoneNumer extends BaseActivity implements View.OnClickListener {


    /**
     * Doubles as the button that requests a code and as the countdown display driven by
     * CountDownTimerUtils in changeCode.
     */
    @BindView(R.id.tv_change_yan_code)
    TextView tvChangeYanCode;
    /**
     * Filled only by initData after a successful profile response.
     */
    @BindView(R.id.tv_ole_phone)
    TextView tvOlePhone;
    /**
     * New number; its text is validated in onClick and sent as "mobile" by both changeCode and
     * changePhoneNumber.
     */
    @BindView(R.id.et_change_new_code)
    EditText etChangeNewCode;
    /**
     * Verification code; it is only checked for being non-empty before changePhoneNumber sends it
     * as "code".
     */
    @BindView(R.id.et_change_yan_code)
    EditText etChangeYanCode;
    @BindView(R.id.but_Change_the_phone_number)
    Button butChangeThePhoneNumber;
    @BindView(R.id.lv_Change_the_phone_number)
    ImageView lvChangeThePhoneNumber;


    @Override
    protected int setView() {
        return R.layout.activity_change_phone_numer;
    }



    @Override
    protected void init() {
        // All three views share one handler that switches on the clicked view's id.
        tvChangeYanCode.setOnClickListener(this::onClick);
        lvChangeThePhoneNumber.setOnClickListener(this::onClick);
        butChangeThePhoneNumber.setOnClickListener(this::onClick);
        // Loads the current number right after the listeners are attached, so the screen fills in
        // without user action.
        initData();
    }

    private void initData() {
        String tokens = SPUtils.getString(this, "tokens", null);
        OkHttpClient build = new OkHttpClient().newBuilder().build();
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        // The body is an empty string, so the token header is the only input this profile request
        // carries.
        RequestBody body = RequestBody.create(mediaType, "");
        Request request = new Request.Builder()
                .url(" https://zzdata.example/zzdata/driver/getMyInfo/")
                .header("token",tokens)
                .post(body)
                .build();
        // enqueue runs the call asynchronously, and OkHttp delivers both callbacks on a background
        // thread.
        build.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the error is only logged and the old-number view keeps
                // whatever it showed before.
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp response body can be read only once, so the string is kept and used
                // for both parsing and logging.
                String string = response.body().string();
                RealnameaUthentication realnameaUthentication = GsonUtil.GsonToBean(string, RealnameaUthentication.class);
                Log.e("TAG", "onResponse: " + string);
                // Views may be touched only on the main thread, so the parsed result is handed
                // over through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the server reports failure, nothing is displayed.
                        if (realnameaUthentication.isSuccess()) {
                            tvOlePhone.setText(realnameaUthentication.getCustomer().getMobile());
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns false for null or for any length other than 11, then requires the whole string to
     * match the pattern.
     */
    public static boolean isMobileNO(String mobiles) {
        if (mobiles == null || mobiles.length() != 11) {
            return false;
        }
        // Each alternative is a prefix from 13 to 19 followed by nine digits, so "13812345678"
        // passes and "12812345678" fails.
        String regex = "13\\d{9}||16\\d{9}||14[0-9]{9}||15[0-9]{9}||18[0-9]{9}||17[0-9]{9}||19[0-9]{9}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(mobiles);

        return m.matches();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_yan_code:
                // The emptiness check runs on the raw text, so input of only spaces gets past it
                // but then fails isMobileNO, because trimming leaves length 0.
                if (TextUtils.isEmpty(etChangeNewCode.getText())) {
                    ToastUtil.showShort(ChangePhoneNumer.this,"请输入手机号");
                }else{
                    boolean mobileNO = isMobileNO(etChangeNewCode.getText().toString().trim());
                    if (mobileNO) {
                        // Reached only with a valid number, so the countdown and the code request
                        // never start for bad input.
                        changeCode();
                    }else {
                        ToastUtil.showShort(ChangePhoneNumer.this,"请输入正确的手机号");
                    }
                }
                break;
            case R.id.lv_Change_the_phone_number:
                // The back image closes the screen without sending any request.
                finish();
                break;
            case R.id.but_Change_the_phone_number:
                // The checks run in order: new number present, number valid, then code present,
                // with a separate toast for each failure.
                if (TextUtils.isEmpty(etChangeNewCode.getText())) {
                    ToastUtil.showShort(ChangePhoneNumer.this,"请输入手机号");
                }else{
                    boolean mobileNO = isMobileNO(etChangeNewCode.getText().toString().trim());
                    if (mobileNO) {
                        if (TextUtils.isEmpty(etChangeYanCode.getText())) {
                            ToastUtil.showShort(ChangePhoneNumer.this,"请输入验证码");
                        }else {
                            changePhoneNumber();
                        }
                    }else {
                        ToastUtil.showShort(ChangePhoneNumer.this,"请输入正确的手机号");
                    }
                }
                break;
        }
    }

    /**
     * Sends the entered code and the new number to the change-mobile endpoint with the stored
     * token, then reacts to the server's success flag.
     */
    private void changePhoneNumber() {
        String tokens = SPUtils.getString(this, "tokens", null);
        OkHttpClient build = new OkHttpClient().newBuilder().build();
        // Both fields are sent as typed, without the trim used during validation.
        FormBody body = new FormBody.Builder()
                .add("code", etChangeYanCode.getText().toString())
                .add("mobile", etChangeNewCode.getText().toString())
                .build();
        Request request = new Request.Builder()
                .url(" https://zzdata.example/zzdata/driver/changeMobile/")
                .post(body)
                .header("token",tokens)
                .build();
        build.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures come in on a background thread, so the exception message is toasted
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(ChangePhoneNumer.this,e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
               String string = response.body().string();
                MyBackBeans myBackBeans = GsonUtil.GsonToBean(string, MyBackBeans.class);
                Log.e("TAG", "onNext: " + myBackBeans.isSuccess());
                // The server's message is shown in both branches, and only success opens
                // MainActivity; this activity is not finished here.
                if (myBackBeans.isSuccess()) {
                    ToastUtil.showShort(ChangePhoneNumer.this,myBackBeans.getMsg());
                    Intent intent = new Intent(ChangePhoneNumer.this, MainActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.showShort(ChangePhoneNumer.this,myBackBeans.getMsg());
                }
            }
        });
    }

    /**
     * Requests an SMS code for the number in etChangeNewCode while a countdown runs on
     * tvChangeYanCode.
     */
    private void changeCode() {
        /**
         * 步骤1：创建倒计时类对象
         * 参数1：TextView实例
         * 参数2：倒计时总时长,单位ms
         * 参数3：倒计时间隔,单位ms
         */
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvChangeYanCode, 60000, 1000);

        /**
         * 步骤2：启动倒计时
         */
        mCountDownTimerUtils.start();
        // A new Retrofit instance and service are built on every call, with the full code endpoint
        // used as the base URL.
        Retrofit build = new Retrofit.Builder()
                //配置基础路径
                .baseUrl(" https://zzdata.example/zzdata/unAuthor/getMsgCode/")
                //配置rxjava解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                //配置gson解析
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //创建请求
        RetriftService retriftService = build.create(RetriftService.class);
        // The only parameter sent is "mobile", taken from the raw text of the new-number field.
        Map<String,Object> map = new HashMap<>();
        map.put("mobile",etChangeNewCode.getText().toString());
        //创建回调
        retriftService.postDatas("",map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<VerificationcodeBean>() {
                    // The Disposable is not kept, so the subscription is never cancelled from this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Results arrive on the main thread because of observeOn, so toasting here is
                    // allowed; both branches show the server's message, and the numeric code is
                    // only logged.
                    @Override
                    public void onNext(VerificationcodeBean verificationcodeBean) {
                        int code = verificationcodeBean.getCode();
                        boolean success = verificationcodeBean.isSuccess();
                        Log.e("TAG", "onNext: " + success );
                        if (success) {
                            ToastUtil.showShort(ChangePhoneNumer.this,verificationcodeBean.getMsg());
                        }else {
                            ToastUtil.showShort(ChangePhoneNumer.this,verificationcodeBean.getMsg());
                        }
                        Log.e("TAG", "onNext: "+code );
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the countdown started above keeps running
                        // whatever the outcome.
                        Log.e("TAG", "onError: "+e.getMessage() );
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
