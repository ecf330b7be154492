/*
 * Robolectric tests cover the supply screens: the home offer list and banner, Moresupply,
 * Supplydetails, the grab flow with its contract dialog, the Transport demand list with accept and
 * refuse, Transportsingle, and the locally kept history and its search. Most tests sign in, launch
 * a screen, wait for its RecyclerView adapter to reach a count, then click rows taken with row()
 * or dialog buttons taken with waitFor(). They follow to the next screen by launching the intent
 * that started() or opened() returns. One test skips the screens: it feeds server JSON straight
 * into four adapters and rebinds a single row to check the views it hides. Order counts within
 * each test, since a grab or refusal changes what the server lists afterwards.
 */
package com.example.zzproducts.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproducts.AppTestBase;
import com.example.zzproducts.R;
import com.example.zzproducts.adapter.RecyclerViewAdapters;
import com.example.zzproducts.adapter.RecyclerViewMoresupply;
import com.example.zzproducts.adapter.TransportAdapter;
import com.example.zzproducts.adapter.ransport.HistoricaAdapter;
import com.example.zzproducts.model.db.HistionUtils;
import com.example.zzproducts.model.entity.home.HomeBean;
import com.example.zzproducts.model.entity.transport.TransportsBeans;
import com.example.zzproducts.model.entity.transport.TransptionDao;
import com.example.zzproducts.ui.activity.HomeActivity;
import com.example.zzproducts.ui.activity.Moresupply;
import com.example.zzproducts.ui.activity.SerChView;
import com.example.zzproducts.ui.activity.Supplydetails;
import com.example.zzproducts.ui.activity.ransport.HistoricalvehicleList;
import com.example.zzproducts.ui.activity.ransport.Transport;
import com.example.zzproducts.ui.activity.ransport.Transportsingle;
import com.example.zzproducts.ui.activity.theorder.Theorderdetails;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J19-J29: supply offers, grabbing, demands addressed to the driver, their history and search. */
public class SupplyJobsTest extends AppTestBase {

    @Test
    public void j19HomeListsOffersAndBannersRefreshesAndLoadsTheNextPage() throws Exception {
        signIn("2");
        HomeActivity home = launch(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.recv);
        Banner banner = home.findViewById(R.id.ban);
        // The first page is ten offers, and the banner must also have added its three children.
        waitUntil(() -> count(list) == 10 && banner.getChildCount() == 3);
        View first = row(list, 0);
        assertEquals("钢材", text(first, R.id.tv_muscle));
        assertEquals("华东钢铁物流有限公司", text(first, R.id.names));
        // The offer's icon must be the car mipmap resource.
        assertEquals(R.mipmap.car, shadowOf(((ImageView) first.findViewById(R.id.tou)).getDrawable()).getCreatedFromResId());

        // Scrolling to the last row before dragging up (-300) triggers the next page, adding one
        // offer. Dragging down (300) refreshes, and the count goes back to 10, so a refresh
        // replaces the list rather than appending.
        list.scrollToPosition(9);
        idle();
        drag(home.findViewById(R.id.smart), -300);
        waitUntil(() -> count(list) == 11);
        drag(home.findViewById(R.id.smart), 300);
        waitUntil(() -> count(list) == 10);

        click(row(list, 0));
        // opened skips any other screens home started and waits for the Supplydetails intent.
        Supplydetails details = launch(Supplydetails.class, opened(home, Supplydetails.class));
        waitUntil(() -> "运单号:HY20250001001".equals(text(details, R.id.tv_Supply_details_numbers)));
        assertEquals("普货", text(details, R.id.tv_Supply_the_details_jinshu));
    }

    @Test
    public void homeListRefusedAtFirstComesWithTheNextRefresh() throws Exception {
        // The server refuses this token, so the list answer fails and the nocopyofcontent picture
        // is shown instead of rows.
        SPUtils.putString(RuntimeEnvironment.getApplication(), "tokens", "no-such-token");
        HomeActivity home = launch(HomeActivity.class);
        ImageView nothing = home.findViewById(R.id.image_network);
        waitUntil(() -> nothing.getDrawable() != null && shadowOf(nothing.getDrawable()).getCreatedFromResId() == R.mipmap.nocopyofcontent);
        signIn("2");
        // After a real sign-in, a pull-down refresh must ask again and fill the list.
        drag(home.findViewById(R.id.smart), 300);
        RecyclerView list = home.findViewById(R.id.recv);
        waitUntil(() -> count(list) == 10);
    }

