/*
 * Shows a home screen with a rounded, auto-playing image banner, a small grid and a paged list of
 * order sources, and lets the user open a source's details or grab an order. onCreateView finds
 * the views through initView, which also starts the banner request. It then fetches the page held
 * in the shared page field with initData, and setRefreshListener changes that page and fetches
 * again on pull-to-refresh or load-more. Tapping an item's action fetches a contract in
 * showContract and shows it in a dialog; confirming calls grab, which ends in a success or failure
 * popup. Every request reads the token saved through SPUtils under "tokens", and every response
 * hops back to the main thread before it touches views.
 */
package com.example.zzproducts.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproducts.R;
import com.example.zzproducts.adapter.GridViewAdapter;
import com.example.zzproducts.adapter.RecyclerViewAdapters;
import com.example.zzproducts.adapter.RecyclerViewCariange;
import com.example.zzproducts.base.BaseApp;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.CarriageContractBean;
import com.example.zzproducts.model.entity.HomeBanner;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.model.entity.home.HomeBean;
import com.example.zzproducts.ui.activity.Moresupply;
import com.example.zzproducts.ui.activity.Supplydetails;
import com.example.zzproducts.ui.activity.theorder.Theorderdetails;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.RecycleViewDivider;
import com.example.zzproducts.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observable;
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
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeFragment extends Fragment {

    private RecyclerView recv;
    private SmartRefreshLayout smart;
    /**
     * Page number sent as page_no. It starts at 1, load-more adds one, and refresh sets it back to
     * 1.
     */
    private int page = 1;
    /**
     * Merged list shown by the adapter and used to turn clicked positions into items. From page 2
     * on, the earlier items are inserted ahead of the new page, so the list keeps growing in page
     * order.
     */
    private List<HomeBean.SourcesBean> sources;
    private ArrayList<HomeBean.SourcesBean> arrayList;
    private HomeBean.SourcesBean sourcesBean;
    private HomeBean homeBean;
    private RecyclerViewAdapters adapters;

    private Banner mBan;
    private GridView mGridView;
    private ImageView image_shu,image_network;
    private TextView tv_gengduo, tv_huoyuan;

    private List<HomeBanner.ListBean> list;
    private List<String> array;

    /**
     * Token read in initData. The interceptor reads this field each time a request is sent, and
     * showContract sends it as a header. It may be null when nothing was saved.
     */
    private String tokens;
    /**
     * Server message from the last grab response, shown by showGrabFailure. It is written on the
     * OkHttp thread before the post to the main thread, so the popup sees it.
     */
    private String msg;
    /**
     * Holds the grab popup shown last; both dismiss listeners and the failure button act on
     * whatever this field holds when they run.
     */
    private PopupWindow popupWindow;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Translucent status bar, content laid out beneath it, and dark status-bar icons; the
        // light-status-bar flag needs API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Inflated with no parent, so no layout params from the container are applied to the root.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragmet_home, null);
        // initView must run before initData, because the list response handler uses recv,
        // image_network and the other views it assigns.
        initView(view);
        initData();
        setRefreshListener();
        return view;
    }

    //这是刷新的那个方法接下来就是我们加载更多的方法
    private void initData() {
        // Falls back to null when no token has been saved.
        tokens = SPUtils.getString(getActivity(), "tokens", null);
        Log.e("TAG", "initData: "+tokens);
        // A new client and Retrofit instance are built on every call. The interceptor copies each
        // outgoing request and adds the token header before passing it on.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request builder = request.newBuilder()
                                .header("token", tokens)
                                .build();
                        return chain.proceed(builder);
                    }
                })
                .retryOnConnectionFailure(true)
                .build();
        // Gson converts bodies and the RxJava2 adapter lets postDataIns return an Observable of
        // the raw ResponseBody.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(" https://api.example/zzdata/order/sourceList/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetriftService retriftService = retrofit.create(RetriftService.class);

        // The place and time filters are sent empty, so only page_no changes from call to call;
        // its value is taken from page when this map is built.
        HashMap<String, Object> map = new HashMap<>();
        map.put("localEnd", "");
        map.put("localStart", "");
        map.put("page_no", page);
        map.put("time", "");
        // subscribeOn moves the request onto the IO scheduler and observeOn delivers onNext on the
        // main thread, which the view updates below depend on.
        retriftService.postDataIns("", map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Any exception here, including a parse failure or a null bean, is caught
                        // and only printed, leaving the list and placeholder as they were.
                        try {
                            String jsonStr = responseBody.string();
                            homeBean = GsonUtil.GsonToBean(jsonStr, HomeBean.class);
                            Log.e("TAG", "jsonStr: "+jsonStr );
                            if (homeBean.isSuccess()) {
                                arrayList = new ArrayList<>();
                                if (arrayList != null) {
                                    // Example: the first page gave 10 items and page 2 returns 10
                                    // more. The earlier 10 go in at index 0, giving 20 items with
                                    // page 1 first, and that list becomes sources.
                                    if (page > 1) {
                                        homeBean.getSources().addAll(0, sources);
                                    }
                                    sources = homeBean.getSources();
                                    arrayList.add(sourcesBean);
                                    recv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                    recv.addItemDecoration(new RecycleViewDivider(
                                            getActivity(), LinearLayoutManager.VERTICAL, 1,R.color.color_grvd));
                                    // A fresh adapter is built around the merged list on every
                                    // successful response and replaces the previous one on recv.
                                    adapters = new RecyclerViewAdapters(getActivity());
                                    adapters.setData(sources);
                                    recv.setAdapter(adapters);
                                }
                                // Both callbacks index into sources, the same list handed to the
                                // adapter, so a position maps to the item that was drawn there.
                                adapters.setOnClickLiser(new RecyclerViewAdapters.onClickLiser() {
                                    @Override
                                    public void onItems(int position) {
                                        // Remembers the position whose action was tapped; the
                                        // contract request is keyed by that item's id.
                                        selectedPosition = position;
                                        String id = sources.get(selectedPosition).getId();
                                      showContract(id);
                                    }

                                    @Override
                                    public void onClickItem(int item) {
                                        // The detail screen receives the item's goods type and id
                                        // as extras.
                                        HomeBean.SourcesBean sourcesBean = sources.get(item);
                                        Intent intent = new Intent(getActivity(), Supplydetails.class);
                                        intent.putExtra("goostype", sourcesBean.getGoods_type());
                                        intent.putExtra("sourcesId", sourcesBean.getId());
                                        startActivity(intent);
                                    }
                                });
                                recv.setVisibility(View.VISIBLE);
                                image_network.setVisibility(View.GONE);
                            }else {
                                recv.setVisibility(View.GONE);
                                image_network.setVisibility(View.VISIBLE);
                                image_network.setImageResource(R.mipmap.nocopyofcontent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or conversion errors are only logged; the screen keeps whatever
                        // it showed before.
                        Log.e("TAG", "Invoiceaaa: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private int selectedPosition;
    /**
     * Posts the source id as form data with the token header. On a successful reply it shows the
     * contract in a dialog; confirm grabs the same id and cancel just closes it. The OkHttp
     * callback runs off the main thread, so all dialog work is posted through recv. A failed call
     * is logged, and an unsuccessful reply shows nothing.
     */
    private void showContract(String id) {
        Log.e("TAG","dielog:"+id);
        OkHttpClient okHttpClient=new OkHttpClient.Builder().build();
        FormBody requestBody=new FormBody.Builder()
                .add("id",id)
                .build();
        okHttpClient.newCall(new Request.Builder()
                .url(" https://api.example/zzdata/order/orderAgreement/")
                .post(requestBody)
                .header("token",tokens)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: "+e.getMessage() );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the OkHttp thread; string() consumes the body, so it can be read only
                // once.
                String json = response.body().string();
                final CarriageContractBean contractBean = GsonUtil.GsonToBean(json, CarriageContractBean.class);
                recv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (contractBean.isSuccess()) {
                            // The dialog's adapter gets a one-element list holding just this
                            // contract.
                            ArrayList list = new ArrayList<>();
                            list.add(contractBean.getContract());
                            // The dialog view is set before show, so the contract list is visible
                            // at once.
                            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                            View inflate = View.inflate(getActivity(), R.layout.cariage, null);
                            RecyclerView rv_cariage = inflate.findViewById(R.id.rv_cariage);
                            dialog.setView(inflate);
                            RecyclerViewCariange recyclerViewCariange = new RecyclerViewCariange(getActivity(), list);
                            rv_cariage.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            rv_cariage.setAdapter(recyclerViewCariange);
                            dialog.show();

                            recyclerViewCariange.setOnClickFish(new RecyclerViewCariange.onClickFish() {
                                @Override
                                public void onFish(int item) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onConfirm(int item) {
                                    // Grab is requested first, then the dialog closes; the grab
                                    // result arrives later through its own callback.
                                    grab(id);
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        });
    }


    private void setRefreshListener() {
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                Log.e("TAG", "onLoadMore: "+page );
                // The page moves up before initData reads it, so the request asks for the next
                // page. finishLoadMore runs at once, before the response arrives.
                page = page + 1;
                initData();
                smart.finishLoadMore(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Both branches set page to 1 and fetch again; with page 1 nothing is prepended,
                // so the list is replaced by the first page. The adapter branch also tells the
                // current adapter to redraw.
                if (adapters != null) {
                    page = 1;
                    initData();
                    adapters.notifyDataSetChanged();
                    smart.finishRefresh(true);
                } else {
                    page = 1;
                    initData();
                    smart.finishRefresh(true);
                }
            }
        });
    }

    /**
     * Dims or restores the whole activity window through its alpha: the popups pass 0.2 when
     * shown, and their dismiss listeners pass 1.
     */
    public void background(float alpha) {

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        lp.alpha = alpha;

        getActivity().getWindow().setAttributes(lp);

    }

    /**
     * Shows the grab-success popup across the full width, centred, with a button that opens the
     * order details screen.
     */
    private void showGrabSuccess() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_item_transport, null);
        CardView car_lin = inflate.findViewById(R.id.car_lin);
        FrameLayout lins = inflate.findViewById(R.id.lins);
        Button but_select_pagers = inflate.findViewById(R.id.but_select_pagers);
        popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //点击out区域主键会消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //设置可以点击
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(car_lin, Gravity.CENTER, 0, 0);


        // The window stays dimmed until the dismiss listener sets alpha back to 1.
        background(0.2f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                background(1);
                popupWindow.dismiss();
            }
        });
        but_select_pagers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Theorderdetails.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the grab-failure popup with the server message saved in msg; its button dismisses the
     * popup, which runs the listener and restores the window brightness.
     */
    private void showGrabFailure() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_item_moresupply, null);
        CardView car_error = inflate.findViewById(R.id.car_error);
        Button but_fish_pagers = inflate.findViewById(R.id.but_fish_pagers);
        TextView tv_sce = inflate.findViewById(R.id.tv_sce);
        tv_sce.setText(msg);
        popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //点击out区域主键会消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //设置可以点击
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(car_error, Gravity.CENTER, 0, 0);

        background(0.2f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                background(1);
                popupWindow.dismiss();
            }
        });
        but_fish_pagers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Posts the source id with a token read fresh from SPUtils. On the main thread, a success flag
     * with code 200 saves the id under "strid" and shows the success popup. A false flag shows the
     * failure popup, and a true flag with any other code shows nothing. A failed call is only
     * logged.
     */
    private void grab(String ids) {
        //抢单
        String tokens = SPUtils.getString(getActivity(), "tokens", null);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        FormBody requestBody = new FormBody.Builder()
                .add("id", ids)
                .build();
        okHttpClient.newCall(new Request.Builder()
                .header("token", tokens)
                .url(" https://api.example/zzdata/order/orderGrabbing/")
                .post(requestBody)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                final MyBackBeans myBackBeans = GsonUtil.GsonToBean(s, MyBackBeans.class);
                // Set before posting to the main thread, so showGrabFailure reads this response's
                // message.
                msg = myBackBeans.getMsg();
                Log.e("TAG", "onResponse: " + myBackBeans.isSuccess());
                recv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (myBackBeans.isSuccess()) {
                            if (myBackBeans.getCode() == 200) {
                                SPUtils.putString(getActivity(), "strid", ids);
                                showGrabSuccess();
                            }
                        } else {
                            showGrabFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Finds the views and starts the banner request. It then fills the grid with a single string
     * item, sets the list header texts, and makes the "more" text open the full supply list.
     */
    private void initView(View view) {
        recv = view.findViewById(R.id.recv);
        smart = view.findViewById(R.id.smart);
        mBan = view.findViewById(R.id.ban);
        mGridView = view.findViewById(R.id.gridView);
        image_shu = view.findViewById(R.id.image_shu);
        tv_gengduo = view.findViewById(R.id.tv_gengduo);
        tv_huoyuan = view.findViewById(R.id.tv_huoyuan);
        image_network=view.findViewById(R.id.image_network);
        // The banner request runs on its own and does not wait for the list request, or the other
        // way round.
        banner();

        array = new ArrayList<>();
        array.add("用车单证件管理车辆管理发票管理");
        GridViewAdapter gridViewAdapter = new GridViewAdapter(getActivity(), array);
        mGridView.setAdapter(gridViewAdapter);
        image_shu.setImageResource(R.mipmap.yuan);
        tv_huoyuan.setText("货源列表");
        tv_gengduo.setText("查看更多>>");
        tv_gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Moresupply.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the banner with a separate Retrofit client that also carries the token header. On
     * success it clips the banner to rounded corners, sets it to auto-play, and starts it with the
     * returned entries.
     */
    private void banner() {
        // This local token shadows the field and is the one the interceptor below captures.
        String tokens = SPUtils.getString(getActivity(), "tokens", null);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request builder = request.newBuilder()
                                .header("token", tokens)
                                .build();
                        return chain.proceed(builder);
                    }
                })
                .retryOnConnectionFailure(true)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(" https://api.example/zzdata/order/banners/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetriftService retriftService = retrofit.create(RetriftService.class);
        HashMap<String, Object> map = new HashMap<>();
        // The banner request sends an empty map.
        Observable<ResponseBody> observable = retriftService.postDataIns("", map);
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String jsonstr = responseBody.string();
                            HomeBanner gsonToBean = GsonUtil.GsonToBean(jsonstr, HomeBanner.class);
                            Log.e("TAG", "onNext: " + jsonstr);
                            if (gsonToBean.isSuccess()) {
                                // Clips the banner to a rectangle with 30-pixel corner radius,
                                // using the view's size each time the outline is asked for.
                                mBan.setOutlineProvider(new ViewOutlineProvider() {
                                    @Override
                                    public void getOutline(View view, Outline outline) {
                                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
                                    }
                                });
                                mBan.setClipToOutline(true);
                                //设置轮播动画
                                mBan.setBannerAnimation(Transformer.Default);
                                //设置自动轮播
                                mBan.isAutoPlay(true);
                                //设置轮播时间
                                mBan.setDelayTime(2000);
                                //数据源
                                mBan.setImages(gsonToBean.getList())
                                        //设置图片加载器
                                        .setImageLoader(new ImageLoader() {
                                            @Override
                                            public void displayImage(Context context, Object o, ImageView imageView) {
                                                // Each banner entry arrives as a
                                                // HomeBanner.ListBean. Its pic_url is loaded through
                                                // Glide with the application context, centre-cropped
                                                // into the slot.
                                                if (context != null && o != null) {
                                                    HomeBanner.ListBean url = (HomeBanner.ListBean) o;
                                                    Glide.with(BaseApp.mContext)
                                                            .load(url.getPic_url())
                                                            .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                                                            .into(imageView);
                                                }
                                            }
                                        })
                                        //启动轮播
                                        .start();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "Invoiceaaa: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each of the three teardown callbacks clears and nulls arrayList and list. The null checks
     * let them run in any order, since whichever runs first leaves nothing for the others.
     */
    @Override
    public void onDestroyView() {
        if (arrayList != null) {
            arrayList.clear();
            arrayList = null;
        }
        if (list != null) {
            list.clear();
            list = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (arrayList != null) {
            arrayList.clear();
            arrayList = null;
        }
        if (list != null) {
            list.clear();
            list = null;
        }
    }

    @Override
    public void onDestroy() {
        if (arrayList != null) {
            arrayList.clear();
            arrayList = null;
        }
        if (list != null) {
            list.clear();
            list = null;
        }
        super.onDestroy();
    }
}
