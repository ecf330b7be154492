/*
 * Collects a name and an ID number, checks that neither is empty, then posts them as a form map
 * through a Retrofit service that is built anew on each submit. onClick gates initData, which
 * builds an OkHttp client whose interceptor adds the saved token header, runs the call on the io
 * scheduler and handles the reply on the main thread. A success reply closes the screen; otherwise
 * the server's msg is shown.
 */
package com.example.zzproducts.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.UpDateInFor;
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

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/*
 * 实名认证: name and ID number go to driver/updateDriverInfo, as Compile sends them.
 * */
public class Certification extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_but_certification_fish)
    ImageButton imageButCertificationFish;
    @BindView(R.id.et_certification_name)
    EditText etCertificationName;
    @BindView(R.id.et_certification_id_no)
    EditText etCertificationIdNo;
    @BindView(R.id.but_certification)
    Button butCertification;

    @Override
    protected int setView() {
        return R.layout.activity_certification;
    }

    @Override
    protected void init() {
        imageButCertificationFish.setOnClickListener(this);
        butCertification.setOnClickListener(this);
    }

    /**
     * Dispatches by view id: the back button closes the screen, and the submit button validates
     * and then sends.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.image_but_certification_fish) {
            finish();
        } else if (id == R.id.but_certification) {
            // isEmpty treats both null and zero length as empty; whitespace-only input passes and
            // is sent.
            if (TextUtils.isEmpty(etCertificationName.getText())) {
                ToastUtil.showShort(this, "请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(etCertificationIdNo.getText())) {
                ToastUtil.showShort(this, "请输入身份证号");
                return;
            }
            initData();
        }
    }

    private void initData() {
        // Read once per submit and captured by the interceptor below, so a token saved later is
        // not seen by this request.
        final String tokens = SPUtils.getString(this, "tokens", null);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder().header("token", tokens).build());
                    }
                }).retryOnConnectionFailure(true)
                .build();
        // The Gson converter and the RxJava2 call adapter let the service method return an
        // Observable that is subscribed below.
        Retrofit build = new Retrofit.Builder()
                .baseUrl(" https://api.example/zzdata/driver/updateDriverInfo/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetriftService retriftService = build.create(RetriftService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("customer_name", etCertificationName.getText().toString());
        map.put("id_no", etCertificationIdNo.getText().toString());
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // onNext and onError on the main thread, where finish and toasts are allowed.
        retriftService.postData("", map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() consumes the body, so it can be read only once, here.
                    UpDateInFor upDateInFor = GsonUtil.GsonToBean(responseBody.string(), UpDateInFor.class);
                    if (upDateInFor.isSuccess()) {
                        finish();
                    } else {
                        ToastUtil.showShort(Certification.this, upDateInFor.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network and HTTP errors land here and show the exception message as a toast.
                Log.e("TAG", "onError: " + e.getMessage());
                ToastUtil.showShort(Certification.this, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
