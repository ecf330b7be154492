/*
 * Renders TransptionDao transport records as history rows in a RecyclerView and reports
 * delete-button taps. onCreateViewHolder inflates histrion_item, and HistoricaViewHolder looks up
 * every child view once per inflation. onBindViewHolder then turns the record's coded string
 * fields (car match, pay mode, ticket option, goods type, car type) into display labels, splits
 * both addresses on " / ", loads the goods image or a fallback, and formats the delivery time. The
 * list is held by reference, so callers that change it must notify the adapter. Delete taps go to
 * the optional listener set through setOnClickItem.
 */
package com.example.zzproducts.adapter.ransport;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.transport.TransptionDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoricaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private   List<TransptionDao> transptionDaos;
  private Context context;
    /**
     * The adapter removes nothing itself; the implementer decides what to delete and must refresh
     * the list afterwards.
     */
    public interface onClickItem {
        /**
         * 删除按钮的点击监听
         */
         void onItemDelect( int position);
    }
    /**
     * Null until setOnClickItem is called, and delete taps before then do nothing.
     */
    HistoricaAdapter.onClickItem onClickItem;
    public HistoricaAdapter(List<TransptionDao> transptionDaos, Context context){
        this.transptionDaos = transptionDaos;
        this.context = context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.histrion_item, null);
        return new HistoricaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        TransptionDao transptionDao = transptionDaos.get(position);
        // Safe cast because onCreateViewHolder creates only HistoricaViewHolder instances.
        HistoricaViewHolder historicaViewHolder = (HistoricaViewHolder) viewHolder;
        // "1" pairs the assigned label with the shapever background, and "0" pairs the matched
        // label with shapevers. Any other value sets neither, so the row keeps what the layout or
        // an earlier bind gave it.
        if(transptionDao.getCar_match().equals("1")){
            historicaViewHolder.mTv_Assigned_Vehicle.setText("指派车辆");
            historicaViewHolder.mLin_Li_Shi.setBackgroundResource(R.drawable.shapever);
        }else if(transptionDao.getCar_match().equals("0")){
            historicaViewHolder.mTv_Assigned_Vehicle.setText("匹配车辆");
            historicaViewHolder.mLin_Li_Shi.setBackgroundResource(R.drawable.shapevers);
        }
        // "1", "2" and "3" each have their own label, and every other value, for example "0" or
        // "", falls through to the combined cash-plus-collect label.
        if(transptionDao.getPay_mode().equals("1")){
            historicaViewHolder.mTvSpot.setText("(现付)");
        }else if(transptionDao.getPay_mode().equals("2")){
            historicaViewHolder.mTvSpot.setText("(月结)");
        }else if(transptionDao.getPay_mode().equals("3")){
            historicaViewHolder.mTvSpot.setText("到付");
        }else {
            historicaViewHolder.mTvSpot.setText("(现付+到付)");
        }
        // TextUtils.isEmpty is true for both null and "", and either one shows the first label.
        // Any non-empty ticket_option, whatever it contains, shows the second.
        if(TextUtils.isEmpty(transptionDao.getTicket_option())){
            historicaViewHolder.mTvMake.setText("开票");
        }else {
            historicaViewHolder.mTvMake.setText("不开票");
        }

        String goods_type = transptionDao.getGoods_type();
        // Only "1" and "2" have their own labels. Every other goods_type, such as "3" or "", shows
        // the third label.
        if(goods_type.equals("1")){
            historicaViewHolder.mTvGeneral.setText("沙石");
        }else if(goods_type.equals("2")){
            historicaViewHolder.mTvGeneral.setText("普货");
        }else {
            historicaViewHolder.mTvGeneral.setText("食品");
        }
        historicaViewHolder.mImageDelivers.setImageResource(R.mipmap.deliver);
       // A null or empty image value shows the car placeholder. Otherwise Glide loads the value
       // into the view asynchronously, tied to the adapter's context.
       if(TextUtils.isEmpty(transptionDao.getGoods_imag())){
           historicaViewHolder.mImageHouWu.setImageResource(R.mipmap.car);
       }else {
           Glide.with(context).load(transptionDao.getGoods_imag()).into(historicaViewHolder.mImageHouWu);
       }
        // 地址格式为 "省 / 市 / 区"，只有一段时整段显示
        String[] shrSplit = transptionDao.getShr_address().split(" / ");
        // Example: "A / B / C" splits into three parts, so B and C are shown and the first part is
        // dropped. With four or more parts, only indexes 1 and 2 are used. A value without " / ",
        // including "", yields one part and fills both views with the whole string. Exactly two
        // parts match neither branch and leave both views unchanged.
        if(shrSplit.length>=3){
            historicaViewHolder.mTvToHangzhou.setText(shrSplit[1]);
            historicaViewHolder.mTvBinJiangQu.setText(shrSplit[2]);
        }else if(shrSplit.length==1){
            historicaViewHolder.mTvToHangzhou.setText(transptionDao.getShr_address());
            historicaViewHolder.mTvBinJiangQu.setText(transptionDao.getShr_address());
        }

        // The sender address follows the same rule as the receiver address above, writing to the
        // other pair of views.
        String[] fhrSplit = transptionDao.getFhr_address().split(" / ");
        if(fhrSplit.length>=3){
            historicaViewHolder.mTvShanghai.setText(fhrSplit[1]);
            historicaViewHolder.mTvPudongNewArea.setText(fhrSplit[2]);
        }else if(fhrSplit.length==1){
            historicaViewHolder.mTvShanghai.setText(transptionDao.getFhr_address());
            historicaViewHolder.mTvPudongNewArea.setText(transptionDao.getFhr_address());
        }
    // Reset to VISIBLE first, so a reused holder that was hidden for an earlier record with no
    // specification shows again.
    historicaViewHolder.mTvTons.setVisibility(View.VISIBLE);
    if(TextUtils.isEmpty(transptionDao.getGoods_specification())){
        historicaViewHolder.mTvTons.setVisibility(View.GONE);
    }else {
        historicaViewHolder.mTvTons.setText(transptionDao.getGoods_specification());
    }
        // An empty car_type hides the view. Codes "2" and "3" share one label, and any other value,
        // such as the label ProductBarcodeFragment stores, is shown as it is.
        historicaViewHolder.mTvHouseCars.setVisibility(View.VISIBLE);
        // isEmpty also catches null, so a missing car_type hides the view before any equals call
        // runs on it.
        if(TextUtils.isEmpty(transptionDao.getCar_type())){
            historicaViewHolder.mTvHouseCars.setVisibility(View.GONE);
        }else if(transptionDao.getCar_type().equals("1")  ){
            historicaViewHolder.mTvHouseCars.setText("棚室汽车");
        }else if(transptionDao.getCar_type().equals("2")){
            historicaViewHolder.mTvHouseCars.setText("砂石车");
        }else if(transptionDao.getCar_type().equals("3")){
            historicaViewHolder.mTvHouseCars.setText("砂石车");
        }else if(transptionDao.getCar_type().equals("4")){
            historicaViewHolder.mTvHouseCars.setText("集装箱");
        }else if(transptionDao.getCar_type().equals("5")){
            historicaViewHolder.mTvHouseCars.setText("运输车");
        }else if(transptionDao.getCar_type().equals("6")){
            historicaViewHolder.mTvHouseCars.setText("冷藏车");
        }else if(transptionDao.getCar_type().equals("7")){
            historicaViewHolder.mTvHouseCars.setText("危险品运输");
        }else if(transptionDao.getCar_type().equals("9")){
            historicaViewHolder.mTvHouseCars.setText("高栏");
        }else {
            historicaViewHolder.mTvHouseCars.setText(transptionDao.getCar_type());
        }
        historicaViewHolder.mImageJianTou.setImageResource(R.mipmap.jiantou);
        // The customer name fills both this view and mTvZss below.
        historicaViewHolder.mTvToReceive.setText(transptionDao.getCustomer_name());
        historicaViewHolder.mImageRoundedRectangle.setImageResource(R.mipmap.roundedrectangle);
        historicaViewHolder.mImageCargo.setImageResource(R.mipmap.cargo);
        historicaViewHolder.mTvJiRouXiongs.setText(transptionDao.getGoods_name());
        historicaViewHolder.mTvZss.setText(transptionDao.getCustomer_name());
        // The carriage value is appended as-is after the yuan sign, with no number formatting.
        historicaViewHolder.mTvYuan.setText("¥"+transptionDao.getCarriage());
        historicaViewHolder.mButDelect.setText("删除");
        // A new SimpleDateFormat is built on each bind, using the default locale and time zone.
        // The pattern keeps three spaces between the date and the time.
        historicaViewHolder.mTvListTime.setText("预计发货:"+new SimpleDateFormat("yyyy-MM-dd   HH:mm").format(new Date(transptionDao.getDelivery_time())));
