/*
 * Runs the vehicle and certificate screens end to end under Robolectric, checking each step
 * against the backend that AppTestBase's post reaches. Each test signs in with a user type, seeds
 * profile, licence and cars through direct posts, then moves through home, popups and child
 * screens by reopening the intents each screen starts. It checks toasts, list rows and the
 * server's own car records. Screens pass uploaded picture URLs to each other through SPUtils keys,
 * so tests clear those keys before they wait for new values. The photo helpers answer the camera
 * or album request themselves with a file holding fixed image bytes.
 */
package com.example.zzproducts.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.AppTestBase;
import com.example.zzproducts.R;
import com.example.zzproducts.adapter.RecyclerViewCerAdapter;
import com.example.zzproducts.adapter.home.RecyclerViewCredentials;
import com.example.zzproducts.model.entity.CredentialBean;
import com.example.zzproducts.model.entity.CredentionBeans;
import com.example.zzproducts.ui.activity.Credential;
import com.example.zzproducts.ui.activity.Driverslicense;
import com.example.zzproducts.ui.activity.Driving;
import com.example.zzproducts.ui.activity.HomeActivity;
import com.example.zzproducts.ui.activity.MyVehicler;
import com.example.zzproducts.ui.activity.Operation;
import com.example.zzproducts.ui.activity.vehicleInfo.Teamowner;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J47-J52: my vehicles, deleting and adding a vehicle, certificates, vehicle licence and driver's licence. */
public class VehicleJobsTest extends AppTestBase {

