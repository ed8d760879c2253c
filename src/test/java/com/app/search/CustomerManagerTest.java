/*
 * Runs customer management through the screens under Robolectric: a staff log-in opens the
 * customer search from Homepage, a search opens the result list, and a row or the add button opens
 * AddCustomerActivity to view, edit, delete or create a customer. Results are checked on the
 * screens and in the soapCustomers records of the backend that setUp obtains. pause sits between
 * steps that come back to a screen, and the search helper waits until the salesman and purchaser
 * pickers are loaded before a test uses them.
 */
package com.app.search;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.seven.AddCustomerActivity;
import com.app.seven.Homepage;
import com.app.seven.HomepageAC;
import com.app.seven.MainAC;
import com.google.gson.JsonObject;
import com.app.seven.Steps;
import com.nortania.yiyi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;
import backend.SoapApi;

import static com.app.seven.Steps.freshProcess;
import static com.app.seven.Steps.logIn;
import static com.app.seven.Steps.next;
import static com.app.seven.Steps.open;
import static com.app.seven.Steps.pick;
import static com.app.seven.Steps.type;
import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Staff find, view, edit, delete and add customers from MainAC's log-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerManagerTest {

    /**
     * Backend for the current test, read through customer and through its request log.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = backend();
        // pause also calls freshProcess, so each test begins from a fresh process state.
        pause();
    }

    /** A moment between two taps, which the double-click guard would otherwise ignore. */
    private static void pause() throws Exception {
        // Besides the Steps pause, each call starts a fresh process state, so a later log-in or
        // search starts over.
        freshProcess();
        Steps.pause();
    }

    private static CustomerManagerActivity customerSearch(String name, String password) throws Exception {
        Homepage home = open(Homepage.class, logIn(name, password));
        home.findViewById(R.id.bg_customer_manager).performClick();
        CustomerManagerActivity search = open(CustomerManagerActivity.class, next(home));
        // The salesman and purchaser lists fill from the backend after the screen opens; pick on
        // those fields needs them loaded.
        waitFor(() -> search.market.contains("孙销售") && search.purchaseList.contains("钱采购"));
        return search;
    }

    private static CustomerManagerListActivity results(CustomerManagerActivity search) throws Exception {
        return list(search).get();
    }

    private static ActivityController<CustomerManagerListActivity> list(CustomerManagerActivity search) throws Exception {
        // The search starts the list screen by intent; the intent's target is checked, then setup
        // runs the whole lifecycle up to a visible screen.
        search.findViewById(R.id.bt_search).performClick();
        Intent list = next(search);
        assertEquals(CustomerManagerListActivity.class.getName(), list.getComponent().getClassName());
        return Robolectric.buildActivity(CustomerManagerListActivity.class, list).setup();
    }

    private static View row(CustomerManagerListActivity list, int position) {
        // Builds a fresh row for this position from the adapter, without reusing a view.
        ListView view = (ListView) list.findViewById(R.id.lv_diamond);
        return view.getAdapter().getView(position, null, view);
    }

    private static int rows(CustomerManagerListActivity list) {
        return ((ListView) list.findViewById(R.id.lv_diamond)).getAdapter().getCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private JsonObject customer(String name) {
        return SoapApi.find(server, "soapCustomers", "UserName", name);
    }

    @Test
    public void staffFindTheApprovedCustomersOfASalesman() throws Exception {
        CustomerManagerActivity search = customerSearch("guanli", "gl123456");
        // Filtering by name text, salesman and approved status leaves two rows, kehu01 then
        // kehu02.
        type(search, R.id.et_cm_name, "kehu");
        pick(search, R.id.tv_cm_sales, "孙销售");
        pick(search, R.id.tv_cm_status, "通过");
        CustomerManagerListActivity list = results(search);

        assertEquals(2, rows(list));
        View first = row(list, 0);
        assertEquals("kehu01", text(first, R.id.tv_ci_UserName));
        assertEquals("周一", text(first, R.id.tv_ci_RealName));
        assertEquals("通过", text(first, R.id.tv_ci_SysStatus));
        assertEquals("孙销售", text(first, R.id.tv_ci_SalesRealName));
        assertEquals("钱采购", text(first, R.id.tv_ci_PurchaseRealName));
        assertEquals("0.98", text(first, R.id.tv_ci_Rebate));
        assertEquals("kehu02", text(row(list, 1), R.id.tv_ci_UserName));
    }

    @Test
    public void staffWithoutTheRightToSeeAllFindOnlyTheirOwnCustomers() throws Exception {
        CustomerManagerListActivity all = results(customerSearch("guanli", "gl123456"));
        // The admin sees all four customers with the pending kehu03 first; the salesman's search
        // returns only his two.
        assertEquals(4, rows(all));
        assertEquals("kehu03", text(row(all, 0), R.id.tv_ci_UserName));
        assertEquals("待审", text(row(all, 0), R.id.tv_ci_SysStatus));

        CustomerManagerListActivity own = results(customerSearch("xiaoshou", "xs123456"));
        assertEquals(2, rows(own));
        assertEquals("kehu01", text(row(own, 0), R.id.tv_ci_UserName));
        assertEquals("kehu02", text(row(own, 1), R.id.tv_ci_UserName));
    }

    @Test
    public void staffViewEditAndDeleteCustomers() throws Exception {
        ActivityController<CustomerManagerListActivity> screen = list(customerSearch("guanli", "gl123456"));
        CustomerManagerListActivity list = screen.get();
        ListView view = (ListView) list.findViewById(R.id.lv_diamond);
        // Row 1 is kehu01, below kehu03 at row 0; its card opens read-only until edit is tapped.
        view.performItemClick(row(list, 1), 1, 0);
        AddCustomerActivity card = open(AddCustomerActivity.class, next(list));
        assertEquals("kehu01", text(card.getWindow().getDecorView(), R.id.et_ac_name));
        assertEquals("审核通过", text(card.getWindow().getDecorView(), R.id.tv_ac_SysStatus));
        assertEquals("孙销售", text(card.getWindow().getDecorView(), R.id.tv_ac_SalesUserID));
        assertTrue(!card.findViewById(R.id.et_ac_RealName).isEnabled());

        card.findViewById(R.id.tv_tci_edit).performClick();
        type(card, R.id.et_ac_RealName, "周一鸣");
        card.findViewById(R.id.rb_ac_nv).performClick();
        card.findViewById(R.id.btn_ac_save).performClick();
        waitFor(() -> "修改客户成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saving changes the name and sex, while the untouched password keeps its stored value.
        assertEquals("周一鸣", customer("kehu01").get("RealName").getAsString());
        assertEquals(0, customer("kehu01").get("Sex").getAsInt());
        assertEquals("kh123456", customer("kehu01").get("UserPassword").getAsString());

        // back on the list, which shows the change; then a new password and white-diamond rebate
        screen.pause().resume();
        waitFor(() -> "周一鸣".equals(text(row(list, 1), R.id.tv_ci_RealName)));
        // pause comes before the second tap on the same row.
        pause();
        view.performItemClick(row(list, 1), 1, 0);
        card = open(AddCustomerActivity.class, next(list));
        assertEquals("女", text(card.getWindow().getDecorView(), R.id.tv_ac_sex));
        card.findViewById(R.id.tv_tci_edit).performClick();
        type(card, R.id.et_ac_UserPassword, "kh888888");
        type(card, R.id.et_ac_Rebate, "0.95");
        card.findViewById(R.id.btn_ac_save).performClick();
        // No toast is checked for this save, so the test waits for the stored password, then
        // checks that the rebate changed and the earlier name was kept.
        waitFor(() -> "kh888888".equals(customer("kehu01").get("UserPassword").getAsString()));
        assertEquals(0.95, customer("kehu01").get("Rebate").getAsDouble(), 1e-6);
        assertEquals("周一鸣", customer("kehu01").get("RealName").getAsString());

        // 删除 kehu03
        view.performItemClick(row(list, 0), 0, 0);
        AddCustomerActivity other = open(AddCustomerActivity.class, next(list));
        // pick taps delete and confirms in its dialog; the card closes once the delete is done,
        // and the record must then be gone.
        pick(other, R.id.tv_tci_del, "确认");
        waitFor(other::isFinishing);
        assertEquals("删除客户成功", ShadowToast.getTextOfLatestToast());
        assertNull(customer("kehu03"));
    }

    /**
     * Fills every field of a new customer from the admin's list; the tests differ only in what
     * they change before saving.
     */
    private static AddCustomerActivity newCustomer() throws Exception {
        CustomerManagerListActivity list = results(customerSearch("guanli", "gl123456"));
        list.findViewById(R.id.tv_cml_add).performClick();
        AddCustomerActivity add = open(AddCustomerActivity.class, next(list));
        type(add, R.id.et_ac_name, "kehu09");
        type(add, R.id.et_ac_UserPassword, "kh999999");
        type(add, R.id.et_ac_RealName, "王九");
        type(add, R.id.et_ac_NickName, "小王");
        type(add, R.id.et_ac_Mobile, "13900139000");
        ((RadioButton) add.findViewById(R.id.rb_ac_nv)).setChecked(true);
        pick(add, R.id.tv_ac_SysStatus, "审核通过");
        pick(add, R.id.tv_ac_SalesUserID, "孙销售");
        pick(add, R.id.tv_ac_PurchaseUserID, "钱采购");
        return add;
    }

    @Test
    public void staffAddACustomerWhoThenLogsIn() throws Exception {
        AddCustomerActivity add = newCustomer();
        add.findViewById(R.id.btn_ac_save).performClick();
        waitFor(() -> {
            // Success here shows in a dialog's message view rather than a toast, and the view is
            // null until that dialog is the latest.
            TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg);
            return message != null && "新增客户成功".equals(message.getText().toString());
        });
        JsonObject added = customer("kehu09");
        assertEquals("王九", added.get("RealName").getAsString());
        // The picked salesman and purchaser are stored as IDs 8 and 9, and the new customer gets
        // UserID 7.
        assertEquals(8, added.get("SalesUserID").getAsInt());
        assertEquals(9, added.get("PurchaseUserID").getAsInt());
        assertEquals(0, added.get("Sex").getAsInt());
        assertEquals(7, added.get("UserID").getAsInt());

        pause();
        // Before the customer's first log-in the last-active time is empty; afterwards it must
        // match two digits, a dash, two digits, T, then a time as hh:mm:ss.
        assertEquals("", text(onlyRow("kehu09"), R.id.tv_ci_LastActiveTime));
        pause();
        // A customer's log-in leads to HomepageAC rather than the staff Homepage.
        assertEquals(HomepageAC.class.getName(), logIn("kehu09", "kh999999").getComponent().getClassName());
        pause();
        assertTrue(text(onlyRow("kehu09"), R.id.tv_ci_LastActiveTime).matches("\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d"));
    }

    /** The one row that guanli's search for this user name finds. */
    private static View onlyRow(String name) throws Exception {
        // Each call logs guanli in again and searches by name, failing unless exactly one row
        // comes back.
        CustomerManagerActivity search = customerSearch("guanli", "gl123456");
        type(search, R.id.et_cm_name, name);
        CustomerManagerListActivity list = results(search);
        assertEquals(1, rows(list));
        return row(list, 0);
    }

    @Test
    public void aTakenUserNameOrAWrongMobileNumberIsRefused() throws Exception {
        AddCustomerActivity add = newCustomer();
        type(add, R.id.et_ac_name, "kehu02");
        // Focusing the name field and then another one makes the name lose focus, which starts the
        // check for a taken name.
        add.findViewById(R.id.et_ac_name).requestFocus();
        add.findViewById(R.id.et_ac_RealName).requestFocus();
        waitFor(() -> "该用户名已存在！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_ac_nameexist).getVisibility());
        // The toast text stays the same, so the count of shown toasts is what tells that saving
        // raised it again.
        int toasts = ShadowToast.shownToastCount();
        add.findViewById(R.id.btn_ac_save).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("该用户名已存在！", ShadowToast.getTextOfLatestToast());

        pause();
        type(add, R.id.et_ac_name, "kehu09");
        type(add, R.id.et_ac_Mobile, "1390013900");
        // The ten-digit mobile is refused before any request: the toast is read without waiting,
        // the request log keeps its size, and no kehu09 record appears.
        int before = server.requests.size();
        add.findViewById(R.id.btn_ac_save).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests.size());
        assertNull(customer("kehu09"));
    }
}
