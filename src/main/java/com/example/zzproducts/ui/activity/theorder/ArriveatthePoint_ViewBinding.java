/*
 * Assigns ArriveatthePoint's list, car image and two text fields from the window's views, and
 * nulls them again on unbind(). Each lookup throws if an ID is missing or the view has the wrong
 * type.
 */
package com.example.zzproducts.ui.activity.theorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class ArriveatthePoint_ViewBinding implements Unbinder {
  private ArriveatthePoint target;

  @UiThread
  public ArriveatthePoint_ViewBinding(ArriveatthePoint target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArriveatthePoint_ViewBinding(ArriveatthePoint target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imageCar = Utils.findRequiredViewAsType(source, R.id.image_car, "field 'imageCar'", ImageView.class);
    target.tvCarCodes = Utils.findRequiredViewAsType(source, R.id.tv_car_codes, "field 'tvCarCodes'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArriveatthePoint target = this.target;
    // A second unbind() finds target null and throws; the fields are cleared only on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageCar = null;
    target.tvCarCodes = null;
    target.tvCreateTime = null;
  }
}
