/*
 * Binds the Moresupply screen's views to its fields and later clears them. The constructor looks
 * up each of eleven view IDs under a root view and stores each result in the matching field of the
 * target. unbind() reverses this by nulling those fields, and it can succeed only once per
 * binding.
 */
package com.example.zzproducts.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class Moresupply_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled; it is set to null by unbind(), which marks the binding as
   * cleared.
   */
  private Moresupply target;

  /**
   * Uses the activity's window decor view as the root, so every ID is searched across the whole
   * window content, and the layout must already be set on the window.
   */
  @UiThread
  public Moresupply_ViewBinding(Moresupply target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Moresupply_ViewBinding(Moresupply target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the quoted field if the ID is absent under source
    // or the view is not of the given class; a failure stops the constructor before the later
    // fields are assigned.
    target.imageGenDuoFish = Utils.findRequiredViewAsType(source, R.id.image_gen_duo_fish, "field 'imageGenDuoFish'", ImageView.class);
    target.tobar = Utils.findRequiredViewAsType(source, R.id.tobar, "field 'tobar'", Toolbar.class);
    target.carGenDuo = Utils.findRequiredViewAsType(source, R.id.car_gen_duo, "field 'carGenDuo'", CardView.class);
    target.tvStatrt = Utils.findRequiredViewAsType(source, R.id.tv_statrt, "field 'tvStatrt'", TextView.class);
    target.tvEnds = Utils.findRequiredViewAsType(source, R.id.tv_ends, "field 'tvEnds'", TextView.class);
    target.etTimes = Utils.findRequiredViewAsType(source, R.id.et_times, "field 'etTimes'", EditText.class);
    target.moreRb = Utils.findRequiredViewAsType(source, R.id.more_rb, "field 'moreRb'", RadioButton.class);
    target.moreRbs = Utils.findRequiredViewAsType(source, R.id.more_rbs, "field 'moreRbs'", RadioButton.class);
    target.moreRg = Utils.findRequiredViewAsType(source, R.id.more_rg, "field 'moreRg'", RadioGroup.class);
    target.moreFragment = Utils.findRequiredViewAsType(source, R.id.more_Fragment, "field 'moreFragment'", FrameLayout.class);
    target.imageButData = Utils.findRequiredViewAsType(source, R.id.imageBut_Data, "field 'imageButData'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Moresupply target = this.target;
    // Reading and then clearing the reference first makes a second unbind() call throw instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the screen's views be released while the activity object itself may
    // live on.
    target.imageGenDuoFish = null;
    target.tobar = null;
    target.carGenDuo = null;
    target.tvStatrt = null;
    target.tvEnds = null;
    target.etTimes = null;
    target.moreRb = null;
    target.moreRbs = null;
    target.moreRg = null;
    target.moreFragment = null;
    target.imageButData = null;
  }
}
