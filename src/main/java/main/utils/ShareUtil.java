/*
 * Sends web pages, images and text to a WeChat chat through the WeChat open SDK. The constructor
 * creates and registers the API object that send uses; each share method first checks that WeChat
 * is installed, builds a WXMediaMessage around the matching media object and passes it to send.
 */
package main.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import main.model.JavascriptInterfaceBean;
import main.utils.utilslibary.util.ToastUtils;

/**
 * 微信分享：网页 (商品) 与图片
 */
public class ShareUtil {

    /** 与 WXEntryActivity 相同的微信 AppID */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private Activity mActivity;
    private IWXAPI mApi;

    public ShareUtil(Activity activity) {
        mActivity = activity;
        mApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID, false);
        // The app is registered under the same id used to create the API object, before any send.
        mApi.registerApp(WX_APP_ID);
    }

    public ShareUtil(Activity activity, JavascriptInterfaceBean bean) {
        this(activity);
    }

    private boolean checkInstalled() {
        if (!mApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return false;
        }
        return true;
    }

    /**
     * 分享网页传来的商品：链接 goodUrl (没有时为当前网页)，标题 title，描述 content
     */
    public void prepareShareInfo(WebView webView, JavascriptInterfaceBean bean) {
        if (!checkInstalled()) return;
        WXWebpageObject webpage = new WXWebpageObject();
        // An empty or missing goodUrl falls back to the page currently loaded in the WebView.
        webpage.webpageUrl = TextUtils.isEmpty(bean.goodUrl) ? webView.getUrl() : bean.goodUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = bean.title;
        msg.description = bean.content;
        send("webpage", msg);
    }

    /**
     * 分享网络图片
     */
    public void shareImage(String url) {
        if (!checkInstalled()) return;
        // Glide loads the image asynchronously and the message is sent from onResourceReady; if
        // the load fails this target gets no ready call and nothing is sent.
        Glide.with(mActivity).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
                send("img", msg);
            }
        });
    }

    /**
     * 分享文字 (如视频地址)
     */
    public void newShareText(String text) {
        if (!checkInstalled()) return;
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        msg.description = text;
        send("text", msg);
    }

    private void send(String type, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the kind plus the current time, e.g. img followed by the millisecond
        // count, so each request is tagged with its kind and send time.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession targets a chat conversation rather than Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mApi.sendReq(req);
    }
}
