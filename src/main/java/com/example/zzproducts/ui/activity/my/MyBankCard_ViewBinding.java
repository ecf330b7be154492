/*
 * Generated ButterKnife-style binder for MyBankCard. It finds three views by id and writes them
 * into the activity's package-visible fields, and unbind sets those fields back to null.
 */
package com.example.zzproducts.ui.activity.my;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class MyBankCard_ViewBinding implements Unbinder {
  private MyBankCard target;

  @UiThread
  public MyBankCard_ViewBinding(MyBankCard target) {
    // The window's decor view is the search root, so ids anywhere in the content hierarchy are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCard_ViewBinding(MyBankCard target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted field name appears in
    // the error.
    target.mImage_My_Banks = Utils.findRequiredViewAsType(source, R.id.image_my_banks, "field 'mImage_My_Banks'", ImageButton.class);
    target.mRecy_back = Utils.findRequiredViewAsType(source, R.id.recy_back, "field 'mRecy_back'", RecyclerView.class);
    target.mBack_card = Utils.findRequiredViewAsType(source, R.id.tv_add_my_bank_card, "field 'mBack_card'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCard target = this.target;
    // A second unbind throws. Clearing target first makes this binder single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage_My_Banks = null;
    target.mRecy_back = null;
    target.mBack_card = null;
  }
}
