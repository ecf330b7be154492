/*
 * Pager adapter over a fixed list of prebuilt page views. Each page is added to the container when
 * shown and removed when dropped, and the view itself serves as the page key.
 */
package com.example.zzproducts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * viewPager 的适配器
 * **/
public class ViewPagerAdapterPager extends PagerAdapter {
    private List<View> pager;
    private Context mContext;
    public ViewPagerAdapterPager(List<View>pager,Context context){
        this.pager=pager;
        this.mContext=context;
    }
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Returning the same view as the key is what lets isViewFromObject match a page by
        // identity.
        container.addView(pager.get(position));
        return pager.get(position);
    }

    @Override
    public int getCount() {
        return pager.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pager.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }
}
