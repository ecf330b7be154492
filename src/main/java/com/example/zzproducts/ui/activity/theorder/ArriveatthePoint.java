/*
 * Shows a one-row checklist for an order, together with its car number and check date; a tap on
 * that row reports a waybill status change and starts MyService before closing. On start the
 * activity requests location and storage permissions, fills the list, and fetches the order
 * details by posting the stored id with OkHttp. The reply is parsed off the main thread and
 * applied to the text views on the UI thread. A row tap posts the stored therid with type 2
 * through Retrofit and RxJava, and both requests carry the saved token. Tapping the car image just
 * closes the activity.
 */
package com.example.zzproducts.ui.activity.theorder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.adapter.ArriveattheAdapter;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.model.entity.orderform.OrderDetails;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ArriveatthePoint extends BaseActivity implements View.OnClickListener {


    /**
     * These package-private fields are assigned by ArriveatthePoint_ViewBinding, which writes to
     * them directly.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.image_car)
    ImageView imageCar;
    @BindView(R.id.tv_car_codes)
    TextView tvCarCodes;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    /**
     * Written on the OkHttp callback thread in initData and read in the Runnable posted to the UI
     * thread. It stays null until a response has been parsed.
     */
    private OrderDetails orderDetails;

    @Override
    protected int setView() {
        return R.layout.activity_arriveatthe_point;
    }

    @Override
    protected void init() {
        // The permission request is asynchronous, so the rest of init runs at once, whether or not
        // the permissions are granted.
        initPer();
        imageCar.setOnClickListener(this);
        // The list holds a single label, so the adapter shows exactly one row.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("检查项");
        //这个是设置布局管理器为LinearLayoutManager
        //还可以设置为 GridLayoutManager和StaggeredGridLayoutManager

        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL, false));
        //先创建recyclerview适配器
        ArriveattheAdapter smallTextAdapter=new ArriveattheAdapter(strings,this);
        recyclerView.setAdapter(smallTextAdapter);
        //然后再设置适配器里的单击事件（用这个接口方法在适配器类中）
        smallTextAdapter.setOnClickCheck(new ArriveattheAdapter.onClickCheck() {
            // position is ignored, so any row gives the same result. startFreight only starts the
            // request; the call finishes on its own thread.
            @Override
            public void onClickCheck(int position) {
                startFreight();
                // From API 26 on, a service start from the background must use
                // startForegroundService, and the platform then expects the service to call
                // startForeground soon after.
                if (Build.VERSION.SDK_INT>=26){
                    startForegroundService(new Intent(ArriveatthePoint.this, MyService.class));
                }else {
                    startService(new Intent(ArriveatthePoint.this, MyService.class));
                }
                // Blocks the UI thread for 300 ms, then closes the activity. The status request
                // from startFreight can still finish after finish(). If the sleep is interrupted,
                // finish() is skipped and the activity stays open.
                try {
                    Thread.sleep(300);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });

        initData();
    }

    /**
     * Reads the token and the order id ("strid") saved in SPUtils, then posts the id as a form
     * field with the token as a header.
     */
    private void initData() {
        String tokens = SPUtils.getString(this, "tokens", null);
        String strid = SPUtils.getString(this, "strid", null);
        Log.e("TAG", "onClickItem: " + strid);
        // Logs only whether a token exists, never its value.
        Log.e("TAG", "inits: " + (tokens != null));
        OkHttpClient okHttpClient = new OkHttpClient.Builder()

                .build();
        FormBody formBody = new FormBody.Builder()
                .add("id", strid)
                .build();
        Request request = new Request.Builder()
                .url(" https://service.example/data/order/orderInfo/")
                .post(formBody)
                .header("token", tokens)
                .build();
        // The callback runs on an OkHttp background thread, which is why the view updates are
        // posted with runOnUiThread. On failure the error is only logged, and the views keep their
        // layout defaults.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and can be called only once per response.
                String string = response.body().string();
                orderDetails = GsonUtil.GsonToBean(string, OrderDetails.class);
                Log.e("TAG", "onResponse: " + string);
                runOnUiThread(new Runnable() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void run() {
                        // When the server reports no success, nothing is shown.
                        if (orderDetails.isSuccess()) {
                            //通过gson
                            OrderDetails.OrderBean order = orderDetails.getOrder();
                            String order_carate_time = order.getOrder_carate_time();
                            Log.e("TAG", "order_carate_time: " + order_carate_time);
                            Log.e("TAG", "order_carate_time: " + order.getCar_number());
                            tvCarCodes.setText(order.getCar_number());
                            // split(" ") keeps the part before the first space. For example, "X Y"
                            // shows "检查日期:X". A value with no space is shown whole, and an empty
                            // string gives one empty element, so split[0] never goes out of range.
                            if (order_carate_time != null) {

                                String[] split = order_carate_time.split(" ");
                                tvCreateTime.setText("检查日期:" + split[0]);

                            }

                        }

                    }
                });
            }
        });
    }

    /**
     * These lifecycle overrides only add log lines tagged "B" to the default behaviour.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e("TAG", "B  onStart: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG", "B  onResume: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("TAG", "B  onPause: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("TAG", "B  onStop:" );
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        Log.e("TAG", "B onDestroy:" );
    }

    /**
     * Request code 100 identifies this request in any permission-result callback.
     */
    private void initPer() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                100);
    }

    /**
     * Reads "therid", a different stored key from the "strid" used by initData.
     */
    private void startFreight() {

        String tokens = SPUtils.getString(this, "tokens", null);
        String therid = SPUtils.getString(this, "therid", null);

        // The interceptor adds the token header to every request made through this client, and
        // retryOnConnectionFailure lets OkHttp retry when a connection fails.
        OkHttpClient build = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                //添加token
                Request.Builder builder = chain.request().newBuilder().header("token", tokens);
                return chain.proceed(builder.build());
            }
        }).retryOnConnectionFailure(true).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(" https://service.example/data/order/wayBillStatus/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(build)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetriftService retriftService = retrofit.create(RetriftService.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", therid);
        // The id and type go into the request body as a map; type is always 2 from this path.
        map.put("type", 2);
        // subscribeOn makes the call run on an IO thread wherever it appears in the chain.
        // observeOn sends the callbacks below to the main thread, so the toasts can touch the UI.
        retriftService.postDataIns("", map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    // The Disposable is not kept, so the request runs to completion regardless of
                    // the activity's lifecycle.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // A reply with a success flag is only logged, and a failure shows the
                        // server's message. Parse or read errors are caught and printed, and
                        // nothing is shown to the user.
                        try {
                            String string = responseBody.string();
                            MyBackBeans myBackBeans = GsonUtil.GsonToBean(string, MyBackBeans.class);
                            if (myBackBeans.isSuccess()) {
                                Log.e("TAG", "isSuccess: " + myBackBeans.isSuccess());
                            } else {
                                ToastUtil.showShort(ArriveatthePoint.this, myBackBeans.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Network and HTTP errors arrive here, and their message is shown as a toast.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "Invoiceaaa: " + e.getMessage());
                        ToastUtil.showShort(ArriveatthePoint.this, e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onClick(View v) {

        // Only the car image is handled; a click on it closes the activity.
        switch (v.getId()) {
            case R.id.image_car:
                finish();
                break;
        }

    }

}