    /**
     * The image content that write puts into every file handed back by the fake camera or album,
     * so the app has a readable picture to upload.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Test
    public void myVehiclesListsTheCarsWithTheirState() throws Exception {
        // The seeded car is posted by addCar with car_type "6", load 20 and length 9, which is
        // what the row below should show.
        String plate = driverWithCar("2");
        MyVehicler cars = fromHome("2", R.id.lin_cheliangguanli);
        RecyclerView list = cars.findViewById(R.id.recycler_registration);
        // The list fills only after the network answer arrives, so the test polls until it has
        // exactly one row rather than reading it at once.
        waitUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals(plate, text(row, R.id.tv_license));
        assertEquals("空闲中", text(row, R.id.tv_the_free));
        // These are the names and units the row shows for addCar's type code "6", car_load 20 and
        // car_length 9.
        assertEquals("冷藏车", text(row, R.id.tv_length));
        assertEquals("20吨", text(row, R.id.tv_duns));
        assertEquals("9米", text(row, R.id.tv_mi));
    }

    @Test
    public void deletedVehicleLeavesListAndServer() throws Exception {
        String plate = driverWithCar("2");
        MyVehicler cars = launch(MyVehicler.class);
        RecyclerView list = cars.findViewById(R.id.recycler_registration);
        waitUntil(() -> list.getChildCount() == 1);
        click(list.getChildAt(0).findViewById(R.id.image_delect));
        // Declining the confirm popup must keep the car both in the list and on the server.
        click(popup().findViewById(R.id.but_nos));
        assertTrue(post("driver/myCars").contains(plate));

        // The same first row is tapped again, because the refused delete left it in place.
        click(list.getChildAt(0).findViewById(R.id.image_delect));
        click(popup().findViewById(R.id.but_cons));
        waitForToast("删除成功");
        // The adapter count is checked rather than the child count, because the adapter's data
        // must shrink as well as the views.
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(post("driver/myCars").contains(plate));
    }

    @Test
    public void addedVehicleWithItsPapersIsInMyVehicles() throws Exception {
        // A profile and a licence are posted first so that home has no licence screen to open
        // before the add-vehicle popup (compare driversLicenceSubmittedEndsTheRedirect).
        signIn("2");
        post("driver/updateDriverInfo", "customer_name", "张三", "email", "", "id_no", "110101199001011234");
        post("driver/submitLicenceInfo", "driver_licence", "110101199001011234", "licence_date", "2030-01-01");
        // Cell 0 makes fromHome tap the add button in the popup that home shows for a driver
        // without a car.
        Teamowner add = fromHome("2", 0);
        // Submitting an empty form has to stop at the plate check first.
        click(add.findViewById(R.id.but_ensure));
        waitForToast("请输入车牌号");

        // The tail of a fresh phone number from index 6 on gives a plate that is unlikely to clash
        // with plates left by earlier runs.
        String plate = "沪B" + newPhone().substring(6);
        click(add.findViewById(R.id.but_yus));
        // The province character comes from the popup, so only the rest of the plate, from index
        // 1, is typed.
        popupItem("沪");
        type(add, R.id.et_Vehicle_no, plate.substring(1));
        click(add.findViewById(R.id.image_vehincer));
        // The colour and type popups fill in later, and popupItem returns false until the entry
        // exists, so waitUntil keeps retrying.
        waitUntil(() -> popupItem("蓝色"));
        click(add.findViewById(R.id.image_vehincer_types));
        waitUntil(() -> popupItem("冷藏车"));
        type(add, R.id.et_vehicle_lengths, "9");
        type(add, R.id.et_Vehicle_loads, "20");
        View carPhoto = add.findViewById(R.id.image_Vehicle_appearance);
        // A cancelled camera shot and an album answer without a picture must both leave the car
        // photo slot empty.
        noPhoto(add, carPhoto, R.id.tv_title_photograph, Activity.RESULT_CANCELED, null);
        noPhoto(add, carPhoto, R.id.tv_photo_album, Activity.RESULT_OK, emptyPick());
        // The pause gives any upload a failed pick might have started time to finish before the
        // slot is checked.
        settle(500);
        // Glide sets this tag only once it loads an image into the view, so a missing tag means no
        // picture was shown.
        assertNull(carPhoto.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));  // nothing uploaded
        photo(add, add.findViewById(R.id.image_Vehicle_appearance), R.id.tv_title_photograph);
        waitUntil(() -> carPhoto.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);

        click(add.findViewById(R.id.tv_Click_on_the_upload));
        Driving licence = open(started(add));
        // The keys are cleared first, so the wait below can only pass on URLs written by this
        // screen's uploads and not on values left by other tests.
        SPUtils.remove(licence, "image_pics");
        SPUtils.remove(licence, "image_picss");
        photo(licence, licence.findViewById(R.id.image_drav_home), R.id.tv_photo_album);
        photo(licence, licence.findViewById(R.id.image_drav_reverse), R.id.tv_title_photographs);
        waitUntil(() -> SPUtils.getString(licence, "image_pics", null) != null && SPUtils.getString(licence, "image_picss", null) != null);
        type(licence, R.id.et_drav_code, "330100123456");
        // pickDate sets 15 January, so the licence expiry becomes 2031-01-15.
        pickDate(licence.findViewById(R.id.image_time), 2031);
        click(licence.findViewById(R.id.but_up));

        click(add.findViewById(R.id.tv_Click_on_the_uploads));
        Operation operation = open(started(add));
        SPUtils.remove(operation, "image_pic");
        // Choice 0 means tapping the slot itself starts the picker, with no popup entry to choose.
        photo(operation, operation.findViewById(R.id.image_operation), 0);
        waitUntil(() -> SPUtils.getString(operation, "image_pic", null) != null);
        type(operation, R.id.et_operation_code, "310000001");
        pickDate(operation.findViewById(R.id.image_operation_time), 2032);
        click(operation.findViewById(R.id.but_operation_up));

        click(add.findViewById(R.id.but_ensure));
        // The form closes itself only after the server has accepted the car.
        waitUntil(add::isFinishing);
        // The add screen reads the keys that the licence and certificate screens saved, so the
        // server record must hold the same URLs that are in SPUtils now.
        JsonObject car = car(plate);
        assertTrue(car.get("car_image").getAsString().startsWith("http://api.example/files/"));
        assertEquals(SPUtils.getString(add, "image_pics", null), car.get("vehicle_licence_image").getAsString());
        assertEquals(SPUtils.getString(add, "image_picss", null), car.get("vehicle_licence_image_second").getAsString());
        assertEquals(SPUtils.getString(add, "image_pic", null), car.get("operation_certificate_image").getAsString());
        assertEquals("330100123456", car.get("vehicle_licence_number").getAsString());
        // A new list screen is opened so that the plate is read from a fresh request, not from the
        // state of an earlier screen.
        RecyclerView list = launch(MyVehicler.class).findViewById(R.id.recycler_registration);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals(plate, text(list.getChildAt(0), R.id.tv_license));
    }

    @Test
    public void fleetOwnerNamesTheDriverAndARefusedPlateKeepsTheForm() throws Exception {
        // Type "4" is the user type whose add form shows the driver-name field, checked below.
        String taken = driverWithCar("4");
        String[] papers = {"driver", "2030-01-01", "drivers", "330100000002", "operation", "2030-01-01", "etoperation", "310000002",
                "image_pic", "http://api.example/files/o.png", "image_pics", "http://api.example/files/a.png", "image_picss", "http://api.example/files/b.png"};
        // The array holds key, value pairs, so a step of 2 stores each even entry under the value
        // after it, for example "driver" with 2030-01-01.
        for (int i = 0; i < papers.length; i += 2) {
            SPUtils.putString(RuntimeEnvironment.getApplication(), papers[i], papers[i + 1]);  // as Driving and Operation leave them
        }
        for (String key : new String[]{"etLicense", "etDataTime", "imageLicenseHome", "imageLicenseReverse"}) {
            SPUtils.remove(RuntimeEnvironment.getApplication(), key);  // a fleet owner never meets Driverslicense
        }
        MyVehicler cars = fromHome("4", R.id.lin_cheliangguanli);
        click(cars.findViewById(R.id.tv_add));
        // The add screen is opened from the list's add link here, not from the home popup.
        Teamowner add = open(started(cars));
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_The_driver_names).getVisibility());
        // Only the part after the province character is typed; the plate built from the form's
        // prefix is expected to match the taken plate, which the server then refuses.
        type(add, R.id.et_Vehicle_no, taken.substring(1));
        click(add.findViewById(R.id.image_vehincer));
        waitUntil(() -> popupItem("黄色"));
        click(add.findViewById(R.id.image_vehincer_types));
        waitUntil(() -> popupItem("高栏"));
        type(add, R.id.et_vehicle_lengths, "13");
        type(add, R.id.et_Vehicle_loads, "30");
        click(add.findViewById(R.id.but_ensure));
        assertTrue(ShadowToast.showedToast("请输入司机姓名"));  // the plate check's answer may come later

        type(add, R.id.tv_The_driver_names, "李四");
        type(add, R.id.tv_contact_ways, "13900000000");
        click(add.findViewById(R.id.but_ensure));
        // The refusal arrives as a toast, and the screen has to stay open with its fields kept so
        // that the user can correct the plate.
        waitForToast("该车牌已添加");
        assertFalse(add.isFinishing());

        String plate = "京C" + newPhone().substring(6);
        // Only the plate changes; the name, phone, type and sizes typed earlier are reused for the
        // accepted submit.
        type(add, R.id.et_Vehicle_no, plate.substring(1));
        click(add.findViewById(R.id.but_ensure));
        waitUntil(add::isFinishing);
        JsonObject car = car(plate);
        // The server stores the type name chosen in the popup, and the driver name and phone typed
        // here go into the shipper fields.
        assertEquals("高栏", car.get("car_type").getAsString());
        assertEquals("李四", car.get("shipper_name").getAsString());
        assertEquals("13900000000", car.get("shipper_phone").getAsString());
    }

    @Test
    public void certificatesAreGroupedByPlateAndUpdateTheChosenCard() throws Exception {
        // Two cars on one account should give two plate groups on the certificate screen.
        String first = driverWithCar("4");
        String second = addCar();
        Credential credential = fromHome("4", R.id.lin_zhengjiangunali);
        ExpandableListView groups = credential.findViewById(R.id.expandableListView);
        // The expandable adapter is set only after the data loads, so its presence is checked
        // before its group count.
        waitUntil(() -> groups.getAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 2);
        // With both groups expanded and laid out, the flat child order is header 1, its card,
        // header 2, its card, so index 2 is the second header and index 3 is its card.
        groups.expandGroup(0);
        groups.expandGroup(1);
        idle();
        assertEquals(first, text(groups.getChildAt(0), R.id.tv_name_car_code));
        assertEquals(second, text(groups.getChildAt(2), R.id.tv_name_car_code));
        // The number and date come from addCar's vehicle_licence_number and driving_license_time.
        assertEquals("330100000001", text(groups.getChildAt(3), R.id.tv_code));
        assertTrue(text(groups.getChildAt(3), R.id.tv_times).startsWith("到期时间:2030-01-01"));

        click(groups.getChildAt(3).findViewById(R.id.tv_updates));
        Intent update = started(credential);
        // The update link has to carry the server id of the card's own car as credId, not the id
        // of the first car.
        assertEquals(car(second).get("id").getAsString(), update.getExtras().getString("credId"));
    }

    @Test
    public void certificateWithoutPlateOrWithAShortLicenceStillShows() throws Exception {
        // A bare setup activity is enough as the context for inflating the adapters' views without
        // any server data.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The JSON has one group with an empty carNum and no cards, which is the plate-less case.
        RecyclerViewCerAdapter heads = new RecyclerViewCerAdapter(screen, GsonUtil.GsonToBean(
                "{\"certificates\":{\"heads\":[{\"carNum\":\"\",\"cards\":[]}]}}", CredentionBeans.class).getCertificates().getHeads());
        // A null convertView forces the adapter to inflate a new header view.
        View head = heads.getGroupView(0, false, null, new ExpandableListView(screen));
        assertEquals("", text(head, R.id.tv_name_car_code));

        // The card's JSON has only a name and a five-character licence number, and that number has
        // to show unchanged.
        RecyclerViewCredentials cards = new RecyclerViewCredentials(screen, Arrays.asList(GsonUtil.GsonToBean(
                "{\"certificates\":{\"name\":\"张三\",\"driver_licence\":\"A1234\"}}", CredentialBean.class).getCertificates()));
        // The view holder is created and bound by hand, so no RecyclerView layout pass is needed.
        RecyclerView.ViewHolder card = cards.createViewHolder(new RecyclerView(screen), 0);
        cards.bindViewHolder(card, 0);
        assertEquals("A1234", text(card.itemView, R.id.tv_code));
    }

    @Test
    public void vehicleLicenceUpdateFromCertificateReachesTheCard() throws Exception {
        // For type "2" the certificate screen shows a plain list of cards instead of groups by
        // plate.
        String plate = driverWithCar("2");
        Credential credential = fromHome("2", R.id.lin_zhengjiangunali);
        RecyclerView cards = credential.findViewById(R.id.recyclerView_credentials);
        waitUntil(() -> cards.getChildCount() == 1);
        // The expiry date shown comes from the seeded car's driving_license_time.
        assertTrue(text(cards.getChildAt(0), R.id.tv_times).startsWith("到期时间：2030-01-01"));
        click(cards.getChildAt(0).findViewById(R.id.tv_updates));
        Driving licence = open(started(credential));
        // Submitting before anything is filled in must stop at the licence-number prompt.
        click(licence.findViewById(R.id.but_up));
        waitForToast("请输入行驶证号");

        SPUtils.remove(licence, "image_pics");
        SPUtils.remove(licence, "image_picss");
        // Both failed picks must leave the two picture keys unset; noPictures checks this after
        // clearing them.
        noPictures(licence, R.id.image_drav_home, R.id.image_drav_reverse, "image_pics", "image_picss");
        photo(licence, licence.findViewById(R.id.image_drav_home), R.id.tv_title_photograph);
        photo(licence, licence.findViewById(R.id.image_drav_reverse), R.id.tv_photo_albums);
        waitUntil(() -> SPUtils.getString(licence, "image_pics", null) != null && SPUtils.getString(licence, "image_picss", null) != null);
        type(licence, R.id.et_drav_code, "330100999999");
        pickDate(licence.findViewById(R.id.image_time), 2033);
        click(licence.findViewById(R.id.but_up));
        // The server record is polled because the submit reaches the server after the click
        // returns.
        waitUntil(() -> car(plate).get("vehicle_licence_number").getAsString().equals("330100999999"));
        assertEquals(SPUtils.getString(licence, "image_pics", null), car(plate).get("vehicle_licence_image").getAsString());

        RecyclerView again = launch(Credential.class).findViewById(R.id.recyclerView_credentials);
        waitUntil(() -> again.getChildCount() == 1);
        // The expiry shown is the 15 January that pickDate set in 2033, read back through a
        // freshly opened screen.
        assertTrue(text(again.getChildAt(0), R.id.tv_times).startsWith("到期时间：2033-01-15"));
    }

    @Test
    public void driversLicenceSubmittedEndsTheRedirect() throws Exception {
        // The profile is posted without any licence info, so home is expected to start the
        // driver's-licence screen, which is opened here.
        signIn("2");
        post("driver/updateDriverInfo", "customer_name", "王五", "email", "", "id_no", "110101199001011234");
        Driverslicense licence = open(started(launch(HomeActivity.class)));
        click(licence.findViewById(R.id.but_ti_jiao));
        waitForToast("请输入证件号");
        type(licence, R.id.et_license, "11010119900101123");
        click(licence.findViewById(R.id.but_ti_jiao));
        waitForToast("请输入正确证件号");

        SPUtils.remove(licence, "imageLicenseHome");
        SPUtils.remove(licence, "imageLicenseReverse");
        noPictures(licence, R.id.image_license_home, R.id.image_license_reverse, "imageLicenseHome", "imageLicenseReverse");
        photo(licence, licence.findViewById(R.id.image_license_home), R.id.tv_title_photograph);
        photo(licence, licence.findViewById(R.id.image_license_reverse), R.id.tv_photo_albums);
        waitUntil(() -> SPUtils.getString(licence, "imageLicenseHome", null) != null
                && SPUtils.getString(licence, "imageLicenseReverse", null) != null);
        type(licence, R.id.et_license, "11010119900101123X");  // an id number may end in X
        pickDate(licence.findViewById(R.id.image_driving_licence_Time), 2034);
        click(licence.findViewById(R.id.but_ti_jiao));
        // The confirmation popup appears only after the submit is answered, so the test waits for
        // its home button.
        waitUntil(() -> popup().findViewById(R.id.but_home_pager) != null);
        click(popup().findViewById(R.id.but_home_pager));
        String me = post("driver/getMyInfo");
        assertTrue(me.contains("\"driver_licence\":\"11010119900101123X\""));
        // The back picture's URL saved under imageLicenseReverse has to reach the server as
        // licence_pic2.
        assertTrue(me.contains("\"licence_pic2\":\"" + SPUtils.getString(licence, "imageLicenseReverse", null) + "\""));

        // The intent back to home is taken from the licence screen so it can be reopened below.
        Intent home = started(licence);
        while (shadowOf(licence).getNextStartedActivity() != null) {
            // what the screen started before: its permission request
        }
        // Home is reopened with the intent the licence screen sent, as Android would do after the
        // popup's button.
        HomeActivity back = open(home);
        waitUntil(() -> popup().findViewById(R.id.button_add) != null);  // getMyInfo answered: no car yet
        // Once the licence is on the server, the reopened home must not start the licence screen
        // again.
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    /** A driver of the type with id number, licence and one car; returns the car's plate. */
    private static String driverWithCar(String type) throws Exception {
        // These two posts give the account an id number and a licence valid to 2030-01-01 before
        // the car is added.
        signIn(type);
        post("driver/updateDriverInfo", "customer_name", "张三", "email", "", "id_no", "110101199001011234");
        post("driver/submitLicenceInfo", "driver_licence", "110101199001011234", "licence_date", "2030-01-01");
        return addCar();
    }

