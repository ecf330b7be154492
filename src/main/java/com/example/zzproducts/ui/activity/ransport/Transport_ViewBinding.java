/*
 * ButterKnife binding for Transport that covers only its three @BindView views. The constructor
 * assigns them from the root view by id, and unbind nulls them, failing on a second call.
 */
package com.example.zzproducts.ui.activity.ransport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class Transport_ViewBinding implements Unbinder {
  private Transport target;

  @UiThread
  public Transport_ViewBinding(Transport target) {
    // Searches from the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Transport_ViewBinding(Transport target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class.
    target.tvLishi = Utils.findRequiredViewAsType(source, R.id.tv_lishi, "field 'tvLishi'", TextView.class);
    target.imageTimeData = Utils.findRequiredViewAsType(source, R.id.image_time_data, "field 'imageTimeData'", ImageView.class);
    target.etTimeData = Utils.findRequiredViewAsType(source, R.id.et_time_data, "field 'etTimeData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Transport target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLishi = null;
    target.imageTimeData = null;
    target.etTimeData = null;
  }
}
