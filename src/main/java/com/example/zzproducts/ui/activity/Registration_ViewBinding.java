/*
 * Wires the views of the sign-up activity into its fields, as a ButterKnife binding does. The
 * constructor looks up each of the ten ids in the source view and assigns the cast view to the
 * matching field. unbind() clears the fields and drops the activity reference.
 */
package com.example.zzproducts.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class Registration_ViewBinding implements Unbinder {
  private Registration target;

  @UiThread
  public Registration_ViewBinding(Registration target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Registration_ViewBinding(Registration target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these ids fails here instead of later in onClick.
    target.mEtUserType = Utils.findRequiredViewAsType(source, R.id.et_user_type, "field 'mEtUserType'", EditText.class);
    target.mImage_unfold = Utils.findRequiredViewAsType(source, R.id.image_unfold, "field 'mImage_unfold'", ImageButton.class);
    target.mEtPhones = Utils.findRequiredViewAsType(source, R.id.et_phones, "field 'mEtPhones'", EditText.class);
    target.mEtYzPaws = Utils.findRequiredViewAsType(source, R.id.et_yz_paws, "field 'mEtYzPaws'", EditText.class);
    target.mReVerificationCodes = Utils.findRequiredViewAsType(source, R.id.re_verification_codes, "field 'mReVerificationCodes'", TextView.class);
    target.mPws = Utils.findRequiredViewAsType(source, R.id.pws, "field 'mPws'", EditText.class);
    target.mImg_pwdshow = Utils.findRequiredViewAsType(source, R.id.img_pwdshow, "field 'mImg_pwdshow'", ImageView.class);
    target.mConfirmPasswords = Utils.findRequiredViewAsType(source, R.id.confirm_passwords, "field 'mConfirmPasswords'", EditText.class);
    target.mImg_pwd = Utils.findRequiredViewAsType(source, R.id.img_pwd, "field 'mImg_pwd'", ImageView.class);
    target.mButRegisters = Utils.findRequiredViewAsType(source, R.id.but_registers, "field 'mButRegisters'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Registration target = this.target;
    // target is cleared before the fields, so a second unbind() call throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserType = null;
    target.mImage_unfold = null;
    target.mEtPhones = null;
    target.mEtYzPaws = null;
    target.mReVerificationCodes = null;
    target.mPws = null;
    target.mImg_pwdshow = null;
    target.mConfirmPasswords = null;
    target.mImg_pwd = null;
    target.mButRegisters = null;
  }
}
