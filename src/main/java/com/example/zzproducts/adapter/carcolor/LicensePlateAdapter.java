/*
 * Lists plate colours as tappable, centred labels and reports taps by position. onCreateViewHolder
 * inflates item_liceplate into LicePlateViewHolder, and onBindViewHolder writes each
 * LicensePlateColorBean.ListBean label and wires a click handler. That handler calls the
 * onClickListener given to setOnClickListener, reading the field at tap time, so the listener can
 * be set after the list is shown.
 */
package com.example.zzproducts.adapter.carcolor;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.licenseplatecolor.LicensePlateColorBean;

import java.util.List;

//车牌颜色的适配器
public class LicensePlateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LicensePlateColorBean.ListBean> listBeans;
    private Context BaseContext;

    public LicensePlateAdapter(List<LicensePlateColorBean.ListBean> listBeans, Context baseContext) {
        this.listBeans = listBeans;
        BaseContext = baseContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, RecyclerView attaches the row and the root's layout_ attributes from
        // item_liceplate are not applied.
        View view = LayoutInflater.from(BaseContext).inflate(R.layout.item_liceplate, null);
        return new LicePlateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LicePlateViewHolder holder1 = (LicePlateViewHolder) holder;
        LicensePlateColorBean.ListBean bean = listBeans.get(position);
        // Gravity is set in code on every bind, so the label is centred whatever the row layout
        // declares.
        holder1.mTvYellowBlacks.setGravity(Gravity.CENTER);
        holder1.mTvYellowBlacks.setText(bean.getLabel());
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a tap does nothing.
                if (onClickListener != null) {
                   onClickListener.onClickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class LicePlateViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvYellowBlacks;

        public LicePlateViewHolder(@NonNull View view) {
            super(view);
            mTvYellowBlacks = view.findViewById(R.id.tv_Yellow_blacks);
        }
    }

   //  创建成员变量
    onClickListener onClickListener;

    /**
     * This sets the adapter's own listener field, not a View click listener; passing null stops
     * tap reports.
     */
    public void setOnClickListener(LicensePlateAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the tapped row's position as captured when that row was bound.
     */
    public interface onClickListener {
        void onClickItem(int position);
    }
}
