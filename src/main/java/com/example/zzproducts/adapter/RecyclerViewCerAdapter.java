/*
 * Shows certificate data as a two-level expandable list: each head entry in the list is a group,
 * and its cards are that group's children. Group and child counts, items and views are all read
 * straight from the list given to the constructor, which is stored as is and not copied. A group
 * row shows the car number and an open or closed icon. A child row shows the card's fields and a
 * formatted expiry time. Its update label reports the group and child positions to the listener
 * set through setOnClickItem; until one is set, taps do nothing.
 */
package com.example.zzproducts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.CredentionBeans;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 描述：证件适配器
 **/
public class RecyclerViewCerAdapter extends BaseExpandableListAdapter{
    private Context mContext;
    /**
     * Holds the state icon of whichever group view was bound last; each getGroupView call
     * overwrites it.
     */
    private ImageView iv_group;
    private List<CredentionBeans.CertificatesBean.HeadsBean> headsBeans;
     /**
      * Optional callback for the update label, package-private and null until setOnClickItem is
      * called; it is read at tap time, so setting it after views are bound still takes effect.
      */
     onClickItem onClickItem;

    public RecyclerViewCerAdapter(Context mContext, List<CredentionBeans.CertificatesBean.HeadsBean> headsBeans) {
        this.mContext = mContext;
        this.headsBeans = headsBeans;
    }

    @Override
    public int getGroupCount() {
        return headsBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A head with an empty card list gives a group with zero children, which can still expand
        // but shows nothing under it.
        return headsBeans.get(groupPosition).getCards().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headsBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return headsBeans.get(groupPosition).getCards().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds returns false, so the list cannot track rows
        // across data changes by id.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart in every group: the first card of each group gets id 0, so a child id
        // alone does not identify a card.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reused views skip inflation, so every field below is set on each call to overwrite
            // what the view showed for its previous group.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_first_label, null);
        }
        TextView tvCarCode = convertView.findViewById(R.id.tv_name_car_code);
        // TextUtils.isEmpty is true for both null and "", so a missing car number clears the label
        // instead of leaving a recycled value.
        if (TextUtils.isEmpty(headsBeans.get(groupPosition).getCarNum())){
            tvCarCode.setText("");
        } else {
            tvCarCode.setText(headsBeans.get(groupPosition).getCarNum());
        }
        iv_group = convertView.findViewById(R.id.iv_state);
        // The icon follows the expansion state the list passes in, so it flips each time the group
        // is opened or closed.
        if (isExpanded) {
            iv_group.setImageResource(R.drawable.kai);

        } else {
            iv_group.setImageResource(R.drawable.jiru);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_second_label, null);
        }
        ImageView ivCar = convertView.findViewById(R.id.imager_jiaoche);
        TextView tvJia = convertView.findViewById(R.id.tv_jia);
        TextView tvZhengchang = convertView.findViewById(R.id.tv_zhengchang);
        TextView tvCode = convertView.findViewById(R.id.tv_code);
        TextView tvTimes = convertView.findViewById(R.id.tv_times);
        TextView tvUpdates = convertView.findViewById(R.id.tv_updates);
        tvCode.setText(headsBeans.get(groupPosition).getCards().get(childPosition).getVehicle_licence_number());
        tvJia.setText(headsBeans.get(groupPosition).getCards().get(childPosition).getShipper_name());
        // The license time is read as epoch milliseconds and formatted in the device's default
        // time zone; for example, 0 in UTC reads "1970-01-01   00:00", with three spaces, as the
        // pattern has them.
        tvTimes.setText("到期时间:"+new SimpleDateFormat("yyyy-MM-dd   HH:mm").format(new Date(headsBeans.get(groupPosition).getCards().get(childPosition).getDriving_license_time())));
        tvZhengchang.setText(headsBeans.get(groupPosition).getCards().get(childPosition).getCustomer_name());
        tvUpdates.setText("立即更新");
        ivCar.setImageResource(R.mipmap.jiaoche); 
        // The listener gets the group and the child, so it can find the card in any group.
        tvUpdates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positions are the final parameters captured when this row was bound, not
                // looked up at tap time.
                if (onClickItem != null){
                    onClickItem.OnClickItemUpData(groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means tapping a card does nothing by itself; only the update label
        // reacts.
        return false;
    }

    public interface onClickItem{
        /**
         * The second argument is the child's position inside its group, not a position across the
         * whole list.
         */
        void OnClickItemUpData(int groupPosition, int position);
    }

    public void setOnClickItem(RecyclerViewCerAdapter.onClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }
}
