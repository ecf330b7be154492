/*
 * Backs a grid in which every cell returns one shared inflated layout containing four fixed tiles,
 * each of which opens an activity when tapped. getView inflates the layout on its first call and
 * keeps the view holder in the view's tag. Each call then reapplies the fixed icons and labels and
 * registers this adapter as the click listener of all four tiles. onClick maps the tapped tile's
 * id to Transport, Credential, MyVehicler or InvoiceActivity. stringList only decides the cell
 * count and what getItem returns; its text is never displayed.
 */
package com.example.zzproducts.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.zzproducts.R;
import com.example.zzproducts.ui.activity.Credential;
import com.example.zzproducts.ui.activity.MyVehicler;
import com.example.zzproducts.ui.activity.invoice.InvoiceActivity;
import com.example.zzproducts.ui.activity.ransport.Transport;

import java.util.List;

public class GridViewAdapter extends BaseAdapter implements View.OnClickListener {
    private Context BaseContext;
    private List<String> stringList;
    /**
     * Reassigned on every tap and used only inside onClick.
     */
    private Intent intent;
    /**
     * The single view returned for every position; getView uses this field instead of its
     * convertView parameter.
     */
    private View convertView;
    public GridViewAdapter(Context context, List<String> stringList) {
        BaseContext = context;
        this.stringList = stringList;
    }

    @Override
    public void onClick(View view) {
        // A view whose id matches none of the four tiles falls through the switch and starts
        // nothing.
        switch (view.getId()) {
            case R.id.lin_yongchedan:
                intent = new Intent(BaseContext, Transport.class);
                BaseContext.startActivity(intent);
                break;
            case R.id.lin_zhengjiangunali:
                intent = new Intent(BaseContext, Credential.class);
                BaseContext.startActivity(intent);
                break;
            case R.id.lin_cheliangguanli:
                intent = new Intent(BaseContext, MyVehicler.class);
                BaseContext.startActivity(intent);
                break;
            case R.id.lin_fapiaoguanli:
                intent = new Intent(BaseContext, InvoiceActivity.class);
                BaseContext.startActivity(intent);
                break;
        }
    }

    @Override
    public int getCount() {
        // Each entry produces one grid cell, and every cell is backed by the same cached view.
        return stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, with no link to the string at that position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The inflated view is cached in the field and reused for every position
        if (this.convertView == null) {
            this.convertView = LayoutInflater.from(BaseContext).inflate(R.layout.gridviews, null, false);
            holder = new ViewHolder(); //只是new了holder并没有赋值
            holder.mIma = this.convertView.findViewById(R.id.ima);
            holder.mTv = this.convertView.findViewById(R.id.tv);
            holder.mIv = this.convertView.findViewById(R.id.iv);
            holder.mImas = this.convertView.findViewById(R.id.imas);
            holder.mTvs = this.convertView.findViewById(R.id.tvs);
            holder.mIvs = this.convertView.findViewById(R.id.ivs);
            holder.tvss = this.convertView.findViewById(R.id.tvss);
            holder.tv_sui = this.convertView.findViewById(R.id.tv_sui);
            holder.mLinYongchedan = this.convertView.findViewById(R.id.lin_yongchedan);
            holder.mLinZhengjiangunali = this.convertView.findViewById(R.id.lin_zhengjiangunali);
            holder.mLinCheliangguanli = this.convertView.findViewById(R.id.lin_cheliangguanli);
            holder.mLinFapiaoguanli = this.convertView.findViewById(R.id.lin_fapiaoguanli);
            this.convertView.setTag(holder);//holder 和 convertView达成了关联。
        } else {
            holder = (ViewHolder) this.convertView.getTag();
        }
        // The icons and labels are hard-coded and reapplied on every call, whatever the position
        // or the contents of stringList.
        holder.mIma.setImageResource(R.drawable.rili);
        holder.mTv.setText("用车单");
        holder.mImas.setImageResource(R.drawable.jiashizheng);
        holder.tvss.setText("证件信息");
        holder.mIvs.setImageResource(R.mipmap.jiaoche);
        holder.mTvs.setText("车辆管理");
        holder.mIv.setImageResource(R.drawable.sui);
        holder.tv_sui.setText("发票管理");
        // Registering the adapter itself on all four tiles sends their taps to onClick, which
        // tells them apart by view id.
        holder.mLinYongchedan.setOnClickListener(this);
        holder.mLinZhengjiangunali.setOnClickListener(this);
        holder.mLinCheliangguanli.setOnClickListener(this);
        holder.mLinFapiaoguanli.setOnClickListener(this);
        // Every position receives this same instance, so the grid has one tile layout no matter
        // how many cells it reports.
        return this.convertView;
    }
}