    /** The signed-in driver's car with that plate, as the server lists it. */
    private static JsonObject car(String plate) throws Exception {
        // Each call asks the server afresh for the signed-in driver's cars and compares car_number
        // exactly.
        for (JsonElement car : JsonParser.parseString(post("driver/myCars")).getAsJsonObject().getAsJsonArray("cars")) {
            if (car.getAsJsonObject().get("car_number").getAsString().equals(plate)) {
                return car.getAsJsonObject();
            }
        }
        // Null is returned when no listed car has the plate.
        return null;
    }

    /**
     * Adds a car for the signed-in user and returns its plate; the fixed licence number
     * 330100000001 and expiry 2030-01-01 are what the certificate tests read back.
     */
    private static String addCar() throws Exception {
        String plate = "京A" + newPhone().substring(6);
        post("driver/addCar", "car_number", plate, "car_type", "6", "car_load", "20", "car_length", "9",
                "driving_license_time", "2030-01-01", "vehicle_licence_number", "330100000001", "car_licence_color", "1");
        return plate;
    }

    /** Opens home (its getMyInfo sets "types"), then the grid cell given, or the add-vehicle popup's button for 0. */
    private static <T extends Activity> T fromHome(String type, int cell) throws Exception {
        // The old "types" value is removed so that the wait below can only pass once this launch's
        // own getMyInfo answer has stored the expected type.
        SPUtils.remove(RuntimeEnvironment.getApplication(), "types");
        HomeActivity home = launch(HomeActivity.class);
        waitUntil(() -> type.equals(SPUtils.getString(home, "types", null)));
        // Cell 0 cannot be a view id here, so it is used to mean the add button in the popup that
        // home shows.
        click(cell == 0 ? popup().findViewById(R.id.button_add) : home.findViewById(cell));
        return open(started(home));
    }

