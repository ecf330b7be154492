/*
 * Shows one freight order to the driver and moves it through its cargo stages. init() asks for
 * permissions, wires the views and fetches the order whose id SPUtils holds under "strid". The
 * response fills the labels, picks a timeline stage and rebinds the main button by cargo_status.
 * The status buttons post a change and then call initData() again, so the screen redraws from the
 * server's answer. Photos chosen through ImagePicker are uploaded first, and the URLs that come
 * back are then saved against the order id. Shared fields such as id, order and waybill_id hold
 * values only after the first order response, and onRestart() reloads both the order and the map
 * track.
 */
package com.example.zzproducts.ui.activity.theorder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.LanLinBean;
import com.example.zzproducts.model.entity.MultipleFileUploadBean;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.model.entity.orderform.OrderDetails;
import com.example.zzproducts.ui.activity.infors.Chatmessage;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.TimeLineView;
import com.example.zzproducts.utils.ToastUtil;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity that owns every view, network call and popup of the order screen. It is also the click
 * listener for all the views registered in initView().
 */
public class Theorderdetails extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_check_the_logistics)
    TextView tvCheckTheLogistics;

    @BindView(R.id.tv_ShangHaiName)
    TextView tvShangHaiName;

    /**
     * Main stage button. initData() replaces its text and click listener for cargo_status 0, 1 and
     * 2, and hides it for 3. Until the first order arrives it keeps the listener from initView(),
     * which has no case in onClick().
     */
    @BindView(R.id.but_Arrive_at_the_point_of_origins)
    Button butArriveAtThePointOfOrigins;

    @BindView(R.id.image_The_order_details_fishs)
    ImageView imageTheOrderDetailsFishs;

    @BindView(R.id.maps)
    MapView mapView;

    /**
     * Opens the cancel popup built by popFish(). initData() hides it from cargo_status 1 onward.
     */
    @BindView(R.id.but_order_fish)
    Button butOrderFish;


    /**
     * Opens a chat with the order's Shr party. image_chat below does the same for the Fhr party.
     */
    @BindView(R.id.image_chats)
    ImageView imageChats;


    @BindView(R.id.image_chat)
    ImageView imageChat;

    @BindView(R.id.image_buts_phoens)
    ImageButton imageButsPhoens;

    @BindView(R.id.tv_customer_names)
    TextView tvCustomerNames;

    /**
     * Text trigger for loading photos. Once saveLoadingPhotos() succeeds it is hidden and
     * tvOrderUpImages shows the uploaded image in its place.
     */
    @BindView(R.id.tv_order_up_image)
    TextView tvOrderUpImage;

    /**
     * Text trigger for discharge photos. saveDischargePhotos() swaps it for the
     * tvOrderInformationDischarges image view.
     */
    @BindView(R.id.tv_order_Information_discharge)
    TextView tvOrderInformationDischarge;

    @BindView(R.id.tv_order_Information_discharges)
    ImageView tvOrderInformationDischarges;

    @BindView(R.id.tv_order_up_images)
    ImageView tvOrderUpImages;

    @BindView(R.id.re)
    RelativeLayout re;

    @BindView(R.id.res)
    RelativeLayout res;


    @BindView(R.id.tv_order_receipts)
    ImageView tvOrderReceipts;



    @BindView(R.id.tv_order_name)
    TextView tvOrderName;

    @BindView(R.id.tv_order_fhr_names)
    TextView tvOrderFhrNames;

    /**
     * Text trigger for receipt photos. saveReceiptPhotos() swaps it for the tvOrderReceipts image
     * view.
     */
    @BindView(R.id.tv_order_receipt)
    TextView tvOrderReceipt;


    @BindView(R.id.tv_pays)
    TextView tvPays;

    @BindView(R.id.tv_order_dun)
    TextView tvOrderDun;

    @BindView(R.id.tv_order_fhr)
    TextView tvOrderFhr;

    @BindView(R.id.tv_order_sf)
    TextView tvOrderSf;

    @BindView(R.id.tv_order_bingdong)
    TextView tvOrderBingdong;

    @BindView(R.id.tv_order_ze)
    TextView tvOrderZe;

    /**
     * Shows the freight net of tax when ticket_option is "0", and the full carriage otherwise.
     */
    @BindView(R.id.The_real_freight)
    TextView TheRealFreight;

    @BindView(R.id.iv_but_phone)
    ImageButton ivButPhone;

    @BindView(R.id.tv_order_house_car)
    TextView tvOrderHouseCar;

    @BindView(R.id.tv_order_puhuo)
    TextView tvOrderPuhuo;


    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;

    @BindView(R.id.tv_car_length)
    TextView tvCarLength;

    @BindView(R.id.tv_car_type)
    TextView tvCarType;

    @BindView(R.id.tv_carCode)
    TextView tvCarCode;

    /**
     * Five-stage progress timeline. It gets the labels built in initView() and a progress value
     * that initData() picks by cargo_status.
     */
    @BindView(R.id.timeViews)
    TimeLineView timeLineView3;

    @BindView(R.id.tv_expenses_of_taxation)
    TextView tvExpensesOfTaxation;

    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;






    @BindView(R.id.ress)
    RelativeLayout ress;
    /**
     * URLs returned by the most recent successful file upload. All three upload paths write to it.
     */
    private List<String> urls;


    /**
     * Cancel button inside the popFish() popup. It is reassigned each time the popup is built.
     */
    private Button butFish;
    /**
     * Cancel popup shared between popFish(), which creates it, and cancelOrder(), which closes it
     * after a successful cancel.
     */
    private PopupWindow popupWindow;
    private RecyclerView recyclerViewPhone;


    /**
     * Client used by initData(). onDestroy() cancels its queued and running calls, which covers
     * only the order request, because the other methods build their own clients.
     */
    private OkHttpClient build;
    /**
     * Token read from SPUtils by initData() and reused as the request header in loadTrack().
     * loadTrack() therefore relies on initData() having run at least once.
     */
    private String tokens;
    /**
     * Map controller, taken in initView() and again in location(). drawTrack() and its helpers add
     * overlays and move the camera through it.
     */
    private BaiduMap baiduMap;
    /**
     * location() replaces this with a new client on every onStart(). onDestroy() stops whichever
     * instance was created last.
     */
    private LocationClient mLocationClient;
    /**
     * Latitude and longitude of the last track point parsed in loadTrack(). They serve only as
     * temporaries inside that loop.
     */
    private double lats;
    private double lons;
    /**
     * Track as map coordinates. loadTrack() rebuilds it on each successful reply, and onDestroy()
     * clears it.
     */
    private List<LatLng> point = null;
    /**
     * Raw track entries from the server. drawTrack() reads it directly alongside its points
     * argument, so both must describe the same track.
     */
    private List<LanLinBean.TrackBean> track;
    /**
     * Timeline labels for the five stages in order, built once in initView().
     */
    private ArrayList<String> list;
    /**
     * Value of the "status" extra from the launching intent.
     */
    private String status;
    private Handler handler;
    /**
     * Order id from the last order response. The status, photo-save and cancel requests all send
     * it, so those actions need an order to have been loaded.
     */
    private String id;
    /**
     * Stage code "0" to "3" from the last order response. It drives the timeline and the main
     * button in initData().
     */
    private String cargo_status;
    private Intent intent;
    private Intent intents;
    /**
     * Last loaded order. It is null until the first response, and the click handlers that need it
     * do nothing while it is null.
     */
    private OrderDetails.OrderBean order;
    /**
     * Text of the "order" extra from the launching intent. When it is empty, initData() hides
     * tvOrderHouseCar.
     */
    private String orderLabel;
    /**
     * Waybill id of the loaded order, passed to loadTrack() from initData() and onRestart().
     */
    private String waybill_id;

    /**
     * Entry point for setting up the screen. Permissions are requested first, and the views are
     * wired before initData() starts the request whose callback writes to them.
     */
    @Override
    protected void init() {
        initPer();
        handler = new Handler();
        initView();
        initData();
    }

    /**
     * Asks for location, storage and phone permissions with code 123. callPhone() checks the phone
     * permission again at call time instead of relying on the outcome of this request.
     */
    private void initPer() {
        ActivityCompat.requestPermissions(Theorderdetails.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CALL_PHONE
        }, REQUEST_PERMISSIONS_CODE);

    }

    /**
     * Runs when the user returns from another screen, for example ArriveatthePoint or
     * SelectEvaluate, so the track and the order are fetched again to pick up status changes made
     * there. waybill_id comes from the previous order response, so this depends on that response
     * having arrived.
     */
    @Override
    protected void onRestart() {
        Log.e("TAG1", "onRestart:");
        loadTrack(waybill_id);
        initData();
        super.onRestart();
    }





    /**
     * Posts the "strid" id from SPUtils as a form, with the stored token as a header, to the order
     * info endpoint. The reply is parsed on OkHttp's background thread, and every view update runs
     * inside runOnUiThread. On a network failure only a log line is written, so the screen keeps
     * whatever it showed before.
     */
    private void initData() {
         tokens = SPUtils.getString(this, "tokens", null);
        String strid = SPUtils.getString(this, "strid", null);
        Log.e("TAG", "onClickItem: " + strid);

         // The client is kept in a field so that onDestroy() can cancel this request if the
         // activity goes away while it is in flight.
         build = new OkHttpClient.Builder().build();
        FormBody build2 = new FormBody.Builder().add("id", strid).build();
        Request build1 = new Request.Builder().url(" https://api.freight.example/zzdata/order/orderInfo/").post(build2).header("token", tokens).build();
        build.newCall(build1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A response body can be read only once, so the same string is used both for
                // parsing and for the log line.
                String result = response.body().string();
                // Written to the field on OkHttp's thread and read afterwards inside the
                // runOnUiThread block.
                orderDetails = GsonUtil.GsonToBean(result, OrderDetails.class);
                Log.e("TAG", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void run() {
                        // When isSuccess() is false nothing on screen changes. A successful reply
                        // that carries no order shows the server message instead, through the else
                        // branch at the end.
                        if (orderDetails.isSuccess()) {
                            order = orderDetails.getOrder();



                            if (order != null) {
                                // Saved before the order-number check below, so waybill_id is set
                                // even when the early return skips the rest of the update.
                                waybill_id = order.getWaybill_id();
                                Log.e("TAG", "runs: " + order.getLabel());
                                Log.e("TAG", "runs: " + waybill_id);
                                // An order without a number stops the update here. Every later
                                // label, as well as id and cargo_status, keeps its previous value.
                                if (TextUtils.isEmpty(order.getNo())) {
                                    return;
                                }
                                tvOrderCode.setText("订单号:" + order.getNo());
                                Log.e("TAG", "getNo: " + order.getNo());
                                tvOrderTime.setText(order.getOrder_carate_time());
                                tvShangHaiName.setText(order.getFhr_address_detail());

                                // Masks characters 3 to 6 of the Fhr phone. For "13812345678",
                                // substring(3,7) is "1234" and the number shown becomes
                                // "138****5678". The phone needs at least seven characters, and
                                // replace() masks every occurrence of those four digits, not only
                                // the one starting at index 3.
                                String runPhone = order.getFhr_phone().substring(3,7);
                                Log.e("TAG", "runPhone: " + runPhone);
                                Log.e("TAG", "runPhone: " + order.getFhr_phone());

                                String phone = order.getFhr_phone().replace(runPhone, "****");

                                Log.e("TAG", "runPhone: " + phone);
                                tvOrderName.setText(order.getFhr_name() + phone);

                                // Same masking for the Shr phone. The phone popups still show and
                                // dial the full numbers.
                                String runPhones = order.getShr_phone().substring(3,7);

                                String phones = order.getShr_phone().replace(runPhones, "****");



                                tvOrderFhrNames.setText(order.getShr_name() + phones);

                                tvOrderBingdong.setText(order.getGoods_name());
                                // When there is no goods specification, its label is hidden rather
                                // than left blank.
                                if (TextUtils.isEmpty(order.getGoods_specification())) {
                                    tvOrderDun.setVisibility(View.GONE);
                                } else {
                                    tvOrderDun.setText((order.getGoods_specification()));
                                }
                                // Maps pay_mode "1", "2" and "3" to their own labels. Every other
                                // value falls through to the combined label.
                                if (order.getPay_mode().equals("1")) {
                                    tvPays.setText("(现付)");
                                } else if (order.getPay_mode().equals("2")) {
                                    tvPays.setText("(月结)");
                                } else if (order.getPay_mode().equals("3")) {
                                    tvPays.setText("到付");
                                } else {
                                    tvPays.setText("(现付+到付)");
                                }
                                // goods_type "1" and "2" have their own labels, and every other
                                // value shows the third label.
                                if (order.getGoods_type().equals("1")) {
                                    tvOrderPuhuo.setText("沙石");
                                } else if (order.getGoods_type().equals("2")) {
                                    tvOrderPuhuo.setText("普货");
                                } else {
                                    tvOrderPuhuo.setText("食品");
                                }
                                Log.e("TAG", "run: " + order.getOrder_carate_time());
                                // orderLabel comes from the launching intent, not from the
                                // response, so it stays the same across refreshes.
                                if (TextUtils.isEmpty(orderLabel)) {
                                    tvOrderHouseCar.setVisibility(View.GONE);
                                } else {
                                    tvOrderHouseCar.setText(orderLabel);
                                }
                                tvOrderFhr.setText(order.getShr_address_detail());
                                // Customer name and mobile are joined with no separator.
                                tvCustomerNames.setText(order.getCustomer_name() + order.getMobile());

                                Log.e("TAG", "getCar_type: " + order.getFhr_phone());
                                // tax_amount arrives as text and must parse as a number, while
                                // carriage is already a double.
                                String tax_amount = order.getTax_amount();
                                double tax_amounts = Double.parseDouble(tax_amount);
                                Log.e("TAG", "run: " + tax_amount);
                                tvOrderZe.setText("¥" + order.getCarriage());
                                tvOrderSf.setText("-¥" + tax_amount);
                                double carriage = order.getCarriage();
                                String ticket_option = order.getTicket_option();
                                tvCarCode.setText(order.getCar_number());
                                tvCarType.setText(order.getCar_type() + "/");
                                Log.e("TAG", "getCar_type: " + order.getCar_type());
                                tvCarLength.setText(order.getCar_length() + "m");

                                // With ticket_option "0" the real freight is carriage minus tax: a
                                // carriage of 1000.0 and a tax of "60" give 940.0, shown as
                                // "940.0" through string concatenation. Any other option shows the
                                // whole carriage with the ¥ sign.
                                if (ticket_option.equals("0")) {
                                    tvExpensesOfTaxation.setText("含税");
                                    TheRealFreight.setText(carriage-tax_amounts + "");
                                } else {
                                    tvExpensesOfTaxation.setText("不含税");
                                    TheRealFreight.setText("¥" + order.getCarriage());
                                }

                                Log.e("TAG", "run: " + cargo_status);
                                // The order id goes into the field used by the status and photo
                                // requests, and is also stored in SPUtils under "therid".
                                id = order.getId();
                                SPUtils.putString(Theorderdetails.this, "therid", id);
                                Log.e("TAG", "run: " + id);
                                cargo_status = order.getCargo_status();
                                Log.e("TAG", "cargo_status: " + cargo_status);
                                // Each stage sets the timeline progress and rebinds the main
                                // button. Status 0 uses 1.5 and the arrive-at-origin call, 1 uses
                                // 2.0 and opens ArriveatthePoint, 2 uses 4.0 and endFreight(), and
                                // 3 uses 5 and draws the track. Any other code leaves the timeline
                                // and buttons unchanged.
                                if (cargo_status.equals("0")) {
                                    timeLineView3.setPointStrings(list, 1.5f);
                                    timeLineView3.builder()
                                            .startedCircleColor(Color.parseColor("#469d35"))
                                            .underwayCircleColor(Color.parseColor("#469d35"))
                                            .preCircleColor(Color.parseColor("#D0D0D0"))
                                            .startedLineColor(Color.parseColor("#469d35"))
                                            .preLineColor(Color.parseColor("#C1C1C1"))
                                            .startedStringColor(Color.parseColor("#469d35"))
                                            .underwayStringColor(Color.parseColor("#469d35"))
                                            .preStringColor(Color.parseColor("#C1C1C1"))
                                            .load();

                                    butArriveAtThePointOfOrigins.setText("到达发货地");
                                    // Replaces the listener set in initView(). arriveAtOrigin()
                                    // then reloads the order, which moves the screen on if the
                                    // server advanced the stage.
                                    butArriveAtThePointOfOrigins.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            arriveAtOrigin();
                                        }
                                    });
                                } else if (cargo_status.equals("1")) {
                                    // The builder calls that follow repeat the same colour scheme
                                    // as status 0; only the progress value differs between stages.
                                    timeLineView3.setPointStrings(list, 2.0f);
                                    timeLineView3.builder()
                                            .startedCircleColor(Color.parseColor("#469d35"))
                                            .underwayCircleColor(Color.parseColor("#469d35"))
                                            .preCircleColor(Color.parseColor("#D0D0D0"))
                                            .startedLineColor(Color.parseColor("#469d35"))
                                            .preLineColor(Color.parseColor("#C1C1C1"))
                                            .startedStringColor(Color.parseColor("#469d35"))
                                            .underwayStringColor(Color.parseColor("#469d35"))
                                            .preStringColor(Color.parseColor("#C1C1C1"))
                                            .load();

                                    butArriveAtThePointOfOrigins.setText("开始货运");
                                    butArriveAtThePointOfOrigins.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Opens ArriveatthePoint and fetches the order again
                                            // straight away. onRestart() fetches it once more when
                                            // the user comes back.
                                            Intent intent = new Intent(Theorderdetails.this, ArriveatthePoint.class);
                                            startActivity(intent);
                                            initData();
                                        }
                                    });
                                    // The cancel button is disabled and hidden from this stage on.
                                    butOrderFish.setClickable(false);
                                    butOrderFish.setVisibility(View.GONE);
                                } else if (cargo_status.equals("2")) {
                                    timeLineView3.setPointStrings(list, 4.0f);
                                    timeLineView3.builder()
                                            .startedCircleColor(Color.parseColor("#469d35"))
                                            .underwayCircleColor(Color.parseColor("#469d35"))
                                            .preCircleColor(Color.parseColor("#D0D0D0"))
                                            .startedLineColor(Color.parseColor("#469d35"))
                                            .preLineColor(Color.parseColor("#C1C1C1"))
                                            .startedStringColor(Color.parseColor("#469d35"))
                                            .underwayStringColor(Color.parseColor("#469d35"))
                                            .preStringColor(Color.parseColor("#C1C1C1"))
                                            .load();
                                    // From this stage the main button ends the freight run through
                                    // endFreight().
                                    butArriveAtThePointOfOrigins.setText("结束货运");
                                    butArriveAtThePointOfOrigins.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            endFreight();

                                        }
                                    });
                                    butOrderFish.setVisibility(View.GONE);
                                } else if (cargo_status.equals("3")) {
                                    // Progress 5 corresponds to the fifth and last label in list.
                                    timeLineView3.setPointStrings(list, 5f);
                                    timeLineView3.builder()
                                            .startedCircleColor(Color.parseColor("#469d35"))
                                            .underwayCircleColor(Color.parseColor("#469d35"))
                                            .preCircleColor(Color.parseColor("#D0D0D0"))
                                            .startedLineColor(Color.parseColor("#469d35"))
                                            .preLineColor(Color.parseColor("#C1C1C1"))
                                            .startedStringColor(Color.parseColor("#469d35"))
                                            .underwayStringColor(Color.parseColor("#469d35"))
                                            .preStringColor(Color.parseColor("#C1C1C1"))
                                            .load();
                                    // At this point only a finished order has its track drawn.
                                    // onRestart() also calls loadTrack(), whatever the stage.
                                    loadTrack(waybill_id);
                                    butOrderFish.setVisibility(View.GONE);
                                    butArriveAtThePointOfOrigins.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtil.showShort(Theorderdetails.this, orderDetails.getMsg());
                            }
                        }

                    }
                });

            }
        });


    }

    /**
     * Reports the end of freight for the current order id, with type "3" sent as a string, unlike
     * the integer type in arriveAtOrigin(). The Retrofit client adds the token header through an
     * interceptor and retries on connection failure. On success SelectEvaluate is opened. In
     * either case initData() refreshes the screen, while an exception while reading or parsing the
     * body is only printed.
     */
    private void endFreight() {
        String tokens = SPUtils.getString(Theorderdetails.this, "tokens", null);
        // The token is captured once when the client is built, so a token changed later in SPUtils
        // is not picked up by this request.
        OkHttpClient build1 = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request build = chain.request().newBuilder().header("token", tokens).build();
                return chain.proceed(build);
            }
        }).retryOnConnectionFailure(true).build();
        RetriftService retriftService = new Retrofit.Builder().baseUrl(" https://api.freight.example/zzdata/order/wayBillStatus/").addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(build1).addConverterFactory(GsonConverterFactory.create()).build().create(RetriftService.class);

        // The body sends the order id and the stage type. id must already come from an order
        // response.
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("id", id);
        map1.put("type", "3");
        // subscribeOn moves the request to the IO scheduler, and observeOn delivers onNext and
        // onError on the main thread, so the toasts below run on the UI thread.
        retriftService.postDataIns("", map1).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String s = responseBody.string();
                    MyBackBeans myBackBeans = GsonUtil.GsonToBean(s, MyBackBeans.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (myBackBeans.isSuccess()) {
                                Log.e("TAG", "isSuccess: " + myBackBeans.isSuccess());
                                // SelectEvaluate is started before the refresh, so the refresh
                                // runs while that screen opens. onRestart() refreshes again when
                                // the user returns.
                                startActivity(new Intent(Theorderdetails.this, SelectEvaluate.class));
                            } else {
                                ToastUtil.showShort(Theorderdetails.this, myBackBeans.getMsg());
                            }
                            initData();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network and HTTP errors show their message as a toast and leave the screen
            // unchanged.
            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "Invoiceaaa: " + e.getMessage());
                ToastUtil.showShort(Theorderdetails.this, e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        });

    }

    @Override
    protected void onStop() {

        super.onStop();
        Log.e("TAG1", "A  onStop: ");
    }

    /**
     * Reads the launching intent's extras, builds the five timeline labels in stage order and
     * registers this activity as the click listener. It must run before initData(), whose callback
     * uses list and expects these views to be wired.
     */
    private void initView() {

        Intent intent = getIntent();
        orderLabel = intent.getStringExtra("order");
        status = intent.getStringExtra("status");
        // Stage labels in order: grabbed, picked up, departed, in transit and delivered.
        // setPointStrings() receives this same list for every status.
        list = new ArrayList<>();
                list.add("已抢单");
                list.add("已取货");

                list.add("已发车");
                list.add("运输中");
                list.add("已送达");

        // Every view registered here is handled by onClick(), except the main stage button, which
        // initData() later gives its own listener.
        tvCheckTheLogistics.setOnClickListener(this);
        butArriveAtThePointOfOrigins.setOnClickListener(this);
        imageTheOrderDetailsFishs.setOnClickListener(this);
        butOrderFish.setOnClickListener(this);
        tvOrderUpImage.setOnClickListener(this);
        ivButPhone.setOnClickListener(this);
        tvOrderInformationDischarge.setOnClickListener(this);
        tvOrderReceipt.setOnClickListener(this);
        imageChat.setOnClickListener(this);
        imageButsPhoens.setOnClickListener(this);
        imageChats.setOnClickListener(this);


        // The map is taken here so that drawTrack() can use it even before onStart() calls
        // location().
        baiduMap = mapView.getMap();
        // Removes the MapView child at index 2, which assumes the MapView already has at least
        // three children at this point.
        mapView.removeViewAt(2);
    }


    //定位
    private void location() {
        // Runs on every onStart(), so each start re-enables the location layer and replaces
        // mLocationClient with a new client that uses GPS, bd09ll coordinates and a 1000 ms scan
        // interval. bd09ll matches the coordinate system of the Baidu map this screen draws on.
        baiduMap = mapView.getMap();
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //创建定位客户端
        mLocationClient = new LocationClient(getApplicationContext());
        //设置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll"); //设置坐标类型
        option.setScanSpan(1000);//设置扫描间隔

        //设置定位参数
        mLocationClient.setLocOption(option);

    }

    /**
     * Parsed reply of the last order request. It is shared between the OkHttp callback and the
     * runOnUiThread block in initData().
     */
    private OrderDetails orderDetails;


    /**
     * Posts the waybill id to fetch the recorded track, turns each lat/lon string pair into a
     * LatLng and hands the list to drawTrack() on the main thread. Every entry must carry numeric
     * lat and lon text. An unsuccessful reply draws nothing, and a network failure is only logged.
     */
    private void loadTrack(String waybillId) {
        // Uses its own client, so onDestroy() does not cancel this request.
        OkHttpClient build = new OkHttpClient.Builder().build();
        FormBody but = new FormBody.Builder().add("waybillId", waybillId).build();
        // The token comes from the field set by initData().
        Request builds = new Request.Builder().post(but).url(" https://api.freight.example/zzdata/order/downloadlotlat/").header("token", tokens).build();

        build.newCall(builds).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LanLinBean linBean = GsonUtil.GsonToBean(result, LanLinBean.class);
                Log.e("TAG", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // track and point are replaced only on success, so a failed reload keeps
                        // the earlier lists.
                        if (linBean.isSuccess()) {
                            track = linBean.getTrack();
                            point = new ArrayList<>();
                            // Points keep the server's order, which drawTrack() relies on to put
                            // the start and end markers on the first and last entries.
                            for (int i = 0; i < track.size(); i++) {
                                Log.e("TAG", "run: " + track.get(i).getLat());
                                String lat = track.get(i).getLat();
                                String lon = track.get(i).getLon();
                                lats = Double.parseDouble(lat);
                                lons = Double.parseDouble(lon);
                                LatLng latLng = new LatLng(lats, lons);
                                point.add(latLng);
                            }
                            Log.e("TAG", "size: " + point.size());
                            drawTrack(point);
                        }
                    }
                });


            }

        });
    }


    /**
     * Draws the route line, moves the camera and adds start and end markers. Empty input draws
     * nothing. A line is drawn only for more than two points, so one or two points get markers
     * alone; with a single point both markers sit on it.
     */
    private void drawTrack(List<LatLng> points) {
        if (points.isEmpty()) {
            return;
        }

        PolylineOptions color;
        if (points.size() > 2) {
            color = new PolylineOptions()
                    .width(14)
                    .color(Color.parseColor("#469d35"))
                    .points(points);

            //添加在地图中
            baiduMap.addOverlay(color);

        }


        // Moves the camera to every track point except the last, one after another, so the view
        // ends centered on the second-to-last point. With one point the loop does not run and the
        // camera stays where it was. The loop reads track rather than points; both hold the same
        // coordinates in the same order.
        for (int i = 0; i < track.size() - 1; i++) {
            String lat = track.get(i).getLat();
            String lon = track.get(i).getLon();
            initMap(Double.parseDouble(lat), Double.parseDouble(lon));
        }

        // The first and last points mark where the route starts and where it ends.
        addStartMarker(points.get(0));
        addEndMarker(points.get(points.size() - 1));


    }

    /**
     * Centers the map on one coordinate at zoom level 16, without animation.
     */
    private void initMap(double lat, double lon) {
        Log.e("TAG", "initMap: " + lat + lon);
        LatLng cenpt = new LatLng(lat, lon);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(cenpt);
        builder.zoom(16.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Adds the start marker with the R.mipmap.shidian icon. Each call adds a new overlay to the
     * map.
     */
    private void addStartMarker(LatLng latlng) {
        LatLng p = new LatLng(latlng.latitude, latlng.longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.shidian);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(p)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);

    }


    /**
     * Adds the end marker with the R.mipmap.zhoangdian icon. Like the start marker, it is a new
     * overlay on each call.
     */
    private void addEndMarker(LatLng latlng) {
        LatLng p = new LatLng(latlng.latitude, latlng.longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.zhoangdian);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(p)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);

    }


    /**
     * Request code for the permission request in initPer(). The image pickers use 100, 101 and 102
     * instead.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 123;

    /**
     * Routes the picked file paths by request code. 100 goes to loading photos, 101 to discharge
     * photos, and any other code with data, including 102 from pickReceiptPhotos(), goes to
     * receipt photos. resultCode is not checked: only the presence of data and of a "selectItems"
     * list decide whether anything is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 100) {
            ArrayList<String> mSelectList = data.getStringArrayListExtra("selectItems");

            if (mSelectList != null) {
                uploadLoadingPhotos(mSelectList);
                Log.e("TAG", "onActivityResult: " + mSelectList);
            }
        } else if (data != null && requestCode == 101) {
            ArrayList<String> mSelectLists = data.getStringArrayListExtra("selectItems");


            if (mSelectLists != null) {
                uploadDischargePhotos(mSelectLists);
            }
        } else {
            if (data != null) {
                ArrayList<String> mSelectList1 = data.getStringArrayListExtra("selectItems");
                if (mSelectList1 != null) {
                    uploadReceiptPhotos(mSelectList1);
                }
            }
        }
    }

    /**
     * Uploads each picked path as a "files" part of one multipart form, typed image/png whatever
     * the file is, to the uploadFiles endpoint without a token header. On success the returned
     * URLs go into urls and are saved as receipt photos. An unsuccessful reply toasts the server
     * message, and a network failure is only logged.
     */
    private void uploadReceiptPhotos(List<String> mSelectList1) {
        OkHttpClient build = new OkHttpClient.Builder().build();
        //将文件封装成请求
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < mSelectList1.size(); i++) {
            String s = mSelectList1.get(i);


            File file = new File(s);
            multipartBody.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        // OkHttp's build() requires at least one part, so the selection must contain at least one
        // path.
        MultipartBody multipartBody1 = multipartBody.build();

        Request build1 = new Request.Builder().post(multipartBody1).url(" https://api.freight.example/zzdata/unAuthor/uploadFiles/").build();
        build.newCall(build1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                MultipleFileUploadBean multipleFileUploadBean = GsonUtil.GsonToBean(string, MultipleFileUploadBean.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (multipleFileUploadBean.isSuccess()) {
                            ToastUtil.showShort(Theorderdetails.this, multipleFileUploadBean.getMsg());

                            // The shared field is overwritten, so whichever upload finishes last
                            // determines what urls holds.
                            urls = multipleFileUploadBean.getUrls();
                            Log.e("TAG", "image: " + String.valueOf(urls));
                            saveReceiptPhotos(urls);
                        } else {
                            ToastUtil.showShort(Theorderdetails.this, multipleFileUploadBean.getMsg());
                        }
                    }
                });
            }

        });
    }

    /**
     * Same upload as uploadReceiptPhotos(), except that a successful reply hands the URLs to
     * saveDischargePhotos().
     */
    private void uploadDischargePhotos(List<String> mSelectLists) {
        OkHttpClient build = new OkHttpClient.Builder().build();
        //将文件封装成请求
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < mSelectLists.size(); i++) {
            String s = mSelectLists.get(i);


            File file = new File(s);
            multipartBody.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        MultipartBody multipartBody1 = multipartBody.build();

        Request build1 = new Request.Builder().post(multipartBody1).url(" https://api.freight.example/zzdata/unAuthor/uploadFiles/").build();
        build.newCall(build1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                MultipleFileUploadBean multipleFileUploadBean = GsonUtil.GsonToBean(string, MultipleFileUploadBean.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (multipleFileUploadBean.isSuccess()) {
                            ToastUtil.showShort(Theorderdetails.this, multipleFileUploadBean.getMsg());

                            urls = multipleFileUploadBean.getUrls();
                            Log.e("TAG", "image: " + String.valueOf(urls));
                            saveDischargePhotos(urls);
                        } else {
                            ToastUtil.showShort(Theorderdetails.this, multipleFileUploadBean.getMsg());
                        }
                    }
                });

            }

        });
    }

    /**
     * Same upload again, but unlike the other two a success shows no toast before
     * saveLoadingPhotos() runs.
     */
    private void uploadLoadingPhotos(List<String> mSelectList) {
        OkHttpClient build = new OkHttpClient.Builder().build();
        //将文件封装成请求
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < mSelectList.size(); i++) {
            String s = mSelectList.get(i);


            File file = new File(s);
            multipartBody.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        MultipartBody multipartBody1 = multipartBody.build();

        Request build1 = new Request.Builder().post(multipartBody1).url(" https://api.freight.example/zzdata/unAuthor/uploadFiles/").build();
        build.newCall(build1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                MultipleFileUploadBean multipleFileUploadBean = GsonUtil.GsonToBean(string, MultipleFileUploadBean.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (multipleFileUploadBean.isSuccess()) {
                            urls = multipleFileUploadBean.getUrls();
                            Log.e("TAG", "image: " + String.valueOf(urls));

                            saveLoadingPhotos(urls);
                        } else {
                            ToastUtil.showShort(Theorderdetails.this, multipleFileUploadBean.getMsg());
                        }
                    }
                });
            }

        });
    }

    /**
     * Saves the uploaded URLs against the order id with type 3; the loading and discharge savers
     * use types 1 and 2. The token is added through an interceptor. On success the receipt text
     * trigger is hidden and its image view is shown.
     */
    private void saveReceiptPhotos(List<String> urlss) {
        String tokens = SPUtils.getString(Theorderdetails.this, "tokens", null);

        OkHttpClient build1 = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request build = chain.request().newBuilder().header("token", tokens).build();
                return chain.proceed(build);
            }
        }).retryOnConnectionFailure(true).build();
        RetriftService retriftService = new Retrofit.Builder().baseUrl(" https://api.freight.example/zzdata/order/uploadOrderPic/").addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(build1).addConverterFactory(GsonConverterFactory.create()).build().create(RetriftService.class);

        HashMap<String, Object> map1 = new HashMap<>();

        map1.put("id", id);
        map1.put("type", 3);
        // urlss is the list the upload returned, sent as is under "urls".
        map1.put("urls", urlss);
        retriftService.postDataIns("", map1).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String s = responseBody.string();
                    MyBackBeans myBackBeans = GsonUtil.GsonToBean(s, MyBackBeans.class);

                    Log.e("TAG", "onNext: " + myBackBeans.getMsg());
                    if (myBackBeans.isSuccess()) {
                        tvOrderReceipt.setVisibility(View.GONE);
                        tvOrderReceipts.setVisibility(View.VISIBLE);
                        // Each Glide load into the same ImageView replaces the previous request,
                        // so the view ends up showing the last URL.
                        for (String url : urlss) {
                            Glide.with(Theorderdetails.this).load(url).into(tvOrderReceipts);

                        }
                    } else {
                        ToastUtil.showShort(Theorderdetails.this, myBackBeans.getMsg());
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "Invoiceaaa: " + e.getMessage());
                ToastUtil.showShort(Theorderdetails.this, e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Same save with type 2. On success it swaps the discharge text trigger for its image view.
     */
    private void saveDischargePhotos(List<String> urlss) {
        String tokens = SPUtils.getString(Theorderdetails.this, "tokens", null);

        OkHttpClient build1 = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request build = chain.request().newBuilder().header("token", tokens).build();
                return chain.proceed(build);
            }
        }).retryOnConnectionFailure(true).build();
        RetriftService retriftService = new Retrofit.Builder().baseUrl(" https://api.freight.example/zzdata/order/uploadOrderPic/").addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(build1).addConverterFactory(GsonConverterFactory.create()).build().create(RetriftService.class);

        HashMap<String, Object> map1 = new HashMap<>();

        map1.put("id", id);
        map1.put("type", 2);
        map1.put("urls", urlss);
        retriftService.postDataIns("", map1).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String s = responseBody.string();
                    MyBackBeans myBackBeans = GsonUtil.GsonToBean(s, MyBackBeans.class);

                    Log.e("TAG", "onNext: " + myBackBeans.getMsg());
                    if (myBackBeans.isSuccess()) {

                        tvOrderInformationDischarge.setVisibility(View.GONE);
                        tvOrderInformationDischarges.setVisibility(View.VISIBLE);
                        // As with receipts, only the last URL stays visible in the single image
                        // view.
                        for (String url : urlss) {
                            Glide.with(Theorderdetails.this).load(url).into(tvOrderInformationDischarges);

                        }

                    } else {
                        ToastUtil.showShort(Theorderdetails.this, myBackBeans.getMsg());
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "Invoiceaaa: " + e.getMessage());
                ToastUtil.showShort(Theorderdetails.this, e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Same save with type 1 for loading photos. On success it swaps tvOrderUpImage for
     * tvOrderUpImages.
     */
    private void saveLoadingPhotos(List<String> urlss) {
        Log.e("TAG", "upLaodImageData: " + id);
        String tokens = SPUtils.getString(Theorderdetails.this, "tokens", null);

        OkHttpClient build1 = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request build = chain.request().newBuilder().header("token", tokens).build();
                return chain.proceed(build);
            }
        }).retryOnConnectionFailure(true).build();
        RetriftService retriftService = new Retrofit.Builder().baseUrl(" https://api.freight.example/zzdata/order/uploadOrderPic/").addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(build1).addConverterFactory(GsonConverterFactory.create()).build().create(RetriftService.class);

        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("id", id);
        map1.put("type", 1);
        map1.put("urls", urlss);
        retriftService.postDataIns("", map1).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String s = responseBody.string();
                    MyBackBeans myBackBeans = GsonUtil.GsonToBean(s, MyBackBeans.class);
                    Log.e("TAG", "onNext: " + myBackBeans.getMsg());
                    if (myBackBeans.isSuccess()) {
                        tvOrderUpImage.setVisibility(View.GONE);
                        tvOrderUpImages.setVisibility(View.VISIBLE);
                        for (String url : urlss) {
                            Glide.with(Theorderdetails.this).load(url).into(tvOrderUpImages);

                        }
                    } else {
                        ToastUtil.showShort(Theorderdetails.this, myBackBeans.getMsg());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "Invoiceaaa: " + e.getMessage());
                ToastUtil.showShort(Theorderdetails.this, e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理
        mapView.onPause();
        Log.e("TAG1", "A onPause:");
    }

    @Override
    protected void onResume() {
        Log.e("TAG1", "A  onResume:");
        //在activity执行onResume时执行mMapView. onResume (),实现地图生命周期管理
        mapView.onResume();
        super.onResume();
    }

    /**
     * Builds a new location client on each start, before the superclass's onStart() runs.
     */
    @Override
    protected void onStart() {
        location();
        Log.e("TAG1", "A onStart:");

        super.onStart();
    }

    @Override
    protected int setView() {
        return R.layout.activity_theorderdetails;
    }

    /**
     * Handles the views registered in initView(). Actions that need the loaded order do nothing
     * until initData() has set it, while the photo pickers and the cancel popup work without it.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_The_order_details_fishs:
                getIntent().setFlags(3);
                finish();
                break;
            case R.id.but_order_fish:
                popFish();
                break;
            case R.id.tv_check_the_logistics:
                if (order == null) {
                    break;
                }
                // Opens InTransits with the order's waybill id in the "wel" extra.
                intent = new Intent(this, InTransits.class);
                intent.putExtra("wel",order.getWaybill_id());
                startActivity(intent);
                break;
            case R.id.image_buts_phoens:
                if (order == null) {
                    break;
                }
                popShrPhone(order);
                break;
            case R.id.iv_but_phone:
                if (order == null) {
                    break;
                }
                popFhrPhone(order);
                break;

            case R.id.tv_order_up_image:
                pickLoadingPhotos();
                break;

            case R.id.tv_order_Information_discharge:


                pickDischargePhotos();
                break;

            case R.id.tv_order_receipt:
                pickReceiptPhotos();
                break;
            case R.id.image_chats:
                if (order == null) {
                    break;
                }
                // The chat target is passed through the SPUtils keys "chatId" and "chatName"
                // rather than intent extras, so both are written before the chat screen starts.
                intents = new Intent(this, Chatmessage.class);
                SPUtils.putString(this, "chatId", order.getShr_id());
                SPUtils.putString(this, "chatName", order.getShr_name());
                intents.putExtra("servic", "6");
                startActivity(intents);
                break;
            case R.id.image_chat:
                if (order == null) {
                    break;
                }
                // Same launch as above, with the Fhr party as the target.
                intents = new Intent(this, Chatmessage.class);
                SPUtils.putString(this, "chatId", order.getFhr_id());
                SPUtils.putString(this, "chatName", order.getFhr_name());
                intents.putExtra("servic", "6");
                startActivity(intents);
                break;
        }
    }

    /**
     * Shows a bottom popup with the full Shr phone number. Tapping the number calls it, and the
     * button closes the popup. The window dims to 0.3 while the popup is open, and the dismiss
     * listener resets it to 1, including when the user taps outside.
     */
    private void popShrPhone(OrderDetails.OrderBean order) {

        View view1 = LayoutInflater.from(Theorderdetails.this).inflate(R.layout.item_fhr_phone, null, false);
        CardView carFish = view1.findViewById(R.id.linphone);
        TextView tvTitlePhone = view1.findViewById(R.id.tv_title_phone);
        TextView tvPhone = view1.findViewById(R.id.tv_phones);
        Button butFishs = view1.findViewById(R.id.but_fishss);
        tvTitlePhone.setText("拨打电话");
        tvPhone.setText(order.getShr_phone());
        butFishs.setText("取消");


        PopupWindow popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // A background drawable is set so that outside touches dismiss the popup and the dismiss
        // listener restores the window alpha.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAtLocation(carFish, Gravity.BOTTOM, 0, 0);

        background(0.3f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override

            public void onDismiss() {

                background(1f);

                popupWindow.dismiss();

            }

        });

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the unmasked Shr phone to callPhone().
                callPhone(order.getShr_phone());
            }
        });

        butFishs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Same popup for the Fhr phone number, calling callPhone() with the unmasked number.
     */
    private void popFhrPhone(OrderDetails.OrderBean order) {
        View view1 = LayoutInflater.from(Theorderdetails.this).inflate(R.layout.item_fhr_phone, null, false);
        CardView carFish = view1.findViewById(R.id.linphone);
        TextView tvTitlePhone = view1.findViewById(R.id.tv_title_phone);
        TextView tvPhone = view1.findViewById(R.id.tv_phones);
        Button butFishs = view1.findViewById(R.id.but_fishss);
        tvTitlePhone.setText("拨打电话");
        tvPhone.setText(order.getFhr_phone());
        butFishs.setText("取消");


        PopupWindow popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAtLocation(carFish, Gravity.BOTTOM, 0, 0);

        background(0.3f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override

            public void onDismiss() {

                background(1f);

                popupWindow.dismiss();

            }

        });

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(order.getFhr_phone());
            }
        });

        butFishs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    public void callPhone(String phoneNum) {
        // Without the phone permission a direct call throws, so the dialer opens with the number.
        boolean mayCall = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(mayCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }


    /**
     * Request code 102 lands in the fallback branch of onActivityResult(), which saves the
     * selection as receipt photos.
     */
    private void pickReceiptPhotos() {
        ImagePicker.getInstance().setTitle("标题").showCamera(true)  // 是否显示相机
                .showImage(true)   // 是否展示图片
                .showVideo(true)   // 是否展示视频
                .setSingleType(true)   // 设置选择单一类型
                .setMaxCount(9)  // 最大选择图片数量
                .setImageLoader(new GlideLoader())  // 设置自定义图片加载器
                .start(this, 102); // 打开相册

    }

    /**
     * Request code 101 routes the selection to uploadDischargePhotos().
     */
    private void pickDischargePhotos() {
        ImagePicker.getInstance().setTitle("标题").showCamera(true)  // 是否显示相机
                .showImage(true)   // 是否展示图片
                .showVideo(true)   // 是否展示视频
                .setSingleType(true)   // 设置选择单一类型
                .setMaxCount(9)  // 最大选择图片数量
                .setImageLoader(new GlideLoader())  // 设置自定义图片加载器
                .start(this, 101); // 打开相册

    }

    /**
     * Reports arrival at the origin for the current id through postData(), with the integer type 1
     * and the token added by an interceptor. Whatever the server answers, initData() reloads the
     * order, so the button and timeline advance only if the server changed cargo_status. A failed
     * reply also shows its message.
     */
    private void arriveAtOrigin() {
        String tokens = SPUtils.getString(Theorderdetails.this, "tokens", null);
        OkHttpClient build1 = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request build = chain.request().newBuilder().header("token", tokens).build();
                return chain.proceed(build);
            }
        }).retryOnConnectionFailure(true).build();
        RetriftService retriftService = new Retrofit.Builder()
                .baseUrl(" https://api.freight.example/zzdata/order/wayBillStatus/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(build1)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(RetriftService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Log.e("TAG", "origins: " + map.get("id"));
        Log.e("TAG", "origins: " + cargo_status);
        map.put("type", 1);
        retriftService.postData("", map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    MyBackBeans myBackBeans = GsonUtil.GsonToBean(s, MyBackBeans.class);
                    Log.e("TAG", "onNext: " + myBackBeans.isSuccess());

                    if (!myBackBeans.isSuccess()) {
                        ToastUtil.showShort(Theorderdetails.this, myBackBeans.getMsg());
                    }
                    // Called directly in onNext, which observeOn already runs on the main thread,
                    // so no runOnUiThread is needed here.
                    initData();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "Invoiceaaa: " + e.getMessage());
                ToastUtil.showShort(Theorderdetails.this, e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Request code 100 routes the selection to uploadLoadingPhotos().
     */
    private void pickLoadingPhotos() {
        ImagePicker.getInstance().setTitle("标题").showCamera(true)  // 是否显示相机
                .showImage(true)   // 是否展示图片
                .showVideo(true)   // 是否展示视频
                .setSingleType(true)   // 设置选择单一类型
                .setMaxCount(9)  // 最大选择图片数量
                .setImageLoader(new GlideLoader())  // 设置自定义图片加载器
                .start(this, 100); // 打开相册

    }

    //背景透明度
    public void background(float a) {
        //获得Windows窗体的属性
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        //背景透明度 范围为 0-1
        attributes.alpha = a;
        //重新设置透明度
        getWindow().setAttributes(attributes);

    }

    /**
     * Builds the cancel popup each time it opens. It has a cancel button that calls cancelOrder(),
     * a button that only closes it, and seven radio rows. The window dims to 0.2, and the dismiss
     * listener restores it to 1.
     */
    private void popFish() {
        View view = LayoutInflater.from(Theorderdetails.this).inflate(R.layout.item_order_fish, null);

        CardView carOrder = view.findViewById(R.id.car_order);
        butFish = view.findViewById(R.id.but_order_Fishs);
        Button butOrderNext = view.findViewById(R.id.but_order_next);
        RadioGroup radioAll = view.findViewById(R.id.radio_all);
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        TextView tv3 = view.findViewById(R.id.tv3);
        TextView tv4 = view.findViewById(R.id.tv4);
        TextView tv5 = view.findViewById(R.id.tv5);
        TextView tv6 = view.findViewById(R.id.tv6);
        TextView tv7 = view.findViewById(R.id.tv7);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // Needed so that outside touches dismiss the popup and run the dismiss listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.showAtLocation(carOrder, Gravity.BOTTOM, 0, 0);

        background(0.2f);

        butFish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();

            }
        });
        butOrderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override

            public void onDismiss() {

                background(1f);
                popupWindow.dismiss();

            }

        });
        // Only the label of the chosen row is recoloured. No branch resets rows picked earlier, so
        // several labels can end up coloured.
        radioAll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.radio1) {
                    tv1.setTextColor(R.color.colorBu);
                } else if (checkedId == R.id.radio2) {
                    tv2.setTextColor(R.color.colorBu);
                } else if (checkedId == R.id.radio3) {
                    tv3.setTextColor(R.color.colorBu);
                } else if (checkedId == R.id.radio4) {
                    tv4.setTextColor(R.color.colorBu);
                } else if (checkedId == R.id.radio5) {
                    tv5.setTextColor(R.color.colorBu);
                } else if (checkedId == R.id.radio6) {
                    tv6.setTextColor(R.color.colorBu);
                } else if (checkedId == R.id.radio7) {
                    tv7.setTextColor(R.color.colorBu);
                }

            }
        });
    }

    /**
     * Posts the current order id, with the token header, to the cancel endpoint. The popup closes
     * only when isSuccess() holds and code is 200. An unsuccessful reply shows its message, and a
     * network failure only logs. The order is not fetched again here.
     */
    private void cancelOrder() {
        String tokens = SPUtils.getString(Theorderdetails.this, "tokens", null);
        OkHttpClient build = new OkHttpClient.Builder().build();
        FormBody but = new FormBody.Builder().add("id", id).build();
        Request builds = new Request.Builder().post(but).url(" https://api.freight.example/zzdata/order/cancelOrder/").header("token", tokens).build();

        build.newCall(builds).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                MyBackBeans myBackBeans = GsonUtil.GsonToBean(result, MyBackBeans.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (myBackBeans.isSuccess()) {
                            // Both the success flag and code 200 must hold. A successful reply
                            // with any other code leaves the popup open and shows no message.
                            if (myBackBeans.getCode() == 200) {
                                popupWindow.dismiss();
                            }

                        } else {
                            ToastUtil.showShort(Theorderdetails.this, myBackBeans.getMsg());
                        }
                    }
                });

            }
        });
    }

    /**
     * Image loader handed to ImagePicker. Grid thumbnails use center crop, RGB_565 decoding and
     * placeholder and error icons, while full previews skip the memory cache and use their own
     * error icon.
     */
    public class GlideLoader implements ImageLoader {

        /**
         * RGB_565 takes two bytes per pixel instead of four, which halves thumbnail memory but
         * drops alpha.
         */
        private RequestOptions mOptions = new RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.icon_image_default)
                .error(R.mipmap.networkproblem);
        /**
         * Previews skip the memory cache, so each one is decoded fresh instead of being reused
         * from memory.
         */
        private RequestOptions mPreOptions = new RequestOptions()
                .skipMemoryCache(true)
                .error(R.mipmap.nocopyofcontent);

        @Override
        public void loadImage(ImageView imageView, String imagePath) {
            Glide.with(imageView.getContext())
                    .load(imagePath)
                    .apply(mOptions)
                    .into(imageView);
        }

        @Override
        public void loadPreImage(ImageView imageView, String imagePath) {
            Glide.with(imageView.getContext())
                    .load(imagePath)
                    .apply(mPreOptions)
                    .into(imageView);
        }

        /**
         * Clears Glide's shared in-memory cache, not only the images shown by the picker.
         */
        @Override
        public void clearMemoryCache() {
            Glide.get(Theorderdetails.this).clearMemory();
        }
    }



    /**
     * Cancels the order client's calls, destroys the map, empties the track lists and then stops
     * location. mLocationClient is created in onStart(), so this relies on onStart() having run
     * before.
     */
    @Override
    protected void onDestroy() {


        super.onDestroy();
        if (build != null) {
            build.dispatcher().cancelAll();
        }
        mapView.onDestroy();


        if (track != null) {
            track.clear();
            track = null;
        }
        if (point != null) {
            point.clear();
            point = null;
        }
        // Stops the most recent client from location(). The location layer is then switched off on
        // the same map controller.
        mLocationClient.stop();
        baiduMap.setMyLocationEnabled(false);


        Log.e("TAG1", "A onDestroy:");
    }
}
