/*
 * Lists help-center entries, one text row per result bean, showing its title. The list passed to
 * the constructor is stored by reference and drives both the item count and the bound text.
 * Tapping a row reports its position to the listener set through setOnClickListener, if any.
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
import com.example.zzproducts.model.entity.HelpCenterBeans;

import java.util.List;

public class RecyclerViewHple extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HelpCenterBeans.ResultBean> resultBeans;
    private Context mContext;
    /**
     * Null until setOnClickListener is called; the click handler checks for that, so rows are
     * inert without it.
     */
    OnClickListener onClickListener;

    public RecyclerViewHple(List<HelpCenterBeans.ResultBean> resultBeans, Context mContext) {
        this.resultBeans = resultBeans;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row layout's own root layout parameters are not applied
        // against the list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_help, null);
        return new ViewHolderHple(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns only ViewHolderHple.
        ViewHolderHple hple = (ViewHolderHple) holder;
        final HelpCenterBeans.ResultBean bean = resultBeans.get(position);
        hple.mTextView.setText(bean.getTitle());
        // A new listener is attached on every bind, replacing the one from the row's previous
        // position, and it reports the position captured at this bind.
        hple.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the stored list, so the list must be changed together with a notify
        // call for rows to match.
        return resultBeans.size();
    }

    public interface OnClickListener{
        void onClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class ViewHolderHple extends RecyclerView.ViewHolder {

        private final TextView mTextView;

        public ViewHolderHple(@NonNull View view) {
            super(view);
            mTextView = view.findViewById(R.id.textViewHlpe);
        }
    }
}
