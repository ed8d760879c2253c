/*
 * Drives the team-order screens end to end under Robolectric. Each test logs a staff account in,
 * opens the order search from the home page and runs a search into the order list, then acts on
 * rows, dialogs or an order's detail. Results are checked two ways: on the screens, and against
 * the JSON records of the backend that setUp obtains, read through count and order. The private
 * helpers after the tests wrap single user steps. Most of them hand over from screen to screen by
 * taking the intent a screen started, via next, and opening it, so steps must run in the order a
 * user would take them.
 */
package com.app.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.javabean.MyOrderBean;
import com.app.order.fragment.TeamCheckDiamondOrderFragment;
import com.app.order.fragment.TeamDiamondOrderFragment;
import com.app.order.fragment.TeamDiamondShippingFragment;
import com.app.search.EditOrderstatusActivity;
import com.app.search.SelectShipmentdetailsActivity;
import com.app.search.TeamShippingManagementFragmentActivity;
import com.app.search.TeamOrderManagementFragmentActivity;
import com.app.seven.Homepage;
import com.app.seven.MainAC;
import com.app.seven.TeamOrderActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jauker.widget.BadgeView;
import com.nortania.yiyi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.SoapApi;

import static com.app.seven.Steps.find;
import static com.app.seven.Steps.freshProcess;
import static com.app.seven.Steps.logIn;
import static com.app.seven.Steps.next;
import static com.app.seven.Steps.open;
import static com.app.seven.Steps.waitForToast;
import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The staff's team orders, from the staff log-in on MainAC through the home page's order tile. */
@RunWith(RobolectricTestRunner.class)
public class TeamOrdersTest {

