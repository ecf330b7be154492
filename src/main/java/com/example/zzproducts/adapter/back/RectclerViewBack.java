/*
 * Shows a list of bank cards in a RecyclerView, one row per MyBackBean.BankCardsBean.
 * onCreateViewHolder inflates back_item and MyBackViewHolder looks up its three text views once,
 * so onBindViewHolder only copies the card at that position into them. The constructor keeps the
 * list by reference, so the row count and contents follow later changes to that same list once the
 * RecyclerView is told to refresh.
 */
package com.example.zzproducts.adapter.back;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.back.MyBackBean;

import java.util.List;

public class RectclerViewBack extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context BaseContext;
    private List<MyBackBean.BankCardsBean> bankCards;

    public RectclerViewBack(Context baseContext, List<MyBackBean.BankCardsBean> bankCards) {
       BaseContext = baseContext;
        this.bankCards = bankCards;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves attaching the row to RecyclerView, and the root's
        // layout_ attributes from back_item are not applied to it.
        View view = LayoutInflater.from(BaseContext).inflate(R.layout.back_item, null);
        return new MyBackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only place holders are made and it
        // always returns MyBackViewHolder.
        MyBackViewHolder holder1 = (MyBackViewHolder) holder;
        MyBackBean.BankCardsBean bean = bankCards.get(position);
        // All three branches write the same fields, so an id of "1", "2" or anything else shows
        // the bank name, the bank code in the user-name view and the card number alike.
        if (bean.getId().equals("1")) {
            holder1.mTvBackName.setText(bean.getBank_name());
            holder1.mTvUserName.setText(bean.getBank_code());
            holder1.mBackNo.setText(bean.getBank_no());
        } else if (bean.getId().equals("2")) {
            holder1.mTvBackName.setText(bean.getBank_name());
            holder1.mTvUserName.setText(bean.getBank_code());
            holder1.mBackNo.setText(bean.getBank_no());
        } else {
            holder1.mTvBackName.setText(bean.getBank_name());
            holder1.mTvUserName.setText(bean.getBank_code());
            holder1.mBackNo.setText(bean.getBank_no());

        }

    }

    @Override
    public int getItemCount() {
        return bankCards.size();
    }

    class MyBackViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvBackName;
        private TextView mTvUserName;
        private TextView mBackNo;

        public MyBackViewHolder(@NonNull View view) {
            super(view);
            mTvBackName = view.findViewById(R.id.tv_back_name);
            mTvUserName = view.findViewById(R.id.tv_user_name);
            mBackNo = view.findViewById(R.id.back_no);
        }
    }
}
