/*
 * Shows a static history layout inflated from item_histofragment, with no data or listeners bound.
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

public class HistorFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating without a parent leaves the layout root's own layout parameters unapplied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_histofragment, null);


        return view;
    }
}
