/*
 * Loads agreement text from the getAgreement endpoint with the form field type=2 and shows the
 * second returned agreement in a WebView. The request goes through OkHttp's enqueue, so its
 * callback and the JSON parsing run on a background thread. The result is then posted to the
 * WebView to reach the main thread before the settings are changed and content is loaded. The
 * content is loaded as HTML, and if the same string is an http or https URL it is then loaded
 * again as a URL.
 */
package com.example.zzproducts.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.ArgmentBean;
import com.example.zzproducts.utils.GsonUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PrivateFragment extends Fragment {

    private WebView mWebViewShow;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On API 23 and later, makes the host activity's status bar translucent, lays content
        // under it and asks for dark status-bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window win = getActivity().getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = getActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.free_show, null);
        initView(view);
        initData();
        return view;
    }


    private void initView(View view) {
        mWebViewShow = view.findViewById(R.id.webViewShow);


    }

    private void initData() {

        // A plain client with no interceptor, so this request carries no token header.
        OkHttpClient okHttpClient =new OkHttpClient.Builder().build();
        FormBody formBody = new FormBody.Builder()
                .add("type", "2")
                .build();
        final Request.Builder request = new Request.Builder()
                .url(" https://api.example/data/unAuthor/getAgreement/")
                .post(formBody);
        Call call = okHttpClient.newCall(request.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: "+e.getMessage() );
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread. The body is read and parsed here, away from the
                // main thread.
                final ArgmentBean argmentBean = GsonUtil.GsonToBean(response.body().string(), ArgmentBean.class);
                // post moves the work onto the main thread, where WebView methods have to be
                // called.
                mWebViewShow.post(new Runnable() {
                    @Override
                    public void run() {
                        if (argmentBean.isSuccess()){
                            List<ArgmentBean.AgreementsBean> agreements = argmentBean.getAgreements();
                            // setSupportZoom is called twice below, and the later call, with true,
                            // is the one in effect.
                            WebSettings setting = mWebViewShow.getSettings();
                            //设置支持缩放
                            setting.setSupportZoom(false);
                            //最大字号
                            setting.setTextSize(WebSettings.TextSize.LARGEST);
                            //是否打开javascript脚本
                            setting.setJavaScriptEnabled(true);
                            // A wide viewport together with overview mode scales the page so that
                            // its width fits the screen.
                            setting.setUseWideViewPort(true);
                            setting.setLoadWithOverviewMode(true);
                            //支持缩放
                            setting.setSupportZoom(true);
                            //自带缩放按钮
                            setting.setBuiltInZoomControls(false);
                            //不加载网络图片
                            setting.setBlockNetworkImage(true);
                            //是否允许访问文件
                            setting.setAllowFileAccess(false);
                            setting.setSaveFormData(false);
                            // Turns on DOM storage for pages that use localStorage or
                            // sessionStorage.
                            setting.setDomStorageEnabled(true);
                            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                            mWebViewShow.setWebViewClient(new WebViewClient() {
                                //webView中拦截url
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // Returning false lets the WebView load the link itself
                                    // instead of passing it to another app.
                                    return false;
                                }

                            });
                            // Index 1 is the second agreement in the list. With a null base URL
                            // the page is treated as about:blank, so relative links in the HTML
                            // have no base to resolve against.
                            mWebViewShow.loadDataWithBaseURL(null, agreements.get(1).getCotent(), "text/html", "utf-8", null);
                            // Replaces the client set above with a default WebViewClient, which
                            // also keeps navigation inside this WebView.
                            mWebViewShow.setWebViewClient(new WebViewClient());
                            // isNetworkUrl is true only for http and https strings. In that case
                            // the URL load replaces the HTML that was just loaded from the same
                            // string.
                            if (URLUtil.isNetworkUrl(agreements.get(1).getCotent())) {
                                mWebViewShow.loadUrl(agreements.get(1).getCotent());
                            }
                        }
                    }
                });
            }
        });

    }
}
