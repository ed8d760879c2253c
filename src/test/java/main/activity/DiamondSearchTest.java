/*
 * Robolectric tests that drive the diamond search screens end to end and check what the results
 * page posts. Each test logs in through the support helpers and taps a home tile to get a
 * SearchActivity. It then fills the white or fancy page through `page`, `tick`, `shapes` and
 * `type`, and presses search. `results` and `assertPosted` read the intent that the search started
 * and the URL and body recorded by the PostingWebView shadow. `nextStarted` returns started
 * intents one at a time, so each read must follow the click that started that activity.
 */
package main.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.nortania.yiyi.PostingWebView;
import com.nortania.yiyi.R;
import com.nortania.yiyi.activity.HomepageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import main.products.web_stocks.ColorDiamondFragment;
import main.products.web_stocks.WhiteDiamondFragment;
import main.utils.webviewutils.YiYi_APP;

import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.home;
import static com.nortania.yiyi.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadow.api.Shadow.extract;

/**
 * PostingWebView is registered as a shadow, so the results page's WebView records the URL and body
 * it is posted in `postedUrl` and `postedBody`, and the assertions read those fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class DiamondSearchTest {


    @Before
    public void setUp() {
        // A fresh backend is started before every test. This class drops the returned server
        // because it checks requests only through what the WebView was posted.
        backend();
    }

    /** Logs in on the launcher, opens the home page as the app does and taps a search tile. */
    private static SearchActivity searchFromHome(String name, String password, boolean team, int tile) throws Exception {
        HomepageActivity home = home(name, password, team);
        home.findViewById(tile).performClick();
        // `setup()` runs the activity through create, start and resume, so its pager fragments and
        // their views exist before `page` looks them up.
        return Robolectric.buildActivity(SearchActivity.class, nextStarted()).setup().get();
    }

    private static Fragment page(SearchActivity search, Class<? extends Fragment> type) {
        // Assumes the first fragment of the activity hosts the pager and that the diamond pages
        // are that host's child fragments.
        Fragment host = search.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        // A failed lookup throws with the class name instead of returning null, so a test never
        // goes on with a null page.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Clicks the chips of a row by their labels. */
    private static void tick(View page, int row, String... labels) {
        ViewGroup group = page.findViewById(row);
        for (String label : labels) {
            // If several children carry the same label, the last one found is clicked, because the
            // loop keeps overwriting `found`.
            View found = null;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = group.getChildAt(i);
                if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) found = v;
            }
            assertNotNull(label, found);
            // Each call clicks once, so naming a chip that is already ticked clears it again, as
            // `uncheckedOToZColourSendsNoBandsLater` relies on.
            found.performClick();
        }
    }

    /** Clicks shape icons by their place among the row's icons. */
    private static void shapes(View page, int row, int... indexes) {
        ViewGroup group = page.findViewById(row);
        java.util.List<View> icons = new java.util.ArrayList<>();
        // Only ImageView children are counted, so other children in the row do not shift the
        // indexes. For example, indexes 0, 1 and 8 pick the first, second and ninth icon, which
        // the first test expects to post Shape ['1','5','17'].
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof android.widget.ImageView) icons.add(group.getChildAt(i));
        }
        for (int i : indexes) icons.get(i).performClick();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Opens the results page that the search started and returns what its WebView was given. */
    private static GoodsSearchResultActivity results() {
        // Takes the next started intent. The class check makes sure it is the results page and not
        // some other activity.
        Intent intent = nextStarted();
        assertEquals(GoodsSearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GoodsSearchResultActivity.class, intent).setup().get();
    }

    private static PostingWebView web(GoodsSearchResultActivity results) {
        // `extract` returns the PostingWebView shadow behind the WebView with id `gw_wv`.
        return extract(results.findViewById(R.id.gw_wv));
    }

    private static void assertPosted(GoodsSearchResultActivity results, String url, String json) throws Exception {
        PostingWebView web = web(results);
        assertEquals(url, web.postedUrl);
        // The body is URL-decoded as UTF-8 and both sides are parsed with Gson's lenient parser.
        // Key order and spacing therefore do not matter, and the expected text can use unquoted
        // keys and single quotes, but the order of array entries still does.
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(URLDecoder.decode(web.postedBody, "UTF-8")));
    }

    @Test
    public void customerSearchesWhiteDiamonds() throws Exception {
        SearchActivity search = searchFromHome("zhangsan", "abc123", false, R.id.hp_ll_stocks);
        View white = page(search, WhiteDiamondFragment.class).getView();
        // On the stocks tile a customer does not see the status row.
        assertEquals(View.GONE, white.findViewById(R.id.ll_status).getVisibility());
        shapes(white, R.id.hsv_shape, 0, 1, 8);
        // The two weight chips merge into one range, posted as weightMin '0.5' and weightMax
        // '1.1'.
        tick(white, R.id.hsv_weight, "0.50", "1.00");
        // "O-Z" is posted as six two-letter bands after D and E.
        tick(white, R.id.hsv_color, "D", "E", "O-Z");
        tick(white, R.id.hsv_clarity, "VS1", "VS2");
        // The "3EX" chip sets Cut, Polish and Symmetry to EX all at once.
        tick(white, R.id.hsv_fastSearch, "3EX");
        tick(white, R.id.hsv_Fluorescencs, "F");
        tick(white, R.id.hsv_Certificates, "GIA", "HRD");
        // Place, hue and milky chips are posted as codes nested under `alias`, not at the top
        // level.
        tick(white, R.id.hsv_place, "香港", "比利时");
        tick(white, R.id.hsv_hue, "无");
        tick(white, R.id.hsv_milky, "轻微奶咖");
        type(white, R.id.ed_stockId, "S-100");
        type(white, R.id.ed_certNo, "2141438172");
        white.findViewById(R.id.white_search_btn).performClick();
        // A customer search posts to the Customer path with team=0. `limit` '500' and `useDict`
        // true appear in every expected body in this class.
        assertPosted(results(), "http://wap.tenant-a.example/Customer/WhiteDias?team=0",
                "{limit:'500',useDict:true,OriginSN:'S-100',CertNo:'2141438172',Shape:['1','5','17'],"
                        + "weightMin:'0.5',weightMax:'1.1',Color:['D','E','O-P','Q-R','S-T','U-V','W-X','Y-Z'],"
                        + "Clarity:['VS1','VS2'],Cut:['EX'],Polish:['EX'],Symmetry:['EX'],Fluorescence:['F'],"
                        + "IsFancy:'0',CertType:['gia','hrd'],OnShelves:'1',"
                        + "alias:{Place:['hk','bel'],Hue:['none'],Milky:['light']}}");
    }

    @Test
    public void teamSearchesFancyDiamondsOnline() throws Exception {
        SearchActivity search = searchFromHome("admin", "admin88", true, R.id.hp_ll_stocks);
        // The colour radio on the activity switches the pager to the fancy page before it is
        // filled.
        search.findViewById(R.id.search_rb_color).performClick();
        View fancy = page(search, ColorDiamondFragment.class).getView();
        // A team account sees the status row that customers do not.
        assertEquals(View.VISIBLE, fancy.findViewById(R.id.ll_status).getVisibility());
        shapes(fancy, R.id.hsv_color_shape, 3);
        type(fancy, R.id.et_small, "1");
        // Typed weights pass through as the strings the boxes hold, '1' and '2.5', with no
        // rounding.
        type(fancy, R.id.et_big, "2.5");
        tick(fancy, R.id.hsv_color_color, "黄色", "其它");
        // The first strength chip expands to two values, LIGHT and VERY LIGHT, so two chips give
        // three entries.
        tick(fancy, R.id.hsv_color_strength, "淡", "浓彩");
        tick(fancy, R.id.hsv_color_clarity, "VVS1");
        tick(fancy, R.id.hsv_color_Certificates, "GIA", "其它");
        tick(fancy, R.id.hsv_color_place, "印度");
        ((CheckBox) fancy.findViewById(R.id.cb_spot)).performClick();
        ((CheckBox) fancy.findViewById(R.id.cb_order)).performClick();
        // Clicking both checkboxes gives IsStock 0 and IsExclude 1, posted as numbers, unlike the
        // quoted strings elsewhere.
        fancy.findViewById(R.id.color_search_btn).performClick();
        // A team search from the stocks tile posts to the Team path with team=1.
        assertPosted(results(), "http://wap.tenant-a.example/Team/WhiteDias?team=1",
                "{limit:'500',useDict:true,Shape:['6'],IsStock:0,IsExclude:1,weightMin:'1',weightMax:'2.5',"
                        + "fancyColor:['YELLOW','OTHER'],fancyStrength:['LIGHT','VERY LIGHT','FANCY INTENSE'],"
                        + "Clarity:['VVS1'],IsFancy:'1',CertType:['gia','other'],OnShelves:'1',alias:{Place:['ind']}}");
    }

    @Test
    public void teamSearchesOwnStock() throws Exception {
        SearchActivity search = searchFromHome("admin", "admin88", true, R.id.hp_ll_spot);
        // The spot tile opens the same SearchActivity, but with its own title and with all four
        // goods type radios shown.
        assertEquals("现货", ((TextView) search.findViewById(R.id.header_txt_title)).getText().toString());
        for (int radio : new int[]{R.id.search_rb_white, R.id.search_rb_color, R.id.search_rb_emptyDiamond, R.id.search_rb_inlays}) {
            assertEquals(View.VISIBLE, search.findViewById(radio).getVisibility());
        }
        View white = page(search, WhiteDiamondFragment.class).getView();
        assertEquals(View.GONE, white.findViewById(R.id.ll_status).getVisibility());
        tick(white, R.id.hsv_color, "G");
        tick(white, R.id.hsv_cut, "VG");
        tick(white, R.id.hsv_polish, "GD");
        // The paid status row posts a single ReceiptStatus. After both chips are clicked, the body
        // holds '0'.
        tick(white, R.id.hsv_paid_status, "已支付", "未支付");
        tick(white, R.id.hsv_goods_status, "借出");
        tick(white, R.id.hsv_onShelves, "下架");
        white.findViewById(R.id.white_search_btn).performClick();
        // Own stock posts to MyDias with team=2 and adds IsStock '1'.
        assertPosted(results(), "http://wap.tenant-a.example/Team/MyDias?team=2",
                "{limit:'500',useDict:true,Cut:['VG'],Color:['G'],Polish:['GD'],ReceiptStatus:'0',Status:'2',"
                        + "OnShelves:'0',IsFancy:'0',IsStock:'1'}");

        search.findViewById(R.id.search_rb_color).performClick();
        // The radio click moves the pager to item 1, the fancy page.
        assertEquals(1, ((ViewPager) search.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.search_viewPager)).getCurrentItem());
        View fancy = page(search, ColorDiamondFragment.class).getView();
        tick(fancy, R.id.hsv_color_color, "蓝色");
        tick(fancy, R.id.hsv_goods_status, "在库");
        fancy.findViewById(R.id.color_search_btn).performClick();
        // The fancy body posts Shape as an empty array when no icon is ticked, while the white
        // body leaves Shape out. The fancy search carries none of the white page's filters.
        assertPosted(results(), "http://wap.tenant-a.example/Team/MyDias?team=2",
                "{limit:'500',useDict:true,Shape:[],fancyColor:['BLUE'],Status:'1',IsFancy:'1',IsStock:'1'}");
    }

    @Test
    public void resultsPageReloadsRefreshesRetriesAndOpensEdits() throws Exception {
        SearchActivity search = searchFromHome("zhangsan", "abc123", false, R.id.hp_ll_stocks);
        View white = page(search, WhiteDiamondFragment.class).getView();
        tick(white, R.id.hsv_color, "F");
        white.findViewById(R.id.white_search_btn).performClick();
        // The controller is kept so the test can pause, stop and restart the results page later.
        ActivityController<GoodsSearchResultActivity> controller =
                Robolectric.buildActivity(GoodsSearchResultActivity.class, nextStarted()).setup();
        GoodsSearchResultActivity results = controller.get();
        WebView view = results.findViewById(R.id.gw_wv);
        PostingWebView web = web(results);
        String url = "http://wap.tenant-a.example/Customer/WhiteDias?team=0";
        // The first body is kept, so each later re-post can be compared with it exactly.
        String body = web.postedBody;
        assertEquals(JsonParser.parseString("{limit:'500',useDict:true,Color:['F'],IsFancy:'0',OnShelves:'1'}"),
                JsonParser.parseString(URLDecoder.decode(body, "UTF-8")));

        // a failed load keeps the retry tip, and retrying posts the search again
        web.getWebViewClient().onReceivedError(view, -2, "offline", url);
        // `onPageFinished` after an error leaves the retry tip showing.
        web.getWebViewClient().onPageFinished(view, url);
        assertEquals(View.VISIBLE, results.findViewById(R.id.web_rl_tip).getVisibility());
        // The recorded body is cleared, so the next assertion proves that a new post happened.
        web.postedBody = null;
        results.findViewById(R.id.web_btn_refresh).performClick();
        assertEquals(body, web.postedBody);
        // A load that finishes after the retry hides the tip again.
        web.getWebViewClient().onPageFinished(view, url);
        assertEquals(View.GONE, results.findViewById(R.id.web_rl_tip).getVisibility());

        web.postedBody = null;
        // The refresh listener is read from SwipeRefreshLayout's private `mListener` field and
        // called directly. If the library renames that field, `getDeclaredField` throws
        // NoSuchFieldException.
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(results.findViewById(R.id.gw_refresh_rl))).onRefresh();
        assertEquals(body, web.postedBody);

        // Fetches the object that the results page registered as its JavaScript interface under
        // the name "YiYi_APP".
        YiYi_APP page = (YiYi_APP) web.getJavascriptInterface("YiYi_APP");
        page.reload("{\"url\":\"" + url + "&page=2\"}");
        // The test idles the main looper after each bridge call, so any work the call posted there
        // has run before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // A reload with a `url` loads that address instead of posting.
        assertEquals(url + "&page=2", web.getLastLoadedUrl());
        page.reload("{\"content\":\"{\\\"limit\\\":\\\"20\\\"}\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // A reload with only `content` posts that content to the original search URL.
        assertEquals(url, web.postedUrl);
        assertEquals("{\"limit\":\"20\"}", URLDecoder.decode(web.postedBody, "UTF-8"));
        page.refresh("{}");
        shadowOf(Looper.getMainLooper()).idle();
        // `refresh` posts the original search body again, not the content sent by the last reload.
        assertEquals(body, web.postedBody);
        web.postedBody = null;
        page.finish("{}");
        shadowOf(Looper.getMainLooper()).idle();
        // `finish` also posts the original body again.
        assertEquals(body, web.postedBody);
        page.edit_goods("{\"url\":\"http://wap.tenant-a.example/Team/EditDia?id=5\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = nextStarted();
        assertEquals(WebActivity.class.getName(), edit.getComponent().getClassName());
        // `edit_goods` starts WebActivity with the given address in the `web_url` extra.
        assertEquals("http://wap.tenant-a.example/Team/EditDia?id=5", edit.getStringExtra("web_url"));

        // a refresh asked for while the page is away reloads it on return
        controller.pause().stop();
        web.postedBody = null;
        page.refresh("{}");
        shadowOf(Looper.getMainLooper()).idle();
        // While the page is stopped, a refresh posts nothing.
        assertNull(web.postedBody);
        controller.restart().resume();
        // The refresh is posted once the page resumes.
        assertEquals(body, web.postedBody);
    }

    @Test
    public void weightRangeNeedsBothEndsInOrder() throws Exception {
        SearchActivity search = searchFromHome("zhangsan", "abc123", false, R.id.hp_ll_stocks);
        View white = page(search, WhiteDiamondFragment.class).getView();
        View fancy = page(search, ColorDiamondFragment.class).getView();
        // Each range has the minimum above the maximum, or has one end empty.
        String[][] ranges = {{"2", "1"}, {"0.5", ""}, {"", "3"}};
        for (String[] range : ranges) {
            for (View p : new View[]{white, fancy}) {
                // The toasts are reset on every pass, so the latest toast checked comes from this
                // click.
                ShadowToast.reset();
                type(p, R.id.et_small, range[0]);
                type(p, R.id.et_big, range[1]);
                // The page's own search button is chosen by comparing the view with the white
                // page.
                p.findViewById(p == white ? R.id.white_search_btn : R.id.color_search_btn).performClick();
                assertEquals("重量输入有误", ShadowToast.getTextOfLatestToast());
                // No intent is started, so no search goes out with a bad range.
                assertNull(nextStarted());
            }
        }
    }

    @Test
    public void resetLeavesASearchWithNoFilter() throws Exception {
        SearchActivity search = searchFromHome("zhangsan", "abc123", false, R.id.hp_ll_stocks);
        View white = page(search, WhiteDiamondFragment.class).getView();
        shapes(white, R.id.hsv_shape, 0);
        tick(white, R.id.hsv_weight, "0.30");
        tick(white, R.id.hsv_color, "D");
        tick(white, R.id.hsv_fastSearch, "3EXN");
        tick(white, R.id.hsv_place, "美国");
        type(white, R.id.ed_stockId, "S-1");
        // Reset clears the icon, chips, place and text, so the search posts only the default
        // fields.
        white.findViewById(R.id.white_reset_btn).performClick();
        white.findViewById(R.id.white_search_btn).performClick();
        assertPosted(results(), "http://wap.tenant-a.example/Customer/WhiteDias?team=0",
                "{limit:'500',useDict:true,IsFancy:'0',OnShelves:'1'}");

        search.findViewById(R.id.search_rb_color).performClick();
        View fancy = page(search, ColorDiamondFragment.class).getView();
        shapes(fancy, R.id.hsv_color_shape, 0);
        tick(fancy, R.id.hsv_color_color, "粉色");
        tick(fancy, R.id.hsv_color_weight, "1.00");
        type(fancy, R.id.ed_certNo, "12345");
        // Reset on the fancy page still leaves an empty Shape array in the body, as a fancy search
        // always sends one.
        fancy.findViewById(R.id.color_reset_btn).performClick();
        fancy.findViewById(R.id.color_search_btn).performClick();
        assertPosted(results(), "http://wap.tenant-a.example/Customer/WhiteDias?team=0",
                "{limit:'500',useDict:true,Shape:[],IsFancy:'1',OnShelves:'1'}");
    }

    @Test
    public void emptiedWeightBoxesDropTheEarlierRange() throws Exception {
        SearchActivity search = searchFromHome("zhangsan", "abc123", false, R.id.hp_ll_stocks);
        View white = page(search, WhiteDiamondFragment.class).getView();
        type(white, R.id.et_small, "0.5");
        type(white, R.id.et_big, "1");
        white.findViewById(R.id.white_search_btn).performClick();
        assertPosted(results(), "http://wap.tenant-a.example/Customer/WhiteDias?team=0",
                "{limit:'500',useDict:true,weightMin:'0.5',weightMax:'1',IsFancy:'0',OnShelves:'1'}");
        // Emptying both boxes drops the earlier range instead of posting it again.
        type(white, R.id.et_small, "");
        type(white, R.id.et_big, "");
        white.findViewById(R.id.white_search_btn).performClick();
        assertPosted(results(), "http://wap.tenant-a.example/Customer/WhiteDias?team=0",
                "{limit:'500',useDict:true,IsFancy:'0',OnShelves:'1'}");
    }

    @Test
    public void uncheckedOToZColourSendsNoBandsLater() throws Exception {
        SearchActivity search = searchFromHome("zhangsan", "abc123", false, R.id.hp_ll_stocks);
        View white = page(search, WhiteDiamondFragment.class).getView();
        tick(white, R.id.hsv_color, "O-Z");
        white.findViewById(R.id.white_search_btn).performClick();
        assertPosted(results(), "http://wap.tenant-a.example/Customer/WhiteDias?team=0",
                "{limit:'500',useDict:true,Color:['O-P','Q-R','S-T','U-V','W-X','Y-Z'],IsFancy:'0',OnShelves:'1'}");
        // The second click on "O-Z" unticks all six bands, so only D is left.
        tick(white, R.id.hsv_color, "O-Z", "D");
        white.findViewById(R.id.white_search_btn).performClick();
        assertPosted(results(), "http://wap.tenant-a.example/Customer/WhiteDias?team=0",
                "{limit:'500',useDict:true,Color:['D'],IsFancy:'0',OnShelves:'1'}");
    }
}
