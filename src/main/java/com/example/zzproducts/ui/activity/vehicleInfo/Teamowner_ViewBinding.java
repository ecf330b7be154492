/*
 * Binds the vehicle-information form of a Teamowner screen: construction finds each view by
 * resource id and assigns it to a target field. unbind() nulls the same fields once. Fields
 * holding editable input are cast to EditText, and labels, images and buttons are cast to their
 * own types. If any id is missing or has the wrong type, construction stops at that lookup.
 */
package com.example.zzproducts.ui.activity.vehicleInfo;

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

/**
 * Pairs one Teamowner with its views for as long as this binding is not unbound.
 */
public class Teamowner_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind(), which uses null to detect a repeat call.
   */
  private Teamowner target;

  @UiThread
  public Teamowner_ViewBinding(Teamowner target) {
    // Searches the target's window decor view, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Teamowner_ViewBinding(Teamowner target, View source) {
    this.target = target;

    // Every lookup is required and typed: a missing id or a wrong widget class throws, and lookups
    // after the failing one never run.
    target.imageVehicleInformationReturn = Utils.findRequiredViewAsType(source, R.id.image_Vehicle_information_return, "field 'imageVehicleInformationReturn'", ImageView.class);
    target.imageVehicleAppearance = Utils.findRequiredViewAsType(source, R.id.image_Vehicle_appearance, "field 'imageVehicleAppearance'", ImageView.class);
    target.etVehicleNo = Utils.findRequiredViewAsType(source, R.id.et_Vehicle_no, "field 'etVehicleNo'", EditText.class);
    target.tvVehicleTypes = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_types, "field 'tvVehicleTypes'", TextView.class);
    target.etVehicleTypes = Utils.findRequiredViewAsType(source, R.id.et_vehicle_types, "field 'etVehicleTypes'", EditText.class);
    target.tvLicensePlateType = Utils.findRequiredViewAsType(source, R.id.tv_License_plate_type, "field 'tvLicensePlateType'", TextView.class);
    target.etLicensePlateType = Utils.findRequiredViewAsType(source, R.id.et_License_plate_type, "field 'etLicensePlateType'", EditText.class);
    target.tvVehicleLengths = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_lengths, "field 'tvVehicleLengths'", TextView.class);
    target.etVehicleLengths = Utils.findRequiredViewAsType(source, R.id.et_vehicle_lengths, "field 'etVehicleLengths'", EditText.class);
    target.tvVehicleLoads = Utils.findRequiredViewAsType(source, R.id.tv_Vehicle_loads, "field 'tvVehicleLoads'", TextView.class);
    target.etVehicleLoads = Utils.findRequiredViewAsType(source, R.id.et_Vehicle_loads, "field 'etVehicleLoads'", EditText.class);
    target.tvTheDriverName = Utils.findRequiredViewAsType(source, R.id.tv_The_driver_name, "field 'tvTheDriverName'", TextView.class);
    // This field and tvContactWays are cast to EditText even though their names start with tv, so
    // the layout must place editable fields at both ids.
    target.tvTheDriverNames = Utils.findRequiredViewAsType(source, R.id.tv_The_driver_names, "field 'tvTheDriverNames'", EditText.class);
    target.tvContactWay = Utils.findRequiredViewAsType(source, R.id.tv_contact_way, "field 'tvContactWay'", TextView.class);
    target.tvContactWays = Utils.findRequiredViewAsType(source, R.id.tv_contact_ways, "field 'tvContactWays'", EditText.class);
    target.tvDrivingLicenses = Utils.findRequiredViewAsType(source, R.id.tv_driving_licenses, "field 'tvDrivingLicenses'", TextView.class);
    target.tvClickOnTheUpload = Utils.findRequiredViewAsType(source, R.id.tv_Click_on_the_upload, "field 'tvClickOnTheUpload'", TextView.class);
    target.tvOperationalDepartment = Utils.findRequiredViewAsType(source, R.id.tv_operational_department, "field 'tvOperationalDepartment'", TextView.class);
    target.tvClickOnTheUploads = Utils.findRequiredViewAsType(source, R.id.tv_Click_on_the_uploads, "field 'tvClickOnTheUploads'", TextView.class);
    target.butEnsure = Utils.findRequiredViewAsType(source, R.id.but_ensure, "field 'butEnsure'", Button.class);
    target.tvVehicleInformationLicensePlateNumbers = Utils.findRequiredViewAsType(source, R.id.tv_Vehicle_information_License_plate_numbers, "field 'tvVehicleInformationLicensePlateNumbers'", TextView.class);
    target.imageName = Utils.findRequiredViewAsType(source, R.id.image_name, "field 'imageName'", ImageView.class);
    target.imageNames = Utils.findRequiredViewAsType(source, R.id.image_names, "field 'imageNames'", ImageView.class);
    // butYus is cast to TextView, not Button, so the layout may use any TextView at this id,
    // including a Button, which extends TextView.
    target.butYus = Utils.findRequiredViewAsType(source, R.id.but_yus, "field 'butYus'", TextView.class);
    target.imageVehincer = Utils.findRequiredViewAsType(source, R.id.image_vehincer, "field 'imageVehincer'", ImageView.class);
    target.imageVehincerTypes = Utils.findRequiredViewAsType(source, R.id.image_vehincer_types, "field 'imageVehincerTypes'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Teamowner target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the link first makes the binding count as used before any field is touched.
    this.target = null;

    // Each field set in the constructor is reset here, so the target holds no view from the old
    // layout after unbinding.
    target.imageVehicleInformationReturn = null;
    target.imageVehicleAppearance = null;
    target.etVehicleNo = null;
    target.tvVehicleTypes = null;
    target.etVehicleTypes = null;
    target.tvLicensePlateType = null;
    target.etLicensePlateType = null;
    target.tvVehicleLengths = null;
    target.etVehicleLengths = null;
    target.tvVehicleLoads = null;
    target.etVehicleLoads = null;
    target.tvTheDriverName = null;
    target.tvTheDriverNames = null;
    target.tvContactWay = null;
    target.tvContactWays = null;
    target.tvDrivingLicenses = null;
    target.tvClickOnTheUpload = null;
    target.tvOperationalDepartment = null;
    target.tvClickOnTheUploads = null;
    target.butEnsure = null;
    target.tvVehicleInformationLicensePlateNumbers = null;
    target.imageName = null;
    target.imageNames = null;
    target.butYus = null;
    target.imageVehincer = null;
    target.imageVehincerTypes = null;
  }
}
