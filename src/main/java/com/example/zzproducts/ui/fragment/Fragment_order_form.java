/*
 * Hosts the order tab, where a radio group chooses which order-list fragment fills the
 * order_fragmet container. initView checks the first button and commits OrderNumber before
 * initData attaches the change listener, so that first check does not trigger a second
 * transaction. Each later change builds a new fragment instance and replaces the current one
 * without adding to the back stack. Switching tabs therefore drops the previous fragment and its
 * state.
 */
package com.example.zzproducts.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.zzproducts.R;

public class Fragment_order_form extends Fragment {

    private RadioGroup mRg;
    private RadioButton mRd;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //  android6.0以后可以对状态栏文字颜色和图标进行修改  设置最外层根布局的属性（android:fitsSystemWindows="true"）
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_form, null);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {

        mRg = view.findViewById(R.id.radio_order);
        mRd = view.findViewById(R.id.radio_order1);
        mRd.setChecked(true);// 设置初始化默认状态

        // Uses the activity's fragment manager. commit is asynchronous, so the replace runs later
        // on the main thread, not during this call.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.order_fragmet, new OrderNumber());
        transaction.commit();
    }

    private void initData() {
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // radio_order1 gives OrderNumber, radio_order2 Vouching and radio_order3
                // InTransit. Any other checked id, including -1 when the group is cleared, falls
                // through to Completed.
                if (checkedId == R.id.radio_order1) {
//                   接单
                    transaction.replace(R.id.order_fragmet, new OrderNumber());
                } else {
                    if (checkedId == R.id.radio_order2) {
//                        已核销
                        transaction.replace(R.id.order_fragmet, new Vouching());
                    } else {
                        if (checkedId == R.id.radio_order3) {
//                         发货
                            transaction.replace(R.id.order_fragmet, new InTransit());
                        } else {
//                        已完成
                            transaction.replace(R.id.order_fragmet, new Completed());
                        }
                    }
                }
                // 记得要commit
                transaction.commit();
            }
        });
    }
}
