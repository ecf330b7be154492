/*
 * Shows a list of stored records as rows with an icon, title, content, time and a delete label,
 * and passes taps back to the caller. The adapter keeps the list given to its constructor and
 * reads it by position in onBindViewHolder and getItemCount. remove deletes from that same list
 * and then tells the RecyclerView which row went. Taps on the delete label and on the row itself
 * both go to one OnDeleteClickLister; until setOnDeleteClickLister is called it is null and taps
 * are dropped.
 */
package com.example.zzproducts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.model.db.GreenDaoBean;

import java.util.List;

public class InventoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<GreenDaoBean> list;

    public InventoryAdapter(Context context, List<GreenDaoBean> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * Removes from the list the caller passed in, so the caller sees the change as well. The list
     * must allow removal and pos must be in range, or List.remove throws. Notifying after the
     * removal keeps getItemCount in step with the row the RecyclerView takes away.
     */
    public void remove(int pos) {
        list.remove(pos);

        notifyItemRemoved(pos);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_info, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        GreenDaoBean bean = list.get(i);
        ViewHolder viewHolder1 = (ViewHolder) viewHolder;

        viewHolder1.mImageXiTongLaBas.setImageResource(R.mipmap.touxinags);
        viewHolder1.mTvContexts.setText(bean.getContent());
        viewHolder1.mTvDelete.setText("删除");
        viewHolder1.mTvNumeTimess.setText(bean.getTime());
        viewHolder1.mTvTitless.setText(bean.getName());
        // Each listener reports the position i that the row was bound at, not a position read when
        // the tap happens.
        viewHolder1.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteClickLister!=null){
                    onDeleteClickLister.onDeleteClick(i);
                }
            }
        });
        viewHolder1.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (onDeleteClickLister!=null){
                    onDeleteClickLister.onItem(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    OnDeleteClickLister onDeleteClickLister ;

    public void setOnDeleteClickLister(OnDeleteClickLister lister){
        onDeleteClickLister= lister ;
    }
    /**
     * onDeleteClick gets taps on the delete label and onItem gets taps anywhere else on the row;
     * both receive the bound position.
     */
    public interface OnDeleteClickLister{
        void onDeleteClick(int pos);

        void onItem(int pos);
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mImageXiTongLaBas;
        private final TextView mTvTitless;
        private final TextView mTvContexts;
        private final TextView mTvNumeTimess;
        private final TextView mTvDelete;

        public ViewHolder(@NonNull View view) {
            super(view);

            mImageXiTongLaBas =  view.findViewById(R.id.image_xi_tong_la_bas);
            mTvTitless =  view.findViewById(R.id.tv_titless);
            mTvContexts =  view.findViewById(R.id.tv_contexts);
            mTvNumeTimess =  view.findViewById(R.id.tv_nume_timess);
            mTvDelete =  view.findViewById(R.id.tv_delete);
        }
    }
}
