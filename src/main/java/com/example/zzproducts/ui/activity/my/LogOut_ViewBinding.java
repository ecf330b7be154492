/*
 * Binds LogOut's two annotated views, the back icon and the write-off button, by id from a root
 * view; the one-argument constructor uses the window's decor view. unbind clears both fields and
 * throws if called again.
 */
package com.example.zzproducts.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zzproducts.R;

public class LogOut_ViewBinding implements Unbinder {

    private LogOut target;

    @UiThread
    public LogOut_ViewBinding(LogOut target) {
        // Searches the whole window, so any id in the activity layout is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogOut_ViewBinding(LogOut target, View source) {
        this.target = target;
        target.lvUnsubscribe = Utils.findRequiredViewAsType(source, R.id.lv_unsubscribe, "field 'lvUnsubscribe'", ImageView.class);
        target.butWriteOff = Utils.findRequiredViewAsType(source, R.id.but_write_off, "field 'butWriteOff'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogOut target = this.target;
        if (target == null) {
            // target is cleared on the first unbind, so a repeat call throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.lvUnsubscribe = null;
        target.butWriteOff = null;
    }
}
