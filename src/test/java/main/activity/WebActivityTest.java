/*
 * Drives the web page screen and the page's JavaScript bridge under Robolectric. Tests open the
 * screen through open, which records its controller for teardown and takes the bridge object
 * registered on the WebView. Bridge methods are then called directly or from another thread, and
 * the main looper is idled so the work they post runs. Results are read from the WebView shadow's
 * last loaded URL, the latest dialog or toast, the next started intent, and, for file inputs, the
 * Uri array the chooser callback hands back. Teardown destroys every opened screen and clears the
 * FileProvider root cache, which outlives a single test.
 */
package main.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.nortania.yiyi.R;
import com.nortania.yiyi.activity.HomepageActivity;
import com.nortania.yiyi.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import main.config.HttpUrls;
import main.utils.SharePrefsUtil;
import main.utils.webviewutils.YiYi_APP;
import main.view.MyAdGallery;

import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.nextStarted;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen as the home page and the log-in screen open it, and the page's calls through its bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static final String PICTURE_1 = "http://wap.tenant-a.example/Upload/goods/1001-1.jpg";
    private static final String PICTURE_2 = "http://wap.tenant-a.example/Upload/goods/1001-2.jpg";

    private BackendServer server;
    /**
     * Holds every controller that open creates, so closeScreens can destroy each screen even when
     * a test opens several.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * web and page are reassigned by each open, so after a second open they point at the newest
     * screen and its bridge.
     */
    private WebActivity web;
    private YiYi_APP page;
    /**
     * Filled by the callback that chooseFile passes in; it stays null until the screen answers the
     * file input.
     */
    private Uri[] handedBack;

    @Before
    public void setUp() {
        server = backend();
    }

    @After
    public void closeScreens() throws Exception {
        // Runs the rest of the lifecycle in order, so no screen from this test is left resumed for
        // the next one.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the folders it first saw, and each test has its own storage. */
    private static void forgetFileProviderRoots() throws Exception {
        // Reflection reaches the static cache, and get(null) reads it because the field belongs to
        // the class, not to an instance. Clearing it makes the next FileProvider lookup build its
        // roots from the current storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // Runs every task queued on the main looper; bridge calls and clicks post their UI work
        // there, so assertions come after an idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the page as the home page's team ordering tile does; page is the bridge its WebView holds. */
    private WebActivity open(Intent intent) {
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, intent).setup();
        opened.add(c);
        web = c.get();
        // The bridge is fetched from the WebView shadow under the name the page uses, so tests
        // call the same object the page would.
        page = (YiYi_APP) shadowOf(webView()).getJavascriptInterface("YiYi_APP");
        return web;
    }

    private WebActivity open() {
        // The default page is the team ordering URL, passed as the web_url extra.
        return open(new Intent(app(), WebActivity.class).putExtra("web_url", HttpUrls.WEB_URL_TEAM_ORDERING));
    }

    private WebView webView() {
        return web.findViewById(R.id.web_webView);
    }

    private String lastUrl() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    /** As a WebView does: the page's call comes on a thread of its own, then the main looper runs. */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread pageThread = new Thread(call);
        pageThread.start();
        // Joining before idling ensures the call has finished posting its work before the looper
        // runs that work.
        pageThread.join();
        idle();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void tapButton(Dialog dialog, String text) {
        // Only the positive and negative buttons are searched. The first whose label equals text
        // is clicked, then the looper idles so the answer reaches the WebView.
        for (int id : new int[]{R.id.btn_pos, R.id.btn_neg}) {
            Button b = dialog.findViewById(id);
            if (b != null && text.contentEquals(b.getText())) {
                b.performClick();
                idle();
                return;
            }
        }
        // Reached when neither button carries the label, so the test fails instead of silently
        // skipping the tap.
        throw new AssertionError("no button " + text);
    }

    /** The page's file input, as the WebView hands it to the screen's chrome client. */
    private void chooseFile(String accept) {
        WebChromeClient chrome = shadowOf(webView()).getWebChromeClient();
        // The lambda stores whatever Uri array the screen returns. createIntent returns null, so
        // the screen has to build its own chooser intent.
        chrome.onShowFileChooser(webView(), value -> handedBack = value, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{accept}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        idle();
    }

    /** As on a device: the permissions given, the public Pictures folder inside the external storage. */
    private void grantCameraAndStorage() throws Exception {
        // Cleared before the storage directory changes, so FileProvider does not reuse roots
        // resolved against earlier storage.
        forgetFileProviderRoots();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Both permissions are granted here; the refusal test grants none, which is how it reaches
        // the settings prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void pageLoadsWithTheCustomersCookiesAndTheAppsUserAgent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.name)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.password)).setText("abc123");
        login.findViewById(R.id.ab).performClick();
        waitFor(login::isFinishing);
        // Waiting for DiasRate in preferences ensures the rate that the cookie later carries has
        // been stored before the home page opens.
        waitFor(() -> !SharePrefsUtil.getInstance().getString("DiasRate").isEmpty());
        Intent intent = nextStarted();
        while (!HomepageActivity.class.getName().equals(intent.getComponent().getClassName())) intent = nextStarted();
        HomepageActivity home = Robolectric.buildActivity(HomepageActivity.class, intent).setup().get();
        // The header image tile starts the web screen on the customer page, and the next open
        // picks up that intent.
        home.findViewById(R.id.header_iv_img).performClick();

        open(nextStarted());
        assertEquals(HttpUrls.WEB_URL_CUSTOMER_ABOUT_ME, lastUrl());
        String cookies = CookieManager.getInstance().getCookie(HttpUrls.WEB_URL_CUSTOMER_ABOUT_ME);
        // The cookie string is the assertion message, so a failure shows what the page was given.
        assertTrue(cookies, cookies.contains("CustomerID=1001"));
        assertTrue(cookies, cookies.contains("DiasRate=6.85"));
        // The user agent ends with the app marker and the installed versionName, so a version
        // change needs no edit to this test.
        assertTrue(webView().getSettings().getUserAgentString().endsWith(" isAPP Checkgems/"
                + app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName + " (Android)"));
    }

    @Test
    public void confirmAndAlertDialogsAnswerThePage() throws Exception {
        open();
        // The first call comes from another thread, as a real page's call would; the second,
        // direct call shows that the bridge also works from the main thread once the looper is
        // idled.
        fromPage(() -> page.confirm("{\"message\":\"确定删除该商品吗？\",\"callback\":\"delGoods\"}"));
        Dialog confirm = latestDialog();
        // The dialog shows the message with a trailing space.
        assertEquals("确定删除该商品吗？ ", ((TextView) confirm.findViewById(R.id.txt_msg)).getText().toString());
        tapButton(confirm, web.getString(R.string.confirm));
        // Confirm calls the named callback with 1, and cancel calls it with 0.
        assertEquals("javascript:delGoods(1)", lastUrl());
        page.confirm("{\"message\":\"确定删除该商品吗？\",\"callback\":\"delGoods\"}");
        idle();
        tapButton(latestDialog(), web.getString(R.string.cancel));
        assertEquals("javascript:delGoods(0)", lastUrl());

        page.showAlertDialog("{\"msg\":\"库存不足\",\"left_btn_text\":\"再看看\",\"right_btn_text\":\"去下单\",\"functionName\":\"order\"}");
        idle();
        Dialog alert = latestDialog();
        assertEquals("库存不足", ((TextView) alert.findViewById(R.id.txt_msg)).getText().toString());
        tapButton(alert, "去下单");
        // The right button answers AlertVal 1 and the left answers 0. Each is wrapped with
        // functionName into the JSON string passed to getAlertVal.
        assertEquals("javascript:getAlertVal('{\"functionName\":\"order\",\"AlertVal\":\"1\"}')", lastUrl());
        page.showAlertDialog("{\"msg\":\"库存不足\",\"left_btn_text\":\"再看看\",\"right_btn_text\":\"去下单\",\"functionName\":\"order\"}");
        idle();
        tapButton(latestDialog(), "再看看");
        assertEquals("javascript:getAlertVal('{\"functionName\":\"order\",\"AlertVal\":\"0\"}')", lastUrl());
    }

    @Test
    public void loadingDialogAndTipFollowThePageLoad() {
        open();
        // open leaves the loading dialog as the latest dialog, shown while the page loads.
        Dialog loading = latestDialog();
        assertTrue(loading.isShowing());
        // the page loaded: the spinner goes and so does the reload tip
        shadowOf(webView()).getWebViewClient().onPageFinished(webView(), HttpUrls.WEB_URL_TEAM_ORDERING);
        assertFalse(loading.isShowing());
        assertEquals(View.GONE, web.findViewById(R.id.web_rl_tip).getVisibility());

        page.showLoadingDialog("{\"msg\":\"正在提交\"}");
        idle();
        // showLoadingDialog reuses the same dialog instance, now showing the page's message.
        assertTrue(loading.isShowing());
        assertEquals("正在提交", ((TextView) loading.findViewById(R.id.tv_msg)).getText().toString());
        page.dismissLoadingDialog("{}");
        idle();
        assertFalse(loading.isShowing());

        // a page that fails keeps the tip whose button loads it again
        open();
        Dialog again = latestDialog();
        // -2 equals WebViewClient.ERROR_HOST_LOOKUP; the error hides the spinner but keeps the tip
        // visible.
        shadowOf(webView()).getWebViewClient().onReceivedError(webView(), -2, "host lookup", HttpUrls.WEB_URL_TEAM_ORDERING);
        assertFalse(again.isShowing());
        assertEquals(View.VISIBLE, web.findViewById(R.id.web_rl_tip).getVisibility());
        // Loading a blank page first means the next assertion passes only if the refresh button
        // reloads the original URL.
        webView().loadUrl("about:blank");
        web.findViewById(R.id.web_btn_refresh).performClick();
        assertEquals(HttpUrls.WEB_URL_TEAM_ORDERING, lastUrl());
    }

    @Test
    public void signInStoresTheAccountAndTheLoginScreenShowsIt() {
        open();
        page.signIn("{\"userId\":\"lisi\",\"pwd\":\"123456\"}");
        idle();
        // signIn finishes the web screen, stores the password and starts the login screen with the
        // account filled in and the checkbox cleared.
        assertTrue(web.isFinishing());
        assertEquals("123456", SharePrefsUtil.getInstance().getString("pwd"));
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals("lisi", ((TextView) login.findViewById(R.id.name)).getText().toString());
        assertFalse(((CheckBox) login.findViewById(R.id.cb_type)).isChecked());
    }

    @Test
    public void reLoginBackAndFinishCloseThePage() {
        open();
        page.reLogin("{}");
        idle();
        assertTrue(web.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        open();
        page.back("{}");
        idle();
        assertTrue(web.isFinishing());
        open();
        page.finish("{}");
        idle();
        assertTrue(web.isFinishing());
        // Only reLogin starts a screen, and its intent was taken above, so back and finish leave
        // nothing to start.
        assertEquals(null, nextStarted());
    }

    @Test
    public void refreshWhilePausedReloadsThePageOnResume() {
        open();
        ActivityController<?> c = opened.get(0);
        webView().loadUrl("http://wap.tenant-a.example/Team/ordering/detail");
        // The refresh arrives while the screen is paused. The reload waits for resume and goes to
        // the screen's starting URL, not to the page the user navigated to.
        c.pause();
        page.refresh("{}");
        idle();
        c.resume();
        assertEquals(HttpUrls.WEB_URL_TEAM_ORDERING, lastUrl());

        // without a refresh the page stays where the user went
        webView().loadUrl("http://wap.tenant-a.example/Team/ordering/detail");
        // A pause and resume with no refresh request keeps the page the user navigated to.
        c.pause().resume();
        assertEquals("http://wap.tenant-a.example/Team/ordering/detail", lastUrl());
    }

    @Test
    public void editGoodsOpensTheGivenPageInAnotherWebScreen() {
        open();
        page.edit_goods("{\"url\":\"http://wap.tenant-a.example/Team/EditGoods?id=1001\"}");
        idle();
        // edit_goods starts a new WebActivity instead of loading in place; opening that intent
        // proves the url field becomes its page.
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        open(intent);
        assertEquals("http://wap.tenant-a.example/Team/EditGoods?id=1001", lastUrl());
    }

    @Test
    public void showMediaShowsThePicturesAndATapOpensThem() throws Exception {
        open();
        page.show_media("{\"images\":[\"" + PICTURE_1 + "\",\"" + PICTURE_2 + "\"]}");
        idle();
        assertEquals(View.VISIBLE, web.findViewById(R.id.homePage_banner_rl).getVisibility());
        MyAdGallery gallery = web.findViewById(R.id.wellComeFragment_vp);
        assertEquals(2, gallery.getCount());
        // ovalLayout holds one indicator dot per picture.
        assertEquals(2, ((android.view.ViewGroup) web.findViewById(R.id.ovalLayout)).getChildCount());
        waitFor(() -> server.lastRequest("/Upload/goods/1001-1.jpg") != null);

        // Clicking position 1 opens the viewer on the second picture, with both URLs in page
        // order.
        gallery.performItemClick(null, 1, 1);
        Intent intent = nextStarted();
        assertEquals(ShowImagesDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("ID", -1));
        assertArrayEquals(new String[]{PICTURE_1, PICTURE_2}, intent.getStringArrayExtra("urls"));
    }

    @Test
    public void imageInputOffersGalleryAndCameraAndHandsThePickBack() throws Exception {
        grantCameraAndStorage();
        open();
        chooseFile("image/*");
        // With permissions granted, the image input goes straight to a chooser that wraps a
        // GET_CONTENT request for images.
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // An OK result with data hands the picked Uri back as a one-element array.
        shadowOf(web).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, handedBack);
    }

    @Test
    public void videoInputOffersALocalFileOrARecording() throws Exception {
        grantCameraAndStorage();
        open();
        chooseFile("video/*");
        // For video inputs the screen first asks with an AlertDialog: the positive button picks a
        // stored video, and the negative button records one.
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请选取打开方式", shadowOf(ask).getMessage().toString());
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent pick = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri video = Uri.parse("content://media/external/video/media/3");
        shadowOf(web).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(video));
        assertArrayEquals(new Uri[]{video}, handedBack);

        chooseFile("video/*");
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Intent record = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
        // Recordings are capped at 30 seconds through EXTRA_DURATION_LIMIT.
        assertEquals(30, record.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        shadowOf(web).receiveResult(record, android.app.Activity.RESULT_OK, new Intent().setData(video));
        assertArrayEquals(new Uri[]{video}, handedBack);
    }

    @Test
    public void refusedPermissionLeadsToTheSettingsAndTheInputGetsNothing() {
        open();
        chooseFile("image/*");
        // Without permissions the callback gets an empty array at once, so the page's input is not
        // left waiting.
        assertArrayEquals(new Uri[]{}, handedBack);
        Dialog prompt = latestDialog();
        // The title joins the camera and storage names with the list separator.
        assertEquals(web.getString(R.string.camera) + "、" + web.getString(R.string.phone_storage) + "不可用",
                ((TextView) prompt.findViewById(R.id.txt_title)).getText().toString());
        tapButton(prompt, "马上开启");
        Intent settings = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's details page through its package URI.
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
    }

    @Test
    public void shareFromThePageNeedsWeChat() {
        open();
        page.share("{\"title\":\"GIA 1.01ct D VVS1\",\"content\":\"圆形白钻\",\"goodUrl\":\"http://wap.tenant-a.example/Share/1001\"}");
        idle();
        // No client is installed, so the share ends at a toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallWithoutContentIsRefused() {
        open();
        page.confirm(null);
        idle();
        assertEquals("缺少参数", ShadowToast.getTextOfLatestToast());
        // The one shown dialog is the loading dialog from open, so the null call added no confirm
        // dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
