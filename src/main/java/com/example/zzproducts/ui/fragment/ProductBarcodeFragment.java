/*
 * Shows the transport demands a server returns for the stored origin and destination, and lets the
 * user open one, refuse it, or read its contract and grab it. onCreateView runs initView to build
 * the shared list and adapter, then initData sends the query through Retrofit and RxJava. A
 * successful response fills that list, saves the demand at selectedPosition to the local database,
 * and wires the item callbacks. Each action first stores the chosen demand's id in the field id.
 * refuse, showContract and grab then each POST that id as a form with the stored token through
 * OkHttp, and hop back to the main thread via mRvProduct.post before touching views.
 */
package com.example.zzproducts.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.example.zzproducts.adapter.TransportAdapter;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.db.HistionUtils;
import com.example.zzproducts.model.entity.CarriageContractBean;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.model.entity.transport.TransportsBeans;
import com.example.zzproducts.model.entity.transport.TransptionDao;
import com.example.zzproducts.ui.activity.ransport.Transport;
import com.example.zzproducts.ui.activity.ransport.Transportsingle;
import com.example.zzproducts.ui.activity.theorder.Theorderdetails;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements View.OnClickListener so that the refuse popup's close button can be routed to onClick
 * below.
 */
public class ProductBarcodeFragment extends Fragment implements View.OnClickListener {

