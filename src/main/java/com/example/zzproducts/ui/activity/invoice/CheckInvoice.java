/*
 * Screen that shows the check-invoice layout; init wires only its back image, which closes the
 * activity.
 */
package com.example.zzproducts.ui.activity.invoice;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;

public class CheckInvoice extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.image_chakan_fish)
    ImageView imageChakanFish;
    @BindView(R.id.tobar)
    Toolbar tobar;

    @Override
    protected int setView() {
        return R.layout.activity_check_invoice;
    }

    @Override
    protected void init() {
        imageChakanFish.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the back image has a case, and it finishes the activity.
        switch (v.getId()) {
            case R.id.image_chakan_fish:
                finish();
                break;
        }
    }
}
