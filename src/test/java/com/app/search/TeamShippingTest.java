/*
 * Drives the team shipping flow against the backend test server. Each test logs in with a staff
 * account through the Steps helpers, opens the bill search from the staff home, sets the salesman
 * and status pickers and the shipped radio, and builds the bill list from the intent the search
 * starts. Assertions check the userBillParam JSON the backend received, the rows the list adapter
 * binds, and the soapBills and soapOrders records after shipping or delivery is confirmed in an
 * alert dialog. The search screen stays open behind each list, so a test can change one choice and
 * search again.
 */
package com.app.search;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.javabean.TeamDataBean;
import com.app.order.fragment.TeamDiamondShippingFragment;
import com.app.seven.Homepage;
import com.app.seven.MainAC;
import com.google.gson.JsonObject;
import com.app.seven.Steps;
import com.nortania.yiyi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.SoapApi;

import static com.app.seven.Steps.freshProcess;
import static com.app.seven.Steps.logIn;
import static com.app.seven.Steps.next;
import static com.app.seven.Steps.open;
import static com.app.seven.Steps.pause;
import static com.app.seven.Steps.pick;
import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Staff find the team's bills of sale from MainAC's log-in, ship them and confirm their delivery. */
@RunWith(RobolectricTestRunner.class)
public class TeamShippingTest {

    /**
     * Created fresh for each test. Its seeded bills and orders are read after each action, and its
     * request list is counted to tell when reloads have run.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        freshProcess();
        pause();
        server = backend();
    }

    /** guanli logs in on MainAC and opens the team's bills of sale from the staff home. */
    private TeamShippingManagementFragmentActivity billSearch() throws Exception {
        // logIn returns the intent that MainAC starts, and the staff Homepage is built from it.
        Homepage home = open(Homepage.class, logIn("guanli", "gl123456"));
        home.findViewById(R.id.bg_shippingManage).performClick();
        TeamShippingManagementFragmentActivity search = open(TeamShippingManagementFragmentActivity.class, next(home));
        // The search screen fills its salesman map asynchronously, so the salesman can only be
        // picked once the expected name is a key.
        waitFor(() -> search.saleMap.containsKey("孙销售"));
        return search;
    }

    private static TeamDiamondShippingFragment results(TeamShippingManagementFragmentActivity search) throws Exception {
        // The list is built from the intent the search button starts. The class check fails early
        // if another screen was started.
        search.findViewById(R.id.bt_search).performClick();
        Intent list = next(search);
        assertEquals(TeamDiamondShippingFragment.class.getName(), list.getComponent().getClassName());
        return open(TeamDiamondShippingFragment.class, list);
    }

    private static View row(TeamDiamondShippingFragment list, int position) {
        ListView view = (ListView) list.findViewById(R.id.lv_diamond);
        // Binds a new row with no recycled view, so each call returns a separate view object.
        return view.getAdapter().getView(position, null, view);
    }

