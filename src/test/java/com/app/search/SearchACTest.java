/*
 * Drives the stock search end to end under Robolectric against a backend test server. Each test
 * logs in through MainAC, follows the intents each screen starts from the home screen into
 * SearchAC, fills the visible search fragment, and builds the result, detail, certificate and cart
 * screens from the intents they start. The helper open builds and records every activity so that
 * tearDown can close it, and next reads the intent a screen last started. lastQuery parses the
 * JSON parameter the backend last received, so the tests can check what was sent as well as what
 * the list adapters, text views, toasts, dialogs and the server's seeded collections then show.
 */
package com.app.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.javabean.SearchData;
import com.app.seven.CertCheckActivity;
import com.app.seven.Homepage;
import com.app.seven.HomepageAC;
import com.app.seven.MainAC;
import com.app.seven.SearchResultActivity;
import com.app.seven.ShopCart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortania.yiyi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.SoapApi;

import static com.app.seven.Steps.freshProcess;
import static com.app.seven.Steps.next;
import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchACTest {

    /**
     * Created fresh for each test by backend(). lastQuery, SoapApi.find and seed() read it to
     * check the requests and the stored records.
     */
    private BackendServer server;
    /**
     * Holds every controller that open builds, so tearDown can take each one down in the order it
     * was opened.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Runs before backend() so every test starts from the same steps. Static lists such as
        // SearchResultActivity.inventoryIdList and Homepage.sList are read by assertions, and
        // statics outlive a single test within one JVM.
        freshProcess();
        server = backend();
    }

    /** Closes the screens: the result list stops its refresh timer and clears its cart sum. */
    @After
    public void tearDown() {
        // Each controller steps through pause and stop before destroy, the same order the
        // framework uses when it shuts an activity down.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    }

    /**
     * setup() drives the activity through create, start, resume and visible, so its views are laid
     * out before the test touches them. The controller is then recorded for tearDown.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in on MainAC, taps the stock tile of the home screen and opens the search. */
    private SearchAC searchAs(String name, String password) throws Exception {
        // Built without an intent because MainAC is the log-in screen. Its log-in button starts
        // the home screen, and next returns that intent.
        MainAC main = open(MainAC.class, null);
        ((TextView) main.findViewById(R.id.name)).setText(name);
        ((TextView) main.findViewById(R.id.password)).setText(password);
        main.findViewById(R.id.ab).performClick();
        Intent home = next(main);
        // Account names that start with the checked prefix open HomepageAC. Every other account
        // opens Homepage, whose static supplier list the staff test reads.
        Class<? extends Activity> screen = name.startsWith("kehu") ? HomepageAC.class : Homepage.class;
        Activity homepage = open(screen, home);
        homepage.findViewById(R.id.inventory_sc).performClick();
        Intent search = next(homepage);
        // Fails here, before SearchAC is built, if the stock tile started some other screen.
        assertEquals(SearchAC.class.getName(), search.getComponent().getClassName());
        return open(SearchAC.class, search);
    }

    /** The form the user sees: the visible one of the search fragments. */
    private static View form(SearchAC search) {
        // Several search fragments are added together, and only the one shown has isVisible true.
        // This picks whichever form the radio buttons (such as ris_rb2) switched in; the first
        // visible one found wins.
        for (android.support.v4.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getView();
        }
        throw new AssertionError("no search form shown");
    }

    /** Taps the button with this label in a row of the search form. */
    private static void tick(SearchAC search, int row, String label) {
        // The row id is a horizontal strip, and only its direct children are scanned. A button
        // nested deeper inside the strip would not be found.
        ViewGroup strip = form(search).findViewById(row);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View v = strip.getChildAt(i);
            // contentEquals compares characters against the CharSequence, so styled text still
            // matches. The first matching child is clicked and the scan stops.
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Taps search and returns the result screen that opens. */
    private SearchResultActivity results(SearchAC search) throws Exception {
        // next reads the intent this click started, and the result screen is built from it. A
        // search that starts nothing therefore fails here.
        search.findViewById(R.id.ensure_search).performClick();
        return open(SearchResultActivity.class, next(search));
    }

    private static JsonObject lastQuery(BackendServer server, String key) throws Exception {
        // Takes the last request to the service endpoint and splits its SOAP parameters into a
        // map. It then parses the named one as JSON: jsonParam for searches, cartInfoJson for
        // orders.
        return JsonParser.parseString(SoapApi.params(server.lastRequest("/YZWCFServicesvc.svc")).get(key)).getAsJsonObject();
    }

    /** The result list's adapter (the list wraps it for its pull header). */
    private static SearchAdapter rows(Activity results) {
        ListView list = results.findViewById(R.id.search_lsitView);
        // Because of the pull header, the ListView holds a HeaderViewListAdapter.
        // getWrappedAdapter is needed to reach SearchAdapter; casting the list's adapter straight
        // to SearchAdapter would throw.
        return (SearchAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String cell(Activity results, int position, int id) {
        ListView list = results.findViewById(R.id.search_lsitView);
        // Binds a new row for the position with no recycled view. It shows what the adapter would
        // display now, whichever rows are on screen.
        View row = rows(results).getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void customerSearchesWhiteDiamondsAndSeesHisPrices() throws Exception {
        SearchAC search = searchAs("kehu01", "kh123456");
        // For a customer account the supplier box is invisible; the staff test expects it visible.
        assertEquals(View.INVISIBLE, form(search).findViewById(R.id.et_wd_supplier).getVisibility());
        // Ticking a weight fills both range boxes. Ticking 0.50 gives a lower bound of 0.50 and an
        // upper bound of 0.55, which is 0.05 above it.
        tick(search, R.id.hsv_weight, "0.50");
        assertEquals("0.50", ((TextView) form(search).findViewById(R.id.et_small)).getText().toString());
        assertEquals("0.55", ((TextView) form(search).findViewById(R.id.et_big)).getText().toString());
        tick(search, R.id.hsv_color, "F");
        tick(search, R.id.hsv_place, "国内");
        tick(search, R.id.hsv_milky, "无");

        // Clicked directly, not through results(), so the request and the started intent can be
        // checked before the result screen is built.
        search.findViewById(R.id.ensure_search).performClick();
        Intent next = next(search);
        JsonObject sent = lastQuery(server, "jsonParam");
        // Ticked choices go out as JSON string arrays, and the place and milkiness buttons are
        // sent as the codes mainland and none. Shape carries one entry even though this test ticks
        // no shape.
        assertEquals("[\"1\"]", sent.get("Shape").toString());
        assertEquals("[\"F\"]", sent.get("Color").toString());
        assertEquals("[\"mainland\"]", sent.get("Address").toString());
        assertEquals("[\"none\"]", sent.get("MilkysHues").toString());
        assertEquals("0.50", sent.get("WeightMin").getAsString());
        // This is the customer id sent for this account; the staff search sends 0 instead.
        assertEquals("458", sent.get("CustomerID").getAsString());
        assertEquals(0, sent.get("IsFancy").getAsInt());
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GetSearchResultListByJson", next.getStringExtra("method"));
        // The result screen receives the same JSON as its params extra together with the method
        // name, so it can send the query again. Comparing the re-serialised trees ignores any
        // whitespace differences.
        assertEquals(sent.toString(), JsonParser.parseString(next.getStringExtra("params")).toString());

        SearchResultActivity results = open(SearchResultActivity.class, next);
        // The total line is filled after the asynchronous load. Waiting for its first character
        // avoids reading it before any result has arrived.
        waitFor(() -> text(results, R.id.tv_sr_total).startsWith("前"));
        // The total line gives the count shown, then the full count, with a trailing space that
        // the assertion keeps.
        assertEquals("前1颗，共1颗 ", text(results, R.id.tv_sr_total));
        assertEquals("SZ2001", rows(results).getItem(0).getSN());
        assertEquals("圆形", cell(results, 0, R.id.se_res_figure));
        // The row values come from the seeded stone. The second price column, 21226, is twice the
        // per-stone 10613.
        assertEquals("-39.24", cell(results, 0, R.id.se_res_discount2));
        assertEquals("10613", cell(results, 0, R.id.se_res_total2));
        assertEquals("21226", cell(results, 0, R.id.se_res_rice2));
    }

    @Test
    public void aSearchThatFindsNothingSaysSoAndResetClearsTheForm() throws Exception {
        SearchAC search = searchAs("kehu01", "kh123456");
        // Ticking 5.00 makes the range 5.00 to 5.05, and no seeded stone falls in it.
        tick(search, R.id.hsv_weight, "5.00");
        tick(search, R.id.hsv_color, "D");
        search.findViewById(R.id.ensure_search).performClick();

        // An empty result stays on the search screen and shows a toast instead, so no activity is
        // started.
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5.05", lastQuery(server, "jsonParam").get("WeightMax").getAsString());
        assertNull(shadowOf(search).getNextStartedActivity());

        // Reset empties the range boxes and clears the ticks.
        search.findViewById(R.id.Reset_search).performClick();
        assertEquals("", ((TextView) form(search).findViewById(R.id.et_big)).getText().toString());
        // Moves the Robolectric clock a second forward, keeping the two search taps a second
        // apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        results(search);
        JsonObject sent = lastQuery(server, "jsonParam");
        // After the reset, Shape is sent as an empty array, while Color and WeightMax are left out
        // of the JSON altogether.
        assertEquals("[]", sent.get("Shape").toString());
        assertNull(sent.get("Color"));
        assertNull(sent.get("WeightMax"));
    }

    @Test
    public void customerSearchesColouredDiamondsByColourAndIntensity() throws Exception {
        SearchAC search = searchAs("kehu01", "kh123456");
        // ris_rb2 switches in the coloured-diamond form. Idling the main looper lets the fragment
        // change complete, so form() then finds the new visible fragment.
        search.findViewById(R.id.ris_rb2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tick(search, R.id.hsv_color_color, "粉色");
        tick(search, R.id.hsv_color_strength, "浓彩");
        // Two intensities are ticked in one strip. The test checks the colour code and IsFancy,
        // but no intensity field.
        tick(search, R.id.hsv_color_strength, "艳彩");
        tick(search, R.id.hsv_color_place, "香港");

        SearchResultActivity results = results(search);
        JsonObject sent = lastQuery(server, "jsonParam");
        // Unlike the white form, the colour form sends Shape empty and IsFancy as 1.
        assertEquals("[]", sent.get("Shape").toString());
        assertEquals("[\"PINK\"]", sent.get("FancyColor").toString());
        assertEquals(1, sent.get("IsFancy").getAsInt());
        // The result intent carries a colorsearch marker extra whose value equals its key.
        assertEquals("colorsearch", results.getIntent().getStringExtra("colorsearch"));
        waitFor(() -> text(results, R.id.tv_sr_total).startsWith("前"));
        assertEquals("前1颗，共1颗 ", text(results, R.id.tv_sr_total));
        assertEquals("FANCY INTENSE PINK", rows(results).getItem(0).getColor());
        // The list shows the initials of the colour name, so FANCY INTENSE PINK becomes FIP.
        assertEquals("FIP", cell(results, 0, R.id.se_res_color));
        // A coloured stone shows two dashes in the discount cell.
        assertEquals("--", cell(results, 0, R.id.se_res_discount2));
        assertEquals("71925", cell(results, 0, R.id.se_res_total2));
    }

    @Test
    public void aColourWeightBetweenTwoCheckedWeightsKeepsTheirRange() throws Exception {
        SearchAC search = searchAs("kehu01", "kh123456");
        search.findViewById(R.id.ris_rb2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView small = form(search).findViewById(R.id.et_small);
        TextView big = form(search).findViewById(R.id.et_big);
        // Ticking 0.30 and then 1.00 spans the range: the lower box keeps 0.30 and the upper one
        // becomes 1.00 + 0.05 = 1.05.
        tick(search, R.id.hsv_color_weight, "0.30");
        tick(search, R.id.hsv_color_weight, "1.00");
        assertEquals("0.30", small.getText().toString());
        assertEquals("1.05", big.getText().toString());
        // the user only taps the weights: neither box has the focus
        assertFalse(small.isFocused() || big.isFocused());
        // 0.50 lies inside 0.30 to 1.05, so ticking it must leave both bounds as they are instead
        // of replacing them.
        tick(search, R.id.hsv_color_weight, "0.50");
        assertEquals("0.30", small.getText().toString());
        assertEquals("1.05", big.getText().toString());
    }

    /** A pull on the list: a finger down near its top drags 200 pixels down and lifts. */
    private static void pull(View list) {
        // Every event shares down time 0, and the event time grows with y so the moves form one
        // steady gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // Ten moves in 20-pixel steps from y 30 to y 210 follow the down event at y 10, making a
        // 200-pixel drag before the lift.
        for (int y = 30; y <= 210; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, 50, 210, 0));
    }

    private static void setTick(SearchResultActivity results, int second) throws Exception {
        // t is a private int field of the result screen. Writing it by reflection puts the
        // screen's tick at a chosen second without waiting in real time.
        Field t = SearchResultActivity.class.getDeclaredField("t");
        t.setAccessible(true);
        t.setInt(results, second);
    }

    @Test
    public void theResultsFollowTheStockOnPullAndEveryMinute() throws Exception {
        SearchAC search = searchAs("kehu01", "kh123456");
        // A shape is ticked, yet Shape is still sent empty below, so this search covers every
        // seeded stone.
        tick(search, R.id.hsv_shape, "圆形");
        SearchResultActivity results = results(search);
        waitFor(() -> text(results, R.id.tv_sr_total).startsWith("前"));
        assertEquals("[]", lastQuery(server, "jsonParam").get("Shape").toString());
        // Ten rows are shown out of twelve matches, and the customer sees the cart bar.
        assertEquals("前10颗，共12颗 ", text(results, R.id.tv_sr_total));
        assertEquals(View.VISIBLE, results.findViewById(R.id.ll_search_cart).getVisibility());

        // Setting SysStatus to 0 on stock record 1 in the server's seed drops it from the next
        // query, so the total falls from 12 to 11.
        SoapApi.find(server, "soapStock", "InventoryID", "1").addProperty("SysStatus", 0);
        pull(results.findViewById(R.id.search_lsitView));
        // Runs two seconds of looper time so the reload that the pull started can post its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> text(results, R.id.tv_sr_total).equals("前10颗，共11颗 "));
        // With record 1 gone, HK1002 comes first.
        assertEquals("HK1002", rows(results).getItem(0).getSN());

        // At tick 44 the update bar appears and shows 15. Record 2 is then removed, and at tick 58
        // the automatic reload drops it, bringing the total to 10 and hiding the bar.
        setTick(results, 44);
        waitFor(() -> results.findViewById(R.id.layout_update).getVisibility() == View.VISIBLE);
        assertEquals("15", text(results, R.id.tv_update_time));
        SoapApi.find(server, "soapStock", "InventoryID", "2").addProperty("SysStatus", 0);
        setTick(results, 58);
        waitFor(() -> text(results, R.id.tv_sr_total).equals("前10颗，共10颗 "));
        assertEquals(View.GONE, results.findViewById(R.id.layout_update).getVisibility());
    }

    @Test
    public void aDiamondsDetailsShowTheRateAndOpenItsCertificate() throws Exception {
        SearchAC search = searchAs("kehu01", "kh123456");
        tick(search, R.id.hsv_weight, "0.50");
        SearchResultActivity results = results(search);
        waitFor(() -> text(results, R.id.tv_sr_total).startsWith("前"));
        // Tapping the row's buy area opens the detail screen, and the stone travels to it as a
        // serialized SearchData extra.
        rows(results).getView(0, null, results.findViewById(R.id.search_lsitView)).findViewById(R.id.ll_sri_buy).performClick();
        Intent detail = next(results);
        assertEquals("SZ2001", ((SearchData) detail.getSerializableExtra("SearchData")).getSN());

        DataIntegrityAC details = open(DataIntegrityAC.class, detail);
        // Waits for the exchange-rate line, which is filled after the screen opens, and reads the
        // other fields only once it is set.
        waitFor(() -> text(details, R.id.tv_rabate).equals("汇率6.85"));
        assertEquals("圆形", text(details, R.id.integrity_shape));
        assertEquals("深圳", text(details, R.id.integrity_place));
        assertEquals("-39.24", text(details, R.id.integrity_discount));
        assertEquals("10613", text(details, R.id.integrity_rmbpergrain));
        assertEquals("台轻微瑕  ", text(details, R.id.integrity_orders));
        assertEquals("2026-11-30T14:40:00", text(details, R.id.integrity_updatetime));
        // A customer sees neither the supplier row nor the source price row; the staff test checks
        // the opposite.
        assertEquals(View.GONE, details.findViewById(R.id.ll_show_supplier).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_show_SourceDolarPerGrain).getVisibility());

        // Tapping the certificate type starts the checker screen with the type in CertType. Its
        // web view then loads a page for that type and certificate number.
        details.findViewById(R.id.integrity_certtype).performClick();
        Intent cert = next(details);
        assertEquals("GIA", cert.getStringExtra("CertType"));
        CertCheckActivity page = open(CertCheckActivity.class, cert);
        assertEquals("http://appinclude.checkgems.com/m/GIA/5212874103",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Ticks the cart box of a result row. */
    private static void choose(SearchResultActivity results, int position) {
        // Each call binds a new row and clicks its choice box, so choosing the same position twice
        // takes the stone out of the cart again.
        rows(results).getView(position, null, results.findViewById(R.id.search_lsitView)).findViewById(R.id.se_res_choice).performClick();
    }

    @Test
    public void customerTicksDiamondsIntoTheCart() throws Exception {
        SearchAC search = searchAs("kehu01", "kh123456");
        SearchResultActivity results = results(search);
        waitFor(() -> text(results, R.id.tv_sr_total).startsWith("前"));
        choose(results, 0);
        choose(results, 2);
        // Idles the main looper so the toast and the cart sum posted from the clicks are shown
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(results, R.id.search_incart_number));
        // Row 0 at 10613 plus row 2 at 3738 makes 14351.
        assertEquals("14351", text(results, R.id.search_incart_amount));

        choose(results, 0);
        assertEquals("成功移除购物车", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(results, R.id.search_incart_number));
        assertEquals("10613", text(results, R.id.search_incart_amount));
        // inventoryIdList is a static list on the result screen. After row 0 is removed, only id
        // 3, the stone of row 2, remains.
        assertEquals("[3]", SearchResultActivity.inventoryIdList.toString());
    }

    /** Ticks the rows, opens the cart and returns it. */
    private ShopCart cart(SearchResultActivity results, int... positions) throws Exception {
        // Waits for the first load, so the positions refer to rows that have loaded.
        waitFor(() -> text(results, R.id.tv_sr_total).startsWith("前"));
        for (int position : positions) choose(results, position);
        // putin_cart starts the cart screen, which is built here from that intent.
        results.findViewById(R.id.putin_cart).performClick();
        return open(ShopCart.class, next(results));
    }

    /** The message of the dialog shown last, or "". */
    private static String dialogMessage() {
        // Reads the latest dialog of any kind. txt_msg is the message view of the app's dialog
        // layout, so a dialog without it yields an empty string instead of failing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.txt_msg);
        return message == null ? "" : message.getText().toString();
    }

    private static void answer(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any label other than pos clicks the negative button.
        Button b = dialog.findViewById(button.equals("pos") ? R.id.btn_pos : R.id.btn_neg);
        b.performClick();
    }

    @Test
    public void customerReviewsTheCartDeletesOneAndOrdersTheRest() throws Exception {
        SearchResultActivity results = results(searchAs("kehu01", "kh123456"));
        // Ticks rows 0, 2 and 6, then opens the cart.
        ShopCart cart = cart(results, 0, 2, 6);
        assertEquals("3", text(cart, R.id.tv_incart_number));
        ListView list = cart.findViewById(R.id.cart_lsitView);
        assertEquals(3, list.getAdapter().getCount());
        // The cart's order may differ from the result order, so the index of HK1001 is searched
        // for instead of assumed.
        int hk1001 = 0;
        while (!((SearchData) list.getAdapter().getItem(hk1001)).getSN().equals("HK1001")) hk1001++;
        list.getAdapter().getView(hk1001, null, list).findViewById(R.id.cart_choice).performClick();
        // Tapping a cart row's box asks for confirmation. Answering pos deletes the stone, so the
        // count drops from 3 to 2.
        assertEquals("删除该石头?", dialogMessage());
        answer("pos");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2", text(cart, R.id.tv_incart_number));

        // Counts the stored orders before submitting, so the new ones can be found at the end of
        // the array.
        int seeded = server.seed().array("soapOrders").size();
        cart.findViewById(R.id.submit).performClick();
        waitFor(() -> "恭喜你,订单提交成功".equals(dialogMessage()));
        JsonObject sent = lastQuery(server, "cartInfoJson");
        // After HK1001 is deleted, ids 3 and 7 remain, and they are sent as strings.
        assertEquals("[\"3\",\"7\"]", sent.get("InventoryIDs").toString());
        assertEquals("458", sent.get("CustomerID").getAsString());
        JsonArray orders = server.seed().array("soapOrders");
        // One order is appended per stone, and the first new one is SZ2001, the stone of row 0.
        assertEquals(seeded + 2, orders.size());
        JsonObject order = orders.get(seeded).getAsJsonObject();
        assertEquals("SZ2001", order.get("SN").getAsString());
        assertEquals(1, order.get("OrderStatus").getAsInt());
        assertEquals(0, order.get("PaymentStatus").getAsInt());
        assertEquals(458, order.get("CustomerID").getAsInt());
        assertEquals(8, order.get("SalesUserID").getAsInt());
        // The stored price keeps decimals, while the list shows it rounded to 10613.
        assertEquals(10613.25, order.get("PriceRMB").getAsDouble(), 0.001);

        // Confirming the success dialog starts the order screen.
        answer("pos");
        assertEquals(OrderManagementFragmentActivity.class.getName(), next(cart).getComponent().getClassName());
    }

    @Test
    public void aDiamondAlreadyOrderedIsRefused() throws Exception {
        SearchAC search = searchAs("kehu01", "kh123456");
        ((TextView) form(search).findViewById(R.id.et_wd_sn)).setText("HK1005");
        SearchResultActivity results = results(search);
        ShopCart cart = cart(results, 0);
        int seeded = server.seed().array("soapOrders").size();
        cart.findViewById(R.id.submit).performClick();

        waitFor(() -> "订单提交失败！".equals(dialogMessage()));
        // The request still goes out with inventory id 8, but no order is added.
        assertEquals("[\"8\"]", lastQuery(server, "cartInfoJson").get("InventoryIDs").toString());
        assertEquals(seeded, server.seed().array("soapOrders").size());
    }

    @Test
    public void staffSearchBySupplierShowsTheInternalPricesAndSourceData() throws Exception {
        SearchAC search = searchAs("guanli", "gl123456");
        // Staff entry marks the search intent with a teamFlag extra whose value equals its key.
        assertEquals("teamFlag", search.getIntent().getStringExtra("teamFlag"));
        AutoCompleteTextView supplier = form(search).findViewById(R.id.et_wd_supplier);
        assertEquals(View.VISIBLE, supplier.getVisibility());
        // The supplier list fills the static Homepage.sList asynchronously. The wait also needs
        // the auto-complete adapter to reach the same size before any text is typed.
        waitFor(() -> Homepage.sList.contains("SZ-HX") && supplier.getAdapter().getCount() == Homepage.sList.size());
        supplier.setText("SZ-HX");

        SearchResultActivity results = results(search);
        assertEquals("SZ-HX", lastQuery(server, "jsonParam").get("SupplierCode").getAsString());
        // A staff search sends CustomerID 0 in place of a customer's id.
        assertEquals("0", lastQuery(server, "jsonParam").get("CustomerID").getAsString());
        waitFor(() -> text(results, R.id.tv_sr_total).startsWith("前"));
        assertEquals("前4颗，共4颗 ", text(results, R.id.tv_sr_total));
        // Staff get no cart bar.
        assertEquals(View.GONE, results.findViewById(R.id.ll_search_cart).getVisibility());
        // Staff see their own prices: a discount of -38.0, 10829 per stone and 21659 in the second
        // column.
        assertEquals("-38.0", cell(results, 0, R.id.se_res_discount2));
        assertEquals("10829", cell(results, 0, R.id.se_res_total2));
        assertEquals("21659", cell(results, 0, R.id.se_res_rice2));

        rows(results).getView(0, null, results.findViewById(R.id.search_lsitView)).findViewById(R.id.ll_sri_buy).performClick();
        DataIntegrityAC details = open(DataIntegrityAC.class, next(results));
        // For staff, the detail screen changes the discount label and shows the supplier along
        // with the source number, source discount and source dollar price.
        assertEquals("公司退点：", text(details, R.id.tv_di_zekou));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_show_supplier).getVisibility());
        assertEquals("SZ-HX", text(details, R.id.integrity_supplier));
        assertEquals("SSZ2001", text(details, R.id.integrity_SourceSN));
        assertEquals("-44.0", text(details, R.id.integrity_SourceDiscountReturn));
        assertEquals("1428.0", text(details, R.id.integrity_SourceDolarPerGrain));
        assertEquals("10829", text(details, R.id.integrity_rmbpergrain));
    }
}
