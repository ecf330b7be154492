/*
 * Builds the messages tab: a conversation list loaded from the local database through DbHelper, a
 * search box, a customer-service button, a system-info row that posts a notification, and a clock
 * label. onCreateView finds the views in initView and then loads data in initData. initData runs
 * again from onResume and when the tab is hidden, but only while query is non-null; query is set
 * by the first load and cleared by onDestroyView or onDestroy. Positions reported by
 * InventoryAdapter index straight into query, so deletes and chat launches rely on both keeping
 * the same order.
 */
package com.example.zzproducts.ui.fragment;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.zzproducts.R;
import com.example.zzproducts.adapter.InventoryAdapter;
import com.example.zzproducts.adapter.info.RecyclerViewInforAdapter;
import com.example.zzproducts.model.db.DbHelper;
import com.example.zzproducts.model.db.GreenDaoBean;
import com.example.zzproducts.ui.activity.infors.Chatmessage;
import com.example.zzproducts.ui.activity.infors.SystematicNotion;
import com.example.zzproducts.utils.SlideRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * IM即时通讯
 */
public class Fragment_ims extends Fragment implements View.OnClickListener {


    /**
     * 扫描搜索
     */
    private ImageButton mImage_Service;
    public EditText etInForSelect;
    private ImageView mImage_delects;
    /**
     * 搜索
     */
    private TextView mTvSearCh;
    /**
     * 输入消息过来系统通知
     */
    private RelativeLayout mRe_system_info;
    private TextView mTv_nume_timess;

    public RecyclerViewInforAdapter adapter;//适配器
    private InventoryAdapter mInventoryAdapter;


