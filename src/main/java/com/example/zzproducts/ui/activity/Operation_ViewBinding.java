/*
 * Binds Operation's six views by id into its fields and clears them on unbind. The layout must
 * already be set, because every lookup happens in the constructor.
 */
package com.example.zzproducts.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class Operation_ViewBinding implements Unbinder {
  private Operation target;

  @UiThread
  public Operation_ViewBinding(Operation target) {
    // Searches from the window's decor view, which covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Operation_ViewBinding(Operation target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view's type differs, so renaming an id or
    // changing a widget type in the layout breaks this when it is created.
    target.imageReturnOfOperation = Utils.findRequiredViewAsType(source, R.id.image_return_of_operation, "field 'imageReturnOfOperation'", ImageView.class);
    target.etOperationCode = Utils.findRequiredViewAsType(source, R.id.et_operation_code, "field 'etOperationCode'", EditText.class);
    target.edOperationTime = Utils.findRequiredViewAsType(source, R.id.ed_operation_time, "field 'edOperationTime'", EditText.class);
    target.imageOperationTime = Utils.findRequiredViewAsType(source, R.id.image_operation_time, "field 'imageOperationTime'", ImageView.class);
    target.imageOperation = Utils.findRequiredViewAsType(source, R.id.image_operation, "field 'imageOperation'", ImageView.class);
    target.butOperationUp = Utils.findRequiredViewAsType(source, R.id.but_operation_up, "field 'butOperationUp'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Operation target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so click handlers must not run after unbind.
    target.imageReturnOfOperation = null;
    target.etOperationCode = null;
    target.edOperationTime = null;
    target.imageOperationTime = null;
    target.imageOperation = null;
    target.butOperationUp = null;
  }
}
