/*
 * Shows the user's vehicle credentials as cards and reports presses of each card's update button
 * by position. onBindViewHolder reads a CredentialBean.CertificatesBean and fills in the plate
 * number, holder name, a masked licence number and an expiry time formatted from a millisecond
 * timestamp. Every row, including one whose bean is null, gets an update-button handler that
 * forwards its position to the onCLickItem set through setOnCLickItem. The list passed to the
 * constructor is read directly, so its current size is the row count.
 */
package com.example.zzproducts.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.CredentialBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecyclerViewCredentials extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context BaseContext;
    private List<CredentialBean.CertificatesBean>list;

    public RecyclerViewCredentials(Context baseContext, List<CredentialBean.CertificatesBean> list) {
        BaseContext = baseContext;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // With a null parent, RecyclerView attaches the card and the root's layout_ attributes
        // from item_credential are not applied.
        View view = LayoutInflater.from(BaseContext).inflate(R.layout.item_credential, null);
        return new MyRecyclerViewCredentials(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyRecyclerViewCredentials credentials = (MyRecyclerViewCredentials)holder;
        CredentialBean.CertificatesBean bean = list.get(position);
        if (bean != null) {
            // The text is cleared rather than left alone so a recycled row does not keep the
            // previous card's plate number.
            if (bean.getCar_number() == null) {
                credentials.mTvJia.setText("");
            } else {
                String car_number = bean.getCar_number();
                credentials.mTvJia.setText(car_number);
                Log.e("TAG", "onBindViewHolder: "+ bean.getCar_number());
            }
            // The button label "立即更新" is written on every bind, whatever the bean holds.
            credentials.mTvUpdates.setText("立即更新");
            // The value is read as milliseconds since the epoch and formatted in the device's
            // default time zone; for example 0 in UTC becomes "1970-01-01   00:00", with three
            // spaces between date and time as the pattern has them.
            long driving_license_time = bean.getDriving_license_time();
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
            String date = format1.format(new Date(driving_license_time));
            credentials.mTvTimes.setText("到期时间：" + date);
            // Characters 5 to 12 are masked, so an 18-character value keeps its first 5 and last 5
            // characters. A missing or shorter licence is shown as it is.
            String licence = bean.getDriver_licence() == null ? "" : bean.getDriver_licence();
            // Eight asterisks replace exactly eight characters, so the masked text keeps the input
            // length; a 13-character value keeps only its first 5 characters followed by 8
            // asterisks.
            String replace = licence.length() < 13 ? licence : licence.substring(0, 5) + "********" + licence.substring(13);
            Log.e("TAG", "onBindViewHolder: " + replace );
            credentials.mTvCode.setText(replace);
            credentials.mTvZhengchang.setText(bean.getName());

            //点击的逻辑
            credentials.mTvUpdates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCLickItem != null) {
                        onCLickItem.onItem(position);
                    }
                }
            });

        } else {
            //点击的逻辑
            credentials.mTvUpdates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCLickItem != null) {
                        onCLickItem.onItem(position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyRecyclerViewCredentials extends RecyclerView.ViewHolder {

        private ImageView mImagerJiaoche;
        private TextView mTvJia;
        private TextView mTvZhengchang;
        private TextView mTvCode;
        private TextView mTvTimes;
        private TextView mTvUpdates;

        public MyRecyclerViewCredentials(@NonNull View view) {
            super(view);
            mImagerJiaoche = view.findViewById(R.id.imager_jiaoche);
            mTvJia = view.findViewById(R.id.tv_jia);
            mTvZhengchang = view.findViewById(R.id.tv_zhengchang);
            mTvCode = view.findViewById(R.id.tv_code);
            mTvTimes = view.findViewById(R.id.tv_times);
            mTvUpdates = view.findViewById(R.id.tv_updates);
        }
    }

    //创建成员变量
  RecyclerViewCredentials.onCLickItem onCLickItem;

    /**
     * The handlers read this field at click time, so the listener can be set after binding, and
     * null stops the reports.
     */
    public void setOnCLickItem(RecyclerViewCredentials.onCLickItem onCLickItem) {
        this.onCLickItem = onCLickItem;
    }

    /**
     * Receives the position of the card whose update button was pressed.
     */
    public interface onCLickItem {
        void onItem(int position);
    }

}
