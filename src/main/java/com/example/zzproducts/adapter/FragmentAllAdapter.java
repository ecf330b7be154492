/*
 * Fills order rows from OroerBean.OrdersBean. It turns code fields (match type, pay mode, order
 * status, goods type) into labels, button states and images, and fills in addresses, delivery
 * time, customer and price. For each order it also sets a TimeLineView to that order's stage. For
 * status "2" the action button stores the order id through SPUtils and starts ArriveatthePoint.
 * The finish, detail and whole-row clicks are handed to the onClickItem callback set with
 * setOnClickItem.
 */
package com.example.zzproducts.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.oroer.OroerBean;
import com.example.zzproducts.ui.activity.theorder.ArriveatthePoint;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.TimeLineView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows for the order list. setData must be called before the list is shown, because orders and
 * timeLineView start null and every bind uses both.
 */
public class FragmentAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OroerBean.OrdersBean> orders;
    /**
     * One timeline view passed in from outside rather than part of any row. Every bind
     * reconfigures it, so it shows the stage of whichever order was bound last.
     */
    private TimeLineView timeLineView;
    /**
     * Reused buffer of the five stage names. It is cleared and refilled on each bind, then handed
     * to the timeline.
     */
    private List<String> list=new ArrayList<>();
    private Context BaseContext;

    public FragmentAllAdapter(Context context) {
        BaseContext = context;
    }
    /**
     * Only swaps the references; nothing is notified here, so the caller must refresh the list
     * itself.
     */
    public void setData(List<OroerBean.OrdersBean> orders, TimeLineView timeLineView) {
        this.orders = orders;
        this.timeLineView = timeLineView;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(BaseContext).inflate(R.layout.item_all,null,false);
        return new MyAllViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyAllViewHolder mHolder=(MyAllViewHolder)holder;
        OroerBean.OrdersBean bean=orders.get(position);
        Log.e("TAG", "onBindViewHolder: "+bean.getCargo_status() );
        if (bean!=null){
            // A reused row shows again what its earlier order hid.
            mHolder.mBtSuch.setVisibility(View.VISIBLE);
            mHolder.mBt_select_evaluate.setVisibility(View.VISIBLE);
            // car_match "0" sets up the cancel-and-confirm layout, and any other value hides both
            // extra buttons. The order-status branches below run afterwards and can override the
            // text and visibility set here.
            if (bean.getCar_match().equals("0")){
                mHolder.mIntelligent.setText("智能匹配");
                //下单
                mHolder.mBtOrder.setVisibility(View.GONE);
                //搜索货源
                mHolder.mBtSuch.setText("取消订单");
                mHolder.mBtSuch.setTextColor(Color.GRAY);
                mHolder.mBtSuch.setBackgroundResource(R.drawable.select_shapa);
                //选择评价/立即抢单
                mHolder.mBt_select_evaluate.setText("确认到达");
                mHolder.mLincr.setBackgroundResource(R.drawable.shapever);
                //货运图
                mHolder.mDelivers.setImageResource(R.mipmap.deliver);
            }else {
                mHolder.mIntelligent.setText("指派车辆");
                mHolder.mBt_select_evaluate.setText("查看物流");
                mHolder.mBtOrder.setVisibility(View.GONE);
                mHolder.mBtSuch.setVisibility(View.GONE);
                mHolder.mLincr.setBackgroundResource(R.drawable.shapevers);
                mHolder.mDelivers.setImageResource(R.mipmap.common);
            }if (bean.getPay_mode().equals("1")){
                mHolder.mTvModern.setText("(现付)");
            }else if (bean.getPay_mode().equals("2")){
                mHolder.mTvModern.setText("(月结)");
            }else if (bean.getPay_mode().equals("3")){
                mHolder.mTvModern.setText("(到付)");
            }else {
                mHolder.mTvModern.setText("(现付+到付)");
            }
            list.clear();
            list.add("已抢单");
            list.add("已取货");
            list.add("已发车");
            list.add("运输中");
            list.add("已送达");
            // Order status chooses the timeline progress: "1" gives 1.5, "2" gives 2, "4" gives 4,
            // and any other status (for example "3") gives 5, the last of the five stages. The
            // colour settings are identical in every branch; only the progress value and the
            // buttons differ.
            if (bean.getOrder_status().equals("1")){
                timeLineView.setPointStrings(list,1.5f);
                timeLineView.builder()
                        .startedCircleColor(Color.BLUE)
                        .underwayCircleColor(Color.BLUE)
                        .preCircleColor(Color.GRAY)
                        .startedLineColor(Color.BLUE)
                        .preLineColor(Color.GRAY)
                        .startedStringColor(Color.BLUE)
                        .underwayStringColor(Color.BLUE)
                        .preStringColor( Color.GRAY)
                        .load();
                //取消订单
                mHolder.mBtSuch.setText("取消订单");
                mHolder.mBt_select_evaluate.setText("到达发货地");
            }else if (bean.getOrder_status().equals("2")){
                // Example: with car_match "0" and status "2", the block above shows mBtSuch with
                // the cancel text and gives the evaluate button the confirm text. This branch then
                // relabels the evaluate button and hides mBtSuch.
                timeLineView.setPointStrings(list, 2f);
                timeLineView.builder()
                        .startedCircleColor(Color.BLUE)
                        .underwayCircleColor(Color.BLUE)
                        .preCircleColor( Color.GRAY)
                        .startedLineColor(Color.BLUE)
                        .preLineColor(Color.GRAY)
                        .startedStringColor(Color.BLUE)
                        .underwayStringColor(Color.BLUE)
                        .preStringColor(Color.GRAY)
                        .load();
                mHolder.mBt_select_evaluate.setText("开始货运");
                // The order is read from the list again when the click happens, using the
                // bind-time position.
                mHolder.mBt_select_evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(BaseContext,ArriveatthePoint.class);
                        // The order is looked up by position when clicked; ArriveatthePoint and
                        // MyService read its id from SP "strid" / "therid".
                        SPUtils.putString(BaseContext,"strid",orders.get(position).getId());
                        SPUtils.putString(BaseContext,"therid",orders.get(position).getId());
                        BaseContext.startActivity(intent);
                    }
                });
                mHolder.mBtSuch.setVisibility(View.GONE);
            }else if (bean.getOrder_status().equals("4")){
                timeLineView.setPointStrings(list,4f);
                timeLineView.builder()
                        .startedCircleColor(Color.BLUE)
                        .underwayCircleColor(Color.BLUE)
                        .preCircleColor( Color.GRAY)
                        .startedLineColor(Color.BLUE)
                        .preLineColor(Color.GRAY)
                        .startedStringColor(Color.BLUE)
                        .underwayStringColor(Color.BLUE)
                        .preStringColor(Color.GRAY)
                        .load();
                mHolder.mBt_select_evaluate.setText("结束货运");
                // Finishing the order is left to the callback, which receives the bind-time
                // position.
                mHolder.mBt_select_evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickItem!=null){
                            onClickItem.onClickFish(position);
                        }
                    }
                });
                mHolder.mBtSuch.setVisibility(View.GONE);
            }else {
                 timeLineView.setPointStrings(list,5f);
                 timeLineView.builder()
                        .startedCircleColor(Color.BLUE)
                        .underwayCircleColor(Color.BLUE)
                        .preCircleColor( Color.GRAY)
                        .startedLineColor(Color.BLUE)
                        .preLineColor(Color.GRAY)
                        .startedStringColor(Color.BLUE)
                        .underwayStringColor(Color.BLUE)
                        .preStringColor(Color.GRAY)
                        .load();
                // For every status other than "1", "2" and "4", both action buttons are hidden, so
                // the row offers no action.
                mHolder.mBtSuch.setVisibility(View.GONE);
                mHolder.mBt_select_evaluate.setVisibility(View.GONE);
            }
            // An empty ticket option shows the invoice label and icon. A non-empty one only hides
            // the icon and does not set the label text.
            if (TextUtils.isEmpty(bean.getTicket_option())){
                mHolder.mTvKaiPiao.setText("开票");
                mHolder.mCirculers.setVisibility(View.VISIBLE);
                mHolder.mCirculers.setImageResource(R.mipmap.circular);
            }else {
                mHolder.mCirculers.setVisibility(View.GONE);
            }
            // Goods type "1" and "2" have their own labels; any other value shows the third label.
            if (bean.getGoods_type().equals("1")){
                mHolder.mTvMetal.setText("沙石");
            }else if (bean.getGoods_type().equals("2")){
                mHolder.mTvMetal.setText("普货");
            }else {
                mHolder.mTvMetal.setText("食品");
            }
            mHolder.mIvCicle.setImageResource(R.mipmap.circle);
            mHolder.mCircles.setImageResource(R.mipmap.circles);
            // Both tags are made visible first, so a tag hidden for an empty value in an earlier
            // bind shows again when this order has a value.
            mHolder.mTvJust.setVisibility(View.VISIBLE);
            mHolder.mTonne.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.getLabel())){
                mHolder.mTvJust.setVisibility(View.GONE);
            }else {
                mHolder.mTvJust.setText(bean.getLabel());
            }
            if (TextUtils.isEmpty(bean.getGoods_specification())){
                mHolder.mTonne.setVisibility(View.GONE);
            }else {
                mHolder.mTonne.setText(bean.getGoods_specification());
            }
            // Only the text before the first "/" is shown; for example "A/B/C" shows "A", and an
            // address with no "/" is shown whole.
            String[] shrParts=bean.getShr_address().split("/");
            String[] fhrParts=bean.getFhr_address().split("/");
            // Treated as epoch milliseconds and formatted in the device's default time zone and
            // locale.
            long deliveryTime=bean.getDelivery_time();
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd   HH:mm");
            String s=format.format(new Date(deliveryTime));
            mHolder.mTv.setText("预计发货:"+s);
            mHolder.mShi.setText("始");
            mHolder.mShanghais.setText(fhrParts[0]);
            mHolder.mTv_ji_rou.setText(bean.getGoods_name());
            mHolder.mTvUnpaid.setText(bean.getCustomer_name());
            mHolder.mArrow.setImageResource(R.mipmap.arrows);
            mHolder.mTvZhongs.setText("终");
            mHolder.mTvHangzhouCity.setText(shrParts[0]);
            // The carriage value is shown as-is after the currency sign, with no number
            // formatting.
            mHolder.mDaYang.setText("¥"+bean.getCarriage());
            mHolder.mTvViewDetailed.setText("查看详情");
            // The detail link and the whole-row click go to separate callbacks; both receive the
            // bind-time position and do nothing while no callback is set.
            mHolder.mTvViewDetailed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickItem!=null){
                        onClickItem.onClickDetailed(position);
                    }
                }
            });
           holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   if (onClickItem!=null){
                       onClickItem.onClickListener(position);
                   }
               }
           });
        }
    }
    @Override
    public int getItemCount() {
        return orders.size();
    }
    /**
     * Receiver for the finish, detail and row clicks; null until setOnClickItem is called.
     */
    onClickItem onClickItem;
    public void setOnClickItem(FragmentAllAdapter.onClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }
    public interface onClickItem{
        void onClickListener(int position);
        void onClickFish(int position);
        void onClickDetailed(int position);
    }
    /**
     * Returning the position makes every position its own view type, so RecyclerView never binds a
     * holder created for one position to a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    class MyAllViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv;
        private final ImageView mIvCicle;
        private final TextView mShi;
        private final TextView mShanghais;
        private final TextView mTvUnpaid;
        private final ImageView mArrow;
        private final TextView mTvMetal;
        private final TextView mTonne;
        private final TextView mTvJust;
        private final ImageView mCircles;
        private final TextView mTvZhongs;
        private final TextView mTvHangzhouCity;
        private final ImageView mCirculers;
        private final TextView mTvKaiPiao;
        private final TextView mDaYang;
        private final TextView mTvModern;
        private final TextView mTvViewDetailed;
        private final Button mBtOrder;
        private final Button mBtSuch;
        private final Button mBt_select_evaluate;
        private final TextView mIntelligent;
        private final ImageView mDelivers;
        private final TextView mTv_ji_rou;
        private final LinearLayout mLincr;
        public MyAllViewHolder(@NonNull View view) {
            super(view);
            mDelivers = view.findViewById(R.id.delivers);
            mIntelligent = view.findViewById(R.id.intelligent);
            mTv = view.findViewById(R.id.tv);
            mIvCicle = view.findViewById(R.id.iv_cicle);
            mShi = view.findViewById(R.id.shi);
            mShanghais = view.findViewById(R.id.Shanghais);
            mTvUnpaid = view.findViewById(R.id.tv_unpaid);
            mArrow = view.findViewById(R.id.arrow);
            mTvMetal = view.findViewById(R.id.tv_metal);
            mTonne = view.findViewById(R.id.tonne);
            mTvJust = view.findViewById(R.id.tv_just);
            mCircles = view.findViewById(R.id.circles);
            mTvZhongs = view.findViewById(R.id.tv_zhongs);
            mTvHangzhouCity = view.findViewById(R.id.tv_Hangzhou_City);
            mCirculers = view.findViewById(R.id.circulers);
            mTvKaiPiao = view.findViewById(R.id.tv_kai_piao);
            mDaYang = view.findViewById(R.id.da_yang);
            mTvModern = view.findViewById(R.id.tv_modern);
            mTvViewDetailed = view.findViewById(R.id.tv_View_detailed);
            mBtOrder = view.findViewById(R.id.bt_order);
            mBtSuch = view.findViewById(R.id.bt_select_such);
            mBt_select_evaluate = view.findViewById(R.id.bt_select_evaluate);
            mLincr = view.findViewById(R.id.lincr);
            mTv_ji_rou = view.findViewById(R.id.tv_ji_rou);
        }
    }
}
