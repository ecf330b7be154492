/*
 * Screen for choosing an evaluation. The back image finishes the activity. Tapping the
 * owner-evaluation text opens a bottom popup and dims the window to 20% alpha until the popup is
 * dismissed. The popup's close image uses this same click listener, which also finishes the
 * activity.
 */
package com.example.zzproducts.ui.activity.theorder;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;

/**
 * 选择评价
 */
public class SelectEvaluate extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.image_evaluation_details_fish)
    ImageView imageEvaluationDetailsFish;
    @BindView(R.id.tv_evaluation_of_the_owner)
    TextView tvEvaluationOfTheOwner;
    private CardView car_select;
    private ImageView image_select_fish;


    @Override
    protected int setView() {
        return R.layout.activity_select_evaluate;
    }

    @Override
    protected void init() {
        imageEvaluationDetailsFish.setOnClickListener(this);
        tvEvaluationOfTheOwner.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_evaluation_details_fish:
                finish();
                break;
            case R.id.tv_evaluation_of_the_owner:
                //弹窗
                popwindows();
                break;
            // This case is reached only after popwindows() has set the click listener on the
            // popup's close image.
            case R.id.image_select_fish:
                finish();
                break;
        }
    }


    /**
     * Sets the alpha of the whole window: 0.2 while the popup is open and 1 to restore it.
     */
    public void background(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    private void popwindows() {
        //设置布局
        View view = LayoutInflater.from(this).inflate(R.layout.select_pop, null);
        //获取控件
        car_select = view.findViewById(R.id.car_select);
        image_select_fish = view.findViewById(R.id.image_select_fish);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置可触性
        window.setTouchable(true);
        //设置背景
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        // Shown at the bottom of the screen. Dismissing it by an outside touch or by back restores
        // full alpha through the listener below.
        window.showAtLocation(car_select, Gravity.BOTTOM, 0, 0);
        background(0.2f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                background(1f);
                window.dismiss();
            }
        });

        // Tapping the close image finishes the whole activity, not only the popup.
        image_select_fish.setOnClickListener(this);
    }
}
