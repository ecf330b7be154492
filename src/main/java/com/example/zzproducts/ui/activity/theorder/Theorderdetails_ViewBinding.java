/*
 * Looks up the order-details screen's views by resource id and stores each one in a field of the
 * given Theorderdetails, then later clears those fields again. Construction does all the lookups
 * at once, in the order the fields are listed. unbind() nulls the same fields and can run only
 * once for each binding. The binding and its target share that one set of view fields, so the
 * target should not read them before construction finishes or after unbind().
 */
package com.example.zzproducts.ui.activity.theorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.zzproducts.R;
import com.example.zzproducts.utils.TimeLineView;

/**
 * Holds the only link from this binding to its target; a null target marks the binding as already
 * cleared.
 */
public class Theorderdetails_ViewBinding implements Unbinder {
  private Theorderdetails target;

  @UiThread
  public Theorderdetails_ViewBinding(Theorderdetails target) {
    // The window's decor view is the root of the whole activity hierarchy, so every id is searched
    // across the full screen. The content view must already be set, or the first required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Theorderdetails_ViewBinding(Theorderdetails target, View source) {
    // Stores the target before any lookup, so unbind() has something to clear even if the caller
    // keeps this binding.
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view cannot be cast to
    // the given class. Fields assigned before a failing lookup keep their views, and the rest stay
    // as they were.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.maps, "field 'mapView'", MapView.class);
    target.tvCheckTheLogistics = Utils.findRequiredViewAsType(source, R.id.tv_check_the_logistics, "field 'tvCheckTheLogistics'", TextView.class);
    target.butArriveAtThePointOfOrigins = Utils.findRequiredViewAsType(source, R.id.but_Arrive_at_the_point_of_origins, "field 'butArriveAtThePointOfOrigins'", Button.class);
    target.imageTheOrderDetailsFishs = Utils.findRequiredViewAsType(source, R.id.image_The_order_details_fishs, "field 'imageTheOrderDetailsFishs'", ImageView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvShangHaiName = Utils.findRequiredViewAsType(source, R.id.tv_ShangHaiName, "field 'tvShangHaiName'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderBingdong = Utils.findRequiredViewAsType(source, R.id.tv_order_bingdong, "field 'tvOrderBingdong'", TextView.class);
    target.tvOrderPuhuo = Utils.findRequiredViewAsType(source, R.id.tv_order_puhuo, "field 'tvOrderPuhuo'", TextView.class);
    target.tvOrderDun = Utils.findRequiredViewAsType(source, R.id.tv_order_dun, "field 'tvOrderDun'", TextView.class);
    target.tvOrderHouseCar = Utils.findRequiredViewAsType(source, R.id.tv_order_house_car, "field 'tvOrderHouseCar'", TextView.class);
    target.tvOrderFhr = Utils.findRequiredViewAsType(source, R.id.tv_order_fhr, "field 'tvOrderFhr'", TextView.class);
    target.tvOrderFhrNames = Utils.findRequiredViewAsType(source, R.id.tv_order_fhr_names, "field 'tvOrderFhrNames'", TextView.class);
    target.tvOrderZe = Utils.findRequiredViewAsType(source, R.id.tv_order_ze, "field 'tvOrderZe'", TextView.class);
    target.tvOrderSf = Utils.findRequiredViewAsType(source, R.id.tv_order_sf, "field 'tvOrderSf'", TextView.class);
    target.tvOrderUpImage = Utils.findRequiredViewAsType(source, R.id.tv_order_up_image, "field 'tvOrderUpImage'", TextView.class);
    target.tvOrderInformationDischarge = Utils.findRequiredViewAsType(source, R.id.tv_order_Information_discharge, "field 'tvOrderInformationDischarge'", TextView.class);
    target.tvOrderReceipt = Utils.findRequiredViewAsType(source, R.id.tv_order_receipt, "field 'tvOrderReceipt'", TextView.class);
    target.butOrderFish = Utils.findRequiredViewAsType(source, R.id.but_order_fish, "field 'butOrderFish'", Button.class);
    // The layout at R.id.timeViews must hold this custom TimeLineView class, because a plain view
    // there would fail the cast.
    target.timeLineView3 = Utils.findRequiredViewAsType(source, R.id.timeViews, "field 'timeLineView3'", TimeLineView.class);
    target.tvExpensesOfTaxation = Utils.findRequiredViewAsType(source, R.id.tv_expenses_of_taxation, "field 'tvExpensesOfTaxation'", TextView.class);
    target.TheRealFreight = Utils.findRequiredViewAsType(source, R.id.The_real_freight, "field 'TheRealFreight'", TextView.class);
    target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.tv_carCode, "field 'tvCarCode'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'tvCarLength'", TextView.class);
    target.tvCustomerNames = Utils.findRequiredViewAsType(source, R.id.tv_customer_names, "field 'tvCustomerNames'", TextView.class);
    // These three fields take ImageView despite their tv prefix, so the layout widgets at these
    // ids must be images, not text views.
    target.tvOrderUpImages = Utils.findRequiredViewAsType(source, R.id.tv_order_up_images, "field 'tvOrderUpImages'", ImageView.class);
    target.tvOrderInformationDischarges = Utils.findRequiredViewAsType(source, R.id.tv_order_Information_discharges, "field 'tvOrderInformationDischarges'", ImageView.class);
    target.tvOrderReceipts = Utils.findRequiredViewAsType(source, R.id.tv_order_receipts, "field 'tvOrderReceipts'", ImageView.class);
    target.tvPays = Utils.findRequiredViewAsType(source, R.id.tv_pays, "field 'tvPays'", TextView.class);
    // The layout must contain all three ids, each as a RelativeLayout or a subclass of it.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RelativeLayout.class);
    target.res = Utils.findRequiredViewAsType(source, R.id.res, "field 'res'", RelativeLayout.class);
    target.ress = Utils.findRequiredViewAsType(source, R.id.ress, "field 'ress'", RelativeLayout.class);
    target.imageChat = Utils.findRequiredViewAsType(source, R.id.image_chat, "field 'imageChat'", ImageView.class);
    target.imageChats = Utils.findRequiredViewAsType(source, R.id.image_chats, "field 'imageChats'", ImageView.class);
    // Both phone buttons are cast to ImageButton, so a plain ImageView at either id fails the
    // lookup.
    target.ivButPhone = Utils.findRequiredViewAsType(source, R.id.iv_but_phone, "field 'ivButPhone'", ImageButton.class);
    target.imageButsPhoens = Utils.findRequiredViewAsType(source, R.id.image_buts_phoens, "field 'imageButsPhoens'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Theorderdetails target = this.target;
    // A second call finds the target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link is cleared before the fields, so even a later failure leaves the binding marked as
    // used.
    this.target = null;

    // Nulling every view field drops the target's references to the old hierarchy, so the views
    // are not kept alive through the target after unbinding.
    target.mapView = null;
    target.tvCheckTheLogistics = null;
    target.butArriveAtThePointOfOrigins = null;
    target.imageTheOrderDetailsFishs = null;
    target.tvOrderCode = null;
    target.tvOrderTime = null;
    target.tvShangHaiName = null;
    target.tvOrderName = null;
    target.tvOrderBingdong = null;
    target.tvOrderPuhuo = null;
    target.tvOrderDun = null;
    target.tvOrderHouseCar = null;
    target.tvOrderFhr = null;
    target.tvOrderFhrNames = null;
    target.tvOrderZe = null;
    target.tvOrderSf = null;
    target.tvOrderUpImage = null;
    target.tvOrderInformationDischarge = null;
    target.tvOrderReceipt = null;
    target.butOrderFish = null;
    target.timeLineView3 = null;
    target.tvExpensesOfTaxation = null;
    target.TheRealFreight = null;
    target.tvCarCode = null;
    target.tvCarType = null;
    target.tvCarLength = null;
    target.tvCustomerNames = null;
    target.tvOrderUpImages = null;
    target.tvOrderInformationDischarges = null;
    target.tvOrderReceipts = null;
    target.tvPays = null;
    target.re = null;
    target.res = null;
    target.ress = null;
    target.imageChat = null;
    target.imageChats = null;
    target.ivButPhone = null;
    target.imageButsPhoens = null;
  }
}
