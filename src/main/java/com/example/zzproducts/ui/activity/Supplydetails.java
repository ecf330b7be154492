/*
 * Shows the details of one freight demand and lets the user grab it as an order. init binds the
 * views, reads the goods type from the launching intent and calls initData. initData posts the
 * "sourcesId" extra with the stored token, then fills the address, contact, cargo, payment and
 * freight views from the reply on the UI thread. The demand id from that reply is kept in a field,
 * and the grab button sends it through orderReceiving only once it is set. The grab reply opens
 * either a success popup, which can open the order details screen, or a failure popup, while the
 * map view follows the activity's resume, pause and destroy callbacks.
 */
package com.example.zzproducts.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.baidu.mapapi.map.MapView;
import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.model.entity.transport.Detailsofcarlist;
import com.example.zzproducts.ui.activity.theorder.Theorderdetails;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 代货详情
 */
public class Supplydetails extends BaseActivity implements View.OnClickListener {


    /**
     * Back image; a click on it finishes the activity.
     */
    private ImageView mImageSupplyDetailsFish;
    private TextView mTvSupplyDetailsLose;
    private TextView mTvSupplyDetailsNumbers;
    private TextView mTvSupplyTheDetailsEstimated;
    /**
     * 上海市
     */
    private TextView mTvSupplyTheDetailsShanghaishi;
    /**
     * 杭州市
     */
    private TextView mTvSupplyTheDetailsHangzhoushi;
    /**
     * 浦东新区
     */
    private TextView mTvSupplyTheDetailsPudongnewarea;
    /**
     * 区
     */
    private TextView mTvSupplyTheDetailsDistrict;
    /**
     * 地图
     */
    private MapView mMapView;
    /**
     * 详细地址
     */
    private TextView mTvSupplyTheDetails;
    /**
     * 姓名
     */
    private TextView mTvSupplyTheDetailsNamess;
    private TextView mTvSupplyTheDetailsFlsPhone;
    private TextView mTvReceivingParty;
    private TextView mTvSupplyTheDetailsNamelisi;
    private TextView mTvSupplyTheDetailsSharPhone;
    private TextView mTvSupplyTheDetailsCargo;
    private TextView mTvSupplyTheDetailsJinshu;
    private TextView mTvSupplyTheDetailsDun;
    private TextView mTvSupplyTheDetailsFang;
    private TextView mTvSupplyTheDetailsJian;
    private TextView mTvSupplyTheDetailsXiangche;
    private TextView mTvSupplyTheDetailsZonger;
    private TextView mTvSupplyTheDetailsSuifei;
    private TextView mTvSupplyTheDetailsZongerdu;
    private TextView mTvSupplyTheDetailsSuifeierdu;
    private Button mButSupplyTheDetailsRefuse;

    /**
     * 不含税
     */
    private TextView mTvSupplyDeusd;
    /**
     * 实付运费
     */
    private TextView mTvSupplyRealFreight;
    private TextView mTvSupplyDay;
    /**
     * 收货人
     */
    private TextView mTvShr;
    /**
     * 发货人
     */
    private TextView mTvFhr;
    /**
     * Demand id read from the intent in initData and posted as "id" to the details request.
     */
    private String sourcesId;
    /**
     * Set only from a successful details reply and null until then, which keeps the grab button
     * from sending a request; it is saved under "strid" before the order details screen opens.
     */
    private String id;
    /**
     * Goods type code from the intent: "1" shows 沙石, "2" shows 普货 and any other value shows 食品.
     */
    private String goostype;
    /**
     * Holds only the failure popup; the success popup lives in a local variable of its own method.
     */
    private PopupWindow mPopupWindow;


    @Override
    protected int setView() {
        return R.layout.activity_supplydetails;
    }

