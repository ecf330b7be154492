/*
 * Shows the signed-in owner's message list and lets a tap on a row mark that message as read. init
 * finds the list view, wires the click listeners and calls initData. initData posts page_no with
 * the stored token header and, on the UI thread, builds a fresh adapter from the returned list.
 * Tapping a row stores it in listBean and calls markRead, and a successful mark reloads the whole
 * list through initData. Network callbacks run off the main thread, so every view or toast change
 * is posted through runOnUiThread.
 */
package com.example.zzproducts.ui.activity.infors;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.adapter.RecyclerViewInfor;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.InForBean;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SystematicNotion extends BaseActivity implements View.OnClickListener {


    /**
     * Back button; onClick finishes the activity when it is tapped.
     */
    @BindView(R.id.image_infor_fishs)
    ImageButton imageInforFishs;
    @BindView(R.id.tv_Reads)
    TextView tvReads;
    private RecyclerView mRecyclerView;
    /**
     * Token read in initData and reused by markRead, so markRead relies on initData having run
     * first.
     */
    private String tokens;
    /**
     * Sent as page_no; it stays 1 in this class, so each load asks for page 1.
     */
    private int page = 1;
    /**
     * Last tapped row, held so the click handler can pass it to markRead.
     */
    private InForBean.DataBean.ListBean listBean;

    @Override
    protected void init() {
        // Looked up by id rather than bound like the fields above; it must exist before initData's
        // response sets its adapter.
        mRecyclerView = findViewById(R.id.recyclerView_InFor);
        tvReads.setOnClickListener(this);
        imageInforFishs.setOnClickListener(this);
        initData();
    }

    // Loads the message list and shows it; tapping an item marks it as read
    private void initData() {
        // Token saved under the key "tokens"; both requests send it as the token header.
        tokens = SPUtils.getString(SystematicNotion.this, "tokens", null);
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        FormBody formBody = new FormBody.Builder()
                .add("page_no", page + "")
                .build();
        Request request = new Request.Builder()
                .header("token", tokens)
                .post(formBody)
                .url(" https://data.example/api/owner/getMsg/")
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once and runs the request on OkHttp's worker thread, where both
        // callbacks below also run.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Toasts must be shown on the main thread, so the error message is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.showShort(SystematicNotion.this, e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body, and the body can be consumed only once.
                String string = response.body().string();
                // Parsing happens on the worker thread, so the UI thread only receives the
                // finished object.
                InForBean inForBean = GsonUtil.GsonToBean(string, InForBean.class);
                Log.e("TAG", "isSuccess: " + inForBean.isSuccess());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inForBean.isSuccess()) {
                            List<InForBean.DataBean.ListBean> list = inForBean.getData().getList();
                            // Layout manager and adapter are replaced on each load, so a reload
                            // after markRead redraws the list from scratch.
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(SystematicNotion.this, LinearLayoutManager.VERTICAL, false));
                            final RecyclerViewInfor viewInfor = new RecyclerViewInfor(list, SystematicNotion.this);
                            mRecyclerView.setAdapter(viewInfor);
                            // The listener is attached after setAdapter; the position it receives
                            // indexes the same list the adapter was built from.
                            viewInfor.setOnCLick(new RecyclerViewInfor.onCLick() {
                                @Override
                                public void onClick(int position) {
                                    // Uses the list captured from this response, so the position
                                    // matches the rows on screen.
                                    listBean = list.get(position);
                                    markRead(listBean);
                                }
                            });

                        } else {


                            // When the server reports failure, its msg is shown and the current
                            // list is left as it is.
                            ToastUtil.showShort(SystematicNotion.this, inForBean.getMsg());
                        }
                    }
                });

            }
        });
    }

    @Override
    protected int setView() {
        return R.layout.activity_systematic_notion;
    }

    @Override
    public void onClick(View v) {
        // Only the back button has a case; clicks from any other id do nothing here.
        switch (v.getId()) {
            case R.id.image_infor_fishs:
                finish();
                break;

        }
    }

    // Marks the given message as read on the server, then shows the list again
    private void markRead(InForBean.DataBean.ListBean listBean) {
        // Same token header as initData; the form body carries only the message id.
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        FormBody formBody = new FormBody.Builder()
                .add("id", listBean.getId())
                .build();
        Request request = new Request.Builder()
                .header("token", tokens)
                .post(formBody)
                .url(" https://data.example/api/owner/readMsg/")
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.showShort(SystematicNotion.this, e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                MyBackBeans myBackBeans = GsonUtil.GsonToBean(string, MyBackBeans.class);
                Log.e("TAG", "isSuccess: " + myBackBeans.isSuccess());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed mark shows the server message and keeps the list; success
                        // re-runs initData so the list reloads from the server.
                        if (!myBackBeans.isSuccess()) {
                            ToastUtil.showShort(SystematicNotion.this, myBackBeans.getMsg());
                        } else {
                            initData();
                        }
                    }
                });

            }
        });


    }

}
