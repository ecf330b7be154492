/*
 * Assigns seven view fields of ForgetthePassword and nulls them on unbind. These include the
 * submit button, the code TextView and the back ImageButton that init wires to onClick. Each id
 * must exist in the layout with the stated class.
 */
package com.example.zzproducts.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class ForgetthePassword_ViewBinding implements Unbinder {
  private ForgetthePassword target;

  @UiThread
  public ForgetthePassword_ViewBinding(ForgetthePassword target) {
    // Window-rooted form: the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetthePassword_ViewBinding(ForgetthePassword target, View source) {
    this.target = target;

    // Each call throws if the view is missing or of another class, so a layout lacking one of
    // these ids fails during binding.
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", EditText.class);
    target.etForgetCode = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'etForgetCode'", EditText.class);
    target.etForgetTheNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_forget_the_new_password_again, "field 'etForgetTheNewPasswordAgain'", EditText.class);
    target.butForgetAccomplish = Utils.findRequiredViewAsType(source, R.id.but_forget_accomplish, "field 'butForgetAccomplish'", Button.class);
    target.tvForgetCodes = Utils.findRequiredViewAsType(source, R.id.tv_forget_codes, "field 'tvForgetCodes'", TextView.class);
    target.imageButFish = Utils.findRequiredViewAsType(source, R.id.image_but_fish, "field 'imageButFish'", ImageButton.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetthePassword target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detach first so the guard trips on any later call.
    this.target = null;

    target.etForgetPhone = null;
    target.etForgetCode = null;
    target.etForgetTheNewPasswordAgain = null;
    target.butForgetAccomplish = null;
    target.tvForgetCodes = null;
    target.imageButFish = null;
    target.phone = null;
  }
}
