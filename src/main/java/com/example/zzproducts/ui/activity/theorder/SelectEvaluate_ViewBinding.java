/*
 * Connects SelectEvaluate to its layout. It finds the back image and the owner-evaluation text
 * under the given root, or under the activity's decor view, and stores them in the activity's
 * fields. It throws if either one is missing or has the wrong type.
 */
package com.example.zzproducts.ui.activity.theorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class SelectEvaluate_ViewBinding implements Unbinder {
  private SelectEvaluate target;

  @UiThread
  public SelectEvaluate_ViewBinding(SelectEvaluate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectEvaluate_ViewBinding(SelectEvaluate target, View source) {
    this.target = target;

    target.imageEvaluationDetailsFish = Utils.findRequiredViewAsType(source, R.id.image_evaluation_details_fish, "field 'imageEvaluationDetailsFish'", ImageView.class);
    target.tvEvaluationOfTheOwner = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_of_the_owner, "field 'tvEvaluationOfTheOwner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEvaluate target = this.target;
    // Unbinding twice throws because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageEvaluationDetailsFish = null;
    target.tvEvaluationOfTheOwner = null;
  }
}
