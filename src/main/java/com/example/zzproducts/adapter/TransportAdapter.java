/*
 * Binds a list of transport demand records to RecyclerView rows. Each record's codes (match mode,
 * customer type, goods, payment, vehicle type, ticket option) become Chinese labels, icons and
 * visibility. Its addresses are split into parts and its delivery timestamp is formatted.
 * onCreateViewHolder inflates item_ts, the view holder caches the row's child views, and
 * onBindViewHolder fills them for each position. Confirm, reject and row taps are passed out, with
 * the bound position, to a listener registered through setOnClickListenerItem; until one is set,
 * taps do nothing.
 */
package com.example.zzproducts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.transport.TransportsBeans;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TransportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both to inflate rows and as the context for Glide image requests.
     */
    private Context baseContext;
    /**
     * The same list object the caller passed, not a copy, so getItemCount and binding always read
     * the caller's current contents.
     */
    private List<TransportsBeans.DemandsBean> demandsBeans;

    public TransportAdapter(Context baseContext, List<TransportsBeans.DemandsBean> demandsBeanList) {
        this.baseContext=baseContext;
        this.demandsBeans=demandsBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder wraps a fresh item_ts view; viewType is not consulted because all rows
        // share this one layout.
        View view= LayoutInflater.from(baseContext).inflate(R.layout.item_ts,null);
        return new ViewHolderTransport(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns ViewHolderTransport.
        ViewHolderTransport viewHolderTransport= (ViewHolderTransport) holder;
        TransportsBeans.DemandsBean demandsBean = demandsBeans.get(position);
        Log.e("TAG", "onBindViewHolder: "+ demandsBean.getId());
        if (demandsBean != null){
            // Car_match "0" gives the smart-match style (label, shapevers background, deliver
            // icon), and any other value gives the assigned-vehicle style. Both branches set the
            // reject and confirm-order button texts.
            if (demandsBean.getCar_match().equals("0")){
                viewHolderTransport.mTvTranTheVehicle.setText("智能匹配");
                viewHolderTransport.mLintever.setBackgroundResource(R.drawable.shapevers);
                viewHolderTransport.mImageDeliver.setImageResource(R.mipmap.deliver);
                viewHolderTransport.mButTranRetrun.setText("拒绝");//拒绝
                viewHolderTransport.mButTranConfirm.setText("确认接单");
            } else {
                viewHolderTransport.mTvTranTheVehicle.setText("指派车辆");
                viewHolderTransport.mLintever.setBackgroundResource(R.drawable.shapever);
                viewHolderTransport.mImageDeliver.setImageResource(R.mipmap.common);
                viewHolderTransport.mButTranRetrun.setText("拒绝");//拒绝
                viewHolderTransport.mButTranConfirm.setText("确认接单");
                viewHolderTransport.mButTranRetrun.setVisibility(View.VISIBLE);
            }
            // Type "1" shows the personal icon and repositions it, and "3" shows the enterprise
            // icon. An empty or other type leaves the icon as the layout or an earlier bind set
            // it.
            if (!TextUtils.isEmpty(demandsBean.getType())){
                if (demandsBean.getType().equals("1")){
                    viewHolderTransport.mImageType.setImageResource(R.mipmap.personalcer);
                    // The new params start from the icon's current width and height, then get a
                    // left margin of 140 and a top margin of 375. These and the 30 by 30 size are
                    // raw pixels, not dp.
                    ViewGroup.MarginLayoutParams margin= new ViewGroup.MarginLayoutParams(viewHolderTransport.mImageType.getLayoutParams());
                    margin.setMargins(140,375,0,0);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
                    layoutParams.height=30;
                    layoutParams.width=30;
                    viewHolderTransport.mImageType.setLayoutParams(layoutParams);
                } else if (demandsBean.getType().equals("3")){
                    viewHolderTransport.mImageType.setImageResource(R.mipmap.enterprise);
                }
            }
            // The carriage value is concatenated after the yuan sign as returned, with no number
            // formatting; for example "1200" shows as ¥1200.
            viewHolderTransport.mTvTranYuan.setText("¥"+demandsBean.getCarriage());
            // An empty ticket option means invoicing: the label reads 开票 and the invoice icon
            // shows. Any non-empty value reads 不开票 and hides the icon.
            if (TextUtils.isEmpty(demandsBean.getTicket_option())){
                viewHolderTransport.mTvTranMake.setText("开票");
                viewHolderTransport.mImageTranKaiPiao.setVisibility(View.VISIBLE);
            } else {
                viewHolderTransport.mTvTranMake.setText("不开票");
                viewHolderTransport.mImageTranKaiPiao.setVisibility(View.GONE);
            }
            // Goods type 1 is sand and gravel and 2 is general cargo; every other value falls back
            // to food.
            if (demandsBean.getGoods_type().equals("1")){
                viewHolderTransport.mTvTranGenerals.setText("沙石");
            }else if (demandsBean.getGoods_type().equals("2")){
                viewHolderTransport.mTvTranGenerals.setText("普货");
            }else {
                viewHolderTransport.mTvTranGenerals.setText("食品");
            }
            String shr_address = demandsBean.getShr_address();
            String fhr_address = demandsBean.getFhr_address();
            Log.e("TAG", "Shr: "+demandsBean.getShr_address() );
            // Addresses are split on " / ". With at least three parts, the second and third go to
            // the two labels, so "X / Y / Z" shows Y and Z. With fewer parts the whole string
            // fills both labels, and an empty address leaves them untouched.
            String[] shrParts = shr_address.split(" / ");
            if (shrParts.length>=3){
                viewHolderTransport.mTvHz.setText(shrParts[1]);
                viewHolderTransport.mTvBinJiangQu.setText(shrParts[2]);
            }else if (shr_address.length()>=1) {
              viewHolderTransport.mTvHz.setText(shr_address);
              viewHolderTransport.mTvBinJiangQu.setText(shr_address);
            }
            // fhr_address follows the same rule into mTvSh and mTvPudongNewArea.
            String[] fhrParts = fhr_address.split(" / ");
            if (fhrParts.length>=3){
                viewHolderTransport.mTvSh.setText(fhrParts[1]);
                viewHolderTransport.mTvPudongNewArea.setText(fhrParts[2]);
            }else if (fhr_address.length()>=1){
                viewHolderTransport.mTvSh.setText(fhr_address);
                viewHolderTransport.mTvPudongNewArea.setText(fhr_address);
            }
            // Pay mode 1 is cash, 2 is monthly settlement and 3 is pay on arrival; any other value
            // shows cash plus pay on arrival.
            if (demandsBean.getPay_mode().equals("1")){
                viewHolderTransport.mTvTranSpot.setText("(现付)");
            }else if (demandsBean.getPay_mode().equals("2")){
                viewHolderTransport.mTvTranSpot.setText("(月结)");
            }else if (demandsBean.getPay_mode().equals("3")){
                viewHolderTransport.mTvTranSpot.setText("(到付)");
            }else {
                viewHolderTransport.mTvTranSpot.setText("(现付+到付)");
            }
            // Delivery_time is treated as milliseconds since the epoch and formatted in the
            // device's default time zone and locale. For example, 0 prints as 1970-01-01   00:00
            // on a UTC device.
            long time = demandsBean.getDelivery_time();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
            String s = format.format(new Date(time));
            viewHolderTransport.mTvTranTimes.setText("预计发货:"+s);
            // Rows without an image URL get the car placeholder; otherwise Glide loads the URL
            // asynchronously into the view.
            if (TextUtils.isEmpty(demandsBean.getGoods_imag())){
                viewHolderTransport.mImageTranGoodsPictures.setImageResource(R.mipmap.car);
            } else {
                //加载网络图片
                Glide.with(baseContext)
                        .load(demandsBean.getGoods_imag())
                        .into(viewHolderTransport.mImageTranGoodsPictures);
            }
            viewHolderTransport.mTvTran.setText(demandsBean.getGoods_name());
            viewHolderTransport.mTvTranName.setText(demandsBean.getCustomer_name());
            // Both tag views are made visible first because an earlier bind of this holder may
            // have hidden them. The checks below then hide only the ones with no data.
            viewHolderTransport.mTvTranTons.setVisibility(View.VISIBLE);
            viewHolderTransport.mTvTranHouseCars.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(demandsBean.getGoods_specification())){
                viewHolderTransport.mTvTranTons.setVisibility(View.GONE);
            }else {
                viewHolderTransport.mTvTranTons.setText(demandsBean.getGoods_specification());
            }
            // Car type codes map to vehicle labels. Codes 2 and 3 share the same label, and any
            // unlisted non-empty code, such as 8, shows the box/flatbed label.
            if (TextUtils.isEmpty(demandsBean.getCar_type())){
                viewHolderTransport.mTvTranHouseCars.setVisibility(View.GONE);
            }else if (demandsBean.getCar_type().equals("1")){
                viewHolderTransport.mTvTranHouseCars.setText("棚室汽车");
            }else if (demandsBean.getCar_type().equals("2")){
                viewHolderTransport.mTvTranHouseCars.setText("砂石车");
            }else if (demandsBean.getCar_type().equals("3")){
                viewHolderTransport.mTvTranHouseCars.setText("砂石车");
            }else if (demandsBean.getCar_type().equals("4")){
                viewHolderTransport.mTvTranHouseCars.setText("集装箱");
            }else if (demandsBean.getCar_type().equals("5")){
                viewHolderTransport.mTvTranHouseCars.setText("运输车");
            }else if (demandsBean.getCar_type().equals("6")){
                viewHolderTransport.mTvTranHouseCars.setText("冷藏车");
            }else if (demandsBean.getCar_type().equals("7")){
                viewHolderTransport.mTvTranHouseCars.setText("危险品运输");
            }else if (demandsBean.getCar_type().equals("9")){
                viewHolderTransport.mTvTranHouseCars.setText("高栏");
            }else {
                viewHolderTransport.mTvTranHouseCars.setText("厢式/板车");
            }
            // Each listener captures the position passed to this bind, so the callback reports
            // that index into demandsBeans. The null check lets rows work when no listener has
            // been set.
            viewHolderTransport.mButTranConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListenerItem != null){
                        onClickListenerItem.onClickConfirm(position);
                    }
                }
            });
            // The reject button reports through onClickFish with the same captured position.
            viewHolderTransport.mButTranRetrun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListenerItem != null){
                        onClickListenerItem.onClickFish(position);
                    }
                }
            });
            // Taps anywhere else on the row report through onClickItem.
            viewHolderTransport.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListenerItem != null){
                        onClickListenerItem.onClickItem(position);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The row count follows the held list directly, so a caller that changes the list must
        // notify the adapter.
        return demandsBeans.size();
    }
    /**
     * Null until setOnClickListenerItem is called; setting it to null later turns the callbacks
     * off again.
     */
    onClickListenerItem onClickListenerItem;
    public void setOnClickListenerItem(onClickListenerItem onClickListenerItem){
        this.onClickListenerItem = onClickListenerItem;
    }
    /**
     * onClickConfirm fires for the confirm button, onClickFish for the reject button, and
     * onClickItem for the whole row.
     */
    public interface onClickListenerItem{
        void onClickConfirm(int position);
        void onClickFish(int position);
        void onClickItem(int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type. A holder is therefore only
        // reused for the position it was created for, and RecyclerView keeps a separate pool per
        // position.
        return position;
    }

    /**
     * Looks up every child view once when the row is created, so binds reuse the references
     * instead of searching the view tree.
     */
    class ViewHolderTransport extends RecyclerView.ViewHolder {
        private ImageView mImageDeliver;
        private TextView mTvTranTheVehicle;
        private TextView mTvTranTimes;
        private LinearLayout mLintever;
        private ImageView mImageTranGoodsPictures;
        private ImageView mImageType;
        private TextView mTvSh;
        private ImageView mImageJianTou;
        private TextView mTvHz;
        private TextView mTvToReceive;
        private TextView mTvPudongNewArea;
        private TextView mTvBinJiangQu;
        private TextView mTvTran;
        private TextView mTvTranName;
        private TextView mTvTranGenerals;
        private TextView mTvTranTons;
        private TextView mTvTranHouseCars;
        private ImageView mImageTranKaiPiao;
        private TextView mTvTranMake;
        private TextView mTvTranYuan;
        private TextView mTvTranSpot;
        private Button mButTranRetrun;
        private Button mButTranConfirm;
        private ImageView mIvTranHa;

        public ViewHolderTransport(@NonNull View itemView) {
            super(itemView);
            mImageDeliver = itemView.findViewById(R.id.image_deliver);
            mTvTranTheVehicle = itemView.findViewById(R.id.tv_tran_the_vehicle);
            mTvTranTimes = itemView.findViewById(R.id.tv_tran_times);
            mLintever = itemView.findViewById(R.id.lintever);
            mImageTranGoodsPictures = itemView.findViewById(R.id.image_tran_goods_pictures);
            mImageType = itemView.findViewById(R.id.image_type);
            mTvSh = itemView.findViewById(R.id.tvSh);
            mImageJianTou = itemView.findViewById(R.id.image_jian_tou);
            mTvHz = itemView.findViewById(R.id.tvHz);
            mTvToReceive = itemView.findViewById(R.id.tv_To_receive);
            mTvPudongNewArea = itemView.findViewById(R.id.tv_Pudong_new_area);
            mTvBinJiangQu = itemView.findViewById(R.id.tv_bin_jiang_qu);
            mTvTran = itemView.findViewById(R.id.tv_tran);
            mTvTranName = itemView.findViewById(R.id.tv_tran_name);
            mTvTranGenerals = itemView.findViewById(R.id.tv_tran_generals);
            mTvTranTons = itemView.findViewById(R.id.tv_tran_tons);
            mTvTranHouseCars = itemView.findViewById(R.id.tv_tran_house_cars);
            mImageTranKaiPiao = itemView.findViewById(R.id.image_tran_kai_piao);
            mTvTranMake = itemView.findViewById(R.id.tv_tran_make);
            mTvTranYuan = itemView.findViewById(R.id.tv_tran_yuan);
            mTvTranSpot = itemView.findViewById(R.id.tv_tran_spot);
            mButTranRetrun = itemView.findViewById(R.id.but_tran_retrun);
            mButTranConfirm = itemView.findViewById(R.id.but_tran_confirm);
            mIvTranHa = itemView.findViewById(R.id.iv_tran_ha);
        }
    }
}
