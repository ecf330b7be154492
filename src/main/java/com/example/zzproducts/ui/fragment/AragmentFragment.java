/*
 * Shows an agreement text fetched from the server inside a WebView. onCreateView styles the host
 * activity's status bar, inflates the layout, finds the WebView in initView and then starts the
 * request in initData, so the WebView field is set before any reply can arrive. The reply is
 * parsed on OkHttp's background thread, and all WebView work is posted back to the UI thread
 * through the WebView itself. Only the first agreement in the reply is displayed: as inline HTML,
 * or as a loaded page when its content is a web address.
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

public class AragmentFragment extends Fragment {

    private WebView mWebViewAragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older devices keep the
        // default status bar. The flags go on the hosting activity's window, so they stay in
        // effect for the whole activity after this fragment is gone.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            Window mWindow = getActivity().getWindow();
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //注意这里等于2个参数之和
            mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // a container; the fragment manager attaches the returned view itself.
        View views = LayoutInflater.from(getActivity()).inflate(R.layout.service_agreement, null);
        // initView must run before initData because the response callback posts to
        // mWebViewAragment.
        initView(views);
        initData();



        return views;
    }

    private void initData() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        FormBody formBody = new FormBody.Builder()
                .add("type","2")
                .build();
        Request request = new Request.Builder().url(" https://api.example/app/unAuthor/getAgreement/")
                .post(formBody).build();
        // enqueue runs the call asynchronously; onFailure only logs, leaving the WebView empty.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: "+e.getMessage() );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, so only reading and parsing happen here and the
                // result is handed to the UI thread by posting to the WebView.
                final ArgmentBean argmentBean = GsonUtil.GsonToBean(response.body().string(), ArgmentBean.class);
                mWebViewAragment.post(new Runnable() {
                    @Override
                    public void run() {
                        // When success is false nothing is shown and no message is given.
                        if(argmentBean.isSuccess()){
                            final List<ArgmentBean.AgreementsBean> agreements = argmentBean.getAgreements();
                            WebSettings settings = mWebViewAragment.getSettings();
                            settings.setSupportZoom(false);
                            settings.setTextSize(WebSettings.TextSize.LARGEST);//设置webview字体大小的
                            settings.setJavaScriptEnabled(true);
                            settings.setUseWideViewPort(true);
                            settings.setLoadWithOverviewMode(true);
                            settings.setSupportZoom(true);
                            settings.setBuiltInZoomControls(false);
                            settings.setBlockNetworkImage(true);
                            settings.setAllowFileAccess(false);
                            settings.setSaveFormData(false);
                            settings.setDomStorageEnabled(true);
                            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                            mWebViewAragment.setWebViewClient(new WebViewClient(){
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    return false;
                                }
                            });
                            // Expects at least one agreement; only the item at index 0 is used for
                            // the log, the HTML and the URL check.
                            Log.e("TAG", "run: "+agreements.get(0).getId() );
                            // With a null base URL the content is treated as UTF-8 HTML text, and
                            // no base is set for relative links.
                            mWebViewAragment.loadDataWithBaseURL(null,agreements.get(0).getCotent(),
                                    "text/html", "utf-8", null);
                            // Replaces the client set above with a plain WebViewClient, which also
                            // keeps navigation inside this WebView.
                            mWebViewAragment.setWebViewClient(new WebViewClient());
                            // isNetworkUrl is true for http and https strings, so content that is
                            // a page address is loaded as a page and replaces the HTML shown just
                            // before; plain HTML text skips this step.
                            if (URLUtil.isNetworkUrl(agreements.get(0).getCotent())) {
                                mWebViewAragment.loadUrl(agreements.get(0).getCotent());
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Binds the only view this fragment touches; it is called before initData.
     */
    private void initView(View views) {
        mWebViewAragment = views.findViewById(R.id.webView_Aragment);
    }
}
