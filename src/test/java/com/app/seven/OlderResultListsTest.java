/*
 * These tests exercise the older search result lists and the shopping cart, started directly with
 * the extras those screens read rather than through a search form. setUp resets the static fields
 * that the row adapter reads and points the app at the fake backend. It also logs in as the seeded
 * customer, so the queries the screens build carry customerID 458. Screens opened through the
 * local open are collected in screens and destroyed after each test. The tests page with the
 * "查看更多" footer and with a pull gesture, read the inventoryParam JSON of the last request, and
 * check orders and deletes against the backend's soapCarts and soapOrders arrays.
 */
package com.app.seven;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.javabean.ColorShopCartBean;
import com.app.javabean.SearchData;
import com.app.search.SearchAdapter;
import com.app.search.TeamSearchAdapter;
import com.app.utils.Sptools;
import com.app.utils.WebServiceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortania.yiyi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import backend.SoapApi;

import static com.app.seven.Steps.logIn;
import static com.app.seven.Steps.next;
import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older result lists and the server-side cart, started as Android would with their extras. */
@RunWith(RobolectricTestRunner.class)
public class OlderResultListsTest {

    private BackendServer server;
    /**
     * Controllers of every screen opened in a test, kept so tearDown can pause, stop and destroy
     * each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        // A new process: the result screens' statics, which the row adapter reads, start as declared.
        SearchResultActivity.teamFlag = "CustomerFlag";
        SearchResultActivity.colorsearch = null;
        server = backend();
        logIn("kehu01", "kh123456");
    }

    /** Closes the screens, which stops the result list's refresh timer. */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    }

    /**
     * Unlike Steps.open, this keeps the controller so that the screen can be shut down after the
     * test.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String query(BackendServer server, String key) throws Exception {
        return SoapApi.params(server.lastRequest("/YZWCFServicesvc.svc")).get(key);
    }

    /** The stones on screen: the list's rows between its pull header and its footer. */
    private static int shown(Activity activity) {
        ListView list = activity.findViewById(R.id.search_lsitView);
        // The count includes the pull header and the footer: 12 stones with one header and one
        // footer give 14 - 1 - 1 = 12.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static SearchAdapter rows(Activity activity) {
        ListView list = activity.findViewById(R.id.search_lsitView);
        // The ListView wraps its adapter in a HeaderViewListAdapter because of the header and
        // footer, so the SearchAdapter with the stone rows is unwrapped here.
        return (SearchAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** A pull on the list: a finger down near its top drags 200 pixels down and lifts. */
    private static void pull(View list) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state, and the
        // finger lands at y 10.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // Ten moves, from y 30 to 210 in steps of 20, then the lift at 210: a drag of 200 pixels
        // from the down point.
        for (int y = 30; y <= 210; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, 50, 210, 0));
    }

    @Test
    public void searchResultPagesThroughTheStockAndCountsTheServerCart() throws Exception {
        // Page 1 of 10 rows for customer 458, with no shape filter.
        String params = "{\"pageSize\":\"10\",\"pageIndex\":\"1\",\"IsFancy\":\"0\",\"customerID\":\"458\",\"Shape\":[]}";
        // The first page is fetched with the app's own SOAP helper, so the extra holds a real
        // server answer, as the search form would pass it.
        String firstPage = WebServiceUtil.getSoapString("GetCustomerSearchResultList",
                Collections.singletonMap("inventoryParam", params));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResult.class)
                .putExtra("searchJson", firstPage).putExtra("params", params).putExtra("TotalCount", 12)
                .putExtra("method", "GetCustomerSearchResultList");
        SearchResult results = open(SearchResult.class, intent);
        assertEquals("共找到 12 颗石头", text(results, R.id.tv_sr_total));
        assertEquals(10, shown(results));
        // The cart count and amount come from a separate server call, so the test waits for them.
        waitFor(() -> "3".equals(text(results, R.id.search_incart_number)));
        assertEquals("112658.0", text(results, R.id.search_incart_amount));
        assertEquals("3737.8", String.valueOf(rows(results).getItem(0).CustomerRMBPerGrain));

        ListView list = results.findViewById(R.id.search_lsitView);
        // The adapter's last position is the footer, which is the "查看更多" view.
        View more = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("查看更多", ((TextView) more).getText().toString());
        more.performClick();
        waitFor(() -> shown(results) == 12);
        // The footer requests page 2, which adds the last 2 stones to the first 10.
        assertEquals("2", JsonParser.parseString(query(server, "inventoryParam")).getAsJsonObject().get("pageIndex").getAsString());
        assertEquals("HK1006", rows(results).getItem(11).getSN());
        // With all 12 stones shown, a further tap gets no rows and shows the "没有更多数据" toast.
        more.performClick();
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));

        pull(list);
        // Idling the main looper for two seconds lets the pull's delayed refresh run, which
        // reloads page 1 and cuts the list back to 10 rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> shown(results) == 10);
        assertEquals("1", JsonParser.parseString(query(server, "inventoryParam")).getAsJsonObject().get("pageIndex").getAsString());

        results.findViewById(R.id.putin_cart).performClick();
        assertEquals(ShoppingCart.class.getName(), next(results).getComponent().getClassName());
    }

    @Test
    public void teamSearchResultListsTheWhiteStonesAndPullsTheNextPage() throws Exception {
        // The white-stone filter as the search form passes it; cut and address hold JSON fragments
        // as strings.
        Bundle white = new Bundle();
        white.putString("shape", "1");
        white.putString("size_small", "");
        white.putString("size_big", "");
        white.putString("cut", "\"EX\"");
        white.putString("address", "[\"hk\"]");
        TeamSearchResult results = open(TeamSearchResult.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamSearchResult.class).putExtra("bundleWhite", white));
        waitFor(() -> shown(results) == 4);
        JsonObject sent = JsonParser.parseString(query(server, "inventoryParam")).getAsJsonObject();
        assertEquals("458", sent.get("customerID").getAsString());
        // The shape string "1" is sent as a JSON array of numbers.
        assertEquals("[1]", sent.get("Shape").toString());
        assertEquals("HK1001", rows(results).getItem(0).getSN());
        ListView list = results.findViewById(R.id.search_lsitView);
        View row = rows(results).getView(0, null, list);
        assertEquals("3737", ((TextView) row.findViewById(R.id.se_res_total2)).getText().toString());
        // the team row layout's Rapnet column shows the Rapnet price, not the price per stone
        SearchData stone = new SearchData();
        stone.setRapnet(5200);
        stone.setRMBPerGrain(3737.8);
        // A TeamSearchAdapter on one hand-made stone checks the team row layout's Rapnet column on
        // its own, apart from what the screen loads.
        View teamRow = new TeamSearchAdapter(results, Collections.singletonList(stone), R.layout.team_search_item).getView(0, null, list);
        assertEquals("5200", ((TextView) teamRow.findViewById(R.id.team_res_rice2)).getText().toString());

        pull(list);
        // The pull on the team list asks for page 2, which is empty, so the toast shows and the 4
        // rows stay.
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", JsonParser.parseString(query(server, "inventoryParam")).getAsJsonObject().get("pageIndex").getAsString());
        assertEquals(4, shown(results));
    }

    /** The server cart's rows on the shopping cart screen, once they have arrived. */
    private ShoppingCart shoppingCart() throws Exception {
        ShoppingCart cart = open(ShoppingCart.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCart.class));
        // The three rows of the server cart arrive asynchronously, so the test waits for the count
        // label before using the screen.
        waitFor(() -> "3".equals(text(cart, R.id.tv_incart_number)));
        return cart;
    }

    private static String dialogMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog, or a dialog without a message view, this returns an empty string.
        TextView message = dialog == null ? null : dialog.findViewById(R.id.txt_msg);
        return message == null ? "" : message.getText().toString();
    }

    private static List<String> cartSNs(BackendServer server) {
        List<String> sns = new ArrayList<>();
        // The SNs in the order of the backend's cart array.
        for (JsonElement e : server.seed().array("soapCarts")) sns.add(e.getAsJsonObject().get("SN").getAsString());
        return sns;
    }

    @Test
    public void shoppingCartOrdersTheServerCartAndMarksTheStonesAlreadyTaken() throws Exception {
        ShoppingCart cart = shoppingCart();
        assertEquals("112658", text(cart, R.id.tv_incart_amount));
        ListView list = cart.findViewById(R.id.cart_lsitView);
        assertEquals(3, list.getCount());

        // The order count is taken before submitting, so the new orders are found at positions
        // counted from it.
        int seeded = server.seed().array("soapOrders").size();
        cart.findViewById(R.id.submit).performClick();
        waitFor(() -> "恭喜你,订单提交成功".equals(dialogMessage()));
        assertEquals("458", query(server, "customerID"));
        // Three inventory IDs are sent, but only two orders are added, because the server refuses
        // the stone that is already taken.
        assertEquals("7,8,10", query(server, "InventoryIDs"));
        JsonArray orders = server.seed().array("soapOrders");
        assertEquals(seeded + 2, orders.size());
        assertEquals("HK1004", orders.get(seeded).getAsJsonObject().get("SN").getAsString());
        assertEquals("BE4001", orders.get(seeded + 1).getAsJsonObject().get("SN").getAsString());
        assertEquals(Collections.singletonList("HK1005"), cartSNs(server));
        // The stone the server refused stays in the server cart and is listed in the static
        // ShoppingCart.od.
        assertEquals(Collections.singletonList("HK1005"), ShoppingCart.od);
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            boolean taken = "HK1005".equals(((com.app.javabean.ShopCartBean) list.getAdapter().getItem(i)).getSN());
            // The row of the taken stone is tinted 0x33FF0000, a translucent red, and the other
            // rows have colour 0.
            assertEquals(taken ? 0x33FF0000 : 0, ((ColorDrawable) row.findViewById(R.id.Cart_item).getBackground()).getColor());
        }
    }

    @Test
    public void aCartRowIsDeletedOnTheScreenOrFromTheServerCart() throws Exception {
        ShoppingCart cart = shoppingCart();
        ListView list = cart.findViewById(R.id.cart_lsitView);
        // The row's choice button asks for confirmation, and btn_pos confirms.
        list.getAdapter().getView(0, null, list).findViewById(R.id.cart_choice).performClick();
        assertEquals("删除该石头?", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(2, list.getCount());
        assertEquals("2", text(cart, R.id.tv_incart_number));
        // Removing the first row leaves 2 stones worth 70125.0 on screen.
        assertEquals("70125.0", text(cart, R.id.tv_incart_amount));
        // the stone deleted on the screen stays in the server cart and is not ordered
        cart.findViewById(R.id.submit).performClick();
        waitFor(() -> "恭喜你,订单提交成功".equals(dialogMessage()));
        // Only the two remaining stones are ordered.
        assertEquals("8,10", query(server, "InventoryIDs"));
        assertEquals(Arrays.asList("HK1004", "HK1005"), cartSNs(server));

        ColorShopCartBean stone = new ColorShopCartBean();
        stone.setSN("HK1004");
        List<ColorShopCartBean> rows = new ArrayList<>(Collections.singletonList(stone));
        // ColorShopAdapter's delete acts on the server cart, unlike the on-screen delete of
        // ShoppingCart.
        ColorShopAdapter adapter = new ColorShopAdapter(cart, rows, R.layout.shopping_cart_item);
        adapter.getView(0, null, list).findViewById(R.id.cart_choice).performClick();
        // The row leaves the adapter at once, while the server delete arrives later, so the test
        // waits for it.
        assertEquals(0, adapter.getCount());
        waitFor(() -> !cartSNs(server).contains("HK1004"));
        assertEquals(Collections.singletonList("HK1005"), cartSNs(server));

        // another signed-in customer's delete names that customer
        Sptools.putString(cart, "CustomerID", "459");
        rows.add(stone);
        adapter.getView(0, null, list).findViewById(R.id.cart_choice).performClick();
        waitFor(() -> "459".equals(JsonParser.parseString(query(server, "param")).getAsJsonObject().get("CustomerID").getAsString()));
    }
}
