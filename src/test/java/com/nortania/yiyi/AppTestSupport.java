package com.nortania.yiyi;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.nortania.yiyi.activity.HomepageActivity;
import com.nortania.yiyi.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in for a test, waits for the app's answers on the main looper, and takes
 * the steps that most tests begin with.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * The stand-in, back at its seed data. The event bus starts empty too, as in a new app process:
     * screens that an earlier test left open hear nothing.
     */
    public static BackendServer backend() {
        try {
            java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BackendServer server = BackendServer.start();
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds (the stand-in's answer has arrived). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for the app");
    }

    /** The intent of the next screen that the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in on the launcher as the app does and opens the home page with the intent that it sends. */
    public static HomepageActivity home(String name, String password, boolean team) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_type)).setChecked(team);
        ((EditText) login.findViewById(R.id.name)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.ab).performClick();
        waitFor(login::isFinishing);
        Intent intent = nextStarted();
        while (intent != null && !HomepageActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = nextStarted();
        }
        assertNotNull(intent);
        return Robolectric.buildActivity(HomepageActivity.class, intent).setup().get();
    }

    /**
     * No request of the app's OkHttp client (MyOkHttpUtil) is under way, so an earlier answer can no
     * longer overwrite a later one.
     */
    public static boolean answered() throws Exception {
        java.lang.reflect.Field client = main.utils.MyOkHttpUtil.class.getDeclaredField("client");
        client.setAccessible(true);
        return ((okhttp3.OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0;
    }
}
