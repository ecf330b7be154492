/*
 * Binds Feedback's seven annotated view fields by looking up their ids under a root view and
 * casting each to its declared type. The one-argument constructor uses the activity window's decor
 * view as that root. unbind nulls the same fields and can succeed only once.
 */
package com.example.zzproducts.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class Feedback_ViewBinding implements Unbinder {

    private Feedback target;

    @UiThread
    public Feedback_ViewBinding(Feedback target) {
        // The decor view is the root of the whole window, so every id in the activity layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Feedback_ViewBinding(Feedback target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
        // field name appears in that message.
        target.ivFanhui = Utils.findRequiredViewAsType(source, R.id.iv_yijan_fanhui, "field 'ivFanhui'", ImageView.class);
        target.tvDrav = Utils.findRequiredViewAsType(source, R.id.tv_drav, "field 'tvDrav'", TextView.class);
        target.etIssue = Utils.findRequiredViewAsType(source, R.id.et_issue, "field 'etIssue'", EditText.class);
        target.etContactInformation = Utils.findRequiredViewAsType(source, R.id.et_contact_information, "field 'etContactInformation'", EditText.class);
        target.btUps = Utils.findRequiredViewAsType(source, R.id.bt_ups, "field 'btUps'", Button.class);
        target.ImageWentiCaptures = Utils.findRequiredViewAsType(source, R.id.Image_wenti_captures, "field 'ImageWentiCaptures'", ImageView.class);
        target.imageBut = Utils.findRequiredViewAsType(source, R.id.imageBut, "field 'imageBut'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Feedback target = this.target;
        if (target == null) {
            // A second call after target was cleared fails here instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivFanhui = null;
        target.tvDrav = null;
        target.etIssue = null;
        target.etContactInformation = null;
        target.btUps = null;
        target.ImageWentiCaptures = null;
        target.imageBut = null;
    }
}
