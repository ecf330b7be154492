/*
 * Lists vehicles one per row, showing the plate, a free-or-busy badge, the type, the load in tons,
 * the length in meters, the owner's name and phone and a record count, with a delete icon. The
 * list handed to the constructor is read by position when binding and sized in getItemCount; the
 * adapter itself never changes it. A tap on the delete icon passes the row position to the
 * onClickItemDelete callback, if one was set through setOnClickItemDelete.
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
import com.example.zzproducts.model.entity.MyVehicleBean;

import java.util.List;

public class MyVehiclerRecyclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context BaseContext;
    private List<MyVehicleBean.CarsBean> cars;

    public MyVehiclerRecyclerView(Context baseContext, List<MyVehicleBean.CarsBean> cars) {
        BaseContext = baseContext;
        this.cars = cars;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(BaseContext).inflate(R.layout.myvehicle, null);
        return new MyVehiclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        MyVehiclerViewHolder viewHolder1 = (MyVehiclerViewHolder) viewHolder;

        MyVehicleBean.CarsBean bean = cars.get(i);
        viewHolder1.mTvLicense.setText(bean.getCar_number());
        // Status "0" shows "空闲中" on the shape_renzheng background. Any other value, an empty
        // string included, shows "运输中" on shape_tuichu. The status must not be null, since equals
        // is called on it. Both branches set the text and the background, so a reused holder never
        // keeps the badge of the row it showed before.
        if (bean.getServer_status().equals("0")){
            viewHolder1.mTvTheFree.setText("空闲中");
            viewHolder1.mTvTheFree.setBackgroundResource(R.drawable.shape_renzheng);
        }else {
            viewHolder1.mTvTheFree.setText("运输中");
            viewHolder1.mTvTheFree.setBackgroundResource(R.drawable.shape_tuichu);
        }

        viewHolder1.mTvLength.setText(bean.getCar_type());
        // Units are appended by string concatenation: a load of 10 shows as "10吨" and a length of
        // 9.6 as "9.6米".
        viewHolder1.mTvDuns.setText(bean.getCar_load()+"吨");
        viewHolder1.mTvMi.setText(bean.getCar_length()+"米");

        viewHolder1.mTvRecordPhone.setText(bean.getShipper_phone());
        viewHolder1.mTvRecordName.setText("车主:" + bean.getShipper_name()+"/");
        // With a count of 3 the record view reads "|3条记录". The name view ends in "/" to mark it
        // off from the phone text.
        viewHolder1.mTvRecord.setText("|" + bean.getCount() + "条记录");

        viewHolder1.mImageDelect.setImageResource(R.mipmap.delect);

        // The callback gets the position i captured at bind time. With no listener set, the tap is
        // ignored.
        viewHolder1.mImageDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItemDelete!=null){
                    onClickItemDelete.OnClickDelete(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return cars.size();
    }
    onClickItemDelete onClickItemDelete ;

    public void setOnClickItemDelete(onClickItemDelete onClickItemDele){
        onClickItemDelete = onClickItemDele;
    }

    public interface onClickItemDelete{
        void OnClickDelete(int position);
    }

    /**
     * Holds the views of one myvehicle row, each looked up once when the holder is created.
     */
    class MyVehiclerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mImageCheLiang;
        private final TextView mTvLicense;
        private final TextView mTvTheFree;
        private final TextView mTvLength;
        private final TextView mTvRecord;
        private final ImageView mImageDelect;
        private final TextView mTvMi;
        private final TextView mTvDuns;
        private final TextView mTvRecordName;
        private final TextView mTvRecordPhone;

        public MyVehiclerViewHolder(@NonNull View view) {
            super(view);
            mImageCheLiang =  view.findViewById(R.id.image_che_liang);
            mTvLicense =  view.findViewById(R.id.tv_license);
            mTvTheFree =  view.findViewById(R.id.tv_the_free);
            mTvLength =  view.findViewById(R.id.tv_length);
            mTvRecord =  view.findViewById(R.id.tv_record);
            mImageDelect =  view.findViewById(R.id.image_delect);
            mTvMi =  view.findViewById(R.id.tv_mi);
            mTvDuns =  view.findViewById(R.id.tv_duns);
            mTvRecordName =  view.findViewById(R.id.tv_record_name);
            mTvRecordPhone =  view.findViewById(R.id.tv_record_phone);
        }
    }
}
