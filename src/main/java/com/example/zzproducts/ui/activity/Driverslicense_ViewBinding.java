/*
 * Fills thirteen view fields of Driverslicense from a root view by id and clears them on unbind.
 * The single-argument constructor uses the activity window's decor view as that root; the
 * two-argument one accepts any root, such as an inflated layout. unbind may be called once: it
 * drops the target reference first and then nulls every bound field.
 */
package com.example.zzproducts.ui.activity;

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

public class Driverslicense_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private Driverslicense target;

  @UiThread
  public Driverslicense_ViewBinding(Driverslicense target) {
    // Searches the whole window, so it must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Driverslicense_ViewBinding(Driverslicense target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not the given class, so
    // the layout must contain all thirteen ids.
    target.mImageFishs = Utils.findRequiredViewAsType(source, R.id.image_fishs, "field 'mImageFishs'", ImageView.class);
    target.mTvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'mTvCertification'", TextView.class);
    target.mImageTiShi = Utils.findRequiredViewAsType(source, R.id.image_ti_shi, "field 'mImageTiShi'", ImageView.class);
    target.mTvDatas = Utils.findRequiredViewAsType(source, R.id.tv_datas, "field 'mTvDatas'", TextView.class);
    target.license = Utils.findRequiredViewAsType(source, R.id.license, "field 'license'", TextView.class);
    target.mEtLicense = Utils.findRequiredViewAsType(source, R.id.et_license, "field 'mEtLicense'", EditText.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mEtDataTime = Utils.findRequiredViewAsType(source, R.id.et_data_time, "field 'mEtDataTime'", EditText.class);
    target.mImage_Driving_Licence_Time = Utils.findRequiredViewAsType(source, R.id.image_driving_licence_Time, "field 'mImage_Driving_Licence_Time'", ImageView.class);
    target.mImageLicenseHome = Utils.findRequiredViewAsType(source, R.id.image_license_home, "field 'mImageLicenseHome'", ImageView.class);
    target.mImageLicenseReverse = Utils.findRequiredViewAsType(source, R.id.image_license_reverse, "field 'mImageLicenseReverse'", ImageView.class);
    // Field names are passed as text only for the error message; assignment is by direct field
    // access, so these fields cannot be private in Driverslicense.
    target.mButTiJiao = Utils.findRequiredViewAsType(source, R.id.but_ti_jiao, "field 'mButTiJiao'", Button.class);
    target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Driverslicense target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above.
    this.target = null;

    target.mImageFishs = null;
    target.mTvCertification = null;
    target.mImageTiShi = null;
    target.mTvDatas = null;
    target.license = null;
    target.mEtLicense = null;
    target.mTvTime = null;
    target.mEtDataTime = null;
    target.mImage_Driving_Licence_Time = null;
    target.mImageLicenseHome = null;
    target.mImageLicenseReverse = null;
    target.mButTiJiao = null;
    target.mTvDriver = null;
  }
}
