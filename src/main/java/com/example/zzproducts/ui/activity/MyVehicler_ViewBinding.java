/*
 * Binds MyVehicler's four annotated views to their fields by ID and clears them again in unbind().
 * The one-argument constructor searches the activity's whole window. Each lookup throws and names
 * the field if its view is missing or of another type, and unbind() throws if it is called a
 * second time.
 */
package com.example.zzproducts.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class MyVehicler_ViewBinding implements Unbinder {
  private MyVehicler target;

  @UiThread
  public MyVehicler_ViewBinding(MyVehicler target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVehicler_ViewBinding(MyVehicler target, View source) {
    this.target = target;

    target.mImageFanHui = Utils.findRequiredViewAsType(source, R.id.image_fan_hui, "field 'mImageFanHui'", ImageButton.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    target.mRecyclerRegistration = Utils.findRequiredViewAsType(source, R.id.recycler_registration, "field 'mRecyclerRegistration'", RecyclerView.class);
    target.imageche = Utils.findRequiredViewAsType(source, R.id.image_cheliangs, "field 'imageche'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVehicler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageFanHui = null;
    target.mTvAdd = null;
    target.mRecyclerRegistration = null;
    // Clearing these fields removes the activity's references to its views once the binding is
    // released.
    target.imageche = null;
  }
}
