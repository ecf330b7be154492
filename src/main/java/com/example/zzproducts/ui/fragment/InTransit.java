/*
 * Loads the first page of the user's orders for the status given by status() and shows them in a
 * list, or shows a no-data image and a toast when the server reports failure. Requests run on
 * OkHttp's worker threads, and every view change is posted back to the UI thread through
 * mRv_intrace.post. Tapping a row opens Theorderdetails after storing the order id under "strid";
 * the detail action opens InTransits with the waybill id; the finish action calls finishWaybill,
 * which opens SelectEvaluate on success. The orders list is filled by the response handler,
 * indexed by the click callbacks, and cleared when the view or the fragment is destroyed.
 */
package com.example.zzproducts.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.adapter.FragmentAllAdapter;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.model.entity.oroer.OroerBean;
import com.example.zzproducts.ui.activity.theorder.InTransits;
import com.example.zzproducts.ui.activity.theorder.SelectEvaluate;
import com.example.zzproducts.ui.activity.theorder.Theorderdetails;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.TimeLineView;
import com.example.zzproducts.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在途
 */
public class InTransit extends Fragment {
    private RecyclerView mRv_intrace;
    /**
     * Orders from the last successful response. The click callbacks index it by adapter position,
     * so it must be the same list handed to the adapter.
     */
    private List<OroerBean.OrdersBean> orders;
    /**
     * Sent as page_no and not changed here, so only page 1 is requested.
     */
    private int pager=1;
    private FragmentAllAdapter adapter;
    private ImageView mImage_ofs;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // From API 23 the status bar is translucent, the layout extends under it, and the status
        // bar icons are drawn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Inflated with a null root, so the layout_* attributes on the layout's root element are
        // not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_intransit, null);
        // initView must run before initData, because the response handler uses mRv_intrace and
        // mImage_ofs.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mRv_intrace = view.findViewById(R.id.rv_intrace);
        mImage_ofs = view.findViewById(R.id.image_ofs);
        mRv_intrace.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false));
    }

    private void initData() {
        String tokens = SPUtils.getString(getActivity(), "tokens", null);
        // Logs only whether a token exists, not its value.
        Log.e("TAG", "inits: "+(tokens != null) );
        OkHttpClient client = new OkHttpClient.Builder().build();
        // The form sends page_no from pager ("1") and status from status().
        FormBody formBody = new FormBody.Builder()
                .add("page_no",pager+"")
                .add("status", status())
                .build();
        Request request = new Request.Builder()
                .url("https://api.logistics.example/zzdata/order/myOrders/")
                .post(formBody)
                .header("token", tokens)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the error is only logged and the screen keeps its current state.
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread. string() consumes it, so it can be read
                // only once.
                String string = response.body().string();
                OroerBean oroerBean = GsonUtil.GsonToBean(string, OroerBean.class);
                // Views may only be changed on the main thread, so all UI work is posted to the
                // RecyclerView's queue.
                mRv_intrace.post(new Runnable() {
                    @Override
                    public void run() {
                        if (oroerBean.isSuccess()) {
                        Log.e("TAG", "OrderNumber:" + oroerBean.getMsg());
                        orders = oroerBean.getOrders();
                        TimeLineView timeLineView = new TimeLineView(getActivity());
                        // Each successful response builds a new adapter and replaces the previous
                        // one.
                        adapter = new FragmentAllAdapter(getActivity());
                        adapter.setData(orders,timeLineView);
                        mRv_intrace.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        adapter.setOnClickItem(new FragmentAllAdapter.onClickItem() {
                            @Override
                            public void onClickListener(int pos) {
                                OroerBean.OrdersBean ordersBean = orders.get(pos);
                                Log.e("TAG", "onClickListener: "+ordersBean.getId() );
                                // The order id is passed through SharedPreferences under "strid"
                                // rather than as an intent extra.
                                SPUtils.putString(getActivity(),"strid",ordersBean.getId() );
                                Intent intent = new Intent(getActivity(), Theorderdetails.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onClickDetailed(int pos) {
                                Intent intent = new Intent(getActivity(), InTransits.class);
                                // Only the waybill id is passed, under the extra key "wel".
                                intent.putExtra("wel", orders.get(pos).getWaybill_id());
                                startActivity(intent);
                            }

                            @Override
                            public void onClickFish(int pos) {
                                finishWaybill(orders.get(pos).getId());
                            }
                        });
                        mRv_intrace.setVisibility(View.VISIBLE);
                        mImage_ofs.setVisibility(View.GONE);
                    }else {
                            mRv_intrace.setVisibility(View.GONE);
                            mImage_ofs.setVisibility(View.VISIBLE);
                            mImage_ofs.setImageResource(R.mipmap.nodata);
                        ToastUtil.showShort(getActivity(),oroerBean.getMsg());
                    }
                    }
                });
            }
        });


    }

    /**
     * Posts the order id with type "3" to the waybill status endpoint. On success it opens
     * SelectEvaluate; otherwise it toasts the server message. The list is not reloaded afterwards.
     */
    private void finishWaybill(String id) {
        String tokens = SPUtils.getString(getActivity(), "tokens", null);
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody formBody = new FormBody.Builder().add("id", id).add("type", "3").build();
        Request request = new Request.Builder().post(formBody).url(" https://api.example/data/order/wayBillStatus/").header("token", tokens).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MyBackBeans myBackBeans = GsonUtil.GsonToBean(response.body().string(), MyBackBeans.class);
                mRv_intrace.post(new Runnable() {
                    @Override
                    public void run() {
                        if (myBackBeans.isSuccess()) {
                            startActivity(new Intent(getActivity(), SelectEvaluate.class));
                        } else {
                            ToastUtil.showShort(getActivity(), myBackBeans.getMsg());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where no successful response ever arrived.
        if (orders!=null){
            orders.clear();
            orders=null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView normally nulls orders first, so this check makes the repeat a no-op.
        if (orders!=null){
            orders.clear();
            orders=null;
        }
    }

    /** The order status this tab lists. */
    String status() {
        // This method is package-private and not final, so a subclass in this package can override
        // it. The value is sent verbatim as the status form field.
        return "3";
    }
}
