/*
 * Binds Drawerinformation's back image and toolbar to their fields by id, searching the window's
 * decor view when no source is given. unbind nulls its own target before clearing the fields, so
 * calling it twice throws IllegalStateException.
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

public class Drawerinformation_ViewBinding implements Unbinder {
  private Drawerinformation target;

  @UiThread
  public Drawerinformation_ViewBinding(Drawerinformation target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Drawerinformation_ViewBinding(Drawerinformation target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView, so the layout must contain it.
    target.imageKaipiaoRenxinxiFish = Utils.findRequiredViewAsType(source, R.id.image_kaipiao_renxinxi_fish, "field 'imageKaipiaoRenxinxiFish'", ImageView.class);
    target.tobar = Utils.findRequiredViewAsType(source, R.id.tobar, "field 'tobar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Drawerinformation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageKaipiaoRenxinxiFish = null;
    target.tobar = null;
  }
}
