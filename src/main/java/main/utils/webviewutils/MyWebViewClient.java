/*
 * Acts as the WebView callback that turns page-load outcomes into bus events and closes a loading
 * dialog. Each finished page posts a "web_finish" event. Load errors post a "web_error" event, and
 * both onReceivedError overloads also hide the dialog. Other screens learn the result only through
 * these events, so their tags must match what the subscribers check.
 */
package main.utils.webviewutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.greenrobot.event.EventBus;

import main.model.WebEvent;
import main.utils.utilslibary.util.LogUtils;
import main.view.AlertLoadingDialog;

public class MyWebViewClient extends WebViewClient {

    private static final String TAG = "MyWebViewClient";
    private Context mContext;
    private int mFilter;
    private AlertLoadingDialog mDialog;

    /**
     * The dialog may be null, and every use below checks for that before hiding it.
     */
    public MyWebViewClient(Context context, int filter, AlertLoadingDialog dialog) {
        this.mContext = context;
        this.mFilter = filter;
        this.mDialog = dialog;
    }

    // 输出所有跳转时用到的Url
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.e(TAG,"shouldOverrideUrlLoading："+url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    // 页面开始加载时的操作
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    // 页面加载结束时的操作
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Posted on every finished load, including pages that also reported an error, so
        // subscribers may see both "web_error" and "web_finish" for one load.
        EventBus.getDefault().post(new WebEvent("web_finish","{\"msg\":\"ok\"}"));
        if(mDialog!=null){
            // hide() keeps the dialog object, so the same instance can be shown again for the next
            // load.
            mDialog.hide();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Unlike onReceivedError, this path does not hide the dialog, and it returns before
        // posting when the response text matches the check.
        super.onReceivedHttpError(view, request, errorResponse);
        try {
            LogUtils.e(TAG,"网页加载异常1："+errorResponse.toString());
            if(errorResponse.toString().contains("android.webkit.WebResourceResponse")){
                return;
            }
        }catch (Exception e){
            LogUtils.e(TAG,"网页加载异常2："+e.getMessage());
        }
        EventBus.getDefault().post(new WebEvent("web_error","{\"msg\":\"ok\"}"));
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if(mDialog!=null){
            mDialog.hide();
        }
        EventBus.getDefault().post(new WebEvent("web_error","{\"msg\":\"ok\"}"));
        try {
            LogUtils.e(TAG,"网页加载异常3："+description);
        }catch (Exception e){
            LogUtils.e(TAG,"网页加载异常4："+e.getMessage());
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if(mDialog!=null){
            mDialog.hide();
        }
        EventBus.getDefault().post(new WebEvent("web_error","{\"msg\":\"ok\"}"));
        try {
            LogUtils.e(TAG,"网页加载异常5："+error.toString());
        }catch (Exception e){
            LogUtils.e(TAG,"网页加载异常6："+e.getMessage());
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }
}
