/*
 * Robolectric tests of the driver's orders: the Orders tab and its sub-tabs, the detail screen,
 * the transport steps, photos, the route on a Baidu map, calls, chat, evaluation, and how screens
 * cope with refusals and late answers. Every test signs in; most then create orders over post with
 * grab and move them on with advance, and cargo reads an order's status back. Screens open from
 * the Orders tab or through details, which stores the order id under strid as a row does. started
 * waits for the next started activity of a class and discards the others, while rows and row wait
 * for lists and their rows. Earlier backend calls and stored preferences decide what each screen
 * shows.
 */
package com.example.zzproducts.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.PolylineOptions;
import com.example.zzproducts.AppTestBase;
import com.example.zzproducts.R;
import com.example.zzproducts.ui.activity.HomeActivity;
import com.example.zzproducts.ui.activity.infors.Chatmessage;
import com.example.zzproducts.ui.activity.theorder.ArriveatthePoint;
import com.example.zzproducts.ui.activity.theorder.InTransits;
import com.example.zzproducts.ui.activity.theorder.MyService;
import com.example.zzproducts.ui.activity.theorder.SelectEvaluate;
import com.example.zzproducts.ui.activity.theorder.Theorderdetails;
import com.example.zzproducts.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30-J43: my orders, their details and transport steps, photos, route, calls, chat and evaluation. */
public class OrderJobsTest extends AppTestBase {

    // offers of stubs/backend/sources.json: 1001 钢材 李建国 13701234567 -> 王海峰 13601239876, 3200 incl. 288.5 tax
    @Test
    public void ordersTabListsMyOrdersInItsSubTabs() throws Exception {
        // Four orders in four states: 1001 only grabbed, 1002 at step 1, 1003 at step 2 and 1004
        // at step 3. The list shows the latest grab first, so 1001 is row 3.
        signIn("2");
        grab("1001", "1002", "1003", "1004");
        advance("1002", 1);
        advance("1003", 2);
        advance("1004", 3);
        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(R.id.mHomeFindRb));
        RecyclerView all = rows(home, R.id.rv, 4);
        // The action follows the step reached: none taken gives 到达发货地, 1 gives 开始货运, 2 gives 结束货运,
        // and after 3 the button is hidden.
        assertEquals(Arrays.asList("", "结束货运", "开始货运", "到达发货地"), actions(all));
        View steel = row(all, 3);
        assertEquals("钢材", text(steel, R.id.tv_ji_rou));
        // The price is expected with one decimal, as in ¥3200.0.
        assertEquals("¥3200.0", text(steel, R.id.da_yang));
        click(steel);
        // Tapping the row passes the order extra and also stores the id under strid, the same key
        // details sets.
        assertEquals("急", started(home, Theorderdetails.class).getStringExtra("order"));
        assertEquals("1001", SPUtils.getString(home, "strid", null));

        // 1005 is grabbed after the list has loaded. The list is scrolled back to the top, then
        // the drag of 400 on sm reloads it, and the new order must come first.
        grab("1005");
        row(all, 0);  // back at the top
        drag(home.findViewById(R.id.sm), 400);
        // rows bound again for other orders show what their new order has, not what the old one hid
        assertEquals(Arrays.asList("到达发货地", "", "结束货运", "开始货运", "到达发货地"), actions(rows(home, R.id.rv, 5)));