    @Override
    protected void init() {
        mImageSupplyDetailsFish = findViewById(R.id.image_Supply_details_fish);
        mTvSupplyDetailsLose = findViewById(R.id.tv_Supply_details_lose);
        mTvSupplyDetailsNumbers = findViewById(R.id.tv_Supply_details_numbers);
        mTvSupplyTheDetailsEstimated = findViewById(R.id.tv_Supply_the_details_Estimated);
        mTvSupplyTheDetailsShanghaishi = findViewById(R.id.tv_Supply_the_details_shanghaishi);
        mTvSupplyTheDetailsHangzhoushi = findViewById(R.id.tv_Supply_the_details_hangzhoushi);
        mTvSupplyTheDetailsPudongnewarea = findViewById(R.id.tv_Supply_the_details_Pudongnewarea);
        mTvSupplyTheDetailsDistrict = findViewById(R.id.tv_Supply_the_details__District);
        mMapView = findViewById(R.id.map_Supply_the_detail);
        mTvSupplyTheDetails = findViewById(R.id.tv_Supply_the_details);
        mTvSupplyTheDetailsNamess = findViewById(R.id.tv_Supply_the_details_namess);
        mTvSupplyTheDetailsFlsPhone = findViewById(R.id.tv_Supply_the_details_fls_phone);
        mTvReceivingParty = findViewById(R.id.tv_receiving_party);
        mTvSupplyTheDetailsNamelisi = findViewById(R.id.tv_Supply_the_details_namelisi);
        mTvSupplyTheDetailsSharPhone = findViewById(R.id.tv_Supply_the_details_shar_phone);
        mTvSupplyTheDetailsCargo = findViewById(R.id.tv_Supply_the_details_cargo);
        mTvSupplyTheDetailsJinshu = findViewById(R.id.tv_Supply_the_details_jinshu);
        mTvSupplyTheDetailsDun = findViewById(R.id.tv_Supply_the_details_dun);
        mTvSupplyTheDetailsFang = findViewById(R.id.tv_Supply_the_details_fang);
        mTvSupplyTheDetailsJian = findViewById(R.id.tv_Supply_the_details_jian);
        mTvSupplyTheDetailsXiangche = findViewById(R.id.tv_Supply_the_details_xiangche);
        mTvSupplyTheDetailsZonger = findViewById(R.id.tv_Supply_the_details_zonger);
        mTvSupplyTheDetailsSuifei = findViewById(R.id.tv_Supply_the_details_suifei);
        mTvSupplyTheDetailsZongerdu = findViewById(R.id.tv_Supply_the_details_zongerdu);
        mTvSupplyTheDetailsSuifeierdu = findViewById(R.id.tv_Supply_the_details_suifeierdu);
        mButSupplyTheDetailsRefuse = findViewById(R.id.but_Supply_the_details_Refuse);

        mTvSupplyDeusd = findViewById(R.id.tv_supply_deusd);
        mTvSupplyRealFreight = findViewById(R.id.tv_supply_real_freight);
        mTvSupplyDay = findViewById(R.id.tv_supply_day);
        mTvShr = findViewById(R.id.tv_shr);
        mTvFhr = findViewById(R.id.tv_fhr);
        //设置点击事件
        mButSupplyTheDetailsRefuse.setOnClickListener(this);
        mImageSupplyDetailsFish.setOnClickListener(this);
        //移除地图上索引为2的子视图
        mMapView.removeViewAt(2);

        // Read before initData so the reply handler can already use it for the goods-type label.
        goostype = getIntent().getStringExtra("goostype");
        initData();
    }

