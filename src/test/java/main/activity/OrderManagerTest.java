/*
 * Robolectric tests for the order screen and its filter screen, run against a seeded test backend.
 * Each test logs in, opens OrderManagerActivity from the home tile and waits on the backend's
 * replies. It then checks the status chips, the total label and the `orderParams` of the body
 * posted to the order page's WebView. Filter tests open OrderSearchFilterActivity from the intent
 * started by the filter button, fill its dates, popups and chip lists, press search and read the
 * order page's newly posted body. The BackendServer kept from `setUp` is used to read the last
 * request sent to a path and to change seed data in the middle of a test.
 */
package main.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortania.yiyi.PostingWebView;
import com.nortania.yiyi.R;
import com.nortania.yiyi.activity.HomepageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import backend.BackendServer;
import main.config.HttpUrls;
import main.utils.webviewutils.YiYi_APP;

import static com.nortania.yiyi.AppTestSupport.answered;
import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.home;
import static com.nortania.yiyi.AppTestSupport.nextStarted;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadow.api.Shadow.extract;

/**
 * PostingWebView shadows the WebView, so the order page's posted URL and body can be read without
 * loading anything.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class OrderManagerTest {


    /**
     * Kept for each test to look up requests by path and to edit the seeded data that later
     * replies are built from.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = backend();
    }

    /** Taps the home page's order tile. */
    private static OrderManagerActivity orders(HomepageActivity home) {
        home.findViewById(R.id.hp_ll_order).performClick();
        // The intent started by the tile click becomes the activity, set up through resume.
        return Robolectric.buildActivity(OrderManagerActivity.class, nextStarted()).setup().get();
    }

    /** The status chips under the goods types, as shown. */
    private static List<String> chips(OrderManagerActivity orders) {
        RecyclerView rv = orders.findViewById(R.id.rv);
        // A RecyclerView has children only after a layout pass. The 4000 px wide pass lets every
        // chip in the row be laid out, and a chip outside the laid-out area would be missing from
        // the list.
        rv.measure(0, 0);
        rv.layout(0, 0, 4000, 200);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) texts.add(((TextView) rv.getChildAt(i)).getText().toString());
        return texts;
    }

    private static String total(OrderManagerActivity orders) {
        // The total label reads as the word for all followed by a count in brackets, for example
        // "全部(4)".
        return ((TextView) orders.findViewById(R.id.itemall)).getText().toString();
    }

    private static PostingWebView page(OrderManagerActivity orders) {
        return extract(orders.findViewById(R.id.order_manage_webView));
    }

    /** The orderParams of the last body that the order page was posted. */
    private static JsonObject posted(OrderManagerActivity orders) {
        // Unlike the search tests, the body is parsed without URL decoding. This throws if the
        // page has not been posted yet.
        return JsonParser.parseString(page(orders).postedBody).getAsJsonObject().getAsJsonObject("orderParams");
    }

    /** Opens the filter screen from the order screen as the app does. */
    private static OrderSearchFilterActivity filter(OrderManagerActivity orders, String goodsType) {
        orders.findViewById(R.id.itemfilter).performClick();
        Intent intent = nextStarted();
        assertEquals(OrderSearchFilterActivity.class.getName(), intent.getComponent().getClassName());
        // The extra must name the goods type selected on the order screen: stocks by default and
        // inlays after the inlay radio.
        assertEquals(goodsType, intent.getStringExtra("goods_type"));
        return Robolectric.buildActivity(OrderSearchFilterActivity.class, intent).setup().get();
    }

    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Callers pass months from 1 to 12 and the dialog counts from 0, so month 12 becomes index
        // 11.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's callback is allowed to run, so the field has its text before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a field's option popup and chooses the option with the given text. */
    private static void choose(View field, String option) {
        field.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.order_options_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared with `equals`, so this only works while the adapter holds plain
            // strings.
            if (option.equals(list.getAdapter().getItem(i))) {
                // Clicks the row by position with no view, which is enough to run the list's item
                // click listener.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(option + " not offered");
    }

    /** Taps the chip with the given text in a list of option chips. */
    private static void tapChip(RecyclerView rv, String text) {
        rv.measure(0, 0);
        rv.layout(0, 0, 2000, 2000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each chip's text is read from its `item_tv` child, not from the row view itself.
            TextView chip = rv.getChildAt(i).findViewById(R.id.item_tv);
            if (text.equals(chip.getText().toString())) {
                chip.performClick();
                return;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    @Test
    public void countsPerStatusForEachGoodsType() throws Exception {
        OrderManagerActivity orders = orders(home("zhangsan", "abc123", false));
        // The counts come from the backend, so the test waits until the total shows before it
        // asserts anything.
        waitFor(() -> "全部(4)".equals(total(orders)));
        // A customer's count request carries its CustomerID.
        assertEquals("1001", server.lastRequest("/Team/OrderNumber").json().get("CustomerID").getAsString());
        // Seven status chips are shown, in this order.
        assertEquals(Arrays.asList("待采购(2)", "待到货(1)", "待出货(0)", "已出货(1)", "已作废(0)", "已留货(0)", "已退货(0)"), chips(orders));

        ((RadioButton) orders.findViewById(R.id.order_manage_rb_inlays)).setChecked(true);
        waitFor(() -> "全部(1)".equals(total(orders)));
        // Checking the inlay radio asks for counts again with GoodsType 3.
        assertEquals("3", server.lastRequest("/Team/GetOrderNewNumber").json().get("GoodsType").getAsString());
        assertEquals("待出货(1)", chips(orders).get(2));

        ((RadioButton) orders.findViewById(R.id.order_manage_rb_inlays_empty)).setChecked(true);
        // The empty settings type sends GoodsType 7. The test waits separately for that request
        // and then for the chips to change.
        waitFor(() -> "7".equals(server.lastRequest("/Team/GetOrderNewNumber").json().get("GoodsType").getAsString()));
        waitFor(() -> "待到货(1)".equals(chips(orders).get(1)));
        assertEquals("待出货(0)", chips(orders).get(2));
    }

    @Test
    public void orderListOfAStatusIsPostedAndThePageRefreshesTheCounts() throws Exception {
        OrderManagerActivity orders = orders(home("zhangsan", "abc123", false));
        waitFor(() -> "全部(4)".equals(total(orders)));
        assertEquals(HttpUrls.WEB_URL_CUSTOMER_ORDER_STOCKS, page(orders).postedUrl);
        // The default post asks for OrderStatus "0" on page 1 with 200 rows.
        assertEquals(JsonParser.parseString("{\"OrderStatus\":\"0\",\"CustomerID\":\"1001\",\"PageIndex\":\"1\",\"PageSize\":\"200\"}"),
                posted(orders));

        RecyclerView rv = orders.findViewById(R.id.rv);
        // Run only for its layout pass, so that the first chip exists as a child before it is
        // clicked.
        chips(orders);
        rv.getChildAt(0).performClick();
        JsonObject params = posted(orders);
        // The first chip switches the list to OrderStatus "1" and keeps the customer and page
        // size.
        assertEquals("1", params.get("OrderStatus").getAsString());
        assertEquals("1001", params.get("CustomerID").getAsString());
        assertEquals("200", params.get("PageSize").getAsString());

        ((RadioButton) orders.findViewById(R.id.order_manage_rb_inlays_empty)).setChecked(true);
        // Switching the type posts the new list address right away, without waiting on any reply.
        assertEquals("http://wap.tenant-a.example/Customer/InlaySettingsOrder", page(orders).postedUrl);

        waitFor(() -> "待到货(1)".equals(chips(orders).get(1)) && answered());
        // the page ships an order and says so: the counts are asked again
        server.seed().array("orders").get(5).getAsJsonObject().addProperty("OrderStatus", 4);
        // Calling `order_number` on a bridge built for this activity asks for the counts again.
        // One order then moves from the awaiting-arrival chip to the shipped chip.
        new YiYi_APP(1, orders).order_number("{}");
        waitFor(() -> "已出货(1)".equals(chips(orders).get(3)));
        assertEquals("待到货(0)", chips(orders).get(1));
    }

    @Test
    public void customerFilterPostsTheChosenFilters() throws Exception {
        OrderManagerActivity orders = orders(home("zhangsan", "abc123", false));
        waitFor(() -> "全部(4)".equals(total(orders)));
        OrderSearchFilterActivity filter = filter(orders, "goods_type_stocks");
        ((RadioButton) filter.findViewById(R.id.customer_order_rb_status_paid)).setChecked(true);
        pickDate(filter.findViewById(R.id.customer_order_tv_order_date_start), 2026, 12, 1);
        // The start date is posted with 00:00:00 and the end date with 23:59:59, so the whole of
        // the end day is included.
        pickDate(filter.findViewById(R.id.customer_order_tv_order_date_end), 2026, 12, 15);
        ((EditText) filter.findViewById(R.id.customer_order_ed_stockId)).setText("SN-88");
        ((EditText) filter.findViewById(R.id.customer_order_ed_weight)).setText("0.5");
        ((EditText) filter.findViewById(R.id.customer_order_ed_cert_number)).setText("2141438167");
        tapChip(filter.findViewById(R.id.customer_order_rc_color), "E");
        tapChip(filter.findViewById(R.id.customer_order_rc_clarity), "VS1");
        filter.findViewById(R.id.customer_order_btn_search).performClick();

        // The filter screen finishes after search, and the order page has been posted the new
        // filters by then.
        assertTrue(filter.isFinishing());
        assertEquals(HttpUrls.WEB_URL_CUSTOMER_ORDER_STOCKS, page(orders).postedUrl);
        JsonObject params = posted(orders);
        assertEquals("1", params.get("ReceiptStatus").getAsString());
        assertEquals("2026-12-01 00:00:00", params.get("SCreateTime").getAsString());
        assertEquals("2026-12-15 23:59:59", params.get("ECreateTime").getAsString());
        assertEquals("SN-88", params.get("OriginSN").getAsString());
        assertEquals("0.5", params.get("Weight").getAsString());
        assertEquals("2141438167", params.get("CertNo").getAsString());
        assertEquals("E", params.get("Color").getAsString());
        assertEquals("VS1", params.get("Clarity").getAsString());
        assertEquals("1001", params.get("CustomerID").getAsString());
        assertEquals(0, params.get("OrderStatus").getAsInt());
    }

    @Test
    public void teamFilterOffersTheBackendsListsAndPostsTheChoices() throws Exception {
        OrderManagerActivity orders = orders(home("admin", "admin88", true));
        waitFor(() -> "全部(4)".equals(total(orders)));
        // A team account's count request carries UserID instead of CustomerID.
        assertEquals("7", server.lastRequest("/Team/OrderNumber").json().get("UserID").getAsString());
        assertEquals(HttpUrls.WEB_URL_TEAM_ORDER_STOCKS, page(orders).postedUrl);

        OrderSearchFilterActivity filter = filter(orders, "goods_type_stocks");
        ListView customers = filter.findViewById(R.id.team_order_lv_customer);
        // The customer list and the three popup fields become usable only once the backend's lists
        // have arrived, so the test waits for all four.
        waitFor(() -> customers.getAdapter() != null && filter.findViewById(R.id.team_order_tv_supplier).hasOnClickListeners()
                && filter.findViewById(R.id.team_order_tv_purchase).hasOnClickListeners()
                && filter.findViewById(R.id.team_order_tv_salesman).hasOnClickListeners());
        assertEquals(Arrays.asList("zhangsan", "lisi"), Arrays.asList(customers.getAdapter().getItem(0), customers.getAdapter().getItem(1)));
        assertEquals(2, customers.getAdapter().getCount());
        ((RadioButton) filter.findViewById(R.id.team_order_rb_status_unpaid)).setChecked(true);
        // Labels chosen in popups are posted as ids or codes. In this test the second purchaser
        // becomes PurchaseUserID "12", the first salesman becomes "8", the Hong Kong place becomes
        // "HK" and the lent-out status becomes "2".
        choose(filter.findViewById(R.id.team_order_tv_supplier), "IN-SR");
        choose(filter.findViewById(R.id.team_order_tv_purchase), "采购二");
        choose(filter.findViewById(R.id.team_order_tv_salesman), "销售一");
        choose(filter.findViewById(R.id.team_order_tv_place), "香港");
        choose(filter.findViewById(R.id.team_order_tv_color), "F");
        choose(filter.findViewById(R.id.team_order_tv_clarity), "VVS2");
        choose(filter.findViewById(R.id.team_order_tv_status), "借出");
        pickDate(filter.findViewById(R.id.team_order_tv_arrival_date_start), 2026, 11, 3);
        ((EditText) filter.findViewById(R.id.team_order_ed_customer)).setText("zhangsan");
        ((EditText) filter.findViewById(R.id.team_order_ed_stockId)).setText("SN-7");
        ((EditText) filter.findViewById(R.id.team_order_ed_delivery_order)).setText("SH-2");
        // The chosen option's text is shown in the field it was chosen for.
        assertEquals("IN-SR", ((TextView) filter.findViewById(R.id.team_order_tv_supplier)).getText().toString());
        filter.findViewById(R.id.team_order_btn_search).performClick();

        assertTrue(filter.isFinishing());
        assertEquals(HttpUrls.WEB_URL_TEAM_ORDER_STOCKS, page(orders).postedUrl);
        JsonObject params = posted(orders);
        assertEquals("0", params.get("ReceiptStatus").getAsString());
        assertEquals("IN-SR", params.get("SupplierCode").getAsString());
        assertEquals("12", params.get("PurchaseUserID").getAsString());
        assertEquals("8", params.get("SalesUserID").getAsString());
        assertEquals("HK", params.get("Place").getAsString());
        assertEquals("F", params.get("Color").getAsString());
        assertEquals("VVS2", params.get("Clarity").getAsString());
        assertEquals("2", params.get("Status").getAsString());
        assertEquals("2026-11-03 00:00:00", params.get("SArrivalTime").getAsString());
        assertEquals("zhangsan", params.get("CustomerNickName").getAsString());
        assertEquals("SN-7", params.get("OriginSN").getAsString());
        assertEquals("SH-2", params.get("ShipNo").getAsString());
    }

    @Test
    public void inlayFilterSendsTheMainStoneColourAndClarity() throws Exception {
        OrderManagerActivity orders = orders(home("admin", "admin88", true));
        ((RadioButton) orders.findViewById(R.id.order_manage_rb_inlays)).setChecked(true);
        OrderSearchFilterActivity filter = filter(orders, "goods_type_inlays");
        // For inlays, the colour and clarity fields post as MainColor and MainClarity, and the
        // "other" clarity option is posted as OTHER.
        choose(filter.findViewById(R.id.team_order_tv_color), "D-E");
        choose(filter.findViewById(R.id.team_order_tv_clarity), "其他");
        filter.findViewById(R.id.team_order_btn_search).performClick();

        assertEquals(HttpUrls.WEB_URL_TEAM_ORDER_INLAYS, page(orders).postedUrl);
        JsonObject params = posted(orders);
        assertEquals("D-E", params.get("MainColor").getAsString());
        assertEquals("OTHER", params.get("MainClarity").getAsString());
        // No plain Color key is sent for inlays.
        assertNull(params.get("Color"));
    }

    @Test
    public void countsThatFailShowTheBackendsMessageUnlessNothingCanBeCounted() throws Exception {
        OrderManagerActivity orders = orders(home("sales01", "sale2024", true));
        // This team account has one order in all.
        waitFor(() -> "全部(1)".equals(total(orders)));
        // The toast count is taken now, so later checks only count toasts shown after this point.
        int toasts = ShadowToast.shownToastCount();
        // no empty settings ordered: nothing to count, and the app keeps quiet about it
        ((RadioButton) orders.findViewById(R.id.order_manage_rb_inlays_empty)).setChecked(true);
        waitFor(() -> server.lastRequest("/Team/GetOrderNewNumber") != null);
        ((RadioButton) orders.findViewById(R.id.order_manage_rb_inlays)).setChecked(true);
        waitFor(() -> "待出货(1)".equals(chips(orders).get(2)));
        // The count requests for the empty settings type and for the inlay type add no toast.
        assertEquals(toasts, ShadowToast.shownToastCount());

        // the account is gone from the backend while its order screen is open
        server.seed().array("teamUsers").remove(server.seed().find("teamUsers", "UserName", "sales01"));
        ((RadioButton) orders.findViewById(R.id.order_manage_rb_stocks)).setChecked(true);
        // Switching back to stocks asks for counts again, and the failure shows exactly one toast
        // carrying the backend's message.
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterWithNothingChosenPostsOnlyTheCustomerAndPage() throws Exception {
        OrderManagerActivity orders = orders(home("zhangsan", "abc123", false));
        waitFor(() -> "全部(4)".equals(total(orders)));
        OrderSearchFilterActivity filter = filter(orders, "goods_type_stocks");
        filter.findViewById(R.id.customer_order_btn_search).performClick();

        JsonObject params = posted(orders);
        // The keys are sorted through a TreeSet, so the check is independent of order and proves
        // that no other key was sent.
        assertEquals("[CustomerID, OrderStatus, PageIndex, PageSize]", new TreeSet<>(params.keySet()).toString());
        assertEquals("1001", params.get("CustomerID").getAsString());
    }

    @Test
    public void customerFilterResetDropsThePaidStatus() throws Exception {
        OrderManagerActivity orders = orders(home("zhangsan", "abc123", false));
        waitFor(() -> "全部(4)".equals(total(orders)));
        OrderSearchFilterActivity filter = filter(orders, "goods_type_stocks");
        ((RadioButton) filter.findViewById(R.id.customer_order_rb_status_paid)).setChecked(true);
        filter.findViewById(R.id.customer_order_btn_reset).performClick();
        filter.findViewById(R.id.customer_order_btn_search).performClick();

        // Reset clears the paid radio, so ReceiptStatus is left out of the body rather than posted
        // empty.
        assertNull(posted(orders).get("ReceiptStatus"));
    }
}
