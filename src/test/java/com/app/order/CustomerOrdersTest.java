/*
 * Robolectric tests of a customer's order screens, driven through the real activities from log-in
 * onward. Each test logs in, opens the order search from the home screen, sets filters and
 * searches, then reads the list's rows from its adapter. To reach cases the stored data lacks,
 * tests change the backend's order records in place through SoapApi.find between steps, then check
 * both the screen and the records. Work that runs off the main thread is waited on with waitFor,
 * and the main looper is idled before its posted results are asserted.
 */
package com.app.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.app.order.fragment.DiamondOrderFragment;
import com.app.order.fragment.OrderAdapter;
import com.app.search.OrderManagementFragmentActivity;
import com.app.seven.HomepageAC;
import com.app.seven.MainAC;
import com.app.seven.Steps;
import com.google.gson.JsonObject;
import com.nortania.yiyi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import backend.SoapApi;

import static com.app.seven.Steps.freshProcess;
import static com.app.seven.Steps.logIn;
import static com.app.seven.Steps.next;
import static com.app.seven.Steps.open;
import static com.app.seven.Steps.pause;
import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A customer finds his orders from MainAC's log-in, confirms receipt of one and deletes another. */
@RunWith(RobolectricTestRunner.class)
public class CustomerOrdersTest {

    /**
     * Backend handle, fetched afresh for each test. Tests edit its stored orders and read its
     * recorded requests.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // setUp runs before every test, so each one starts with a fresh process and its own
        // backend handle.
        freshProcess();
        pause();
        server = backend();
    }

    /** kehu01 logs in on MainAC and opens the order search from his home screen. */
    private OrderManagementFragmentActivity orderSearch() throws Exception {
        // Logs in with a customer account and opens the home screen from the intent the log-in
        // step hands back.
        HomepageAC home = open(HomepageAC.class, logIn("kehu01", "kh123456"));
        home.findViewById(R.id.order_manage).performClick();
        // next(home) returns the intent the click started, and open() starts the search screen
        // from it.
        return open(OrderManagementFragmentActivity.class, next(home));
    }

    /**
     * The id must name a CheckBox, or the cast throws.
     */
    private static void check(Activity search, int id) {
        ((CheckBox) search.findViewById(id)).setChecked(true);
    }

    /** Searches and opens the list of orders found. */
    private static DiamondOrderFragment results(OrderManagementFragmentActivity search) throws Exception {
        // The search click should start the order list. Checking the target first makes a wrong
        // destination fail here rather than in open().
        search.findViewById(R.id.bt_search).performClick();
        Intent list = next(search);
        assertEquals(DiamondOrderFragment.class.getName(), list.getComponent().getClassName());
        return open(DiamondOrderFragment.class, list);
    }

