/*
 * Lists the user's bills by posting to the myBills endpoint through Retrofit with RxJava2.
 * initView creates listBill and binds an adapter to it, and initData must come after it because
 * the response appends to that list and refreshes that adapter. The request carries the token
 * through a client interceptor. Its body holds the begin and end times saved under StartTime and
 * EndTime, page 1, and the period from type(). The subscription is kept in disposable and disposed
 * in onDestroyView.
 */
package com.example.zzproducts.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.adapter.bill.RecyclerViewBillAdapter;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.BillBean;
import com.example.zzproducts.model.entity.HistoryInvoiceBean;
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
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NearFragment extends Fragment {
    private RecyclerView mRecyclerView_bill;
    /**
     * This is the same list instance given to the adapter. Results are appended to it and it is
     * never replaced, so notifyDataSetChanged shows the new rows.
     */
    private List<BillBean> listBill;
    /**
     * Sent as page_no and fixed at 1 here.
     */
    private int pager = 1;
    /**
     * Set in onSubscribe and disposed with the view, so a late response cannot reach views that no
     * longer exist.
     */
    private Disposable disposable;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_near, null);
        initView(view);
     initData();
        return view;
    }

    private void initData() {
        String tokens = SPUtils.getString(getActivity(), "tokens", null);
        // The saved range values are null if they were never stored.
        String startTime = SPUtils.getString(getActivity(), "StartTime", null);
        String endTime = SPUtils.getString(getActivity(), "EndTime", null);
        // The interceptor adds the token header to every request made by this client. Connection
        // failures are retried.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request.Builder header = chain.request().newBuilder()
                                .header("token", tokens);

                        Request build = header.build();
                        return chain.proceed(build);
                    }
                })
                .retryOnConnectionFailure(true)
                .build();
        // The base URL already holds the full myBills path.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(" https://api.logistics.example/zzdata/order/myBills/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetriftService retriftService = retrofit.create(RetriftService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("begTime", startTime);
        map.put("endTime", endTime);
        // page_no is put into the map as an int, and type comes from type().
        map.put("page_no", pager);
        map.put("type", type());

        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // onNext on the main thread, so the adapter can be updated directly.
        retriftService.postDataIns("", map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            HistoryInvoiceBean historyInvoiceBean = GsonUtil.GsonToBean(responseBody.string(), HistoryInvoiceBean.class);
                            if (historyInvoiceBean.isSuccess()) {
                                Log.e("TAG", "Invoices: " + historyInvoiceBean.getMsg());
                                // Bills are appended, not substituted, so each successful load
                                // adds to the rows already shown.
                                listBill.addAll(historyInvoiceBean.getBills());
                                mRecyclerView_bill.getAdapter().notifyDataSetChanged();
                            } else {
                                ToastUtil.showShort(getActivity(), historyInvoiceBean.getMsg());
                                Log.e("TAG", "Invoicess: " + historyInvoiceBean.getMsg());
                            }
                        } catch (IOException e) {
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

    private void initView(View view) {
        mRecyclerView_bill = view.findViewById(R.id.recyclerView_bill);

        listBill = new ArrayList<>();

        mRecyclerView_bill.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        RecyclerViewBillAdapter adapter = new RecyclerViewBillAdapter(getActivity(), listBill);
        mRecyclerView_bill.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before the subscription started.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /** The period of the bills this tab lists. */
    String type() {
        // This method is package-private and not final, so a subclass in this package can override
        // the period. The value is sent verbatim as the type field.
        return "wek";
    }
}
