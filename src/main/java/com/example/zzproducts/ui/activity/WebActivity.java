/*
 * Shows a help-center entry's HTML text in a WebView. init reads the entry from the intent extra
 * "content" and calls initData, which configures the WebView settings and then loads the entry's
 * content string as HTML.
 */
package com.example.zzproducts.ui.activity;

import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.HelpCenterBeans;

public class WebActivity extends BaseActivity {


    @BindView(R.id.webViewContent)
    WebView webViewContent;

    @Override
    protected int setView() {
        return R.layout.activity_web;
    }

    private HelpCenterBeans.ResultBean content;

    @Override
    protected void init() {
        // The extra has to be present, because getContent() is called on it right away for the
        // log.
        content = (HelpCenterBeans.ResultBean) getIntent().getSerializableExtra("content");

        Log.e("TAG", "initView: "+content.getContent());
        initData();
    }

    private void initData() {
        WebSettings webSettings = webViewContent.getSettings();
        // Zoom support is set again below, and the later setSupportZoom(true) is the value that
        // applies.
        webSettings.setSupportZoom(false);
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // 将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 不显示缩放工具
        webSettings.setBuiltInZoomControls(false);
        // 暂不加载网络图片
        webSettings.setBlockNetworkImage(true);
        //禁止webview对文件的操作
        webSettings.setAllowFileAccess(false);
        //不保存表单数据
        webSettings.setSaveFormData(false);
        //设置DOM存储API的开启，默认false。
        webSettings.setDomStorageEnabled(true);

        //这个是设置布局适应
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Returning false lets the WebView itself load any link that is clicked.
        webViewContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        // A null base URL is used, and the content string is loaded as UTF-8 HTML.
        webViewContent.loadDataWithBaseURL(null,content.getContent(),"text/html","utf-8",null);
        // Replaces the client set above with a default WebViewClient once loading has been
        // started.
        webViewContent.setWebViewClient(new WebViewClient());
    }
}
