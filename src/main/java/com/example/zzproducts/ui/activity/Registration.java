/*
 * Drives a sign-up screen that checks the form, requests an SMS code and posts the registration.
 * The views are bound into the fields, and init() routes five of them to onClick. A registration
 * tap runs a chain of checks that stops at the first failure, then initData() builds a Retrofit
 * service and posts the form. The code button checks the phone number the same way, then
 * sendVerificationCode() starts a countdown and posts the number. The user type is picked from a
 * popup, and its text decides the "type" field of the request.
 */
package com.example.zzproducts.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.RegistrationBean;
import com.example.zzproducts.model.entity.VerificationcodeBean;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Registration extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_user_type)
    EditText mEtUserType;
    @BindView(R.id.image_unfold)
    ImageButton mImage_unfold;
    @BindView(R.id.et_phones)
    EditText mEtPhones;
    @BindView(R.id.et_yz_paws)
    EditText mEtYzPaws;
    @BindView(R.id.re_verification_codes)
    TextView mReVerificationCodes;
    @BindView(R.id.pws)
    EditText mPws;
    @BindView(R.id.img_pwdshow)
    ImageView mImg_pwdshow;
    @BindView(R.id.confirm_passwords)
    EditText mConfirmPasswords;
    @BindView(R.id.img_pwd)
    ImageView mImg_pwd;
    @BindView(R.id.but_registers)
    Button mButRegisters;
    /**
     * Request body shared by initData and sendVerificationCode; each call replaces it with a new
     * HashMap, so no entries carry over from one request to the next.
     */
    private Map<String, Object> map;
    /**
     * Holds the last parsed registration response; it is set in onNext before its success flag is
     * read.
     */
    private RegistrationBean fromJson;
    /**
     * Both flags start false, so each password field starts masked and the first tap on its eye
     * icon reveals it.
     */
    boolean showPwd;
    boolean showConfirmPwd;

    @Override
    protected int setView() {
        return R.layout.activity_registration;
    }

    /**
     * The user-type field gets no listener here, so taps on it do nothing; the popup opens only
     * from the unfold button.
     */
    @Override
    protected void init() {
        mReVerificationCodes.setOnClickListener(this);
        mImg_pwdshow.setOnClickListener(this);
        mImage_unfold.setOnClickListener(this);
        mImg_pwd.setOnClickListener(this);
        mButRegisters.setOnClickListener(this);
    }
    /*校验11位手机号码格式*/
    public static boolean isPhone(String phone) {
        // Any length other than 11 fails before a regex runs; a null argument would throw here,
        // but onClick passes only non-empty trimmed text.
        if (phone.length() != 11) {
            return false;
        } else {
            Pattern pattern1 = Pattern.compile("^((13[4-9])|(147)|(15[0-2,7-9])|(178)|(18[2-4,7-8]))\\d{8}|(1705)\\d{7}$");
            Matcher match1 = pattern1.matcher(phone);
            Pattern pattern2 = Pattern
                    .compile("^((13[0-2])|(145)|(15[5-6])|(176)|(18[5,6]))\\d{8}|(1709)\\d{7}$");
            Matcher match2 = pattern2.matcher(phone);

            Pattern pattern3 = Pattern.compile("^((133)|(153)|(177)|(18[0,1,9])|(149)|(199))\\d{8}$");
            Matcher match3 = pattern3.matcher(phone);

            Pattern pattern4 = Pattern.compile("^((170))\\d{8}|(1718)|(1719)\\d{7}$");
            Matcher match4 = pattern4.matcher(phone);

            Pattern pattern5 = Pattern
                    .compile("1[3-9]\\d{9}");
            Matcher match5 = pattern5.matcher(phone);
            // matches() needs the whole input, and every earlier pattern accepts only digit
            // strings that start with 1 followed by 3–9, so pattern5 accepts everything they do
            // and alone settles the result. For example, "19912345678" passes, while "12345678901"
            // fails all five.
            if (match1.matches()) {
                return true;
            } else if (match2.matches()) {
                return true;
            } else if (match3.matches()) {
                return true;
            } else if (match4.matches()) {
                return true;
            } else if (match5.matches()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /*切换密码的显示与隐藏*/
    private void showOrHiddenPwd() {
        // The flag and the field's transformation change together; HideReturnsTransformationMethod
        // shows plain text and PasswordTransformationMethod shows dots.
        if (!showPwd) {
            showPwd = true;
            mImg_pwdshow.setImageResource(R.mipmap.showpassword);
            mPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            showPwd = false;
            mImg_pwdshow.setImageResource(R.mipmap.hintpassword);
            mPws.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
    }
    /*注册*/
    private void initData() {
        // A fresh Retrofit instance is built on each call. Gson decodes bodies, and the RxJava2
        // adapter lets postData return an Observable.
        RetriftService retriftService = new Retrofit.Builder()
                .baseUrl(" https://api.example/zzdata/unAuthor/registerDriver/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RetriftService.class);
        map = new HashMap<>();
        map.put("mobile", mEtPhones.getText().toString());
        map.put("msgCode", mEtYzPaws.getText().toString());
        map.put("password", mPws.getText().toString());
        // Only the exact label text "个人司机" sends type "2"; any other text, including the second
        // popup label, sends "4".
        if (mEtUserType.getText().toString().equals("个人司机")){
            map.put("type", "2");
        }else {
                map.put("type", "4");
        }
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // the callbacks on the UI thread, where the Toasts and finish() must run.
        retriftService.postData("", map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // responseBody.string() can throw IOException; that case is only printed, so the
                // user sees no message.
                try {
                    String s = responseBody.string();
                    fromJson = GsonUtil.GsonToBean(s, RegistrationBean.class);
                    Log.e("TAG", "onNext: " + fromJson.isSuccess());
                    // On success the screen closes after the Toast; on failure the server's msg is
                    // shown and the form stays filled.
                    if (fromJson.isSuccess()) {
                        ToastUtil.showShort(Registration.this,"注册成功");
                        finish();
                    }else {
                        ToastUtil.showShort(Registration.this,fromJson.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable e) {
                // A network or parse failure is only logged, with no Toast.
                Log.e("TAG", "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        String et_phones;
        switch (v.getId()) {
            // Checks run in a fixed order: user type, empty phone, phone format, code, password,
            // confirmation, then equality. The first failure shows a Toast and returns, so
            // initData() runs only when every check passes.
            case R.id.but_registers:
                if (TextUtils.isEmpty(mEtUserType.getText())) {
                    ToastUtil.showShort(this, "请选择用户类型");
                    return;
                } else {
                    if (TextUtils.isEmpty(mEtPhones.getText())) {
                        ToastUtil.showShort(this, "请输入手机号");
                        return;
                    } else {
                        // The emptiness check runs on the raw text, so a number made only of
                        // spaces trims to "" and then fails isPhone's length check.
                        et_phones = mEtPhones.getText().toString().trim();
                        if (!isPhone(et_phones)) {
                            ToastUtil.showShort(this, "请输入正确手机号码");
                            return;

                        } else {
                            if (TextUtils.isEmpty(mEtYzPaws.getText())) {
                                ToastUtil.showShort(this, "请输入验证码");
                                return;
                            } else if (TextUtils.isEmpty(mPws.getText().toString())) {
                                ToastUtil.showShort(this, "请输入密码");
                                return;
                            } else if (TextUtils.isEmpty(mConfirmPasswords.getText().toString())) {
                                ToastUtil.showShort(this, "请再次输入密码");
                                return;
                            } else {
                                // The comparison is exact and case-sensitive, and it uses
                                // untrimmed text, so a trailing space makes the two passwords
                                // differ.
                                if (mPws.getText().toString().equals(mConfirmPasswords.getText().toString())) {
                                    initData();
                                } else {
                                    ToastUtil.showShort(this, "输入两次的密码不一样");
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.image_unfold:
                initPopWindow();
                break;
            case R.id.img_pwd://密码再次输入
                showOrHiddenConfirmPwd();
                break;
            case R.id.img_pwdshow://密码显示
                showOrHiddenPwd();
                break;
            // The code button repeats the phone checks from registration, so no code is requested
            // for an empty or malformed number.
            case R.id.re_verification_codes:
                if (TextUtils.isEmpty(mEtPhones.getText())) {
                    ToastUtil.showShort(this, "请输入手机号");
                    return;
                } else {
                    et_phones = mEtPhones.getText().toString().trim();
                    if (!isPhone(et_phones)) {
                        ToastUtil.showShort(this, "请输入正确手机号码");
                        return;
                    } else {
                        sendVerificationCode();
                    }
                }
                break;
        }

    }

    /*切换确认密码的显示与隐藏*/
    private void showOrHiddenConfirmPwd() {
        if (!showConfirmPwd) {
            showConfirmPwd = true;
            mImg_pwd.setImageResource(R.mipmap.showpassword);
            mConfirmPasswords.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            showConfirmPwd = false;
            mImg_pwd.setImageResource(R.mipmap.hintpassword);
            mConfirmPasswords.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
    }
/*发送验证码*/
    private void sendVerificationCode() {
        // The countdown starts before the request, with 60000 ms total and 1000 ms ticks, that is
        // 60 one-second steps. It runs even when the request later fails.
        new CountDownTimerUtils(mReVerificationCodes, 60000, 1000).start();
        RetriftService retriftService = new Retrofit.Builder()
                .baseUrl(" https://api.example/zzdata/unAuthor/getMsgCode/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RetriftService.class);
        map = new HashMap<>();
        map.put("mobile", mEtPhones.getText().toString());
        // Same threading as registration; here the converter yields a VerificationcodeBean
        // directly instead of a raw body.
        retriftService.postDatas("", map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<VerificationcodeBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VerificationcodeBean responseBody) {
                int code = responseBody.getCode();
                boolean success = responseBody.isSuccess();
                Log.e("TAG", "onNext: " + success);
                // Only a failure is shown to the user; on success the running countdown is the
                // only feedback.
                if (!success){
                    ToastUtil.showShort(Registration.this,responseBody.getMsg());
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
     * Builds a new popup on every tap of the unfold button. Picking either label copies its text
     * into the user-type field and closes the popup.
     */
    private void initPopWindow() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_un, null);
        TextView tv_gerensiji = inflate.findViewById(R.id.tv_gerensiji);
        TextView tv_cheduichezhu = inflate.findViewById(R.id.tv_cheduichezhu);
        // These label texts are what initData compares, so changing them changes the "type" value
        // that gets sent.
        tv_cheduichezhu.setText("个人司机");
        tv_gerensiji.setText("车队车主");
        // The width 710 is in pixels, because PopupWindow takes raw sizes; the height wraps the
        // content.
        final PopupWindow window = new PopupWindow(inflate, 710, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the popup, together with
        // setOutsideTouchable.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setTouchable(true);
        // Anchored under the user-type field with a vertical offset of -2 pixels.
        window.showAsDropDown(mEtUserType, 0, -2);
        tv_cheduichezhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userType = tv_cheduichezhu.getText().toString();

                mEtUserType.setText(userType);
                window.dismiss();
            }
        });
        tv_gerensiji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userType = tv_gerensiji.getText().toString();
                mEtUserType.setText(userType);
                window.dismiss();
            }
        });
    }


}
