/*
 * Shows a search-result web page in MyWebView and reacts to events the page sends back through
 * EventBus. The launching intent supplies the URL, title, filter tag and an optional request map.
 * The map is turned into JSON once (mJson) and reused by every reload, either POSTed URL-encoded
 * or ignored for a plain GET. WebEvent filters drive the loading dialog, the refresh spinner,
 * reloads and navigation, but mostly only while isCanOperate is true, between onResume and onStop.
 * A share event opens a share popup and asks a cert endpoint through VolleyUtils whether a PDF
 * exists; onResponse then downloads the share.jpg that the share callback sends.
 */
package main.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.test.common.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.base.BaseActivity;
import main.config.HttpUrls;
import main.model.JavascriptInterfaceBean;
import main.model.WebEvent;
import main.utils.CustomShareUtil;
import main.utils.ImageUtil;
import main.utils.PermissionUtil;
import main.utils.PopUtils;
import main.utils.SharePrefsUtil;
import main.utils.VolleyUtils;
import main.utils.utilslibary.util.AppUtils;
import main.utils.utilslibary.util.LogUtils;
import main.utils.webviewutils.MyWebViewClient;
import main.utils.webviewutils.WebViewUtil;
import main.utils.webviewutils.YiYi_APP;
import main.view.AlertLoadingDialog;
import main.view.MyWebView;
import main.view.materialrefreshlayout.MaterialRefreshLayout;
import main.view.materialrefreshlayout.MaterialRefreshListener;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.util.EncodingUtils;

/**
 * 搜索结果页面
 */
public class GoodsSearchResultActivity extends BaseActivity implements PopUtils.SharePopItemClickListener, VolleyUtils.OnDownDataCompletedListener {

    private static final String TAG = GoodsSearchResultActivity.class.getSimpleName();

    private LinearLayout mHeaderLlBack;
    private TextView mHeaderTxtTitle;
    private LinearLayout mHeaderLlImg;
    private TextView mHeaderTvSave;
    private RelativeLayout mWebRlTip;
    private Button mWebBtnRefresh;
    private MaterialRefreshLayout mGwRefreshRl;
    private MyWebView mGwWv;
    private String mWeb_url;
    private String mWeb_title;
    private boolean mWeb_is_post_request;
    private AlertLoadingDialog mDialog;
    private GoodsSearchResultActivity mSelf;
    /**
     * Set by a web_error event and cleared by the refresh button; while it is true, web_finish
     * leaves the error tip visible.
     */
    private boolean isLoadingFailed;
    /**
     * True only between onResume and onStop; while it is false, onEventMainThread handles nothing
     * but the refresh flag.
     */
    private boolean isCanOperate;
    /**
     * onStop clears this, so only a refresh event that arrives while the activity is stopped
     * survives to trigger a reload in the next onResume.
     */
    private boolean mIsNeedRefresh;

    /**
     * The web_right_filter extra; non-null makes the header's right text a filter button that
     * opens SearchActivity, and null makes it a homepage button.
     */
    private String mGoods_filter;
    /**
     * The request map as JSON, reused as the body by pull-to-refresh, resume, the retry button and
     * the finish and refresh events.
     */
    private String mJson;
    private JavascriptInterfaceBean mCertBean;
    private String mCurrentCertType;
    /**
     * Download retry counter, reset to 0 on each share event, so one failed cert-image download
     * gets at most one retry.
     */
    private int mDownloadImgTiem;
    /**
     * Created lazily in onEventMainThread and also used by onResponse to parse the cert reply.
     */
    private Gson gson;


    @Override
    protected int contentView() {
        return R.layout.activity_webview_search_result;
    }

