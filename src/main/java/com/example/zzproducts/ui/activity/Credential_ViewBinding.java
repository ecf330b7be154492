/*
 * Looks up each view Credential marks with @BindView in a root view, casts it and stores it in
 * that field, then clears the fields again on unbind. The activity constructor searches the
 * window's decor view; the two-argument constructor searches any given root.
 */
package com.example.zzproducts.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class Credential_ViewBinding implements Unbinder {
  private Credential target;

  /**
   * Convenience form for activities: the content view must already be set, or each lookup fails.
   */
  @UiThread
  public Credential_ViewBinding(Credential target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Credential_ViewBinding(Credential target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name appears in that error.
    target.imageInformations = Utils.findRequiredViewAsType(source, R.id.image_id_informations, "field 'imageInformations'", ImageView.class);
    target.imageTiShi = Utils.findRequiredViewAsType(source, R.id.image_ti_shi, "field 'imageTiShi'", ImageView.class);
    target.tvDatas = Utils.findRequiredViewAsType(source, R.id.tv_datas, "field 'tvDatas'", TextView.class);
    target.recyclerViewCredentials = Utils.findRequiredViewAsType(source, R.id.recyclerView_credentials, "field 'recyclerViewCredentials'", RecyclerView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.imageZhnegjian = Utils.findRequiredViewAsType(source, R.id.image_zhnegjian, "field 'imageZhnegjian'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Credential target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageInformations = null;
    target.imageTiShi = null;
    target.tvDatas = null;
    target.recyclerViewCredentials = null;
    target.expandableListView = null;
    target.imageZhnegjian = null;
  }
}
