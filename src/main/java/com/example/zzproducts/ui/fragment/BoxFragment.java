/*
 * Shows a static layout with no data or listeners, after making the host activity draw under a
 * transparent status bar on API 23 and later.
 */
package com.example.zzproducts.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.zzproducts.R;

public class BoxFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getActivity().getWindow().getDecorView();
            //两个 flag 可以据情况合并使用
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // The transparent color is set on the activity's window, so it stays after this
            // fragment leaves.
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        View viewBox = LayoutInflater.from(getActivity()).inflate(R.layout.item_box, null);

        return viewBox;
    }

}
