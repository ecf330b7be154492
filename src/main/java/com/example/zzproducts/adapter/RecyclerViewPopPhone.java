/*
 * Shows a call prompt for each order bean: a fixed "拨打电话" title, the receiver's phone number and a
 * "取消" button label. The list from the constructor is stored by reference and sets the row count.
 * No click handling is attached in this adapter, so the button does nothing unless other code sets
 * it up.
 */
package com.example.zzproducts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.orderform.OrderDetails;

import java.util.List;

/**
 * 描述：弹出拨打电话界面的适配器
 **/
public class RecyclerViewPopPhone extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * One row is shown per order bean, so a list with two orders shows two prompts.
     */
    private List<OrderDetails.OrderBean> orderDetails;

    public RecyclerViewPopPhone(List<OrderDetails.OrderBean> orderDetails, Context mContext) {
        this.orderDetails= orderDetails;
        this.mContext = mContext;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, as in the other adapters, so the layout's root parameters are
        // not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pop, null);
        return new ViewHodlerItemPop(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHodlerItemPop hodlerItemPop = (ViewHodlerItemPop) holder;
        OrderDetails.OrderBean orderBean = orderDetails.get(position);
        // Only the text is set; this adapter attaches no listener to the button.
        hodlerItemPop.mButFishss.setText("取消");
        // The number shown is the receiver's phone from getShr_phone.
        hodlerItemPop.mTvPhones.setText(orderBean.getShr_phone());
        hodlerItemPop.mTvTitlePhone.setText("拨打电话");
    }

    @Override
    public int getItemCount() {
        return orderDetails.size();
    }

    class ViewHodlerItemPop extends RecyclerView.ViewHolder{

        private TextView mTvTitlePhone;
        private TextView mTvPhones;
        private Button mButFishss;

        public ViewHodlerItemPop(@NonNull View view) {
            super(view);
            mTvTitlePhone = view.findViewById(R.id.tv_title_phone);
            mTvPhones = view.findViewById(R.id.tv_phones);
            mButFishss = view.findViewById(R.id.but_fishss);
        }
    }
}
