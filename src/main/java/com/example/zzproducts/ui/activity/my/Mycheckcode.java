/*
 * Second step of adding a bank card, opened by MyBankCards after its request succeeds. init shows
 * the holder name from the "names" extra. The code button only starts a 60-second countdown on
 * itself; it sends no request from this class. The finish button checks that a code was typed,
 * then posts it as msgCode with the saved token header to the confirm endpoint and toasts the
 * server's message. No card data is resent from this screen.
 */
package com.example.zzproducts.ui.activity.my;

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
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.utils.CountDownTimerUtils;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Mycheckcode extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.image_fanhuis)
    ImageView imageFanhuis;
    @BindView(R.id.tv_cardholder)
    TextView tvCardholder;
    @BindView(R.id.et_Please_enter_informations)
    TextView etPleaseEnterInformations;
    @BindView(R.id.et_Please_enter_a_verification_code)
    EditText etPleaseEnterAVerificationCode;
    @BindView(R.id.but_wancheng)
    Button butWancheng;
    @BindView(R.id.but_check_code)
    Button butCheckCode;

    @Override
    protected int setView() {
        return R.layout.activity_mycheckcode;
    }

    @Override
    protected void init() {
        butCheckCode.setOnClickListener(this);
        butWancheng.setOnClickListener(this);
        // Returns null when the extra is missing; setText(null) then shows empty text.
        String names = getIntent().getStringExtra("names");
        etPleaseEnterInformations.setText(names);
    }

    /**
     * Posts the typed code on an OkHttp worker thread and reports the result only through a toast.
     */
    private void submitCode() {
        String tokens = SPUtils.getString(this, "tokens", null);
        OkHttpClient build = new OkHttpClient.Builder().build();
        FormBody body = new FormBody.Builder()
                .add("msgCode",etPleaseEnterAVerificationCode.getText().toString())
                .build();
        Request request = new Request.Builder().url(" https://api.example/data/driver/addBankCardForMsg/")
                .header("token",tokens)
                .post(body)
                .build();
        Call call = build.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the error is both logged and toasted, unlike the list screen, which
                // only logs.
                Log.e("TAG", "onFailure: "+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(Mycheckcode.this,e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is read and parsed off the main thread, then handed to the UI thread.
                MyBackBeans toBean = GsonUtil.GsonToBean(response.body().string(), MyBackBeans.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both branches show the same toast. The screen stays open whatever the
                        // outcome, so a success reply does not close it.
                        if (toBean.isSuccess()){
                            ToastUtil.showShort(Mycheckcode.this, toBean.getMsg());
                        }else {
                            ToastUtil.showShort(Mycheckcode.this, toBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.but_check_code:
                // Each click builds and starts a new timer; nothing in this class cancels an
                // earlier one.
                startCountDown();
                break;
            case R.id.but_wancheng:
                // An empty code is rejected locally before any request is made.
                if (TextUtils.isEmpty(etPleaseEnterAVerificationCode.getText())){
                    ToastUtil.showShort(this,"请输入验证码");
                    return;
                }
                submitCode();
                break;
        }
    }

    private void startCountDown() {
        // A 60000 ms total with 1000 ms steps gives 60 one-second ticks, applied to butCheckCode.
        CountDownTimerUtils countDownTimerUtils=new CountDownTimerUtils(butCheckCode,60000L,1000L);
        countDownTimerUtils.start();
    }
}
