/*
 * Shows system messages, each row with title, content, the time part of its send time, a read or
 * unread label and a "查看详情" label. Tapping that label passes the row's position to the listener
 * set through setOnCLick. The list given to the constructor is stored by reference and supplies
 * both the count and each row's data.
 */
package com.example.zzproducts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.InForBean;

import java.util.List;

/**
 * 描述：消息的适配器
 **/
public class RecyclerViewInfor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<InForBean.DataBean.ListBean> list;
     /**
      * Package-private callback, null until setOnCLick is called and checked on each tap.
      */
     onCLick onCLick;

    public RecyclerViewInfor(List<InForBean.DataBean.ListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_infor, null);
        return new MyViewHodlerInFor(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        InForBean.DataBean.ListBean bean = list.get(position);
        MyViewHodlerInFor myViewHodlerInFor = (MyViewHodlerInFor) holder;
        myViewHodlerInFor.mTvContent.setText(bean.getContent());
        myViewHodlerInFor.mTvTitle.setText(bean.getTitle());
        String sendTime = bean.getSend_time();
        // The send time is split on single spaces and only the second piece is shown; for example
        // "X 12:30:00" displays "12:30:00".
        String[] split = sendTime.split(" ");
        myViewHodlerInFor.mTvSystemTime.setText(split[1]);
        myViewHodlerInFor.mTvParticulars.setText("查看详情");
        myViewHodlerInFor.mTvParticulars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCLick != null){
                    // The position is the one captured when this row was last bound.
                    onCLick.onClick(position);
                }
            }
        });
        // Only the exact string "0" counts as unread; any other flag value shows the read label.
        if (bean.getRead_flag().equals("0")){
            myViewHodlerInFor.mTvRead.setText("未读");
        }else {
            myViewHodlerInFor.mTvRead.setText("已读");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHodlerInFor extends RecyclerView.ViewHolder{

        private TextView mTvTitle;
        private TextView mTvSystemTime;
        private TextView mTvContent;
        private TextView mTvParticulars;
        private TextView mTvRead;

        public MyViewHodlerInFor(@NonNull View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvSystemTime = view.findViewById(R.id.tv_system_time);
            mTvContent = view.findViewById(R.id.tv_content);
            mTvParticulars = view.findViewById(R.id.tv_particulars);
            mTvRead = view.findViewById(R.id.tv_read);
        }
    }
    public interface onCLick{
        void onClick(int position);
    }
    public void setOnCLick(RecyclerViewInfor.onCLick onCLick) {
        this.onCLick = onCLick;
    }
}
