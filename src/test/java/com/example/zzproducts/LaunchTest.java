/*
 * Checks that the app starts the way Android starts it. The launch intent comes from the package
 * manager, as the manifest declares it, and must name MainActivity. The activity built from that
 * intent must run under the same Application that BaseApp hands out and show the mode switch and
 * login button texts.
 */
package com.example.zzproducts;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.zzproducts.base.BaseApp;
import com.example.zzproducts.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The app starts as Android starts it: the manifest's launcher, through the app's own Application. */
public class LaunchTest extends AppTestBase {

    @Test
    public void launcherOpensTheLoginScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // BaseApp.getContext() must be the very Application instance the activity was given, not
        // just an equal one.
        assertSame(login.getApplication(), BaseApp.getContext());
        assertEquals("密码登录", ((TextView) login.findViewById(R.id.Password_login)).getText().toString());
        assertEquals("登录", ((TextView) login.findViewById(R.id.but_login)).getText().toString());
    }
}
