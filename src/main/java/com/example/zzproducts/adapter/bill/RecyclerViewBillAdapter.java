/*
 * Shows billing transaction records, one BillBean per row of item_bill. onCreateViewHolder
 * inflates the row and MyBillViewHoder looks up its four text views once, so onBindViewHolder only
 * copies time, name, amount text and balance from the bean at that position. The row count is the
 * current size of the list passed to the constructor.
 */
package com.example.zzproducts.adapter.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.BillBean;

import java.util.List;

//账单交易流水
public class RecyclerViewBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context BaseContext;
    private List<BillBean> beanList;

    public RecyclerViewBillAdapter(Context baseContext, List<BillBean> beanList) {
        BaseContext = baseContext;
        this.beanList = beanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means RecyclerView attaches the row itself, and the root's layout_
        // attributes from item_bill are not applied.
        View view = LayoutInflater.from(BaseContext).inflate(R.layout.item_bill, null);
        return new MyBillViewHoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyBillViewHoder.
        MyBillViewHoder hoder = (MyBillViewHoder) holder;
        BillBean bean = beanList.get(position);
        hoder.mTvBillTimes.setText(bean.getTime());
        hoder.mTvJiaoYiName.setText(bean.getName());
        hoder.mTvMinBi.setText(bean.getMinBi());
        // The balance is built by string concatenation, so whatever getMoy() returns is shown
        // after the 余额: label.
        hoder.mTvMoy.setText("余额:" + bean.getMoy());
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    class MyBillViewHoder extends RecyclerView.ViewHolder {

        private TextView mTvJiaoYiName;
        private TextView mTvMoy;
        private TextView mTvBillTimes;
        private TextView mTvMinBi;

        public MyBillViewHoder(@NonNull View view) {
            super(view);
            mTvJiaoYiName = view.findViewById(R.id.tv_jiao_yi_Name);
            mTvMoy = view.findViewById(R.id.tv_moy);
            mTvBillTimes = view.findViewById(R.id.tv_bill_times);
            mTvMinBi = view.findViewById(R.id.tv_min_bi);
        }
    }
}
