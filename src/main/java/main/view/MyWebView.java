/*
 * WebView subclass whose two constructors only forward to WebView, so it can be created in code or
 * from layout XML.
 */
package main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 应用内网页控件
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
