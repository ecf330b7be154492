/*
 * Binds LookinFormation's back image and toolbar to their fields by id, searching the window's
 * decor view when no source is given. unbind nulls its target first, so a second call throws
 * IllegalStateException.
 */
package com.example.zzproducts.ui.activity.invoice;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class LookinFormation_ViewBinding implements Unbinder {
  private LookinFormation target;

  @UiThread
  public LookinFormation_ViewBinding(LookinFormation target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookinFormation_ViewBinding(LookinFormation target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView, so the layout must contain it.
    target.imageTaitouXinxiFish = Utils.findRequiredViewAsType(source, R.id.image_taitou_xinxi_fish, "field 'imageTaitouXinxiFish'", ImageView.class);
    target.tobar = Utils.findRequiredViewAsType(source, R.id.tobar, "field 'tobar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookinFormation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTaitouXinxiFish = null;
    target.tobar = null;
  }
}
