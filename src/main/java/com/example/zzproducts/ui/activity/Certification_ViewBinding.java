/*
 * Binds Certification's four views by id into its fields and clears them on unbind. Construction
 * must come after the layout is set, because the views are looked up at once.
 */
package com.example.zzproducts.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class Certification_ViewBinding implements Unbinder {
  private Certification target;

  @UiThread
  public Certification_ViewBinding(Certification target) {
    // Uses the window's decor view as the root to search from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Certification_ViewBinding(Certification target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout and
    // the field types must stay in step.
    target.imageButCertificationFish = Utils.findRequiredViewAsType(source, R.id.image_but_certification_fish, "field 'imageButCertificationFish'", ImageButton.class);
    target.etCertificationName = Utils.findRequiredViewAsType(source, R.id.et_certification_name, "field 'etCertificationName'", EditText.class);
    target.etCertificationIdNo = Utils.findRequiredViewAsType(source, R.id.et_certification_id_no, "field 'etCertificationIdNo'", EditText.class);
    target.butCertification = Utils.findRequiredViewAsType(source, R.id.but_certification, "field 'butCertification'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Certification target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageButCertificationFish = null;
    target.etCertificationName = null;
    target.etCertificationIdNo = null;
    target.butCertification = null;
  }
}
