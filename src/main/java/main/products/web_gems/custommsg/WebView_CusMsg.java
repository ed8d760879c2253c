/*
 * A WebView that runs a script and returns its result synchronously as a String, by reaching into
 * private framework fields with reflection; it also declines every touch. On API 16 and above it
 * walks mProvider, then mWebViewCore, then mBrowserFrame. Below API 16 it reads mWebViewCore
 * directly off WebView. Any exception in either chain is logged, and the method returns null.
 */
package main.products.web_gems.custommsg;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import main.utils.utilslibary.util.LogUtils;

public class WebView_CusMsg extends WebView {

    public WebView_CusMsg(Context context) {
        super(context);
    }

    public WebView_CusMsg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView_CusMsg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns Java null when a lookup or the call throws. If the call succeeds and yields null, it
     * returns the text "null" instead, because String.valueOf(Object) renders a null reference
     * that way.
     */
    public String stringByEvaluatingJavaScriptFromString(String script) {
        String str_return = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            try {
                String USER_CALL_BACK = "stringByEvaluatingJavaScriptFromString";
                Field field = WebView.class.getDeclaredField("mProvider");
                field.setAccessible(true);
                Object webViewProvider = field.get(this);

                // getDeclaredField searches only the provider's runtime class, not its
                // superclasses. A field declared higher up therefore raises NoSuchFieldException
                // and ends in the catch.
                field = webViewProvider.getClass().getDeclaredField("mWebViewCore");
                field.setAccessible(true);
                Object webViewCore = field.get(webViewProvider);

                field = webViewCore.getClass().getDeclaredField("mBrowserFrame");
                field.setAccessible(true);
                Object browserFrame = field.get(webViewCore);

                // getDeclaredMethod finds non-public methods of that exact class, which is why
                // setAccessible follows. The older branch uses getMethod, which sees only public
                // methods but includes inherited ones.
                Method method = browserFrame.getClass().getDeclaredMethod(
                        USER_CALL_BACK, String.class);
                method.setAccessible(true);
                Object object = method.invoke(browserFrame, script);
                str_return = String.valueOf(object);
            } catch (Exception e) {
                LogUtils.e("!!!","stringByEvaluatingJavaScriptFromString",e);
            }
        }else{
            try {
                WebView.class.getDeclaredFields();

                String USER_CALL_BACK = "stringByEvaluatingJavaScriptFromString";
                Field mWebViewCoreField = WebView.class.getDeclaredField("mWebViewCore");
                mWebViewCoreField.setAccessible(true);
                Object mWebViewCoreObject = mWebViewCoreField.get(this);

                Field mBrowserFrameField = mWebViewCoreObject.getClass().getDeclaredField("mBrowserFrame");
                mBrowserFrameField.setAccessible(true);
                Object mBrowserFrameObject = mBrowserFrameField.get(mWebViewCoreObject);

                Method sbyEvaluateJSMethidObject = mBrowserFrameObject.getClass().getMethod(USER_CALL_BACK, String.class);
                Object object = sbyEvaluateJSMethidObject.invoke(mBrowserFrameObject, script);
                str_return = String.valueOf(object);
            } catch (Exception e) {
                LogUtils.e("!!!","stringByEvaluatingJavaScriptFromString",e);
            }
        }
        return str_return;
    }

    /**
     * Returning false without calling super skips WebView's own touch handling and reports
     * ACTION_DOWN as unhandled, so the rest of each gesture goes to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

}
