/*
 * Connects InTransits to its layout. The constructor finds the back image, the toolbar and the map
 * view by id under the given root, or under the activity's decor view, and stores them in the
 * activity's fields. It throws if any of them is missing or has the wrong type.
 */
package com.example.zzproducts.ui.activity.theorder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.zzproducts.R;

public class InTransits_ViewBinding implements Unbinder {
  private InTransits target;

  @UiThread
  public InTransits_ViewBinding(InTransits target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InTransits_ViewBinding(InTransits target, View source) {
    this.target = target;

    target.imageInTransitFish = Utils.findRequiredViewAsType(source, R.id.image_in_transit_fish, "field 'imageInTransitFish'", ImageView.class);
    target.inTransitTobar = Utils.findRequiredViewAsType(source, R.id.in_transit_tobar, "field 'inTransitTobar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_in_transit, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InTransits target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageInTransitFish = null;
    target.inTransitTobar = null;
    target.mapView = null;
  }
}
