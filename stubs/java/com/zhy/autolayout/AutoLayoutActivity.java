/* Stand-in for com.zhy.autolayout (AutoLayout, not served by any registry): the base class of the
 * older com.app.* screens, written from its subclasses. It does no layout scaling; it is an
 * AppCompatActivity plus the two members the subclasses use that zhy's class lacks (the project's
 * copy had them): connectStyle, the network type as MainAC names it ("wifi", "GPRS", or null when
 * there is no connection), filled in onCreate; and setSwipeBackEnable, a no-op here because there
 * is no swipe-back gesture to switch. */
package com.zhy.autolayout;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
    /** "wifi" or "GPRS" for the active connection, null when not connected. Set in onCreate. */
    public String connectStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectStyle = activeNetworkStyle();
    }

    /** No-op: this stand-in has no swipe-back gesture. */
    public void setSwipeBackEnable(boolean enable) {
    }

    @SuppressWarnings("deprecation")
    private String activeNetworkStyle() {
        try {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return null;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "GPRS";
            }
            return null;
        } catch (SecurityException noPermission) {
            return null;
        }
    }
}