    /** Starts the activity the intent names, as Android would; the caller's type checks that it is the expected one. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent itself is passed on, so extras such as credId reach the opened screen.
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    private static View popup() {
        // The content view of the most recent PopupWindow, found through Robolectric's shadow of
        // the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the row of the latest popup's list that shows the text; false while it is not there yet. */
    private static boolean popupItem(String label) {
        // Returning false instead of failing lets waitUntil poll until a popup exists.
        if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null) {
            return false;
        }
        View content = popup();
        // The content is measured and laid out at 720 wide and up to 1280 high, because
        // adapter-backed lists create their rows only during layout; without this, a list in the
        // popup would have no rows to search.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 720, content.getMeasuredHeight());
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case, and
        // only the first match is used.
        content.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // The walk goes up from the matched text to the first ancestor with a click listener,
        // because the listener may sit on the row and not on the text view.
        for (View v = found.isEmpty() ? null : found.get(0); v != null; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                click(v);
                return true;
            }
        }
        return false;
    }

    /** Taps a photo slot and the popup's camera or album entry (none for 0), then answers as that device would. */
    private static void photo(Activity screen, View slot, int choice) throws Exception {
        click(slot);
        if (choice != 0) {
            click(popup().findViewById(choice));
        }
        // The slot or the popup entry starts an activity for a result, and its intent shows
        // whether the camera or the album was asked for.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The same start is also recorded in the plain started list, so it is removed there as
        // well and later started() calls see only later screens.
        shadowOf(screen).getNextStartedActivity();
        Intent result = null;
        // For the camera, the picture has to be written to the output file the app named, here
        // taken by name from the app's external cache directory, and the result carries no data.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            write(new File(screen.getExternalCacheDir(), output.getLastPathSegment()));
        } else {
            // For the album, the picture is a new temp file whose Uri is returned as the result's
            // data.
            result = new Intent().setData(Uri.fromFile(write(File.createTempFile("picked", ".png"))));
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** Taps a photo slot and the popup's entry, then answers with no picture: a cancelled shot, or one the album no longer has. */
    private static void noPhoto(Activity screen, View slot, int choice, int resultCode, Intent result) {
        click(slot);
        click(popup().findViewById(choice));
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        // Unlike photo, no file is written; only the given result code and intent are delivered.
        shadowOf(screen).receiveResult(request, resultCode, result);
    }

    /** A cancelled shot for the front and an album answer without a picture for the back: neither side is kept. */
    private static void noPictures(Activity screen, int front, int back, String... kept) throws Exception {
        noPhoto(screen, screen.findViewById(front), R.id.tv_title_photograph, Activity.RESULT_CANCELED, null);
        noPhoto(screen, screen.findViewById(back), R.id.tv_photo_albums, Activity.RESULT_OK, emptyPick());
        // The pause lets any upload a failed pick might start run its course before the keys are
        // checked.
        settle(500);
        for (String key : kept) {
            assertNull(SPUtils.getString(screen, key, null));
        }
    }

    private static File write(File image) throws Exception {
        // Try-with-resources closes the stream before the file is handed to the app.
        try (OutputStream out = new FileOutputStream(image)) {
            out.write(PNG);
        }
        return image;
    }

    /** Taps the calendar icon and sets 15 January of the year in the date dialog. */
    private static void pickDate(View icon, int year) {
        click(icon);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 0 is January and 15 is the day.
        dialog.updateDate(year, 0, 15);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
