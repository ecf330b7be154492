/*
 * Robolectric tests of the money screens: binding and listing bank cards through a texted code,
 * the checks on the card form, bills for each period, and invoice totals with their detail pages.
 * Card tests use CARD and read the code the stub backend sent with StubServer.lastCode. Bill and
 * invoice tests first run deliveredOrder, so that an order with a freight amount exists in every
 * period. home completes the profile and opens a tab, toastOf captures the toast raised by a
 * single tap, and shown flattens a view's text for exact comparisons.
 */
package com.example.zzproducts.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zzproducts.AppTestBase;
import com.example.zzproducts.R;
import com.example.zzproducts.ui.activity.BillActivity;
import com.example.zzproducts.ui.activity.HomeActivity;
import com.example.zzproducts.ui.activity.invoice.CheckInvoice;
import com.example.zzproducts.ui.activity.invoice.Drawerinformation;
import com.example.zzproducts.ui.activity.invoice.InvoiceActivity;
import com.example.zzproducts.ui.activity.invoice.LookinFormation;
import com.example.zzproducts.ui.activity.my.MyBankCard;
import com.example.zzproducts.ui.activity.my.MyBankCards;
import com.example.zzproducts.ui.activity.my.Mycheckcode;
import com.example.zzproducts.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money (J53-J56): bank cards, bills, invoices. */
public class MoneyJobsTest extends AppTestBase {

    /**
     * Used by all three card tests. It also appears verbatim in the expected list text.
     */
    private static final String CARD = "6222021234567890123";

    @Test
    public void myBankCardsListsTheActiveCards() throws Exception {
        String phone = signIn("4");
        // The card is bound with the two backend calls directly, the second confirming with the
        // last code sent to that phone, so the list screen only has to display the card.
        post("driver/addBankCard", "bank_no", CARD, "mobile", phone);
        post("driver/addBankCardForMsg", "msgCode", StubServer.lastCode(phone));
        HomeActivity home = home(R.id.mHomeProfileRb);
        click(home.findViewById(R.id.lin_My_bank_card));
        MyBankCard cards = launch(MyBankCard.class, started(home));
        // The toast reports a count, so exactly one active card must come back.
        waitForToast("共1张银行卡");
        // The whole list text is compared, so a second card or any extra text view fails the test.
        // Each text view contributes its line plus a newline.
        waitUntil(() -> shown(cards.findViewById(R.id.recy_back)).equals("中国工商银行\nICBC\n" + CARD + "\n"));
    }

    @Test
    public void addedCardIsListedAfterTheTextedCode() throws Exception {
        String phone = signIn("4");
        // The list screen is launched directly, without going through the home screen.
        MyBankCard list = launch(MyBankCard.class);
        click(list.findViewById(R.id.tv_add_my_bank_card));
        MyBankCards add = launch(MyBankCards.class, started(list));
        type(add, R.id.et_Please_enter_information, "赵四");
        type(add, R.id.et_card_number_code, CARD);
        type(add, R.id.et_cell_phone_number, phone);
        // Next must first send the code, which the toast confirms, and then start the code screen.
        // That screen must carry over the name typed here.
        click(add.findViewById(R.id.but_phone_next));
        waitForToast("验证码已发送");
        Mycheckcode check = launch(Mycheckcode.class, started(add));
        assertEquals("赵四", ((TextView) check.findViewById(R.id.et_Please_enter_informations)).getText().toString());
        type(check, R.id.et_Please_enter_a_verification_code, StubServer.lastCode(phone));
        click(check.findViewById(R.id.but_wancheng));
        waitForToast("银行卡绑定成功");

        // A fresh list screen is launched, so the card has to come back from the backend rather
        // than from the earlier screen's memory.
        MyBankCard again = launch(MyBankCard.class);
        waitUntil(() -> shown(again.findViewById(R.id.recy_back)).contains(CARD));
    }

    @Test
    public void cardFormAndCodeAreChecked() throws Exception {
        String phone = signIn("4");
        MyBankCards add = launch(MyBankCards.class);
        // Each tap reports only the first rule that fails, so the rules are met one at a time in
        // this order: name, card number, card format, phone, phone format.
        assertEquals("请输入姓名", toastOf(add, R.id.but_phone_next));
        type(add, R.id.et_Please_enter_information, "赵四");
        assertEquals("请输入卡号", toastOf(add, R.id.but_phone_next));
        // An 11-digit number is rejected with 银行卡号有误.
        type(add, R.id.et_card_number_code, "62220212345");
        assertEquals("银行卡号有误", toastOf(add, R.id.but_phone_next));
        type(add, R.id.et_card_number_code, CARD);
        assertEquals("请输入手机号", toastOf(add, R.id.but_phone_next));
        // A 10-digit phone is rejected with 请再次输入手机号.
        type(add, R.id.et_cell_phone_number, "1234567890");
        assertEquals("请再次输入手机号", toastOf(add, R.id.but_phone_next));
        // None of the rejected taps may have started the code screen.
        assertNull(shadowOf(add).getNextStartedActivity());

        type(add, R.id.et_cell_phone_number, phone);
        click(add.findViewById(R.id.but_phone_next));
        Mycheckcode check = launch(Mycheckcode.class, started(add));
        // An empty code is rejected before anything is sent.
        assertEquals("请输入验证码", toastOf(check, R.id.but_wancheng));
        // Appending a 0 makes a code that cannot equal the one that was sent, so the screen must
        // answer with 验证码错误.
        type(check, R.id.et_Please_enter_a_verification_code, StubServer.lastCode(phone) + "0");
        click(check.findViewById(R.id.but_wancheng));
        waitForToast("验证码错误");
    }