    /**
     * Builds the row straight from the adapter with no recycled view, so it shows the adapter's
     * data even if the ListView has not laid out that row.
     */
    private static View row(DiamondOrderFragment list, int position) {
        ListView view = (ListView) list.findViewById(R.id.lv_diamond);
        return view.getAdapter().getView(position, null, view);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The counts come from https://app.orders.example (the stand-in answers https). */
    @Test
    public void customerSeesHowManyOfHisOrdersWaitInEachStatus() throws Exception {
        // The counts arrive asynchronously. The test waits until the badge beside button 9 exists,
        // then checks four badges.
        OrderManagementFragmentActivity search = orderSearch();
        waitFor(() -> badge(search, R.id.bt_badgeView9) != null);
        assertEquals("2", badge(search, R.id.bt_badgeView1));
        assertEquals("1", badge(search, R.id.bt_badgeView2));
        assertEquals("2", badge(search, R.id.bt_badgeView6));
        assertEquals("1", badge(search, R.id.bt_badgeView9));
    }

    /**
     * A badge is looked for among the button's siblings in its parent. Returns the first
     * BadgeView's text, or null if there is none yet, which is what the waitFor above polls on.
     */
    private static String badge(Activity search, int button) {
        android.view.ViewGroup box = (android.view.ViewGroup) search.findViewById(button).getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof com.jauker.widget.BadgeView) return ((TextView) box.getChildAt(i)).getText().toString();
        }
        return null;
    }

    @Test
    public void customerFindsHisUnpaidOrdersOfAPeriodAndPagesThroughTheOrdersSinceADay() throws Exception {
        // order 101's colour came in with a doubled space
        JsonObject order = SoapApi.find(server, "soapOrders", "OrderID", "101");
        // Rewrites the Color field inside the order's InventoryInfo JSON string, doubled space
        // included; row 0 must still show "FLY" for it.
        order.addProperty("InventoryInfo", order.get("InventoryInfo").getAsString().replace("\"Color\":\"F\"", "\"Color\":\"fancy  light yellow\""));
        OrderManagementFragmentActivity search = orderSearch();
        // Searches unpaid orders between a start and an end day.
        check(search, R.id.RB_non_pay);
        ((TextView) search.findViewById(R.id.btn_StartTime)).setText("2026/11/01");
        ((TextView) search.findViewById(R.id.btn_EndTime)).setText("2026/12/14");
        DiamondOrderFragment list = results(search);

        // 101 (12-14), 111 (11-20), 109 (11-28) are unpaid in the period; 100 (12-15) is later
        assertEquals("3", ((TextView) list.findViewById(R.id.tv_order_number)).getText().toString());
        // Row 0 is order 101. Its shape, size, colour, certificate number, day, state, payment and
        // retreat fields are read from the built row.
        View first = row(list, 0);
        assertEquals("椭圆形", text(first, R.id.tv_mdoc_order_shape));
        assertEquals("0.71", text(first, R.id.tv_mdoc_order_size));
        assertEquals("FLY", text(first, R.id.tv_mdoc_order_color));
        assertEquals("2141001002", text(first, R.id.tv_mdoc_order_certsn));
        assertEquals("12-14", text(first, R.id.doc_orders));
        assertEquals("待确认", text(first, R.id.doc_state));
        assertEquals("未付款", text(first, R.id.doc_payment));
        assertEquals("-32.0", text(first, R.id.doc_retreat));
        // The other two rows differ from the first only in state.
        assertEquals("已取消", text(row(list, 1), R.id.doc_state));
        assertEquals("已作废", text(row(list, 2), R.id.doc_state));

        // his 12 orders since 2026/10/18: the first page holds 10, the next comes when the list is
        // scrolled down, with the same filter
        search.findViewById(R.id.btn_om_reset).performClick();
        ((TextView) search.findViewById(R.id.btn_StartTime)).setText("2026/10/18");
        // The clock moves on one second before the second search is run.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        list = results(search);
        assertEquals("10", ((TextView) list.findViewById(R.id.tv_order_number)).getText().toString());
        ListView view = (ListView) list.findViewById(R.id.lv_diamond);
        // Selecting the last row of the first page and laying the list out very tall makes every
        // row visible, which is what triggers loading of the next page.
        view.setSelection(9);
        view.layout(0, 0, 480, 100000);
        // The lambda below needs an effectively final variable, and list is reassigned above, so a
        // copy is captured instead.
        DiamondOrderFragment paged = list;
        // The count grows from 10 to 12 once the second page has been appended.
        waitFor(() -> "12".equals(((TextView) paged.findViewById(R.id.tv_order_number)).getText().toString()));
        // Rows run newest first: row 0 is the latest day and row 11 the earliest.
        assertEquals("12-15", text(row(list, 0), R.id.doc_orders));
        assertEquals("10-18", text(row(list, 11), R.id.doc_orders));
    }

    @Test
    public void customerConfirmsReceiptOfAShippedOrder() throws Exception {
        OrderManagementFragmentActivity search = orderSearch();
        // The search is filtered to shipped orders.
        check(search, 5); // 已出货
        DiamondOrderFragment list = results(search);
        assertEquals("2", ((TextView) list.findViewById(R.id.tv_order_number)).getText().toString());
        View first = row(list, 0);
        assertEquals("已出货", text(first, R.id.doc_state));
        // Shipped rows offer the confirm-receipt button.
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_ConfirmationOrders).getVisibility());

        first.findViewById(R.id.btn_ConfirmationOrders).performClick();
        // This is the platform AlertDialog that Robolectric records, not main.view.AlertDialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the backend record of order 107 reaches status 6.
        waitFor(() -> SoapApi.find(server, "soapOrders", "OrderID", "107").get("OrderStatus").getAsInt() == 6);
        ListView view = (ListView) list.findViewById(R.id.lv_diamond);
        // Waits until no confirm thread is left and the main looper has run what it posted. Only
        // then has the confirmed row been taken out of the list.
        waitFor(() -> !confirmUnderWay());
        assertEquals(1, view.getAdapter().getCount());
        // Order 106 was not touched by the first confirmation.
        assertEquals(5, SoapApi.find(server, "soapOrders", "OrderID", "106").get("OrderStatus").getAsInt());

        // order 106 was confirmed elsewhere in the meantime: the stand-in refuses, the row stays
        SoapApi.find(server, "soapOrders", "OrderID", "106").addProperty("OrderStatus", 6);
        // Order 106's record was changed to status 6 beforehand, so this confirmation is refused
        // and its row stays.
        row(list, 0).findViewById(R.id.btn_ConfirmationOrders).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !confirmUnderWay());
        assertEquals(1, view.getAdapter().getCount());
    }

    /** A confirm-receipt call of the list is still under way; once none is, what it posted has run. */
    private static boolean confirmUnderWay() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith(OrderAdapter.class.getName() + "$")) return true;
        }
        shadowOf(Looper.getMainLooper()).idle();
        return false;
    }

    /**
     * The delete prompt is found as the latest plain Dialog. Its btn_pos control must read "确定"
     * before it is clicked.
     */
    private static void confirmDelete(View row) {
        row.findViewById(R.id.order_delete).performClick();
        TextView ok = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
    }

    @Test
    public void customerDeletesAnUnconfirmedOrderButNotOneThatWasConfirmedMeanwhileAndRefreshes() throws Exception {
        OrderManagementFragmentActivity search = orderSearch();
        check(search, 1); // 待确认
        DiamondOrderFragment list = results(search);
        ListView view = (ListView) list.findViewById(R.id.lv_diamond);
        assertEquals(2, view.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.order_delete).getVisibility());

        // The first delete succeeds: the success toast appears, order 100 is gone from the
        // backend, and one row is left.
        confirmDelete(first);
        waitFor(() -> "订单删除成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SoapApi.find(server, "soapOrders", "OrderID", "100"));
        assertEquals(1, view.getAdapter().getCount());

        // the staff took up order 101 in the meantime: the stand-in refuses, the row stays
        SoapApi.find(server, "soapOrders", "OrderID", "101").addProperty("OrderStatus", 2);
        // Order 101's record now has status 2, so this delete is refused. The record and the row
        // both stay.
        confirmDelete(row(list, 0));
        waitFor(() -> "订单删除失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(SoapApi.find(server, "soapOrders", "OrderID", "101"));
        assertEquals(1, view.getAdapter().getCount());

        // pulled down, the list shows what the stand-in now holds: no order waits for confirmation
        list.onRefresh();
        // Calling onRefresh directly stands for a pull-down. The list reloads from the backend,
        // and the order count shows 0.
        waitFor(() -> view.getAdapter().getCount() == 0);
        assertEquals("0", ((TextView) list.findViewById(R.id.tv_order_number)).getText().toString());
    }

    @Test
    public void aFilterThatMatchesNothingStaysOnTheSearch() throws Exception {
        // The two checked filters together match no order.
        OrderManagementFragmentActivity search = orderSearch();
        check(search, R.id.RB_zuofei);
        check(search, R.id.RB_completed);
        search.findViewById(R.id.bt_search).performClick();
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // An empty result stays on the search screen with a toast and starts no activity.
        assertNull(shadowOf(search).getNextStartedActivity());
        String param = null;
        // Keeps the paramOrder of the last GetCustomerListWithSearch request sent.
        for (BackendServer.Request r : server.requests) {
            if ("GetCustomerListWithSearch".equals(SoapApi.method(r))) param = SoapApi.params(r).get("paramOrder");
        }
        // The request must carry both filters. The match is on exact text, spacing included, and
        // the message is param itself, so a failure prints what was sent.
        assertTrue(param, param.contains("\"OrderStatus\": \"9\"") && param.contains("\"PaymentStatus\":\"2\""));
    }
}
