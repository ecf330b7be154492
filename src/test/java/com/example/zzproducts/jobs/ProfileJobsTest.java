/*
 * Robolectric tests drive the driver's profile screens: the My tab of HomeActivity, SetActivity
 * leading to PersonalInformation, the Compile editor, HelpCenter with WebActivity, Feedback and
 * Chatmessage. Every test except the lapsed-session one signs in through the shared base class and
 * sets profile fields on the server with post before opening a screen. Screens are chained by
 * clicking a view and then launching the next activity from the intent its predecessor started, so
 * the click must come before launch. Values filled in by network answers are awaited with
 * waitUntil, while fields filled in the same pass are asserted directly.
 */
package com.example.zzproducts.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.AppTestBase;
import com.example.zzproducts.R;
import com.example.zzproducts.ui.activity.Compile;
import com.example.zzproducts.ui.activity.HomeActivity;
import com.example.zzproducts.ui.activity.WebActivity;
import com.example.zzproducts.ui.activity.help.HelpCenter;
import com.example.zzproducts.ui.activity.infors.Chatmessage;
import com.example.zzproducts.ui.activity.my.Feedback;
import com.example.zzproducts.ui.activity.my.PersonalInformation;
import com.example.zzproducts.ui.activity.my.SetActivity;
import com.example.zzproducts.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** J13-J18: the My tab, personal information, avatar, profile edit, help centre and feedback. */
public class ProfileJobsTest extends AppTestBase {

    @Test
    public void myTabShowsProfileAndRefreshesOnReturn() throws Exception {
        // signIn returns the account's phone number, which the tab must show. Because email and
        // id_no are sent empty, the real-name label reads the unverified text.
        String phone = signIn("2");
        post("driver/updateDriverInfo", "customer_name", "王师傅", "email", "", "id_no", "");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View my = openMyTab(home.get());
        // The tab fills asynchronously, so this waits for the phone first; the other fields are
        // assumed filled by the same answer.
        waitUntil(() -> text(my, R.id.tv_phones).equals(phone));
        assertEquals("王师傅", text(my, R.id.tv_name));
        assertEquals("5.0分", text(my, R.id.tv_fen));
        assertEquals("未认证", text(my, R.id.tv_real_name));

        // Adding an id_no and a new name on the server and then cycling pause and resume checks
        // that the tab reloads on resume, since nothing else reopens it.
        post("driver/updateDriverInfo", "customer_name", "王大师傅", "email", "", "id_no", "110101199001011234");
        home.pause().resume();
        waitUntil(() -> text(my, R.id.tv_real_name).equals("已认证"));
        assertEquals("王大师傅", text(my, R.id.tv_name));
    }

    @Test
    public void personalInformationShowsProfile() throws Exception {
        String phone = signIn("2");
        post("driver/updateDriverInfo", "customer_name", "李师傅", "email", "li@example.com", "id_no", "110101199001011234");
        // openPersonalInformation returns only after the contact number is filled, so these
        // asserts need no wait of their own.
        PersonalInformation info = openPersonalInformation();
        assertEquals("李师傅", text(info, R.id.tv_names));
        assertEquals(phone, text(info, R.id.tv_contact_numbers));
        assertEquals("li@example.com", text(info, R.id.tv_mailbox));
        assertEquals("已认证", text(info, R.id.tv_authentication));
        assertEquals("110101199001011234", text(info, R.id.tv_id_numbers));
    }

