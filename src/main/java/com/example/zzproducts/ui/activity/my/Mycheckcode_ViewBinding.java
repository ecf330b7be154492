/*
 * Generated ButterKnife-style binder for Mycheckcode. It looks up six views by id and assigns them
 * to the activity's fields, and unbind clears them. The binding sets imageFanhuis and
 * tvCardholder, but the activity does not use them, and no click listener is set on imageFanhuis.
 */
package com.example.zzproducts.ui.activity.my;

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

public class Mycheckcode_ViewBinding implements Unbinder {
  private Mycheckcode target;

  @UiThread
  public Mycheckcode_ViewBinding(Mycheckcode target) {
    // The lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mycheckcode_ViewBinding(Mycheckcode target, View source) {
    this.target = target;

    target.imageFanhuis = Utils.findRequiredViewAsType(source, R.id.image_fanhuis, "field 'imageFanhuis'", ImageView.class);
    target.tvCardholder = Utils.findRequiredViewAsType(source, R.id.tv_cardholder, "field 'tvCardholder'", TextView.class);
    // The et_Please_enter_informations id is bound as a TextView, matching the field type the
    // activity declares.
    target.etPleaseEnterInformations = Utils.findRequiredViewAsType(source, R.id.et_Please_enter_informations, "field 'etPleaseEnterInformations'", TextView.class);
    target.etPleaseEnterAVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_Please_enter_a_verification_code, "field 'etPleaseEnterAVerificationCode'", EditText.class);
    target.butWancheng = Utils.findRequiredViewAsType(source, R.id.but_wancheng, "field 'butWancheng'", Button.class);
    target.butCheckCode = Utils.findRequiredViewAsType(source, R.id.but_check_code, "field 'butCheckCode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mycheckcode target = this.target;
    // unbind is single-use: a second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageFanhuis = null;
    target.tvCardholder = null;
    target.etPleaseEnterInformations = null;
    target.etPleaseEnterAVerificationCode = null;
    target.butWancheng = null;
    target.butCheckCode = null;
  }
}
