/*
 * Binds the eight @BindView fields of SetActivity from a view tree and nulls them on unbind, which
 * may run only once.
 */
package com.example.zzproducts.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

/**
 * Holds the activity until unbind; its null value marks the binding as cleared.
 */
public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Searches from the decor view, so every id in the window is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or of another view type; the quoted field name
    // appears in that error.
    target.ivSheZhiFanHui = Utils.findRequiredViewAsType(source, R.id.iv_she_zhi_fan_hui, "field 'ivSheZhiFanHui'", ImageView.class);
    target.tvDrav = Utils.findRequiredViewAsType(source, R.id.tv_drav, "field 'tvDrav'", TextView.class);
    target.linChangePassword = Utils.findRequiredViewAsType(source, R.id.lin_change_password, "field 'linChangePassword'", LinearLayout.class);
    target.linUpdateCode = Utils.findRequiredViewAsType(source, R.id.lin_update_code, "field 'linUpdateCode'", LinearLayout.class);
    target.linLogOut = Utils.findRequiredViewAsType(source, R.id.lin_log_out, "field 'linLogOut'", LinearLayout.class);
    target.linPersonalInformation = Utils.findRequiredViewAsType(source, R.id.lin_personal_information, "field 'linPersonalInformation'", LinearLayout.class);
    target.butExits = Utils.findRequiredViewAsType(source, R.id.but_exits, "field 'butExits'", Button.class);
    target.liAboutUss = Utils.findRequiredViewAsType(source, R.id.li_About_Uss, "field 'liAboutUss'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    // Drops the activity's references to its views.
    target.ivSheZhiFanHui = null;
    target.tvDrav = null;
    target.linChangePassword = null;
    target.linUpdateCode = null;
    target.linLogOut = null;
    target.linPersonalInformation = null;
    target.butExits = null;
    target.liAboutUss = null;
  }
}
