/*
 * Connects each view field of a Transportsingle activity to its view in the inflated layout, and
 * later detaches them. A constructor finds every listed resource ID under a root view, casts it to
 * the field's widget type and stores it directly in the activity's field. unbind() then nulls
 * those same fields and drops the activity reference. Binding must happen after the layout is in
 * the window, and unbind() can succeed only once per binding object.
 */
package com.example.zzproducts.ui.activity.ransport;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.zzproducts.R;

public class Transportsingle_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind(), which is how a second
   * unbind() call is detected.
   */
  private Transportsingle target;

  @UiThread
  public Transportsingle_ViewBinding(Transportsingle target) {
    // Uses the window's decor view as the search root, so every ID is looked up across the whole
    // activity window. The layout must already be set on the window, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Transportsingle_ViewBinding(Transportsingle target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the ID is absent
    // under source or the view is not of the requested class. A layout change that removes or
    // retypes one of these views therefore fails here at bind time, not later when the field is
    // used.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_View, "field 'mapView'", MapView.class);
    target.imageDetailsOfCarListFish = Utils.findRequiredViewAsType(source, R.id.image_Details_of_car_list_fish, "field 'imageDetailsOfCarListFish'", ImageView.class);
    // The view with ID tv_lose is bound as a Button, so in the layout it must be a Button or a
    // subclass of one.
    target.butLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'butLose'", Button.class);
    target.tobar = Utils.findRequiredViewAsType(source, R.id.tobar, "field 'tobar'", Toolbar.class);
    target.tvWaybillNumber = Utils.findRequiredViewAsType(source, R.id.tv_waybill_number, "field 'tvWaybillNumber'", TextView.class);
    target.tvEstimatedShipping = Utils.findRequiredViewAsType(source, R.id.tv_Estimated_shipping, "field 'tvEstimatedShipping'", TextView.class);
    target.tvShanghaishi = Utils.findRequiredViewAsType(source, R.id.tv_shanghaishi, "field 'tvShanghaishi'", TextView.class);
    target.tvHangzhoushi = Utils.findRequiredViewAsType(source, R.id.tv_hangzhoushi, "field 'tvHangzhoushi'", TextView.class);
    target.tvPudongnewarea = Utils.findRequiredViewAsType(source, R.id.tv_Pudongnewarea, "field 'tvPudongnewarea'", TextView.class);
    target.tvBinjiangDistrict = Utils.findRequiredViewAsType(source, R.id.tv_Binjiang_District, "field 'tvBinjiangDistrict'", TextView.class);
    target.tvFlsPhone = Utils.findRequiredViewAsType(source, R.id.tv_fls_phone, "field 'tvFlsPhone'", TextView.class);
    target.tvReceivingParty = Utils.findRequiredViewAsType(source, R.id.tv_receiving_party, "field 'tvReceivingParty'", TextView.class);
    target.tvSharPhone = Utils.findRequiredViewAsType(source, R.id.tv_shar_phone, "field 'tvSharPhone'", TextView.class);
    target.tvJinshu = Utils.findRequiredViewAsType(source, R.id.tv_jinshu, "field 'tvJinshu'", TextView.class);
    target.tvDun = Utils.findRequiredViewAsType(source, R.id.tv_dun, "field 'tvDun'", TextView.class);
    target.tvFang = Utils.findRequiredViewAsType(source, R.id.tv_fang, "field 'tvFang'", TextView.class);
    target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", TextView.class);
    target.tvXiangche = Utils.findRequiredViewAsType(source, R.id.tv_xiangche, "field 'tvXiangche'", TextView.class);
    target.tvZonger = Utils.findRequiredViewAsType(source, R.id.tv_zonger, "field 'tvZonger'", TextView.class);
    target.tvSuifei = Utils.findRequiredViewAsType(source, R.id.tv_suifei, "field 'tvSuifei'", TextView.class);
    target.mTv_Amount_Of_Freight = Utils.findRequiredViewAsType(source, R.id.tv_amount_of_freight, "field 'mTv_Amount_Of_Freight'", TextView.class);
    target.tvSuifeierdu = Utils.findRequiredViewAsType(source, R.id.tv_suifeierdu, "field 'tvSuifeierdu'", TextView.class);
    target.tvFahuofang = Utils.findRequiredViewAsType(source, R.id.tv_fahuofang, "field 'tvFahuofang'", TextView.class);
    target.tvNamess = Utils.findRequiredViewAsType(source, R.id.tv_namess, "field 'tvNamess'", TextView.class);
    target.tvNamelisi = Utils.findRequiredViewAsType(source, R.id.tv_namelisi, "field 'tvNamelisi'", TextView.class);
    target.tvCargo = Utils.findRequiredViewAsType(source, R.id.tv_cargo, "field 'tvCargo'", TextView.class);
    target.butRefuse = Utils.findRequiredViewAsType(source, R.id.but_Refuse, "field 'butRefuse'", Button.class);
    target.butConfirmOrder = Utils.findRequiredViewAsType(source, R.id.but_confirm_order, "field 'butConfirmOrder'", Button.class);
    target.tvDues = Utils.findRequiredViewAsType(source, R.id.tv_dues, "field 'tvDues'", TextView.class);
    target.tvTheRealFreight = Utils.findRequiredViewAsType(source, R.id.tv_The_real_freight, "field 'tvTheRealFreight'", TextView.class);
    target.te = Utils.findRequiredViewAsType(source, R.id.te, "field 'te'", TextView.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    target.tvDizhis = Utils.findRequiredViewAsType(source, R.id.tv_dizhis, "field 'tvDizhis'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Transportsingle target = this.target;
    // A binding can be cleared only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this binding object no longer keeps the activity
    // reachable.
    this.target = null;

    // Every field set in the constructor is nulled here, so the views can be released. Code in
    // Transportsingle that reads these fields after unbind() gets null.
    target.mapView = null;
    target.imageDetailsOfCarListFish = null;
    target.butLose = null;
    target.tobar = null;
    target.tvWaybillNumber = null;
    target.tvEstimatedShipping = null;
    target.tvShanghaishi = null;
    target.tvHangzhoushi = null;
    target.tvPudongnewarea = null;
    target.tvBinjiangDistrict = null;
    target.tvFlsPhone = null;
    target.tvReceivingParty = null;
    target.tvSharPhone = null;
    target.tvJinshu = null;
    target.tvDun = null;
    target.tvFang = null;
    target.tvJian = null;
    target.tvXiangche = null;
    target.tvZonger = null;
    target.tvSuifei = null;
    target.mTv_Amount_Of_Freight = null;
    target.tvSuifeierdu = null;
    target.tvFahuofang = null;
    target.tvNamess = null;
    target.tvNamelisi = null;
    target.tvCargo = null;
    target.butRefuse = null;
    target.butConfirmOrder = null;
    target.tvDues = null;
    target.tvTheRealFreight = null;
    target.te = null;
    target.tvDizhi = null;
    target.tvDizhis = null;
    target.tvPay = null;
  }
}
