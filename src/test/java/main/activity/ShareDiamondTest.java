/*
 * Tests the share popup opened from a customer's white-diamond results page. setUp builds the
 * results activity with the post extras a search would pass. share() calls the page's YiYi_APP
 * bridge with a diamond's JSON and returns the shown popup. Tests then edit its price fields, wait
 * for the certificate image to be saved as share.jpg, confirm, and inspect the chooser intent.
 * FileProvider's cached roots are cleared before and after each test, and tearDown ends the
 * activity's lifecycle.
 */
package main.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.nortania.yiyi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import main.config.HttpUrls;
import main.utils.PopUtils;
import main.utils.webviewutils.YiYi_APP;

import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareDiamondTest {

    /**
     * Filled by String.format with the lab and certificate number. Its prices hang together: 70000
     * RMB at −35% gives the unit price 45500, and × 1.01 ct gives the total 45955. In dollars,
     * 10000 gives 6500 and 6565.
     */
    private static final String DIAMOND = "{\"text\":\"GIA 1.01ct F VS1\",\"other_info\":{\"cert_type\":\"%s\",\"certNo\":\"%s\","
            + "\"weight\":1.01,\"color\":\"F\",\"clarity\":\"VS1\",\"isFancy\":0,\"rate\":7.0,\"discount\":-35,"
            + "\"international_quotation_rmb\":70000,\"unit_price_rmb\":45500,\"total_price_rmb\":45955,"
            + "\"international_quotation_dollar\":10000,\"unit_price_dollar\":6500,\"total_price_dollar\":6565}}";

    private BackendServer server;
    private ActivityController<GoodsSearchResultActivity> controller;
    private GoodsSearchResultActivity results;
    /**
     * The file the popup saves the certificate image to and shares; downloaded() compares it with
     * the expected image.
     */
    private File shareFile;

    @Before
    public void setUp() throws Exception {
        server = backend();
        forgetFileRoots();
        // Granted before the activity is built, so the results page already holds it when it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // the results page of a customer's white-diamond search, as the search screen opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchResultActivity.class);
        intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_WHITE);
        intent.putExtra("web_is_post_request", true);
        // An empty request map: the page is opened with no search filters.
        intent.putExtra("requestMap", new HashMap<String, Object>());
        controller = Robolectric.buildActivity(GoodsSearchResultActivity.class, intent).setup();
        results = controller.get();
        shareFile = new File(HttpUrls.JPG_FILE_DIR, "share.jpg");
    }

    @After
    public void tearDown() throws Exception {
        // pause, stop and destroy end the activity so it doesn't outlive the test.
        controller.pause().stop().destroy();
        forgetFileRoots();
    }

    /** Each test has new storage folders, but FileProvider keeps the roots that it found first. */
    private static void forgetFileRoots() throws Exception {
        // Reflection reaches the private static sCache map, and clear() empties it in place so
        // later lookups rebuild the roots.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The page's share button: the bridge that the results page registered on its WebView. */
    private View share(String certType, String certNo) {
        // The results page registered this object under the name YiYi_APP, so calling share() here
        // does what the page's script would do.
        YiYi_APP bridge = (YiYi_APP) shadowOf((android.webkit.WebView) results.findViewById(R.id.gw_wv)).getJavascriptInterface("YiYi_APP");
        bridge.share(String.format(DIAMOND, certType, certNo));
        // Idling the main looper runs the UI work the call posted, after which PopUtils.editPopup
        // holds the popup.
        shadowOf(Looper.getMainLooper()).idle();
        return PopUtils.editPopup.getContentView();
    }

    private static void type(View popup, int id, String text) {
        EditText field = (EditText) popup.findViewById(id);
        // Focus comes first, as it would when typing; the tests then read the other fields, which
        // the popup recomputes from the edited one.
        field.requestFocus();
        field.setText(text);
    }

    private static String text(View popup, int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }

    /** The share file holds this image of the stand-in's data. */
    private boolean downloaded(String image) throws Exception {
        // The expected bytes come from a classpath resource under /backend/images/. This stays
        // false until share.jpg exists with identical content, so callers poll it with waitFor.
        byte[] seed = Files.readAllBytes(Paths.get(BackendServer.class.getResource("/backend/images/" + image).toURI()));
        return shareFile.exists() && Arrays.equals(Files.readAllBytes(shareFile.toPath()), seed);
    }

    private Intent shared() {
        // getNextStartedActivity consumes the intent, so a later call sees the next one or null.
        // The send intent itself sits in the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    @Test
    public void aDiamondIsSharedWithItsCertificateImageAndTheEditedPrice() throws Exception {
        View popup = share("GIA", "2185370014");

        assertEquals("GIA 1.01ct F VS1", text(popup, R.id.pop_share_ed_goods_info));
        // The original discount is shown as a double: −35 becomes -35.0.
        assertEquals("-35.0", text(popup, R.id.pop_share_tv_original_discount));
        assertEquals(View.GONE, popup.findViewById(R.id.pop_share_ll_color).getVisibility());
        waitFor(() -> downloaded("cert_GIA_2185370014.jpg"));
        ((CheckBox) popup.findViewById(R.id.pop_share_cb_certNo)).setChecked(true);
        ((CheckBox) popup.findViewById(R.id.pop_share_cb_discount)).setChecked(true);
        ((CheckBox) popup.findViewById(R.id.pop_share_cb_unit_price)).setChecked(true);
        ((CheckBox) popup.findViewById(R.id.pop_share_cb_total_price)).setChecked(true);
        // Discount −30 gives unit 70000 × 0.70 = 49000, total 49000 × 1.01 = 49490, profit 49490 −
        // 45955 = 3535, and ratio 3535 / 45955 ≈ 7.7%.
        type(popup, R.id.pop_share_ed_discount, "-30");
        assertEquals("49000.0", text(popup, R.id.pop_share_ed_unit_price));
        assertEquals("49490.0", text(popup, R.id.pop_share_ed_total_price));
        assertEquals("3535.0", text(popup, R.id.pop_share_tv_profit));
        assertEquals("7.7%", text(popup, R.id.pop_share_tv_profit_ratio));
        popup.findViewById(R.id.pop_share_btn_confirm).performClick();

        assertFalse(PopUtils.editPopup.isShowing());
        Intent chooser = shared();
        assertEquals("分享证书", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // With all four boxes checked, the text joins goods info, certificate number, discount,
        // unit price and total price, separated by three spaces.
        assertEquals("GIA 1.01ct F VS1   2185370014   -30%   单价￥ 49000.0   价格￥ 49490.0", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("share.jpg", image.getLastPathSegment());
        // The last .jpg request shows the image was fetched from a path built from the lab and
        // certificate number.
        assertEquals("/api/v2/certs/GIA/2185370014.jpg", server.lastRequest(".jpg").path);
    }

    @Test
    public void editsRecomputeTheOtherPricesInRmbAndUsd() throws Exception {
        View popup = share("GIA", "2185370014");

        // Total 50500 works back to unit 50500 / 1.01 = 50000, discount 50000 / 70000 − 1 ≈
        // −28.6%, profit 50500 − 45955 = 4545, and ratio ≈ 9.9%.
        type(popup, R.id.pop_share_ed_total_price, "50500");
        assertEquals("50000.0", text(popup, R.id.pop_share_ed_unit_price));
        assertEquals("-28.6", text(popup, R.id.pop_share_ed_discount));
        assertEquals("4545.0", text(popup, R.id.pop_share_tv_profit));
        assertEquals("9.9%", text(popup, R.id.pop_share_tv_profit_ratio));

        // Switching to dollars shows the dollar originals and empties the total field.
        popup.findViewById(R.id.pop_share_rb_dollar).performClick();
        assertEquals("(原：6500.0)", text(popup, R.id.pop_share_tv_original_unit_price));
        assertEquals("(原：6565.0)", text(popup, R.id.pop_share_tv_original_total_price));
        assertEquals("", text(popup, R.id.pop_share_ed_total_price));
        // At −40 the dollar unit is 10000 × 0.60 = 6000 and the total 6060, below the 6565
        // original. Profit is therefore −505, drawn in opaque red (0xffff0000).
        type(popup, R.id.pop_share_ed_discount, "-40");
        assertEquals("6000.0", text(popup, R.id.pop_share_ed_unit_price));
        assertEquals("6060.0", text(popup, R.id.pop_share_ed_total_price));
        assertEquals("-505.0", text(popup, R.id.pop_share_tv_profit));
        assertEquals(0xffff0000, ((TextView) popup.findViewById(R.id.pop_share_tv_profit)).getCurrentTextColor());
        // Unit 7000 gives total 7070, discount 7000 / 10000 − 1 = −30%, profit 7070 − 6565 = 505,
        // and ratio 505 / 6565 ≈ 7.7%.
        type(popup, R.id.pop_share_ed_unit_price, "7000");
        assertEquals("7070.0", text(popup, R.id.pop_share_ed_total_price));
        assertEquals("-30.0", text(popup, R.id.pop_share_ed_discount));
        assertEquals("505.0", text(popup, R.id.pop_share_tv_profit));
        assertEquals("7.7%", text(popup, R.id.pop_share_tv_profit_ratio));

        popup.findViewById(R.id.pop_share_rb_rmb).performClick();
        // Back in RMB the original unit price is shown as 45500, with no decimal, while the dollar
        // originals showed 6500.0.
        assertEquals("(原：45500)", text(popup, R.id.pop_share_tv_original_unit_price));
        ((CheckBox) popup.findViewById(R.id.pop_share_cb_unit_price)).setChecked(true);
        waitFor(() -> downloaded("cert_GIA_2185370014.jpg"));
        popup.findViewById(R.id.pop_share_btn_confirm).performClick();
        // With only the unit price checked, the shared text is the goods info, then the unit-price
        // label and the original-price text asserted above.
        assertEquals("GIA 1.01ct F VS1   单价￥ (原：45500)",
                ((Intent) shared().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anUnknownCertificateHasNoImageAndOtherLabsShareTheDefaultImage() throws Exception {
        View popup = share("GIA", "1111111111");
        // The server's request list is read while holding the server's monitor; the wait ends once
        // two requests for this image have been seen.
        waitFor(() -> {
            synchronized (server) { // the certificate image and its one retry
                return server.requests.stream().filter(r -> r.path.endsWith("/1111111111.jpg")).count() == 2;
            }
        });
        popup.findViewById(R.id.pop_share_btn_confirm).performClick();
        // Confirming before any image is saved shows a try-later toast and starts nothing.
        assertEquals("图片还未下载完成，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(results).getNextStartedActivity());

        // A lab other than GIA is expected to get the default image instead of a certificate.
        popup = share("IGI", "LG512233071");
        waitFor(() -> downloaded("diamond_share_default.jpg"));
        popup.findViewById(R.id.pop_share_btn_confirm).performClick();
        Intent chooser = shared();
        // The chooser title differs from the GIA case, and with no boxes checked the text is the
        // goods info alone.
        assertEquals("分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("GIA 1.01ct F VS1", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
