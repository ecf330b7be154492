/*
 * Binds the eight @BindView fields of PersonalInformation from a view tree and nulls them on
 * unbind, which may run only once.
 */
package com.example.zzproducts.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class PersonalInformation_ViewBinding implements Unbinder {
  private PersonalInformation target;

  @UiThread
  public PersonalInformation_ViewBinding(PersonalInformation target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformation_ViewBinding(PersonalInformation target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, quoting
    // the field description in the message.
    target.lvPersonalFish = Utils.findRequiredViewAsType(source, R.id.lv_personal_fish, "field 'lvPersonalFish'", ImageView.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", ImageView.class);
    target.etNames = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'etNames'", EditText.class);
    target.etContactNumbers = Utils.findRequiredViewAsType(source, R.id.tv_contact_numbers, "field 'etContactNumbers'", EditText.class);
    target.etAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'etAuthentication'", EditText.class);
    target.etIdNumbers = Utils.findRequiredViewAsType(source, R.id.tv_id_numbers, "field 'etIdNumbers'", EditText.class);
    target.etMailbox = Utils.findRequiredViewAsType(source, R.id.tv_mailbox, "field 'etMailbox'", EditText.class);
    target.butCompile = Utils.findRequiredViewAsType(source, R.id.but_compile, "field 'butCompile'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformation target = this.target;
    // A second unbind fails here, since the first one has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.lvPersonalFish = null;
    target.imageHead = null;
    target.etNames = null;
    target.etContactNumbers = null;
    target.etAuthentication = null;
    target.etIdNumbers = null;
    target.etMailbox = null;
    target.butCompile = null;
  }
}
