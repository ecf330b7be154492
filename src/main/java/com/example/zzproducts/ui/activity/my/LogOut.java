/*
 * Runs an account write-off screen: the back icon finishes the activity and the write-off button
 * shows a full-screen confirmation popup. Confirming calls writeOff, which builds an OkHttp client
 * whose interceptor adds the stored token to every request, then a Retrofit instance whose base
 * URL is the delete endpoint itself. The request posts an empty map through
 * RetriftService.postDataIns with an empty relative path, so it goes to that base URL. The reply
 * is parsed on the main thread; success opens MainActivity with a toast, and failure shows the
 * server message. The popup's cancel button only dismisses it, and confirming leaves it open while
 * the request runs.
 */
package com.example.zzproducts.ui.activity.my;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.ui.activity.MainActivity;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 注销
 */
public class LogOut extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lv_unsubscribe)
    ImageView lvUnsubscribe;
    @BindView(R.id.but_write_off)
    Button butWriteOff;

    /**
     * Views inside the confirmation popup; pop reassigns them on every call.
     */
    private TextView tvOff;
    private Button butNo;
    private Button butCon;
    private CardView carOff;


    @Override
    protected int setView() {
        return R.layout.activity_log_out;
    }

    @Override
    protected void init() {
        lvUnsubscribe.setOnClickListener(this);
        butWriteOff.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_unsubscribe:
                finish();
                break;
            case R.id.but_write_off:
                pop();
                break;
        }
    }

    private void writeOff() {

        // The token is read each time writeOff runs, so a newly stored token is picked up on the
        // next attempt.
        String tokens = SPUtils.getString(LogOut.this, "tokens", null);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        Request request = chain.request();
                        Request build = request.newBuilder()
                                .header("token", tokens)
                                .build();
                        return chain.proceed(build);
                    }
                })
                .retryOnConnectionFailure(true)
                .build();
        // The full endpoint is used as the base URL, and postDataIns is called with an empty path,
        // so the request resolves to this address.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(" https://backend.example/api/driver/delDriver/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetriftService retriftService = retrofit.create(RetriftService.class);
        HashMap<String, Object> map = new HashMap<>();
        // subscribeOn moves the network call to the IO scheduler and observeOn delivers onNext and
        // onError on the main thread, so the toasts and startActivity run there.
        retriftService.postDataIns("", map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() can throw IOException while reading the body; it is caught
                            // below and only printed, with no message shown.
                            String string = responseBody.string();
                            MyBackBeans myBackBeans = GsonUtil.GsonToBean(string, MyBackBeans.class);
                            // On success MainActivity is started; this activity is not finished
                            // here.
                            if (myBackBeans.isSuccess()) {

                                Intent intent = new Intent(LogOut.this, MainActivity.class);
                                startActivity(intent);
                                ToastUtil.showShort(LogOut.this, "注销成功");
                            } else {
                                ToastUtil.showShort(LogOut.this, myBackBeans.getMsg());

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Network and HTTP errors land here and the exception message is shown as
                        // a toast.
                        Log.e("TAG", "Invoiceaaa: " + e.getMessage());
                        ToastUtil.showShort(LogOut.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void pop() {

        View view = LayoutInflater.from(this).inflate(R.layout.item_off, null);
        tvOff = view.findViewById(R.id.tv_off);
        butNo = view.findViewById(R.id.but_no);
        butCon = view.findViewById(R.id.but_con);
        carOff = view.findViewById(R.id.carOff);
        // MATCH_PARENT on both sides makes the popup cover the whole screen.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置外部点击
        popupWindow.setOutsideTouchable(true);

        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置可点击
        popupWindow.setTouchable(true);
        //显示位置
        popupWindow.showAtLocation(carOff,Gravity.CENTER,0, 0);
        //设置消失的监听器
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        // Cancel only closes the popup and sends no request.
        butNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Confirm starts the request but does not dismiss the popup.
        butCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeOff();
            }
        });


    }
}