    /**
     * Backs mRvProduct with list; its click callbacks are set only after a load succeeds.
     */
    private TransportAdapter adapter;
    /**
     * Rows shown by the adapter, created empty in initView and only appended to, so adapter
     * positions index straight into it.
     */
    private List<TransportsBeans.DemandsBean> list;
    /**
     * Page of demands from the latest successful response.
     */
    private List<TransportsBeans.DemandsBean> demands;
    private RecyclerView mRvProduct;
    /**
     * Index into list of the demand that a load saves to the database; it stays 0 until an item is
     * clicked.
     */
    private int selectedPosition;
    /**
     * Token read from SharedPreferences and sent as the "token" header on every request in this
     * class.
     */
    private String tokens;
    /**
     * Holds the refuse or failure popup, whichever was shown last; showGrabSuccess uses its own
     * local instead, so onClick and refuse only close the popup stored here.
     */
    private PopupWindow popupWindow;
    /**
     * Id of the demand last acted on, set by the load and the item callbacks and read by refuse
     * and showGrabSuccess.
     */
    private String id;
    private ImageView mIv_product;
    private TransptionDao transptionDao;
    /**
     * Message of the last grab response, written on the OkHttp thread and shown by
     * showGrabFailure.
     */
    private String msg;
    /**
     * Sent as page_no; it starts at 1 and nothing in this class changes it.
     */
    private int pager=1;
    /**
     * initView must run before initData because the response handler uses list, adapter and both
     * views.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
//        修改状态栏为全透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, lets content draw under the status bar with a stable layout,
            // then makes the bar transparent.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Passes container with attachToRoot false, so the root gets layout params from the parent
        // while the fragment manager does the attaching.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_product, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        //        读取本地的token
        tokens = SPUtils.getString(getActivity(), "tokens", null);
        Log.e("TAG", "initData");
        // The preference stored under "origin" is sent as localEnd, and the one under
        // "destination" as localStart.
        String localEnd= SPUtils.getString(getActivity(), "origin",null);
        String localStart= SPUtils.getString(getActivity(), "destination",null);
        // The interceptor reads the tokens field each time a request goes out and adds it as a
        // header; retryOnConnectionFailure lets OkHttp retry after connection failures.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
//                        token  获取本地的
                        Request request = chain.request().newBuilder().header("token", tokens).build();
                        return chain.proceed(request);

                    }
                }).retryOnConnectionFailure(true)
                .build();
        // A new client and service are built on every call of initData; the RxJava2 adapter yields
        // the Observable and the Gson converter is registered for typed bodies.
        RetriftService retriftService = new Retrofit.Builder().baseUrl(" https://api.example/zzdata/order/demandList/").addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build().create(RetriftService.class);
        // Form values: the two route ends, the page number and an empty time.
        HashMap<String, Object> map = new HashMap<>();
        map.put("localEnd",localEnd);
        map.put("localStart",localStart);
        map.put("page_no",pager);
        map.put("time","");
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // onNext and onError on it, so these callbacks may touch views directly.
        retriftService.postDataIns("", map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() consumes the body, so it can be read only once.
                    String json = responseBody.string();
                    Log.e("TAG", "Transpont: " + json);
                    // Any exception from parsing down to the end of this block is caught and only
                    // printed, leaving the list and views as they were.
                    TransportsBeans transportsBeans = GsonUtil.GsonToBean(json, TransportsBeans.class);
                    Log.e("TAG", "Transpont: " + transportsBeans.toString());
                    if (transportsBeans.isSuccess()) {
                        demands = transportsBeans.getDemands();
                        // Appends rather than replaces, so a repeated load adds rows after the
                        // existing ones.
                        list.addAll(demands);
                        adapter.notifyDataSetChanged();
                        // On the first load selectedPosition is 0, so the first demand is the one
                        // saved. If the server returns no demands, get throws
                        // IndexOutOfBoundsException into the catch. That skips the database
                        // insert, the click listeners and the visibility switch.
                        TransportsBeans.DemandsBean demandsBean = list.get(selectedPosition);
                        transptionDao = new TransptionDao();
                        // Long.valueOf parses the string id; a non-numeric id throws
                        // NumberFormatException, which the catch swallows. The string form is also
                        // kept through setIds below.
                        transptionDao.setId(Long.valueOf(demandsBean.getId()));
                        transptionDao.setTicket_option(demandsBean.getTicket_option());
                        id = demandsBean.getId();
                        Log.e("TAG", "run: " + transptionDao.getId());
                        transptionDao.setCar_match(demandsBean.getCar_match());
                        // Maps the car type code to a display label stored in the record. Any code
                        // not listed, such as "8", takes the last branch, and a null code throws
                        // and ends in the catch.
                        if (demandsBean.getCar_type().equals("1")) {
//                            棚室汽车
                            transptionDao.setCar_type("棚室汽车");
                        } else if (demandsBean.getCar_type().equals("2")) {
                            transptionDao.setCar_type("砂石车");
                        } else if (demandsBean.getCar_type().equals("3")) {
                            transptionDao.setCar_type("砂石车");
                        } else if (demandsBean.getCar_type().equals("4")) {
                            transptionDao.setCar_type("集装箱");
                        } else if (demandsBean.getCar_type().equals("5")) {
                            transptionDao.setCar_type("运输车");
                        } else if (demandsBean.getCar_type().equals("6")) {
                            transptionDao.setCar_type("冷藏车");
                        } else if (demandsBean.getCar_type().equals("7")) {
                            transptionDao.setCar_type("危险品运输");
                        } else if (demandsBean.getCar_type().equals("9")) {
                            transptionDao.setCar_type("高栏");
                        } else {
//                        厢式/板车
                            transptionDao.setCar_type("厢式/板车");
                        }

                        transptionDao.setCarriage(demandsBean.getCarriage());
                        transptionDao.setCustomer_name(demandsBean.getCustomer_name());
                        transptionDao.setDelivery_time(demandsBean.getDelivery_time());
                        transptionDao.setDemend_status(demandsBean.getDemend_status());
                        transptionDao.setFhr_address(demandsBean.getFhr_address());
                        transptionDao.setGoods_imag(demandsBean.getGoods_imag());
                        transptionDao.setGoods_name(demandsBean.getGoods_name());
                        transptionDao.setGoods_specification(demandsBean.getGoods_specification());
                        transptionDao.setGoods_type(demandsBean.getGoods_type());
                        transptionDao.setRefStatus(demandsBean.getRefStatus());
                        transptionDao.setShr_address(demandsBean.getShr_address());
                        transptionDao.setType(demandsBean.getType());
                        transptionDao.setPay_mode(demandsBean.getPay_mode());
                        transptionDao.setIds(id);
                        // Saves the record to the local database that ProductFragment lists as
                        // history.
                        HistionUtils.getDbHelperUtil().insert(transptionDao);
                        // The listener is attached only here, so taps do nothing until a load has
                        // succeeded with at least one demand.
                        adapter.setOnClickListenerItem(new TransportAdapter.onClickListenerItem() {
                            @Override
                            public void onClickItem(int position) {
                                // Changing selectedPosition only affects which demand a later load
                                // saves; this click opens the detail screen.
                                selectedPosition = position;
                                TransportsBeans.DemandsBean demandsBean = list.get(selectedPosition);
                                Log.e("TAG", "onClickItem: " + demandsBean.getShr_address());
                                // Passes the goods type and the order id to the detail activity as
                                // extras.
                                Intent intent = new Intent(getActivity(), Transportsingle.class);
                                intent.putExtra("goosType", demandsBean.getGoods_type());
                                intent.putExtra("orderIds", demandsBean.getId());
                                startActivity(intent);
                            }

                            @Override
                            public void onClickConfirm(int position) {
                                TransportsBeans.DemandsBean demandsBean = list.get(position);
                                if (demandsBean != null) {
                                    id = demandsBean.getId();
                                    // Only fetches and shows the agreement; grab runs later, and
                                    // only if the user confirms in that dialog.
                                    showContract(id);
                                }
                            }

                            @Override
                            public void onClickFish(int position) {
                                // The id must be stored before the popup appears, because refuse
                                // reads the field rather than taking a parameter.
                                id = list.get(position).getId();
                                showRefusePopup();
                            }
                        });
                        mRvProduct.setVisibility(View.VISIBLE);
                        mIv_product.setVisibility(View.GONE);
                    } else {
//                        没有订单
                        mRvProduct.setVisibility(View.GONE);
                        mIv_product.setVisibility(View.VISIBLE);
                        mIv_product.setImageResource(R.mipmap.notransportsingle);
                        ToastUtil.showShort(getActivity(), transportsBeans.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Network failures and errors raised by the call end here; the user sees only a
                // toast.
                Log.e("TAG", "Invoiceaaa: " + e.getMessage());
                ToastUtil.showShort(getActivity(), e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Shows a centred confirmation popup and dims the window to 0.2 alpha. Its close button goes
     * through onClick and its confirm button calls refuse; dismissing it restores full alpha.
     */
    private void showRefusePopup() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.refi, null);
        CardView car_refi = inflate.findViewById(R.id.car_Transport);
        Button fish = inflate.findViewById(R.id.but_Transport_fish);
        Button refi = inflate.findViewById(R.id.but_Transport_next);
        popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without a background drawable and with outside touch off, tapping outside does not close
        // it; only the buttons, or a successful refuse, do.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(car_refi, Gravity.CENTER, 0, 0);
        background(0.2f);
        fish.setOnClickListener(this);
        refi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//               拒绝
                refuse();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                background(1.0f);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 拒绝订单
     */
    private void refuse() {
        // OkHttp runs the callbacks on a background thread, so all UI work is posted to mRvProduct
        // to run on the main thread.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RequestBody formBody = new FormBody.Builder().add("id", id).build();
        okHttpClient.newCall(new Request.Builder().post(formBody).url(" https://api.example/zzdata/order/refuse/").header("token", tokens).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged; the popup stays open with no message.
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed on the background thread, and the result is only inspected
                // inside the posted Runnable.
                MyBackBeans myBackBeans = GsonUtil.GsonToBean(response.body().string(), MyBackBeans.class);
                Log.e("TAG", "run: " + myBackBeans.isSuccess());
                mRvProduct.post(new Runnable() {
                    @Override
                    public void run() {
                        if (myBackBeans.isSuccess()) {
                            // On success the popup closes and the Transport activity opens; on
                            // failure the popup stays and the server message is toasted.
                            popupWindow.dismiss();
                            Intent intent = new Intent(getActivity(), Transport.class);
                            startActivity(intent);
                        } else {
                            ToastUtil.showShort(getActivity(), myBackBeans.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 订单协议
     */
    private void showContract(String id) {
        // Posts the id to fetch the order agreement, and on success shows it in an AlertDialog
        // through RecyclerViewCariange.
        Log.e("TAG", "dielog:" + id);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RequestBody formBody = new FormBody.Builder().add("id", id).build();
        okHttpClient.newCall(new Request.Builder().url(" https://api.example/zzdata/order/orderAgreement/").post(formBody).header("token", tokens).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CarriageContractBean carriageContractBean = GsonUtil.GsonToBean(response.body().string(), CarriageContractBean.class);
                mRvProduct.post(new Runnable() {
                    @Override
                    public void run() {
                        if (carriageContractBean.isSuccess()) {
                            // The adapter takes a list, so the single contract is wrapped in a
                            // one-element list.
                            ArrayList<CarriageContractBean.ContractBean> contract = new ArrayList<>();
                            contract.add(carriageContractBean.getContract());
                            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                            View inflate = View.inflate(getActivity(), R.layout.cariage, null);
                            RecyclerView rv_cariage = inflate.findViewById(R.id.rv_cariage);
                            dialog.setView(inflate);
                            RecyclerViewCariange cariange = new RecyclerViewCariange(getActivity(), contract);
                            rv_cariage.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                            rv_cariage.setAdapter(cariange);
                            dialog.show();
                            // The position argument is not used; onConfirm grabs with the id
                            // parameter captured here, not the field.
                            cariange.setOnClickFish(new RecyclerViewCariange.onClickFish() {
                                @Override
                                public void onFish(int position) {
//                                    拒绝关闭订单
                                    dialog.dismiss();
                                }

                                @Override
                                public void onConfirm(int position) {
//                                    确定抢单
                                    grab(id);
                                    // The dialog closes as soon as grab is sent; the outcome
                                    // appears later as a popup.
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            ToastUtil.showShort(getActivity(), carriageContractBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 抢单
     */
    private void grab(String id) {
        Log.e("TAG", "run: " + id);
        // Posts the id to grab the order; on the main thread the result opens either the success
        // popup or the failure popup.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RequestBody formBody = new FormBody.Builder().add("id", id).build();
        okHttpClient.newCall(new Request.Builder().header("token", tokens).url(" https://api.example/zzdata/order/orderGrabbing/").post(formBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MyBackBeans backBeans = GsonUtil.GsonToBean(response.body().string(), MyBackBeans.class);
                Log.e("TAG", "onResponse: " + backBeans.isSuccess());
                // msg is set before posting, so showGrabFailure, run later on the main thread,
                // reads this response's message.
                msg = backBeans.getMsg();
                mRvProduct.post(new Runnable() {
                    @Override
                    public void run() {
                        if (backBeans.isSuccess()) {
                            // The success popup needs both the success flag and code 200; a
                            // success with any other code shows nothing.
                            if (backBeans.getCode() == 200) {
//                                跳转合同详情界面
                                showGrabSuccess();
                            }
                        } else {
                            ToastUtil.showShort(getActivity(), backBeans.getMsg());
                            // A failure shows the server message twice, once as a toast and once
                            // in the popup text.
                            showGrabFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * 背景透明度
     */
    public void background(float number) {
        // Sets the alpha of the whole activity window: callers pass 0.2 to dim it behind a popup
        // and 1.0 to restore it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = number;
        getActivity().getWindow().setAttributes(lp);
    }

    private void showGrabFailure() {
        // Fills the popup text with msg and stores the popup in the shared field, replacing any
        // previous reference.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_item_moresupply, null);
        CardView pop_lin_error = view.findViewById(R.id.car_error);
        Button pop_but_fish_pagers = view.findViewById(R.id.but_fish_pagers);
        TextView tv_sce = view.findViewById(R.id.tv_sce);
        tv_sce.setText(msg);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Giving the popup a background drawable together with outside touch lets a tap outside
        // dismiss it, and the dismiss listener then restores the alpha.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(pop_lin_error, Gravity.CENTER, 0, 0);
        background(0.2f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                background(1.0f);
                popupWindow.dismiss();
            }
        });
        pop_but_fish_pagers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void showGrabSuccess() {
        // Kept in a local variable, so the shared popupWindow field still refers to the last
        // refuse or failure popup.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_item_transport, null);
        CardView pop_lin = view.findViewById(R.id.car_lin);
        FrameLayout lins = view.findViewById(R.id.lins);
        Button select_pagers = view.findViewById(R.id.but_select_pagers);
        PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(pop_lin, Gravity.CENTER, 0, 0);
        background(0.2f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                background(1.0f);
                popupWindow.dismiss();
            }
        });
        select_pagers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the field id under "strid" before opening Theorderdetails; this click
                // leaves the popup itself open.
                SPUtils.putString(getActivity(), "strid", id);
                Intent intent = new Intent(getActivity(), Theorderdetails.class);
                getActivity().startActivity(intent);
            }
        });
    }

    private void initView(View view) {
        // list is created before the adapter so the adapter and initData share one instance.
        mRvProduct = view.findViewById(R.id.rv_product);
        mIv_product = view.findViewById(R.id.iv_product);
        list = new ArrayList<>();
        mRvProduct.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new TransportAdapter(getActivity(), list);
        mRvProduct.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        // Only the refuse popup's close button is registered here, and it closes whichever popup
        // the field currently holds.
        switch (v.getId()) {
            case R.id.but_Transport_fish:
                popupWindow.dismiss();
                break;
        }
    }
}
