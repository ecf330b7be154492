package com.example.zzproducts.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class ChangePassword_ViewBinding implements Unbinder {
  private ChangePassword target;

  @UiThread
  public ChangePassword_ViewBinding(ChangePassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassword_ViewBinding(ChangePassword target, View source) {
    this.target = target;

    target.imageButChangeFish = Utils.findRequiredViewAsType(source, R.id.image_but_change_fish, "field 'imageButChangeFish'", ImageButton.class);
    target.etChangePhone = Utils.findRequiredViewAsType(source, R.id.et_change_phone, "field 'etChangePhone'", EditText.class);
    target.etChangeCode = Utils.findRequiredViewAsType(source, R.id.et_change_code, "field 'etChangeCode'", EditText.class);
    target.tvChangeCodes = Utils.findRequiredViewAsType(source, R.id.tv_change_codes, "field 'tvChangeCodes'", TextView.class);
    target.etChangeNewPassword = Utils.findRequiredViewAsType(source, R.id.et_change_new_password, "field 'etChangeNewPassword'", EditText.class);
    target.butChangeAccomplish = Utils.findRequiredViewAsType(source, R.id.but_change_accomplish, "field 'butChangeAccomplish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageButChangeFish = null;
    target.etChangePhone = null;
    target.etChangeCode = null;
    target.tvChangeCodes = null;
    target.etChangeNewPassword = null;
    target.butChangeAccomplish = null;
  }
}
