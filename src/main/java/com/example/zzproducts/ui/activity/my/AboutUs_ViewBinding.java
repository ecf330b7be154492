/*
 * Looks up the back icon and version text of an AboutUs activity by id and stores them in its
 * fields, searching the window's decor view by default. unbind clears the fields and may run only
 * once; a second call throws IllegalStateException.
 */
package com.example.zzproducts.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class AboutUs_ViewBinding implements Unbinder {
  private AboutUs target;

  @UiThread
  public AboutUs_ViewBinding(AboutUs target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUs_ViewBinding(AboutUs target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class.
    target.ivAboutUsFanHui = Utils.findRequiredViewAsType(source, R.id.iv_about_us_fan_hui, "field 'ivAboutUsFanHui'", ImageView.class);
    target.tvAboutUsVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_us_version, "field 'tvAboutUsVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAboutUsFanHui = null;
    target.tvAboutUsVersion = null;
  }
}
