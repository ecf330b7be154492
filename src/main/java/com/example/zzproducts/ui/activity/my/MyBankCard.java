/*
 * Lists the current user's bank cards and links to the add-card flow. On start, init registers the
 * click handlers and posts an empty JSON body to the bank-card list endpoint, with the saved token
 * as a "token" header. OkHttp delivers the reply on a background thread, where it is parsed into
 * MyBackBean and handed to the UI thread. A reply flagged successful fills the vertical
 * RecyclerView through RectclerViewBack. The add-card text opens MyBankCards, and the back image
 * button closes this screen.
 */
package com.example.zzproducts.ui.activity.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.adapter.back.RectclerViewBack;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.back.MyBackBean;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyBankCard extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.image_my_banks)
    ImageButton mImage_My_Banks;
    @BindView(R.id.recy_back)
    RecyclerView mRecy_back;
    @BindView(R.id.tv_add_my_bank_card)
    TextView mBack_card;

    /**
     * The layout must contain the image_my_banks, recy_back and tv_add_my_bank_card ids, because
     * the generated binding requires all three.
     */
    @Override
    protected int setView() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    protected void init() {
        mBack_card.setOnClickListener(this);
        mImage_My_Banks.setOnClickListener(this);
        // Reads the saved session token under the "tokens" key; the default is null when nothing
        // has been stored.
        String tokens = SPUtils.getString(this, "tokens", null);
        OkHttpClient build = new OkHttpClient.Builder().build();
        // The list request carries no parameters, but post() still needs a body, so an empty
        // string body is sent.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "");
        Request request = new Request.Builder().url(" https://api.example/data/driver/myBankCards/")
                .header("token",tokens)
                .post(body)
                .build();
        Call call = build.newCall(request);
        // enqueue returns at once and runs the callbacks on an OkHttp worker thread, so view
        // changes below are posted with runOnUiThread.
        call.enqueue(new Callback() {
                         @Override
                         public void onFailure(Call call, IOException e) {
                             // A network failure is only logged: no toast is shown and the list
                             // stays empty.
                             Log.e("TAG", "onFailure: " + e.getMessage());
                         }

                         @Override
                         public void onResponse(Call call, Response response) throws IOException {
                             // The body is read and parsed on the worker thread, before switching
                             // threads, because string() blocks and can be consumed only once.
                             MyBackBean myBackBean = GsonUtil.GsonToBean(response.body().string(), MyBackBean.class);
                             runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                     // On success the layout manager and a new adapter are
                                     // installed on every reply. Otherwise only the server's
                                     // message is toasted and the list is left unchanged.
                                     if (myBackBean.isSuccess()){
                                         ToastUtil.showShort(MyBankCard.this,myBackBean.getMsg());
                                         List<MyBackBean.BankCardsBean> bankCards = myBackBean.getBankCards();
                                         mRecy_back.setLayoutManager(new LinearLayoutManager(MyBankCard.this,LinearLayoutManager.VERTICAL,false));
                                         RectclerViewBack rectclerViewBack = new RectclerViewBack(MyBankCard.this, bankCards);
                                         mRecy_back.setAdapter(rectclerViewBack);
                                     }else {
                                         ToastUtil.showShort(MyBankCard.this,myBackBean.getMsg());
                                     }
                                 }
                             });
                         }
                     }
        );

    }

    @Override
    public void onClick(View v) {
        // Only the two registered views reach this switch; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_add_my_bank_card:
                Intent intent = new Intent(this,MyBankCards.class);
                startActivity(intent);
                break;
            case R.id.image_my_banks:
                finish();
                break;
        }
    }
}