    private static int rows(TeamDiamondShippingFragment list) {
        return ((ListView) list.findViewById(R.id.lv_diamond)).getAdapter().getCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void staffFindTheBillsOfASalesmanByStatusAndTheStonesOfOne() throws Exception {
        TeamShippingManagementFragmentActivity search = billSearch();
        pick(search, R.id.team_salesname, "孙销售");
        pick(search, R.id.team_orderstatus, "正常");
        ((RadioButton) search.findViewById(R.id.RG_tcso2_rb1)).setChecked(true); // 待出货
        TeamDiamondShippingFragment list = results(search);

        // All the search choices travel as one JSON string: the picked salesman is SalesID 8, and
        // the unshipped radio is status 0.
        String param = SoapApi.params(server.lastRequest("YZWCFServicesvc.svc")).get("userBillParam");
        assertTrue(param, param.contains("\"SalesID\":\"8\"") && param.contains("\"status\":\"0\""));
        // 103 (kehu02, order 114) and 101 (kehu01, orders 104 and 105); 105 is void
        List<TeamDataBean> bills = (List<TeamDataBean>) list.getIntent().getSerializableExtra("infoList");
        assertEquals(2, bills.size());
        // The header count is 3, the orders across the bills, while the list holds 2 bills.
        assertEquals("3", text(list.getWindow().getDecorView(), R.id.tv_so_number));
        View first = row(list, 0);
        assertEquals("CH20261213004", text(first, R.id.tv_dsci_billSN));
        assertEquals("吴二", text(first, R.id.tv_customerName));
        assertEquals("待出货", text(first, R.id.tv_dsci_orders));
        assertEquals("已结清", text(first, R.id.tv_dsci_paystatus));
        assertEquals("30743.0", text(first, R.id.tv_dsci_payment));
        assertEquals("0.0", text(first, R.id.tv_dsci_nonpayment));
        // An unshipped bill shows its ship button.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ib_dsci_chuhuo).getVisibility());
        assertEquals("CH20261212002", text(row(list, 1), R.id.tv_dsci_billSN));

        ListView view = (ListView) list.findViewById(R.id.lv_diamond);
        // Runs the list's item listener with the bound row at position 0, as a tap on the first
        // bill would.
        view.performItemClick(first, 0, 0);
        Intent detail = next(list);
        assertEquals(SelectShipmentdetailsActivity.class.getName(), detail.getComponent().getClassName());
        SelectShipmentdetailsActivity stones = open(SelectShipmentdetailsActivity.class, detail);
        ListView stoneList = (ListView) stones.findViewById(R.id.lv_shipmentdetails);
        // The stone details load asynchronously, so the adapter is only present once they have
        // arrived.
        waitFor(() -> stoneList.getAdapter() != null);
        assertEquals(1, stoneList.getAdapter().getCount());
        assertEquals("2141001015", text(stoneList.getAdapter().getView(0, null, stoneList), R.id.tv_ship_certNo));

        // the pickers still work for the next search: the void bill of that salesman
        pick(search, R.id.team_orderstatus, "作废");
        // Searching again from the same screen with only the status changed keeps the salesman, so
        // that salesman's void bill is the single result.
        TeamDiamondShippingFragment voided = results(search);
        assertEquals(1, rows(voided));
        assertEquals("CH20261105006", text(row(voided, 0), R.id.tv_dsci_billSN));
        assertEquals("未付", text(row(voided, 0), R.id.tv_dsci_paystatus));
    }

    @Test
    public void afterAResetTheSearchFindsTheNormalBillsOfAllSalesmen() throws Exception {
        TeamShippingManagementFragmentActivity search = billSearch();
        pick(search, R.id.team_salesname, "孙销售");
        pick(search, R.id.team_orderstatus, "作废");
        // Reset puts the pickers back to every salesman (SalesID -1) and status 0, as the
        // parameter check below shows.
        search.findViewById(R.id.btn_sm_reset).performClick();
        TeamDiamondShippingFragment list = results(search);

        String param = SoapApi.params(server.lastRequest("YZWCFServicesvc.svc")).get("userBillParam");
        assertTrue(param, param.contains("\"SalesID\":\"-1\"") && param.contains("\"status\":\"0\""));
        assertEquals(5, rows(list)); // 100-104; 105 is void
    }

    private static void confirm(View button) {
        // The tap opens an alert, and its positive button confirms the action. If no alert was
        // shown, getLatestAlertDialog returns null and this throws.
        button.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private JsonObject bill(String id) {
        // Looks up the server's seeded bill by id, so its fields show what the backend stored
        // after each call.
        return SoapApi.find(server, "soapBills", "id", id);
    }

    @Test
    public void staffShipTwoBillsInTurnThenConfirmThePickUpOfAShippedOne() throws Exception {
        TeamShippingManagementFragmentActivity search = billSearch();
        pick(search, R.id.team_orderstatus, "正常");
        ((RadioButton) search.findViewById(R.id.RG_tcso2_rb1)).setChecked(true); // 待出货
        TeamDiamondShippingFragment list = results(search);
        assertEquals(2, rows(list));

        // Shipping the first bill, 103, sets its BollofsalesStatsus to 2 and order 114 to
        // OrderStatus 5, and the reloaded list no longer contains it.
        confirm(row(list, 0).findViewById(R.id.ib_dsci_chuhuo));
        waitFor(() -> rows(list) == 1);
        assertEquals("确认出货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, bill("103").get("BollofsalesStatsus").getAsInt());
        assertEquals(5, SoapApi.find(server, "soapOrders", "OrderID", "114").get("OrderStatus").getAsInt());

        // the reloaded list ships the other bill as well
        confirm(row(list, 0).findViewById(R.id.ib_dsci_chuhuo));
        waitFor(() -> rows(list) == 0);
        assertEquals(2, bill("101").get("BollofsalesStatsus").getAsInt());
        assertEquals(5, SoapApi.find(server, "soapOrders", "OrderID", "105").get("OrderStatus").getAsInt());

        ((RadioButton) search.findViewById(R.id.RG_tcso2_rb2)).setChecked(true); // 已出货
        TeamDiamondShippingFragment shipped = results(search);
        // 103, 101, 104 (not yet delivered), 100, 102
        assertEquals(5, rows(shipped));
        View bill104 = row(shipped, 2);
        assertEquals("CH20261211005", text(bill104, R.id.tv_dsci_billSN));
        // Row 3 has no delivery button; only bills not yet delivered show one.
        assertEquals(View.INVISIBLE, row(shipped, 3).findViewById(R.id.ib_dsci_peisong).getVisibility());
        // Counts the requests before confirming, so the wait below can tell when the detail fetch,
        // the delivery call and the list reload have all reached the server.
        int before = server.requests.size();
        confirm(bill104.findViewById(R.id.ib_dsci_peisong));
        waitFor(() -> "出货单配送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Delivery sets the bill's Logisticsstatus to 1 and marks its order 115 as picked up.
        assertEquals(1, bill("104").get("Logisticsstatus").getAsInt());
        assertEquals(1, SoapApi.find(server, "soapOrders", "OrderID", "115").get("CustomerPickUp").getAsInt());
        waitFor(() -> server.requests.size() >= before + 3); // the details, the delivery, the list again
        // Once the reloaded data holds the delivered bill, a newly bound row 2 hides the button.
        waitFor(() -> row(shipped, 2).findViewById(R.id.ib_dsci_peisong).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void confirmingAPickUpHidesTheDeliveryButtonOfTheTappedBill() throws Exception {
        TeamShippingManagementFragmentActivity search = billSearch();
        ((RadioButton) search.findViewById(R.id.RG_tcso2_rb2)).setChecked(true); // 已出货
        TeamDiamondShippingFragment shipped = results(search);
        View first = row(shipped, 0);
        // Binding row 1 while row 0 is kept checks that the tapped row is still the one whose
        // button hides, whichever row the adapter bound last.
        row(shipped, 1); // the list binds another row after the tapped one
        assertEquals("CH20261211005", text(first, R.id.tv_dsci_billSN));
        confirm(first.findViewById(R.id.ib_dsci_peisong));

        waitFor(() -> "出货单配送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Checks the view bound before the tap, not a new binding.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.ib_dsci_peisong).getVisibility());
    }
}
