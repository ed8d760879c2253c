/*
 * Bridges page script to the app's event bus. Each annotated method takes the page's JSON text and
 * hands it, with the method's own name as a filter, to one private helper. That helper builds a
 * WebEvent and posts it through a main-looper Handler. No method here reads or parses the JSON, so
 * all meaning is left to whichever EventBus subscriber receives the event.
 */
package main.utils.webviewutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import de.greenrobot.event.EventBus;
import main.model.WebEvent;

/**
 * 暴露给网页调用的 JS 接口 (注册名 "YiYi_APP" / "CG_APP")。
 * 网页以 JSON 字符串调用同名方法，接口把它作为 WebEvent(方法名, JSON) 发到 EventBus，由当前界面处理。
 * WebView 在它自己的后台线程调用这些方法，所以先转到主线程再发。
 */
public class YiYi_APP {

    /** 0：商品列表页面，1：普通网页 */
    private int mType;
    private Context mContext;
    /**
     * The Handler is bound to the main looper, so whatever it runs executes on the UI thread
     * whatever thread queued it.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public YiYi_APP(int type, Context context) {
        mType = type;
        mContext = context;
    }

    private void post(String filter, String json) {
        // The JSON goes to the WebEvent as received, null included, so subscribers must cope with
        // any text the page sends. The filter string is how a subscriber tells calls apart;
        // renaming a method without its filter string leaves the two out of step.
        mMainHandler.post(() -> EventBus.getDefault().post(new WebEvent(filter, json)));
    }

    /** 分享商品 */
    @JavascriptInterface
    public void share(String json) {
        post("share", json);
    }

    /** 确认框 {message, callback} */
    @JavascriptInterface
    public void confirm(String json) {
        post("confirm", json);
    }

    /** 提示框 {msg, left_btn_text, right_btn_text, functionName} */
    @JavascriptInterface
    public void showAlertDialog(String json) {
        post("showAlertDialog", json);
    }

    /** 加载框 {msg} */
    @JavascriptInterface
    public void showLoadingDialog(String json) {
        post("showLoadingDialog", json);
    }

    /**
     * Like the other bridge methods, it accepts a JSON argument and forwards it, even though the
     * action needs no data.
     */
    @JavascriptInterface
    public void dismissLoadingDialog(String json) {
        post("dismissLoadingDialog", json);
    }

    /** 登录 {userId, pwd} */
    @JavascriptInterface
    public void signIn(String json) {
        post("signIn", json);
    }

    /** 退出登录 {result, msg} */
    @JavascriptInterface
    public void signOut(String json) {
        post("signOut", json);
    }

    /** 修改密码完成 {result, userId, pwd} */
    @JavascriptInterface
    public void reset_pwd(String json) {
        post("reset_pwd", json);
    }

    /** 注册完成 {result, userId, pwd} */
    @JavascriptInterface
    public void register(String json) {
        post("register", json);
    }

    /** 重新登录 */
    @JavascriptInterface
    public void reLogin(String json) {
        post("reLogin", json);
    }

    /**
     * Both navigation calls only publish their name; what back and finish do is decided by the
     * subscriber.
     */
    @JavascriptInterface
    public void back(String json) {
        post("back", json);
    }

    @JavascriptInterface
    public void finish(String json) {
        post("finish", json);
    }

    /** 刷新列表 */
    @JavascriptInterface
    public void refresh(String json) {
        post("refresh", json);
    }

    /** 重新加载列表 {url} 或 {content} */
    @JavascriptInterface
    public void reload(String json) {
        post("reload", json);
    }

    /** 编辑商品 {url} */
    @JavascriptInterface
    public void edit_goods(String json) {
        post("edit_goods", json);
    }

    /** 商品图片 {images:[url,...]} */
    @JavascriptInterface
    public void show_media(String json) {
        post("show_media", json);
    }

    /** 订单变化，刷新订单数量 */
    @JavascriptInterface
    public void order_number(String json) {
        post("order_number", json);
    }
}