    @Test
    public void avatarPickedFromGalleryIsUploadedAndShownOnMyTab() throws Exception {
        signIn("2");
        PersonalInformation info = openPersonalInformation();
        click(info.findViewById(R.id.image_head));
        // Clicking the head must start an activity for result. Its intent is reused below as the
        // request that receiveResult answers.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An empty pick is delivered first, then a result carrying a file URI to an 8x8 PNG
        // written in the cache directory.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, emptyPick());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(new File(info.getCacheDir(), "avatar.png")))));
        // The finished upload shows up as the imageUrl key in SPUtils preferences.
        waitUntil(() -> SPUtils.getString(info, "imageUrl", null) != null);
        String url = SPUtils.getString(info, "imageUrl", null);
        // The regex keeps only the img_url value of the getMyInfo JSON, so a body containing
        // "img_url":"a.png" reduces to a.png. That value must equal the stored URL.
        assertEquals(url, post("driver/getMyInfo").replaceAll(".*\"img_url\":\"([^\"]*)\".*", "$1"));
        waitUntil(() -> loaded(info.findViewById(R.id.image_head)));

        // A fresh HomeActivity checks that the My tab avatar loads the uploaded picture too, not
        // only the page that uploaded it.
        View my = openMyTab(Robolectric.buildActivity(HomeActivity.class).setup().get());
        waitUntil(() -> loaded(my.findViewById(R.id.iv_my_avatar)));
    }

