/*
 * Connects SystematicNotion's back button and read label to their fields by view id and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. unbind
 * nulls its own target before the fields, so a second call throws IllegalStateException.
 */
package com.example.zzproducts.ui.activity.infors;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class SystematicNotion_ViewBinding implements Unbinder {
  private SystematicNotion target;

  @UiThread
  public SystematicNotion_ViewBinding(SystematicNotion target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystematicNotion_ViewBinding(SystematicNotion target, View source) {
    this.target = target;

    // Throws if the id is absent or the view there is not an ImageButton.
    target.imageInforFishs = Utils.findRequiredViewAsType(source, R.id.image_infor_fishs, "field 'imageInforFishs'", ImageButton.class);
    target.tvReads = Utils.findRequiredViewAsType(source, R.id.tv_Reads, "field 'tvReads'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystematicNotion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageInforFishs = null;
    target.tvReads = null;
  }
}