// The listener is replaced on each bind, and it captures the position passed to this bind.
historicaViewHolder.mButDelect.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
    if(onClickItem!=null){
        onClickItem.onItemDelect(position);
    }
    }
});

    }

        @Override
    public int getItemCount() {
        return transptionDaos.size();
    }


    /**
     * Holds the row's views so binding needs no repeated findViewById calls, since lookups happen
     * once when the row is inflated.
     */
    class HistoricaViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageDelivers;
        private final TextView mTv_Assigned_Vehicle;
        private TextView mTvListTime;
        private ImageView mImageHouWu;
        private TextView mTvShanghai;
        private ImageView mImageJianTou;
        private TextView mTvToHangzhou;
        private TextView mTvToReceive;
        private TextView mTvPudongNewArea;
        private TextView mTvBinJiangQu;
        private ImageView mImageRoundedRectangle;
        private ImageView mImageCargo;
        private TextView mTvJiRouXiongs;
        private TextView mTvZss;
        private TextView mTvGeneral;
        private TextView mTvTons;
        private TextView mTvHouseCars;
        private ImageView mImageKaiPiao;
        private TextView mTvMake;
        private TextView mTvYuan;
        private TextView mTvSpot;
        private Button mButDelect;
        private final LinearLayout mLin_Li_Shi;

        public HistoricaViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageDelivers = itemView.findViewById(R.id.image_delivers);
            mTv_Assigned_Vehicle = itemView.findViewById(R.id.tv_Assigned_to_the_vehicle);
            mTvListTime = itemView.findViewById(R.id.tv_list_time);
            mImageHouWu = itemView.findViewById(R.id.image_hou_wu);
            mTvShanghai = itemView.findViewById(R.id.tv_Shanghai);
            mImageJianTou = itemView.findViewById(R.id.image_jian_tou);
            mTvToHangzhou = itemView.findViewById(R.id.tv_to_Hangzhou);
            mTvToReceive = itemView.findViewById(R.id.tv_To_receive);
            mTvPudongNewArea = itemView.findViewById(R.id.tv_Pudong_new_area);
            mTvBinJiangQu = itemView.findViewById(R.id.tv_bin_jiang_qu);
            mImageRoundedRectangle = itemView.findViewById(R.id.image_rounded_rectangle);
            mImageCargo = itemView.findViewById(R.id.image_cargo);
            mTvJiRouXiongs = itemView.findViewById(R.id.tv_ji_rou_xiongs);
            mTvZss = itemView.findViewById(R.id.tv_zss);
            mTvGeneral = itemView.findViewById(R.id.tv_general);
            mTvTons = itemView.findViewById(R.id.tv_tons);
            mTvHouseCars = itemView.findViewById(R.id.tv_house_cars);
            mImageKaiPiao = itemView.findViewById(R.id.image_kai_piao);
            mTvMake = itemView.findViewById(R.id.tv_make);
            mTvYuan = itemView.findViewById(R.id.tv_yuan);
            mTvSpot = itemView.findViewById(R.id.tv_spot);
            mButDelect = itemView.findViewById(R.id.but_delect);
            mLin_Li_Shi = itemView.findViewById(R.id.lin_li_shi);

        }
    }

    /**
     * Replaces any earlier listener, and passing null turns delete taps off.
     */
    public void setOnClickItem(HistoricaAdapter.onClickItem listener) {
        onClickItem = listener;
    }
}