    @Test
    public void editedProfileShowsBackOnPersonalInformation() throws Exception {
        signIn("2");
        PersonalInformation info = openPersonalInformation();
        ImageView avatar = info.findViewById(R.id.image_head);
        // The drawable object is kept so assertSame can later prove that no new image was set.
        Drawable shown = avatar.getDrawable();
        click(info.findViewById(R.id.but_compile));
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        Compile compile = launch(Compile.class, edit);
        click(compile.findViewById(R.id.image_head_compile));
        // Only an empty pick reaches Compile's avatar, so no new picture is chosen before saving.
        shadowOf(compile).receiveResult(shadowOf(compile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, emptyPick());
        ((EditText) compile.findViewById(R.id.tv_names_compile)).setText("赵师傅");
        ((EditText) compile.findViewById(R.id.tv_mailbox_compile)).setText("zhao@example.com");
        ((EditText) compile.findViewById(R.id.tv_id_numbers_compile)).setText("110101199001015678");
        click(compile.findViewById(R.id.but_compile_add));
        waitForToast("编辑成功");
        // Compile answers with the custom code 200, not RESULT_OK, and that exact code is passed
        // back below.
        assertEquals(200, shadowOf(compile).getResultCode());
        shadowOf(info).receiveResult(edit, 200, shadowOf(compile).getResultIntent());
        // idle lets PersonalInformation's result handler refresh its views before the asserts.
        idle();
        assertSame(shown, avatar.getDrawable());  // the avatar was left alone
        assertEquals("赵师傅", text(info, R.id.tv_names));
        assertEquals("zhao@example.com", text(info, R.id.tv_mailbox));
        assertEquals("110101199001015678", text(info, R.id.tv_id_numbers));
    }

    @Test
    public void helpCentreListsEntriesAndOpensOneInWebView() throws Exception {
        signIn("4");
        post("driver/updateDriverInfo", "customer_name", "周师傅", "email", "", "id_no", "110101199001011234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(openMyTab(home).findViewById(R.id.image_help_center));
        HelpCenter help = launch(HelpCenter.class, started(home));
        RecyclerView list = help.findViewById(R.id.rv_help_center);
        // The adapter is null until the list arrives, so both conditions are polled; three entries
        // are expected.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals("如何抢单？", ((TextView) list.getChildAt(0)).getText().toString());
        click(list.getChildAt(0));
        WebActivity page = launch(WebActivity.class, started(help));
        WebView web = page.findViewById(R.id.webViewContent);
        assertEquals("<h3>如何抢单</h3><p>在首页货源列表中选择合适的货源，点击“抢单”并确认运输协议即可。</p>",
                shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void feedbackWithCameraScreenshotIsSentAndServiceOpensChat() throws Exception {
        signIn("2");
        // Clearing picVerso first makes the later null check depend only on this test.
        SPUtils.remove(RuntimeEnvironment.getApplication(), "picVerso");
        HelpCenter help = launch(HelpCenter.class);
        click(help.findViewById(R.id.tv_feedback));
        Feedback feedback = launch(Feedback.class, started(help));
        click(feedback.findViewById(R.id.Image_wenti_captures));
        // The capture icon opens a popup window; this picks its album choice, and the album
        // answers with an empty pick.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo_albums));
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_OK, emptyPick());
        click(feedback.findViewById(R.id.Image_wenti_captures));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_title_photographs));
        // A cancelled camera with null data must not produce a screenshot.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // settle gives any stray upload a second to happen before asserting that none did.
        settle(1000);
        assertNull(SPUtils.getString(feedback, "picVerso", null));  // no shot taken, nothing sent
        click(feedback.findViewById(R.id.Image_wenti_captures));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_title_photographs));
        Intent camera = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);  // the camera writes the photo into the provider's file
        // The test writes the PNG itself into the external cache file named by the output URI's
        // last segment, so the result handler finds a photo there.
        picture(new File(feedback.getExternalCacheDir(), shot.getLastPathSegment()));
        // The data is null because the photo is found through EXTRA_OUTPUT, not through the result
        // intent.
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil(() -> SPUtils.getString(feedback, "picVerso", null) != null);
        ((EditText) feedback.findViewById(R.id.et_issue)).setText("抢单后看不到订单");
        ((EditText) feedback.findViewById(R.id.et_contact_information)).setText("13800000000");
        click(feedback.findViewById(R.id.bt_ups));
        waitForToast("感谢您的反馈");

        click(feedback.findViewById(R.id.imageBut));
        Chatmessage chat = launch(Chatmessage.class, started(feedback));
        assertEquals("客服", text(chat, R.id.tv_chat_name));
    }

    @Test
    public void lapsedSignInIsToldOnMyTabAndWhenSaving() throws Exception {
        // A token the server refuses makes HomeActivity's first request raise the expired-login
        // toast.
        SPUtils.putString(RuntimeEnvironment.getApplication(), "tokens", "lapsed");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForToast("登录已失效，请重新登录");
        // Resetting between steps makes each waitForToast see the toast of the next step, not the
        // earlier one.
        ShadowToast.reset();
        openMyTab(home);
        waitForToast("登录已失效，请重新登录");
        ShadowToast.reset();
        Compile compile = launch(Compile.class);
        click(compile.findViewById(R.id.but_compile_add));
        waitForToast("登录已失效，请重新登录");
        ShadowToast.reset();
        PersonalInformation info = launch(PersonalInformation.class);
        waitForToast("登录已失效，请重新登录");
        click(info.findViewById(R.id.but_compile));  // no profile to edit
        assertNull(shadowOf(info).getNextStartedActivityForResult());
    }

    /**
     * Clicks the profile radio button and returns the root view above tv_name, so later lookups
     * search the whole window.
     */
    private static View openMyTab(HomeActivity home) {
        click(home.findViewById(R.id.mHomeProfileRb));
        return home.findViewById(R.id.tv_name).getRootView();
    }

    /**
     * Opens SetActivity, taps the personal-information row and launches what it started, then
     * waits until the contact number shows.
     */
    private static PersonalInformation openPersonalInformation() throws Exception {
        SetActivity set = launch(SetActivity.class);
        click(set.findViewById(R.id.lin_personal_information));
        PersonalInformation info = launch(PersonalInformation.class, started(set));
        waitUntil(() -> !text(info, R.id.tv_contact_numbers).isEmpty());
        return info;
    }

    /** A small PNG, as a gallery or camera would hand it over. */
    private static File picture(File file) throws Exception {
        // ImageIO encodes a blank 8x8 RGB image as PNG into the given file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Shows a picture Glide loaded, not the default avatar. */
    private static boolean loaded(ImageView view) {
        // True when the view holds a drawable that was not created from the default touxinags
        // mipmap.
        return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() != R.mipmap.touxinags;
    }

    private static String text(Activity activity, int id) {
        // Looks up the id from the decor view, so any view in the activity's window is found.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
