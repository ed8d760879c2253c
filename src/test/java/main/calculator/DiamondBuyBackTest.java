/*
 * Reaches the diamond buy-back valuation screen the way a user does, by logging in and tapping the
 * home page tile, then checks the valuations it shows. Each tap on a choice sends a valuation
 * request to the backend. tap waits until the latest request carries the expected field and its
 * answer has been handled, so the next step sees settled figures. shown joins the four price
 * fields into one string that tests compare with expected amounts, and a contacts test checks the
 * staff dialog and its dial intent.
 */
package main.calculator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nortania.yiyi.R;
import com.nortania.yiyi.activity.HomepageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;
import main.view.ContactsDialog;

import static com.nortania.yiyi.AppTestSupport.answered;
import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.home;
import static com.nortania.yiyi.AppTestSupport.nextStarted;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DiamondBuyBackTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = backend();
    }

    /** Logs in on the launcher, opens the home page as the app does and taps its buy-back tile. */
    private static DiamondBuyBackActivity buyBack(String name, String password, boolean team) throws Exception {
        HomepageActivity home = home(name, password, team);
        // The team and customer home pages place the buy-back tile under different ids.
        home.findViewById(team ? R.id.hp_ll_more : R.id.hp_ll_customer_more).performClick();
        return Robolectric.buildActivity(DiamondBuyBackActivity.class, nextStarted()).setup().get();
    }

    /** Taps a choice and waits until the valuation request that it sends has reached the stand-in. */
    private void tap(Activity screen, int id, String key, String sent) throws Exception {
        screen.findViewById(id).performClick();
        // The wait needs three things at once: a request exists, its key holds the sent value, and
        // answered() reports that the response was handled.
        waitFor(() -> server.lastRequest("/team/GetValuationErp") != null
                && sent.equals(server.lastRequest("/team/GetValuationErp").json().get(key).getAsString())
                && answered());
    }


    /** USD, USD per carat, RMB, RMB per carat, as shown. */
    private static String shown(Activity screen) {
        String text = "";
        for (int id : new int[]{R.id.buy_back_tv_dollar, R.id.buy_back_tv_dollar_carat, R.id.buy_back_tv_rmb, R.id.buy_back_tv_rmb_carat}) {
            // Joins the four fields with single spaces and no leading space, in the order USD, USD
            // per carat, RMB, RMB per carat.
            text += (text.isEmpty() ? "" : " ") + ((TextView) screen.findViewById(id)).getText();
        }
        return text;
    }

    @Test
    public void valuesTheChosenDiamond() throws Exception {
        DiamondBuyBackActivity screen = buyBack("zhangsan", "abc123", false);
        tap(screen, R.id.buy_back_rb_shape_other, "shape", "0");
        tap(screen, R.id.buy_back_btn_F, "color", "F");
        tap(screen, R.id.buy_back_btn_vvs2, "clarity", "VVS2");
        tap(screen, R.id.buy_back_rb_cut_vg, "cut", "VG");
        tap(screen, R.id.buy_back_rb_fluorescence_vs, "fluorescence", "VS");
        tap(screen, R.id.buy_back_rb_new_certificate_false, "new_certificate", "false");
        ((EditText) screen.findViewById(R.id.buy_back_ed_weight)).setText("1.2");

        // 7200/ct (F, VVS2, 1-2 ct) x 1.2 ct x 0.8 (fancy shape) x 0.95 (VG) x 0.85 (VS) x 0.95 (no new certificate), at 7.1
        waitFor(() -> "5302.37 4418.64/Ct 37646.83 31372.36/Ct".equals(shown(screen)));
        // Fields that were never tapped still go out with their defaults: EX polish, a GIA
        // certificate and laser code true.
        JsonObject sent = server.lastRequest("/team/GetValuationErp").json();
        assertEquals("1.2", sent.get("weight").getAsString());
        assertEquals("EX", sent.get("polish").getAsString());
        assertEquals("GIA", sent.get("cert_type").getAsString());
        assertEquals("true", sent.get("laser_code").getAsString());
    }

    @Test
    public void aWeightOfZeroIsWorthNothingPerCaratToo() throws Exception {
        DiamondBuyBackActivity screen = buyBack("zhangsan", "abc123", false);
        ((EditText) screen.findViewById(R.id.buy_back_ed_weight)).setText("0");
        // With zero weight the per-carat figures also read 0.00.
        waitFor(() -> "0.00 0.00/Ct 0.00 0.00/Ct".equals(shown(screen)));
    }

    @Test
    public void aRefusedValuationShowsTheBackendsMessageAndZeros() throws Exception {
        DiamondBuyBackActivity screen = buyBack("admin", "admin88", true);
        ((EditText) screen.findViewById(R.id.buy_back_ed_weight)).setText("0.5");
        // For 0.5 ct the backend's price gives 2600 USD, or 5200 per carat; at 7.1 that is 18460
        // RMB and 36920 per carat.
        waitFor(() -> "2600.00 5200.00/Ct 18460.00 36920.00/Ct".equals(shown(screen)));
        tap(screen, R.id.buy_back_btn_K, "color", "K");
        // A refused color zeros all four fields in a one-decimal format, unlike the two-decimal
        // valuation, and the backend's message is shown as a toast.
        waitFor(() -> "0.0 0.0 0.0 0.0".equals(shown(screen)));
        assertEquals("暂不支持该颜色或净度的估价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsListTheReachableStaffAndDialThem() throws Exception {
        DiamondBuyBackActivity screen = buyBack("admin", "admin88", true);
        screen.findViewById(R.id.buy_back_btn_contact).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ContactsDialog);
        // The contacts request asks for SysStatus 1.
        assertEquals("1", server.lastRequest("/team/GetContactsAvailable").json().get("SysStatus").getAsString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.contactRv);
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        String[] names = new String[2];
        for (int i = 0; i < 2; i++) {
            names[i] = ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name)).getText().toString();
        }
        assertEquals(Arrays.asList("销售一", "销售二"), Arrays.asList(names));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tel).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping a contact's number starts a dial intent with a tel URI, not a call.
        assertEquals("tel:13611112222", dial.getDataString());
    }
}