        // Each sub-tab has its own list: rv_intrace serves both the second and the third tab, and
        // rv_next serves the completed tab.
        RadioGroup tabs = home.findViewById(R.id.radio_order);
        click(tabs.getChildAt(1));  // 已核销: checked in at the pickup point
        assertEquals(Arrays.asList("开始货运"), actions(rows(home, R.id.rv_intrace, 1)));
        click(tabs.getChildAt(2));  // 发货
        assertEquals(Arrays.asList("结束货运"), actions(rows(home, R.id.rv_intrace, 1)));
        click(tabs.getChildAt(3));  // 已完成
        assertEquals(Arrays.asList(""), actions(rows(home, R.id.rv_next, 1)));
    }

    @Test
    public void detailsShowTheOrderAndItsDeliveredRoute() throws Exception {
        signIn("2");
        // 1001 reaches step 2, gets three uploaded points and is then delivered, so its detail
        // screen must draw a route made of exactly those points.
        grab("1001");
        advance("1001", 2);
        for (String point : new String[]{"31.23,121.47", "30.9,121.0", "30.27,120.15"}) {
            post("order/uploadlotlat", "id", "1001", "lat", point.split(",")[0], "lon", point.split(",")[1]);
        }
        post("order/wayBillStatus", "id", "1001", "type", "3");
        Theorderdetails details = details("1001");
        assertEquals("订单号:HY20250001001", text(details, R.id.tv_order_code));
        // Phone numbers show only their first three and last four digits, with the middle four
        // replaced by stars.
        assertEquals("李建国137****4567", text(details, R.id.tv_order_name));
        assertEquals("王海峰136****9876", text(details, R.id.tv_order_fhr_names));
        assertEquals("钢材", text(details, R.id.tv_order_bingdong));
        assertEquals("普货", text(details, R.id.tv_order_puhuo));
        assertEquals("(现付)", text(details, R.id.tv_pays));
        assertEquals("含税", text(details, R.id.tv_expenses_of_taxation));
        // The real freight is the price less the tax: 3200 − 288.5 = 2911.5.
        assertEquals("2911.5", text(details, R.id.The_real_freight));
        // A delivered order hides the step button.
        assertEquals(View.GONE, details.findViewById(R.id.but_Arrive_at_the_point_of_origins).getVisibility());
        BaiduMap map = ((MapView) details.findViewById(R.id.maps)).getMap();
        waitUntil(() -> map.getOverlays().size() == 3);  // the route, its start and its end
        // Overlay 0 must be the polyline, holding one point for each uploaded location.
        assertEquals(3, ((PolylineOptions) map.getOverlays().get(0)).getPoints().size());
    }

    @Test
    public void arrivalAtPickupShowsTheNextStep() throws Exception {
        signIn("2");
        grab("1001");
        Theorderdetails details = details("1001");
        TextView action = details.findViewById(R.id.but_Arrive_at_the_point_of_origins);
        // The same button walks through the steps. After arrival it reads 开始货运 and the cancel
        // button is hidden; a second tap opens the ArriveatthePoint check screen.
        assertEquals("到达发货地", action.getText().toString());
        click(action);
        waitUntil(() -> action.getText().toString().equals("开始货运"));
        assertEquals(View.GONE, details.findViewById(R.id.but_order_fish).getVisibility());
        click(action);
        started(details, ArriveatthePoint.class);
    }

    @Test
    public void startFromTheListMovesTheChosenOrderToTransport() throws Exception {
        signIn("2");
        grab("1001", "1002");
        advance("1001", 1);
        advance("1002", 1);
        details("1001");  // the detail screen last opened shows another order
        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(R.id.mHomeFindRb));
        // Row 0 is 1002, because the latest grab is listed first.
        View row = row(rows(home, R.id.rv, 2), 0);  // 1002
        click(row.findViewById(R.id.bt_select_evaluate));
        ArriveatthePoint check = launch(ArriveatthePoint.class, started(home, ArriveatthePoint.class));
        // The check date is filled only once the screen's data has loaded.
        waitUntil(() -> text(check, R.id.tv_create_time).startsWith("检查日期:20"));
        View item = row(check.findViewById(R.id.recyclerView), 0);
        CheckBox all = item.findViewById(R.id.checkqubu);
        click(item.findViewById(R.id.check1));
        click(item.findViewById(R.id.check1));  // unticked before 全选 was ever tapped
        // After the tick and untick above, 全选 must still tick every box. Unticking check3 must
        // then clear 全选.
        click(all);
        assertTrue(((CheckBox) item.findViewById(R.id.check7)).isChecked());
        click(item.findViewById(R.id.check3));
        assertFalse(all.isChecked());
        // Starting the transport must launch MyService, close the check screen and move 1002 to
        // cargo status 2.
        click(item.findViewById(R.id.but_begin));
        assertEquals(MyService.class.getName(), shadowOf(check).getNextStartedService().getComponent().getClassName());
        assertTrue(check.isFinishing());
        waitUntil(() -> cargo("1002").equals("2"));
        assertEquals("1", cargo("1001"));
    }

    @Test
    public void endTransportFromTheList() throws Exception {
        signIn("2");
        grab("1001", "1002");
        advance("1001", 2);
        advance("1002", 2);
        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(R.id.mHomeFindRb));
        // Both orders are at step 2 and show 结束货运. Row 1 is 1001, the earlier grab, and its button
        // must deliver it and open SelectEvaluate.
        click(row(rows(home, R.id.rv, 2), 1).findViewById(R.id.bt_select_evaluate));
        started(home, SelectEvaluate.class);
        assertEquals("3", cargo("1001"));

        // 1001 is delivered, so 1002 is the only order left in this sub-tab.
        click(((RadioGroup) home.findViewById(R.id.radio_order)).getChildAt(2));  // 发货: 1002 alone
        View row = row(rows(home, R.id.rv_intrace, 1), 0);
        click(row.findViewById(R.id.bt_select_evaluate));
        started(home, SelectEvaluate.class);
        assertEquals("3", cargo("1002"));
        // The same row's button is tapped again after 1002 was delivered, so the backend answers
        // that the status was already updated.
        click(row.findViewById(R.id.bt_select_evaluate));
        waitForToast("该运单状态已更新");
    }

    @Test
    public void serviceSendsTheLocationThatComesBackAsTheRoute() throws Exception {
        signIn("2");
        grab("1001", "1002");
        advance("1001", 2);
        // therid names the order the service reports for. It stays 1001 even while details later
        // point strid at 1002.
        SPUtils.putString(RuntimeEnvironment.getApplication(), "therid", "1001");
        // The permission is granted so the service may ask for location updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setLocationEnabled(false);  // location off: no provider to ask, and no crash
        // A service started while location is off must still get through its start command.
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        shadowOf(locations).setLocationEnabled(true);
        MyService service = Robolectric.buildService(MyService.class).create().startCommand(0, 1).get();
        // The existing comment on this line gives the reason for the small-icon check.
        assertNotNull(shadowOf(service).getLastForegroundNotification().getSmallIcon());  // Android refuses one without
        details("1002");  // another order looked at during the transport
        double[][] fixes = {{31.23, 121.47}, {30.27, 120.15}};
        for (int i = 0; i < fixes.length; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(fixes[i][0]);
            fix.setLongitude(fixes[i][1]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));  // MyService asks for a fix every 2 s
            // The fix is stamped with the elapsed time read after the clock was advanced.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            // A separate effectively final copy of i + 1 is needed for the lambda. Each sent point
            // adds one "lat" key, and split gives one more part than there are keys: 2 parts after
            // the first fix, 3 after the second.
            int sent = i + 1;
            waitUntil(() -> post("order/downloadlotlat", "waybillId", "W1001").split("\"lat\"").length == sent + 1);
        }
        InTransits track = launch(InTransits.class, new Intent().putExtra("wel", "W1001"));
        BaiduMap map = ((MapView) track.findViewById(R.id.map_in_transit)).getMap();
        waitUntil(() -> map.getOverlays().size() == 3);
        PolylineOptions route = (PolylineOptions) map.getOverlays().get(0);
        // Point 1 of the drawn route must be the second fix, so points are drawn in the order they
        // were sent.
        assertEquals(30.27, route.getPoints().get(1).latitude, 1e-9);
        assertEquals(120.15, route.getPoints().get(1).longitude, 1e-9);
    }

    @Test
    public void cancelBeforePickup() throws Exception {
        signIn("2");
        grab("1001");
        Theorderdetails details = details("1001");
        click(details.findViewById(R.id.but_order_fish));
        // The first popup is dismissed without cancelling. The second time, radio3 is chosen as
        // the reason and confirmed, after which the backend no longer knows the order.
        click(latestPopup().getContentView().findViewById(R.id.but_order_next));  // 暂不取消
        assertFalse(latestPopup().isShowing());
        click(details.findViewById(R.id.but_order_fish));
        PopupWindow reasons = latestPopup();
        click(reasons.getContentView().findViewById(R.id.radio3));
        click(reasons.getContentView().findViewById(R.id.but_order_Fishs));
        waitUntil(() -> !reasons.isShowing());
        assertTrue(post("order/orderInfo", "id", "1001").contains("订单不存在"));
    }

    @Test
    public void pickupUnloadingAndReceiptPhotosAreAttachedAndShown() throws Exception {
        signIn("2");
        grab("1001");
        Theorderdetails details = details("1001");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cargo.png");
        // An all-black 8 by 8 PNG in the cache directory is the file handed back as the picked
        // photo.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Each pair holds the add button and the view that shows the attached photo. kinds holds
        // the order field that must then list an http URL.
        int[][] views = {{R.id.tv_order_up_image, R.id.tv_order_up_images}, {R.id.tv_order_Information_discharge,
                R.id.tv_order_Information_discharges}, {R.id.tv_order_receipt, R.id.tv_order_receipts}};
        String[] kinds = {"pickup_pics", "unload_pics", "receipt_pics"};
        for (int i = 0; i < views.length; i++) {
            click(details.findViewById(views[i][0]));
            Intent picker = started(details, com.lcw.library.imagepicker.PickerActivity.class);
            // The picker's result is delivered with the file path under selectItems.
            shadowOf(details).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(photo.getPath()))));
            View shown = details.findViewById(views[i][1]);
            // Once uploaded, the photo view becomes visible and the add button is hidden.
            waitUntil(() -> shown.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, details.findViewById(views[i][0]).getVisibility());
            assertTrue(post("order/orderInfo", "id", "1001").contains("\"" + kinds[i] + "\":[\"http://"));
        }
    }

    @Test
    public void trackTheShipmentFromDetailsAndList() throws Exception {
        signIn("2");
        grab("1001", "1002");
        // 1001 is in transport with one uploaded point, and 1002 is delivered.
        advance("1001", 2);
        advance("1002", 3);
        post("order/uploadlotlat", "id", "1001", "lat", "31.23", "lon", "121.47");
        Theorderdetails details = details("1001");
        click(details.findViewById(R.id.tv_check_the_logistics));
        InTransits track = launch(InTransits.class, started(details, InTransits.class));
        MapView mapView = track.findViewById(R.id.map_in_transit);
        waitUntil(() -> mapView.getMap().getOverlays().size() == 3);
        View start = null;
        // Scanning from the last child to the first and keeping each match leaves start on the
        // lowest-index child tagged with a Marker. That child is then clicked.
        for (int i = mapView.getChildCount() - 1; i >= 0; i--) {
            start = mapView.getChildAt(i).getTag() instanceof Marker ? mapView.getChildAt(i) : start;
        }
        click(start);
        RecyclerView trace = (RecyclerView) shown(R.id.recyclerView_inTrace);
        // Tapping the marker must show a trace list with 4 entries.
        assertEquals(4, trace.getAdapter().getItemCount());

        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(R.id.mHomeFindRb));
        // Row 1 of all orders is 1001. Each track button must pass its order's waybill id under
        // wel: W1001 for the in-transport order, W1002 for the delivered one.
        click(row(rows(home, R.id.rv, 2), 1).findViewById(R.id.tv_View_detailed));
        assertEquals("W1001", started(home, InTransits.class).getStringExtra("wel"));
        RadioGroup tabs = home.findViewById(R.id.radio_order);
        click(tabs.getChildAt(2));  // 发货
        click(row(rows(home, R.id.rv_intrace, 1), 0).findViewById(R.id.tv_View_detailed));
        assertEquals("W1001", started(home, InTransits.class).getStringExtra("wel"));
        click(tabs.getChildAt(3));  // 已完成
        click(row(rows(home, R.id.rv_next, 1), 0).findViewById(R.id.tv_View_detailed));
        assertEquals("W1002", started(home, InTransits.class).getStringExtra("wel"));
    }

    @Test
    public void callShipperOrReceiver() throws Exception {
        signIn("2");
        grab("1001");
        Theorderdetails details = details("1001");
        int[] buttons = {R.id.iv_but_phone, R.id.image_buts_phoens};
        String[] numbers = {"13701234567", "13601239876"};
        String[] actions = {Intent.ACTION_DIAL, Intent.ACTION_CALL};  // the dialer until the call permission is granted
        for (int i = 0; i < buttons.length; i++) {
            // The call permission is granted only before the second button, so the first tap falls
            // back to ACTION_DIAL.
            if (i == 1) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            }
            click(details.findViewById(buttons[i]));
            PopupWindow popup = latestPopup();
            TextView number = popup.getContentView().findViewById(R.id.tv_phones);
            assertEquals(numbers[i], number.getText().toString());
            click(number);
            // A null class takes the next started activity, whatever it is.
            Intent call = started(details, null);
            assertEquals(actions[i], call.getAction());
            assertEquals("tel:" + numbers[i], call.getDataString());
            // The popup's but_fishss button must close it before the next round of the loop.
            click(popup.getContentView().findViewById(R.id.but_fishss));
            assertFalse(popup.isShowing());
        }
    }

    @Test
    public void chatWithShipperOrReceiver() throws Exception {
        signIn("2");
        grab("1001");
        Theorderdetails details = details("1001");
        click(details.findViewById(R.id.image_chats));
        // image_chats opens the chat with the receiver, and image_chat opens the chat with the
        // shipper.
        assertEquals("王海峰", text(launch(Chatmessage.class, started(details, Chatmessage.class)), R.id.tv_chat_name));
        click(details.findViewById(R.id.image_chat));
        Chatmessage chat = launch(Chatmessage.class, started(details, Chatmessage.class));
        assertEquals("李建国", text(chat, R.id.tv_chat_name));
        String before = text(chat, R.id.tv_chat_content);
        click(chat.findViewById(R.id.but_chat_send));  // nothing typed: nothing sent
        assertEquals(before, text(chat, R.id.tv_chat_content));
        ((EditText) chat.findViewById(R.id.et_chat_message)).setText("已到发货地");
        click(chat.findViewById(R.id.but_chat_send));
        // The sent text is appended to the end of the content, after a space and followed by a
        // newline.
        assertTrue(text(chat, R.id.tv_chat_content).endsWith(" 已到发货地\n"));
    }

    @Test
    public void endTransportInDetailsOpensTheEvaluation() throws Exception {
        signIn("2");
        grab("1001");
        advance("1001", 2);
        Theorderdetails details = details("1001");
        View action = details.findViewById(R.id.but_Arrive_at_the_point_of_origins);
        // At step 2 the button ends transport and opens SelectEvaluate, then hides itself.
        click(action);
        SelectEvaluate evaluate = launch(SelectEvaluate.class, started(details, SelectEvaluate.class));
        waitUntil(() -> action.getVisibility() == View.GONE);
        click(evaluate.findViewById(R.id.tv_evaluation_of_the_owner));
        assertTrue(latestPopup().isShowing());
        // Tapping image_select_fish in the owner-evaluation popup must finish the evaluation
        // screen.
        click(latestPopup().getContentView().findViewById(R.id.image_select_fish));
        assertTrue(evaluate.isFinishing());
    }

    @Test
    public void stepsTheServerRefusesShowItsMessage() throws Exception {
        signIn("2");
        grab("1001");
        Theorderdetails details = details("1001");
        post("order/wayBillStatus", "id", "1001", "type", "1");  // arrival reported meanwhile
        click(details.findViewById(R.id.but_order_fish));
        // The cancel popup is confirmed without a reason, and the server's refusal must show as a
        // toast.
        click(latestPopup().getContentView().findViewById(R.id.but_order_Fishs));
        waitForToast("已到达发货地的订单不能取消");
        TextView action = details.findViewById(R.id.but_Arrive_at_the_point_of_origins);
        // The button still offers 到达发货地 because the screen loaded before the arrival. The server
        // reports the step as already updated, and the button must then move on to 开始货运.
        click(action);
        waitForToast("该运单状态已更新");
        waitUntil(() -> action.getText().toString().equals("开始货运"));
        launch(InTransits.class, new Intent().putExtra("wel", "W1001"));
        // No points were uploaded for W1001, so the tracking screen reports 暂无轨迹.
        waitForToast("暂无轨迹");

        SPUtils.putString(RuntimeEnvironment.getApplication(), "strid", "1099");  // no such order: its details never come
        Theorderdetails unknown = launch(Theorderdetails.class);
        // Each action is tapped on a screen whose order never loaded, so none of them may open
        // another screen.
        for (int id : new int[]{R.id.tv_check_the_logistics, R.id.image_buts_phoens, R.id.iv_but_phone, R.id.image_chats, R.id.image_chat}) {
            click(unknown.findViewById(id));
        }
        // The loop drains every started intent; each must lack a component, as a permission
        // request does.
        for (Intent next = shadowOf(unknown).getNextStartedActivity(); next != null; next = shadowOf(unknown).getNextStartedActivity()) {
            assertNull(next.getComponent());  // only the permission request
        }
    }

    @Test
    public void ordersTabComingBackShowsTheFirstPageOnce() throws Exception {
        signIn("2");
        // Eleven grabs: the first page shows 10 rows, and dragging sm up by 300 from row 9 loads
        // the eleventh.
        for (int offer = 1001; offer <= 1011; offer++) {
            grab(String.valueOf(offer));
        }
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        click(home.findViewById(R.id.mHomeFindRb));
        RecyclerView all = rows(home, R.id.rv, 10);
        row(all, 9);
        drag(home.findViewById(R.id.sm), -300);
        rows(home, R.id.rv, 11);
        // After the restart the list must hold the first page alone, 10 rows, instead of adding it
        // to the 11 already shown. settle leaves time for any repeated load before the count is
        // read.
        screen.pause().stop().restart().start().resume();  // an order opened and closed again
        settle(1000);
        assertEquals(10, all.getAdapter().getItemCount());
    }

    @Test
    public void screensLeftBeforeTheirAnswersDropThem() throws Exception {
        signIn("2");
        // Each sub-tab gets a freshly built home screen, which leaveBeforeAnswers then leaves
        // before its requests are answered.
        for (int tab : new int[]{0, 1, 3}) {  // 全部, 已核销, 已完成
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            click(home.get().findViewById(R.id.mHomeFindRb));
            if (tab > 0) {
                click(((RadioGroup) home.get().findViewById(R.id.radio_order)).getChildAt(tab));
            }
            leaveBeforeAnswers(home);
        }
    }

    private static void grab(String... offers) throws Exception {
        // Offers are taken in the order given, and these tests expect the latest grab in row 0.
        for (String offer : offers) {
            post("order/orderGrabbing", "id", offer);
        }
    }

    /** Reports the transport steps 1..step of an order as the driver would. */
    private static void advance(String order, int step) throws Exception {
        // Steps are posted from 1 upward, so every earlier step is reported too: advance(x, 2)
        // posts type 1 and then type 2.
        for (int i = 1; i <= step; i++) {
            post("order/wayBillStatus", "id", order, "type", String.valueOf(i));
        }
    }

    private static String cargo(String order) throws Exception {
        // The greedy .* before the key makes the last single-digit cargo_status win. If nothing
        // matches, replaceAll returns the whole response unchanged, and comparisons with a digit
        // fail.
        return post("order/orderInfo", "id", order).replaceAll(".*\"cargo_status\":\"(\\d)\".*", "$1");
    }

    /** The detail screen of an order, opened as an order row opens it. */
    private static Theorderdetails details(String order) throws Exception {
        // The screen is launched without extras, so the id stored under strid decides which order
        // it shows. Waiting for the order code ensures the data has arrived.
        SPUtils.putString(RuntimeEnvironment.getApplication(), "strid", order);
        Theorderdetails details = launch(Theorderdetails.class);
        waitUntil(() -> text(details, R.id.tv_order_code).startsWith("订单号:"));
        return details;
    }

    /** The next activity started of the given class (null: any), skipping others (onboarding, permission requests). */
    private static Intent started(Activity from, Class<?> screen) throws Exception {
        waitUntil(() -> {
            // peek looks at the next intent without consuming it.
            Intent next = shadowOf(from).peekNextStartedActivity();
            // An intent with no component, or with another class, is consumed so the next pass
            // sees the intent behind it. With screen null, the first intent of any kind is
            // accepted.
            if (next != null && screen != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(screen.getName()))) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        // The matched intent is consumed here, so a later call sees the one after it.
        return shadowOf(from).getNextStartedActivity();
    }

    private static RecyclerView rows(Activity activity, int id, int count) throws Exception {
        waitUntil(() -> {
            // The list is looked up on every pass because a tab may create it late. The wait ends
            // only when the adapter count equals count exactly.
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return activity.findViewById(id);
    }

    /** Row i of a list, scrolled into view. */
    private static View row(RecyclerView list, int i) throws Exception {
        // A holder exists only for positions laid out on screen, so the list is scrolled there
        // first and then polled.
        list.scrollToPosition(i);
        waitUntil(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The action button of each row, "" where it is hidden. */
    private static List<String> actions(RecyclerView list) throws Exception {
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView button = row(list, i).findViewById(R.id.bt_select_evaluate);
            // Both GONE and INVISIBLE count as hidden and give "".
            actions.add(button.getVisibility() == View.VISIBLE ? button.getText().toString() : "");
        }
        return actions;
    }

    private static PopupWindow latestPopup() {
        // This is the latest popup of the whole application, not of one activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view covers the activity's window only, not popup windows.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
