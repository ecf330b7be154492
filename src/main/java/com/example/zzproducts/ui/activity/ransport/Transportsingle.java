/*
 * Shows one transport demand and lets the user refuse or grab it. init reads the demand id from
 * the intent and the token from SPUtils, then initData posts the id to the details endpoint and
 * fills the views on the UI thread. Refusing goes through a confirm popup to refuse(); confirming
 * loads the order agreement into a dialog whose confirm button calls grabOrder(). Every request
 * goes through post() with the same id and token, and every popup is stored in the one popupWindow
 * field, which holds only the latest.
 */
package com.example.zzproducts.ui.activity.ransport;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.map.MapView;
import com.example.zzproducts.R;
import com.example.zzproducts.adapter.RecyclerViewCariange;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.CarriageContractBean;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.model.entity.transport.Detailsofcarlist;
import com.example.zzproducts.ui.activity.theorder.Theorderdetails;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用车单详情: the demand "orderIds" loaded like Supplydetails loads an offer, refused or accepted like a
 * row of ProductBarcodeFragment.
 */
public class Transportsingle extends BaseActivity implements View.OnClickListener {

    /**
     * This is a Baidu MapView, so it is forwarded the activity's resume, pause and destroy calls
     * below.
     */
    @BindView(R.id.map_View)
    MapView mapView;
    @BindView(R.id.image_Details_of_car_list_fish)
    ImageView imageDetailsOfCarListFish;
    @BindView(R.id.tv_lose)
    Button butLose;
    @BindView(R.id.tobar)
    Toolbar tobar;
    @BindView(R.id.tv_waybill_number)
    TextView tvWaybillNumber;
    @BindView(R.id.tv_Estimated_shipping)
    TextView tvEstimatedShipping;
    @BindView(R.id.tv_shanghaishi)
    TextView tvShanghaishi;
    @BindView(R.id.tv_hangzhoushi)
    TextView tvHangzhoushi;
    @BindView(R.id.tv_Pudongnewarea)
    TextView tvPudongnewarea;
    @BindView(R.id.tv_Binjiang_District)
    TextView tvBinjiangDistrict;
    @BindView(R.id.tv_fls_phone)
    TextView tvFlsPhone;
    @BindView(R.id.tv_receiving_party)
    TextView tvReceivingParty;
    @BindView(R.id.tv_shar_phone)
    TextView tvSharPhone;
    @BindView(R.id.tv_jinshu)
    TextView tvJinshu;
    @BindView(R.id.tv_dun)
    TextView tvDun;
    @BindView(R.id.tv_fang)
    TextView tvFang;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.tv_xiangche)
    TextView tvXiangche;
    @BindView(R.id.tv_zonger)
    TextView tvZonger;
    @BindView(R.id.tv_suifei)
    TextView tvSuifei;
    @BindView(R.id.tv_amount_of_freight)
    TextView mTv_Amount_Of_Freight;
    @BindView(R.id.tv_suifeierdu)
    TextView tvSuifeierdu;
    @BindView(R.id.tv_fahuofang)
    TextView tvFahuofang;
    @BindView(R.id.tv_namess)
    TextView tvNamess;
    @BindView(R.id.tv_namelisi)
    TextView tvNamelisi;
    @BindView(R.id.tv_cargo)
    TextView tvCargo;
    @BindView(R.id.but_Refuse)
    Button butRefuse;
    @BindView(R.id.but_confirm_order)
    Button butConfirmOrder;
    @BindView(R.id.tv_dues)
    TextView tvDues;
    @BindView(R.id.tv_The_real_freight)
    TextView tvTheRealFreight;
    @BindView(R.id.te)
    TextView te;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.tv_dizhis)
    TextView tvDizhis;
    /**
     * Set in initData from the demand's pay_mode.
     */
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * The demand id from the "orderIds" extra. Each POST sends it as the "id" form field, and
     * opening the order details stores it under "strid".
     */
    private String id;
    /**
     * Read from SPUtils under "tokens" and sent as the "token" header of every request.
     */
    private String tokens;
    /**
     * The popup most recently shown by popup(). The dismiss buttons and refuse() close whichever
     * popup it holds at that moment.
     */
    private PopupWindow popupWindow;

    @Override
    protected int setView() {
        return R.layout.activity_transportsingle;
    }

    /**
     * The id and token must be read before initData, since post() sends both.
     */
    @Override
    protected void init() {
        imageDetailsOfCarListFish.setOnClickListener(this);
        butRefuse.setOnClickListener(this);
        butConfirmOrder.setOnClickListener(this);
        id = getIntent().getStringExtra("orderIds");
        tokens = SPUtils.getString(this, "tokens", null);
        initData();
    }

    /**
     * POSTs this demand's id with the token.
     */
    private void post(String url, Callback callback) {
        // Each call builds a new client and enqueues, so the callback runs on an OkHttp background
        // thread. That is why every caller switches to runOnUiThread before touching views.
        FormBody formBody = new FormBody.Builder().add("id", id).build();
        new OkHttpClient.Builder().build().newCall(new Request.Builder().header("token", tokens).url(url).post(formBody).build()).enqueue(callback);
    }

    private void initData() {
        // goosType comes from the intent, not from the response, and picks the goods label below.
        String goosType = getIntent().getStringExtra("goosType");
        post(" https://api.example/data/order/demandInfo/", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string. GsonToBean throws IOException when it holds
                // no JSON object, which ends this callback before any view changes.
                Detailsofcarlist detailsofcarlist = GsonUtil.GsonToBean(response.body().string(), Detailsofcarlist.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (detailsofcarlist.isSuccess()) {
                            Detailsofcarlist.DemandBean demand = detailsofcarlist.getDemand();
                            tvWaybillNumber.setText("运单号:" + demand.getNo());
                            tvEstimatedShipping.setText("预计发货:" + demand.getRelease_time());
                            // Addresses arrive as parts joined by " / ", and parts 1 and 2 are
                            // shown. For "A / B / C" the fhr address puts B in tvShanghaishi and C
                            // in tvBinjiangDistrict, and the shr address fills tvHangzhoushi and
                            // tvPudongnewarea the same way.
                            String[] shrParts = demand.getShr_address().split(" / ");
                            String[] fhrParts = demand.getFhr_address().split(" / ");
                            String[] specParts = demand.getGoods_specification().split(" ");
                            tvShanghaishi.setText(fhrParts[1]);
                            tvBinjiangDistrict.setText(fhrParts[2]);
                            tvHangzhoushi.setText(shrParts[1]);
                            tvPudongnewarea.setText(shrParts[2]);
                            tvDizhi.setText(demand.getFhr_address());
                            tvDizhis.setText(demand.getShr_address());
                            //联系方式
                            tvFlsPhone.setText(demand.getFhr_phone());
                            tvSharPhone.setText(demand.getShr_phone());
                            tvFahuofang.setText(demand.getFhr_address_detail());
                            tvReceivingParty.setText(demand.getShr_address_detail());//收货方
                            tvNamess.setText(demand.getFhr_name());
                            tvNamelisi.setText(demand.getShr_name());
                            // "1" and "2" pick their own labels; any other value, null included,
                            // shows 食品.
                            if ("1".equals(goosType)) {
                                tvJinshu.setText("沙石");
                            } else if ("2".equals(goosType)) {
                                tvJinshu.setText("普货");
                            } else {
                                tvJinshu.setText("食品");
                            }
                            // An empty or null label hides tvXiangche instead of leaving blank
                            // text.
                            if (TextUtils.isEmpty(demand.getLabel())) {
                                tvXiangche.setVisibility(View.GONE);
                            } else {
                                tvXiangche.setText(demand.getLabel());
                            }
                            // pay_mode "1", "2" and "3" each map to their own label; any other
                            // value shows 现付+到付.
                            if (demand.getPay_mode().equals("1")) {
                                tvPay.setText("(" + "现付" + ")");
                            } else if (demand.getPay_mode().equals("2")) {
                                tvPay.setText("(" + "月结" + ")");
                            } else if (demand.getPay_mode().equals("3")) {
                                tvPay.setText("到付");
                            } else {
                                tvPay.setText("(" + "现付+到付" + ")");
                            }
                            // carriage is a double, so it prints in Java's double form: 1200 shows
                            // as ¥1200.0.
                            double carriage = demand.getCarriage();
                            mTv_Amount_Of_Freight.setText("¥" + carriage);
                            // The tax amount arrives as a string and is shown with a minus sign in
                            // front.
                            tvSuifeierdu.setText("-" + demand.getTax_amount());
                            // The specification is split on single spaces: "a b c" gives a to
                            // tvDun, b to tvFang and c to tvJian. With only "a", the other two
                            // keep their layout text.
                            tvDun.setText(specParts[0]);
                            if (specParts.length > 1) {
                                tvFang.setText(specParts[1]);
                            }
                            if (specParts.length > 2) {
                                tvJian.setText(specParts[2]);
                            }
                            // ticket_option "0" means tax included, so the real freight is
                            // carriage minus tax; for example, 1200.0 and "72" give ¥1128.0. Any
                            // other option shows the full carriage.
                            if (demand.getTicket_option().equals("0")) {
                                tvDues.setText("含税");
                                tvTheRealFreight.setText("¥" + (carriage - Double.parseDouble(demand.getTax_amount())));
                            } else {
                                tvDues.setText("不含税");
                                tvTheRealFreight.setText("¥" + carriage);
                            }
                        } else {
                            // An unsuccessful reply only shows its message; the views keep their
                            // layout text.
                            ToastUtil.showShort(Transportsingle.this, detailsofcarlist.getMsg());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume (), 实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause (), 实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Completes the map lifecycle that the resume and pause forwarding began.
        mapView.onDestroy();
    }

    /**
     * One listener serves both the screen's buttons and the buttons inside popups, which the
     * popup() callers register with this activity. The view ids tell them apart.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_Details_of_car_list_fish:
                finish();
                break;
            case R.id.but_Refuse:
                // Refusing first asks in a popup. Only its next button calls refuse(); its other
                // button just closes the popup.
                View view = popup(R.layout.refi);
                view.findViewById(R.id.but_Transport_fish).setOnClickListener(this);
                view.findViewById(R.id.but_Transport_next).setOnClickListener(this);
                break;
            case R.id.but_Transport_next:
                //拒绝
                refuse();
                break;
            case R.id.but_confirm_order:
                // Confirming does not grab at once: the agreement is fetched and shown, and
                // grabbing starts from the agreement's confirm button.
                showAgreement();
                break;
            case R.id.but_select_pagers:
                //查看我的订单
                SPUtils.putString(this, "strid", id);
                startActivity(new Intent(this, Theorderdetails.class));
                break;
            case R.id.but_Transport_fish:
            case R.id.but_fish_pagers:
                // Both close buttons dismiss whatever popupWindow holds, which is the latest popup
                // shown.
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * 拒绝订单
     */
    private void refuse() {
        // On success the popup closes, Transport starts and this screen finishes. On failure only
        // the message is toasted, and the popup stays open.
        post(" https://api.example/zzdata/order/refuse/", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MyBackBeans myBackBeans = GsonUtil.GsonToBean(response.body().string(), MyBackBeans.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (myBackBeans.isSuccess()) {
                            popupWindow.dismiss();
                            startActivity(new Intent(Transportsingle.this, Transport.class));
                            finish();
                        } else {
                            ToastUtil.showShort(Transportsingle.this, myBackBeans.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 订单协议
     */
    private void showAgreement() {
        post(" https://api.example/zzdata/order/orderAgreement/", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CarriageContractBean carriageContractBean = GsonUtil.GsonToBean(response.body().string(), CarriageContractBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (carriageContractBean.isSuccess()) {
                            // The single contract is wrapped in a one-item list because
                            // RecyclerViewCariange takes a list.
                            ArrayList<CarriageContractBean.ContractBean> contract = new ArrayList<>();
                            contract.add(carriageContractBean.getContract());
                            // create() builds the dialog without showing it; show() is called once
                            // its view and adapter are in place.
                            AlertDialog build = new AlertDialog.Builder(Transportsingle.this).create();
                            View inflate = View.inflate(Transportsingle.this, R.layout.cariage, null);
                            RecyclerView rv_cariage = inflate.findViewById(R.id.rv_cariage);
                            build.setView(inflate);
                            RecyclerViewCariange cariange = new RecyclerViewCariange(Transportsingle.this, contract);
                            rv_cariage.setLayoutManager(new LinearLayoutManager(Transportsingle.this, RecyclerView.VERTICAL, false));
                            rv_cariage.setAdapter(cariange);
                            build.show();
                            cariange.setOnClickFish(new RecyclerViewCariange.onClickFish() {
                                @Override
                                public void onFish(int position) {
                                    //拒绝关闭订单
                                    build.dismiss();
                                    // Declining the agreement closes the dialog and this whole
                                    // screen, without any request about the demand.
                                    finish();
                                }

                                @Override
                                public void onConfirm(int position) {
                                    //确定抢单
                                    grabOrder();
                                    // grabOrder only enqueues the request, so the dialog closes at
                                    // once and the result arrives later as a popup.
                                    build.dismiss();
                                }
                            });
                        } else {
                            ToastUtil.showShort(Transportsingle.this, carriageContractBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 抢单
     */
    private void grabOrder() {
        post(" https://api.example/zzdata/order/orderGrabbing/", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MyBackBeans backBeans = GsonUtil.GsonToBean(response.body().string(), MyBackBeans.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (backBeans.isSuccess()) {
                            // A success alone is not enough: the popup with the my-order button
                            // appears only when the code is also 200, and a success with any other
                            // code shows nothing.
                            if (backBeans.getCode() == 200) {
                                popup(R.layout.pop_item_transport).findViewById(R.id.but_select_pagers).setOnClickListener(Transportsingle.this);
                            }
                        } else {
                            // A failed grab is toasted and also shown in a popup whose tv_sce text
                            // carries the same message.
                            ToastUtil.showShort(Transportsingle.this, backBeans.getMsg());
                            View view = popup(R.layout.pop_item_moresupply);
                            ((TextView) view.findViewById(R.id.tv_sce)).setText(backBeans.getMsg());
                            view.findViewById(R.id.but_fish_pagers).setOnClickListener(Transportsingle.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the layout in the middle of the screen over a dimmed window and returns its view.
     */
    private View popup(int layout) {
        // Inflated with a null parent, so the popup's own size applies: full width by content
        // height.
        View view = LayoutInflater.from(this).inflate(layout, null);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that the outside-touchable setting can close the popup
        // when the user touches outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Dims the window behind the popup to alpha 0.2 while the popup is shown.
        background(0.2f);
        // The dismiss listener, not the callers, restores full opacity, so every way of closing
        // the popup, an outside touch included, undims the window.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                background(1f);
            }
        });
        return view;
    }

    /**
     * 屏幕背景
     */
    public void background(float bgAlpha) {
        // Changes the alpha of this activity's whole window: 0.2 while a popup shows and 1 after.
        // The attributes take effect only when they are set back with setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
