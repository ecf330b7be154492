/*
 * Assigns Compile's seven annotated view fields by finding each id under a root view, and sets
 * them back to null on unbind. Construction needs the layout already in place. unbind works once,
 * after which target is null.
 */
package com.example.zzproducts.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class Compile_ViewBinding implements Unbinder {
  private Compile target;

  @UiThread
  public Compile_ViewBinding(Compile target) {
    // When no root is given, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Compile_ViewBinding(Compile target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws an IllegalStateException that names the
    // field.
    target.lvCompileFish = Utils.findRequiredViewAsType(source, R.id.lv_compile_fish, "field 'lvCompileFish'", ImageButton.class);
    target.butCompileAdd = Utils.findRequiredViewAsType(source, R.id.but_compile_add, "field 'butCompileAdd'", Button.class);
    target.imageHeadCompile = Utils.findRequiredViewAsType(source, R.id.image_head_compile, "field 'imageHeadCompile'", ImageView.class);
    target.tvNamesCompile = Utils.findRequiredViewAsType(source, R.id.tv_names_compile, "field 'tvNamesCompile'", EditText.class);
    target.tvCompileNumbers = Utils.findRequiredViewAsType(source, R.id.tv_compile_numbers, "field 'tvCompileNumbers'", EditText.class);
    target.tvIdNumbersCompile = Utils.findRequiredViewAsType(source, R.id.tv_id_numbers_compile, "field 'tvIdNumbersCompile'", EditText.class);
    target.tvMailboxCompile = Utils.findRequiredViewAsType(source, R.id.tv_mailbox_compile, "field 'tvMailboxCompile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Compile target = this.target;
    // A second unbind is rejected here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references are cleared; the views and any listeners Compile set on them remain.
    target.lvCompileFish = null;
    target.butCompileAdd = null;
    target.imageHeadCompile = null;
    target.tvNamesCompile = null;
    target.tvCompileNumbers = null;
    target.tvIdNumbersCompile = null;
    target.tvMailboxCompile = null;
  }
}
