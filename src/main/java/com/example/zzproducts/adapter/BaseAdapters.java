/*
 * Shows each string in a row and paints the row at the stored position blue and every other row
 * white. A row click passes its position to the onClickItem callback and then rebinds all rows.
 * The highlight therefore moves only if the callback updates the stored position through
 * setmPosition before the rebind runs.
 */
package com.example.zzproducts.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;

import java.util.List;

public class BaseAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> arr;
    private Context mContent;
    onClickItem onClickItem;
    public BaseAdapters(List<String> arr, Context mContent) {
        this.arr = arr;
        this.mContent = mContent;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContent).inflate(R.layout.gridview,null);
        return new MyAdapter(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Bind-time position, captured by the click listener and passed to onitem.
        final int positions = position;
        MyAdapter adapters=(MyAdapter)holder;
        adapters.tv.setText(arr.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback registered, a click neither reports the position nor refreshes
                // the list.
                if (onClickItem!=null){
                    onClickItem.onitem(positions);
                    // Rebinding every row reruns the colour check below. For example, if onitem
                    // called setmPosition(3), row 3 turns blue and the previously blue row turns
                    // white.
                    notifyDataSetChanged();
                }
            }
        });
        // Both branches set a colour, so a recycled row never keeps the blue from the row it
        // showed before.
        if (position==getItemPosition()){
            adapters.tv.setBackgroundColor(Color.BLUE);
        }else {
            adapters.tv.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }
    public void setOnClickItem(BaseAdapters.onClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public interface onClickItem{
        void onitem(int position);
    }
    /**
     * Position to highlight. It defaults to 0, so the first row starts blue; a value outside the
     * list leaves every row white.
     */
    int mPosition;
    public int getItemPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    class MyAdapter extends RecyclerView.ViewHolder {
        private final TextView tv;
        public MyAdapter(@NonNull View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
        }
    }
}
