/*
 * Generated ButterKnife-style binder for MyBankCards. The constructor fills the activity's ten
 * annotated fields by id lookup, with each view's type checked against the field. unbind sets the
 * fields back to null and leaves the binder unusable afterwards. This includes views the activity
 * never reads, such as tvCardType, etDepositCard and imageJinRu.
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

public class MyBankCards_ViewBinding implements Unbinder {
  private MyBankCards target;

  @UiThread
  public MyBankCards_ViewBinding(MyBankCards target) {
    // Binding against the decor view searches the whole window content for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCards_ViewBinding(MyBankCards target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // class differs. A missing view stops binding at that line, so later fields stay unset.
    target.tvCardholder = Utils.findRequiredViewAsType(source, R.id.tv_cardholder, "field 'tvCardholder'", TextView.class);
    target.etPleaseEnterInformation = Utils.findRequiredViewAsType(source, R.id.et_Please_enter_information, "field 'etPleaseEnterInformation'", EditText.class);
    target.etCardNumberCode = Utils.findRequiredViewAsType(source, R.id.et_card_number_code, "field 'etCardNumberCode'", EditText.class);
    target.tvPhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
    target.etCellPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_cell_phone_number, "field 'etCellPhoneNumber'", EditText.class);
    target.butPhoneNext = Utils.findRequiredViewAsType(source, R.id.but_phone_next, "field 'butPhoneNext'", Button.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_Card_type, "field 'tvCardType'", TextView.class);
    target.etDepositCard = Utils.findRequiredViewAsType(source, R.id.et_deposit_card, "field 'etDepositCard'", EditText.class);
    target.imageJinRu = Utils.findRequiredViewAsType(source, R.id.image_jin_ru, "field 'imageJinRu'", ImageView.class);
    target.imageMyBankCards = Utils.findRequiredViewAsType(source, R.id.image_My_bank_cards, "field 'imageMyBankCards'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCards target = this.target;
    // Calling unbind twice throws; this.target is cleared before the fields so the binder cannot
    // be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be collected even if the activity object is still
    // referenced.
    target.tvCardholder = null;
    target.etPleaseEnterInformation = null;
    target.etCardNumberCode = null;
    target.tvPhoneCode = null;
    target.etCellPhoneNumber = null;
    target.butPhoneNext = null;
    target.tvCardType = null;
    target.etDepositCard = null;
    target.imageJinRu = null;
    target.imageMyBankCards = null;
  }
}
