/*
 * Builds each screen directly with the intent extras it reads and checks what it does with them.
 * intent() makes an explicit intent for a screen class, each test adds its extras, and setup()
 * runs the activity to resumed. The video test follows a download through its toasts, and the web
 * tests read the shadow WebView's last loaded URL, cookies and JavaScript interfaces.
 */
package main.activity;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.nortania.yiyi.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import backend.BackendServer;
import main.config.HttpUrls;
import main.utils.SharePrefsUtil;
import main.utils.webviewutils.YiYi_APP;

import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video, plain web and test screens, which nothing in the tree starts: as Android starts them with their extras. */
@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = backend();
    }

    /**
     * An explicit intent on the Robolectric application, with no extras; callers add what the
     * screen reads.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void videoScreenKeepsTheVideoAndDownloadsIt() throws Exception {
        // The url extra is passed with an https scheme.
        VideoPlayActivity screen = Robolectric.buildActivity(VideoPlayActivity.class,
                intent(VideoPlayActivity.class).putExtra("url", "https://wap.tenant-a.example/video/1001.mp4")).setup().get();
        NiceVideoPlayer player = screen.findViewById(R.id.nice_video_player);
        // NiceVideoPlayer keeps its URL in the private field url, read here by reflection; it is
        // expected with the scheme changed to http.
        Field url = NiceVideoPlayer.class.getDeclaredField("url");
        url.setAccessible(true);
        assertEquals("http://wap.tenant-a.example/video/1001.mp4", url.get(player));

        screen.findViewById(R.id.downloadvideo).performClick();
        // The download first toasts its start message, then a second toast whose text begins with
        // a fixed prefix and ends with the saved path; waitFor polls for that second toast.
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("视频已保存到："));
        // The path is cut from the toast after its prefix; the file is expected to be named after
        // the URL's last segment and to hold 20 bytes.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("视频已保存到：".length()));
        assertEquals("1001.mp4", saved.getName());
        assertEquals(20, saved.length());

        screen.findViewById(R.id.sharevideo).performClick();
        // Sharing is expected to stop at a toast saying the needed app isn't installed.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.header_ll_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void plainWebScreenLoadsTheGivenPageOnly() {
        OriginalWebActivity screen = Robolectric.buildActivity(OriginalWebActivity.class,
                intent(OriginalWebActivity.class).putExtra("web_url", HttpUrls.WEB_URL_TEAM_ORDERING)).setup().get();
        assertEquals(HttpUrls.WEB_URL_TEAM_ORDERING, shadowOf((WebView) screen.findViewById(R.id.original_wv)).getLastLoadedUrl());

        // Without a web_url extra the WebView loads nothing, so getLastLoadedUrl stays null.
        OriginalWebActivity empty = Robolectric.buildActivity(OriginalWebActivity.class, intent(OriginalWebActivity.class)).setup().get();
        assertNull(shadowOf((WebView) empty.findViewById(R.id.original_wv)).getLastLoadedUrl());
    }

    @Test
    public void testScreenLoadsThePageWithCookiesAndTheBridge() {
        // is_team and UserID are stored before the screen is built, since the cookie set for the
        // page is checked for UserID=7.
        SharePrefsUtil.getInstance().putString("is_team", "2");
        SharePrefsUtil.getInstance().putString("UserID", "7");
        TestActivity screen = Robolectric.buildActivity(TestActivity.class,
                intent(TestActivity.class).putExtra("web_url", HttpUrls.WEB_URL_TEAM_ORDERING)).setup().get();
        WebView web = screen.findViewById(R.id.test_vv);
        assertEquals(HttpUrls.WEB_URL_TEAM_ORDERING, shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(HttpUrls.WEB_URL_TEAM_ORDERING).contains("UserID=7"));
        // The YiYi_APP class is registered under two names, YiYi_APP and CG_APP.
        assertTrue(shadowOf(web).getJavascriptInterface("YiYi_APP") instanceof YiYi_APP);
        assertTrue(shadowOf(web).getJavascriptInterface("CG_APP") instanceof YiYi_APP);
        screen.findViewById(R.id.header_ll_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