    @Test
    public void offerAndDemandScreensLeftBeforeTheirAnswersDropThem() throws Exception {
        signIn("2");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitUntil(() -> count(home.get().findViewById(R.id.recv)) > 0);
        // Each controller below is given to leaveBeforeAnswers right after the click or setup that
        // sends a request, while the answer is still pending.
        click(row(home.get().findViewById(R.id.recv), 0).findViewById(R.id.qiang));  // the contract is asked for
        leaveBeforeAnswers(home);
        // A fresh HomeActivity is built because the first one has been left.
        ActivityController<HomeActivity> grab = Robolectric.buildActivity(HomeActivity.class).setup();
        waitUntil(() -> count(grab.get().findViewById(R.id.recv)) > 0);
        click(row(grab.get().findViewById(R.id.recv), 0).findViewById(R.id.qiang));
        click(waitFor(R.id.but_yess));  // the grab is asked for
        leaveBeforeAnswers(grab);

        leaveBeforeAnswers(Robolectric.buildActivity(Moresupply.class).setup());  // the offers are asked for
        ActivityController<Moresupply> more = Robolectric.buildActivity(Moresupply.class).setup();
        waitUntil(() -> count(more.get().findViewById(R.id.recyclerView_More_supply)) > 0);
        click(row(more.get().findViewById(R.id.recyclerView_More_supply), 0).findViewById(R.id.tv_rob));
        click(waitFor(R.id.but_yess));
        leaveBeforeAnswers(more);

        ActivityController<Transport> demands = Robolectric.buildActivity(Transport.class).setup();
        // More than one row is needed because row 1 is the one refused.
        waitUntil(() -> count(demands.get().findViewById(R.id.rv_product)) > 1);
        click(row(demands.get().findViewById(R.id.rv_product), 1).findViewById(R.id.but_tran_retrun));
        click(waitFor(R.id.but_Transport_next));  // the refusal is asked for
        leaveBeforeAnswers(demands);
    }

    @Test
    public void rowsShowShortAddressesAndWhatTheirEarlierItemHid() throws Exception {
        signIn("2");
        // A bare Activity is enough as the adapters' context; no screen logic runs.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Page 1 with empty start, end and time filters, sent to both list endpoints.
        String[] list = {"page_no", "1", "localStart", "", "localEnd", "", "time", ""};
        JsonObject offer = JsonParser.parseString(post("order/sourceList", list)).getAsJsonObject().getAsJsonArray("sources").get(0).getAsJsonObject();
        JsonObject demand = JsonParser.parseString(post("order/demandList", list)).getAsJsonObject().getAsJsonArray("demands").get(0).getAsJsonObject();
        List<HomeBean.SourcesBean> offers = items(offer, HomeBean.SourcesBean.class);
        // This adapter gets its list through setData, while the other three take it in the
        // constructor.
        RecyclerViewAdapters home = new RecyclerViewAdapters(screen);
        home.setData(offers);
        rebind(home, offers, R.id.tv_shanghai, R.id.ton, R.id.side);
        List<HomeBean.SourcesBean> more = items(offer, HomeBean.SourcesBean.class);
        rebind(new RecyclerViewMoresupply(screen, more), more, R.id.tv_Shanghais, R.id.tv_tonss);
        List<TransportsBeans.DemandsBean> demands = items(demand, TransportsBeans.DemandsBean.class);
        rebind(new TransportAdapter(screen, demands), demands, R.id.tvSh, R.id.tv_tran_tons, R.id.tv_tran_house_cars);
        // The same demand JSON is parsed as TransptionDao, the type HistoricaAdapter holds.
        List<TransptionDao> kept = items(demand, TransptionDao.class);
        rebind(new HistoricaAdapter(kept, screen), kept, R.id.tv_Shanghai, R.id.tv_tons, R.id.tv_house_cars);
    }

