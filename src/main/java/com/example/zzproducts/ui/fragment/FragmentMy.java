/*
 * Shows the driver's profile page and links to the settings, help, bill, bank card and certificate
 * screens. The profile shows the avatar, name, phone, reputation score and rating, balances, and
 * whether an ID number is on file. onCreateView binds views and listeners in init and calls
 * initData, and onResume calls initData again, so the profile is fetched each time the fragment
 * returns to the foreground. initData builds an OkHttp client that adds the saved token header and
 * wraps it in Retrofit with RxJava and Gson; the request runs on an IO thread and results arrive
 * on the main thread. The parsed customer is kept in a field and cleared when the view or the
 * fragment is destroyed.
 */
package com.example.zzproducts.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseApp;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.RealnameaUthentication;
import com.example.zzproducts.ui.activity.BillActivity;
import com.example.zzproducts.ui.activity.Credential;
import com.example.zzproducts.ui.activity.help.HelpCenter;
import com.example.zzproducts.ui.activity.my.MyBankCard;
import com.example.zzproducts.ui.activity.my.SetActivity;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FragmentMy extends Fragment implements View.OnClickListener {

    private View rootView;
    private ImageView mImageSet;
    private Toolbar mTooa;
    private ImageView mIvMyAvatars;
    private TextView mTvName;
    private TextView mTvRealName;
    private ImageView mImagedriver;
    private ImageView mImageRe;
    private TextView mTvFen;
    private TextView mTvPhones;
    private LinearLayout mLin_Certificates;
    private LinearLayout mLin_My_Bank_Card;
    private ImageView mImageRenZheng;
    private LinearLayout image_help_center;
    /**
     * Used by onClick for most destinations; each click overwrites it.
     */
    private Intent intent;
    private LinearLayout mLin_bill;
    /**
     * Customer from the last successful profile reply; set in onNext and set to null in
     * onDestroyView and onDestroy.
     */
    private RealnameaUthentication.CustomerBean customer;
    private RatingBar ratingBar;
    private TextView mTv_sum;
    private TextView mTv_balance;
    /**
     * Holds the observable built by the latest initData call; each call replaces it.
     */
    private Observable<ResponseBody> responseBodyObservable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Light status-bar icons need API 23, and the flags apply to the host activity's window.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            Window mWindow = getActivity().getWindow();
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //注意这里等于2个参数之和
            mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // init must bind all views before initData, because its result handler writes to them.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.my, null);
        init(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // Both values come from SPUtils with a null default and are captured by the anonymous
        // classes below, so they must not be reassigned.
        final String tokens = SPUtils.getString(getActivity(), "tokens", null);
        String imageUrl = SPUtils.getString(getActivity(), "imageUrl", null);
        // Connect timeout is 11 * 1000 = 11000 ms, and read timeout is 8 * 1000 = 8000 ms.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(11 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(8 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request requestBuilders = request.newBuilder()
                                .header("token", tokens)
                                .build();
                        return chain.proceed(requestBuilders);
                    }
                })
                .retryOnConnectionFailure(true)
                .build();
        // The full endpoint path is given as the base URL, and the service call below passes an
        // empty string and an empty map.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(" https://api.example/app/driver/getMyInfo/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetriftService retriftService = retrofit.create(RetriftService.class);
        // subscribeOn puts the network call on an IO thread, and observeOn delivers onNext and
        // onError on the main thread, which is why onNext can touch views. Their order in the
        // chain does not change this.
        responseBodyObservable = retriftService.postData("", new HashMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());

        responseBodyObservable.subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read fully into a string here. An IOException from reading is
                    // only printed, leaving the views as they were.
                    RealnameaUthentication gsonToBean = GsonUtil.GsonToBean(responseBody.string(), RealnameaUthentication.class);
                    if(gsonToBean.isSuccess()){
                        customer = gsonToBean.getCustomer();

                        // A null or empty saved image URL shows the bundled default avatar.
                        // Otherwise Glide loads the image cropped to a circle, using
                        // BaseApp.mContext as its context.
                        if (TextUtils.isEmpty(imageUrl)) {
                            mIvMyAvatars.setImageResource(R.mipmap.touxinags);
                        } else {
                            Glide.with(BaseApp.mContext)
                                    .load(imageUrl)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(mIvMyAvatars);
                        }

                        mTvName.setText(customer.getCustomer_name());
                        mTvPhones.setText(customer.getMobile());


                        // An empty reputation value returns early, so the score, rating, amounts
                        // and verification label keep whatever they showed before.
                        if(TextUtils.isEmpty(customer.getReputation_value())){
                            return;
                        }
                        mTvFen.setText(customer.getReputation_value()+"分");
                        // The value must be numeric text; for example, 4.5 shows as 4.5分 and sets
                        // the rating to 4.5f.
                        ratingBar.setRating(Float.valueOf(customer.getReputation_value()));

                        // Both amounts are fixed at zero, giving ¥0; no field of customer is read
                        // for them.
                        mTv_sum.setText("¥"+0);
                        mTv_balance.setText("可提现余额"+"¥"+0);

                        // The label depends only on whether id_no is null or empty.
                        if(TextUtils.isEmpty(customer.getId_no())){
                            mTvRealName.setText("未认证");
                        }else {
                            mTvRealName.setText("已认证");
                        }
                    }else {
                        // On failure only the server's msg is shown, and the previous view
                        // contents stay.
                        ToastUtil.showShort(getActivity(),gsonToBean.getMsg());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

                // Network and conversion errors are only logged.
                Log.e("TAG", "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });


    }


    /**
     * Binds the views used by initData and registers this fragment as the click listener for five
     * of them. The other bound views get no listener here.
     */
    private void init(View view) {
        mImageSet = view.findViewById(R.id.image_set);
        mTooa = view.findViewById(R.id.tooa);
        mIvMyAvatars = view.findViewById(R.id.iv_my_avatar);
        mTvName = view.findViewById(R.id.tv_name);
        mTvRealName = view.findViewById(R.id.tv_real_name);
        mImagedriver = view.findViewById(R.id.imagedriver);
        mImageRe = view.findViewById(R.id.image_re);
        mTvFen = view.findViewById(R.id.tv_fen);
        mTvPhones = view.findViewById(R.id.tv_phones);
        mImageRenZheng = view.findViewById(R.id.image_ren_zheng);
        image_help_center = view.findViewById(R.id.image_help_center);
        mLin_bill = view.findViewById(R.id.lin_bill);
        mLin_My_Bank_Card = view.findViewById(R.id.lin_My_bank_card);
        mLin_Certificates = view.findViewById(R.id.lin_certificates);
        ratingBar = view.findViewById(R.id.ra);
        mTv_sum = view.findViewById(R.id.tv_sum);
        mTv_balance = view.findViewById(R.id.tv_balance);
        mImageSet.setOnClickListener(this);
        mLin_Certificates.setOnClickListener(this);
        mLin_My_Bank_Card.setOnClickListener(this);
        image_help_center.setOnClickListener(this);
        mLin_bill.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Each registered view id maps to one activity; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.image_set:
                intent = new Intent(getActivity(), SetActivity.class);
                startActivity(intent);
                break;
            case R.id.image_help_center:
                intent = new Intent(getActivity(), HelpCenter.class);
                startActivity(intent);
                break;
            case R.id.lin_bill:
                intent = new Intent(getActivity(), BillActivity.class);
                startActivity(intent);
                break;

            case R.id.lin_My_bank_card:
                intent = new Intent(getActivity(), MyBankCard.class);
                startActivity(intent);
                break;


            case R.id.lin_certificates:
                // This case builds its Intent directly instead of using the intent field.
                startActivity(new Intent(getActivity(), Credential.class));
                break;


        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the customer reference when the view goes, and onDestroy repeats the same step.
        // The next onCreateView fetches it again.
        if(customer != null){
            customer = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(customer != null){
            customer = null;
        }
    }

}