    /**
     * Requests the demand's details asynchronously and fills the screen from the reply; nothing on
     * screen changes until the reply arrives.
     */
    private void initData() {
        sourcesId = getIntent().getStringExtra("sourcesId");
        // Token stored under "tokens", sent as the "token" header; the default is null when none
        // is stored.
        String tokens = SPUtils.getString(Supplydetails.this, "tokens", null);
        Log.e("TAG", "initData: " + sourcesId);

        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        FormBody formBody = new FormBody.Builder()
                .add("id", sourcesId)
                .build();

        Request request = new Request.Builder()
                .header("token", tokens)
                .post(formBody)
                .url(" https://api.example/data/order/demandInfo/")
                .build();

        Call call = okHttpClient.newCall(request);
        // enqueue returns at once and runs the call on OkHttp's threads; onFailure only logs, so
        // on a network error the layout values stay and id remains null.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread, and views are touched only inside the
                // runOnUiThread block below.
                String json = response.body().string();
                Log.e("TAG", "onResponse: " + json);


                final Detailsofcarlist detailsofcarlist = GsonUtil.GsonToBean(json, Detailsofcarlist.class);
                Supplydetails.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (detailsofcarlist.isSuccess()) {

                            Detailsofcarlist.DemandBean demand = detailsofcarlist.getDemand();
                            // Storing the id here is what lets the grab button send its request.
                            id = demand.getId();


                            mTvSupplyDetailsNumbers.setText("运单号:" + demand.getNo());
                            mTvSupplyTheDetailsEstimated.setText("预计发货:" + demand.getRelease_time());
                            String shr_address = demand.getShr_address();
                            String fhr_address = demand.getFhr_address();
                            // Both addresses are split on " / ", so "A / B / C" gives ["A", "B",
                            // "C"]; elements 1 and 2 of each array fill the four region views
                            // below.
                            String[] split1 = shr_address.split(" / ");
                            String[] split2 = fhr_address.split(" / ");
                            String goods_specification = demand.getGoods_specification();
                            // The goods specification is split on single spaces into the one to
                            // three parts handled further down.
                            String[] split3 = goods_specification.split(" ");

                            // Sender parts 1 and 2 go to the first and fourth region views, and
                            // receiver parts 1 and 2 to the second and third.
                            mTvSupplyTheDetailsShanghaishi.setText(split2[1]);
                            mTvSupplyTheDetailsHangzhoushi.setText(split1[1]);
                            mTvSupplyTheDetailsPudongnewarea.setText(split1[2]);
                            mTvSupplyTheDetailsDistrict.setText(split2[2]);

                            //联系方式
                            mTvSupplyTheDetailsFlsPhone.setText(demand.getFhr_phone());
                            mTvSupplyTheDetailsSharPhone.setText(demand.getShr_phone());


                            mTvReceivingParty.setText(demand.getShr_address_detail());//收货方
                            mTvSupplyTheDetails.setText(demand.getFhr_address_detail());//"详细地址"

                            mTvSupplyTheDetailsNamess.setText(demand.getFhr_name());
                            mTvSupplyTheDetailsNamelisi.setText(demand.getShr_name());
                            if (goostype.equals("1")) {
                                mTvSupplyTheDetailsJinshu.setText("沙石");
                            } else if (goostype.equals("2")) {
                                mTvSupplyTheDetailsJinshu.setText("普货");
                            } else {
                                mTvSupplyTheDetailsJinshu.setText("食品");
                            }
                            // An empty or null label hides the label view instead of showing blank
                            // text.
                            if (TextUtils.isEmpty(demand.getLabel())) {
                                mTvSupplyTheDetailsXiangche.setVisibility(View.GONE);
                            } else {
                                mTvSupplyTheDetailsXiangche.setText(demand.getLabel());
                            }
                            mTvFhr.setText(demand.getFhr_address());
                            mTvShr.setText(demand.getShr_address());

                            // Pay mode "1" shows 现付, "2" 月结 and "3" 到付 without brackets; any other
                            // value shows 现付+到付.
                            if (demand.getPay_mode().equals("1")) {
                                mTvSupplyDay.setText("(" + "现付" + ")");
                            } else if (demand.getPay_mode().equals("2")) {
                                mTvSupplyDay.setText("(" + "月结" + ")");
                            } else if (demand.getPay_mode().equals("3")) {
                                mTvSupplyDay.setText("到付");
                            } else {
                                mTvSupplyDay.setText("(" + "现付+到付" + ")");
                            }

                            // The tax amount arrives as a string, is parsed for the sum below and
                            // is shown as received with a minus sign. For example, carriage 500.0
                            // and tax "30" show "¥500.0" and "-30".
                            String tax_amount = demand.getTax_amount();
                            double tax = Double.parseDouble(tax_amount);
                            double carriage = demand.getCarriage();
                            mTvSupplyTheDetailsZongerdu.setText("¥" + carriage);
                            mTvSupplyTheDetailsSuifeierdu.setText("-" + tax_amount);
                            // One part fills only the Dun view, two parts fill Dun and Fang, and
                            // three or more fill Dun, Fang and Jian, with any extra parts ignored.
                            // For example, "10 5" sets Dun to "10" and Fang to "5".
                            if (split3.length == 1) {
                                mTvSupplyTheDetailsDun.setText(split3[0]);
                            } else if (split3.length == 2) {
                                mTvSupplyTheDetailsDun.setText(split3[0]);
                                mTvSupplyTheDetailsFang.setText(split3[1] + "");
                            } else {
                                mTvSupplyTheDetailsDun.setText(split3[0]);
                                mTvSupplyTheDetailsFang.setText(split3[1]);
                                mTvSupplyTheDetailsJian.setText(split3[2] + "");
                            }


                            // Ticket option "0" is labelled 含税 and shows carriage minus tax
                            // without a ¥ prefix, so 500.0 and 30 give "470.0". Any other option
                            // shows 不含税 and the full carriage with ¥.
                            if (demand.getTicket_option().equals("0")) {
                                mTvSupplyDeusd.setText("含税");
                                mTvSupplyRealFreight.setText("" + (carriage - tax));
                            } else {
                                mTvSupplyDeusd.setText("不含税");
                                mTvSupplyRealFreight.setText("¥" + carriage);
                            }

                        } else {
                            // On an unsuccessful reply only the server message is shown, and id
                            // stays null.
                            ToastUtil.showShort(Supplydetails.this, detailsofcarlist.getMsg());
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
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause (), 实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the destroy on to the map view so it can release what it holds.
        mMapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: the back image closes the screen, and the grab button sends the
        // grab request.
        switch (v.getId()) {
            case R.id.image_Supply_details_fish:
                finish();
                break;
            case R.id.but_Supply_the_details_Refuse:
                //抢单, once the details have given the offer's id
                if (id != null) {
                    orderReceiving();
                }

                break;
        }
    }

    /**
     * Posts the demand id taken from the details reply, with the stored token, to the grab
     * endpoint; onClick calls it only when id is not null.
     */
    private void orderReceiving() {
        String tokens = SPUtils.getString(Supplydetails.this, "tokens", null);
        Log.e("TAG", "orderReceiving: " + id);

        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

        FormBody formBody = new FormBody.Builder()
                .add("id", id )
                .build();

        Request request = new Request.Builder()
                .header("token", tokens)
                .url(" https://api.example/data/order/orderGrabbing/")
                .post(formBody)
                .build();

        Call call = okHttpClient.newCall(request);
        // As with the details call, a network failure is only logged and no popup appears.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                final MyBackBeans myBackBeans = GsonUtil.GsonToBean(json, MyBackBeans.class);
                Log.e("TAG", "onResponse: " + myBackBeans.isSuccess());

                Supplydetails.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A success flag with code 200 shows the success popup, and a success flag
                        // with any other code shows nothing. A failed flag toasts the message and
                        // shows the failure popup.
                        if (myBackBeans.isSuccess()) {
                            if (myBackBeans.getCode() == 200) {
                                showGrabSucceededPopup();
                            }
                        } else {
                            ToastUtil.showShort(Supplydetails.this, myBackBeans.getMsg());
                            showGrabFailedPopup();
                        }


                    }
                });


            }
        });

    }


    /**
     * 屏幕背景
     *
     * @param bgAlpha
     */
    public void background(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.2 dims it while a popup is open, and 1
        // restores it after dismissal.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 抢单失败
     */
    private void showGrabFailedPopup() {
        //PopupWindow窗口布局文件
        View view = LayoutInflater.from(this).inflate(R.layout.pop_item_moresupply, null, false);

        CardView carLin = view.findViewById(R.id.car_error);
        Button butSelectPagers = view.findViewById(R.id.but_fish_pagers);//确定

        // Full width and content height, centred on screen below; each call builds a new popup and
        // replaces the one in mPopupWindow.
        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //popupWindow外的部分,点击能够消失
        mPopupWindow.setOutsideTouchable(true);
        //设置此参数，popupWindow内部控件才可点击
        mPopupWindow.setTouchable(true);
        //在中央位置显示
        mPopupWindow.showAtLocation(carLin, Gravity.CENTER, 0, 0);
        background(0.2f);
        // Every way of closing the popup, by the button or by an outside touch, ends here and
        // restores full window alpha.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                background(1f);
                mPopupWindow.dismiss();
            }
        });
        // The confirm button only closes the popup, and the dismiss listener then undims the
        // window.
        butSelectPagers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }


    /**
     * 抢单成功
     */
    private void showGrabSucceededPopup() {
        //PopupWindow窗口布局文件
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_item_transport, null, false);
        CardView carLin = contentView.findViewById(R.id.car_lin);
        Button butSelectPagers = contentView.findViewById(R.id.but_select_pagers);//查看我的订单
        // A final local so both listeners below can reach it; each success builds a new popup.
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //popupWindow外的部分,点击能够消失
        popupWindow.setOutsideTouchable(true);
        //设置此参数，popupWindow内部控件才可点击
        popupWindow.setTouchable(true);
        //在中央位置显示
        popupWindow.showAtLocation(carLin, Gravity.CENTER, 0, 0);
        background(0.2f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                background(1f);
                popupWindow.dismiss();
            }
        });
        // Saves the grabbed demand id under "strid" and then opens the order details screen; the
        // popup itself is not dismissed here.
        butSelectPagers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看我的订单
                SPUtils.putString(Supplydetails.this, "strid", id);
                Intent intent = new Intent(Supplydetails.this, Theorderdetails.class);
                startActivity(intent);
            }
        });
    }
}
