/*
 * Shows the static item_mores layout and nothing else: no request, adapter or listener is set up,
 * and the layout is inflated with a null root.
 */
package com.example.zzproducts.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.zzproducts.R;

public class MoreFragments extends Fragment {
    private int pager=1;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_mores, null);
        return inflate;
    }
}
