package com.example.zzproducts.ui.activity.my;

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
import com.example.zzproducts.ui.activity.ForgetthePassword;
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

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/*
 * 修改密码: a new password with a text-message code, as ForgetthePassword does.
 * */
public class ChangePassword extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_but_change_fish)
    ImageButton imageButChangeFish;
    @BindView(R.id.et_change_phone)
    EditText etChangePhone;
    @BindView(R.id.et_change_code)
    EditText etChangeCode;
    @BindView(R.id.tv_change_codes)
    TextView tvChangeCodes;
    @BindView(R.id.et_change_new_password)
    EditText etChangeNewPassword;
    @BindView(R.id.but_change_accomplish)
    Button butChangeAccomplish;

    @Override
    protected int setView() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void init() {
        butChangeAccomplish.setOnClickListener(this);
        tvChangeCodes.setOnClickListener(this);
        imageButChangeFish.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.but_change_accomplish) {
            if (TextUtils.isEmpty(etChangePhone.getText())) {
                ToastUtil.showShort(this, "请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(etChangeCode.getText())) {
                ToastUtil.showShort(this, "请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(etChangeNewPassword.getText())) {
                ToastUtil.showShort(this, "请输入密码");
                return;
            }
            changePassword();
        } else if (id == R.id.image_but_change_fish) {
            finish();
        } else if (id == R.id.tv_change_codes) {
            if (ForgetthePassword.isMobileNO(etChangePhone.getText().toString().trim())) {
                changeCode();
            } else {
                ToastUtil.showShort(this, "请输入正确手机号码");
            }
        }
    }

    private void changeCode() {
        new CountDownTimerUtils(tvChangeCodes, 60000L, 1000L).start();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(" http://api.example/zzdata/unAuthor/getMsgCode/").addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etChangePhone.getText().toString());
        retrofit.create(RetriftService.class).postDatas("", map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new Observer<VerificationcodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VerificationcodeBean verificationcodeBean) {
                        if (!verificationcodeBean.isSuccess()) {
                            ToastUtil.showShort(ChangePassword.this, verificationcodeBean.getMsg());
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

    private void changePassword() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(" http://api.example/zzdata/unAuthor/changePassword/").addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etChangePhone.getText().toString());
        map.put("msgCode", etChangeCode.getText().toString());
        map.put("password", etChangeNewPassword.getText().toString());
        retrofit.create(RetriftService.class).postData("", map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            MyBackBeans myBackBeans = GsonUtil.GsonToBean(responseBody.string(), MyBackBeans.class);
                            if (myBackBeans.isSuccess()) {
                                finish();
                            } else {
                                ToastUtil.showShort(ChangePassword.this, myBackBeans.getMsg());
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
