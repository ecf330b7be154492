/*
 * Binds three views of the search activity into its fields, as a ButterKnife binding does.
 * mSearchView is not among them; the activity finds it itself.
 */
package com.example.zzproducts.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class SerChView_ViewBinding implements Unbinder {
  private SerChView target;

  @UiThread
  public SerChView_ViewBinding(SerChView target) {
    // Lookups are rooted at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerChView_ViewBinding(SerChView target, View source) {
    this.target = target;

    target.imageSerFish = Utils.findRequiredViewAsType(source, R.id.image_ser_fish, "field 'imageSerFish'", ImageView.class);
    target.ivDelectes = Utils.findRequiredViewAsType(source, R.id.iv_delectes, "field 'ivDelectes'", ImageView.class);
    target.rvSearchView = Utils.findRequiredViewAsType(source, R.id.rv_SearchView, "field 'rvSearchView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerChView target = this.target;
    // A repeated unbind() throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSerFish = null;
    target.ivDelectes = null;
    target.rvSearchView = null;
  }
}
