/*
 * Shows two pages in a ViewPager, the user agreement at index 0 and the privacy policy at index 1,
 * with two text tabs that jump between them. init moves the child views that the layout placed
 * inside the pager into the adapter. The layout must therefore provide those two children first,
 * in that order.
 */
package com.example.zzproducts.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.adapter.ViewPagerAdapterPager;
import com.example.zzproducts.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * 用户协议 / 隐私协议: the pages are the views of AragmentFragment and PrivateFragment, which the
 * layout inflates inside the ViewPager; they are handed to the adapter as its pages.
 * */
public class PrivacyPolicy extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_privacy_fan_hui)
    ImageView ivPrivacyFanHui;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.vp_privacy_policy)
    ViewPager vpPrivacyPolicy;

    @Override
    protected int setView() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void init() {
        List<View> pager = new ArrayList<>();
        // Collected before removeAllViews, which would otherwise leave nothing to fetch.
        pager.add(vpPrivacyPolicy.getChildAt(0));
        pager.add(vpPrivacyPolicy.getChildAt(1));
        // A view that has a parent cannot be added to another container, so the pages are detached
        // before the adapter takes them.
        vpPrivacyPolicy.removeAllViews();
        vpPrivacyPolicy.setAdapter(new ViewPagerAdapterPager(pager, this));
        // Opens on the privacy page.
        vpPrivacyPolicy.setCurrentItem(1);
        ivPrivacyFanHui.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_privacy_fan_hui:
                finish();
                break;
            case R.id.tv_user_agreement:
                vpPrivacyPolicy.setCurrentItem(0);
                break;
            case R.id.tv_privacy_policy:
                vpPrivacyPolicy.setCurrentItem(1);
                break;
        }
    }
}
