/*
 * Drives screens and helpers straight through Robolectric against the BackendServer that backend()
 * resets before each test. Each screen is built with the intent extras it reads, and the tests tap
 * its views. They then check the intents started, toasts, dialogs, SharePrefsUtil values, and the
 * server's seed data or last requests. nextStarted pops the application's queue of started
 * intents, so intents are read in the order the app started them. waitFor idles the main looper
 * until an answer that arrives asynchronously from the server is visible.
 */
package com.app.seven;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.javabean.GetCustomerListBean;
import com.app.order.fragment.OrderManagementActivity;
import com.app.order.fragment.TeamOrderManagementActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nortania.yiyi.R;
import com.nortania.yiyi.activity.HomepageActivity;
import com.nortania.yiyi.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import backend.BackendServer;
import main.utils.LoginUtil;
import main.utils.MyLoader;
import main.utils.SharePrefsUtil;

import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.nextStarted;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Screens and helpers that nothing in the tree starts or calls, started as Android would with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

    /**
     * Replaced in setUp, so each test starts from the server's seed data.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // backend() also clears the default EventBus instance. The server reset brings back
        // records that an earlier test changed, such as the customer deleted in
        // teamCustomerScreenShowsTheCustomerAndOpensItsEditor.
        server = backend();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * findViewById returns null for an id missing from the layout, so a wrong id ends in a
     * NullPointerException here, not a failed assertion.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void clientHomesStockTileNamesNoScreen() {
        // With checkActivities(true), Robolectric's startActivity throws ActivityNotFoundException
        // when no activity resolves the intent. Without it the intent would just be recorded and
        // the loop would reach fail().
        shadowOf(app()).checkActivities(true);
        for (Class<? extends Activity> screen : Arrays.asList(ClientHomepage.class, ClientHomepageAC.class)) {
            Activity home = Robolectric.buildActivity(screen).setup().get();
            try {
                home.findViewById(R.id.inventory_sc).performClick();
                // Reached only when the click returned without throwing.
                fail(screen.getSimpleName() + " started a screen");
            } catch (ActivityNotFoundException expected) {
                // the tile names java.lang.Runtime, which is no activity
            }
        }
    }

    @Test
    public void orderManagementScreensLeadHomeOrBack() {
        // Each screen is built twice, because the first instance is already finishing after the
        // home tap.
        for (Class<? extends Activity> screen : Arrays.asList(OrderManagementActivity.class, TeamOrderManagementActivity.class)) {
            Activity orders = Robolectric.buildActivity(screen).setup().get();
            // The search tap leaves the screen open.
            orders.findViewById(R.id.om_seek).performClick();
            assertFalse(orders.isFinishing());
            orders.findViewById(R.id.omhomepage).performClick();
            // The home tile both starts HomepageAC and finishes the orders screen.
            assertEquals(HomepageAC.class.getName(), nextStarted().getComponent().getClassName());
            assertTrue(orders.isFinishing());

            Activity again = Robolectric.buildActivity(screen).setup().get();
            again.findViewById(R.id.om_return).performClick();
            assertTrue(again.isFinishing());
            // The HomepageAC intent was popped above, so null here shows the back tile started
            // nothing and only finished.
            assertEquals(null, nextStarted());
        }
    }

    @Test
    public void teamCustomerScreenShowsTheCustomerAndOpensItsEditor() throws Exception {
        // the customer as the customer list has it: a GetCustomerList entry with its staff names
        JsonObject entry = server.seed().find("soapCustomers", "UserName", "kehu01").deepCopy();
        // deepCopy keeps the seed record itself unchanged while the staff real names are added to
        // the copy.
        entry.add("SalesRealName", server.seed().find("soapUsers", "UserName", "xiaoshou").get("RealName"));
        entry.add("PurchaseRealName", server.seed().find("soapUsers", "UserName", "caigou").get("RealName"));
        // Gson fills DataEntity from the JSON fields by name, giving the same object the customer
        // list would hand over.
        GetCustomerListBean.DataEntity customer = new Gson().fromJson(entry, GetCustomerListBean.DataEntity.class);
        HashMap<String, String> saleMap = new HashMap<>();
        // Keyed by the sales real name with the value "8". The test only checks that this map
        // reaches the editor intent unchanged.
        saleMap.put(customer.getSalesRealName(), "8");
        // The list from Arrays.asList is Serializable, and the cast picks the putExtra(String,
        // Serializable) overload.
        Intent intent = new Intent(app(), Team_Customer_Activity.class)
                .putExtra("Customer", "ShowCustomer").putExtra("customerID", "458")
                .putExtra("DataEntity", customer).putExtra("saleMap", saleMap)
                .putExtra("market", (Serializable) Arrays.asList(customer.getSalesRealName()));
        Activity screen = Robolectric.buildActivity(Team_Customer_Activity.class, intent).setup().get();

        assertEquals("kehu01", text(screen, R.id.et_ac_name));
        // The password field shows a fixed mask, not the stored password.
        assertEquals("******", text(screen, R.id.et_ac_UserPassword));
        assertEquals("周一", text(screen, R.id.et_ac_RealName));
        assertEquals("小周", text(screen, R.id.et_ac_NickName));
        assertEquals("13600136000", text(screen, R.id.et_ac_Mobile));
        assertEquals("0.98", text(screen, R.id.et_ac_Rebate));
        assertEquals("审核通过", text(screen, R.id.tv_ac_SysStatus));
        assertEquals(customer.getSalesRealName(), text(screen, R.id.tv_ac_SalesUserID));
        assertEquals(customer.getPurchaseRealName(), text(screen, R.id.tv_ac_PurchaseUserID));
        assertEquals("放开奶咖", text(screen, R.id.tv_ac_CustomerGroup));
        assertEquals("男", text(screen, R.id.rg_ac_sex));

        // The edit tile passes the same customer, id and sales map on, with the mode switched to
        // "EditCustomer".
        screen.findViewById(R.id.tv_tci_edit).performClick();
        Intent edit = nextStarted();
        assertEquals(AddCustomerActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("EditCustomer", edit.getStringExtra("Customer"));
        assertEquals("458", edit.getStringExtra("customerID"));
        assertEquals("kehu01", ((GetCustomerListBean.DataEntity) edit.getSerializableExtra("DataEntity")).getUserName());
        assertEquals(saleMap, edit.getSerializableExtra("saleMap"));

        // deleting asks first; cancelling keeps the customer's screen
        screen.findViewById(R.id.tv_tci_del).performClick();
        // getLatestDialog is the confirmation that the delete tap just opened.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认删除吗?", ((TextView) ask.findViewById(R.id.txt_msg)).getText().toString());
        // The negative button only dismisses, so no delete request is sent and the screen stays.
        ask.findViewById(R.id.btn_neg).performClick();
        assertFalse(ask.isShowing());
        assertFalse(screen.isFinishing());

        // confirmed, the stand-in drops the customer and the screen closes
        screen.findViewById(R.id.tv_tci_del).performClick();
        // The positive button sends the delete request. Its answer arrives asynchronously, so
        // waitFor idles the looper until the screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitFor(screen::isFinishing);
        assertEquals("删除客户成功", ShadowToast.getTextOfLatestToast());
        // find returns null once the server has removed the record.
        assertNull(server.seed().find("soapCustomers", "UserName", "kehu01"));
    }

    @Test
    public void loginUtilLogsACustomerInAndStoresTheRates() throws Exception {
        // The login screen serves as the context and as the activity that LoginUtil finishes on
        // success.
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The third argument is true here. With it false, as in the next test, the password is
        // stored empty.
        new LoginUtil(host).login(host, false, true, "1", "zhangsan", "abc123");
        waitFor(host::isFinishing);
        // DiasRate is stored after the log-in itself has finished the host, so it needs its own
        // wait.
        waitFor(() -> !SharePrefsUtil.getInstance().getString("DiasRate").isEmpty());
        // Other screens may be started before the home page, so the loop skips them. It would
        // throw if the queue emptied first.
        Intent home = nextStarted();
        while (!HomepageActivity.class.getName().equals(home.getComponent().getClassName())) home = nextStarted();
        assertTrue(home.getBooleanExtra("islogin", false));
        SharePrefsUtil prefs = SharePrefsUtil.getInstance();
        assertEquals("1001", prefs.getString("UserID"));
        assertEquals("1", prefs.getString("is_team"));
        assertEquals("abc123", prefs.getString("pwd"));
        assertTrue(prefs.getBoolean("is_logged_in", false));
        assertEquals("6.85", prefs.getString("DiasRate"));
    }

    @Test
    public void loginUtilKeepsNoPasswordThatIsNotToBeRemembered() throws Exception {
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        new LoginUtil(host).login(host, false, false, "1", "zhangsan", "abc123");
        waitFor(host::isFinishing);
        assertEquals("zhangsan", SharePrefsUtil.getInstance().getString("user_id"));
        // With remembering off, pwd is an empty string, while the account name is still kept.
        assertEquals("", SharePrefsUtil.getInstance().getString("pwd"));
    }

    @Test
    public void loginUtilShowsTheBackendsRefusalAndReturnsToTheLogin() throws Exception {
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The server's seed rejects this password, and LoginUtil shows the server's message as a
        // toast.
        new LoginUtil(host).login(host, false, false, "1", "zhangsan", "wrong1");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Intent login = nextStarted();
        while (!LoginActivity.class.getName().equals(login.getComponent().getClassName())) login = nextStarted();
        // The log-in screen is started with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // On refusal the host is left open.
        assertFalse(host.isFinishing());
    }

    @Test
    public void overLoginLogsInAgainWithTheSavedTeamAccount() throws Exception {
        SharePrefsUtil prefs = SharePrefsUtil.getInstance();
        // overLogin reads the account from these three keys. With is_team "2" its request goes to
        // the team log-in path, as checked below.
        prefs.putString("is_team", "2");
        prefs.putString("user_id", "admin");
        prefs.putString("pwd", "admin88");
        LoginUtil.overLogin(app());
        // The request is sent asynchronously, so the test waits until the server has recorded it.
        waitFor(() -> server.lastRequest("/Team/UserLogin") != null);
        JsonObject sent = server.lastRequest("/Team/UserLogin").json();
        assertEquals("admin", sent.get("Name").getAsString());
        assertEquals("admin88", sent.get("Pwd").getAsString());
    }

    @Test
    public void bannerLoaderShowsThePictureFromItsUrl() throws Exception {
        ImageView view = new ImageView(app());
        // These layout parameters give the loader a 48 by 32 target. The drawable's intrinsic
        // width is later checked as 48.
        view.setLayoutParams(new ViewGroup.LayoutParams(48, 32));
        // lastRequest below shows that this URL's request reaches BackendServer.
        new MyLoader().displayImage(app(), "http://wap.tenant-a.example/ico/banner2.jpg", view);
        waitFor(() -> view.getDrawable() != null);
        assertTrue(server.lastRequest("/ico/banner2.jpg") != null);
        // A width of 48, equal to the view's layout width, shows the picture was sized to the
        // view.
        assertEquals(48, view.getDrawable().getIntrinsicWidth());
    }
}
