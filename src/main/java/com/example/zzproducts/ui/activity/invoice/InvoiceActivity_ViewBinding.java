/*
 * Connects ten InvoiceActivity fields to views by id: the back image, toolbar, two navigation
 * labels, two image and text pairs, the check-invoice row and the period label. The one-argument
 * constructor searches the window's decor view. unbind nulls its own target before clearing the
 * fields, so a second call throws IllegalStateException.
 */
package com.example.zzproducts.ui.activity.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so every listed id
    // must be in the content the activity shows.
    target.imageMyInvoiceFish = Utils.findRequiredViewAsType(source, R.id.image_My_invoice_fish, "field 'imageMyInvoiceFish'", ImageView.class);
    target.tobar = Utils.findRequiredViewAsType(source, R.id.tobar, "field 'tobar'", Toolbar.class);
    target.tvViewDetaileds = Utils.findRequiredViewAsType(source, R.id.tv_view_detaileds, "field 'tvViewDetaileds'", TextView.class);
    target.tvLookUps = Utils.findRequiredViewAsType(source, R.id.tv_look_ups, "field 'tvLookUps'", TextView.class);
    target.ivPiao = Utils.findRequiredViewAsType(source, R.id.iv_piao, "field 'ivPiao'", ImageView.class);
    target.tvPiaoCode = Utils.findRequiredViewAsType(source, R.id.tv_piao_code, "field 'tvPiaoCode'", TextView.class);
    target.ivPiaos = Utils.findRequiredViewAsType(source, R.id.iv_piaos, "field 'ivPiaos'", ImageView.class);
    // This is the view initData writes the fetched total into.
    target.tvPiaoCodes = Utils.findRequiredViewAsType(source, R.id.tv_piao_codes, "field 'tvPiaoCodes'", TextView.class);
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
    // Typed as TextView, so the period label may be any TextView in the layout.
    target.etThisMonth = Utils.findRequiredViewAsType(source, R.id.et_this_month, "field 'etThisMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the activity must not touch them again.
    target.imageMyInvoiceFish = null;
    target.tobar = null;
    target.tvViewDetaileds = null;
    target.tvLookUps = null;
    target.ivPiao = null;
    target.tvPiaoCode = null;
    target.ivPiaos = null;
    target.tvPiaoCodes = null;
    target.rela = null;
    target.etThisMonth = null;
  }
}
