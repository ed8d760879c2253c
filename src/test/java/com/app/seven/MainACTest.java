/*
 * These tests drive the login screen MainAC end to end in Robolectric against a fake backend
 * server, and check where each kind of login leads and what it leaves behind. Each test first
 * calls Steps.freshProcess. It then types into the name and password fields and taps the login
 * button. Results are read from three places: the intent the screen starts next, the values stored
 * through Sptools, and the requests and seed data that the backend records. The customer, staff,
 * wrong-password and empty-field-or-offline cases each cover a different outcome of the same tap.
 */
package com.app.seven;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.search.OrderManagementFragmentActivity;
import com.app.search.TeamOrderManagementFragmentActivity;
import com.app.sys.MyApplication;
import com.app.utils.Sptools;
import com.nortania.yiyi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainACTest {

    /**
     * The fake backend, used to read the requests it received and the seed data it changed.
     */
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // This resets the double-click guard's static last click time, so the first tap of this
        // test is not taken for a double click of the previous test's tap.
        Steps.freshProcess();
        server = backend();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void customerLogsInToHisHomeScreenAndIsRemembered() throws Exception {
        MainAC main = mainAC();
        type(main, R.id.name, "kehu01");
        type(main, R.id.password, "kh123456");
        ((CheckBox) main.findViewById(R.id.cb_remeber_pw)).setChecked(true);
        // city is a private field of MainAC, so it is read through reflection.
        Field city = MainAC.class.getDeclaredField("city");
        city.setAccessible(true);
        com.nortania.yiyi.AppTestSupport.waitFor(() -> !"".equals(city.get(main))); // https://pv.sohu.com/cityjson answered
        // This tap happens only after city is no longer empty, so that the login request carries
        // the city asserted below.
        main.findViewById(R.id.ab).performClick();

        // next waits until MainAC has started an activity and then takes that intent off the
        // queue.
        Intent home = next(main);
        assertEquals(HomepageAC.class.getName(), home.getComponent().getClassName());
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals("458", Sptools.getString(context, "CustomerID", ""));
        assertEquals("周一", Sptools.getString(context, "RealName", ""));
        assertEquals("小周", Sptools.getString(context, "NickName", ""));
        assertEquals("kehu01", Sptools.getString(context, "UserName", ""));
        // The login marks the first seeded customer as online in the server's own data.
        assertTrue(server.seed().array("soapCustomers").get(0).getAsJsonObject().get("Online").getAsBoolean());
        assertEquals("a深圳市", SoapApi.params(server.lastRequest("/YZWCFServicesvc.svc")).get("city"));
        // secure is true when the login request reached the backend over a secure connection.
        assertTrue(server.lastRequest("/YZWCFServicesvc.svc").secure);

        HomepageAC homepage = open(HomepageAC.class, home);
        assertEquals("周一", ((TextView) homepage.findViewById(R.id.textView1)).getText().toString());
        homepage.findViewById(R.id.order_manage).performClick();
        assertEquals(OrderManagementFragmentActivity.class.getName(), next(homepage).getComponent().getClassName());

        // A second MainAC stands for coming back to the login screen.
        MainAC again = mainAC();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_remeber_pw)).isChecked());
        assertEquals("kehu01", ((TextView) again.findViewById(R.id.name)).getText().toString());
        assertEquals("kh123456", ((TextView) again.findViewById(R.id.password)).getText().toString());
        // Reopening the login screen keeps the remembered name and password, but the stored
        // CustomerID reads empty again.
        assertEquals("", Sptools.getString(context, "CustomerID", ""));
    }

    @Test
    public void staffLogsInToTheStaffHomeWithTheRightsOfHisRole() throws Exception {
        // A staff account, which lands on Homepage rather than on the customer HomepageAC.
        Intent home = logIn("guanli", "gl123456");

        assertEquals(Homepage.class.getName(), home.getComponent().getClassName());
        // This role gets "0" for both permission extras and an empty salesID.
        assertEquals("0", home.getStringExtra("adminPromission"));
        assertEquals("0", home.getStringExtra("hasPromission"));
        assertEquals("", home.getStringExtra("salesID"));
        assertEquals("7", Sptools.getString(context, "UserID", ""));
        assertEquals("1", Sptools.getString(context, "RoleID", ""));
        assertEquals("130123,0306,050101,050103,050106,050109", Sptools.getString(context, "roleInfo", ""));

        Homepage homepage = open(Homepage.class, home);
        // Homepage.sList is a static list that fills after the screen opens, so the test waits for
        // an entry that comes from the server.
        com.nortania.yiyi.AppTestSupport.waitFor(() -> Homepage.sList.contains("SZ-HX"));
        assertEquals("郑管理", ((TextView) homepage.findViewById(R.id.textView1)).getText().toString());
        homepage.findViewById(R.id.bg_orderManage).performClick();
        Intent orders = next(homepage);
        assertEquals(TeamOrderManagementFragmentActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("0", orders.getStringExtra("adminPromission"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        MainAC main = mainAC();
        type(main, R.id.name, "kehu01");
        type(main, R.id.password, "kh000000");
        main.findViewById(R.id.ab).performClick();

        waitForToast("用户名或密码错误");
        // No started activity means the refused login stays on MainAC.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals("", Sptools.getString(context, "CustomerID", ""));
        // The password is sent as typed, even when the server rejects it.
        assertEquals("kh000000", SoapApi.params(server.lastRequest("/YZWCFServicesvc.svc")).get("userPwd"));
    }

    @Test
    public void anEmptyFieldOrNoNetworkStopsTheLogIn() throws Exception {
        MainAC main = mainAC();
        type(main, R.id.name, "kehu01");
        main.findViewById(R.id.ab).performClick();
        // With only the name filled in, the toast appears.
        assertEquals("用户名/密码不可为空", ShadowToast.getTextOfLatestToast());

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network makes the app see the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        try {
            type(main, R.id.password, "kh123456");
            // The request count is taken before the tap, so equal counts afterwards prove that no
            // request was sent while offline.
            int before = server.requests.size();
            main.findViewById(R.id.ab).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("当前网络不可用,请检测网络!", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
            assertEquals(before, server.requests.size());
        } finally {
            // The real network info is put back in the finally block, even when an assertion above
            // fails.
            shadowOf(manager).setActiveNetworkInfo(network);
        }
    }
}
