/*
 * Drives the customer and team search screens end to end under Robolectric. Each test logs in
 * through home(), taps a home tile, ticks labelled checkboxes and fills text fields on the search
 * page, then presses search and checks what the results page posts. open() follows the chain of
 * started screens by draining nextStarted() until the wanted activity class appears. page()
 * reaches into the SearchActivity's pager for the current page, and posted() reads back the URL
 * and JSON body recorded by the PostingWebView shadow. Two tests host a gem fragment in a bare
 * FragmentActivity instead of reaching it from the home page.
 */
package main.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortania.yiyi.PostingWebView;
import com.nortania.yiyi.R;
import com.nortania.yiyi.activity.HomepageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.net.URLDecoder;

import main.config.HttpUrls;

import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.home;
import static com.nortania.yiyi.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Parcel, finished-jewellery, empty-setting and gem searches, from the home page to the results WebView. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class ParcelInlaySearchTest {


    /**
     * backend() runs before every test; its return value isn't needed in this class.
     */
    @Before
    public void setUp() {
        backend();
    }

    /** Opens the screen that the last tap started. */
    private static <T extends android.app.Activity> T open(Class<T> type) {
        Intent intent = nextStarted();
        // Started intents are taken in order, and any that target other screens are dropped, so
        // other screens started by the same tap are skipped. If the queue runs out first, the loop
        // ends on null and the assertion below fails before any screen is built.
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = nextStarted();
        }
        assertNotNull(intent);
        // setup() takes the activity through create, start and resume with the captured intent, so
        // its onCreate sees the extras the app sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The search page now shown inside the search screen. */
    private static View page(SearchActivity search) {
        // The pager lives in the first fragment attached to the activity; if another fragment were
        // attached first, index 0 would point at it instead.
        Fragment pages = search.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = pages.getView().findViewById(R.id.search_viewPager);
        // The adapter is asked for the item at the pager's current position, and that fragment's
        // view is where tick() and the tests look up rows, fields and buttons.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /**
     * Clicks, in order, the checkbox in the given row whose text equals each label. Only direct
     * children of the row are searched, and if two boxes share a label the last one wins.
     * performClick toggles, so naming a box that is already checked unchecks it.
     */
    private static void tick(View page, int row, String... labels) {
        ViewGroup group = page.findViewById(row);
        for (String label : labels) {
            CheckBox found = null;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof CheckBox && label.equals(((CheckBox) child).getText().toString())) found = (CheckBox) child;
            }
            // The label is the failure message, so a missing or renamed box reports which label
            // wasn't found.
            assertNotNull(label, found);
            found.performClick();
        }
    }

    /** The search that the results page posts: its URL and its JSON body. */
    private static JsonObject posted(GoodsSearchResultActivity results, String url) throws Exception {
        // Shadow.extract returns the PostingWebView shadow installed through @Config; its
        // postedUrl and postedBody fields hold what the results page posted.
        PostingWebView web = Shadow.extract(results.findViewById(R.id.gw_wv));
        assertEquals(url, web.postedUrl);
        // The body is URL-encoded, so it is decoded as UTF-8 before parsing. Tests compare parsed
        // JsonObjects, where key order doesn't matter but array order does.
        return new JsonParser().parse(URLDecoder.decode(web.postedBody, "UTF-8")).getAsJsonObject();
    }

    /**
     * Labels are mapped before sending: weight 0.30-0.39ct goes out as 0.30-0.39 and Hong Kong as
     * HK, while supplier and stock id go out as the plain strings shortName and OriginSN.
     */
    @Test
    public void customerSearchesWhiteParcels() throws Exception {
        HomepageActivity home = home("zhangsan", "abc123", false);
        home.findViewById(R.id.hp_ll_parcel).performClick();
        SearchActivity search = open(SearchActivity.class);
        // Tapping the white-parcel box is what puts Category 1 in the body; the colour-only test
        // below skips it and gets no Category key.
        search.findViewById(R.id.search_cb_parcel_white).performClick();
        View page = page(search);
        tick(page, R.id.parcel_ll_shape, "1");
        tick(page, R.id.parcel_ll_weight, "0.30-0.39ct");
        tick(page, R.id.parcel_ll_color, "D", "E");
        tick(page, R.id.parcel_ll_clarity, "VS1");
        tick(page, R.id.parcel_ll_place, "Hong Kong");
        ((EditText) page.findViewById(R.id.ed_supplier)).setText("KGK");
        ((EditText) page.findViewById(R.id.ed_stockId)).setText("P-1001");
        page.findViewById(R.id.parcel_search_btn).performClick();
        GoodsSearchResultActivity results = open(GoodsSearchResultActivity.class);
        JsonObject body = posted(results, HttpUrls.WEB_URL_CUSTOMER_SEARCH_PARCEL);
        // OnShelves "1", useDict true and limit "500" appear in every posted body in this file,
        // whatever was ticked.
        assertEquals(new JsonParser().parse("{\"Shape\":[\"1\"],\"Size\":[\"0.30-0.39\"],\"Color\":[\"D\",\"E\"],"
                + "\"Clarity\":[\"VS1\"],\"Place\":[\"HK\"],\"Category\":1,\"OnShelves\":\"1\",\"shortName\":\"KGK\","
                + "\"OriginSN\":\"P-1001\",\"useDict\":true,\"limit\":\"500\"}"), body);
    }

    /**
     * For finished jewellery the home tile opens the results list first, and the list's header
     * button leads to the refining search.
     */
    @Test
    public void customerRefinesFinishedJewellery() throws Exception {
        HomepageActivity home = home("zhangsan", "abc123", false);
        home.findViewById(R.id.hp_ll_inlays).performClick();
        GoodsSearchResultActivity list = open(GoodsSearchResultActivity.class);
        // getLastLoadedUrl shows the list was opened with loadUrl rather than a post, before any
        // search body exists.
        assertEquals(HttpUrls.WEB_URL_CUSTOMER_SEARCH_INLAYS, shadowOf((WebView) list.findViewById(R.id.gw_wv)).getLastLoadedUrl());
        list.findViewById(R.id.header_tv_save).performClick();
        SearchActivity search = open(SearchActivity.class);
        search.findViewById(R.id.search_cb_inlays_sapphire).performClick();
        View page = page(search);
        tick(page, R.id.inlays_ll_type, "Ring", "Earrings");
        // Shape icons are picked by position, not label; the first and fourth icons are expected
        // in the body as MainShape 1 and 5.
        shapes(page, 0, 3);
        // Weight labels become ranges under between: 0.2-0.5ct gives [0.2, 0.5], and the
        // open-ended "above 1ct" gives [1, 100]. The price label 5000-10000 is split the same way
        // under Price.
        tick(page, R.id.inlays_ll_weight, "0.2-0.5ct", "above 1ct");
        tick(page, R.id.inlays_ll_color, "Cornflower");
        tick(page, R.id.inlays_ll_style, "Solitaire");
        tick(page, R.id.inlays_ll_price, "5000-10000");
        tick(page, R.id.inlays_ll_place, "Hong Kong");
        tick(page, R.id.inlays_ll_deal, "Heated");
        tick(page, R.id.inlays_ll_sell, "In stock");
        ((EditText) page.findViewById(R.id.ed_stockId)).setText("R-1 R-2");
        EditText styleNo = page.findViewById(R.id.ed_styleNo_inlays);
        // The style-number field has to be visible on this page before it is filled.
        assertEquals(View.VISIBLE, styleNo.getVisibility());
        // Only the part before the hyphen is expected under startsWith: AB12-7 goes out as StyleNo
        // AB12.
        styleNo.setText("AB12-7");
        page.findViewById(R.id.inlays_btn_search).performClick();
        // The refined search posts to the same URL that the list first loaded.
        JsonObject body = posted(open(GoodsSearchResultActivity.class), HttpUrls.WEB_URL_CUSTOMER_SEARCH_INLAYS);
        assertEquals(new JsonParser().parse("{\"Type\":[\"1\",\"3\"],\"MainShape\":[\"1\",\"5\"],"
                + "\"between\":{\"MainWeight\":[[\"0.2\",\"0.5\"],[\"1\",\"100\"]],\"Price\":[[\"5000\",\"10000\"]]},"
                + "\"MainColor\":[\"CORNFLOWER\"],\"Style\":[\"1\"],\"Place\":[\"HK\"],\"Process\":[\"HEAT\"],\"IsStock\":[\"1\"],"
                + "\"Category\":5,\"OnShelves\":\"1\",\"OriginSN\":[\"R-1\",\"R-2\"],\"startsWith\":{\"StyleNo\":\"AB12\"},"
                + "\"CustomerID\":\"1001\",\"GoodsType\":3,\"useDict\":true,\"limit\":\"500\"}"), body);
    }

    /**
     * With no kind box tapped, the body holds only the ticked colours and the fixed keys.
     */
    @Test
    public void customerSearchesAllParcelsByColour() throws Exception {
        HomepageActivity home = home("zhangsan", "abc123", false);
        home.findViewById(R.id.hp_ll_parcel).performClick();
        View page = page(open(SearchActivity.class));
        tick(page, R.id.parcel_ll_color, "G", "H");
        page.findViewById(R.id.parcel_search_btn).performClick();
        JsonObject body = posted(open(GoodsSearchResultActivity.class), HttpUrls.WEB_URL_CUSTOMER_SEARCH_PARCEL);
        assertEquals(new JsonParser().parse("{\"Color\":[\"G\",\"H\"],\"OnShelves\":\"1\",\"useDict\":true,\"limit\":\"500\"}"), body);
    }

    /**
     * The last argument true logs in as team. The empty-setting search then posts to the team URL,
     * sends Manufactor and Supplier as plain strings, and has no CustomerID.
     */
    @Test
    public void teamRefinesEmptySettings() throws Exception {
        HomepageActivity home = home("admin", "admin88", true);
        home.findViewById(R.id.hp_ll_inlay).performClick();
        GoodsSearchResultActivity list = open(GoodsSearchResultActivity.class);
        assertEquals(HttpUrls.WEB_URL_TEAM_SEARCH_OL_INLAYS_EMPTY, shadowOf((WebView) list.findViewById(R.id.gw_wv)).getLastLoadedUrl());
        list.findViewById(R.id.header_tv_save).performClick();
        View page = page(open(SearchActivity.class));
        tick(page, R.id.inlays_ll_type, "Pendant");
        // The sixth checkbox icon is expected as MainShape 14; Platinum goes out as PT950, and
        // Prong with Micro pave as Technics [1, 3].
        shapes(page, 5);
        tick(page, R.id.inlays_ll_material, "Platinum");
        tick(page, R.id.inlays_ll_technology, "Prong", "Micro pave");
        ((EditText) page.findViewById(R.id.ed_supplier)).setText("SZ01");
        ((EditText) page.findViewById(R.id.ed_manufactor)).setText("Lux");
        page.findViewById(R.id.inlays_btn_search).performClick();
        JsonObject body = posted(open(GoodsSearchResultActivity.class), HttpUrls.WEB_URL_TEAM_SEARCH_OL_INLAYS_EMPTY);
        assertEquals(new JsonParser().parse("{\"Type\":[\"2\"],\"MainShape\":[\"14\"],\"Material\":[\"PT950\"],"
                + "\"Technics\":[\"1\",\"3\"],\"Manufactor\":\"Lux\",\"Supplier\":\"SZ01\",\"Category\":1,\"OnShelves\":\"1\","
                + "\"GoodsType\":7,\"useDict\":true,\"limit\":\"500\"}"), body);
    }

    /**
     * The ruby gem fragment is added to a bare FragmentActivity. home() is called only for its
     * side effects, and its activity is not used.
     */
    @Test
    public void rubyGemPageSearchesWhenAHostStartsIt() throws Exception {
        home("zhangsan", "abc123", false);
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, main.products.web_gems.fragment.GemsFragment_Ruby.newInstance(true, false)).commitNow();
        // getRootView() gives the window root, under which every id of the fragment's layout can
        // be found.
        View page = host.findViewById(R.id.gems_btn_search).getRootView();
        ViewGroup shapes = page.findViewById(R.id.gems_ll_shape);
        // Unlike shapes(), this clicks child 4 of the row without filtering to checkboxes; that
        // child is expected to send Shape 1.
        shapes.getChildAt(4).performClick();
        tick(page, R.id.gems_ll_color, "Pigeon Blood");
        tick(page, R.id.gems_ll_cert, "GRS");
        tick(page, R.id.gems_ll_place, "Myanmar");
        tick(page, R.id.gems_ll_deal, "No heat");
        ((EditText) page.findViewById(R.id.gems_ed_weight_small)).setText("1");
        ((EditText) page.findViewById(R.id.gems_ed_weight_big)).setText("3");
        ((EditText) page.findViewById(R.id.ed_stockId)).setText("G-7");
        // The two weight fields become a flat between pair [1, 3], unlike the nested ranges of the
        // jewellery search. The stock id goes out as SN, and Category is the string "1" here
        // rather than a number.
        page.findViewById(R.id.gems_btn_search).performClick();
        JsonObject body = posted(open(GoodsSearchResultActivity.class), HttpUrls.WEB_URL_CUSTOMER_SEARCH_GEM);
        assertEquals(new JsonParser().parse("{\"Shape\":[\"1\"],\"Color\":[\"PIGEON BLOOD\"],\"CertType\":[\"GRS\"],"
                + "\"Place\":[\"MMR\"],\"Process\":[\"NONE\"],\"between\":{\"Weight\":[\"1\",\"3\"]},\"SN\":\"G-7\","
                + "\"Category\":\"1\",\"OnShelves\":\"1\",\"useDict\":true,\"limit\":\"500\"}"), body);
    }

    @Test
    public void sapphireGemPageSendsTheCheckedTreatment() throws Exception {
        home("zhangsan", "abc123", false);
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, main.products.web_gems.fragment.GemsFragment_Sapphire.newInstance(true, false)).commitNow();
        View page = host.findViewById(R.id.gems_btn_search).getRootView();
        tick(page, R.id.gems_ll_deal, "Heated");
        page.findViewById(R.id.gems_btn_search).performClick();
        // Here the started intent is read directly: the search map travels as the Serializable
        // requestMap extra, and Heated is expected under Process as the one-item list [HEAT].
        Intent results = nextStarted();
        assertEquals(GoodsSearchResultActivity.class.getName(), results.getComponent().getClassName());
        java.util.Map<?, ?> request = (java.util.Map<?, ?>) results.getSerializableExtra("requestMap");
        assertEquals(java.util.Collections.singletonList("HEAT"), request.get("Process"));
    }

    /**
     * Reset has to clear every row and empty the text fields, so the search that follows sends
     * just the fixed keys. That includes the extra-size row, which only shows once shape 13 is
     * ticked.
     */
    @Test
    public void parcelResetClearsEveryRowBeforeTheNextSearch() throws Exception {
        HomepageActivity home = home("zhangsan", "abc123", false);
        home.findViewById(R.id.hp_ll_parcel).performClick();
        View page = page(open(SearchActivity.class));
        tick(page, R.id.parcel_ll_shape, "13");
        // Ticking shape 13 makes the ll_other_size container visible; its checkboxes are children
        // of parcel_ll_other_size.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_other_size).getVisibility());
        tick(page, R.id.parcel_ll_other_size, "1x2mm");
        tick(page, R.id.parcel_ll_place, "India");
        ((EditText) page.findViewById(R.id.ed_supplier)).setText("KGK");
        page.findViewById(R.id.parcel_reset_btn).performClick();
        ViewGroup otherSizes = page.findViewById(R.id.parcel_ll_other_size);
        // Every child of this row is cast to CheckBox, so a child of any other type would throw
        // here.
        for (int i = 0; i < otherSizes.getChildCount(); i++) assertFalse(((CheckBox) otherSizes.getChildAt(i)).isChecked());
        assertEquals("", ((EditText) page.findViewById(R.id.ed_supplier)).getText().toString());
        page.findViewById(R.id.parcel_search_btn).performClick();
        JsonObject body = posted(open(GoodsSearchResultActivity.class), HttpUrls.WEB_URL_CUSTOMER_SEARCH_PARCEL);
        assertEquals(new JsonParser().parse("{\"OnShelves\":\"1\",\"useDict\":true,\"limit\":\"500\"}"), body);
    }

    /** Ticks the shape icons at these places in the shape row. */
    private static void shapes(View page, int... places) {
        // Rows may hold views besides checkboxes, so only CheckBox children are collected; places
        // count checkboxes alone.
        ViewGroup row = page.findViewById(R.id.inlays_ll_shape);
        java.util.List<CheckBox> boxes = new java.util.ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i) instanceof CheckBox) boxes.add((CheckBox) row.getChildAt(i));
        // Each place is clicked once in the order given, which toggles that box; a place past the
        // last box throws IndexOutOfBoundsException.
        for (int place : places) boxes.get(place).performClick();
    }
}
