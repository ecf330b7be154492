/*
 * Runs the app headlessly as a JUnit test under Robolectric. main hands the test class to
 * JUnitCore. The test starts the stub server, builds the launcher activity from the package
 * manager's launch intent and drains the main looper. It then walks the decor view tree, printing
 * each visible view that has a resource id name or text. The screenshot subclass inherits the same
 * test and differs only in its graphics mode; the test checks its own runtime class to decide
 * whether to render and write the PNG.
 */
package com.example.zzproducts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its Robolectric host (not a test: the test command does not run it). It starts the backend
 * replacement, launches the manifest's launcher activity through the app's own Application, prints what the
 * screen shows and, where Robolectric's native graphics load (x86_64), saves a PNG of it (system property start.png).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** The same start with real rendering, for the screenshot. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class WithScreenshot extends Start {
    }

    public static void main(String[] args) {
        // On x86 the screenshot run is tried first; if it fails for any reason the plain run
        // follows, and only that run's result gives the exit status.
        boolean x86 = System.getProperty("os.arch").matches("amd64|x86_64");
        if (x86 && JUnitCore.runClasses(WithScreenshot.class).wasSuccessful()) {
            System.exit(0);
        }
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Started before the activity is built, so any request made during setup finds the server
        // up.
        StubServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name comes from the launch intent at runtime, so Start needs no compile-time
        // reference to it; asSubclass throws if the class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the looper's pending tasks so the printed tree and the bitmap show the settled
        // screen rather than the state right after setup.
        shadowOf(activity.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen: " + launcher.getName() + " (application " + activity.getApplication().getClass().getName() + ")");
        print(decor, "");
        // An exact class check, so a plain Start run never renders.
        if (getClass() == WithScreenshot.class) {
            // Finishes running drawable transitions so the bitmap shows their final states.
            decor.jumpDrawablesToCurrentState();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(System.getProperty("start.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + System.getProperty("start.png"));
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view returns here, so its whole subtree is skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids of zero or below, such as View.NO_ID, are -1 and have no resource name; safeName may
        // still give null, and such views print without a # part.
        String id = view.getId() > 0 ? safeName(view) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        // A hint alone does not print a line, but the children of an unprinted view are still
        // visited.
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text != null && text.length() > 0 ? " \"" + text + "\"" : "")
                    + (hint != null && hint.length() > 0 ? " hint \"" + hint + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Ids with no resource entry, such as generated ones, make getResourceEntryName throw
     * Resources.NotFoundException, a RuntimeException, which becomes null here.
     */
    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