    @Test
    public void billsOfTheWeekMonthsAndYearShowTheDeliveredOrder() throws Exception {
        signIn("4");
        JsonObject offer = deliveredOrder();
        // The expected amount has two decimals; for example, a carriage of 3200 gives ￥3200.00.
        String amount = String.format("￥%.2f", offer.get("carriage").getAsDouble());
        HomeActivity home = home(R.id.mHomeProfileRb);
        click(home.findViewById(R.id.lin_bill));
        BillActivity bills = launch(BillActivity.class, started(home));
        // The delivered order falls within the week, the months and the half year, so each tab
        // must list it.
        for (int tab : new int[]{R.id.rb_Nearly_days, R.id.rb_past_few_months, R.id.rb_nearly_half_years}) {
            click(bills.findViewById(tab));
            // matches needs the whole text to fit: 运费 and the goods name, the amount, a time made
            // of digits, dashes, colons and spaces, and a balance equal to the amount. Any second
            // row therefore fails the test.
            waitUntil(() -> shown(bills.findViewById(R.id.bill_fragment))
                    .matches("运费 " + offer.get("goods_name").getAsString() + "\n" + amount + "\n[-0-9: ]+\n余额:" + amount + "\n"));
        }
    }

    @Test
    public void billTabsLeftBeforeTheirAnswerChangeNothing() throws Exception {
        // A token the backend does not accept is stored, so every bill request is answered with
        // the re-login message.
        SPUtils.putString(RuntimeEnvironment.getApplication(), "tokens", "lapsed");
        BillActivity bills = launch(BillActivity.class);
        click(bills.findViewById(R.id.rb_past_few_months));
        click(bills.findViewById(R.id.rb_nearly_half_years));  // the week's and the months' tabs are gone before their answers
        waitForToast("登录已失效，请重新登录");
        // settle leaves time for the answers of the tabs that were left to arrive. The test passes
        // only if nothing fails when they do.
        settle(500);
    }

    @Test
    public void invoicesShowThePeriodTotalAndTheDetailPagesOpenAndClose() throws Exception {
        signIn("4");
        JsonObject offer = deliveredOrder();
        HomeActivity home = home(R.id.mHomeHomeRb);
        click(home.findViewById(R.id.lin_fapiaoguanli));
        InvoiceActivity invoices = launch(InvoiceActivity.class, started(home));
        TextView total = invoices.findViewById(R.id.tv_piao_codes);
        for (int period : new int[]{R.id.tv_this_month, R.id.tv_this_year, R.id.tv_this_week}) {
            // The total is cleared before each period, so the wait below cannot pass on the
            // previous period's value.
            total.setText("");
            // et_this_month opens the period choice, and shown(period) finds the chosen entry by
            // id so it can be tapped.
            click(invoices.findViewById(R.id.et_this_month));
            click(shown(period));  // the home screen's own popup may come up later
            // The order was delivered just now, so the month, the year and the week each total
            // exactly its carriage.
            waitUntil(() -> total.getText().toString().equals(String.format("￥%.2f", offer.get("carriage").getAsDouble())));
        }
        // The week was the last period chosen, and the field must name it.
        assertEquals("本周", ((TextView) invoices.findViewById(R.id.et_this_month)).getText().toString());

        // Each pair holds the button that opens a detail page and that page's close button.
        // screens holds the page class at the same index.
        int[][] pages = {{R.id.tv_view_detaileds, R.id.image_kaipiao_renxinxi_fish}, {R.id.tv_look_ups, R.id.image_taitou_xinxi_fish},
                {R.id.rela, R.id.image_chakan_fish}};
        Class<?>[] screens = {Drawerinformation.class, LookinFormation.class, CheckInvoice.class};
        for (int i = 0; i < pages.length; i++) {
            click(invoices.findViewById(pages[i][0]));
            // The page is built from the intent the button started. Tapping its close button must
            // finish it.
            Activity page = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started(invoices)).setup().get();
            click(page.findViewById(pages[i][1]));
            assertTrue(page.isFinishing());
        }
    }

    /** The home screen of a driver with nothing left to fill in, on the given tab. */
    private static HomeActivity home(int tab) throws Exception {
        // The profile is completed first, with the email sent empty, so the home screen has
        // nothing left to ask for.
        post("driver/updateDriverInfo", "customer_name", "钱师傅", "email", "", "id_no", "110101199001011234");
        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(tab));
        return home;
    }

    /** Grabs the first open offer and takes it through pickup, transport and delivery; returns the offer. */
    private static JsonObject deliveredOrder() throws Exception {
        // Element 0 of the sources array on page 1 is taken; an empty page would throw here.
        JsonObject offer = JsonParser.parseString(post("order/sourceList", "page_no", "1")).getAsJsonObject()
                .getAsJsonArray("sources").get(0).getAsJsonObject();
        post("order/orderGrabbing", "id", offer.get("id").getAsString());
        // The wayBillStatus types are posted in the order 1, 2, 3, the same numbering advance uses
        // in the order tests.
        for (String step : new String[]{"1", "2", "3"}) {
            post("order/wayBillStatus", "id", offer.get("id").getAsString(), "type", step);
        }
        return offer;
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String toastOf(Activity screen, int button) {
        // Resetting before the tap makes the result null when the tap raised no toast, instead of
        // returning an older toast.
        ShadowToast.reset();
        click(screen.findViewById(button));
        return ShadowToast.getTextOfLatestToast();
    }

    /** All the text a view shows, one line per text view. */
    private static String shown(View view) {
        // This is the same flattening as in the conversation tests: each text view adds its text
        // and a newline, and groups recurse in child order.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
