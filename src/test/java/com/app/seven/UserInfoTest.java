/*
 * Takes a logged-in customer from the home page's avatar into UserInfo, then edits the profile,
 * changes the password, logs out and runs the update check. Each step is checked against toasts,
 * finishing screens and the customer record with CustomerID 458, read from BackendServer through
 * SoapApi. setUp calls Steps.freshProcess before backend(). Every test first reaches the profile
 * through openProfile, which returns only once the profile's name has arrived from the server.
 */
package com.app.seven;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.TextView;

import com.app.utils.Sptools;
import com.nortania.yiyi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import backend.BackendServer;
import backend.SoapApi;

import static com.app.seven.Steps.logIn;
import static com.app.seven.Steps.next;
import static com.app.seven.Steps.open;
import static com.app.seven.Steps.tap;
import static com.app.seven.Steps.type;
import static com.app.seven.Steps.waitForToast;
import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    /**
     * Set in setUp and used to read the customer record after each action.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        server = backend();
    }

    /** Logs in as the customer and opens his profile from the avatar on the home screen. */
    private UserInfo openProfile() throws Exception {
        // logIn returns the intent that opens HomepageAC, and open builds the screen from it.
        HomepageAC home = open(HomepageAC.class, logIn("kehu01", "kh123456"));
        home.findViewById(R.id.imageView1).performClick();
        // next(home) takes the intent that the avatar click started.
        UserInfo info = open(UserInfo.class, next(home));
        // The profile is filled from an asynchronous request. Waiting for the name keeps the later
        // text checks from seeing an empty screen.
        waitFor(() -> "周一".equals(text(info, R.id.tv_info_name)));
        return info;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String password(BackendServer server) {
        // Reads the password stored on the server for customer 458, so the tests check what was
        // saved, not what a screen shows.
        return SoapApi.find(server, "soapCustomers", "CustomerID", "458").get("UserPassword").getAsString();
    }

    @Test
    public void customerSeesAndEditsHisProfile() throws Exception {
        UserInfo info = openProfile();
        // The tv_info_amount view shows the account name.
        assertEquals("kehu01", text(info, R.id.tv_info_amount));
        assertEquals("男", text(info, R.id.tv_info_sex));
        assertEquals("13600136000", text(info, R.id.tv_info_phone));
        assertEquals("zhou@example.com", text(info, R.id.tv_info_email));

        info.findViewById(R.id.tv_edit_info).performClick();
        EditInfoActivity edit = open(EditInfoActivity.class, next(info));
        assertEquals("周一", text(edit, R.id.tv_editinfo_name));
        type(edit, R.id.tv_editinfo_name, "周一鸣");
        type(edit, R.id.tv_editinfo_phone, "13600136001");
        // This radio choice is saved as Sex 0, as asserted below.
        edit.findViewById(R.id.rb_edit_nv).performClick();
        edit.findViewById(R.id.btn_edit_save).performClick();

        // waitForToast idles until the save answer has produced this toast.
        waitForToast("恭喜,修改成功");
        assertTrue(edit.isFinishing());
        // Each find reads the record anew from the server's current data.
        assertEquals("周一鸣", SoapApi.find(server, "soapCustomers", "CustomerID", "458").get("RealName").getAsString());
        assertEquals("13600136001", SoapApi.find(server, "soapCustomers", "CustomerID", "458").get("Mobile").getAsString());
        assertEquals(0, SoapApi.find(server, "soapCustomers", "CustomerID", "458").get("Sex").getAsInt());
    }

    @Test
    public void customerChangesHisPassword() throws Exception {
        UserInfo info = openProfile();
        // tap finds the view by its visible text.
        tap(info, "修改密码");
        ChangePassword change = open(ChangePassword.class, next(info));
        type(change, R.id.et_cp_old, "kh123456");
        type(change, R.id.et_cp_new, "newpass1");
        type(change, R.id.et_cp_renew, "newpass1");
        tap(change, "保存");

        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        assertEquals("newpass1", password(server));
        // The password change went over a secure connection, going by the secure flag of the last
        // request to the SOAP endpoint.
        assertTrue(server.lastRequest("/YZWCFServicesvc.svc").secure);
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        UserInfo info = openProfile();
        tap(info, "修改密码");
        ChangePassword change = open(ChangePassword.class, next(info));
        // The server refuses an old password that does not match, so the stored password stays
        // unchanged and the screen stays open.
        type(change, R.id.et_cp_old, "kh000000");
        type(change, R.id.et_cp_new, "newpass1");
        type(change, R.id.et_cp_renew, "newpass1");
        tap(change, "保存");

        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        assertEquals("kh123456", password(server));
    }

    @Test
    public void customerLogsOutBackToTheLogIn() throws Exception {
        UserInfo info = openProfile();
        Steps.pause();
        tap(info, "退出登录");

        // Logging out starts MainAC, shows a toast and finishes the profile.
        Intent login = next(info);
        assertEquals(MainAC.class.getName(), login.getComponent().getClassName());
        assertEquals("退出成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        // The server marks the customer offline, and the log-out request carried the account name
        // as its username parameter.
        assertFalse(SoapApi.find(server, "soapCustomers", "CustomerID", "458").get("Online").getAsBoolean());
        assertEquals("kehu01", SoapApi.params(server.lastRequest("/YZWCFServicesvc.svc")).get("username"));
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        UserInfo info = openProfile();
        // What Android reads from the installed app and from the downloaded archive: the same
        // package, signed by the same key.
        Signature key = new Signature("0102030405");
        PackageManager pm = info.getPackageManager();
        // The installed package and the archive registered at the download path are given the same
        // signature.
        shadowOf(pm).getInternalMutablePackageInfo(info.getPackageName()).signatures = new Signature[]{key};
        PackageInfo archive = new PackageInfo();
        archive.packageName = info.getPackageName();
        archive.signatures = new Signature[]{key};
        // The downloaded file is expected at this path in the app's external files directory. The
        // install intent must point at it.
        File apk = new File(info.getExternalFilesDir(null), "updata.apk");
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        // The check's answer arrives asynchronously, so each round taps the version row again
        // until an alert dialog exists.
        waitFor(() -> {
            tap(info, "版本检测 v1.0");
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the server's release notes.
        assertEquals("1.修复已知问题\n2.优化个人信息页面", shadowOf(dialog).getMessage().toString());
        // Accepting starts the download.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns it.
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent install = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's data path is the downloaded file itself.
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // The download wrote bytes to that file.
        assertTrue(apk.length() > 0);
    }
}
