/*
 * Shows freight sources in a list, one per row: goods image, sender and receiver places, goods
 * kind, spec, vehicle kind, customer name, a certification badge and a "抢" button. The list
 * arrives later through setData, which replaces it whole, while addAll appends to it; both redraw
 * every row. getItemCount reads the list directly, so setData must run before the RecyclerView
 * first asks for a count, and before any addAll. Button taps go to onItems and other taps on the
 * row go to onClickItem, both on the one listener set by setOnClickLiser.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.home.HomeBean;

import java.util.List;

public class RecyclerViewAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context BaseContext;


    private List<HomeBean.SourcesBean> homeBeans;

    public RecyclerViewAdapters(Context baseContext) {
        BaseContext = baseContext;
    }


    /**
     * Keeps the given list itself, not a copy, so a later addAll appends into the caller's list.
     * notifyDataSetChanged then rebinds every row.
     */
    public void setData(List<HomeBean.SourcesBean> homeBeans) {
        this.homeBeans = homeBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so the list given to setData must allow add. All rows are rebound, not
     * only the new ones.
     */
    public void addAll(List<HomeBean.SourcesBean> list) {
        homeBeans.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(BaseContext).inflate(R.layout.item_stra, null);
        return new MyViewHoldersItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        MyViewHoldersItem myViewHolder = (MyViewHoldersItem) viewHolder;
        HomeBean.SourcesBean bean = homeBeans.get(i);
        // A null entry is skipped, and the row's views keep whatever they last held.
        if (bean!=null){
            String shr_address = bean.getShr_address();
            String fhr_address = bean.getFhr_address();
            Log.e("TAG", "onBindViewHolder: "+bean.getShr_address());
            String goosName = bean.getGoods_imag();//获得头像的地址

            Log.e("TAG", "goosName: "+goosName);
            //        判断 判断头像是否有值,没有值用本地的 有值用网络的url
            if (TextUtils.isEmpty(goosName)){
                // TextUtils.isEmpty is true for both null and "", so either one falls back to the
                // bundled car image.
                myViewHolder.mTou.setImageResource(R.mipmap.car);
            }else {
                // Glide loads the image off the main thread and crops it with 20-pixel rounded
                // corners before setting it into mTou.
                Glide.with(BaseContext)
                        .load(goosName)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                        .into(myViewHolder.mTou);
            }


            Log.e("TAG", "onBindViewHolder: "+bean.getFhr_address());
            // A receiver address of three or more parts joined by " / " gives part 1 to the first
            // view and part 2 to the second; part 0 is not shown. A shorter one is shown whole.
            if (shr_address.split(" / ").length>=3){
                String[] ss = shr_address.split(" / ");
                myViewHolder.mTvHz.setText(ss[1]);
                myViewHolder.mTvBinjinagquss.setText(ss[2]);
            }else {
                myViewHolder.mTvHz.setText(shr_address);
                myViewHolder.mTvBinjinagquss.setText(shr_address);
            }

            // The sender address follows the same rule as the receiver address. "A / B / C" splits
            // into three parts, so mTvShanghai shows "B" and mTvPuDong shows "C". "A / B" has only
            // two parts, so both views show "A / B" whole. A null address throws.
            if (fhr_address.split(" / ").length>=3){
                String[] ss = fhr_address.split(" / ");
                myViewHolder.mTvShanghai.setText(ss[1]);
                myViewHolder.mTvPuDong.setText(ss[2]);
            }else {
                myViewHolder.mTvShanghai.setText(fhr_address);
                myViewHolder.mTvPuDong.setText(fhr_address);
            }


            myViewHolder.mTheYears.setText(bean.getType() + "分钟前");
            // Goods type "1" shows "沙石" and "2" shows "普货". Every other value, empty included,
            // falls through to "食品". A null type throws on equals.
            if (bean.getGoods_type().equals("1")) {
                myViewHolder.mTvShouHuo.setText("沙石");
            }else if (bean.getGoods_type().equals("2")){
                myViewHolder.mTvShouHuo.setText("普货");
            }else {
                myViewHolder.mTvShouHuo.setText("食品");
            }

            myViewHolder.mQiang.setText("抢");

            myViewHolder.mNames.setText(bean.getCustomer_name());
            Log.e("TAG", "onBindViewHolder: "+bean.getType() );
            // Type "3" shows the enterprise badge and "1" the personal one. Any other value, or an
            // empty one, leaves mEnterprise as the layout or an earlier bind left it.
            if (!TextUtils.isEmpty(bean.getType())){
                if (bean.getType().equals("3")){
                    myViewHolder.mEnterprise.setImageResource(R.mipmap.enterprise);
                }else if (bean.getType().equals("1")){
                    myViewHolder.mEnterprise.setImageResource(R.mipmap.personalcer); //图片
                    // Copies the badge's current size into margin params, so the new
                    // RelativeLayout.LayoutParams start from that size before the margins and the
                    // size are overridden. The 140 and 230 margins and the 30 by 30 size are raw
                    // pixels, not dp. This needs mEnterprise to sit in a RelativeLayout. The
                    // change is never undone, but with one view type per position this holder only
                    // serves this position.
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(myViewHolder.mEnterprise.getLayoutParams());
//                设置margin

                    params.setMargins(140,230, 0, 0);
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(params);
                    params1.height = 30;
                    params1.width = 30;
                    myViewHolder.mEnterprise.setLayoutParams(params1);
                }
            }
            myViewHolder.mRounded.setImageResource(R.mipmap.rounded);
            myViewHolder.mCertified.setText("已认证");
            myViewHolder.mImageJianTouss.setImageResource(R.mipmap.jiantou);
            // Both views are made visible first because a holder may come back from an earlier
            // bind with them gone. Each is hidden below only when this bean has no goods
            // specification.
            myViewHolder.mTon.setVisibility(View.VISIBLE);
            myViewHolder.mSide.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.getGoods_specification())){
                myViewHolder.mTon.setVisibility(View.GONE);
            }else {
                myViewHolder.mTon.setText(bean.getGoods_specification());
            }

            // mSide hides on the same empty-spec test as mTon, so the vehicle kind only shows when
            // a spec exists. Car types "2" and "3" both show "砂石车". "8" and any unlisted value
            // fall to "厢式/板车". A null car type throws when a spec is present.
            if (TextUtils.isEmpty(bean.getGoods_specification())){
                myViewHolder.mSide.setVisibility(View.GONE);
            }else if(bean.getCar_type().equals("1")){
                myViewHolder.mSide.setText("棚室汽车");
            }else if(bean.getCar_type().equals("2")){
                myViewHolder.mSide.setText("砂石车");
            }else if(bean.getCar_type().equals("3")) {
                myViewHolder.mSide.setText("砂石车");
            }else if(bean.getCar_type().equals("4")) {
                myViewHolder.mSide.setText("集装箱");
            }else if(bean.getCar_type().equals("5")) {
                myViewHolder.mSide.setText("运输车");
            }else if(bean.getCar_type().equals("6")) {
                myViewHolder.mSide.setText("冷藏车");
            }else if(bean.getCar_type().equals("7")) {
                myViewHolder.mSide.setText("危险品运输");
            }else if(bean.getCar_type().equals("9")) {
                myViewHolder.mSide.setText("高栏");
            }else {
                myViewHolder.mSide.setText("厢式/板车");
            }

            myViewHolder.mTv_Muscle.setText(bean.getGoods_name());
            // Both listeners report the bound position i. With no listener set, taps do nothing.
            myViewHolder.mQiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickLiser != null) {
                        onClickLiser.onItems(i);
                    }
                }
            });
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickLiser != null) {
                        onClickLiser.onClickItem(i);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return homeBeans.size();
    }

    onClickLiser onClickLiser;

    public void setOnClickLiser(RecyclerViewAdapters.onClickLiser onClickLis) {
        onClickLiser = onClickLis;
    }


    public interface onClickLiser {
        void onClickItem(int position);

        void onItems(int position);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHoldersItem extends RecyclerView.ViewHolder{
        private final ImageView mRectangle;

        private final TextView mTuiJian;

        private final ImageView mTou;

        private final ImageView mEnterprise;

        private final TextView mTvShanghai;

        private final TextView mTheYears;

        private final TextView mTvPuDong;

        private final TextView mTvShouHuo;

        private final TextView mTon;

        private final TextView mSide;

        private final ImageView mRob;

        private final TextView mQiang;

        private final TextView mNames;

        private final ImageView mRounded;

        private final TextView mCertified;

        private final ImageView mImageJianTouss;
        private final TextView mTvHz;
        private final TextView mTvBinjinagquss;

        public MyViewHoldersItem(@NonNull View itemView) {
            super(itemView);
            mRectangle =  itemView.findViewById(R.id.rectangle);

            mTuiJian =  itemView.findViewById(R.id.tui_jian);

            mTou =  itemView.findViewById(R.id.tou);

            mEnterprise =  itemView.findViewById(R.id.enterprise);

            mTvShanghai =  itemView.findViewById(R.id.tv_shanghai);

            mTheYears =  itemView.findViewById(R.id.the_years);

            mTvPuDong =  itemView.findViewById(R.id.tv_pu_dong);

            mTvShouHuo =  itemView.findViewById(R.id.tv_shou_huo);

            mTon =  itemView.findViewById(R.id.ton);

            mSide =  itemView.findViewById(R.id.side);

            mRob =  itemView.findViewById(R.id.rob);

            mQiang =  itemView.findViewById(R.id.qiang);

            mNames =  itemView.findViewById(R.id.names);

            mRounded =  itemView.findViewById(R.id.rounded);

            mCertified =  itemView.findViewById(R.id.certified);

            mImageJianTouss =  itemView.findViewById(R.id.image_jian_touss);

            mTvHz =  itemView.findViewById(R.id.tv_hz);
            mTvBinjinagquss =  itemView.findViewById(R.id.tv_binjinagquss);

            mTv_Muscle = itemView.findViewById(R.id.tv_muscle);
        }

        private final TextView mTv_Muscle;
    }
}
