/*
 * Binds BillActivity's annotated view fields by looking up each id under a root view and assigning
 * it, and clears them again on unbind. The constructor needs the activity's layout already
 * inflated, because every lookup must find its view. unbind may run once; after that the binding
 * is unusable.
 */
package com.example.zzproducts.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class BillActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, which is how a second unbind call is detected.
   */
  private BillActivity target;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    // Without an explicit root view, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(BillActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent under
    // source or the view found is not of the given class.
    target.imageBullFish = Utils.findRequiredViewAsType(source, R.id.image_bull_fish, "field 'imageBullFish'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.billRg = Utils.findRequiredViewAsType(source, R.id.bill_rg, "field 'billRg'", RadioGroup.class);
    target.rbNearlyDays = Utils.findRequiredViewAsType(source, R.id.rb_Nearly_days, "field 'rbNearlyDays'", RadioButton.class);
    target.rbPastFewMonths = Utils.findRequiredViewAsType(source, R.id.rb_past_few_months, "field 'rbPastFewMonths'", RadioButton.class);
    target.rbNearlyHalfYears = Utils.findRequiredViewAsType(source, R.id.rb_nearly_half_years, "field 'rbNearlyHalfYears'", RadioButton.class);
    target.billFragment = Utils.findRequiredViewAsType(source, R.id.bill_fragment, "field 'billFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field references are cleared; listeners the activity set on these views stay
    // attached to them.
    target.imageBullFish = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.billRg = null;
    target.rbNearlyDays = null;
    target.rbPastFewMonths = null;
    target.rbNearlyHalfYears = null;
    target.billFragment = null;
  }
}
