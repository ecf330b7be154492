/*
 * Fills RecyclerView rows from a list of Trace objects. onCreateViewHolder inflates item_trace and
 * looks up its two text views once for each holder. onBindViewHolder then only sets text and color
 * from the Trace at the position. getItemCount and onBindViewHolder both read the list reference
 * given to the constructor, so the adapter has no list of its own.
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
import com.example.zzproducts.model.entity.Trace;

import java.util.List;

/**
 * 物流轨迹: one row per Trace, time over text; the latest entry (type 0) in black, earlier ones in grey.
 */
public class TraceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to obtain the LayoutInflater in onCreateViewHolder.
     */
    private Context baseContext;
    private List<Trace> traces;

    public TraceAdapter(Context baseContext, List<Trace> traces) {
        this.baseContext = baseContext;
        this.traces = traces;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root means the view is not attached here; RecyclerView adds it to the list
        // itself.
        View view = LayoutInflater.from(baseContext).inflate(R.layout.item_trace, null);
        return new TraceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TraceViewHolder, whatever the
        // viewType.
        TraceViewHolder traceViewHolder = (TraceViewHolder) holder;
        Trace trace = traces.get(position);
        // One color is shared by both lines of the row; any type other than 0, such as 1 or -1,
        // gives grey.
        int color = trace.getType() == 0 ? Color.BLACK : Color.GRAY;
        traceViewHolder.time.setText(trace.getAcceptTime());
        traceViewHolder.time.setTextColor(color);
        traceViewHolder.text.setText(trace.getAcceptStation());
        traceViewHolder.text.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return traces.size();
    }

    /**
     * Caches the two text views so binding does not search the layout again.
     */
    class TraceViewHolder extends RecyclerView.ViewHolder {

        private final TextView time;
        private final TextView text;

        public TraceViewHolder(@NonNull View view) {
            super(view);
            time = view.findViewById(R.id.tv_trace_time);
            text = view.findViewById(R.id.tv_trace_text);
        }
    }
}
