/*
 * Lists the demand records that ProductBarcodeFragment saved in the local database as a history,
 * and lets the user delete them. initData queries the database once when the view is created, and
 * shows a placeholder image if nothing comes back.
 */
package com.example.zzproducts.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.adapter.ransport.HistoricaAdapter;
import com.example.zzproducts.model.db.HistionUtils;
import com.example.zzproducts.model.entity.transport.TransptionDao;
import com.example.zzproducts.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends Fragment {

    private ArrayList<TransptionDao> arrayList;
    private RecyclerView mRecyclerView_historic;
    private List<TransptionDao> list;
    private ImageView mImage_Prod;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the layout's root are ignored.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_products, null);
        initView(view);
        initData();

        return view;
    }

    private void initData() {
        // Queried once per view creation; records saved later do not appear until the view is
        // created again.
        list = HistionUtils.getDbHelperUtil().query();
        if (list.size() > 0) {
            mRecyclerView_historic.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            HistoricaAdapter historicaAdapter = new HistoricaAdapter(list, getActivity());
            mRecyclerView_historic.setAdapter(historicaAdapter);
            historicaAdapter.setOnClickItem(new HistoricaAdapter.onClickItem() {
                @Override
                public void onItemDelect(int position) {
                    // Deletes from the database first and removes the row from the list only when
                    // that returns true, so the list and the database stay in step.
                    TransptionDao data = list.get(position);
                    boolean delecte = HistionUtils.getDbHelperUtil().delete(data);
                    if (delecte) {
                        list.remove(position);
                        // notifyDataSetChanged redraws every row, so positions after the removed
                        // one are rebound.
                        historicaAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showShort(getActivity(), "删除失败");
                    }
                }
            });
        } else {
            // With no records the RecyclerView gets no adapter, and only the placeholder image is
            // set.
            mImage_Prod.setImageResource(R.mipmap.nocopyofcontent);
        }


    }

    private void initView(View view) {
        mRecyclerView_historic = view.findViewById(R.id.recyclerView_Historic);
        mImage_Prod = view.findViewById(R.id.image_prod);
    }

}
