/*
 * These tests walk from the login screen's register button into RegisterAC, fill in the form, and
 * check the outcome in the backend's soapCustomers seed. fill always types the same real name and
 * the same password into both password fields, so only the user name and the mobile number vary
 * between tests. A new user name gets the success toast and a stored customer that can then log in
 * to the customer home. An existing user name gets the refusal toast, and nothing with the new
 * mobile number is stored.
 */
package com.app.seven;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.nortania.yiyi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.SoapApi;

import static com.app.seven.Steps.logIn;
import static com.app.seven.Steps.mainAC;
import static com.app.seven.Steps.next;
import static com.app.seven.Steps.open;
import static com.app.seven.Steps.type;
import static com.app.seven.Steps.waitForToast;
import static com.nortania.yiyi.AppTestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RegisterACTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        server = backend();
    }

    /**
     * The rs button on MainAC starts the register screen, and that started intent is used to open
     * RegisterAC.
     */
    private RegisterAC openRegister() throws Exception {
        MainAC main = mainAC();
        main.findViewById(R.id.rs).performClick();
        return open(RegisterAC.class, next(main));
    }

    private static void fill(RegisterAC register, String name, String mobile) {
        type(register, R.id.rs_name, name);
        type(register, R.id.rs_yourname, "陈新");
        type(register, R.id.rs_number, mobile);
        type(register, R.id.rs_password, "cx123456");
        type(register, R.id.rs_confirm_password, "cx123456");
    }

    @Test
    public void aNewCustomerRegistersAndThenLogsIn() throws Exception {
        RegisterAC register = openRegister();
        fill(register, "chenxin", "13100131000");
        register.findViewById(R.id.bt_rs).performClick();

        waitForToast("注册成功");
        // The new customer is looked up by user name in the backend's seed data.
        JsonObject customer = SoapApi.find(server, "soapCustomers", "UserName", "chenxin");
        assertEquals("陈新", customer.get("RealName").getAsString());
        assertEquals("13100131000", customer.get("Mobile").getAsString());

        // Logging in with the new name and password proves the record works for login, not only
        // that it exists.
        Intent home = logIn("chenxin", "cx123456");
        assertEquals(HomepageAC.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void anExistingUserNameIsRefused() throws Exception {
        RegisterAC register = openRegister();
        fill(register, "kehu01", "13100131000");
        register.findViewById(R.id.bt_rs).performClick();

        waitForToast("该用户名已存在！");
        // A null result means the refused registration stored no customer with this mobile number.
        assertNull(SoapApi.find(server, "soapCustomers", "Mobile", "13100131000"));
    }
}
