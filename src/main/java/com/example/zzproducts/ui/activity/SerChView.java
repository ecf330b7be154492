/*
 * Shows a search screen that looks up stored transport records by goods name and lists them.
 * onCreate makes the status bar transparent on API 21 and above, inflates the layout, binds views,
 * then calls initView before initData. That order matters because initView assigns mSearchView,
 * which initData uses. Each submitted query replaces the list adapter with fresh results.
 */
package com.example.zzproducts.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zzproducts.R;
import com.example.zzproducts.adapter.ransport.HistoricaAdapter;
import com.example.zzproducts.model.db.HistionUtils;
import com.example.zzproducts.model.entity.transport.TransptionDao;

public class SerChView extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.iv_delectes)
    ImageView ivDelectes;
    /**
     * Not bound by ButterKnife; it is found by id in initView.
     */
    private SearchView mSearchView;
    @BindView(R.id.image_ser_fish)
    ImageView imageSerFish;
    @BindView(R.id.rv_SearchView)
    RecyclerView rvSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_ser_ch_view);
        // Must come before initView, which uses imageSerFish and rvSearchView.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initData() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query goes into a TransptionDao's goods name, which is passed to
                // queryByName. A new adapter is set on each submit, and returning true marks the
                // submit as handled.
                TransptionDao transptionDao = new TransptionDao();
                transptionDao.setGoods_name(query);
                rvSearchView.setAdapter(new HistoricaAdapter(HistionUtils.getDbHelperUtil().queryByName(transptionDao), SerChView.this));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Returning false leaves typing to SearchView's default handling; results update
                // only on submit.
                return false;
            }
        });
    }

    private void initView() {
        mSearchView = findViewById(R.id.searchView);
        imageSerFish.setOnClickListener(this);
        rvSearchView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Looks up the platform SearchView's inner text field by resource name. If that id does
        // not resolve, textView is null and the style calls throw.
        int id = mSearchView.getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = mSearchView.findViewById(id);
        textView.setTextColor(Color.RED);
        // setTextSize(float) is in sp, so this is 12sp.
        textView.setTextSize(12);
        textView.setHintTextColor(Color.GRAY);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id==R.id.image_ser_fish){
            finish();
        }
    }
}
