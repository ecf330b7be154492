/*
 * Shows carriage contracts in a list; each row is a WebView with the contract plus two buttons. A
 * bind first loads the content as HTML, then applies display settings, sets the client and, if the
 * content is an http or https address, loads that address instead. The two buttons report the
 * bound position to one onClickFish listener, set through setOnClickFish; until it is set their
 * taps are ignored. Each position gets its own view type, so a holder is only rebound for its own
 * position.
 */
package com.example.zzproducts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.CarriageContractBean;

import java.util.ArrayList;

public class RecyclerViewCariange extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<CarriageContractBean.ContractBean> list;

    public RecyclerViewCariange(Context context, ArrayList<CarriageContractBean.ContractBean> list) {
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_carige, null);
        return new CaigeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        CaigeViewHolder viewHolder1 = (CaigeViewHolder) viewHolder;

        CarriageContractBean.ContractBean bean = list.get(i);

        viewHolder1.mWebView.getSettings().setJavaScriptEnabled(true);
        String html = bean.getCotent();//html = “<html><head> < /head><body> html具体内容 </body></html>”
        // The HTML is loaded here, before the settings below are applied.
        viewHolder1.mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        // Later calls replace earlier ones: zoom stays off, and of the three layout algorithms
        // set, SINGLE_COLUMN is the one left in force. Network images are allowed, and file access
        // and form saving are off.
        WebSettings web = viewHolder1.mWebView.getSettings();

        web.setSupportZoom(false);
        web.setTextSize(WebSettings.TextSize.LARGEST);
        web.setJavaScriptEnabled(true);//此处固定
        web.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        web.setUseWideViewPort(true);//将图片调整到适合webview的大小
        web.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        web.setSupportZoom(false);//不支持缩放
        web.setBuiltInZoomControls(false);//不显示缩放工具

        web.setBlockNetworkImage(false);//不阻止加载网络图片
        web.setAllowFileAccess(false);//禁止访问本地文件
        web.setSaveFormData(false);//不保存表单数据

        web.setDomStorageEnabled(true);//这一条也是设置项目启动webview缓存数据的

        web.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        web.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        viewHolder1.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return false;
            }

        });

        // Replaces the client set just above. The plain WebViewClient still keeps navigation
        // inside this WebView. A contract given as an address, not as HTML, is loaded from it.
        viewHolder1.mWebView.setWebViewClient(new WebViewClient());
        if (URLUtil.isNetworkUrl(bean.getCotent())) {
            viewHolder1.mWebView.loadUrl(bean.getCotent());
        }

        // butFish calls onFish and butYes calls onConfirm, each with the position i captured at
        // bind time.
        viewHolder1.butFish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickFish != null) {
                    onClickFish.onFish(i);
                }
            }
        });

        viewHolder1.butYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickFish != null) {
                    onClickFish.onConfirm(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    onClickFish onClickFish;

    public void setOnClickFish(RecyclerViewCariange.onClickFish onFish) {
        onClickFish = onFish;
    }

    public interface onClickFish {
        void onConfirm(int position);

        void onFish(int position);
    }

    class CaigeViewHolder extends RecyclerView.ViewHolder {
        private final WebView mWebView;
        private final Button butYes;
        private final Button butFish;

        public CaigeViewHolder(@NonNull View view) {
            super(view);

            mWebView = view.findViewById(R.id.webView);
            butYes = view.findViewById(R.id.but_yess);
            butFish = view.findViewById(R.id.but_fishs);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
