/*
 * Shows the user's orders as a paged list and lets each row open its detail screen or its transit
 * screen, or mark its waybill finished. initView builds the RecyclerView, its adapter and the row
 * callbacks over the shared list. initData posts the current page number with the stored token and
 * merges the reply into that list: page 1 replaces it and later pages append. The
 * SmartRefreshLayout listener changes the page counter before calling initData again. Every
 * request's subscription goes into one CompositeDisposable, which onDestroyView clears so that no
 * reply reaches the views after they are gone.
 */
package com.example.zzproducts.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.adapter.FragmentAllAdapter;
import com.example.zzproducts.base.BaseApp;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.model.entity.oroer.OroerBean;
import com.example.zzproducts.ui.activity.theorder.InTransits;
import com.example.zzproducts.ui.activity.theorder.SelectEvaluate;
import com.example.zzproducts.ui.activity.theorder.Theorderdetails;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.TimeLineView;
import com.example.zzproducts.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class OrderNumber extends Fragment {

    private RecyclerView rv;
    /**
     * Rows shown by the adapter. It is filled in place by initData, and the click callbacks look
     * up their position here. It is set to null when the view, the fragment or the attachment goes
     * away, and initView creates it again.
     */
    private List<OroerBean.OrdersBean> list;
    /**
     * The page most recently returned by the server. It is only held between parsing the reply and
     * appending it to list.
     */
    private List<OroerBean.OrdersBean> orders;

    private FragmentAllAdapter adapter;

    /**
     * Page number, counted from 1, sent as page_no. onStart and pull-to-refresh reset it to 1, and
     * load-more increments it. For example, after two load-mores the request sends "3".
     */
    private int pager = 1;
    /**
     * Holds the subscription of every request started here (orders and waybill status), so one
     * clear() in onDestroyView disposes them all.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private TimeLineView lineView;
    private ImageView image_order_form;
    private SmartRefreshLayout mSm;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On API 23 and later, makes the host activity's status bar translucent, lays content out
        // beneath it and asks for dark status-bar icons. This changes the whole activity window,
        // not only this fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window win = getActivity().getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = getActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order, container, false);
        // initView must run first: initData's reply handler and setRefreshListener both use rv,
        // list, adapter and mSm, which initView assigns.
        initView(view);
        initData();
        setRefreshListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs right after onCreateView on first display, so page 1 is requested
        // twice. Each page-1 reply clears the list before adding, so the rows are not doubled.
        pager = 1;
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {


        // Reads the token saved under "tokens", with null as the default. The log below reports
        // only whether the token exists, not its value.
        String tokens = SPUtils.getString(getActivity(), "tokens", null);
        Log.e("TAG", "initData: token " + (tokens != null ? "present" : "missing"));
        // A new client is built for each call. Its interceptor copies every outgoing request and
        // sets the "token" header on it before sending.
        OkHttpClient okHttpClient =
                new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request originalRequest = chain.request();
                                Request requestBuilder = originalRequest.newBuilder()
                                        .header("token", tokens)
                                        .build();
                                return chain.proceed(requestBuilder);
                            }
                        })
                        .retryOnConnectionFailure(true)
                        .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/data/order/myOrders/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetriftService retriftService = retrofit.create(RetriftService.class);
        Map<String, Object> map = new HashMap<>();
        // page_no is sent as a string, for example "1", "2".
        map.put("page_no", pager + "");
        Log.e("TAG", "initData: " + pager);
        map.put("status", "");
        Observable<ResponseBody> orderNumber = retriftService.postData("", map);
        // subscribeOn moves the network call to the io scheduler, and observeOn delivers the
        // callbacks on the main thread, so onNext may touch views directly.
        orderNumber.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body, and it can be read only once, so the
                            // text is kept for both parsing and logging.
                            String string = responseBody.string();
                            OroerBean oroerBean = GsonUtil.GsonToBean(string, OroerBean.class);
                            Log.e("TAG", "onClickListener: " + string);
                            Log.e("TAG", "onNext: " + oroerBean.isSuccess());
                            // On success the page is merged and the list is shown. Otherwise the
                            // list is hidden and the nodata image and the server's message are
                            // shown instead.
                            if (oroerBean.isSuccess()) {
                                Log.e("TAG", "OrderNumber:" + oroerBean.getMsg());
                                orders = oroerBean.getOrders();
                                // the first page replaces what is already shown
                                if (pager == 1) {
                                    list.clear();
                                }
                                // Pages after the first are appended: with 10 rows shown, a page-2
                                // reply of 10 orders leaves 20 rows.
                                list.addAll(orders);
                                adapter.notifyDataSetChanged();
                                // Both visibilities are set each time so that the list comes back
                                // after an earlier failed reply had hidden it.
                                rv.setVisibility(View.VISIBLE);
                                image_order_form.setVisibility(View.GONE);
                            } else {
                                rv.setVisibility(View.GONE);
                                image_order_form.setVisibility(View.VISIBLE);
                                image_order_form.setImageResource(R.mipmap.nodata);
                                ToastUtil.showShort(getActivity(), oroerBean.getMsg());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP errors arrive here. The message is logged and shown as
                        // a toast, and the list is left unchanged.
                        Log.e("TAG", "Invoiceaaa: " + e.getMessage());
                        ToastUtil.showShort(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Posts the order id with type 3 to the waybill-status endpoint. On success it opens
     * SelectEvaluate, and otherwise it shows the server's message. The client, token header and Rx
     * threading are built the same way as in initData.
     */
    private void finishWaybill(final String id) {

                        String tokens = SPUtils.getString(getActivity(),"tokens", null);
                        OkHttpClient okHttpClient =
                                new OkHttpClient.Builder()
                                        .addInterceptor(new Interceptor() {
                                            @Override
                                            public Response intercept(Chain chain) throws IOException {
                                                Request originalRequest = chain.request();
                                                Request requestBuilder = originalRequest.newBuilder()
                                                        .header("token", tokens)
                                                        .build();
                                                return chain.proceed(requestBuilder);
                                            }
                                        })
                                        .retryOnConnectionFailure(true)
                                        .build();

                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(" https://api.example/data/order/wayBillStatus/")
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .client(okHttpClient)
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        RetriftService retriftService = retrofit.create(RetriftService.class);
                        HashMap<String, Object> map1 = new HashMap<>();
                        map1.put("id", id);
                        map1.put("type", 3);
                        Observable<ResponseBody> second = retriftService.postDataIns("", map1);
                        second.observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Observer<ResponseBody>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposables.add(d);
                                    }

                                    // Kept on the observer so that the Runnable below can read the
                                    // parsed reply.
                                    private MyBackBeans myBackBeans;

                                    @Override
                                    public void onNext(ResponseBody responseBody) {

                                        try {
                                            String string = responseBody.string();
                                            myBackBeans = GsonUtil.GsonToBean(string, MyBackBeans.class);



                                            // onNext already runs on the main thread here, and
                                            // runOnUiThread runs the block at once when it is
                                            // called from the UI thread.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (myBackBeans.isSuccess()) {
                                                        Log.e("TAG", "isSuccess: " + myBackBeans.isSuccess());
                                                        startActivity(new Intent(getActivity(), SelectEvaluate.class));
                                                    } else {
                                                        ToastUtil.showShort(getActivity(), myBackBeans.getMsg());
                                                    }
                                                }
                                            });

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }


                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("TAG", "Invoiceaaa: " + e.getMessage());
                                        ToastUtil.showShort(getActivity(), e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });


    }


    private void setRefreshListener() {
        // initData is asynchronous, so the notifyDataSetChanged right after it redraws the current
        // rows before the reply arrives, and onNext notifies again when the page lands.
        // finishLoadMore(500) and finishRefresh(500) close the indicator after 500 ms whether or
        // not the reply has come.
        mSm.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (adapter != null) {
                    // Moves to the next page before requesting. For example, with pager at 2 this
                    // asks for page 3, which is appended.
                    pager++;
                    initData();
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore(500);
                } else {
                    refreshLayout.finishLoadMore(true);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (adapter != null) {
                    // Going back to page 1 makes the reply clear the list instead of appending to
                    // it.
                    pager = 1;
                    initData();
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh(500);
                } else {
                    refreshLayout.finishRefresh(true);
                }
            }
        });
    }



    /**
     * Finds the views and creates list before the adapter receives it. It then sets up the three
     * row callbacks, and each gets a position i into list.
     */
    private void initView(View view) {
        rv = view.findViewById(R.id.rv);
        image_order_form = view.findViewById(R.id.image_order_form);

        mSm = view.findViewById(R.id.sm);

        list = new ArrayList<>();
        lineView = new TimeLineView(BaseApp.mContext);
        adapter = new FragmentAllAdapter(getActivity());
        adapter.setData(list, lineView);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setOnClickItem(new FragmentAllAdapter.onClickItem() {
            @Override
            public void onClickListener(int i) {
                // Saves the order id under "strid" and opens Theorderdetails, passing the label as
                // "order" and the goods type as "status".
                OroerBean.OrdersBean ordersBean = list.get(i);
                Log.e("TAG", "onClickListener: "+ordersBean);
                Log.e("TAG", "onClickListener: "+ordersBean.getId());
                SPUtils.putString(getActivity(),"strid",ordersBean.getId());
                Intent intent = new Intent(getActivity(), Theorderdetails.class);
                intent.putExtra("order",ordersBean.getLabel());
                intent.putExtra("status",ordersBean.getGoods_type());
                startActivity(intent);

            }

            @Override
            public void onClickDetailed(int i) {
                // Opens InTransits with the row's waybill id under "wel".
                Intent intent = new Intent(getActivity(), InTransits.class);
                intent.putExtra("wel", list.get(i).getWaybill_id());
                startActivity(intent);
            }

            @Override
            public void onClickFish(int i) {
               // Marks this row's order finished through finishWaybill, which opens SelectEvaluate
               // on success.
               String id = list.get(i).getId();
                finishWaybill(id);
            }
        });


        //接收Intent携带过来的值
        Intent intent = getActivity().getIntent();
        int i = intent.getFlags();

    }

    @Override
    public void onDestroyView() {
        // Disposes pending requests before list is set to null, so a late onNext cannot reach a
        // null list or views that have been torn down.
        disposables.clear();
        //在view销毁时销毁掉集合里的数组即可
        if (list != null) {
            list.clear();
            list = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The null check lets this run after onDestroyView has already cleared and nulled the
        // list.
        if (list != null) {
            list.clear();
            list = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Same guard as in onDestroy, since by this point the list is normally already null.
        if (list != null) {
            list.clear();
            list = null;
        }
    }
}
