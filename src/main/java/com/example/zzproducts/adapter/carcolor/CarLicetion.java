/*
 * Lists car plate types as tappable rows and reports taps by position. Each CarTypes.ListBean
 * label goes into the single text view of item_car_licetion, and binding also attaches a click
 * handler that forwards the row position to the onCLickCarListener set through
 * setOnCLickCarListener. The listener can be set before or after rows are bound, because the
 * handler reads the field only when a row is tapped.
 */
package com.example.zzproducts.adapter.carcolor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.licenseplatecolor.CarTypes;

import java.util.List;

//车牌类型
public class CarLicetion extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CarTypes.ListBean> carList;
    private Context baseContext;

    public CarLicetion(List<CarTypes.ListBean> carList, Context baseContext) {

        this.carList = carList;
        this.baseContext = baseContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(baseContext).inflate(R.layout.item_car_licetion, null);
        return new MyCarLicetion(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyCarLicetion licetion = (MyCarLicetion)holder;
        CarTypes.ListBean bean = carList.get(position);
        licetion.mTvCarTypes.setText(bean.getLabel());
        // A recycled row gets a new handler on each bind, replacing the old one; the position it
        // reports is the value passed to this bind, so callers can index carList with it.
        licetion.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped while no listener has been set.
                if (onCLickCarListener != null) {
                    onCLickCarListener.onClickCarItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return carList.size();
    }

    class MyCarLicetion extends RecyclerView.ViewHolder {

        private TextView mTvCarTypes;

        public MyCarLicetion(@NonNull View view) {
            super(view);
            mTvCarTypes =  view.findViewById(R.id.tv_car_types);
        }
    }

    // 点击监听
     onCLickCarListener onCLickCarListener;

    /**
     * Passing null turns tap reporting off again.
     */
    public void setOnCLickCarListener(com.example.zzproducts.adapter.carcolor.CarLicetion.onCLickCarListener onCLickCarListener) {
        this.onCLickCarListener = onCLickCarListener;
    }

    /**
     * Callback for row taps; the argument is the position captured when the row was bound.
     */
    public interface onCLickCarListener {
        void onClickCarItem(int position);
    }

}
