/*
 * Binds ten view fields of Driving by id from a root view and nulls them on unbind. Each lookup is
 * required and type-checked, and release can happen only once.
 */
package com.example.zzproducts.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class Driving_ViewBinding implements Unbinder {
  private Driving target;

  @UiThread
  public Driving_ViewBinding(Driving target) {
    // Uses the decor view, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root works here, as long as it contains all ten ids.
   */
  @UiThread
  public Driving_ViewBinding(Driving target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw during construction, leaving the
    // later fields unassigned.
    target.tvDrav = Utils.findRequiredViewAsType(source, R.id.tv_drav, "field 'tvDrav'", TextView.class);
    target.licenses = Utils.findRequiredViewAsType(source, R.id.licenses, "field 'licenses'", TextView.class);
    target.etDravCode = Utils.findRequiredViewAsType(source, R.id.et_drav_code, "field 'etDravCode'", EditText.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.edExpirationTime = Utils.findRequiredViewAsType(source, R.id.ed_expiration_time, "field 'edExpirationTime'", EditText.class);
    target.imageDravHome = Utils.findRequiredViewAsType(source, R.id.image_drav_home, "field 'imageDravHome'", ImageView.class);
    target.imageDravReverse = Utils.findRequiredViewAsType(source, R.id.image_drav_reverse, "field 'imageDravReverse'", ImageView.class);
    target.butUp = Utils.findRequiredViewAsType(source, R.id.but_up, "field 'butUp'", Button.class);
    target.imageReturnOfLicense = Utils.findRequiredViewAsType(source, R.id.image_return_of_license, "field 'imageReturnOfLicense'", ImageView.class);
    target.imageTime = Utils.findRequiredViewAsType(source, R.id.image_time, "field 'imageTime'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Driving target = this.target;
    // Guards against releasing twice; the target is detached before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDrav = null;
    target.licenses = null;
    target.etDravCode = null;
    target.tvTimes = null;
    target.edExpirationTime = null;
    target.imageDravHome = null;
    target.imageDravReverse = null;
    target.butUp = null;
    target.imageReturnOfLicense = null;
    target.imageTime = null;
  }
}
