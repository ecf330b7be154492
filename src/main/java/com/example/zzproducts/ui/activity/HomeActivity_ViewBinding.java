/*
 * Binds the six views HomeActivity marks with @BindView: the constructor looks each one up by id
 * under a root view and assigns it to the activity's field. unbind nulls those fields and the
 * stored target, and it may run only once. The one-argument constructor uses the activity window's
 * decor view as the root.
 */
package com.example.zzproducts.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

/**
 * 类名：HomeActivity_ViewBinding
 *
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; null after unbind, which is how a second unbind is detected.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view must already contain the activity layout, so this binding needs
    // setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.mHomeContent = Utils.findRequiredViewAsType(source, R.id.mHomeContent, "field 'mHomeContent'", FrameLayout.class);
    target.mHomeHomeRb = Utils.findRequiredViewAsType(source, R.id.mHomeHomeRb, "field 'mHomeHomeRb'", RadioButton.class);
    target.mHomeFindRb = Utils.findRequiredViewAsType(source, R.id.mHomeFindRb, "field 'mHomeFindRb'", RadioButton.class);
    target.mHomeSearchRb = Utils.findRequiredViewAsType(source, R.id.mHomeSearchRb, "field 'mHomeSearchRb'", RadioButton.class);
    target.mHomeProfileRb = Utils.findRequiredViewAsType(source, R.id.mHomeProfileRb, "field 'mHomeProfileRb'", RadioButton.class);
    target.mHomeRadioGroup = Utils.findRequiredViewAsType(source, R.id.mHomeRadioGroup, "field 'mHomeRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeContent = null;
    target.mHomeHomeRb = null;
    target.mHomeFindRb = null;
    target.mHomeSearchRb = null;
    target.mHomeProfileRb = null;
    target.mHomeRadioGroup = null;
  }
}
