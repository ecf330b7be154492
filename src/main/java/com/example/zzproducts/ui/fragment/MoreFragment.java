/*
 * Lists available sources from the sourceList endpoint and lets the user grab one after reviewing
 * its contract. onCreateView checks the network and calls initData. Tapping a row stores the
 * source in sourcesBean and calls showContract, which fetches the contract and shows it in an
 * AlertDialog. Confirming calls grab, which posts that source's id and then shows a success popup
 * or a failure popup. The steps share fields, so their order matters: tokens is set by initData,
 * sourcesBean by the row click, and msg by grab before showGrabFailure reads it. The popups dim
 * the activity window and restore it when they are dismissed.
 */
package com.example.zzproducts.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.adapter.RecyclerViewCariange;
import com.example.zzproducts.adapter.RecyclerViewMoresupply;
import com.example.zzproducts.model.entity.CarriageContractBean;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.model.entity.home.HomeBean;
import com.example.zzproducts.ui.activity.Supplydetails;
import com.example.zzproducts.ui.activity.theorder.Theorderdetails;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.NetCheckUtil;
import com.example.zzproducts.utils.RecycleViewDivider;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 更多
 */
public class MoreFragment extends Fragment {
    private RecyclerView mRecyclerView_more_supply;
    /**
     * Overwritten by each source in the load loop, so after a load it holds the last source's id.
     */
    private String id;
    /**
     * Set in initData and reused by showContract and grab, so those calls depend on initData
     * having run first.
     */
    private String tokens;
    /**
     * Sent as page_no and fixed at 1 here.
     */
    private int page=1;
    /**
     * Copy of the loaded sources with the same elements in the same order as the adapter's list,
     * so a click position indexes both.
     */
    private List<HomeBean.SourcesBean> list;
    private AlertDialog alertDialog;
    /**
     * The source picked by the latest row tap. grab posts its id and the success popup stores it
     * under "strid".
     */
    private HomeBean.SourcesBean sourcesBean;
    private ImageView mIv_more_check;
    /**
     * Server message from the last grab response, shown by the failure popup.
     */
    private String msg;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_more, null);
        initView(view);
            // Without a network connection, no request is made and only the networkproblem image
            // is shown. Nothing here retries later.
            if (NetCheckUtil.checkNet(getActivity())){
                initData();
            }else {
                mIv_more_check.setImageResource(R.mipmap.networkproblem);
            }
        return view;
    }

    private void initData() {
        tokens = SPUtils.getString(getActivity(), "tokens", null);
        OkHttpClient client = new OkHttpClient.Builder().build();
        // The location and time filters are sent as empty strings, and page_no comes from page.
        FormBody build = new FormBody.Builder()
                .add("localEnd", "")
                .add("localStart","")
                .add("page_no", page+"")
                .add("time", "")
                .build();
        Request request = new Request.Builder()
                .url(" https://api.logistics.example/zzdata/order/sourceList/")
                .post(build)
                .header("token", tokens)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: "+e.getMessage() );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                // This response is parsed with a plain Gson instance, while the other responses
                // here go through GsonUtil.
                com.google.gson.Gson gson = new GsonBuilder().create();
                HomeBean homeBean = gson.fromJson(string, HomeBean.class);
                Log.e("TAG", "onResponse: "+string );
                // The views are changed on the main thread by posting to the RecyclerView.
                mRecyclerView_more_supply.post(new Runnable() {
                    @Override
                    public void run() {
                        if (homeBean.isSuccess()){
                            // Rebuilt on each successful load, so positions refer to the newest
                            // result.
                            list = new ArrayList<>();
                            List<HomeBean.SourcesBean> sources = homeBean.getSources();
                            for (int i = 0; i < sources.size(); i++) {
                                HomeBean.SourcesBean sourcesBean = sources.get(i);
                                id = sourcesBean.getId();
                                list.add(sourcesBean);
                            }
                            // The layout manager and the color_grvd divider are set here, on each
                            // successful load, rather than in initView.
                            mRecyclerView_more_supply.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
                            mRecyclerView_more_supply.addItemDecoration(new RecycleViewDivider(getActivity(),LinearLayoutManager.VERTICAL,1,getResources().getColor(R.color.color_grvd)));
                            // The adapter receives sources itself, while clicks read from list.
                            // The two hold the same elements in the same order.
                            RecyclerViewMoresupply adapter = new RecyclerViewMoresupply(getActivity(),sources);
                            mRecyclerView_more_supply.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            adapter.setOnClickListenerItem(new RecyclerViewMoresupply.onClickListenerItem() {
                                @Override
                                public void onClickItem(int pos) {
                                    // Stored in the field so that grab and showGrabSuccess can
                                    // read the id after the contract dialog is confirmed.
                                    sourcesBean = list.get(pos);
                                    showContract(sourcesBean.getId());
                                    Log.e("TAG", "onClickItem: 科技八大家哈vhbdhjvshg");
                                }

                                @Override
                                public void onClickDetails(int pos) {
                                    // This local variable shadows the field, so viewing details
                                    // does not change which source a later grab uses. The goods
                                    // type is passed as "goostype" and the id as "sourcesId".
                                    HomeBean.SourcesBean sourcesBean = list.get(pos);
                                    Intent intent = new Intent(getActivity(), Supplydetails.class);
                                    intent.putExtra("goostype",sourcesBean.getGoods_type());
                                    intent.putExtra("sourcesId",sourcesBean.getId());
                                    startActivity(intent);
                                }
                            });
                            mRecyclerView_more_supply.setVisibility(View.VISIBLE);
                            mIv_more_check.setVisibility(View.GONE);
                        }else {
                            mRecyclerView_more_supply.setVisibility(View.GONE);
                            mIv_more_check.setVisibility(View.VISIBLE);
                            mIv_more_check.setImageResource(R.mipmap.nocopyofcontent);
                            ToastUtil.showShort(getActivity(),homeBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Needs sourcesBean set by a row tap and tokens set by initData. It posts only the source id.
     */
    private void grab() {
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody build1 = new FormBody.Builder()
                .add("id",sourcesBean.getId())
                .build();
        Request request = new Request.Builder().header("token", tokens)
                .url(" https://api.logistics.example/zzdata/order/orderGrabbing/")
                .post(build1)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: "+e.getMessage() );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                MyBackBeans myBackBeans = GsonUtil.GsonToBean(string, MyBackBeans.class);
                // Saved on the worker thread before posting, so msg is already set when
                // showGrabFailure runs on the main thread.
                msg = myBackBeans.getMsg();
                Log.e("TAG", "onResponse: "+myBackBeans.isSuccess() );
                mRecyclerView_more_supply.post(new Runnable() {
                    @Override
                    public void run() {
                       // On failure the user sees both a toast and the failure popup, and both
                       // show the same server message.
                       if (myBackBeans.isSuccess()){
                           showGrabSuccess();
                       }else {
                           ToastUtil.showShort(getActivity(),myBackBeans.getMsg());
                           showGrabFailure();
                       }
                    }
                });
            }
        });
    }
    /**
     * 把透明度设置为阴影效果
     */
    public  void background(float f) {
        // Changes the alpha of the whole activity window. The attributes must be passed back
        // through setAttributes for the change to take effect. 0.2f dims the window behind a popup
        // and 1f restores it.
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = f;
        getActivity().getWindow().setAttributes(layoutParams);
    }
    /**
     * 失败弹框
     */
    private void showGrabFailure() {
        // Inflates the failure popup and fills tv_sce with msg. The popup is full width, as tall
        // as its content, and centred.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_item_moresupply, null);
        CardView car_error = inflate.findViewById(R.id.car_error);
        Button button = inflate.findViewById(R.id.but_fish_pagers);
        TextView tv_sce = inflate.findViewById(R.id.tv_sce);
        tv_sce.setText(msg);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with setOutsideTouchable so that a tap outside can
        // close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(car_error, Gravity.CENTER, 0, 0);
        background(0.2f);

        // The dismiss listener restores full opacity however the popup closes, whether by the
        // button or by an outside tap.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //Activity还原透明度
                background(1f);
                popupWindow.dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here triggers the listener above, which undims the window.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 弹出成功框
     */
    private void showGrabSuccess() {
        // The success popup is built and dimmed the same way as the failure popup.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_item_transport, null);
        CardView car_lin = inflate.findViewById(R.id.car_lin);
        Button button = inflate.findViewById(R.id.but_select_pagers);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(car_lin, Gravity.CENTER, 0, 0);
        background(0.2f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //Activity还原透明度
                background(1f);
                popupWindow.dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the grabbed source's id under "strid" and then opens Theorderdetails.
                SPUtils.putString(getActivity(), "strid", sourcesBean.getId());
                Intent intent = new Intent(getActivity(), Theorderdetails.class);
                startActivity(intent);
            }
        });
    }

    private void initView(View view) {
        // Only looks up the views. The list's layout manager and adapter are attached after a
        // successful load.
        mRecyclerView_more_supply = view.findViewById(R.id.recyclerView_More_supply);
        mIv_more_check = view.findViewById(R.id.iv_more_check);

    }
    /**
     * 弹出对话框
     */
    private void showContract(String id) {
        // Fetches the carriage contract for the tapped source and shows it in a dialog.
        Log.e("TAG", "dielog:"+id );
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody build = new FormBody.Builder()
                .add("id",id)
                .build();
        Request request = new Request.Builder()
                .url(" https://api.logistics.example/zzdata/order/orderAgreement/")
                .post(build)
                .header("token", tokens)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: "+e.getMessage() );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                CarriageContractBean carriageContractBean = GsonUtil.GsonToBean(string, CarriageContractBean.class);
                mRecyclerView_more_supply.post(new Runnable() {
                    @Override
                    public void run() {
                        if (carriageContractBean.isSuccess()){
                            // The single contract is wrapped in a one-element list because
                            // RecyclerViewCariange takes a list.
                            ArrayList<CarriageContractBean.ContractBean> list1 = new ArrayList<>();
                            list1.add(carriageContractBean.getContract()
                            );
                            // Kept in a field so that the dialog callbacks and onDestroy can
                            // dismiss it.
                            alertDialog = new AlertDialog.Builder(getActivity()).create();
                            View view1 = View.inflate(getActivity(), R.layout.cariage, null);
                            RecyclerView recyclerView = view1.findViewById(R.id.rv_cariage);
                            // 设置对话框布局
                            alertDialog.setView(view1);
                            RecyclerViewCariange recyclerViewCariange = new RecyclerViewCariange(getActivity(), list1);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
                            recyclerView.setAdapter(recyclerViewCariange);
                            alertDialog.show();

                            // onFish only closes the dialog. onConfirm starts the asynchronous
                            // grab and closes the dialog before the result arrives.
                            recyclerViewCariange.setOnClickFish(new RecyclerViewCariange.onClickFish() {
                                @Override
                                public void onFish(int pos) {
                                    alertDialog.dismiss();
                                }

                                @Override
                                public void onConfirm(int pos) {
                                    grab();
                                    alertDialog.dismiss();
                                }
                            });
                        }else {
                            ToastUtil.showShort(getActivity(),carriageContractBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a contract dialog that is still showing when the fragment is destroyed. The
        // null check covers the case where no contract was ever opened.
        if (alertDialog!=null){
            alertDialog.dismiss();
        }
    }

}
