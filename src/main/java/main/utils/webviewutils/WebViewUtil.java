/*
 * Sets up a WebView and writes the logged-in user's stored values as cookies for the web pages.
 * webSettings turns on JavaScript, database and app cache, turns off zoom, and adds the app
 * version to the user agent. synCookies first clears every cookie. It then writes a set of
 * cookies, chosen by account type, from values held in SharePrefsUtil. It should run before the
 * page at the given url loads, so the page can read them.
 */
package main.utils.webviewutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import main.utils.SharePrefsUtil;
import main.utils.utilslibary.util.AppUtils;

public class WebViewUtil {
    private final static String TAG = "WebViewUtil";
    private final static String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * 描述：webview的setting设置.
     *
     * @param context the context
     * @param webView the web view
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void webSettings(Context context, WebView webView) {
        // Zoom and wide viewport are off so pages show at device width, and the default cache mode
        // lets the WebView decide between cache and network.
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setUseWideViewPort(false);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        String ua = webSettings.getUserAgentString();
        PackageInfo packageInfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Pages can tell they run inside the app by the " isAPP" marker and the app version
        // appended to the stock user agent. This uses packageInfo, which stays null if the lookup
        // above fails.
        webSettings.setUserAgentString(ua + " isAPP Checkgems/" + packageInfo.versionName + " (Android)");
    }

    /**
     * 同步h5端的cookie
     *
     * @param context
     * @param url
     */
    public static void synCookies(Context context, String url) {
        SharePrefsUtil instance = SharePrefsUtil.getInstance();
        // All cookies are removed before writing, so values from an earlier session or account do
        // not remain.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        //设置支持cookie
        cookieManager.setAcceptCookie(true);
        //移除session的cookie
        cookieManager.removeSessionCookie();
        //移除全部cookie
        cookieManager.removeAllCookie();
        String appName = AppUtils.getAppName();
        // Only the two named apps check the stored login flag; any other app name writes the
        // cookies whether or not a user is logged in.
        boolean isLogin = true;
        if ("月华珠宝".equals(appName)||"盟克钻石".equals(appName)) {// 登录态验证
            isLogin = instance.getBoolean("is_logged_in", false);
        }
        if(isLogin){
            // A stored is_team of "2" marks a team account, which gets role and supplier cookies.
            // Any other value, including a missing one, takes the customer branch, where the
            // stored UserID is sent as CustomerID.
            boolean isTeam = "2".equals(instance.getString("is_team"));
            if(isTeam){
                // Each cookie carries Max-Age=3600, so it expires one hour after being set unless
                // synCookies runs again.
                cookieManager.setCookie(url, "UserRoles=" + instance.getString("UserRoles")+";Max-Age=3600;Path = /");
                cookieManager.setCookie(url, "UserID=" + instance.getString("UserID")+";Max-Age=3600;Path = /");
                cookieManager.setCookie(url, "RoleID=" + instance.getString("RoleID")+";Max-Age=3600;Path = /");
                cookieManager.setCookie(url, "SupplierKey=" + instance.getString("SupplierKey")+";Max-Age=3600;Path = /");
            }else {
                cookieManager.setCookie(url, "CustomerID=" + instance.getString("UserID")+";Max-Age=3600;Path = /");
                cookieManager.setCookie(url, "Discounts=" + instance.getString("Discounts")+";Max-Age=3600;Path = /");
                cookieManager.setCookie(url, "CustomerRights=" + instance.getString("CustomerRights")+";Max-Age=3600;Path = /");
            }
            // These rate cookies and the CurrentSet number are written for both account types.
            cookieManager.setCookie(url, "ParcelRate=" + instance.getString("ParcelRate")+";Max-Age=3600;Path = /");
            cookieManager.setCookie(url, "DiasRate=" + instance.getString("DiasRate")+";Max-Age=3600;Path = /");
            cookieManager.setCookie(url, "RingRate=" + instance.getString("RingRate")+";Max-Age=3600;Path = /");
            cookieManager.setCookie(url, "EmeraldRate=" + instance.getString("EmeraldRate")+";Max-Age=3600;Path = /");
            cookieManager.setCookie(url, "CurrentSet=" + instance.getInt("CurrentSet")+";Max-Age=3600;Path = /");
            cookieManager.setCookie(url, "DiaPurchaseExchangerate=" + instance.getString("DiaPurchaseExchangerate")+";Max-Age=3600;Path = /");
            // Flushes the cookies just set so the WebView can read them before the page requests
            // the url.
            CookieSyncManager.getInstance().sync();
        }
    }

    // 移除所有cookie
    private void removeAllCookie(WebView webView, String url) {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(webView.getContext());
        CookieManager manager = CookieManager.getInstance();
        //允许接受 cookies
        manager.setAcceptCookie(true);
        //移除session的cookie
        manager.removeSessionCookie();
        manager.getCookie(url);
        manager.removeAllCookie();
        // 同步到WebView中
        cookieSyncManager.sync();
        manager.getCookie(url);
    }

}
