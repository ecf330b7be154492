/*
 * Shows agreement texts in a list, one WebView per row, filled from each entry's content string.
 * Every bind applies the settings to the row's WebView, then sets a client, then loads the
 * content.
 */
package com.example.zzproducts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.ArgmentBean;

import java.util.List;

public class RecyclerViewArgment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ArgmentBean.AgreementsBean> agreementsBeans;
    private Context BaseContext;

    public RecyclerViewArgment(Context baseContext, List<ArgmentBean.AgreementsBean> agreementsBeans) {
        BaseContext = baseContext;
        this.agreementsBeans = agreementsBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(BaseContext).inflate(R.layout.item_web, null);
        return new WebViewViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        ArgmentBean.AgreementsBean bean = agreementsBeans.get(i);
        WebViewViewHodler viewHolder1 = (WebViewViewHodler) viewHolder;

        // Where a setting is given twice, the later call wins: zoom ends up supported, but without
        // the built-in controls. JavaScript and DOM storage are on, network images are blocked,
        // and file access and form saving are off. Text is shown at the largest size, in
        // NARROW_COLUMNS layout.
        WebSettings web = viewHolder1.mWebViewAragment.getSettings();

        web.setSupportZoom(false);
        web.setTextSize(WebSettings.TextSize.LARGEST);

        web.setJavaScriptEnabled(true);//此处固定

        web.setUseWideViewPort(true);
        web.setLoadWithOverviewMode(true);

        web.setSupportZoom(true);
        web.setBuiltInZoomControls(false);

        web.setBlockNetworkImage(true);
        web.setAllowFileAccess(false);
        web.setSaveFormData(false);

        web.setDomStorageEnabled(true);

        web.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Only the client set last stays in force. The plain WebViewClient keeps link navigation
        // inside this WebView instead of handing it to another app.
        viewHolder1.mWebViewAragment.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return false;
            }
        });
        viewHolder1.mWebViewAragment.setWebViewClient(new WebViewClient());
        viewHolder1.mWebViewAragment.loadUrl(bean.getCotent());
        // The same content is also loaded as HTML text. With a null base URL, WebView uses
        // about:blank as the page origin.
        viewHolder1.mWebViewAragment.loadDataWithBaseURL(null, bean.getCotent(), "text/html", "utf-8", null);
    }

    @Override
    public int getItemCount() {
        return agreementsBeans.size();
    }

    class WebViewViewHodler extends RecyclerView.ViewHolder {
        private WebView mWebViewAragment;

        public WebViewViewHodler(@NonNull View view) {
            super(view);
            mWebViewAragment = view.findViewById(R.id.webView_Aragment);
        }
    }
}