    /**
     * Rows from the latest DbHelper query. It is null before the first load and after teardown,
     * and the reload guards test for that.
     */
    private List<GreenDaoBean> query;
    /**
     * Only keeps the last row seen by the logging loop in initData.
     */
    private GreenDaoBean greenDaoBean;
    private SimpleDateFormat formatter;
    private Date curDate;
    private SlideRecyclerView recyclerViewList;
    private NotificationManager manager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On Android 6.0 and later the status bar is made translucent with dark icons, so the
        // layout draws beneath it; this changes the host activity's window, not only this
        // fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // initView must run before initData, because initData uses the list, the system-info row
        // and the clock label that initView finds.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_im, null, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 当不可见时更新UI
        if (!isVisibleToUser) {
            // Skip when query is null: before onCreateView the view fields are still null and
            // initData would throw, and after teardown there is nothing to refresh.
            if (query != null) {
                initData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a chat: show the conversations Chatmessage has written since
        if (query != null) {
            initData();
        }
    }

    private void initData() {
        // Every call reloads the full list and builds a new layout manager and adapter, replacing
        // the old ones and their listeners, so the list shows the current database state.
        query = DbHelper.getDbHelper().query();
        for (int i = 0; i < query.size(); i++) {
            greenDaoBean = query.get(i);
            Log.e("TAG", "initDataNames: " + greenDaoBean.getName());
            Log.e("TAG", "initDataNames: " + greenDaoBean.getContent());
        }

        //2.layoutManager对象
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        //3.给Recyclerview绑定layoutManager
        recyclerViewList.setLayoutManager(layoutManager);
        //4把数据给适配器
        mInventoryAdapter = new InventoryAdapter(getActivity(), query);
        //5.把适配器给Recyclerview
        recyclerViewList.setAdapter(mInventoryAdapter);

        mRe_system_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击开启系统通知
                showNotification();
            }
        });
        //点击删除
        mInventoryAdapter.setOnDeleteClickLister(new InventoryAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(int position) {
                // The database row is deleted first, and the adapter row is removed only when
                // delete returns true, so a failed delete leaves the list unchanged.
                boolean delete = DbHelper.getDbHelper().delete(query.get(position));
                Log.e("TAG", "onDeleteClick: " + delete + "删除成功");
                if (delete) {
                    //删除集合中的数据并更新显示
                    mInventoryAdapter.remove(position);
                    mInventoryAdapter.notifyDataSetChanged();
                    recyclerViewList.closeMenu();
                } else {
                    Log.e("TAG", "onDeleteClick: 删除失败");
                }


            }

            @Override
            public void onItem(int position) {
                // position indexes query directly, so the adapter must list rows in the same order
                // as query.
                GreenDaoBean b = query.get(position);
                Log.e("TAG", "onItem: " + b.getName());
                Intent intent = new Intent(getActivity(), Chatmessage.class);
                intent.putExtra("chatName",b.getName());
                intent.putExtra("chatTop",b.getImage());
                // servic is "5" when a conversation row opens Chatmessage and "4" when the service
                // button does, so Chatmessage can tell which entry point opened it.
                intent.putExtra("servic","5");
                startActivity(intent);

            }
        });
        // 顶部时间
        formatter = new SimpleDateFormat("HH:mm");
        curDate = new Date(System.currentTimeMillis());//获取当前时间
        // Shows the load time, for example 14:05 for 2:05 PM. It stays fixed until the next
        // initData call or notification.
        mTv_nume_timess.setText(formatter.format(curDate));
    }


    private void initView(View view) {
        recyclerViewList = view.findViewById(R.id.recycler_view_list);//输入框下面的列表


        mRe_system_info = view.findViewById(R.id.re_system_info);
        mImage_Service = view.findViewById(R.id.image_service);//客服
        etInForSelect = view.findViewById(R.id.et_in_for_select); //输入框
        mImage_delects = view.findViewById(R.id.image_delects);
        mTvSearCh = view.findViewById(R.id.tv_search);//搜索
        mTv_nume_timess = view.findViewById(R.id.tv_nume_times);//系统时间


        mImage_Service.setOnClickListener(this);
        // The input field also sends its clicks to onClick, where no case matches it.
        etInForSelect.setOnClickListener(this);


        etInForSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the field's length after the edit. For example, deleting the last
                // character gives 0 and takes the first branch.
                if (etInForSelect.length() == 0) {
                    //删除和搜索按钮显示
                    mImage_delects.setVisibility(View.VISIBLE);
                    mTvSearCh.setVisibility(View.VISIBLE);//搜索
                } else {
                    //删除和搜索按钮隐藏
                    mImage_delects.setVisibility(View.GONE);
                    mTvSearCh.setVisibility(View.GONE);//搜索
                    // Runs on every change while the field holds text.
                    showListView();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 输入框下listView显示
     */
    private void showListView() {

        // Makes the conversation list visible; nothing in this class hides it again.
        recyclerViewList.setVisibility(View.VISIBLE);
        String s = etInForSelect.getText().toString().trim();


    }


    /**
     * 系统通知
     */
    private Notification notification;

    private void showNotification() {
        //需要一个NotificationManager
        manager = (NotificationManager) getActivity().getSystemService(getActivity().NOTIFICATION_SERVICE);
        // Channels exist only on Android 8.0 and later. Creating one whose ID already exists does
        // not add a second channel, so repeated taps reuse it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //如果是8.0以上，通知栏的内容以通道的形式展示
            //通道的ID，通道的名字，重要程度
            NotificationChannel channel = new NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);//灯光颜色
            channel.setShowBadge(true);//标志
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//可见
            manager.createNotificationChannel(channel);
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), SystematicNotion.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every tap reuse the same PendingIntent
        // instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //需要一个Notification对象
            notification = new NotificationCompat.Builder(getActivity())
                    .setAutoCancel(true) //消息点击后是否自动消失
                    .setPriority(NotificationCompat.PRIORITY_MAX)//设置优先级
                    .setSmallIcon(R.drawable.icon)//消息的图标 图标是要透明底的
                    .setContentTitle("抢单成功通知")//消息标题
                    .setContentText("您有新的通知")//消息内容
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) //控制显示内容 PUBLIC为全部显示
                    .setWhen(System.currentTimeMillis())//消息的时间
                    .setDefaults(NotificationCompat.DEFAULT_ALL)//设置提醒方式震动／铃声/灯光都有
                    .setContentIntent(pendingIntent)// 点击时的PendingIntent
                    .setChannelId("notification_id")
                    .build();

        //发布
        manager.notify(1, notification);
        // 顶部时间
        formatter = new SimpleDateFormat("HH:mm");
        curDate = new Date(System.currentTimeMillis());//获取当前时间
        String date = formatter.format(curDate);
        mTv_nume_timess.setText(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the service button is handled; any other view routed here falls through and
            // does nothing.
            case R.id.image_service:

                //在线客服
                Intent i = new Intent(getActivity(), Chatmessage.class);
                i.putExtra("servic", "4");
                startActivity(i);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing and nulling query makes onResume and setUserVisibleHint skip reloading until
        // onCreateView loads data again. The null check also lets onDestroy find nothing left to
        // clear.
        if (null != query) {
            query.clear();
            query = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the teardown for the case where onDestroyView has not already nulled query.
        if (null != query) {
            query.clear();
            query = null;
        }
    }
}
