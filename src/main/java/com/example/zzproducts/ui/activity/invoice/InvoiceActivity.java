/*
 * Invoice summary screen: three views open the drawer-info, lookup and check-invoice screens, and
 * a period label picks which total to fetch. Tapping etThisMonth calls monthPop, which inflates a
 * dropdown of three labels, dims the window and routes their clicks back to onClick. Choosing a
 * label copies its text into etThisMonth, dismisses the popup and calls initData. initData maps
 * that text to type mon, yea or wek, posts it with page_no through Retrofit and RxJava, and writes
 * the returned total into tvPiaoCodes. init makes no request, so nothing is fetched until a period
 * is chosen.
 */
package com.example.zzproducts.ui.activity.invoice;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.HistoryInvoiceBean;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class InvoiceActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.image_My_invoice_fish)
    ImageView imageMyInvoiceFish;
    @BindView(R.id.tobar)
    Toolbar tobar;
    @BindView(R.id.tv_view_detaileds)
    TextView tvViewDetaileds;
    @BindView(R.id.tv_look_ups)
    TextView tvLookUps;
    @BindView(R.id.iv_piao)
    ImageView ivPiao;
    @BindView(R.id.tv_piao_code)
    TextView tvPiaoCode;
    @BindView(R.id.iv_piaos)
    ImageView ivPiaos;
    @BindView(R.id.tv_piao_codes)
    TextView tvPiaoCodes;
    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.et_this_month)
    TextView etThisMonth;
    /**
     * Reused for each navigation; only the latest Intent is kept.
     */
    private Intent intent;
    /**
     * Set by monthPop and dismissed by the period handlers; it is null until the dropdown is first
     * opened.
     */
    private PopupWindow popupWindow;
    /**
     * These three labels come from the popup's layout and are replaced each time monthPop runs.
     */
    private TextView tv_this_month;
    private TextView tv_this_year;
    private TextView tv_this_week;
    /**
     * Sent as page_no; it stays 1 in this class.
     */
    private int pager = 1;


    private void initData() {

        // Final so the interceptor below can capture it; it is read again each time a period is
        // chosen.
        final String tokens = SPUtils.getString(InvoiceActivity.this, "tokens", null);
        OkHttpClient client = new OkHttpClient
                .Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request build = request.newBuilder()
                                .header("token",tokens)
                                .build();
                        return chain.proceed(build);
                    }
                })
                .retryOnConnectionFailure(true)
                .build();

        Retrofit retrofit = new Retrofit.
                Builder()

                .baseUrl(" https://data.example/api/order/historyInvoice/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetriftService retriftService = retrofit.create(RetriftService.class);
        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("page_no", pager);
        // The label text picks the type. The month label gives mon and the year label gives yea.
        // Any other text, including the week label, gives wek.
        if (etThisMonth.getText().toString().equals("本月")) {
            hashMap.put("type", "mon");
        } else if (etThisMonth.getText().toString().equals("本年")) {
            hashMap.put("type", "yea");
        }else {
            hashMap.put("type", "wek");
        }


        // subscribeOn(io) runs the request on a background thread, and observeOn(mainThread)
        // delivers onNext and onError on the UI thread, which is why they touch views and toasts
        // directly.
        retriftService.postDataIns("", hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // An IOException while reading the body is only printed, and the total
                            // shown stays unchanged.
                            HistoryInvoiceBean historyInvoiceBean = GsonUtil.GsonToBean(responseBody.string(), HistoryInvoiceBean.class);
                            if (historyInvoiceBean.isSuccess()){
                                Log.e("TAG", "Invoices: " + historyInvoiceBean.getMsg());
                                // Prefixes the yuan sign, so a total of 120 shows as ￥120.
                                tvPiaoCodes.setText("￥" + historyInvoiceBean.getTotal());
                            }else {
                                ToastUtil.showShort(InvoiceActivity.this,historyInvoiceBean.getMsg());
                                Log.e("TAG", "Invoicess: " + historyInvoiceBean.getMsg());
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "Invoiceaaa: " + e.getMessage());
                        ToastUtil.showShort(InvoiceActivity.this,e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int setView() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void init() {
        tvViewDetaileds.setOnClickListener(this);
        tvLookUps.setOnClickListener(this);
        rela.setOnClickListener(this);
        imageMyInvoiceFish.setOnClickListener(this);
        etThisMonth.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // The popup labels share this handler because monthPop registers this activity as their
        // listener.
        switch (v.getId()) {

            case R.id.tv_view_detaileds:
                intent = new Intent(this, Drawerinformation.class);
                startActivity(intent);
                break;
            case R.id.tv_look_ups:
                intent = new Intent(this, LookinFormation.class);
                startActivity(intent);
                break;
            case R.id.rela:
                intent = new Intent(this, CheckInvoice.class);
                startActivity(intent);
                break;

            case R.id.image_My_invoice_fish:
                finish();
                break;
            case R.id.et_this_month:

                monthPop();

                break;
            case R.id.tv_this_month:
                // The label is copied before initData because initData reads etThisMonth to choose
                // the type.
                etThisMonth.setText(tv_this_month.getText().toString());
                popupWindow.dismiss();
                initData();
                break;
            case R.id.tv_this_year:
                etThisMonth.setText(tv_this_year.getText().toString());
                popupWindow.dismiss();
                initData();
                break;
            case R.id.tv_this_week:
                etThisMonth.setText(tv_this_week.getText().toString());
                popupWindow.dismiss();
                initData();
                break;
        }

    }

    /**
     * 设置背景
     */
    public void background(float f) {
        // Sets the alpha of the whole window: 0.2 dims it behind the popup and 1.0 restores it.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = f;
        getWindow().setAttributes(attributes);
    }

    private void monthPop() {
        // Inflated with no parent, so the PopupWindow's own size arguments decide its width.
        View inflate = LayoutInflater.from(this).inflate(R.layout.month_item, null);
        tv_this_month = inflate.findViewById(R.id.tv_this_month);
        tv_this_year = inflate.findViewById(R.id.tv_this_year);
        tv_this_week = inflate.findViewById(R.id.tv_this_week);
        tv_this_month.setOnClickListener(this);
        tv_this_year.setOnClickListener(this);
        tv_this_week.setOnClickListener(this);

        tv_this_month.setText("本月");
        tv_this_year.setText("本年");
        tv_this_week.setText("本周");
        // Width is 220 pixels and height wraps the three labels.
        popupWindow = new PopupWindow(inflate, 220, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with setOutsideTouchable lets a touch outside close the
        // popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(etThisMonth);
        // The window stays dimmed while the popup is open, and the dismiss listener sets it back
        // to 1.0.
        background(0.2f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                background(1.0f);
                popupWindow.dismiss();
            }
        });
    }
}
