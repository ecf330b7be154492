/*
 * Robolectric tests of the Messages tab. A conversation written through DbHelper must appear as a
 * row, open the chat and be deletable. A customer-service chat must appear in the list once the
 * home screen resumes. An order grab must lead to a notification whose intent opens the system
 * messages. The push service must be declared and must start. The three tests that drive screens
 * reach the tab through messagesTab. The conversation tests first empty the shared database with
 * clearConversations, then find rows by title with row and read their text with shown.
 */
package com.example.zzproducts.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zzproducts.AppTestBase;
import com.example.zzproducts.R;
import com.example.zzproducts.model.db.DbHelper;
import com.example.zzproducts.model.db.GreenDaoBean;
import com.example.zzproducts.ui.activity.HomeActivity;
import com.example.zzproducts.ui.activity.infors.Chatmessage;
import com.example.zzproducts.ui.activity.infors.SystematicNotion;
import com.example.zzproducts.ui.activity.infors.XService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages (J44-J46): conversations kept on the phone, customer service, system messages, push service. */
public class MessageJobsTest extends AppTestBase {

    @Test
    public void conversationListOpensAndDeletesARow() throws Exception {
        // What signIn returns is appended to the name, which then serves as both id and title, so
        // row, the chat title and the database check all look for one string.
        String name = "王师傅" + signIn("4");
        clearConversations();
        GreenDaoBean kept = new GreenDaoBean();
        kept.setIds(name);
        kept.setName(name);
        kept.setContent("明早八点装货");
        kept.setTime("09:30");
        // The conversation goes straight into storage before the home screen is built, so the list
        // has to pick it up from the database when the tab loads.
        DbHelper.getDbHelper().insert(kept);
        HomeActivity home = messagesTab().get();
        // row keeps polling until a row with this title exists, so a list filled by a later load
        // still passes.
        View row = row(home, name);
        assertTrue(shown(row).contains("明早八点装货"));

        click(row);
        // The chat is launched from the intent the row tap started, and its title and content must
        // carry the stored name and message.
        Chatmessage chat = launch(Chatmessage.class, started(home));
        assertEquals(name, ((TextView) chat.findViewById(R.id.tv_chat_name)).getText().toString());
        assertTrue(((TextView) chat.findViewById(R.id.tv_chat_content)).getText().toString().contains("明早八点装货"));

        // The row is looked up again in the live list before its delete button is tapped, because
        // the list may have rebound its views after the chat opened.
        click(row(home, name).findViewById(R.id.tv_delete));
        // Deletion is checked twice: the name must be gone from the list's text, and no stored
        // conversation may still carry it.
        assertFalse(shown(home.findViewById(R.id.recycler_view_list)).contains(name));
        for (GreenDaoBean b : DbHelper.getDbHelper().query()) {
            assertFalse(name.equals(b.getName()));
        }
    }

    @Test
    public void customerServiceChatIsListedOnReturn() throws Exception {
        // The text ends with what signIn returns, so the row check at the end matches this message
        // and not an older one.
        String text = "请问运费何时到账 " + signIn("4");
        clearConversations();
        ActivityController<HomeActivity> home = messagesTab();
        // The service icon opens a chat titled 客服 even though clearConversations left no stored
        // conversation.
        click(home.get().findViewById(R.id.image_service));
        Chatmessage chat = launch(Chatmessage.class, started(home.get()));
        assertEquals("客服", ((TextView) chat.findViewById(R.id.tv_chat_name)).getText().toString());
        ((EditText) chat.findViewById(R.id.et_chat_message)).setText(text);
        click(chat.findViewById(R.id.but_chat_send));
        // The chat's image_chat_fish button is tapped after sending and before the home screen
        // comes back.
        click(chat.findViewById(R.id.image_chat_fish));

        // Pausing and resuming the kept controller brings the home screen back as a return from
        // the chat would. The 客服 row must then show the text that was sent.
        home.pause().resume();
        idle();
        assertTrue(shown(row(home.get(), "客服")).contains(text));
    }

    @Test
    public void systemMessagesOpenFromTheNotificationAndOneIsMarkedRead() throws Exception {
        signIn("4");
        // (?s) lets . cross newlines, and the lazy .*? stops at the first "id" key, so the whole
        // response is replaced by that first id. For example, a response beginning
        // {"sources":[{"id":"1001" gives 1001.
        String offer = post("order/sourceList", "page_no", "1").replaceAll("(?s).*?\"id\":\"([^\"]+)\".*", "$1");
        post("order/orderGrabbing", "id", offer);
        HomeActivity home = messagesTab().get();
        // After the system-messages entry is tapped, notification id 1 must exist and carry the
        // grab's title.
        click(home.findViewById(R.id.re_system_info));
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(1);
        assertEquals("抢单成功通知", shadowOf(posted).getContentTitle().toString());

        // The screen is built from the intent saved in the notification's PendingIntent, so it
        // follows the route a tap on the notification would take.
        SystematicNotion notes = launch(SystematicNotion.class, shadowOf(posted.contentIntent).getSavedIntent());
        View list = notes.findViewById(R.id.recyclerView_InFor);
        // Messages load after the screen starts, so the list is polled. findViewById then taps the
        // first tv_particulars in the list, and its state must change from 未读 to 已读.
        waitUntil(() -> shown(list).contains("抢单成功"));
        assertTrue(shown(list).contains("未读"));
        click(list.findViewById(R.id.tv_particulars));
        waitUntil(() -> shown(list).contains("已读"));
    }

    @Test
    public void pushServiceIsDeclaredAndStarts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getServiceInfo throws NameNotFoundException when the service is not in the manifest, so
        // this line checks the declaration. The next line checks that create plus one start
        // command succeed.
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, XService.class), 0));
        assertNotNull(Robolectric.buildService(XService.class).create().startCommand(0, 1).get());
    }

    /** The home screen of a driver with nothing left to fill in, on the Messages tab. */
    private static ActivityController<HomeActivity> messagesTab() throws Exception {
        // The profile is completed first so the home screen has nothing left to ask for; the email
        // is sent empty. mHomeSearchRb is the button tapped to reach the Messages tab.
        post("driver/updateDriverInfo", "customer_name", "赵师傅", "email", "", "id_no", "110101199001011234");
        // setup runs create, start and resume. The controller itself is returned so a test can
        // pause and resume the screen later.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        click(home.get().findViewById(R.id.mHomeSearchRb));
        return home;
    }

    /** Other tests share the phone's database: start from an empty conversation list. */
    private static void clearConversations() {
        for (GreenDaoBean b : DbHelper.getDbHelper().query()) {
            DbHelper.getDbHelper().delete(b);
        }
    }

    /** The row of the conversation list titled with the given name. */
    private static View row(HomeActivity home, String name) throws Exception {
        // Only the children currently attached to the list are scanned, and each of them must
        // contain a tv_titless view.
        ViewGroup list = home.findViewById(R.id.recycler_view_list);
        // A one-element array lets the lambda store its result, since a lambda can only capture
        // effectively final locals.
        View[] found = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_titless);
                // Each pass keeps the last child whose title matches, so with duplicate titles the
                // lowest row wins. A match found in an earlier pass is kept.
                found[0] = name.equals(title.getText().toString()) ? list.getChildAt(i) : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** All the text a view shows, one line per text view. */
    private static String shown(View view) {
        // A TextView, which includes EditText and Button, adds its text and a newline. For
        // example, a row with a title view and a content view yields "name\ncontent\n".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        // A group adds its children's text in child order, depth first. Any other kind of view
        // adds nothing, so an empty or text-free view yields "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
