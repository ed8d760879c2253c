package com.app.seven;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.utils.ButtonClickUtils;
import com.nortania.yiyi.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the older screens: open one, type, tap, and see where it leads. */
public final class Steps {

    private Steps() {
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A new process for each test: the fake clock starts at the same time in every test, so the
     * double-click guard must forget the last test's click.
     */
    public static void freshProcess() throws Exception {
        Field last = ButtonClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** The user waits a moment, as between two taps that are not a double click. */
    public static void pause() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    public static MainAC mainAC() {
        return Robolectric.buildActivity(MainAC.class).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view that shows this text (buttons wired through android:onClick have no id). */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no view shows " + text);
        view.performClick();
    }

    /** The view under this one that shows the text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view and then the item with this text in the dialog or sheet that it opens. */
    public static void pick(Activity activity, int view, String item) {
        activity.findViewById(view).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
    }

    /** The screen that the activity starts next, once it has started one. */
    public static Intent next(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in on MainAC and returns the intent of the home screen it opens. */
    public static Intent logIn(String name, String password) throws Exception {
        MainAC main = mainAC();
        type(main, R.id.name, name);
        type(main, R.id.password, password);
        main.findViewById(R.id.ab).performClick();
        return next(main);
    }
}
