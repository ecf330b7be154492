package com.example.zzproducts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.core.content.FileProvider;

import com.example.zzproducts.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import backend.StubServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the backend replacement, a signed-in driver, and waiting for the app's answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 100000000L);

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Each test has its own external cache dir, but FileProvider keeps the first one it saw for the JVM. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** A phone number no test has used in this run, with one of the newer prefixes (198). */
    protected static String newPhone() {
        return String.format("198%08d", PHONES.incrementAndGet() % 100000000L);
    }

    /** Registers a driver of the given type through the backend and signs the app in as that driver, as a login would. */
    protected static String signIn(String type) throws Exception {
        String phone = newPhone();
        post("unAuthor/getMsgCode", "mobile", phone);
        post("unAuthor/registerDriver", "mobile", phone, "msgCode", StubServer.lastCode(phone), "password", "pw123456", "type", type);
        String login = post("unAuthor/driverLoginByPass", "mobile", phone, "password", "pw123456");
        SPUtils.putString(RuntimeEnvironment.getApplication(), "tokens", login.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1"));
        return phone;
    }

    /** A call to the backend as the signed-in driver, for setting up what a job starts from. */
    protected static String post(String endpoint, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        String token = SPUtils.getString(RuntimeEnvironment.getApplication(), "tokens", "");
        Request request = new Request.Builder().url("http://api.example/app/" + endpoint + "/")
                .header("token", token == null ? "" : token).post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    protected static <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return started;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a user would, then lets the main thread run what the click posted. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Waits for answers that come back on OkHttp or Rx threads and reach the main thread later. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(50);
        }
    }

    protected static void waitForToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity the given one started last, as Android would start it. */
    protected static Intent started(Activity from) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The shown view with this id in the newest window that has one: dialogs and popups are windows of their own. */
    protected static View shown(int id) {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View view = WindowManagerGlobal.getInstance().getRootView(names[i]).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** A gallery answer whose picture the provider no longer has: the path query comes back empty. */
    protected static Intent emptyPick() {
        Uri uri = Uri.parse("content://media/external/images/media/404");
        RoboCursor empty = new RoboCursor();
        empty.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, empty);
        return new Intent().setData(uri);
    }

    /** Lets the main thread run what comes back for the given time, for answers that must change nothing. */
    protected static void settle(long millis) throws Exception {
        long until = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > until);
    }

    /** Shuts the screen before the answers to what it last asked for arrive: none of them may fail then. */
    protected static void leaveBeforeAnswers(ActivityController<?> screen) throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            screen.pause().stop().destroy();
            settle(1500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(Collections.emptyList(), thrown);
    }

    /** A finger drag over the layout: up (dy < 0) at the bottom of the list loads more, down at its top refreshes. */
    protected static void drag(View layout, float dy) {
        long time = SystemClock.uptimeMillis();
        float[] ys = {400, 400 + dy / 2, 400 + dy, 400 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, actions[i], 50, ys[i], 0));
        }
        idle();
    }
}