    @Test
    public void j20GrabFromHomeShowsTheContractAndOpensTheOrder() throws Exception {
        signIn("2");
        HomeActivity home = launch(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.recv);
        waitUntil(() -> count(list) > 0);
        click(row(list, 0).findViewById(R.id.qiang));
        click(waitFor(R.id.but_fishs));
        assertTrue(shown(R.id.but_fishs) == null && !home.isFinishing());
        click(row(list, 0).findViewById(R.id.qiang));
        WebView contract = (WebView) waitFor(R.id.webView);
        assertTrue(shadowOf(contract).getLastLoadDataWithBaseURL().data.contains("<title>货物运输合同</title>"));
        assertNull(shadowOf(contract).getLastLoadedUrl());  // the HTML is shown, not loaded as an address
        // Confirming the contract leads to a second dialog, whose but_select_pagers opens the
        // order.
        click(waitFor(R.id.but_yess));
        click(waitFor(R.id.but_select_pagers));
        Theorderdetails order = launch(Theorderdetails.class, opened(home, Theorderdetails.class));
        waitUntil(() -> "订单号:HY20250001001".equals(text(order, R.id.tv_order_code)));
    }

    @Test
    public void j21MoreSupplyListsOffersOrShowsTheNoNetworkPicture() throws Exception {
        signIn("2");
        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(R.id.tv_gengduo));
        Moresupply more = launch(Moresupply.class, opened(home, Moresupply.class));
        RecyclerView list = more.findViewById(R.id.recyclerView_More_supply);
        waitUntil(() -> count(list) == 10);
        assertEquals("钢材", text(row(list, 0), R.id.tv_ji_rou_xiongss));
        click(more.findViewById(R.id.imageBut_Data));
        // Accepting the picker without changing it chooses its default date, which must be today
        // in yyyy-MM-dd.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(more, R.id.et_times));  // today can be chosen

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a new Moresupply shows the networkproblem picture during launch,
        // so no wait is needed.
        shadowOf(network).setActiveNetworkInfo(null);
        Moresupply offline = launch(Moresupply.class);
        ImageView picture = offline.findViewById(R.id.iv_more_check);
        assertEquals(R.mipmap.networkproblem, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void j22GrabFromTheMoreSupplyList() throws Exception {
        signIn("2");
        Moresupply more = launch(Moresupply.class);
        RecyclerView list = more.findViewById(R.id.recyclerView_More_supply);
        waitUntil(() -> count(list) > 0);
        click(row(list, 0).findViewById(R.id.tv_rob));
        click(waitFor(R.id.but_yess));
        click(waitFor(R.id.but_select_pagers));
        assertEquals(Theorderdetails.class.getName(), started(more).getComponent().getClassName());
        // The grab stores the grabbed source id under strid.
        assertEquals("1001", SPUtils.getString(RuntimeEnvironment.getApplication(), "strid", null));

        // A relaunched list no longer starts with the grabbed steel offer.
        RecyclerView after = launch(Moresupply.class).findViewById(R.id.recyclerView_More_supply);
        waitUntil(() -> count(after) > 0);
        assertEquals("河沙", text(row(after, 0), R.id.tv_ji_rou_xiongss));
    }

    @Test
    public void j23OfferDetailsShowTheOfferAndGrabItOnce() throws Exception {
        signIn("2");
        Moresupply more = launch(Moresupply.class);
        RecyclerView list = more.findViewById(R.id.recyclerView_More_supply);
        waitUntil(() -> count(list) > 0);
        click(row(list, 0));
        Supplydetails details = launch(Supplydetails.class, started(more));
        waitUntil(() -> "运单号:HY20250001001".equals(text(details, R.id.tv_Supply_details_numbers)));
        assertEquals("上海市", text(details, R.id.tv_Supply_the_details_shanghaishi));
        assertEquals("滨江区", text(details, R.id.tv_Supply_the_details_Pudongnewarea));
        assertEquals("李建国", text(details, R.id.tv_Supply_the_details_namess));
        assertEquals("普货", text(details, R.id.tv_Supply_the_details_jinshu));
        assertEquals("含税", text(details, R.id.tv_supply_deusd));
        assertEquals("2911.5", text(details, R.id.tv_supply_real_freight));  // 3200 less 288.5 tax, not less 288

        // The button named Refuse is the grab button here: it opens the same confirm dialog and
        // stores strid.
        click(details.findViewById(R.id.but_Supply_the_details_Refuse));
        click(waitFor(R.id.but_select_pagers));
        assertEquals("1001", SPUtils.getString(RuntimeEnvironment.getApplication(), "strid", null));
        click(details.findViewById(R.id.but_Supply_the_details_Refuse));
        // A second grab of the same offer is answered with the already-taken toast.
        waitForToast("该货源已被抢或不存在");

        Supplydetails unknown = launch(Supplydetails.class, new Intent().putExtra("sourcesId", "1099"));  // its details never come
        click(unknown.findViewById(R.id.but_Supply_the_details_Refuse));  // nothing to grab yet
        // With no details loaded, the grab click must do nothing that finishes the screen.
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void j24DemandsFromTheHomeGrid() throws Exception {
        signIn("2");
        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(R.id.lin_yongchedan));
        Transport transport = launch(Transport.class, opened(home, Transport.class));
        RecyclerView list = transport.findViewById(R.id.rv_product);
        waitUntil(() -> count(list) == 10);
        View sand = row(list, 1);
        assertEquals("河沙", text(sand, R.id.tv_tran));
        assertEquals("指派车辆", text(sand, R.id.tv_tran_the_vehicle));
        assertEquals("(到付)", text(sand, R.id.tv_tran_spot));
    }

    @Test
    public void j25AcceptADemandAndOpenThatOrder() throws Exception {
        RecyclerView list = demands();
        // The list's context is the Transport activity that hosts it, which is where the started
        // intent is read from.
        Activity transport = (Activity) list.getContext();
        // Accepting row 1 leads to order HY20250001002, the second demand.
        click(row(list, 1).findViewById(R.id.but_tran_confirm));
        click(waitFor(R.id.but_yess));
        click(waitFor(R.id.but_select_pagers));
        Theorderdetails order = launch(Theorderdetails.class, started(transport));
        waitUntil(() -> "订单号:HY20250001002".equals(text(order, R.id.tv_order_code)));
    }

    @Test
    public void j26RefuseTheTappedDemand() throws Exception {
        RecyclerView list = demands();
        click(row(list, 1).findViewById(R.id.but_tran_retrun));
        click(waitFor(R.id.but_Transport_next));
        // After the refusal the relaunched list still has ten rows, and row 1 now holds another
        // demand.
        RecyclerView after = launch(Transport.class, started((Activity) list.getContext())).findViewById(R.id.rv_product);
        waitUntil(() -> count(after) == 10);
        assertEquals("钢材", text(row(after, 0), R.id.tv_tran));
        assertEquals("冷冻水果", text(row(after, 1), R.id.tv_tran));
    }

    @Test
    public void j27DemandDetailShowsTheTappedDemandAndRefusesIt() throws Exception {
        RecyclerView list = demands();
        click(row(list, 2));
        Transportsingle single = launch(Transportsingle.class, started((Activity) list.getContext()));
        waitUntil(() -> "运单号:HY20250001003".equals(text(single, R.id.tv_waybill_number)));
        click(single.findViewById(R.id.but_Refuse));
        click(waitFor(R.id.but_Transport_next));
        RecyclerView after = launch(Transport.class, started(single)).findViewById(R.id.rv_product);
        waitUntil(() -> count(after) == 10);
        // The demand refused from its detail page leaves row 2, which now holds another demand.
        assertEquals("家具", text(row(after, 2), R.id.tv_tran));
    }

    @Test
    public void j28HistoryListsTheKeptDemandAndDeletesIt() throws Exception {
        // The local store is emptied first, so exactly one kept demand can be counted below.
        for (TransptionDao kept : HistionUtils.getDbHelperUtil().query()) {
            HistionUtils.getDbHelperUtil().delete(kept);
        }
        RecyclerView demands = demands();
        Activity transport = (Activity) demands.getContext();
        click(transport.findViewById(R.id.tv_lishi));
        HistoricalvehicleList history = launch(HistoricalvehicleList.class, started(transport));
        RecyclerView list = history.findViewById(R.id.recyclerView_Historic);
        assertEquals(1, count(list));
        View steel = row(list, 0);
        assertEquals("钢材", text(steel, R.id.tv_ji_rou_xiongs));
        assertEquals("高栏", text(steel, R.id.tv_house_cars));
        assertEquals("匹配车辆", text(steel, R.id.tv_Assigned_to_the_vehicle));
        // In the regex, the + applies to the space, so the text must be a dddd-dd-dd date, one or
        // more spaces, then 08:00; a literal plus sign would not match.
        assertTrue(text(steel, R.id.tv_list_time).matches("预计发货:\\d{4}-\\d\\d-\\d\\d +08:00"));

        // A second history screen is launched before the delete, so its row still refers to the
        // entry.
        HistoricalvehicleList second = launch(HistoricalvehicleList.class);
        click(steel.findViewById(R.id.but_delect));
        // The row disappears at once and the store is empty, so the delete is synchronous.
        assertEquals(0, count(list));
        assertTrue(HistionUtils.getDbHelperUtil().query().isEmpty());
        // Deleting the same entry again from the second screen must fail with the delete-failed
        // toast.
        click(row(second.findViewById(R.id.recyclerView_Historic), 0).findViewById(R.id.but_delect));
        waitForToast("删除失败");
    }

    @Test
    public void j29SearchTheKeptDemandsByGoodsName() throws Exception {
        // Loading the demand list leaves the kept entry the search works on.
        demands();
        HistoricalvehicleList history = launch(HistoricalvehicleList.class);
        click(history.findViewById(R.id.image_serch_View));
        SerChView search = launch(SerChView.class, started(history));
        SearchView query = search.findViewById(R.id.searchView);
        RecyclerView list = search.findViewById(R.id.rv_SearchView);
        // Submitting the query filters synchronously once idle, and every row must contain the
        // term.
        query.setQuery("钢", true);
        idle();
        assertTrue(count(list) > 0);
        for (int i = 0; i < count(list); i++) {
            assertTrue(text(row(list, i), R.id.tv_ji_rou_xiongs).contains("钢"));
        }
        query.setQuery("没有这种货", true);
        idle();
        assertEquals(0, count(list));
    }

    @Test
    public void demandListRefusedByTheServerShowsTheNoOrderPictureAndItsMessage() throws Exception {
        // The refused token makes the demand list fail: the expired-login toast shows and the
        // no-order picture replaces the rows.
        SPUtils.putString(RuntimeEnvironment.getApplication(), "tokens", "no-such-token");
        Transport transport = launch(Transport.class);
        waitForToast("登录已失效，请重新登录");
        ImageView picture = transport.findViewById(R.id.iv_product);
        assertEquals(R.mipmap.notransportsingle, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    /** A fresh driver's 用车单 screen with its demands listed. */
    private static RecyclerView demands() throws Exception {
        // Signs in, launches Transport and waits until its first page of ten demands is listed.
        signIn("2");
        RecyclerView list = launch(Transport.class).findViewById(R.id.rv_product);
        waitUntil(() -> count(list) == 10);
        return list;
    }

    /** The item as the server gave it, after it the same with a one-part sender address and no specification or car type. */
    private static <T> List<T> items(JsonObject item, Class<T> type) throws Exception {
        // deepCopy keeps the caller's object unchanged. The list holds the stripped copy at index
        // 0 and the full item at index 1.
        JsonObject bare = item.deepCopy();
        bare.addProperty("fhr_address", "上海市");
        bare.addProperty("goods_specification", "");
        bare.addProperty("car_type", "");
        return new ArrayList<>(Arrays.asList(GsonUtil.GsonToBean(bare.toString(), type), GsonUtil.GsonToBean(item.toString(), type)));
    }

    /** Binds one row to the bare item, then to the full one in its place: the hidden views show again. */
    @SuppressWarnings("unchecked")
    private static <T> void rebind(RecyclerView.Adapter adapter, List<T> items, int address, int... hidden) {
        // The holder is created with a throwaway RecyclerView as parent and bound to position 0,
        // the stripped item.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new RecyclerView(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("上海市", text(row.itemView, address));
        // Replacing item 0 only changes the rebind if the adapter reads this same list object,
        // which the test relies on.
        items.set(0, items.get(1));
        adapter.bindViewHolder(row, 0);
        for (int id : hidden) {
            assertEquals(View.VISIBLE, row.itemView.findViewById(id).getVisibility());
        }
    }

    private static int count(RecyclerView list) {
        // A missing adapter counts as 0, so waits can poll before the list is attached.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling lays the row out; without it findViewHolderForAdapterPosition
        // returns null and this throws.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Object in, int id) {
        // Accepts an Activity or a View and searches it for the id.
        View view = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static View waitFor(int id) throws Exception {
        // Polls shown(id) until it is non-null, then returns a fresh lookup.
        waitUntil(() -> shown(id) != null);
        return shown(id);
    }

    /** The screen of this class the activity started, passing over the others it started. */
    private static Intent opened(Activity from, Class<?> screen) throws Exception {
        // A one-element array lets the lambda record the match across polls.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Each poll drains the started-intent queue until a match is found. Non-matching
            // intents are consumed and cannot be read again.
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null && found[0] == null; next = shadowOf(from).getNextStartedActivity()) {
                found[0] = next.getComponent().getClassName().equals(screen.getName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
