/*
 * Robolectric tests of a customer's delivery notes, driven from log-in through the shipping search
 * to the list of bills and then one bill's stones. Each test opens its own backend and may change
 * a stored order before logging in; the screens are then checked against those records.
 * Asynchronously filled lists are waited on with waitFor. The first test also checks the recorded
 * request for the stones.
 */
package com.app.order;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.order.fragment.DiamondShippingFragment;
import com.app.search.SelectShipmentdetailsActivity;
import com.app.search.ShippingManagementFragmentActivity;
import com.app.seven.HomepageAC;
import com.app.seven.MainAC;
import com.app.seven.Steps;
import com.nortania.yiyi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
import static org.junit.Assert.assertTrue;

/** A customer finds his delivery notes from MainAC's log-in and looks at the stones of one. */
@RunWith(RobolectricTestRunner.class)
public class CustomerShippingTest {

    /**
     * Unlike the order tests, setUp takes no backend. Each test fetches it itself, so one test can
     * change a record before logging in.
     */
    @Before
    public void setUp() throws Exception {
        freshProcess();
        pause();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void customerFindsHisShippedDeliveryNotesAndTheStonesOfOne() throws Exception {
        // Kept so the requests sent during the test can be examined at the end.
        BackendServer server = backend();
        HomepageAC home = open(HomepageAC.class, logIn("kehu01", "kh123456"));
        home.findViewById(R.id.shipping_manage).performClick();
        ShippingManagementFragmentActivity search = open(ShippingManagementFragmentActivity.class, next(home));

        ((RadioButton) search.findViewById(R.id.RG_cso2_rb2)).setChecked(true); // 已出货
        // Only shipped delivery notes are searched for.
        search.findViewById(R.id.bt_search).performClick();
        Intent found = next(search);
        // Asserting the target first makes a wrong destination fail before open().
        assertEquals(DiamondShippingFragment.class.getName(), found.getComponent().getClassName());
        DiamondShippingFragment list = open(DiamondShippingFragment.class, found);

        // bills 100 (orders 106, 107) and 102 (108, 112): four stones, 65274 − 37950 still unpaid
        assertEquals("4", text(list.getWindow().getDecorView(), R.id.tv_so_number));
        // The total unpaid 27324 equals 65274 − 37950, the same sum the first bill's row shows
        // below.
        assertEquals("27324", text(list.getWindow().getDecorView(), R.id.tv_so_Tpayment));
        assertEquals("0", text(list.getWindow().getDecorView(), R.id.tv_so_CBalance));
        ListView view = (ListView) list.findViewById(R.id.lv_diamond);
        assertEquals(2, view.getAdapter().getCount());
        // The row is built from the adapter, as in the order tests, instead of read from the
        // laid-out list.
        View first = view.getAdapter().getView(0, null, view);
        assertEquals("CH20261210001", text(first, R.id.tv_dsci_billSN));
        assertEquals("65274", text(first, R.id.tv_dsci_amount));
        assertEquals("37950", text(first, R.id.tv_dsci_payment));
        assertEquals("27324", text(first, R.id.tv_dsci_nonpayment));
        assertEquals("未结清", text(first, R.id.tv_dsci_paystatus));
        assertEquals("已出货", text(first, R.id.tv_dsci_orders));
        assertEquals("孙销售", text(first, R.id.tv_dsci_salesName));
        assertEquals("CH20261020003", text(view.getAdapter().getView(1, null, view), R.id.tv_dsci_billSN));

        // Clicking the first bill starts its stone details, with the bill number passed in the
        // "bundleshipdetails" bundle under "billoSN".
        view.performItemClick(first, 0, 0);
        Intent detail = next(list);
        assertEquals(SelectShipmentdetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CH20261210001", detail.getBundleExtra("bundleshipdetails").getString("billoSN"));
        SelectShipmentdetailsActivity stones = open(SelectShipmentdetailsActivity.class, detail);
        ListView rows = (ListView) stones.findViewById(R.id.lv_shipmentdetails);
        // The detail screen sets its adapter only after its data arrives.
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getCount());
        // Row 1 is the second stone of the bill.
        View stone = rows.getAdapter().getView(1, null, rows);
        assertEquals("祖母绿", text(stone, R.id.tv_ship_shape));
        assertEquals("1.2", text(stone, R.id.tv_ship_size));
        assertEquals("2141001008", text(stone, R.id.tv_ship_certNo));
        assertEquals("轻奶", text(stone, R.id.tv_sd_milky));
        // Only the start of the hue text is checked; the rest of the text is not asserted.
        assertTrue(text(stone, R.id.tv_sd_hue).startsWith("轻咖"));
        BackendServer.Request sent = null;
        // Keeps the last SelectShipmentdetails request sent, whose secure flag is then asserted.
        for (BackendServer.Request r : server.requests) {
            if ("SelectShipmentdetails".equals(SoapApi.method(r))) sent = r;
        }
        assertTrue("the stones were asked for over TLS", sent.secure);
    }

    @Test
    public void aStonePricedAtTenMillionOrMoreShowsAllItsDigits() throws Exception {
        // Sets order 107's price to an eight-digit amount before logging in, so the detail row
        // must show every digit.
        SoapApi.find(backend(), "soapOrders", "OrderID", "107").addProperty("PriceRMB", 12345678);
        HomepageAC home = open(HomepageAC.class, logIn("kehu01", "kh123456"));
        home.findViewById(R.id.shipping_manage).performClick();
        ShippingManagementFragmentActivity search = open(ShippingManagementFragmentActivity.class, next(home));
        ((RadioButton) search.findViewById(R.id.RG_cso2_rb2)).setChecked(true); // 已出货
        search.findViewById(R.id.bt_search).performClick();
        DiamondShippingFragment list = open(DiamondShippingFragment.class, next(search));
        ListView view = (ListView) list.findViewById(R.id.lv_diamond);
        view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
        // Follows the same path as the first test: open the bill list, click the first bill, then
        // read the stones list.
        ListView rows = (ListView) open(SelectShipmentdetailsActivity.class, next(list)).findViewById(R.id.lv_shipmentdetails);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("12345678", text(rows.getAdapter().getView(1, null, rows), R.id.tv_sd_huilv));
    }
}
