/*
 * Connects each @BindView field of ChangePhoneNumer to the view with the matching id under a given
 * root view, and clears those fields again on unbind. The one-argument constructor uses the
 * activity window's decor view as the root. Each lookup requires the id to exist and to have the
 * declared widget type.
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

/**
 * Keeps the bound activity until unbind, and uses a null target to tell that the bindings have
 * been released.
 */
public class ChangePhoneNumer_ViewBinding implements Unbinder {
  private ChangePhoneNumer target;

  @UiThread
  public ChangePhoneNumer_ViewBinding(ChangePhoneNumer target) {
    // Searching from the decor view covers the whole window, so ids anywhere in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNumer_ViewBinding(ChangePhoneNumer target, View source) {
    this.target = target;

    // ButterKnife fails here when the id is missing or has another type, and the quoted field name
    // appears in that error.
    target.tvChangeYanCode = Utils.findRequiredViewAsType(source, R.id.tv_change_yan_code, "field 'tvChangeYanCode'", TextView.class);
    target.tvOlePhone = Utils.findRequiredViewAsType(source, R.id.tv_ole_phone, "field 'tvOlePhone'", TextView.class);
    target.etChangeNewCode = Utils.findRequiredViewAsType(source, R.id.et_change_new_code, "field 'etChangeNewCode'", EditText.class);
    target.etChangeYanCode = Utils.findRequiredViewAsType(source, R.id.et_change_yan_code, "field 'etChangeYanCode'", EditText.class);
    target.butChangeThePhoneNumber = Utils.findRequiredViewAsType(source, R.id.but_Change_the_phone_number, "field 'butChangeThePhoneNumber'", Button.class);
    target.lvChangeThePhoneNumber = Utils.findRequiredViewAsType(source, R.id.lv_Change_the_phone_number, "field 'lvChangeThePhoneNumber'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneNumer target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null releases the activity's references to the views.
    target.tvChangeYanCode = null;
    target.tvOlePhone = null;
    target.etChangeNewCode = null;
    target.etChangeYanCode = null;
    target.butChangeThePhoneNumber = null;
    target.lvChangeThePhoneNumber = null;
  }
}
