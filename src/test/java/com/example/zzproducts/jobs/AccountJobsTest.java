/*
 * Drives the account screens end to end under Robolectric against the stub backend. Each test
 * signs in or registers a driver with a fresh phone number, types into fields, clicks, then checks
 * the toast, started activity or stored preference that the app's answer produces. SMS codes are
 * read back through StubServer.lastCode. Several tests first record the code signIn left, then
 * wait until a different one arrives. The private helpers at the bottom wrap the repeated steps:
 * password login, opening a settings row, checking the started activity, finding the latest popup,
 * pressing back, and reading or typing text.
 */
package com.example.zzproducts.jobs;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.zzproducts.AppTestBase;
import com.example.zzproducts.R;
import com.example.zzproducts.ui.activity.Certification;
import com.example.zzproducts.ui.activity.Driverslicense;
import com.example.zzproducts.ui.activity.ForgetthePassword;
import com.example.zzproducts.ui.activity.HomeActivity;
import com.example.zzproducts.ui.activity.MainActivity;
import com.example.zzproducts.ui.activity.PrivacyPolicy;
import com.example.zzproducts.ui.activity.Registration;
import com.example.zzproducts.ui.activity.my.AboutUs;
import com.example.zzproducts.ui.activity.my.ChangePassword;
import com.example.zzproducts.ui.activity.my.ChangePhoneNumer;
import com.example.zzproducts.ui.activity.my.LogOut;
import com.example.zzproducts.ui.activity.my.SetActivity;
import com.example.zzproducts.ui.activity.vehicleInfo.Teamowner;
import com.example.zzproducts.ui.fragment.HomeFragment;
import com.example.zzproducts.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1-J5, J7-J12, J57: log in, register, reset the password, agreements, onboarding, settings, leaving the app. */
public class AccountJobsTest extends AppTestBase {

    @Test
    public void j1LogInWithSmsCode() throws Exception {
        String phone = signIn("2");
        // The code and token signIn left, kept so the test can tell when the login screen brings
        // new ones.
        String oldCode = StubServer.lastCode(phone);
        String oldToken = SPUtils.getString(RuntimeEnvironment.getApplication(), "tokens", null);
        MainActivity login = launch(MainActivity.class);
        type(login, R.id.et_phone, phone);
        TextView getCode = login.findViewById(R.id.verification_code);
        click(getCode);
        // Checked right after the click, before any answer: the button shows its countdown text
        // and is disabled.
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        assertFalse(getCode.isEnabled());
        // The code request runs off the main thread. Reading lastCode before the new code arrives
        // would give the registration code.
        waitUntil(() -> !oldCode.equals(StubServer.lastCode(phone)));
        // Ticks the agreement box. Without it, login stops at the agreement toast checked in
        // loginFormChecksInBothModes.
        click(login.findViewById(R.id.check));
        type(login, R.id.et_yz_paw, "0");
        click(login.findViewById(R.id.but_login));
        waitForToast("验证码错误");
        type(login, R.id.et_yz_paw, StubServer.lastCode(phone));
        click(login.findViewById(R.id.but_login));
        assertStarted(HomeActivity.class, login);
        // A successful code login must store a token different from the one signIn saved.
        assertFalse(oldToken.equals(SPUtils.getString(RuntimeEnvironment.getApplication(), "tokens", null)));
    }

    @Test
    public void j2LogInWithPassword() throws Exception {
        String phone = signIn("2");
        // Cleared so the last assertion proves this login stored a user id.
        SPUtils.putString(RuntimeEnvironment.getApplication(), "userId", "");
        MainActivity login = passwordLogin(phone, "");
        // Read without waiting: an empty password is rejected on the click itself, before any
        // request.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        EditText password = login.findViewById(R.id.et_yz_paw);
        // In password mode the switch shows the other mode's label, and the field hint asks for a
        // password.
        assertEquals("验证码登录", text(login, R.id.Password_login));
        assertEquals("请输入密码", password.getHint().toString());
        // The eye icon shows the password as plain text.
        click(login.findViewById(R.id.img_pwdshows));
        assertSame(HideReturnsTransformationMethod.getInstance(), password.getTransformationMethod());
        password.setText("wrong");
        click(login.findViewById(R.id.but_login));
        waitForToast("手机号或密码错误");
        password.setText("pw123456");
        click(login.findViewById(R.id.but_login));
        assertStarted(HomeActivity.class, login);
        assertFalse(SPUtils.getString(RuntimeEnvironment.getApplication(), "userId", "").isEmpty());
    }

