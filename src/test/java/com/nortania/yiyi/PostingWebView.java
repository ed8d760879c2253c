package com.nortania.yiyi;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/** Robolectric's WebView shadow keeps loadUrl only; this one also keeps what postUrl is given. */
@Implements(WebView.class)
public class PostingWebView extends ShadowWebView {
    public String postedUrl;
    /** The body as the page gets it (UTF-8). */
    public String postedBody;

    @Implementation
    protected void postUrl(String url, byte[] data) {
        postedUrl = url;
        postedBody = new String(data, StandardCharsets.UTF_8);
    }
}
