/*
 * Shows a row of time points, each with a title, a point image and two connecting lines. Every
 * bind paints the point and both lines in the same grey, whatever the position. Tapping a row
 * passes its position to the listener set through setOnClickTimeListener. setCurrentNode stores a
 * float and asks the list to rebind all rows.
 */
package com.example.zzproducts.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.ItemBean;

import java.util.ArrayList;

/**
 * 描述：UI页面适配器
 **/
public class TimeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context baseContext;
    private ArrayList<ItemBean> itemBeans;
    /**
     * Starts at 1.0 and changes only through setCurrentNode.
     */
    private float currentNode = 1.0f;
    /**
     * Null until setOnClickTimeListener is called; taps are ignored until then.
     */
    onClickTimeListener onClickTimeListener;

    public TimeViewAdapter(Context baseContext, ArrayList<ItemBean> itemBeans) {
        this.baseContext = baseContext;
        this.itemBeans = itemBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(baseContext).inflate(R.layout.time_item, null);
        return new TimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,final int position) {
        TimeViewHolder timeViewHolder = (TimeViewHolder) holder;
        ItemBean itemBean = itemBeans.get(position);
        // The grey image and colors are set on every bind, so every row looks the same whatever
        // its position or previous use.
        timeViewHolder.point.setImageResource(R.mipmap.hui);
        timeViewHolder.lineLeft.setBackgroundColor(Color.GRAY);
        timeViewHolder.lineRight.setBackgroundColor(Color.GRAY);
        timeViewHolder.showTime.setText(itemBean.getTitle());
        //抛出点击
        timeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickTimeListener != null){
                    // Reports the position captured when this row was last bound.
                    onClickTimeListener.onClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemBeans.size();
    }

    public interface onClickTimeListener{
        void onClickListener(int position);
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {

        private final ImageView point;
        private final View lineLeft;
        private final View lineRight;
        private final TextView showTime;

        public TimeViewHolder(@NonNull View view){
                super(view);
                point = view.findViewById(R.id.point);
                lineLeft = view.findViewById(R.id.line_left);
                lineRight = view.findViewById(R.id.line_right);
                showTime = view.findViewById(R.id.show_time);
        }
    }

    public void setCurrentNode(float currentNode) {
        this.currentNode = currentNode;
        // notifyDataSetChanged makes the list rebind every visible row, running onBindViewHolder
        // again for each.
        notifyDataSetChanged();
    }

    public void setOnClickTimeListener(TimeViewAdapter.onClickTimeListener onClickTimeListener) {
        this.onClickTimeListener = onClickTimeListener;
    }
}
