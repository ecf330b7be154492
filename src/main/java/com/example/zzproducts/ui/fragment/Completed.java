/*
 * Lists the user's orders with status 4 in a RecyclerView, or shows a no-data image when the
 * server reports failure. onCreateView styles the status bar, binds views in initView and then
 * calls initData, which posts the page number, the status and the saved token to the orders
 * endpoint. The reply is parsed on OkHttp's thread, and the UI is updated by posting to the
 * RecyclerView, where a new FragmentAllAdapter is built. The adapter's item callbacks open detail
 * or tracking screens by looking up the same orders list. The list is emptied and dropped when the
 * view or the fragment is destroyed.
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
import com.example.zzproducts.model.entity.oroer.OroerBean;
import com.example.zzproducts.ui.activity.theorder.InTransits;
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

public class Completed extends Fragment {

    private RecyclerView mRv_next;
    /**
     * Page number sent with the request; nothing in this class changes it, so only page 1 is
     * fetched.
     */
    private int pager = 1;
    private FragmentAllAdapter adapter;
    private ImageView mImageOfss;
    /**
     * The list from the last successful reply; the click callbacks index into it by adapter
     * position, so it must match what the adapter shows.
     */
    private List<OroerBean.OrdersBean> orders;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Light status-bar icons need API 23, and the flags change the host activity's window, not
        // just this fragment.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Window mWindow = getActivity().getWindow();
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //注意这里等于2个参数之和
            mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_completed, null);
        initView(view);
        initData();


        return view;
    }

    private void initData() {
        // Read from SPUtils under the key tokens with a null default, and sent as the token
        // header.
        String tokens = SPUtils.getString(getActivity(), "tokens", null);
        Log.e("TAG", "inits");
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        FormBody formBody = new FormBody.Builder()
                .add("page_no",""+pager)
                .add("status","4")
                .build();

        Request request = new Request.Builder().url("https://api.example/app/order/myOrders/")
                .post(formBody)
                .header("token",tokens)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("TAG", "onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, so only parsing happens here; view changes are
                // posted to mRv_next to run on the UI thread.
                final OroerBean oroerBean = GsonUtil.GsonToBean(response.body().string(), OroerBean.class);
                mRv_next.post(new Runnable() {
                    @Override
                    public void run() {
                        if(oroerBean.isSuccess()){
                            Log.e("TAG", "OrderNumber:"+oroerBean.getMsg() );
                            orders = oroerBean.getOrders();
                            // A new TimeLineView and a new adapter are made for each successful
                            // reply and given the current orders.
                            TimeLineView view = new TimeLineView(getActivity());
                            adapter = new FragmentAllAdapter(getActivity());
                            adapter.setData(orders,view);
                            mRv_next.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            adapter.setOnClickItem(new FragmentAllAdapter.onClickItem() {
                                @Override
                                public void onClickListener(int positions) {
                                    // positions is taken as an index into orders. The order id is
                                    // stored under strid in SPUtils before Theorderdetails is
                                    // started, rather than passed in the Intent.
                                    OroerBean.OrdersBean ordersBean = orders.get(positions);
                                    Log.e("TAG", "onClickListener: "+ordersBean.getId() );
                                    String id = ordersBean.getId();
                                    SPUtils.putString(getActivity(),"strid",id);
                                    Intent intent = new Intent(getActivity(), Theorderdetails.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onClickFish(int position) {
                                }

                                @Override
                                public void onClickDetailed(int positions) {
                                    // The waybill id of the clicked order goes to InTransits as
                                    // the wel extra.
                                    Intent intent = new Intent(getActivity(), InTransits.class);
                                    intent.putExtra("wel", orders.get(positions).getWaybill_id());
                                    startActivity(intent);
                                }
                            });
                            // Shows the list and hides the placeholder. The else branch reverses
                            // this and shows the nodata image, with the server's msg as a toast.
                            mRv_next.setVisibility(View.VISIBLE);
                            mImageOfss.setVisibility(View.GONE);
                        }else {
                            mRv_next.setVisibility(View.GONE);
                            mImageOfss.setVisibility(View.VISIBLE);
                            mImageOfss.setImageResource(R.mipmap.nodata);
                            ToastUtil.showShort(getActivity(),oroerBean.getMsg());
                        }
                    }
                });
            }
        });
    }





    private void initView(View view) {
        mRv_next = view.findViewById(R.id.rv_next);
        mImageOfss = view.findViewById(R.id.image_ofss);
        // Vertical, non-reversed list; it is set here so the layout manager is in place before the
        // adapter is attached in the response.
        mRv_next.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView and onDestroy both run this null-guarded cleanup. Whichever runs first
        // empties and drops the list, and the second finds null. clear() empties the same list
        // object that getOrders returned.
        if(orders != null){
            orders.clear();
            orders = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(orders != null){
            orders.clear();
            orders = null;
        }
    }
}
