/*
 * Binds each string in the list to a row holding a label, a select-all box, seven check boxes and
 * a start button. Clicking a row's select-all box copies its checked state onto that row's seven
 * boxes and stores that box in the shared `all` field. BoxCheckListener then watches the seven
 * boxes and clears the stored box when one of them is unchecked. The start button reports the
 * row's position through the onClickCheck callback registered with setOnClickCheck.
 */
package com.example.zzproducts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;

import java.util.ArrayList;

public class ArriveattheAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> arrayList;
    private Context baseContext;
    /**
     * Whichever row's select-all box was clicked most recently; null until the first click, and
     * BoxCheckListener does nothing while it is null.
     */
    private CheckBox all;
    /**
     * Plain flag that is only set and returned through setFish and isFish.
     */
    private boolean isCheck;

    public boolean isFish() {
        return isCheck;
    }

    public void setFish(boolean isCheck) {
        this.isCheck = isCheck;
    }
    public ArriveattheAdapter(ArrayList<String> arrayList, Context baseContext) {
        this.arrayList = arrayList;
        this.baseContext = baseContext;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(baseContext).inflate(R.layout.item_arriv,null);
        return new ArriveaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String s = arrayList.get(position);
        // Bind-time position, captured by the start button's listener so the callback receives the
        // position this row had when bound.
        int positions=position;
        ArriveaViewHolder arriveHolder=(ArriveaViewHolder)holder;
        arriveHolder.jiancha.setText(s);
        arriveHolder.mCheckqubu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored so BoxCheckListener can uncheck it when a single box is later cleared.
                all=(CheckBox) view;
                // Example: checking select-all sets check1 to check7 to true. Unchecking it sets
                // all seven to false, and each of those changes runs BoxCheckListener, which sets
                // the already unchecked box to false again.
                arriveHolder.mCheck1.setChecked(all.isChecked());
                arriveHolder.mCheck2.setChecked(all.isChecked());
                arriveHolder.mCheck3.setChecked(all.isChecked());
                arriveHolder.mCheck4.setChecked(all.isChecked());
                arriveHolder.mCheck5.setChecked(all.isChecked());
                arriveHolder.mCheck6.setChecked(all.isChecked());
                arriveHolder.mCheck7.setChecked(all.isChecked());
            }
        });
        // One instance can serve all seven boxes because it never looks at which box changed, only
        // at the new state.
        BoxCheckListener boxCheckListener = new BoxCheckListener();
        arriveHolder.mCheck1.setOnCheckedChangeListener(boxCheckListener);
        arriveHolder.mCheck2.setOnCheckedChangeListener(boxCheckListener);
        arriveHolder.mCheck3.setOnCheckedChangeListener(boxCheckListener);
        arriveHolder.mCheck4.setOnCheckedChangeListener(boxCheckListener);
        arriveHolder.mCheck5.setOnCheckedChangeListener(boxCheckListener);
        arriveHolder.mCheck6.setOnCheckedChangeListener(boxCheckListener);
        arriveHolder.mCheck7.setOnCheckedChangeListener(boxCheckListener);
        arriveHolder.mBut_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until setOnClickCheck is called there is no receiver, and the click does
                // nothing.
                if (onClickCheck!=null){
                    onClickCheck.onClickCheck(positions);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    /**
     * Receiver for start-button clicks; null until setOnClickCheck is called.
     */
    onClickCheck onClickCheck;
    public interface onClickCheck{
        void onClickCheck(int position);
    }
    public void setOnClickCheck(ArriveattheAdapter.onClickCheck onClickCheck) {
        this.onClickCheck = onClickCheck;
    }
    /**
     * Unchecking any box also unchecks the stored select-all box, once one has been clicked.
     * Checking a box never re-checks it.
     */
    class BoxCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isChecked && all != null) {
                all.setChecked(isChecked);
            }
        }
    }
    class ArriveaViewHolder extends RecyclerView.ViewHolder {
        private final TextView jiancha;
        private final CheckBox mCheckqubu;
        private final CheckBox mCheck1;
        private final CheckBox mCheck2;
        private final CheckBox mCheck3;
        private final CheckBox mCheck4;
        private final CheckBox mCheck5;
        private final CheckBox mCheck6;
        private final CheckBox mCheck7;
        private final Button mBut_begin;

        /**
         * Looks up every child view once when the holder is created, so binds reuse the references
         * instead of searching the view tree again.
         */
        public ArriveaViewHolder(@NonNull View view) {
            super(view);
            mCheckqubu = view.findViewById(R.id.checkqubu);
            mCheck1 = view.findViewById(R.id.check1);
            mCheck2 = view.findViewById(R.id.check2);
            mCheck3 = view.findViewById(R.id.check3);
            mCheck4 = view.findViewById(R.id.check4);
            mCheck5 = view.findViewById(R.id.check5);
            mCheck6 = view.findViewById(R.id.check6);
            mCheck7 = view.findViewById(R.id.check7);
            jiancha = view.findViewById(R.id.jiancha);
            mBut_begin = view.findViewById(R.id.but_begin);
        }
    }
}
