/*
 * Shows an about screen: the back icon finishes the activity, and a text view shows this app's
 * version name, read from the package manager.
 */
package com.example.zzproducts.ui.activity.my;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;

/*
 * 关于我们
 * */
public class AboutUs extends BaseActivity {
    @BindView(R.id.iv_about_us_fan_hui)
    ImageView ivAboutUsFanHui;
    @BindView(R.id.tv_about_us_version)
    TextView tvAboutUsVersion;

    @Override
    protected int setView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        ivAboutUsFanHui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        try {
            // The lookup is for this app's own package name. If it throws NameNotFoundException,
            // the trace is printed and the text keeps what the layout gave it.
            tvAboutUsVersion.setText("版本号：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