    /**
     * Backend for the current test; count, order and the bill and request checks read its records
     * after the app has called it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        freshProcess();
        // The picked salesman and purchaser IDs are static fields, so they outlive a test within
        // the class loader; resetting them to "-1" keeps a pick made in one test out of the next
        // search.
        TeamCheckDiamondOrderFragment.salesUserID = "-1";
        TeamCheckDiamondOrderFragment.purchaseUserID = "-1";
        server = backend();
    }

    @Test
    public void theAdminFindsTeamOrdersByStatusAndSalesman() throws Exception {
        TeamOrderManagementFragmentActivity search = orderSearch("guanli", "gl123456");
        View badge = search.findViewById(R.id.bt_tcdo_badgeView1);
        // The badge is a BadgeView placed beside the anchor view in the same parent, so the test
        // waits until child 1 of that parent is one, then expects its text to be the number of
        // status-1 orders in the backend.
        waitFor(() -> ((ViewGroup) badge.getParent()).getChildAt(1) instanceof BadgeView);
        assertEquals(count(1, null) + "", ((TextView) ((ViewGroup) badge.getParent()).getChildAt(1)).getText().toString());

        ((CheckBox) search.findViewById(1)).setChecked(true);
        // The status check boxes use their status number as view ID, so ID 1 above ticks status 1;
        // ordersOfStatus relies on the same rule.
        search.findViewById(R.id.team_saleslist).performClick();
        tapInDialog("王销售");
        assertEquals("王销售", ((TextView) search.findViewById(R.id.team_saleslist)).getText().toString());
        search.findViewById(R.id.bt_search).performClick();
        // The search screen does not list results itself; it starts the list screen with the
        // status, the JSON query in "param" and the rows in "InfoList".
        Intent found = next(search);
        assertEquals(TeamDiamondOrderFragment.class.getName(), found.getComponent().getClassName());
        assertEquals("1", found.getStringExtra("orderStatus"));
        JsonObject sent = JsonParser.parseString(found.getStringExtra("param")).getAsJsonObject();
        // The chosen salesman is sent as SalesUserID 350, and an admin's query carries
        // Salespromission 0, where a salesman's carries 1.
        assertEquals("350", sent.get("SalesUserID").getAsString());
        assertEquals("0", sent.get("Salespromission").getAsString());

        TeamDiamondOrderFragment list = shown(found);
        // Only one status-1 order belongs to this salesman, so the counter reads 1 and row 0 is
        // that order.
        assertEquals("1", ((TextView) list.findViewById(R.id.tv_order_number)).getText().toString());
        View row = row(list, 0);
        assertEquals("小吴", text(row, R.id.doc_client));
        assertEquals("待确认", text(row, R.id.doc_state));
        assertEquals("钱采购", text(row, R.id.doc_doc_PurchaseUser));
        assertEquals("FLY", text(row, R.id.tv_doc_ship_color));
        assertEquals("LG55012", text(row, R.id.tv_doc_ship_certsn));

        // Reset restores the default salesman label and the status filter, so the next search
        // returns every order, count(0, null).
        search.findViewById(R.id.btn_om_reset).performClick();
        assertEquals("所有销售", ((TextView) search.findViewById(R.id.team_saleslist)).getText().toString());
        search.findViewById(R.id.bt_search).performClick();
        assertEquals(count(0, null), ((List<?>) next(search).getSerializableExtra("InfoList")).size());

        search.findViewById(R.id.et_team_StartTime).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker numbers months from 0, so index 11 appears as 12 in the start-time field; the
        // field is written by the dialog callback, hence the wait.
        picker.updateDate(2026, 11, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2026/12/5".equals(((TextView) search.findViewById(R.id.et_team_StartTime)).getText().toString()));
        search.findViewById(R.id.bt_search).performClick();
        List<?> since = (List<?>) next(search).getSerializableExtra("InfoList");
        // CreateTime is compared as text against the chosen start, and order 204 must be among the
        // results.
        assertTrue(since.stream().anyMatch(o -> ((MyOrderBean) o).OrderID.equals("204")));
        assertTrue(since.stream().allMatch(o -> ((MyOrderBean) o).CreateTime.compareTo("2026-12-05") >= 0));
    }

    @Test
    public void selectedOrdersAreTransferredToAnotherPurchaser() throws Exception {
        TeamDiamondOrderFragment list = ordersOfStatus("guanli", "gl123456", 1);
        // Rows are selected by tapping them; the transfer button then asks for a purchaser and a
        // confirmation, and both orders must end with that purchaser's ID and name.
        select(list, "200");
        select(list, "201");
        list.findViewById(R.id.do_affirm).performClick();
        tapInDialog("赵采购");
        tapInDialog("确认");

        waitForToast("订单转移成功");
        for (String id : new String[] {"200", "201"}) {
            assertEquals(351, order(id).get("PurchaseUserID").getAsInt());
            assertEquals("赵采购", order(id).get("PurchaseUserName").getAsString());
        }
    }

    @Test
    public void aQuickConfirmPricesTheOrderAndMovesItToPurchasing() throws Exception {
        TeamDiamondOrderFragment list = ordersOfStatus("guanli", "gl123456", 1);
        select(list, "201");
        // labelled checks that the bill button reads as quick confirm on the status-1 list before
        // tapping it, since on the status-4 list the same button makes a bill of sale.
        labelled(list, R.id.order_bill, "快速确认").performClick();
        // editTexts walks the dialog parent first, so index 0 is the first field in layout order,
        // prefilled with 6.9, and index 1 takes the typed -25.
        List<EditText> fields = editTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("6.9", fields.get(0).getText().toString());
        fields.get(1).setText("-25");
        tapInDialog("保存");

        waitForToast("快速确认订单成功");
        JsonObject order = order("201");
        assertEquals(2, order.get("OrderStatus").getAsInt());
        assertEquals(-25, order.get("Confirmdiscount").getAsDouble(), 0);
        // Expected price is 0.72 × 4200 × 0.75 × 6.9 = 3024 × 0.75 × 6.9 = 15649.2, allowed to
        // differ by 0.05 from the stored value.
        assertEquals(0.72 * 4200 * 0.75 * 6.9, order.get("PriceRMB").getAsDouble(), 0.05);

        // the list reloads without the confirmed order; a tap then selects the row it shows
        waitFor(() -> (count(1, null) + "").equals(((TextView) list.findViewById(R.id.tv_order_number)).getText().toString()));
        select(list, "200");
        list.findViewById(R.id.do_affirm).performClick();
        tapInDialog("赵采购");
        tapInDialog("确认");
        waitForToast("订单转移成功");
        assertEquals(351, order("200").get("PurchaseUserID").getAsInt());
        // Order 201 left the list before this transfer, so it keeps purchaser ID 9: a selection
        // made on the old list must not carry into the reloaded one.
        assertEquals(9, order("201").get("PurchaseUserID").getAsInt());
    }

    @Test
    public void ordersAwaitingShipmentGoOnANewBillOfSale() throws Exception {
        TeamDiamondOrderFragment list = ordersOfStatus("guanli", "gl123456", 4);
        select(list, "205");
        select(list, "204");
        // On the status-4 list the bill button makes a bill of sale from the selection once the
        // dialog is confirmed.
        list.findViewById(R.id.order_bill).performClick();
        tapInDialog("确定");

        waitForToast("制作出货单成功");
        JsonArray bills = server.seed().array("soapBills");
        // The newest entry of soapBills is the bill just made; its OrderIDs keep the order of
        // selection, 205 before 204.
        JsonObject bill = bills.get(bills.size() - 1).getAsJsonObject();
        assertEquals("[205,204]", bill.get("OrderIDs").toString());
        assertEquals(2, bill.get("Number").getAsInt());
        assertEquals(2100, bill.get("CustomerID").getAsInt());
        // Amount is the two PriceRMB values summed and rounded by Math.round, e.g. 100.4 + 50.3 =
        // 150.7 gives 151.
        assertEquals(Math.round(order("205").get("PriceRMB").getAsDouble() + order("204").get("PriceRMB").getAsDouble()),
                bill.get("Amount").getAsInt());
        // Both orders are flagged Billofstatus 1 here; aBillForOrdersOfTwoCustomersIsRefused
        // checks that they stay 0 when the bill is refused.
        assertEquals(1, order("205").get("Billofstatus").getAsInt());
        assertEquals(1, order("204").get("Billofstatus").getAsInt());
    }

    @Test
    public void anInquiryConvertsTheDiscountToAPriceAndConfirmsTheOrder() throws Exception {
        TeamDiamondOrderFragment list = ordersOfStatus("guanli", "gl123456", 1);
        // The inquiry button of order 201 starts EditOrderstatusActivity with Buystate "0", which
        // titles the screen as an inquiry; the direct buy and the detail route open the same
        // screen in other modes.
        row(list, position(list, "201")).findViewById(R.id.ib_do_xunjia).performClick();
        Intent intent = next(list);
        assertEquals("0", intent.getStringExtra("Buystate"));
        EditOrderstatusActivity inquiry = open(EditOrderstatusActivity.class, intent);
        assertEquals("询价", text(inquiry.getWindow().getDecorView(), R.id.tv_inquiry_title));
        EditText discount = inquiry.findViewById(R.id.et_tuidian);
        discount.requestFocus();
        discount.setText("-30");
        // With -30 typed, the derived price is 0.72 × 4200 × 0.70 × 6.9 = 14605.92, shown to one
        // decimal; the quick-confirm check uses the same product with 0.75, and the saved order
        // must hold this pair.
        assertEquals("14605.9", ((TextView) inquiry.findViewById(R.id.et_inquiry_ApplyForPrice)).getText().toString());
        inquiry.findViewById(R.id.rb_inquiry_confirm).performClick();
        tap(inquiry.getWindow().getDecorView(), "保存");

        waitForToast("确认订单成功");
        assertTrue(inquiry.isFinishing());
        JsonObject order = order("201");
        assertEquals(2, order.get("OrderStatus").getAsInt());
        assertEquals(-30, order.get("ApplyFordiscount").getAsDouble(), 0);
        assertEquals(14605.9, order.get("ApplyForPrice").getAsDouble(), 0);
    }

    @Test
    public void aDirectBuyIsRecordedAsOne() throws Exception {
        TeamDiamondOrderFragment list = ordersOfStatus("guanli", "gl123456", 1);
        // The buy button on order 200 opens the same edit screen titled as a direct buy;
        // confirming and saving must give status 2 and Buystate 1.
        row(list, position(list, "200")).findViewById(R.id.ib_do_buy).performClick();
        EditOrderstatusActivity buy = open(EditOrderstatusActivity.class, next(list));
        assertEquals("直购", text(buy.getWindow().getDecorView(), R.id.tv_inquiry_title));
        tap(buy.getWindow().getDecorView(), "确认");
        tap(buy.getWindow().getDecorView(), "保存");

        waitForToast("确认订单成功");
        assertEquals(2, order("200").get("OrderStatus").getAsInt());
        assertEquals(1, order("200").get("Buystate").getAsInt());
    }

    @Test
    public void anOrderInPurchasingIsVoidedFromItsDetail() throws Exception {
        TeamDiamondOrderFragment list = ordersOfStatus("guanli", "gl123456", 2);
        TeamOrderActivity detail = detail(list, "202");
        ((CheckBox) detail.findViewById(R.id.checkBox4)).setChecked(true);
        // Ticking checkBox4 starts the edit screen at once with Buystate "2", whose void action
        // must leave the order at OrderStatus 9.
        Intent intent = next(detail);
        assertEquals("2", intent.getStringExtra("Buystate"));
        EditOrderstatusActivity edit = open(EditOrderstatusActivity.class, intent);
        assertEquals("操作订单", text(edit.getWindow().getDecorView(), R.id.tv_inquiry_title));
        tap(edit.getWindow().getDecorView(), "订单作废");
        tap(edit.getWindow().getDecorView(), "保存");

        waitForToast("订单作废成功");
        assertTrue(edit.isFinishing());
        assertEquals(9, order("202").get("OrderStatus").getAsInt());
    }

    @Test
    public void arrivedGoodsMoveTheOrderToAwaitingShipment() throws Exception {
        TeamDiamondOrderFragment list = ordersOfStatus("guanli", "gl123456", 3);
        row(list, position(list, "203")).findViewById(R.id.btn_doc_daohuo).performClick();
        tapInDialog("确定");
        // before the reply arrives, another row's arrival is tapped and then cancelled
        row(list, position(list, "103")).findViewById(R.id.btn_doc_daohuo).performClick();
        tapInDialog("取消");

        waitForToast("到货成功");
        // Only the confirmed order 203 may move: once its reply arrives it leaves the status-3
        // list with status 4 and Arrival 1, while the cancelled 103 stays listed.
        assertFalse(shows(list, "203"));
        assertTrue(shows(list, "103"));
        assertEquals(4, order("203").get("OrderStatus").getAsInt());
        assertEquals(1, order("203").get("Arrival").getAsInt());
    }

    @Test
    public void rowsShowOddStoneDataAndARecycledRowOnlyTheButtonsOfItsStatus() throws Exception {
        // The records are changed before any search runs, so the list built afterwards shows them:
        // 207 with an empty stone string, 201 with a colour written out in words and a double
        // space.
        order("207").addProperty("InventoryInfo", "");
        JsonObject stone = json(order("201").get("InventoryInfo").getAsString());
        stone.addProperty("Color", "fancy  light yellow");
        order("201").addProperty("InventoryInfo", stone.toString());
        TeamOrderManagementFragmentActivity search = orderSearch("guanli", "gl123456");
        search.findViewById(R.id.bt_search).performClick();
        TeamDiamondOrderFragment list = shown(next(search));

        // Order 207 comes first, and its empty stone data shows as "0" in the certificate field
        // instead of failing the row.
        assertEquals(0, position(list, "207"));
        assertEquals("0", text(row(list, 0), R.id.tv_doc_ship_cert));
        View row = row(list, position(list, "201"));
        // The written-out colour is shown as the abbreviation FLY.
        assertEquals("FLY", text(row, R.id.tv_doc_ship_color));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ib_do_buy).getVisibility());

        // the status-1 row's view is reused for an order in purchasing (Buystate 0): inquiry only
        ListView view = list.findViewById(R.id.lv_diamond);
        // Passing the status-1 row as convertView makes the adapter reuse it for order 202, so a
        // hidden buy button shows that visibility left from the earlier order is reset.
        View reused = view.getAdapter().getView(position(list, "202"), row, view);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.ib_do_xunjia).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.ib_do_buy).getVisibility());
    }

    @Test
    public void anOrdersPurchaseRecordIsEditedAndSaved() throws Exception {
        TeamDiamondOrderFragment list = ordersOfStatus("guanli", "gl123456", 2);
        TeamOrderActivity detail = detail(list, "202");
        assertEquals("待采购", ((TextView) detail.findViewById(R.id.tv_omh_statu)).getText().toString());
        // Picking VG in the cut dialog and typing a certificate number, then saving, moves the
        // order to status 3; both values land in NewsInventoryInfo, stored as JSON text, which is
        // why it is parsed again below.
        detail.findViewById(R.id.tv_omh_cut).performClick();
        tapInDialog("VG");
        ((TextView) detail.findViewById(R.id.et_om_certno)).setText("6185099999");
        detail.findViewById(R.id.om_seek).performClick();

        waitForToast("保存成功");
        assertTrue(detail.isFinishing());
        JsonObject order = order("202");
        assertEquals(3, order.get("OrderStatus").getAsInt());
        assertEquals("6185099999", order.get("CerNo").getAsString());
        JsonObject stone = JsonParser.parseString(order.get("NewsInventoryInfo").getAsString()).getAsJsonObject();
        assertEquals("VG", stone.get("Cut").getAsString());
        assertEquals("6185099999", stone.get("CertNo").getAsString());
    }

    @Test
    public void aSavedPurchaseRecordSendsTheSalePriceTyped() throws Exception {
        TeamDiamondOrderFragment list = ordersOfStatus("guanli", "gl123456", 2);
        TeamOrderActivity detail = detail(list, "202");
        ((TextView) detail.findViewById(R.id.et_sale_rmb)).setText("13500");
        detail.findViewById(R.id.om_seek).performClick();

        waitForToast("保存成功");
        // lastRequest gives the most recent call to this service path; SoapApi.params splits out
        // its parameters, and Addpurchase holds the purchase JSON whose ConfirmPrice must be the
        // typed 13500.
        String param = SoapApi.params(server.lastRequest("/YZWCFServicesvc.svc")).get("Addpurchase");
        assertEquals("13500", json(param).get("ConfirmPrice").getAsString());
    }

    @Test
    public void theDeliveryNoteShowsTheStoneOfASavedPurchaseRecord() throws Exception {
        // Order 114 waits for shipment; the certificate saved on its detail must reach the stone
        // list of the first bill on the shipping side.
        TeamDiamondOrderFragment list = ordersOfStatus("guanli", "gl123456", 4);
        TeamOrderActivity detail = detail(list, "114");
        ((TextView) detail.findViewById(R.id.et_om_certno)).setText("2141009999");
        detail.findViewById(R.id.om_seek).performClick();
        waitForToast("保存成功");

        list.findViewById(R.id.do_homepage).performClick();
        Homepage home = open(Homepage.class, next(list));
        home.findViewById(R.id.bg_shippingManage).performClick();
        TeamShippingManagementFragmentActivity search = open(TeamShippingManagementFragmentActivity.class, next(home));
        search.findViewById(R.id.bt_search).performClick();
        TeamDiamondShippingFragment bills = open(TeamDiamondShippingFragment.class, next(search));
        ListView view = bills.findViewById(R.id.lv_diamond);
        // A freshly built row is clicked as item 0, which starts the bill's detail screen.
        view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
        ListView stones = open(SelectShipmentdetailsActivity.class, next(bills)).findViewById(R.id.lv_shipmentdetails);
        // The detail list gets an adapter only after its data arrives, so the test waits for one
        // before reading row 0.
        waitFor(() -> stones.getAdapter() != null);
        assertEquals("2141009999", text(stones.getAdapter().getView(0, null, stones), R.id.tv_ship_certNo));
    }

    @Test
    public void aSalesmanSeesOnlyHisOwnOrdersAndCannotEditThem() throws Exception {
        TeamOrderManagementFragmentActivity search = orderSearch("xiaoshou", "xs123456");
        search.findViewById(R.id.bt_search).performClick();
        Intent found = next(search);
        // A salesman's query carries Salespromission 1, and the list holds only orders where user
        // 8 is salesman or purchaser, so order 201 is absent.
        assertEquals("1", JsonParser.parseString(found.getStringExtra("param")).getAsJsonObject().get("Salespromission").getAsString());
        TeamDiamondOrderFragment list = shown(found);
        assertEquals(count(0, "8") + "", ((TextView) list.findViewById(R.id.tv_order_number)).getText().toString());
        assertFalse(shows(list, "201"));

        TeamOrderActivity detail = detail(list, "202");
        // For the salesman the detail is read-only: the save button is gone and the reset button
        // reads as a back button.
        assertEquals(View.GONE, detail.findViewById(R.id.om_seek).getVisibility());
        assertEquals("返回", ((TextView) detail.findViewById(R.id.btn_omh_reset)).getText().toString());
    }

    @Test
    public void fromTheDetailAnOrderIsOutOfStockReturnedOrTransferred() throws Exception {
        TeamOrderManagementFragmentActivity search = orderSearch("guanli", "gl123456");
        search.findViewById(R.id.bt_search).performClick();
        TeamDiamondOrderFragment list = shown(next(search));

        TeamOrderActivity detail = detail(list, "204");
        // On order 204 the purchaser name is hidden, so no transfer starts from this detail;
        // ticking checkBox3 asks to confirm the out-of-stock change, stored as status 1 and
        // Arrival 3.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_omh_name).getVisibility());
        ((CheckBox) detail.findViewById(R.id.checkBox3)).setChecked(true);
        tapInDialog("确认");
        waitForToast("订单断货成功");
        assertEquals(1, order("204").get("OrderStatus").getAsInt());
        assertEquals(3, order("204").get("Arrival").getAsInt());

        // checkBox1 on order 207 files a return request, recorded as Shenback 1.
        detail = detail(list, "207");
        ((CheckBox) detail.findViewById(R.id.checkBox1)).setChecked(true);
        tapInDialog("确认");
        waitForToast("申请退货成功");
        assertEquals(1, order("207").get("Shenback").getAsInt());

        detail = detail(list, "200");
        // On order 200 the purchaser name is tappable and starts the same transfer as the list;
        // the request's OrderIDS is the single ID followed by a comma, "200,".
        detail.findViewById(R.id.tv_omh_name).performClick();
        tapInDialog("赵采购");
        tapInDialog("确认");
        waitForToast("订单转移成功");
        assertEquals(351, order("200").get("PurchaseUserID").getAsInt());
        assertEquals("200,", json(SoapApi.params(server.lastRequest("/YZWCFServicesvc.svc")).get("changePurchaseParam")).get("OrderIDS").getAsString());
    }

    @Test
    public void theHomeButtonLeadsToASearchThatStillKnowsTheAdmin() throws Exception {
        TeamDiamondOrderFragment list = ordersOfStatus("guanli", "gl123456", 1);
        // After going home and searching again, the query must still carry Salespromission 0 and
        // return every order, so the admin's rights survive the round trip.
        list.findViewById(R.id.do_homepage).performClick();
        Homepage home = open(Homepage.class, next(list));
        home.findViewById(R.id.bg_orderManage).performClick();
        TeamOrderManagementFragmentActivity search = open(TeamOrderManagementFragmentActivity.class, next(home));
        search.findViewById(R.id.bt_search).performClick();

        Intent found = next(search);
        assertEquals("0", json(found.getStringExtra("param")).get("Salespromission").getAsString());
        assertEquals(count(0, null), ((List<?>) found.getSerializableExtra("InfoList")).size());
    }

    @Test
    public void anActionWithNoOrderSelectedAsksForOne() throws Exception {
        TeamDiamondOrderFragment list = ordersOfStatus("guanli", "gl123456", 1);
        // With nothing selected each button answers at once with a toast, so the toast is read
        // without waiting.
        list.findViewById(R.id.do_affirm).performClick();
        assertEquals("请选择待转移的订单", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.order_bill).performClick();
        assertEquals("请选择待确认的订单", ShadowToast.getTextOfLatestToast());

        list = ordersOfStatus("guanli", "gl123456", 4);
        // The bill count is taken before the tap; with an empty selection no confirm dialog may be
        // showing and no bill may be added.
        int bills = server.seed().array("soapBills").size();
        list.findViewById(R.id.order_bill).performClick();
        assertEquals("请选择待出货的订单", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(bills, server.seed().array("soapBills").size());
    }

    @Test
    public void aBillForOrdersOfTwoCustomersIsRefused() throws Exception {
        // The two selected orders are to be refused for one bill; the refusal comes as a toast
        // after confirming, and neither a new bill nor a Billofstatus change may follow.
        TeamDiamondOrderFragment list = ordersOfStatus("guanli", "gl123456", 4);
        int bills = server.seed().array("soapBills").size();
        select(list, "206");
        select(list, "205");
        list.findViewById(R.id.order_bill).performClick();
        tapInDialog("确定");

        waitForToast("请选择同一个客户的待出货的订单");
        assertEquals(bills, server.seed().array("soapBills").size());
        assertEquals(0, order("206").get("Billofstatus").getAsInt());
        assertEquals(0, order("205").get("Billofstatus").getAsInt());
    }

    // ---- what the user does

    /** Logs in on MainAC, opens the order tile of the staff home page, and waits for the staff pickers. */
    private static TeamOrderManagementFragmentActivity orderSearch(String name, String password) throws Exception {
        // logIn returns the intent MainAC started after log-in, which opens Homepage; the order
        // tile then starts the search screen.
        Homepage home = open(Homepage.class, logIn(name, password));
        home.findViewById(R.id.bg_orderManage).performClick();
        TeamOrderManagementFragmentActivity search = open(TeamOrderManagementFragmentActivity.class, next(home));
        // The pickers are filled from the backend after the screen opens, the purchaser list in a
        // static field and the salesman list in the first fragment's field; both must be loaded
        // before a test opens a picker dialog.
        TeamCheckDiamondOrderFragment pickers = (TeamCheckDiamondOrderFragment) search.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> TeamCheckDiamondOrderFragment.purchaseList.contains("赵采购") && pickers.market.contains("王销售"));
        return search;
    }

    /** The list screen that a search opens, once the reload that it starts on resuming has arrived. */
    private static TeamDiamondOrderFragment shown(Intent intent) throws Exception {
        // Only create runs at first, so the adapter set during creation can be held; the screen
        // reloads on resume, and waiting for a different adapter object means the reloaded rows
        // are the ones shown.
        ActivityController<TeamDiamondOrderFragment> controller = Robolectric.buildActivity(TeamDiamondOrderFragment.class, intent).create();
        ListView view = controller.get().findViewById(R.id.lv_diamond);
        Object first = view.getAdapter();
        controller.start().postCreate(null).resume().visible();
        waitFor(() -> view.getAdapter() != first);
        return controller.get();
    }

    /**
     * Ticks the box whose view ID is the status number, searches, and returns the list once its
     * reload has arrived.
     */
    private static TeamDiamondOrderFragment ordersOfStatus(String name, String password, int status) throws Exception {
        TeamOrderManagementFragmentActivity search = orderSearch(name, password);
        ((CheckBox) search.findViewById(status)).setChecked(true);
        search.findViewById(R.id.bt_search).performClick();
        return shown(next(search));
    }

    /**
     * Scans the adapter for the row whose MyOrderBean has this OrderID; with rows 207, 201, 200,
     * looking for 201 returns 1. No match throws the AssertionError that shows relies on.
     */
    private static int position(TeamDiamondOrderFragment list, String orderId) {
        ListView view = list.findViewById(R.id.lv_diamond);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (orderId.equals(((MyOrderBean) view.getAdapter().getItem(i)).OrderID)) return i;
        }
        throw new AssertionError("no row for order " + orderId);
    }

    /**
     * Returns false only on position's AssertionError; any other exception still fails the test.
     */
    private static boolean shows(TeamDiamondOrderFragment list, String orderId) {
        try {
            position(list, orderId);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /**
     * getView with no view to reuse builds a new row on each call, carrying the adapter's
     * listeners but not attached to the ListView.
     */
    private static View row(TeamDiamondOrderFragment list, int position) {
        ListView view = list.findViewById(R.id.lv_diamond);
        return view.getAdapter().getView(position, null, view);
    }

    /**
     * Clicks the row as the ListView would, passing the position as both position and row ID.
     */
    private static void select(TeamDiamondOrderFragment list, String orderId) {
        ListView view = list.findViewById(R.id.lv_diamond);
        int position = position(list, orderId);
        view.performItemClick(row(list, position), position, position);
    }

    /**
     * The detail opens from the row's order-management area rather than from an item click on the
     * list.
     */
    private static TeamOrderActivity detail(TeamDiamondOrderFragment list, String orderId) throws Exception {
        row(list, position(list, orderId)).findViewById(R.id.ll_doc_ordermanage).performClick();
        return open(TeamOrderActivity.class, next(list));
    }

    /**
     * Asserts the view's text before returning it, so a test taps a button only in the mode it
     * expects.
     */
    private static View labelled(Activity activity, int id, String label) {
        View view = activity.findViewById(id);
        assertEquals(label, ((TextView) view).getText().toString());
        return view;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the item or button of the showing dialog that shows this text. */
    private static void tapInDialog(String text) {
        // getLatestDialog is the most recently created dialog; the assertion stops a tap on one
        // that has already closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) {
        // find looks under root for a view showing this text; when none does, the failure names
        // the text.
        View view = find(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        view.performClick();
    }

    /**
     * Depth first, parent before children, so the list follows layout order.
     */
    private static List<EditText> editTexts(View view) {
        List<EditText> list = new java.util.ArrayList<>();
        if (view instanceof EditText) list.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) list.addAll(editTexts(((ViewGroup) view).getChildAt(i)));
        }
        return list;
    }

    // ---- what the stand-in now holds

    /** How many orders the stand-in holds of this status (0 any), of this salesman or purchaser (null any). */
    private int count(int status, String user) {
        // status 0 and user null each match anything; user matches when it equals SalesUserID or
        // PurchaseUserID as text, so count(0, "8") counts every order where user 8 is salesman or
        // purchaser.
        int n = 0;
        for (com.google.gson.JsonElement e : server.seed().array("soapOrders")) {
            JsonObject o = e.getAsJsonObject();
            if ((status == 0 || o.get("OrderStatus").getAsInt() == status) && (user == null
                    || o.get("SalesUserID").getAsString().equals(user) || o.get("PurchaseUserID").getAsString().equals(user))) n++;
        }
        return n;
    }

    private JsonObject order(String id) {
        // Looks the record up on each call, so the value read reflects the app's latest request.
        return SoapApi.find(server, "soapOrders", "OrderID", id);
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
