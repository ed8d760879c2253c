/*
 * Checks the home page after a log-in through the real login screen via home(), as a customer or a
 * team member. The tests cover what the page loads from BackendServer, which intent each tile
 * starts, the contacts dialog, signing out through the web bridge, and leaving by pressing back
 * twice. tap clicks a view and pops the next started intent, so a tile that starts nothing yields
 * null and fails on the next dereference.
 */
package com.nortania.yiyi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.nortania.yiyi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import main.activity.GoodsSearchResultActivity;
import main.activity.OrderManagerActivity;
import main.activity.SearchActivity;
import main.activity.WebActivity;
import main.calculator.DiamondBuyBackActivity;
import main.config.HttpUrls;
import main.utils.webviewutils.YiYi_APP;
import main.view.ContactsDialog;
import main.view.DialogPermission;

import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.home;
import static com.nortania.yiyi.AppTestSupport.nextStarted;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomepageActivityTest {

    /**
     * Reset in setUp and read only indirectly, through what home() and the page receive.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = backend();
    }

    /**
     * Scans every dialog shown so far in the test and keeps the last one of the given type, or
     * null when none matches.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) found = d;
        return found;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the intent the click started, or null when it started none.
     */
    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return nextStarted();
    }

    @Test
    public void customerSeesBannersNoticeAndPrivacyDialog() throws Exception {
        HomepageActivity home = home("zhangsan", "abc123", false);
        // The notice comes from an asynchronous request, so the test waits for its title before
        // checking the content.
        waitFor(() -> "新品上架".equals(text(home, R.id.hp_tv_notice_title)));
        assertEquals("本周新到一批GIA证书白钻，欢迎选购。", text(home, R.id.hp_tv_notice_content));
        // The Gallery holds one item per banner the server returned, which is three here.
        waitFor(() -> ((android.widget.Gallery) home.findViewById(R.id.wellComeFragment_vp)).getCount() == 3);
        assertTrue(shown(DialogPermission.class).isShowing());
    }

    @Test
    public void customerMenuOpensItsScreens() throws Exception {
        HomepageActivity home = home("zhangsan", "abc123", false);
        // A customer log-in hides the team menu.
        assertEquals(View.GONE, home.findViewById(R.id.hp_ll_team_menu).getVisibility());
        Intent stocks = tap(home, R.id.hp_ll_stocks);
        assertEquals(SearchActivity.class.getName(), stocks.getComponent().getClassName());
        // The default of -1 makes a missing extra fail. Stocks send goods_type 1, parcels 2, and
        // the team's spot tile 0.
        assertEquals(1, stocks.getIntExtra("goods_type", -1));
        assertEquals(2, tap(home, R.id.hp_ll_parcel).getIntExtra("goods_type", -1));
        Intent cart = tap(home, R.id.hp_ll_shopping_cart);
        assertEquals(GoodsSearchResultActivity.class.getName(), cart.getComponent().getClassName());
        // Web tiles open GoodsSearchResultActivity with the page's HttpUrls constant in web_url.
        assertEquals(HttpUrls.WEB_URL_CUSTOMER_SHOPPINGCART, cart.getStringExtra("web_url"));
        assertEquals(HttpUrls.WEB_URL_CUSTOMER_SEARCH_INLAYS, tap(home, R.id.hp_ll_inlays).getStringExtra("web_url"));
        assertEquals(HttpUrls.WEB_URL_CUSTOMER_SEARCH_INLAYS_EMPTY, tap(home, R.id.hp_ll_inlay).getStringExtra("web_url"));
        assertEquals(OrderManagerActivity.class.getName(), tap(home, R.id.hp_ll_order).getComponent().getClassName());
        assertEquals(DiamondBuyBackActivity.class.getName(), tap(home, R.id.hp_ll_customer_more).getComponent().getClassName());
        assertEquals(HttpUrls.WEB_URL_CUSTOMER_ABOUT_ME, tap(home, R.id.header_iv_img).getStringExtra("web_url"));
    }

    @Test
    public void teamMenuOpensItsScreens() throws Exception {
        HomepageActivity home = home("admin", "admin88", true);
        assertEquals(View.VISIBLE, home.findViewById(R.id.hp_ll_team_menu).getVisibility());
        // A team log-in shows the team menu and hides the notice area.
        assertEquals(View.GONE, home.findViewById(R.id.hp_ll_notice).getVisibility());
        Intent spot = tap(home, R.id.hp_ll_spot);
        assertEquals(0, spot.getIntExtra("goods_type", -1));
        // The default of true means this passes only when the extra is present and false.
        assertFalse(spot.getBooleanExtra("web_is_online_search", true));
        assertEquals(HttpUrls.WEB_URL_TEAM_ORDERING, tap(home, R.id.hp_ll_ordering).getStringExtra("web_url"));
        assertEquals(HttpUrls.WEB_URL_TEAM_CUSTOMER_MANAGEMENT, tap(home, R.id.hp_ll_customer_management).getStringExtra("web_url"));
        assertEquals(HttpUrls.WEB_URL_TEAM_SHOPPINGCART, tap(home, R.id.hp_ll_shopping_cart).getStringExtra("web_url"));
        assertEquals(HttpUrls.WEB_URL_TEAM_ABOUT_ME, tap(home, R.id.header_iv_img).getStringExtra("web_url"));
        assertEquals(DiamondBuyBackActivity.class.getName(), tap(home, R.id.hp_ll_more).getComponent().getClassName());
    }

    @Test
    public void tileBeforeLogInOpensTheLoginScreen() {
        // Built without the log-in intent, the page sends a tile tap to LoginActivity instead.
        HomepageActivity home = Robolectric.buildActivity(HomepageActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), tap(home, R.id.hp_ll_stocks).getComponent().getClassName());
    }

    @Test
    public void contactsListStaffWithAPhoneOrQqAndDialThem() throws Exception {
        HomepageActivity home = home("zhangsan", "abc123", false);
        home.findViewById(R.id.tv_contact).performClick();
        // The dialog appears only after the contacts answer has arrived.
        waitFor(() -> shown(ContactsDialog.class) != null);
        RecyclerView list = shown(ContactsDialog.class).findViewById(R.id.contactRv);
        // A RecyclerView creates its rows only after measure and layout. Without them
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The server's staff data gives two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        // The phone view in the first row starts ACTION_DIAL with that row's number.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tel).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13611112222", dial.getDataString());
    }

    @Test
    public void signOutInTheMemberCentreReturnsToLogin() throws Exception {
        HomepageActivity home = home("zhangsan", "abc123", false);
        Intent about = tap(home, R.id.header_iv_img);
        // The member centre is built from the about-me intent and serves as the bridge's host.
        WebActivity centre = Robolectric.buildActivity(WebActivity.class, about).setup().get();
        // Calls the bridge method directly with the JSON that the page would pass.
        new YiYi_APP(1, centre).signOut("{\"result\":true,\"msg\":\"ok\"}");
        // Idling runs the work the bridge posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(centre.isFinishing());
        // Signing out finishes both the member centre and the home page.
        assertTrue(home.isFinishing());
    }

    @Test
    public void doubleBackLeavesTheApp() throws Exception {
        HomepageActivity home = home("zhangsan", "abc123", false);
        // The first back press leaves the page open. A second one, with no time passing between
        // them, finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
