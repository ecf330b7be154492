/*
 * Shows a list of GreenDaoBean records as RecyclerView rows, each with the record's name, content
 * and time beside a fixed avatar image. The adapter keeps the caller's list by reference, so
 * getItemCount and binding read it live, and a caller that changes the list must notify the
 * adapter itself. A row tap passes the bound position to the optional listener set through
 * setOnClickListener. That listener is read only when the tap happens, so it can be set before or
 * after rows are bound.
 */
package com.example.zzproducts.adapter.info;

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
import com.example.zzproducts.utils.SlideRecyclerView;

import java.util.List;

public class RecyclerViewInforAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


   private List<GreenDaoBean> greenDaoBeans;
    private Context BaseContext;
    private SlideRecyclerView slideRecyclerView;
    /**
     * Implemented by the screen that owns the list; it receives the position the tapped row had
     * when it was bound.
     */
    public interface onClickListener {
        /**
         * item的点击监听
         */
        void onItemListener( int position);
    }
    /**
     * Null until setOnClickListener is called, and taps on rows before then are ignored.
     */
    RecyclerViewInforAdapter.onClickListener onClickListener;
    public RecyclerViewInforAdapter(List<GreenDaoBean> greenDaoBeans, Context context){
        this.greenDaoBeans = greenDaoBeans;
        BaseContext = context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated from the constructor's context rather than the parent's, without attaching to
        // the parent, which RecyclerView requires because it adds the view itself.
        View itemView = LayoutInflater.from(BaseContext).inflate(R.layout.item_info, null);
                 return new InfoViewHodler(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        GreenDaoBean greenDaoBean = greenDaoBeans.get(position);
        // The cast holds because onCreateViewHolder creates only InfoViewHodler instances.
        final InfoViewHodler infoViewHodler = (InfoViewHodler) viewHolder;
        infoViewHodler.mTvNames.setText(greenDaoBean.getName());
        // The avatar is the same drawable for every record; no image field of GreenDaoBean is
        // used.
        infoViewHodler.mImageXiTongLaBa.setImageResource(R.mipmap.touxinags);
        infoViewHodler.mTvContext.setText(greenDaoBean.getContent());
        infoViewHodler.mTvNumeTimes.setText(greenDaoBean.getTime());
        // A new listener is attached on every bind, so a recycled row reports its current
        // position, not the one it showed before.
        infoViewHodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener!=null){
                    onClickListener.onItemListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return greenDaoBeans.size();
    }


    class InfoViewHodler extends  RecyclerView.ViewHolder{
        private ImageView mImageXiTongLaBa;
        private TextView mTvNames;
        private final TextView mTvDelete;
        private TextView mTvContext;
        private TextView mTvNumeTimes;

        public InfoViewHodler(@NonNull View itemView) {
            super(itemView);
            mImageXiTongLaBa = itemView.findViewById(R.id.image_xi_tong_la_bas);
            mTvNames = itemView.findViewById(R.id.tv_namess);
            mTvContext = itemView.findViewById(R.id.tv_contexts);
            mTvNumeTimes = itemView.findViewById(R.id.tv_nume_timess);
            mTvDelete = itemView.findViewById(R.id.tv_delete);

        }

    }
    /**
     * Replaces any earlier listener; passing null turns row taps off.
     */
    public void setOnClickListener(RecyclerViewInforAdapter.onClickListener itemClickListener) {
        onClickListener = itemClickListener;
    }
}
