package com.nortania.yiyi.activity;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import main.utils.NoticeDialog;

import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = backend();
    }

    /** The last dialog of the type that the screen has shown, or null. */
    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) found = d;
        return found;
    }

    @Test
    public void startShowsTheLoginAnnouncement() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> shown(NoticeDialog.class) != null);
        assertTrue(shown(NoticeDialog.class).isShowing());
        assertEquals("3", server.lastRequest("/Team/GetNotices").json().get("Reader").getAsString());
    }
}