    @Test
    public void j3RegisterAsFleetOwnerThenLogIn() throws Exception {
        MainActivity login = launch(MainActivity.class);
        click(login.findViewById(R.id.user_registration));
        Registration registration = launch(Registration.class, started(login));
        // Registering before choosing a user type is refused on the spot.
        click(registration.findViewById(R.id.but_registers));
        assertEquals("请选择用户类型", ShadowToast.getTextOfLatestToast());
        click(registration.findViewById(R.id.image_unfold));
        // The type list is a popup, so its views are looked up in the popup's content view rather
        // than the activity.
        TextView owner = latestPopup().getContentView().findViewById(R.id.tv_gerensiji);
        assertEquals("车队车主", owner.getText().toString());
        click(owner);
        String phone = newPhone();
        type(registration, R.id.et_phones, phone);
        click(registration.findViewById(R.id.re_verification_codes));
        waitUntil(() -> StubServer.lastCode(phone) != null);
        type(registration, R.id.et_yz_paws, StubServer.lastCode(phone));
        type(registration, R.id.pws, "abc12345");
        // The mismatched confirmation is caught on the client, so the toast is checked without
        // waiting.
        type(registration, R.id.confirm_passwords, "abc1234");
        click(registration.findViewById(R.id.but_registers));
        assertEquals("输入两次的密码不一样", ShadowToast.getTextOfLatestToast());
        type(registration, R.id.confirm_passwords, "abc12345");
        click(registration.findViewById(R.id.but_registers));
        waitForToast("注册成功");
        assertTrue(registration.isFinishing());

        // Cleared so the wait below sees only the value written after this login. A fleet owner is
        // stored as "4".
        SPUtils.putString(RuntimeEnvironment.getApplication(), "types", "");
        // Launches the home screen from the intent the login started, as Android would.
        launch(HomeActivity.class, assertStarted(HomeActivity.class, passwordLogin(phone, "abc12345")));
        waitUntil(() -> "4".equals(SPUtils.getString(RuntimeEnvironment.getApplication(), "types", null)));
    }

    @Test
    public void j4ResetForgottenPassword() throws Exception {
        String phone = signIn("2");
        String oldCode = StubServer.lastCode(phone);
        MainActivity login = launch(MainActivity.class);
        // Switches to password mode before tapping the forgotten-password link.
        click(login.findViewById(R.id.Password_login));
        click(login.findViewById(R.id.verification_password));
        ForgetthePassword forget = launch(ForgetthePassword.class, started(login));
        click(forget.findViewById(R.id.but_forget_accomplish));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_forget_phone, phone);
        click(forget.findViewById(R.id.tv_forget_codes));
        waitUntil(() -> !oldCode.equals(StubServer.lastCode(phone)));
        type(forget, R.id.et_forget_code, StubServer.lastCode(phone));
        type(forget, R.id.et_forget_the_new_password_again, "new54321");
        click(forget.findViewById(R.id.but_forget_accomplish));
        // The reset screen closes itself once the backend accepts the new password.
        waitUntil(forget::isFinishing);