    @Override
    protected void initViews() {
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        mHeaderLlImg = (LinearLayout) findViewById(R.id.header_ll_img);
        mHeaderTvSave = (TextView) findViewById(R.id.header_tv_save);
        mWebRlTip = (RelativeLayout) findViewById(R.id.web_rl_tip);
        mWebBtnRefresh = (Button) findViewById(R.id.web_btn_refresh);

        mGwRefreshRl = (MaterialRefreshLayout) findViewById(R.id.gw_refresh_rl);
        mGwWv = (MyWebView) findViewById(R.id.gw_wv);

        super.initViews();

        mSelf = this;
        // Read access to storage is checked before the downloaded share.jpg is shared.
        mPermissions =new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        mGoods_filter = getIntent().getStringExtra("web_right_filter");

        if (mGoods_filter!=null){
            mHeaderTvSave.setText(getString(R.string.Filter));
        }else{
            mHeaderTvSave.setText(getString(R.string.menu_homepage));
            mHeaderLlImg.setOnClickListener(this);
        }


        mHeaderLlBack.setOnClickListener(this);
        mWebBtnRefresh.setOnClickListener(this);
        mHeaderTvSave.setOnClickListener(this);

        mDialog = new AlertLoadingDialog(mContext);
        mDialog.builder().setCancelable(true);

        // The check avoids a second register call, which EventBus rejects for a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        mGwWv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // On each touch down, parent views may intercept only when the page is scrolled to
                // the top; a scrolled page keeps the gesture for its own scrolling.
                if (action == MotionEvent.ACTION_DOWN) {
                    if (mGwWv.getScrollY() <= 0) {
                        ((WebView) v).requestDisallowInterceptTouchEvent(false);
                    } else {
                        ((WebView) v).requestDisallowInterceptTouchEvent(true);
                    }
                }

                // Returning false leaves the event to the WebView's normal touch handling.
                return false;
            }
        });

    }

    @Override
    protected void initEvents() {
        super.initEvents();

        String title = getIntent().getStringExtra("web_title");
        if (!TextUtils.isEmpty(title)) {
            mHeaderTxtTitle.setText(title);
        }
        mWeb_url = getIntent().getStringExtra("web_url");
        mWeb_title = getIntent().getStringExtra("web_title");

        mWeb_is_post_request = getIntent().getBooleanExtra("web_is_post_request", false);
        // With no requestMap extra an empty map is used, so the JSON body becomes "{}".
        Map<String, Object> requestMap = (Map<String, Object>) getIntent().getSerializableExtra("requestMap");
        if (requestMap == null) {
            requestMap = new HashMap<>();
        }

        String appName = AppUtils.getAppName();
        if ("星辰饰品".equals(appName) || "晨光宝石".equals(appName)) {
            SharePrefsUtil.getInstance().getBoolean("is_logged_in", false);
        }

        LogUtils.e(TAG, "加载网页地址：" + mWeb_url);
        // Cookies are synced for the page URL before the WebView is configured and loaded.
        WebViewUtil.synCookies(mSelf, mWeb_url);
        WebViewUtil.webSettings(mSelf, mGwWv);
        // Page script reaches this bridge object under the global name YiYi_APP.
        mGwWv.addJavascriptInterface(new YiYi_APP(0, mContext), "YiYi_APP");

        mGwWv.setWebViewClient(new MyWebViewClient(mSelf, 1, mDialog));
        mGwWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title passed in the intent takes priority over the title the page reports.
                if (mWeb_title != null) {
                    mHeaderTxtTitle.setText(mWeb_title);
                } else {
                    mHeaderTxtTitle.setText("" + title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtils.e(TAG, "onShowFileChooser");
                return true;
            }

            // These overloads have no @Override because they match the hidden openFileChooser
            // callbacks of older WebView versions; each one only logs.
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                LogUtils.e(TAG, "openFileChooser");
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                LogUtils.e(TAG, "openFileChooser");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsgs,
                                        String acceptType, String capture) {
                LogUtils.e(TAG, "openFileChooser");
            }
        });

        // For example an empty map gives "{}", and that string stays in mJson for every later
        // loadH5 call.
        Gson gson = new Gson();
        String json = gson.toJson(requestMap);
        mJson = json;
        loadH5(json);

        // Pull-to-refresh repeats the first load with the same body; the spinner stops on a
        // web_finish or web_error event.
        mGwRefreshRl.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadH5(mJson);
            }
        });

    }

    /**
     * Shows the loading dialog, recreating it if it is null, then loads mWeb_url. When the intent
     * asked for POST, the given JSON is sent URL-encoded as UTF-8 bytes; otherwise a GET is made
     * and json is ignored.
     */
    private void loadH5(String json) {
        if (mDialog != null){
            mDialog.show();
        }else {
            mDialog = new AlertLoadingDialog(mSelf);
            mDialog.builder().setCancelable(true);
            mDialog.show();
        }

        if (mWeb_is_post_request) {
            LogUtils.e(TAG, "post参数：" + mJson);
            try {
                // URLEncoder turns {"a":1} into %7B%22a%22%3A1%7D, so the body is the encoded JSON
                // string rather than form fields.
                mGwWv.postUrl(mWeb_url, EncodingUtils.getBytes(URLEncoder.encode(json,"UTF-8"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                LogUtils.e(TAG, "异常：" + e.getMessage());
            }
        } else {
            mGwWv.loadUrl(mWeb_url);
        }
    }

    @Override
    protected void onStop() {
        isCanOperate = false;
        mIsNeedRefresh=false;
        super.onStop();
    }

    @Override
    protected void onResume() {
        isCanOperate = true;
        // A refresh requested while the activity was stopped reloads the page now.
        if (mIsNeedRefresh){
            loadH5(mJson);
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.header_ll_back) {
            finish();
        } else if (id == R.id.web_btn_refresh) {
            loadH5(mJson);
            // Clearing the flag lets the next web_finish hide the error tip.
            isLoadingFailed = false;
            mDialog.show();
        }else if (id == R.id.header_ll_img){
            //跳转到首页
            Router.build("homepage").with("islogin",true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);
        }else if (id == R.id.header_tv_save){
            // The filter tag picks the SearchActivity goods type: empty_filer opens type 7 and
            // inlays_filer type 3; any other tag does nothing.
            if (mGoods_filter!=null){
                if (mGoods_filter.equals("empty_filer")){
                    Intent intent = new Intent(this,SearchActivity.class);
                    intent.putExtra("web_is_online_search",true);
                    intent.putExtra("goods_type", 7);
                    startActivity(intent);
                }else if (mGoods_filter.equals("inlays_filer")){
                    Intent intent = new Intent(this,SearchActivity.class);
                    intent.putExtra("web_is_online_search",true);
                    intent.putExtra("goods_type", 3);
                    startActivity(intent);
                }
            }else{
                Router.build("homepage").with("islogin",true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);
            }
        }
    }

    /**
     * 接受结束事件
     *
     */
    @Subscribe
    public void onEventMainThread(WebEvent event) {
        // A refresh is recorded even when events are not handled now, so that onResume can reload
        // later.
        if ("refresh".equals(event.getFilter())){
            mIsNeedRefresh=true;
            LogUtils.e(TAG,"刷新列表");
        }

        if (isCanOperate){
            String filter = event.getFilter();
            String content = event.getContent();
            // While the activity is operable, each event needs both a filter and content; a null
            // in either shows a message and stops.
            if (filter == null || content == null) {
                showMsg("缺少参数");
                return;
            }

            if (gson==null){
                gson = new Gson();
            }
            // The share event parses the bean, opens the popup, then queries the cert endpoint
            // built from cert_type and certNo; the reply reaches onResponse with request code
            // CERT_IS_HAVE_PDF.
            if (filter.equals("share")){
                mDownloadImgTiem=0;
                mCertBean = gson.fromJson(content, JavascriptInterfaceBean.class);
                showSharePopup();
                mCurrentCertType = mCertBean.other_info.cert_type;
                VolleyUtils.volleyRequest(mSelf,"https://api.checkgems.com/api/v2/certs/"+mCertBean.other_info.cert_type+"/"+mCertBean.other_info.certNo,0,CERT_IS_HAVE_PDF,mSelf);
            }else{
                // Parsed for every other filter, though only the reload and edit_goods branches
                // read it.
                JavascriptInterfaceBean bean = gson.fromJson(content, JavascriptInterfaceBean.class);

                // finish and refresh both reload the page with the original JSON body.
                if (filter.equals("finish") || filter.equals("refresh")) {
                    loadH5(mJson);
                    LogUtils.e(TAG,"刷新列表");
                } else if (filter.equals("web_finish")) {
                    mGwRefreshRl.finishRefresh();
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    LogUtils.e(TAG,"加载网页完成");
                    if (!isLoadingFailed) {
                        mWebRlTip.setVisibility(View.GONE);
                    }
                } else if (filter.equals("web_error")) {
                    // Records the failure so that a later web_finish keeps the error tip visible.
                    isLoadingFailed = true;
                    mGwRefreshRl.finishRefresh();
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    LogUtils.e(TAG,"加载网页失败");
                }else if (filter.equals("finish")){
                    finish();
                }else if (filter.contains("reload")){
                    if (bean.content == null){
                        mGwWv.loadUrl(bean.url);
                    }
                    else{
                        loadH5(bean.content);
                    }
                }else if (filter.equals("edit_goods")){
                    // edit_goods opens the bean's url in WebActivity.
                    Intent intent = new Intent(mSelf, WebActivity.class);
                    intent.putExtra("web_url",bean.url);
                    startActivity(intent);
                }
            }
        }else{
            //不可以操作
            String filter = event.getFilter();
            if (filter != null) {
                if (filter.equals("finish")) {

                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        if (mGwWv != null) {
            // destroy() is meant for a WebView detached from the view hierarchy, so the view is
            // removed from its parent and stopped first.
            ViewParent parent = mGwWv.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mGwWv);
            }

            mGwWv.stopLoading();
            mGwWv.getSettings().setJavaScriptEnabled(false);
            mGwWv.clearHistory();
            mGwWv.clearView();
            mGwWv.removeAllViews();
            mGwWv.destroy();
        }
        super.onDestroy();
        // Unregistering here stops further WebEvents from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 清除
     */
    private void clear() {
        // Removes every WebView cookie, not only those for mWeb_url, then detaches both clients,
        // turns off JavaScript and clears the cache including disk files.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        mGwWv.setWebChromeClient(null);
        mGwWv.setWebViewClient(null);
        mGwWv.getSettings().setJavaScriptEnabled(false);
        mGwWv.clearCache(true);
    }

    /**
     * 分享回调
     *
     * @param shareId
     */
    @Override
    public void sharePopItemClickListener(String shareId) {

        // Shares only when storage read is granted, sending the single file share.jpg with
        // mIs_have_cert_img as set by onResponse; otherwise the user is pointed to the app
        // settings.
        if (PermissionUtil.checkPermissionAllGranted(mSelf,mPermissions)){
            CustomShareUtil mCustomShareUtil = new CustomShareUtil();
            File file = new File(HttpUrls.JPG_FILE_DIR ,"share.jpg");
            List<File> files = new ArrayList<>();
            files.add(file);
            mCustomShareUtil.startToShare(mSelf, shareId,files,null, mIs_have_cert_img);
        }else {
            PermissionUtil.showDialogTipUserGoToAppSetting(mSelf,getString(R.string.phone_storage));
        }


    }

    private void showSharePopup() {
        PopUtils popUtils = new PopUtils();
        popUtils.setSharePopItemClickListener(mSelf);
        // The popup is anchored on the WebView and receives the share bean and the type string
        // stocks.
        popUtils.showShareEditPopupWindow(mSelf, mGwWv,mCertBean,"stocks");
    }

    /**
     * Request code that lets onResponse tell the cert lookup apart from other Volley replies.
     */
    private static final int CERT_IS_HAVE_PDF = 100;

    /**
     * Downloads either the default share image or the cert-specific JPG into share.jpg. On failure
     * it retries once with the cert URL: the counter goes from 0 to 1 and passes the >1 guard, and
     * a second failure stops because 1 is not below 1.
     */
    private void loadCertImage(boolean byGiaCredentials) {
        if (mDownloadImgTiem>1){
            return;
        }

        String url="";
        if (!byGiaCredentials){
            url = HttpUrls.SHARE_DEFAULT_JPG;
        }else{
            url = "https://api.checkgems.com/api/v2/certs/"+mCertBean.other_info.cert_type+"/"+mCertBean.other_info.certNo+".jpg";
        }

        OkHttpUtils.get(url)// 请求方式和请求url
                .execute(new FileCallback(HttpUrls.JPG_FILE_DIR, "share.jpg") {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        LogUtils.e(TAG,"下载成功");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG,"下载失败");

                        if (mDownloadImgTiem<1){
                            mDownloadImgTiem++;
                            loadCertImage(true);
                        }
                    }
                });
    }

    private void addText(String text, File file) {
        merge(text, file);
    }

    /**
     * On a background thread, decodes file, creates share.jpg if it is missing, draws text onto
     * the bitmap with the arguments 25, red, 20 and the height minus 20, and saves the result as
     * JPEG into share.jpg.
     */
    private void merge(final String text, final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //先解码图片
                    Bitmap bmp = BitmapFactory.decodeStream(new FileInputStream(file));

                    File share = new File(HttpUrls.JPG_FILE_DIR, "share.jpg");
                    if (!share.exists()) {
                        share.createNewFile();
                    }
                    //得到带水印的Bitmap
                    Bitmap result = ImageUtil.addTextWatermark(bmp, text, 25, Color.RED, 20, bmp.getHeight() - 20, true);
                    //保存为JPEG
                    ImageUtil.save(result, share, Bitmap.CompressFormat.JPEG, true);

                } catch (Exception e) {
                    // Any failure, including an unreadable source file, is only printed.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * From the cert lookup: is_pdf_available when result is true, false otherwise.
     */
    private boolean mIs_have_cert_img;
    private String[] mPermissions;



    /**
     * Gson target for the cert lookup reply; the field names match the JSON keys result, msg and
     * is_pdf_available.
     */
    class CertResultBean {
        public boolean result;
        public String msg;
        public boolean is_pdf_available;
    }
    
    private void dismissDl() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
    
    @Override
    public void onResponse(String TAG, int requestCode, String response) {
        // A successful lookup downloads the cert image directly. Otherwise the two literal
        // spellings of one cert type still try the cert image, and every other type gets the
        // default image.
        if (requestCode == CERT_IS_HAVE_PDF) {
            CertResultBean certResultBean = gson.fromJson(response, CertResultBean.class);
            if (certResultBean.result) {
                mIs_have_cert_img = certResultBean.is_pdf_available;
                loadCertImage(true);
            } else {
                if ("GIA".equals(mCurrentCertType) || "gia".equals(mCurrentCertType)) {
                    loadCertImage(true);
                    mIs_have_cert_img=false;
                } else {
                    loadCertImage(false);
                    mIs_have_cert_img=false;
                }
                // Only the unsuccessful branch closes the loading dialog here.
                dismissDl();
            }
        }
    }
    
    @Override
    public void onFailure(String TAG, int requestCode, String error) {
        // A failed lookup only closes the dialog, so no share image is downloaded.
        dismissDl();
    }

}
