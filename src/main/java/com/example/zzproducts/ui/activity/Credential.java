/*
 * Shows the logged-in user's certificates, fetched once from the server when the screen starts.
 * init reads the saved account type, and initData posts a request with the saved token on an
 * OkHttp background thread; the reply is parsed there and the view work is handed to the main
 * thread. On the main thread the account type picks one of two layouts: a flat RecyclerView
 * holding a single certificate, or an ExpandableListView of heads whose children are cards.
 * Tapping an entry opens Driving with a certificate or card id, and the back image closes the
 * screen.
 */
package com.example.zzproducts.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.adapter.RecyclerViewCerAdapter;
import com.example.zzproducts.adapter.home.RecyclerViewCredentials;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.CredentialBean;
import com.example.zzproducts.model.entity.CredentionBeans;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Credential extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_id_informations)
    ImageView imageInformations;
    @BindView(R.id.image_ti_shi)
    ImageView imageTiShi;
    @BindView(R.id.tv_datas)
    TextView tvDatas;
    @BindView(R.id.recyclerView_credentials)
    RecyclerView recyclerViewCredentials;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.image_zhnegjian)
    ImageView imageZhnegjian;

    private List<CredentionBeans> mBeanFirstItemBases = new ArrayList<>();
    private boolean isCount = false;
    /**
     * Account type read from preferences in init; the response handler compares it with "2" and
     * "5" to choose the layout.
     */
    private String types;
    private List<CredentionBeans.CertificatesBean.HeadsBean.CardsBean> cards;
    /**
     * Id of the card last tapped in the expandable list, overwritten on each tap before it is sent
     * to Driving.
     */
    private String id;


    @Override
    protected int setView() {
        return R.layout.activity_credential;
    }

    /**
     * Wires the back image and reads the saved type before initData starts the request, because
     * the response handler reads types.
     */
    @Override
    protected void init() {
        imageInformations.setOnClickListener(this);
        types = SPUtils.getString(this, "types", null);
        Log.e("TAG", "init: " + types);
        initData();
    }

    private void initData() {
        // Token saved in preferences, sent as the token header of the request.
        String token = SPUtils.getString(this, "tokens", null);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        // The endpoint takes no payload: the POST carries an empty JSON body and identifies the
        // user only by the header.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "");
        Request request = new Request.Builder().url(" https://api.example/zzdata/driver/certificates/").header("token", token).post(requestBody).build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once; the callbacks below run later on an OkHttp worker thread, not
        // the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the error text is logged and shown; no list is built and no
                // retry is made.
                Log.e("TAG", "onFailure: " + e.getMessage());
                ToastUtil.showShort(Credential.this, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so its text is kept in string and parsed twice
                // below.
                String string = response.body().string();
                Log.e("TAG", "onResponse: " + string);
                Log.e("TAG", "onResponse: " + string);
                // The same JSON is mapped to two shapes: CredentialBean feeds the flat branch,
                // CredentionBeans the grouped branch.
                CredentialBean credentialBean = GsonUtil.GsonToBean(string, CredentialBean.class);
                Gson gson = new Gson();
                final CredentionBeans credentionBeans = GsonUtil.GsonToBean(string, CredentionBeans.class);
                String json = gson.toJson(credentionBeans);
                Log.e("TAG", "credentionBeans: " + json);
                // Adapters and visibility must be set on the main thread, so all view work is
                // posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Types "2" and "5" get the flat list; any other value gets the grouped
                        // list. For example, types "5" shows one certificate row.
                        if (types.equals("2") || types.equals("5")) {
                            // A raw list with exactly one element, the whole certificates object,
                            // so the adapter is given a single item.
                            List mList = new ArrayList<>();
                            mList.add(credentialBean.getCertificates());

                            RecyclerViewCredentials credentialsAdapter = new RecyclerViewCredentials(Credential.this, mList);
                            recyclerViewCredentials.setLayoutManager(new LinearLayoutManager(Credential.this, LinearLayoutManager.VERTICAL, false));
                            recyclerViewCredentials.setAdapter(credentialsAdapter);
                            expandableListView.setVisibility(View.GONE);
                            recyclerViewCredentials.setVisibility(View.VISIBLE);

                            imageZhnegjian.setVisibility(View.GONE);


                            // The tapped position is ignored: the one item always opens Driving
                            // with that certificate's id.
                            credentialsAdapter.setOnCLickItem(new RecyclerViewCredentials.onCLickItem() {

                                @Override
                                public void onItem(int position) {
                                    Intent intent = new Intent(Credential.this, Driving.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("key", 1);
                                    bundle.putString("credId", credentialBean.getCertificates().getId());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            Log.e("TAG", "run: sadasa");

                            // If success is false, neither view is set up here, so the screen
                            // keeps what the layout shows by default.
                            if (credentionBeans.isSuccess()) {
                                List<CredentionBeans.CertificatesBean.HeadsBean> heads = credentionBeans.getCertificates().getHeads();
                                RecyclerViewCerAdapter recyclerViewCerAdapter = new RecyclerViewCerAdapter(Credential.this, heads);
                                Log.e("TAG", "run: " + recyclerViewCerAdapter);
                                // null removes the default expand/collapse arrow from each group
                                // row.
                                expandableListView.setGroupIndicator(null);
                                expandableListView.setAdapter(recyclerViewCerAdapter);
                                expandableListView.setVisibility(View.VISIBLE);

                                // Hide the flat list so only the grouped view is visible.
                                recyclerViewCredentials.setVisibility(View.GONE);

                                recyclerViewCerAdapter.setOnClickItem(new RecyclerViewCerAdapter.onClickItem() {
                                    @Override
                                    public void OnClickItemUpData(int groupPosition, int position) {
                                        // groupPosition selects the head and position the card
                                        // within it; for example, (1, 0) opens the first card of
                                        // the second head.
                                        id = heads.get(groupPosition).getCards().get(position).getId();
                                        Intent intent = new Intent(Credential.this, Driving.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("key", 1);
                                        bundle.putString("credId",id);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }


                    }
                });
            }
        });

    }

    @Override
    public void onClick(View view) {
        // This local id is the clicked view's id and shadows the card id field.
        int id = view.getId();
        if (id == R.id.image_id_informations) {
            finish();
        }
    }
}
