/*
 * Lists cargo sources, binding each source bean to a row of labels and images. On every bind it
 * turns code strings into text: the type picks a certification badge, the goods type a category
 * and the car type a vehicle label. Sender and receiver addresses are split to show two parts
 * each, and the goods image is loaded with Glide or replaced by a bundled picture. Two callbacks
 * share one listener set through setOnClickListenerItem: the "抢" label calls onClickItem and a tap
 * anywhere else on the row calls onClickDetails. getItemViewType returns the position itself, so a
 * recycled holder only comes back to the same position.
 */
package com.example.zzproducts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.home.HomeBean;

import java.util.List;

/**
 * 描述：更多货源的适配器
 **/
public class RecyclerViewMoresupply extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context baseContext;
    private List<HomeBean.SourcesBean> starMor;
    /**
     * One listener serves both the grab label and the whole row; it stays null until
     * setOnClickListenerItem is called.
     */
    onClickListenerItem onClickListenerItem;

    public RecyclerViewMoresupply(Context baseContext, List<HomeBean.SourcesBean> starMor) {
        this.baseContext = baseContext;
        this.starMor = starMor;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(baseContext).inflate(R.layout.item_moresupply, null);
        return new MyMoresupply(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MyMoresupply moresupply = (MyMoresupply) holder;
        HomeBean.SourcesBean bean = starMor.get(position);
        String shr_address = bean.getShr_address();
        String fhr_address = bean.getFhr_address();
        final String goods_type = bean.getGoods_type();
        // Logs the type at error level on every bind.
        Log.e("TAG", "getType: "+bean.getType());
        // An empty type leaves the badge as it is; "1" shows the personal badge and moves it, "3"
        // shows the enterprise badge, and any other value also leaves it unchanged.
        if (!TextUtils.isEmpty(bean.getType())){
            if (bean.getType().equals("1")){
                moresupply.mImageAuthentication.setImageResource(R.mipmap.personalcer);
                //自我创建Margin
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(moresupply.mImageAuthentication.getLayoutParams());
                //设置位置左上右下
                marginLayoutParams.setMargins(150, 280, 0, 0);
                //创建相对布局参数
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(marginLayoutParams);
                // Layout parameter sizes are in pixels, so the badge is 30 by 30 pixels at a
                // 150-pixel left and 280-pixel top margin whatever the screen density.
                params.height = 30;
                params.width = 30;
                //设置布局参数
                moresupply.mImageAuthentication.setLayoutParams(params);
            }else if ((bean.getType().equals("3"))){
                moresupply.mImageAuthentication.setImageResource(R.mipmap.enterprise);
            }
        }
        // Goods type "1" shows "沙石", "2" shows "普货", and every other value, including an empty
        // string, falls through to "食品".
        if (goods_type.equals("1")){
            moresupply.mTvGenerals.setText("沙石");
        }else if (goods_type.equals("2")){
            moresupply.mTvGenerals.setText("普货");
        } else {
            moresupply.mTvGenerals.setText("食品");
        }
        // Without an image address the bundled car picture is shown; otherwise Glide loads the
        // address into the same view.
        if (TextUtils.isEmpty(bean.getGoods_imag())){
            moresupply.mImageCarMord.setImageResource(R.mipmap.car);
        }else {
            Glide.with(baseContext).load(bean.getGoods_imag()).into(moresupply.mImageCarMord);
        }
        if (fhr_address.split(" / ").length >=3){
            // Addresses are split on " / " and the second and third parts are shown. For example,
            // "A / B / C" puts B in the first label and C in the second. A shorter one is shown whole.
            String[] fhrs = fhr_address.split(" / ");
            moresupply.mTvShanghais.setText(fhrs[1]);
            moresupply.mTvPudongNewAreas.setText(fhrs[2]);
        }else {
            moresupply.mTvShanghais.setText(fhr_address);
            moresupply.mTvPudongNewAreas.setText(fhr_address);
        }
        // Same rule as the sender address above, applied to the two receiver address labels.
        if (shr_address.split(" / ").length >=3){
            String[] shrs = shr_address.split(" / ");
            moresupply.mTvToHangzhous.setText(shrs[1]);
            moresupply.mTvBinJiangQus.setText(shrs[2]);
        }else {
            moresupply.mTvToHangzhous.setText(shr_address);
            moresupply.mTvBinJiangQus.setText(shr_address);
        }
        // The label is made visible again before the check because the holder may have been hidden
        // at an earlier bind.
        moresupply.mTvTonss.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(bean.getGoods_specification())){
            moresupply.mTvTonss.setVisibility(View.GONE);
        }else {
            moresupply.mTvTonss.setText(bean.getGoods_specification());
        }
        moresupply.mImageJianTous.setImageResource(R.mipmap.jiantou);
        // The label text is the type code followed by "分钟前", so type "3" reads "3分钟前".
        moresupply.mTvToReceives.setText(bean.getType()+"分钟前");
        moresupply.mImageRoundedRectangles.setImageResource(R.mipmap.roundedrectangle);
        moresupply.mImageCargos.setImageResource(R.mipmap.cargo);
        moresupply.mTvJiRouXiongss.setText(bean.getGoods_name());
        moresupply.mTvZsss.setText(bean.getCustomer_name());
        // Codes "2" and "3" share one label, and "8" or any unlisted code gets the default
        // "厢式/板车".
        if (bean.getCar_type().equals("1")){
            moresupply.mTvHouseCarss.setText("棚室汽车");
        }else if (bean.getCar_type().equals("2")){
            moresupply.mTvHouseCarss.setText("砂石车");
        }else if (bean.getCar_type().equals("3")){
            moresupply.mTvHouseCarss.setText("砂石车");
        }else if (bean.getCar_type().equals("4")){
            moresupply.mTvHouseCarss.setText("集装箱");
        }else if (bean.getCar_type().equals("5")){
            moresupply.mTvHouseCarss.setText("运输车");
        }else if (bean.getCar_type().equals("6")){
            moresupply.mTvHouseCarss.setText("冷藏车");
        }else if (bean.getCar_type().equals("7")){
            moresupply.mTvHouseCarss.setText("危险品运输");
        }else if (bean.getCar_type().equals("9")){
            moresupply.mTvHouseCarss.setText("高栏");
        }else {
            moresupply.mTvHouseCarss.setText("厢式/板车");
        }
        moresupply.mImageRobs.setImageResource(R.mipmap.rob);
        moresupply.mTvRob.setText("抢");
        moresupply.mTvRob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListenerItem != null){
                    // The grab label has its own listener, so a tap on it calls onClickItem and
                    // not the row's onClickDetails.
                    onClickListenerItem.onClickItem(position);
                }
            }
        });
        moresupply.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListenerItem != null){
                    onClickListenerItem.onClickDetails(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return starMor.size();
    }

    class MyMoresupply extends RecyclerView.ViewHolder{
        private ImageView mImageCarMord;
        private TextView mTvShanghais;
        private ImageView mImageJianTous;
        private TextView mTvToHangzhous;
        private TextView mTvToReceives;
        private TextView mTvPudongNewAreas;
        private TextView mTvBinJiangQus;
        private ImageView mImageRoundedRectangles;
        private ImageView mImageCargos;
        private TextView mTvJiRouXiongss;
        private TextView mTvZsss;
        private TextView mTvGenerals;
        private TextView mTvTonss;
        private TextView mTvHouseCarss;
        private ImageView mImageRobs;
        private TextView mTvRob;
        private final ImageView mImageAuthentication;

        public MyMoresupply(@NonNull View view) {
            super(view);
            mImageCarMord = view.findViewById(R.id.image_car_mord);
            mTvShanghais = view.findViewById(R.id.tv_Shanghais);
            mImageJianTous = view.findViewById(R.id.image_jian_tous);
            mTvToHangzhous = view.findViewById(R.id.tv_to_Hangzhous);
            mTvToReceives = view.findViewById(R.id.tv_To_receives);
            mTvPudongNewAreas = view.findViewById(R.id.tv_Pudong_new_areas);
            mTvBinJiangQus = view.findViewById(R.id.tv_bin_jiang_qus);
            mImageRoundedRectangles = view.findViewById(R.id.image_rounded_rectangles);
            mImageCargos = view.findViewById(R.id.image_cargos);
            mTvJiRouXiongss = view.findViewById(R.id.tv_ji_rou_xiongss);
            mTvZsss = view.findViewById(R.id.tv_zsss);
            mTvGenerals = view.findViewById(R.id.tv_generals);
            mTvTonss = view.findViewById(R.id.tv_tonss);
            mTvHouseCarss = view.findViewById(R.id.tv_house_carss);
            mImageRobs = view.findViewById(R.id.image_robs);
            mTvRob = view.findViewById(R.id.tv_rob);
            mImageAuthentication = view.findViewById(R.id.image_authentication);
        }
    }
    public interface onClickListenerItem{
        void onClickItem(int position);
        void onClickDetails(int position);
    }
    public void setOnClickListenerItem(RecyclerViewMoresupply.onClickListenerItem onClickListenerItem) {
        this.onClickListenerItem = onClickListenerItem;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every position its own view type stops RecyclerView from sharing holders between
        // rows, so changes such as the moved badge stay on the row that made them.
        return position;
    }
}
