/*
 * Binds PrivacyPolicy's four views by id into its fields and clears them on unbind. The lookups
 * run in the constructor, so the layout must already be set.
 */
package com.example.zzproducts.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class PrivacyPolicy_ViewBinding implements Unbinder {
  private PrivacyPolicy target;

  @UiThread
  public PrivacyPolicy_ViewBinding(PrivacyPolicy target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicy_ViewBinding(PrivacyPolicy target, View source) {
    this.target = target;

    // Throws at once if an id is missing or the view is not of the stated type.
    target.ivPrivacyFanHui = Utils.findRequiredViewAsType(source, R.id.iv_privacy_fan_hui, "field 'ivPrivacyFanHui'", ImageView.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    target.vpPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.vp_privacy_policy, "field 'vpPrivacyPolicy'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicy target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity must not touch them afterwards.
    target.ivPrivacyFanHui = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
    target.vpPrivacyPolicy = null;
  }
}
