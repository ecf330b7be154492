/*
 * Loads the help entries with a token-carrying POST as soon as the screen is set up, and lists
 * them in a RecyclerView. The reply is parsed on OkHttp's background thread. Only on success is an
 * adapter built on the UI thread, with a tap handler that opens WebActivity for the tapped entry.
 * The back icon closes the screen and the feedback text opens Feedback.
 */
package com.example.zzproducts.ui.activity.help;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.adapter.RecyclerViewHple;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.HelpCenterBeans;
import com.example.zzproducts.ui.activity.WebActivity;
import com.example.zzproducts.ui.activity.my.Feedback;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
 * 帮助中心: the help entries, each opened in WebActivity; 意见反馈 opens Feedback.
 * */
public class HelpCenter extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_help_center_fan_hui)
    ImageView ivHelpCenterFanHui;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.rv_help_center)
    RecyclerView rvHelpCenter;

    @Override
    protected int setView() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void init() {
        ivHelpCenterFanHui.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
        // Set before the adapter arrives, since a RecyclerView lays nothing out without a layout
        // manager.
        rvHelpCenter.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    private void initData() {
        String tokens = SPUtils.getString(this, "tokens", null);
        OkHttpClient client = new OkHttpClient.Builder().build();
        // An empty form body makes this a POST with no fields; the only input is the token header.
        Request request = new Request.Builder().url(" https://api.example/app/driver/helpCenter/")
                .header("token", tokens).post(new FormBody.Builder().build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is only logged; the list stays empty and the user is not told.
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final HelpCenterBeans helpCenterBeans = GsonUtil.GsonToBean(response.body().string(), HelpCenterBeans.class);
                // The adapter and its listener touch views, so they are set on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An unsuccessful reply leaves the list empty and shows no message.
                        if (helpCenterBeans.isSuccess()) {
                            // Final so the tap handler can capture it; positions from the adapter
                            // index into this same list.
                            final List<HelpCenterBeans.ResultBean> result = helpCenterBeans.getResult();
                            RecyclerViewHple adapter = new RecyclerViewHple(result, HelpCenter.this);
                            adapter.setOnClickListener(new RecyclerViewHple.OnClickListener() {
                                @Override
                                public void onClick(int position) {
                                    Intent intent = new Intent(HelpCenter.this, WebActivity.class);
                                    // The whole entry is passed under the key "content", so its
                                    // type must match one of putExtra's object overloads, such as
                                    // Serializable or Parcelable.
                                    intent.putExtra("content", result.get(position));
                                    startActivity(intent);
                                }
                            });
                            rvHelpCenter.setAdapter(adapter);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_help_center_fan_hui:
                finish();
                break;
            case R.id.tv_feedback://意见反馈
                startActivity(new Intent(this, Feedback.class));
                break;
        }
    }
}
