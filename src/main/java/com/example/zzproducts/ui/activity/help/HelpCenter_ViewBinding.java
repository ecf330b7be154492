/*
 * Binds three views of a HelpCenter screen into its fields and clears them again. The one-argument
 * constructor searches the activity's decor view, and the two-argument one searches any given
 * root. unbind nulls the fields and may run only once.
 */
package com.example.zzproducts.ui.activity.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class HelpCenter_ViewBinding implements Unbinder {
  private HelpCenter target;

  @UiThread
  public HelpCenter_ViewBinding(HelpCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenter_ViewBinding(HelpCenter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is of
    // another class, so a layout without these views fails here.
    target.ivHelpCenterFanHui = Utils.findRequiredViewAsType(source, R.id.iv_help_center_fan_hui, "field 'ivHelpCenterFanHui'", ImageView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.rvHelpCenter = Utils.findRequiredViewAsType(source, R.id.rv_help_center, "field 'rvHelpCenter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenter target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHelpCenterFanHui = null;
    target.tvFeedback = null;
    target.rvHelpCenter = null;
  }
}