        assertStarted(HomeActivity.class, passwordLogin(phone, "new54321"));
        // The old password must now be refused.
        passwordLogin(phone, "pw123456");
        waitForToast("手机号或密码错误");
    }

    @Test
    public void j5ReadPrivacyPolicyAndServiceAgreement() throws Exception {
        MainActivity login = launch(MainActivity.class);
        click(login.findViewById(R.id.tv_yin_sis));
        PrivacyPolicy policy = launch(PrivacyPolicy.class, started(login));
        WebView privacy = policy.findViewById(R.id.fragment_private);
        WebView service = policy.findViewById(R.id.fragment_aragment);
        // Both pages arrive asynchronously and are loaded as HTML data, so the test waits until
        // each WebView has been given some.
        waitUntil(() -> shadowOf(privacy).getLastLoadDataWithBaseURL() != null && shadowOf(service).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(privacy).getLastLoadDataWithBaseURL().data.contains("<title>隐私政策</title>"));
        assertTrue(shadowOf(service).getLastLoadDataWithBaseURL().data.contains("<title>用户服务协议</title>"));
        assertNull(shadowOf(privacy).getLastLoadedUrl());  // the HTML is shown, not loaded as an address
        assertNull(shadowOf(service).getLastLoadedUrl());
        ViewPager pager = policy.findViewById(R.id.vp_privacy_policy);
        // The pager opens on the second page. Tapping the user-agreement tab moves it to the
        // first.
        assertEquals(1, pager.getCurrentItem());
        click(policy.findViewById(R.id.tv_user_agreement));
        assertEquals(0, pager.getCurrentItem());

        // A fresh policy screen is closed at once. Its pending page loads must not throw on the
        // destroyed screen.
        leaveBeforeAnswers(Robolectric.buildActivity(PrivacyPolicy.class).setup());
    }

    @Test
    public void j7HomeSendsNewDriverThroughOnboarding() throws Exception {
        String phone = signIn("2");
        HomeActivity home = launch(HomeActivity.class);
        // A new driver with no details is sent to Certification, and a popup is shown. Its add
        // button leads to Teamowner.
        assertStarted(Certification.class, home);
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        click(latestPopup().getContentView().findViewById(R.id.button_add));
        assertStarted(Teamowner.class, home);

        // With personal details filled in, the next home launch sends the driver on to
        // Driverslicense.
        post("driver/updateDriverInfo", "customer_name", "张师傅", "email", "", "id_no", "110101199001011234");
        assertStarted(Driverslicense.class, launch(HomeActivity.class));
        // Kept so the check below can show the final home launch opens no new popup.
        PopupWindow noCar = latestPopup();

        post("driver/submitLicenceInfo", "driver_licence", "110101199001011234", "licence_date", "2030-01-01");
        post("driver/addCar", "car_number", "京" + phone);
        // Cleared so the wait below sees home store "2" for this complete driver.
        SPUtils.putString(RuntimeEnvironment.getApplication(), "types", "");
        home = launch(HomeActivity.class);
        waitUntil(() -> "2".equals(SPUtils.getString(RuntimeEnvironment.getApplication(), "types", null)));
        idle();
        // A complete driver is sent nowhere else, and no new popup appears: the latest popup is
        // still the one from the previous launch.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertSame(noCar, latestPopup());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.mHomeContent) instanceof HomeFragment);
    }

    @Test
    public void j8LogOutFromSettings() throws Exception {
        signIn("2");
        HomeActivity home = launch(HomeActivity.class);
        // A new driver's home starts Certification first. The started intent is consumed here so
        // the settings intent is next in the queue.
        assertStarted(Certification.class, home);
        click(home.findViewById(R.id.mHomeProfileRb));
        click(home.findViewById(R.id.image_set));
        SetActivity set = launch(SetActivity.class, assertStarted(SetActivity.class, home));
        click(set.findViewById(R.id.but_exits));
        assertStarted(MainActivity.class, set);
        waitForToast("退出登录成功");
        // Logging out leaves an empty string, not a missing token.
        assertEquals("", SPUtils.getString(RuntimeEnvironment.getApplication(), "tokens", null));

        SPUtils.remove(RuntimeEnvironment.getApplication(), "tokens");  // no token stored at all: the server refuses, the screen stays
        click(set.findViewById(R.id.but_exits));
        // No answer is awaited here, so the test lets the main thread run for a while and then
        // checks that nothing was started.
        settle(500);
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    @Test
    public void j9DeleteAccountThenRegisterAgain() throws Exception {
        String phone = signIn("2");
        LogOut logOut = launch(LogOut.class, started(set(R.id.lin_log_out)));
        click(logOut.findViewById(R.id.but_write_off));
        PopupWindow confirm = latestPopup();
        // Cancelling only closes the confirmation popup. The account stays and the screen stays.
        click(confirm.getContentView().findViewById(R.id.but_no));
        assertFalse(confirm.isShowing());
        click(logOut.findViewById(R.id.but_write_off));
        click(latestPopup().getContentView().findViewById(R.id.but_con));
        assertStarted(MainActivity.class, logOut);
        waitForToast("注销成功");

        // A deleted account's number must be free to register again, which is checked straight
        // against the backend.
        post("unAuthor/getMsgCode", "mobile", phone);
        assertTrue(post("unAuthor/registerDriver", "mobile", phone, "msgCode", StubServer.lastCode(phone),
                "password", "pw123456", "type", "2").contains("注册成功"));
    }

    @Test
    public void j10ChangePhoneNumber() throws Exception {
        String phone = signIn("2");
        ChangePhoneNumer change = launch(ChangePhoneNumer.class, started(set(R.id.lin_update_code)));
        // The screen loads the current number asynchronously, so the test waits until it shows.
        waitUntil(() -> text(change, R.id.tv_ole_phone).equals(phone));
        click(change.findViewById(R.id.but_Change_the_phone_number));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String newPhone = newPhone();
        type(change, R.id.et_change_new_code, newPhone);
        click(change.findViewById(R.id.tv_change_yan_code));
        // The send confirmation comes back as a toast, which also means lastCode now holds the new
        // number's code.
        waitForToast("验证码已发送");
        type(change, R.id.et_change_yan_code, StubServer.lastCode(newPhone));
        click(change.findViewById(R.id.but_Change_the_phone_number));
        assertStarted(MainActivity.class, change);
        waitForToast("手机号修改成功");

        // The driver keeps the old password under the new number.
        assertStarted(HomeActivity.class, passwordLogin(newPhone, "pw123456"));
    }

    @Test
    public void j11ChangePassword() throws Exception {
        String phone = signIn("2");
        String oldCode = StubServer.lastCode(phone);
        ChangePassword change = launch(ChangePassword.class, started(set(R.id.lin_change_password)));
        click(change.findViewById(R.id.but_forget_accomplish));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_forget_phone, phone);
        click(change.findViewById(R.id.tv_forget_codes));
        // Same flow as the forgotten-password screen, reached from settings, with the same wait
        // for a fresh code.
        waitUntil(() -> !oldCode.equals(StubServer.lastCode(phone)));
        type(change, R.id.et_forget_code, StubServer.lastCode(phone));
        type(change, R.id.et_forget_the_new_password_again, "changed1");
        click(change.findViewById(R.id.but_forget_accomplish));
        waitUntil(change::isFinishing);

        assertStarted(HomeActivity.class, passwordLogin(phone, "changed1"));
    }

    @Test
    public void j12AboutUs() throws Exception {
        AboutUs about = launch(AboutUs.class, started(set(R.id.li_About_Uss)));
        // The version label is checked as shown text.
        assertEquals("版本号：1.0", text(about, R.id.tv_about_us_version));
    }

    @Test
    public void j57BackTwiceWithinTwoSecondsLeaves() throws Exception {
        signIn("2");
        for (Activity screen : new Activity[]{launch(MainActivity.class), launch(HomeActivity.class)}) {
            // Reset so the toast checked next can only come from this back press.
            ShadowToast.reset();
            back(screen);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
            // The second press comes without any sleep, well inside the two-second window, and
            // must finish the screen.
            back(screen);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void loginFormChecksInBothModes() throws Exception {
        MainActivity login = launch(MainActivity.class);
        View button = login.findViewById(R.id.but_login);
        // Client checks run in a fixed order: empty phone, invalid phone, missing code, then an
        // unticked agreement. Each case fills in only what the earlier checks need.
        assertEquals("请输入手机号", toastAfter(button));
        type(login, R.id.et_phone, "12345678901");
        // The get-code button applies the same phone check as the login button.
        assertEquals("请输入正确手机号码", toastAfter(login.findViewById(R.id.verification_code)));
        assertEquals("请输入正确手机号码", toastAfter(button));
        type(login, R.id.et_phone, newPhone());
        assertEquals("请输入验证码", toastAfter(button));
        type(login, R.id.et_yz_paw, "123456");
        assertEquals("请勾选协议后在进行登录", toastAfter(button));

        click(login.findViewById(R.id.Password_login));
        // Two taps go back to code mode, whose switch shows the password-login label again.
        click(login.findViewById(R.id.Password_login));
        assertEquals("密码登录", text(login, R.id.Password_login));
        type(login, R.id.et_phone, "");
        // After switching modes, the phone check still comes first.
        assertEquals("请输入手机号", toastAfter(button));
    }

    /** Logs in from the login screen in password mode. */
    private static MainActivity passwordLogin(String phone, String password) {
        // Reset so callers that read the latest toast see only what this login produced.
        ShadowToast.reset();
        MainActivity login = launch(MainActivity.class);
        // From a fresh login screen, one tap switches to password mode. The helper does not wait
        // for the answer, so callers wait for their own result.
        click(login.findViewById(R.id.Password_login));
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_yz_paw, password);
        click(login.findViewById(R.id.check));
        click(login.findViewById(R.id.but_login));
        return login;
    }

    /** Opens the settings and taps one of its rows; returns the settings screen. */
    private static SetActivity set(int row) {
        // Launches a new settings screen on each call. Callers pass it to started() to get the
        // intent the tapped row produced.
        SetActivity set = launch(SetActivity.class);
        click(set.findViewById(row));
        return set;
    }

    private static Intent assertStarted(Class<? extends Activity> expected, Activity from) throws Exception {
        // Waits until the screen has started something, then compares only the class name. The
        // intent is returned so callers can launch it.
        Intent intent = started(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static PopupWindow latestPopup() {
        // The newest popup the app created, whether or not it is still showing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void back(Activity screen) {
        // Sends only a key-down event for back, then lets the main thread run what it posted.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static String toastAfter(View view) {
        // Reset first, so the result is null when the click shows no toast.
        ShadowToast.reset();
        click(view);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
