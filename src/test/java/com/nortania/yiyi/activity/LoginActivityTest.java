/*
 * Tests the login screen against BackendServer. Covered are the startup announcement and update
 * offer, the update download with and without storage permission and with matching or unmatched
 * signatures, and password and SMS-code log-ins for customers and team members. Also covered are
 * the registration and password-reset web pages answering through the YiYi_APP bridge, and
 * refusals. start() builds a fresh LoginActivity into the activity field and waits until the
 * startup requests have shown the NoticeDialog and the update AlertDialog. Every test calls it
 * first, directly or through acceptUpdate. The type and logIn helpers act on whichever activity
 * start() last built, and stored values are read from the "ApiRequest" shared preferences.
 */
package com.nortania.yiyi.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.nortania.yiyi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;
import backend.MainApi;
import main.activity.WebActivity;
import main.config.HttpUrls;
import main.utils.NoticeDialog;
import main.utils.webviewutils.YiYi_APP;

import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Reset in setUp, so the seed accounts, notices and update offer are the same in every test.
     */
    private BackendServer server;
    /**
     * Replaced by each start(). type and logIn throw a NullPointerException if called before the
     * first start().
     */
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = backend();
    }

    private LoginActivity start() throws Exception {
        // Each call builds a new instance. A second start() in the same test is how the tests see
        // what a fresh launch reads back from storage.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the start's own requests (update, announcement) have answered
        waitFor(() -> shown(NoticeDialog.class) != null && ShadowAlertDialog.getLatestAlertDialog() != null);
        return activity;
    }

    /** The last dialog of the type that the screen has shown, or null. */
    private static Dialog shown(Class<? extends Dialog> type) {
        // Keeps the last matching dialog among all shown so far, or null when none matches.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) found = d;
        return found;
    }

    private static SharedPreferences prefs() {
        // The app stores its log-in data in the preferences file "ApiRequest".
        return RuntimeEnvironment.getApplication().getSharedPreferences("ApiRequest", Context.MODE_PRIVATE);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void logIn(String name, String password) throws Exception {
        type(R.id.name, name);
        type(R.id.password, password);
        // The same button submits both a password log-in and an SMS-code log-in.
        activity.findViewById(R.id.ab).performClick();
    }

    /**
     * Pops the application's queue, so each intent is returned once.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void assertHomepage(Intent intent) {
        assertNotNull("nothing started", intent);
        assertEquals("com.nortania.yiyi.activity.HomepageActivity", intent.getComponent().getClassName());
        // The default of false means an intent without islogin fails.
        assertTrue(intent.getBooleanExtra("islogin", false));
    }

    @Test
    public void startShowsTheLoginAnnouncement() throws Exception {
        start();
        assertTrue(shown(NoticeDialog.class).isShowing());
        // The announcement request sent Reader "3".
        assertEquals("3", server.lastRequest("/Team/GetNotices").json().get("Reader").getAsString());
    }

    /** Opens the update offer, with the storage permission granted, and accepts it. */
    private void acceptUpdate() throws Exception {
        // Granted before start(), so accepting the offer starts the download instead of the
        // storage-unavailable notice that updateWithoutStoragePermissionPointsToTheSettings
        // expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.修复已知问题\n2.优化登录体验", shadowOf(update).getMessage().toString());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the progress dialog be shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void updateIsDownloadedAndHandedToTheInstaller() throws Exception {
        // What Android reads from the installed app and from the downloaded archive: the same
        // package, signed by the same key.
        Application app = RuntimeEnvironment.getApplication();
        // The installed package and the archive at the download path get one key, so the
        // downloaded file's signature matches the app's.
        Signature key = new Signature("0a0b0c0d");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{key};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{key};
        // The downloaded file is expected at this path in external storage. The test checks it
        // holds bytes.
        File apk = new File(Environment.getExternalStorageDirectory(), "nortania.apk");
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        acceptUpdate();
        // peekNextStartedActivity leaves the intent queued for nextStarted.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent uses a content URI from the app's FileProvider.
        assertEquals("com.nortania.yiyi.FileProvider", install.getData().getAuthority());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void updateSignedByAnotherKeyIsRefused() throws Exception {
        // Without the matching signature set up as in the previous test, the downloaded archive is
        // refused.
        acceptUpdate();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // The archive was still fetched with GET before being refused.
        assertEquals("GET", server.lastRequest("/nortania.apk").method);
        // The refused file does not remain in external storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "nortania.apk").exists());
    }

    @Test
    public void updateWithoutStoragePermissionPointsToTheSettings() throws Exception {
        // No storage permission is granted here, so accepting shows a notice dialog instead of
        // downloading.
        start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.txt_title);
        assertEquals("手机存储不可用", title.getText().toString());
        // Null shows that the archive was never requested.
        assertEquals(null, server.lastRequest("/nortania.apk"));
    }

    @Test
    public void customerLogsInAndIsRememberedNextTime() throws Exception {
        start();
        ((CheckBox) activity.findViewById(R.id.cb_remember_pw)).setChecked(true);
        logIn("zhangsan", "abc123");
        waitFor(activity::isFinishing);
        assertHomepage(nextStarted());
        // A customer log-in stores is_team "1" and the customer's id.
        assertEquals("1", prefs().getString("is_team", null));
        assertEquals("1001", prefs().getString("CustomerID", null));
        // DiasRate is stored by a later answer than the log-in, so it gets its own wait.
        waitFor(() -> prefs().contains("DiasRate"));
        assertEquals("6.85", prefs().getString("DiasRate", null));
        // The read defaults to 0, so a missing CurrentSet fails.
        assertEquals(2, prefs().getInt("CurrentSet", 0));

        // The second start reads the remembered name and password back into the fields.
        start();
        assertEquals("zhangsan", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("abc123", ((TextView) activity.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void weakPasswordOffersTheChangePasswordPage() throws Exception {
        start();
        logIn("lisi", "123456");
        // This seed account's password is weak enough for the server's answer to trigger this
        // alert.
        waitFor(() -> "密码过于简单请更改密码".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The positive button opens WebActivity at the password-reset page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(HttpUrls.URL_RESET_PWD, intent.getStringExtra("web_url"));

        // the change-password page leads back to the home page
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(HttpUrls.URL_RESET_PWD, shadowOf((WebView) web.findViewById(R.id.web_webView)).getLastLoadedUrl());
        // Back on this page starts the home page and finishes the web screen.
        web.findViewById(R.id.header_ll_back).performClick();
        assertHomepage(nextStarted());
        assertTrue(web.isFinishing());

        // the page reports the new password through the bridge: it is stored for the next log-in
        WebActivity again = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Calls the bridge with the JSON the page would pass. The new password is stored and the
        // log-in screen is started.
        new YiYi_APP(1, again).reset_pwd("{\"result\":true,\"userId\":\"lisi\",\"pwd\":\"abc456\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("abc456", prefs().getString("pwd", null));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void teamMemberLogsIn() throws Exception {
        start();
        ((CheckBox) activity.findViewById(R.id.cb_type)).setChecked(true);
        // Checking the team box switches the title to the team log-in.
        assertEquals("团队登录", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        logIn("admin", "admin88");
        waitFor(activity::isFinishing);
        assertHomepage(nextStarted());
        assertEquals("2", prefs().getString("is_team", null));
        // A team log-in stores is_team "2" along with the user id, roles and supplier key from the
        // server's answer.
        assertEquals("7", prefs().getString("UserID", null));
        assertEquals("130123,0306,0401", prefs().getString("UserRoles", null));
        assertEquals("SK-7", prefs().getString("SupplierKey", null));
    }

    @Test
    public void customerLogsInWithAnSmsCode() throws Exception {
        start();
        ((CheckBox) activity.findViewById(R.id.cb_login_way)).setChecked(true);
        // In SMS mode the phone field is used instead of name and password.
        type(R.id.ed_telNumber, "13800138000");
        Button getCode = activity.findViewById(R.id.bt_getCode);
        getCode.performClick();
        // MainApi.smsCodes records the code issued per phone number. The test reads it there in
        // place of the text message.
        waitFor(() -> MainApi.smsCodes.containsKey("13800138000"));
        // The code button is disabled once a code has been requested.
        assertFalse(getCode.isEnabled());
        type(R.id.ed_validateCode, MainApi.smsCodes.get("13800138000"));
        activity.findViewById(R.id.ab).performClick();
        waitFor(activity::isFinishing);
        assertHomepage(nextStarted());
        // An SMS log-in on a fresh start stores no user_id.
        assertNull(prefs().getString("user_id", null));
    }

    @Test
    public void registerOpensTheRegistrationPage() throws Exception {
        start();
        // The register button opens WebActivity at the registration page.
        activity.findViewById(R.id.rs).performClick();
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://wap.tenant-a.example/Customer/Register/",
                shadowOf((WebView) web.findViewById(R.id.web_webView)).getLastLoadedUrl());

        // the page reports the new account through the bridge: back to the log-in with it
        new YiYi_APP(1, web).register("{\"result\":true,\"userId\":\"newbie\",\"pwd\":\"new123\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The new account's name is stored as user_id, the log-in screen is started and the web
        // screen finishes.
        assertEquals("newbie", prefs().getString("user_id", null));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() throws Exception {
        start();
        logIn("zhangsan", "wrong1");
        // The refusal toast carries the server's own message, and the screen stays open.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyNameIsRefusedBeforeAnyRequest() throws Exception {
        start();
        logIn("", "abc123");
        // The empty name is caught before sending, so the server recorded no customer log-in
        // request.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.lastRequest("/Customer/CustomerLogin"));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        start();
        ((CheckBox) activity.findViewById(R.id.cb_login_way)).setChecked(true);
        type(R.id.ed_telNumber, "13800138000");
        activity.findViewById(R.id.bt_getCode).performClick();
        waitFor(() -> MainApi.smsCodes.containsKey("13800138000"));
        // Picks a code sure to differ from the issued one: "000000", or "111111" when "000000" was
        // issued.
        type(R.id.ed_validateCode, "000000".equals(MainApi.smsCodes.get("13800138000")) ? "111111" : "000000");
        activity.findViewById(R.id.ab).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void smsLogInKeepsTheRememberedAccount() throws Exception {
        start();
        ((CheckBox) activity.findViewById(R.id.cb_remember_pw)).setChecked(true);
        logIn("zhangsan", "abc123");
        waitFor(activity::isFinishing);
        assertHomepage(nextStarted());

        // The second start is a fresh screen. The log-in way is switched to SMS on it.
        start();
        ((CheckBox) activity.findViewById(R.id.cb_login_way)).setChecked(true);
        type(R.id.ed_telNumber, "13800138000");
        activity.findViewById(R.id.bt_getCode).performClick();
        waitFor(() -> MainApi.smsCodes.containsKey("13800138000"));
        type(R.id.ed_validateCode, MainApi.smsCodes.get("13800138000"));
        activity.findViewById(R.id.ab).performClick();
        waitFor(activity::isFinishing);
        assertHomepage(nextStarted());

        start();
        assertEquals("zhangsan", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("abc123", ((TextView) activity.findViewById(R.id.password)).getText().toString());
    }
}
