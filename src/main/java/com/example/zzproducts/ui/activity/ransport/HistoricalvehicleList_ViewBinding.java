/*
 * ButterKnife binding for HistoricalvehicleList. The constructor looks up each @BindView id under
 * a root view and assigns the typed view to the activity's matching field. unbind sets those same
 * fields back to null and detaches from the activity, and it can succeed only once.
 */
package com.example.zzproducts.ui.activity.ransport;

import android.view.View;
import android.widget.FrameLayout;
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

public class HistoricalvehicleList_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private HistoricalvehicleList target;

  @UiThread
  public HistoricalvehicleList_ViewBinding(HistoricalvehicleList target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoricalvehicleList_ViewBinding(HistoricalvehicleList target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field text names the field in that error message.
    target.imageHistoricalvehiceFish = Utils.findRequiredViewAsType(source, R.id.image_historicalvehice_fish, "field 'imageHistoricalvehiceFish'", ImageView.class);
    target.mImage_Serch_View = Utils.findRequiredViewAsType(source, R.id.image_serch_View, "field 'mImage_Serch_View'", ImageView.class);
    target.tobar = Utils.findRequiredViewAsType(source, R.id.tobar, "field 'tobar'", Toolbar.class);
    target.carView = Utils.findRequiredViewAsType(source, R.id.carView, "field 'carView'", CardView.class);
    target.historRb = Utils.findRequiredViewAsType(source, R.id.histor_Rb, "field 'historRb'", RadioButton.class);
    target.historRb1 = Utils.findRequiredViewAsType(source, R.id.histor_Rb1, "field 'historRb1'", RadioButton.class);
    target.historRadioGroup = Utils.findRequiredViewAsType(source, R.id.histor_RadioGroup, "field 'historRadioGroup'", RadioGroup.class);
    target.historFragments = Utils.findRequiredViewAsType(source, R.id.histor_fragments, "field 'historFragments'", FrameLayout.class);
    target.etTimeDatas = Utils.findRequiredViewAsType(source, R.id.et_time_datas, "field 'etTimeDatas'", TextView.class);
    target.imageTimeDatas = Utils.findRequiredViewAsType(source, R.id.image_time_datas, "field 'imageTimeDatas'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricalvehicleList target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds its views once unbinding is
    // done.
    target.imageHistoricalvehiceFish = null;
    target.mImage_Serch_View = null;
    target.tobar = null;
    target.carView = null;
    target.historRb = null;
    target.historRb1 = null;
    target.historRadioGroup = null;
    target.historFragments = null;
    target.etTimeDatas = null;
    target.imageTimeDatas = null;
  }
}
