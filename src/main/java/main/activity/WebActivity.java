/*
 * Shows a web page inside a WebView and connects it to the app. The launch intent supplies the
 * URL, title and load mode, and the page is fetched either by GET or by POSTing a URL-encoded JSON
 * body. Page script reaches the app through a JavaScript interface object registered under two
 * global names. Messages come back as EventBus WebEvent objects, which onEventMainThread
 * dispatches by their filter string. File-upload requests from the page are stored in one of two
 * callback fields, served by camera, gallery or video intents, and answered in onActivityResult.
 * The isCanOperate flag follows the lifecycle: while paused, only a "refresh" event is kept, and
 * it is replayed in onResume.
 */
package main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.test.common.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.base.BaseActivity;
import main.config.HttpUrls;
import main.model.JavascriptInterfaceBean;
import main.model.ProductMediaBean;
import main.model.WebEvent;
import main.utils.AlertDialogUtil;
import main.utils.PermissionUtil;
import main.utils.SharePrefsUtil;
import main.utils.ShareUtil;
import main.utils.utilslibary.util.AppUtils;
import main.utils.utilslibary.util.LogUtils;
import main.utils.webviewutils.MyWebViewClient;
import main.utils.webviewutils.WebViewUtil;
import main.utils.webviewutils.YiYi_APP;
import main.view.AlertDialog;
import main.view.AlertLoadingDialog;
import main.view.MyAdGallery;
import main.view.MyWebView;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import org.apache.http.util.EncodingUtils;

/**
 * 加载网络Url地址
 */
public class WebActivity extends BaseActivity {
    private static final String TAG = WebActivity.class.getSimpleName();
    private static final int GET_TEMP_EXPERIENCE = 100;
    /**
     * Request code shared by the camera-or-gallery chooser and the video pick from storage, so
     * onActivityResult handles both in the same branch.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code for in-app video recording, which gets its own branch in onActivityResult.
     */
    private static final int VIDEO_REQUEST = 120;
    private MyAdGallery mGallery;
    //圆点指示器
    private LinearLayout mOvalLayout;
    /**
     * True from onResume until onPause or onStop. While it is false, onEventMainThread ignores
     * every event except "refresh".
     */
    private boolean isCanOperate = true;
    private RelativeLayout mRv_images;
    private WebActivity mSelf;
    private MyWebView mWebWebView;
    private SharePrefsUtil mPrefsUtil;
    private String mWeb_url;
    private LinearLayout mHeaderLlBack;
    private TextView mHeaderTxtTitle;
    private LinearLayout mHeaderLlImg;
    private String mWeb_title;
    private AlertDialog mAlertDialog;
    private JavascriptInterfaceBean mJSBean;
    private ImageView mHeaderIvImg;
    private AlertLoadingDialog mDialog;
    private Intent mIntent;
    /**
     * Set only by a "refresh" event that arrives while the activity is not operable. It is cleared
     * on every pause, so the event must arrive after the pause to trigger a reload in the next
     * onResume.
     */
    private boolean mIsNeedRefresh;
    /**
     * Chooses POST with the serialized requestMap extra when there is no web_content extra;
     * otherwise the page loads by GET.
     */
    private boolean mWeb_is_post_request;
    /**
     * Points to the bean from the latest non-share event. Dialog button listeners read this field
     * when clicked, so they see whichever bean was parsed last, not necessarily the one that
     * opened the dialog.
     */
    private JavascriptInterfaceBean mJavascriptInterfaceBean;
    private Button mWebBtnRefresh;
    private TextView mHeaderTvSave;
    /**
     * When true, the right header button runs the page's Item_APP function instead of going to the
     * home page.
     */
    private boolean mIsShare;
    /**
     * Pending upload callback from the older single-Uri chooser path. onReceiveValue is called
     * once per request and the field is then set to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending upload callback from onShowFileChooser. If both callbacks are set, onActivityResult
     * prefers this one over mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * File location passed to camera apps as EXTRA_OUTPUT. It is also the fallback result when a
     * chooser returns no data, because a camera that writes to EXTRA_OUTPUT usually returns no
     * Uri.
     */
    private Uri imageUri;
    private LinearLayout mWebParentLl;
    private RelativeLayout mWebRlTip;
    /**
     * Read when the "web_finish" event arrives: the error tip is hidden only while this is false.
     * The refresh button resets it.
     */
    private boolean isLoadingFailed;
    /**
     * Shared Gson instance. onEventMainThread and getGson recreate it if it is ever null.
     */
    private Gson gson = new Gson();
    // 声明要申请的权限
    private String[] mPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    protected int contentView() {
        return R.layout.activity_web;
    }

    /**
     * 初始化控件和数据
     */
    @Override
    protected void initViews() {
        // The base class runs its own setup first; mContext, used below, is not assigned in this
        // class.
        super.initViews();
        mRv_images = (RelativeLayout) findViewById(R.id.homePage_banner_rl);
        mOvalLayout = (LinearLayout) findViewById(R.id.ovalLayout);
        mGallery = (MyAdGallery) findViewById(R.id.wellComeFragment_vp);
        mWebParentLl = (LinearLayout) findViewById(R.id.web_parent_ll);
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        mHeaderLlImg = (LinearLayout) findViewById(R.id.header_ll_img);
        mHeaderIvImg = (ImageView) findViewById(R.id.header_iv_img);
        mHeaderTvSave = (TextView) findViewById(R.id.header_tv_save);
        mWebRlTip = (RelativeLayout) findViewById(R.id.web_rl_tip);
        mWebBtnRefresh = (Button) findViewById(R.id.web_btn_refresh);
        mWebWebView = (MyWebView) findViewById(R.id.web_webView);
        mHeaderLlBack.setOnClickListener(this);
        mSelf = this;
        mPrefsUtil = SharePrefsUtil.getInstance();

        // Launch contract: web_title is optional, web_url is required, and load_method selects
        // POST when web_content is absent.
        mWeb_title = getIntent().getStringExtra("web_title");
        mWeb_url = getIntent().getStringExtra("web_url");
        mWeb_is_post_request = getIntent().getBooleanExtra("load_method", false);
        // The right header label becomes the home-page text for any URL that does not contain
        // "Register". A null URL skips this block.
        if (mWeb_url != null && !mWeb_url.contains("Register")) {
            mHeaderTvSave.setText(getString(R.string.menu_homepage));
            mHeaderLlImg.setOnClickListener(this);
        }

        //分享查看
        if (getIntent().getBooleanExtra("web_is_share", false)) {
            // Runs after the check above, so a share request overrides the home label with the
            // share label.
            mHeaderTvSave.setText(getString(R.string.menu_share));
            mIsShare = true;
            mHeaderLlImg.setOnClickListener(this);
        }

        // On the reset-password page the right header is hidden entirely, whatever the branches
        // above set.
        if (mWeb_url != null && mWeb_url.equals(HttpUrls.URL_RESET_PWD)) {
            mHeaderTvSave.setVisibility(View.GONE);
            mHeaderLlImg.setVisibility(View.GONE);
        }

        String web_intent = getIntent().getStringExtra("web_intent");

        // The right header always gets the listener, whatever the branches above decided. onClick
        // uses mIsShare to choose between sharing and going home.
        mHeaderLlImg.setOnClickListener(this);
        // Only the exact value "1" swaps in the share icon; a null or empty extra keeps the
        // default icon.
        if (!TextUtils.isEmpty(web_intent) && web_intent.equals("1")) {
            mHeaderIvImg.setImageResource(R.drawable.share_white);
        }

        // A camera permission request is made up front only when the URL contains
        // "RingManagement".
        if (mWeb_url != null && mWeb_url.contains("RingManagement")){
            //申请拍照权限
            requestMulitPermission();
        }

        // The image banner stays hidden until a "show_media" event fills it in initPicturePlugin.
        mRv_images.setVisibility(View.GONE);

        mWebBtnRefresh.setOnClickListener(this);

        if (!TextUtils.isEmpty(mWeb_title)) {
            mHeaderTxtTitle.setText(mWeb_title);
        }

        LogUtils.e(TAG, "加载网页地址：" + mWeb_url);

        // Cookies are synced before the settings are applied and before any load, so the first
        // request already carries them.
        WebViewUtil.synCookies(mContext, mWeb_url);  //同步cookie
        WebViewUtil.webSettings(mContext, mWebWebView);

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //加载对话框显示（可取消）
        mDialog = new AlertLoadingDialog(mContext);
        // The cancelable loading dialog stays up until a "web_finish" or "web_error" event
        // dismisses it, or until the user cancels it.
        mDialog.builder().setCancelable(true).show();

        //暴露给js调用方法
        YiYi_APP mAPP = new YiYi_APP(1, mContext);
        // The same interface object is exposed under two global names, so page script may call
        // either name.
        mWebWebView.addJavascriptInterface(mAPP, "YiYi_APP");
        mWebWebView.addJavascriptInterface(mAPP, "CG_APP");

        //设置WebView监听器
        if (!mWeb_url.contains("原来的证书=")) {
            // Custom clients are installed only when the URL lacks the marker substring; otherwise
            // the WebView keeps its defaults, with no title sync and no file chooser. mWeb_url
            // must be non-null here, or contains throws.
            mWebWebView.setWebViewClient(new MyWebViewClient(mContext, 0, mDialog));

            mWebWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    //有传入标题时优先使用传入的标题
                    if (mWeb_title != null) {
                        // A title passed in the intent always wins over the page's own title. The
                        // empty-string concatenation below shows "null" if the page title is null.
                        mHeaderTxtTitle.setText(mWeb_title);
                    } else {
                        mHeaderTxtTitle.setText("" + title);

                    }
                }

                @Override
                public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // The callback is stored before anything can fail, so onActivityResult or the
                    // permission-denied path can answer it later.
                    mUploadCallbackAboveL = filePathCallback;
                    LogUtils.e(TAG, "onShowFileChooser");
                    boolean videoEnabled = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        String[] acceptTypes = fileChooserParams.getAcceptTypes();
                        if (acceptTypes != null) {
                            for (String str : acceptTypes) {
                                if (str.contains("video")) {
                                    videoEnabled = true;
                                }
                            }
                        }
                    }
                    try {
                        if (videoEnabled) {
                            // In the video case the user picks the source: the positive button
                            // opens a video pick from storage, and the other button records a new
                            // video.
                            AlertDialogUtil.showAlertDialog(mSelf, true, "提示", "请选取打开方式", "照相机", "本地文件", 1,
                                    new AlertDialogUtil.AlertDialogItemClickListener() {
                                        @Override
                                        public void onAlertDialogItemClick(boolean isPositiveButton, int which) {
                                            if (isPositiveButton) {
                                                systemFileChoose("video/*");
                                            } else {
                                                recordVideo();
                                            }
                                        }
                                    });
                        } else {
                            // Without a video accept type, the image chooser with camera options
                            // is used.
                            systemFileChoose("image/*");
                        }
                    } catch (Exception e) {
                        // An exception only produces a message; the stored callback is left as it
                        // is.
                        showMsg("手机操作异常:" + e.getMessage());
                    }
                    // Returning true tells the WebView the app will deliver the result through
                    // filePathCallback.
                    return true;
                }

                // These three overloads are not part of the public WebChromeClient API. Older
                // WebView versions look them up by signature. All three ignore the accept type and
                // capture hints and call take().
                public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    LogUtils.e(TAG, "openFileChooser");
                    mUploadMessage = uploadMsg;
                    take();
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                    LogUtils.e(TAG, "openFileChooser");
                    mUploadMessage = uploadMsg;
                    take();
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                    LogUtils.e(TAG, "openFileChooser");
                    mUploadMessage = uploadMsg;
                    take();
                }
            });
        }

        //post解析网页内容参数
        String web_content = getIntent().getStringExtra("web_content");
        // A non-empty web_content is serialized by Gson as a JSON string literal and then
        // URL-encoded. For example, a=b becomes "a=b" with quotes, then %22a%3Db%22, and that is
        // the POST body.
        if (!TextUtils.isEmpty(web_content)) {
            String paramsJson = new Gson().toJson(web_content);
            LogUtils.e(TAG, "post参数：" + paramsJson);
            try {
                // postUrl needs raw bytes, so the encoded text is converted with UTF-8. The
                // encoding name is a constant, so the catch is only there to satisfy the checked
                // exception.
                mWebWebView.postUrl(mWeb_url, EncodingUtils.getBytes(URLEncoder.encode(paramsJson, "UTF-8"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (mWeb_is_post_request) {
            // A missing requestMap becomes an empty map, giving the JSON {} and the body %7B%7D. A
            // map {"k":"v"} gives %7B%22k%22%3A%22v%22%7D.
            Map requestMap = (Map) getIntent().getSerializableExtra("requestMap");
            if (requestMap == null) requestMap = new HashMap();
            String paramsJson = new Gson().toJson(requestMap);
            LogUtils.e(TAG, "post参数：" + paramsJson);
            try {
                mWebWebView.postUrl(mWeb_url, EncodingUtils.getBytes(URLEncoder.encode(paramsJson, "UTF-8"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // With no POST content and no POST flag, the URL is loaded by plain GET.
            mWebWebView.loadUrl(mWeb_url);
        }
    }

    /**
     * 初始化图片插件
     *
     * @param json json数据
     */
    private void initPicturePlugin(final String json) {
        // runOnUiThread runs the body at once when called on the main thread, and posts it there
        // otherwise.
        mSelf.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The JSON is expected to decode into a ProductMediaBean. A null or empty images
                // list leaves the banner hidden.
                ProductMediaBean productMediaBean = gson.fromJson(json, ProductMediaBean.class);
                if (productMediaBean.images != null && productMediaBean.images.size() > 0) {
                    // The URL list is copied into an array, because the gallery and the image
                    // detail screen both take String[].
                    final String[] imgUrls = new String[productMediaBean.images.size()];
                    for (int i = 0; i < productMediaBean.images.size(); i++) {
                        imgUrls[i] = productMediaBean.images.get(i);
                    }
                    // Three placeholder drawables are passed along with the URLs; the gallery also
                    // gets the dot indicator layout and its focused and normal dot drawables.
                    final int[] imgRes = new int[]{R.drawable.no_banner, R.drawable.no_banner, R.drawable.no_banner};
                    mRv_images.setVisibility(View.VISIBLE);
                    mGallery.start(WebActivity.this, imgUrls, imgRes, 3000, mOvalLayout,
                            R.drawable.dot_focused, R.drawable.dot_normal, "web_product_detail");
                    mGallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Tapping an image opens the detail screen with the tapped index and
                            // the full URL array, so the user can swipe through all of them.
                            Intent mIntent = new Intent(mSelf, ShowImagesDetailActivity.class);
                            mIntent.putExtra("ID", position);
                            mIntent.putExtra("urls", imgUrls);
                            mContext.startActivity(mIntent);
                        }
                    });
                }
            }
        });

    }


    @Override
    protected void onStop() {
        // Cleared before super so that events arriving during shutdown are treated as
        // non-operable.
        isCanOperate = false;
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isCanOperate = false;

        LogUtils.e(TAG, "onPause:" + mWeb_url);
        // Clearing here means only a refresh event received after this pause can trigger a reload
        // on the next resume.
        mIsNeedRefresh = false;
    }

    /**
     * 需要刷新时重新加载网页
     */
    @Override
    protected void onResume() {
        // Set before super.onResume, so events delivered during resume are handled normally.
        isCanOperate = true;
        super.onResume();
        LogUtils.e(TAG, "onResume:" + mWeb_url);
        // Repeats the same load selection as initViews (web_content POST, then requestMap POST,
        // then GET). For example, another screen posts "refresh" while this one is in the
        // background, and returning here reloads the page.
        if (mIsNeedRefresh) {
            //post解析网页内容参数
            String web_content = getIntent().getStringExtra("web_content");
            if (!TextUtils.isEmpty(web_content)) {
                String paramsJson = new Gson().toJson(web_content);
                LogUtils.e(TAG, "post参数：" + paramsJson);
                try {
                    mWebWebView.postUrl(mWeb_url, EncodingUtils.getBytes(URLEncoder.encode(paramsJson, "UTF-8"), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (mWeb_is_post_request) {
                Map requestMap = (Map) getIntent().getSerializableExtra("requestMap");
                if (requestMap == null) requestMap = new HashMap();
                String paramsJson = new Gson().toJson(requestMap);
                LogUtils.e(TAG, "post参数：" + paramsJson);
                try {
                    mWebWebView.postUrl(mWeb_url, EncodingUtils.getBytes(URLEncoder.encode(paramsJson, "UTF-8"), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                mWebWebView.loadUrl(mWeb_url);
            }
        }
    }

    /**
     * EventBus接收消息
     *
     * @param webEvent 自定义WebActivity消息事件对象类
     */
    @Subscribe
    public void onEventMainThread(WebEvent webEvent) {
        // Only an operable activity reacts to events; otherwise only "refresh" is remembered, in
        // the else branch.
        if (isCanOperate) {
            final String filter = webEvent.getFilter();
            final String content = webEvent.getContent();
            // Both filter and content are required; a missing one shows a message and the event is
            // dropped.
            if (filter == null || content == null) {
                showMsg("缺少参数");
                return;
            }
            if (gson == null) {
                gson = new Gson();
            }

            // Share is handled on its own and returns early. It parses its own bean and leaves
            // mJSBean and mJavascriptInterfaceBean unchanged.
            if (filter.equals("share")) {
                mSelf.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JavascriptInterfaceBean shareBean = gson.fromJson(content, JavascriptInterfaceBean.class);
                        ShareUtil shareUtil = new ShareUtil(mSelf, shareBean);
                        shareUtil.prepareShareInfo(mWebWebView, shareBean);
                    }
                });
                return;
            }

            // Every filter other than share parses content here, so even filters that never read
            // the bean need content that Gson can parse.
            mJSBean = gson.fromJson(content, JavascriptInterfaceBean.class);
            mJavascriptInterfaceBean = mJSBean;

            if (filter.equals("confirm")) {
                // The confirm dialog is built once and reused. Each later confirm event replaces
                // its message and both button listeners.
                if (mAlertDialog == null) {
                    mAlertDialog = new AlertDialog(mContext);
                    mAlertDialog.builder();
                }
                // The page's message is shown with a trailing space appended.
                mAlertDialog.setMsg(mJavascriptInterfaceBean.message + " ")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mJavascriptInterfaceBean.callback != null) {
                                    // The script call is posted to the WebView's thread. For a
                                    // callback named onConfirm, confirm runs
                                    // javascript:onConfirm(1) and cancel runs onConfirm(0).
                                    // Without a callback name the buttons only close the dialog.
                                    mWebWebView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mWebWebView.loadUrl("javascript:" + mJavascriptInterfaceBean.callback + "(1)");
                                            // 调用js中的函数：javascript:函数名()
                                        }
                                    });
                                }
                            }
                        }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mJavascriptInterfaceBean.callback != null) {
                            mWebWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mWebWebView.loadUrl("javascript:" + mJavascriptInterfaceBean.callback + "(0)");
                                    // 调用js中的函数：javascript:函数名()
                                }
                            });
                        }
                    }
                }).show();
            } else if (filter.equals("signIn")) {
                // Stores the credentials from the page, then opens the login route and finishes
                // this screen.
                mPrefsUtil.putString("user_id", mJSBean.userId);
                mPrefsUtil.putString("pwd", mJSBean.pwd);
                mPrefsUtil.putString("is_team", mJSBean.userId);
                Router.build("login").go(mSelf);
                finish();
            } else if (filter.equals("signOut")) {
                // Parses content again with the shared Gson, which yields the same bean as above.
                mJSBean = getGson().fromJson(content, JavascriptInterfaceBean.class);
                if (mJSBean.result) {
                    // If the running package is one of a fixed set of six application IDs,
                    // sign-out goes to login; every other package goes to the home page. CLEAR_TOP
                    // removes the screens above the target.
                    if ("com.xiaoqiangia.app".equals(AppUtils.getAppPackageName()) || "com.zuanfeifan.app".equals(AppUtils.getAppPackageName()) || "com.yuehuagia.app".equals(AppUtils.getAppPackageName()) || "com.wubagia.app".equals(AppUtils.getAppPackageName()) || "com.ywgia.app".equals(AppUtils.getAppPackageName()) || "com.nortania.yiyi".equals(AppUtils.getAppPackageName())) {
                        Router.build("login")
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .go(mContext);
                    } else {
                        Router.build("homepage")
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .go(mContext);
                    }
                    finish();
                } else {
                    // A failed sign-out leaves the user on this page and shows the page's message.
                    showMsg(mJSBean.msg);
                }
            } else if (filter.equals("reset_pwd")) {
                // Unlike register, reset_pwd opens login without finishing this screen, and does
                // nothing when result is false.
                if (mJSBean.result) {
                    //保存登录参数
                    mPrefsUtil.putString("user_id", mJSBean.userId);
                    mPrefsUtil.putString("pwd", mJSBean.pwd);
                    mPrefsUtil.putString("is_team", mJSBean.userId);
                    Router.build("login").go(mSelf);
                }
            } else if (filter.equals("register")) {
                if (mJSBean.result) {
                    mPrefsUtil.putString("user_id", mJSBean.userId);
                    mPrefsUtil.putString("pwd", mJSBean.pwd);
                    mPrefsUtil.putString("is_team", mJSBean.userId);
                    Router.build("login").go(mSelf);
                    finish();
                }
            } else if (filter.equals("reLogin")) {
                Router.build("login").go(mSelf);
                finish();
            } else if (filter.equals("back")) {
                finish();
            } else if (filter.equals("finish")) {
                finish();
            } else if (filter.equals("edit_goods")) {
                // Opens a nested WebActivity with only web_url set, so it loads by GET and takes
                // its title from the page.
                mIntent = new Intent(mSelf, WebActivity.class);
                mIntent.putExtra("web_url", mJSBean.url);
                startActivity(mIntent);
            } else if (filter.equals("showAlertDialog")) {
                // A new dialog is built for each event, unlike the reused confirm dialog.
                AlertDialog alertDialog = new AlertDialog(this);
                alertDialog.builder();
                alertDialog.setTitle(getString(R.string.prompt));
                if (!TextUtils.isEmpty(mJavascriptInterfaceBean.msg)){
                    alertDialog.setMsg(mJavascriptInterfaceBean.msg);
                }
                // A button is added only when the page supplies its text, so a dialog may have one
                // button, two, or none.
                if (!TextUtils.isEmpty(mJavascriptInterfaceBean.right_btn_text)) {
                    alertDialog.setPositiveButton(mJavascriptInterfaceBean.right_btn_text, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The choice is sent back as single-quoted JSON. With functionName f,
                            // the call is getAlertVal('{"functionName":"f","AlertVal":"1"}'); Gson
                            // leaves out null fields, so a missing name gives {"AlertVal":"1"}.
                            JsBean jsBean = new JsBean();
                            jsBean.AlertVal = "1";
                            jsBean.functionName = mJavascriptInterfaceBean.functionName;
                            String jsBeanJson = new Gson().toJson(jsBean);
                            mWebWebView.loadUrl("javascript:getAlertVal('" + jsBeanJson + "')");
                        }
                    });
                }
                if (!TextUtils.isEmpty(mJavascriptInterfaceBean.left_btn_text)) {
                    alertDialog.setNegativeButton(mJavascriptInterfaceBean.left_btn_text, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same as the right button, but with AlertVal "0".
                            JsBean jsBean = new JsBean();
                            jsBean.AlertVal = "0";
                            jsBean.functionName = mJavascriptInterfaceBean.functionName;
                            String jsBeanJson = new Gson().toJson(jsBean);
                            mWebWebView.loadUrl("javascript:getAlertVal('" + jsBeanJson + "')");
                        }
                    });
                }
                alertDialog.show();
            } else if (filter.equals("showLoadingDialog")) {
                if (mDialog != null) {
                    // The loading text comes from the event's msg, not from its content.
                    String show_dialog_msg = webEvent.getMsg();
                    mDialog.setMsg(show_dialog_msg).show();
                }
            } else if (filter.equals("dismissLoadingDialog")) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            } else if (filter.equals("web_finish")) {
                //网页加载完成
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                LogUtils.e(TAG, "加载网页完成");
                // The error tip is hidden only when the load has not been marked as failed.
                if (!isLoadingFailed) {
                    mWebRlTip.setVisibility(View.GONE);
                }
            } else if (filter.equals("web_error")) {
                //网页加载失败
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // On error the dialog is closed, but the visibility of the tip is left unchanged.
                LogUtils.e(TAG, "加载网页失败");
            } else if (filter.equals("show_media")) {
                // The raw content is passed on as JSON for the image banner.
                initPicturePlugin(content);
            }
        } else {
            // When not operable, getFilter is read without the null check used above.
            if (webEvent.getFilter().equals("refresh")) {
                mIsNeedRefresh = true;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any non-OK result, such as a cancelled picker, answers both callbacks with empty values.
        // Each call is wrapped in its own try, so the one that is null throws, is caught, and the
        // other still runs. Both are then cleared.
        if (resultCode != Activity.RESULT_OK) {
            try {
                mUploadMessage.onReceiveValue(Uri.EMPTY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
            } catch (Exception e) {
                e.printStackTrace();
            }
            mUploadMessage = null;
            mUploadCallbackAboveL = null;
            return;
        }
        // Handles the camera-or-gallery chooser and the video pick from storage, which share this
        // request code.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) {
                return;
            }
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // The array callback has priority; the single-Uri callback is served only when it is
            // the only one waiting.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                LogUtils.e("result", "" + result);
                // No data Uri means a camera app wrote to the EXTRA_OUTPUT file, so imageUri is
                // delivered instead.
                if (result == null) {
                    mUploadMessage.onReceiveValue(imageUri);
                    mUploadMessage = null;
                    LogUtils.e("imageUri", "" + imageUri);
                } else {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        } else if (requestCode == VIDEO_REQUEST) {
            // The recording result goes to whichever callback is waiting; it is returned as a
            // single-element array or as a single Uri.
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (mUploadCallbackAboveL != null) {
                if (resultCode == RESULT_OK) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                    mUploadCallbackAboveL = null;
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                    mUploadCallbackAboveL = null;
                }
            } else if (mUploadMessage != null) {
                if (resultCode == RESULT_OK) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                } else {
                    mUploadMessage.onReceiveValue(Uri.EMPTY);
                    mUploadMessage = null;
                }
            }
        }
    }

    /**
     * Builds the Uri array for the Lollipop-and-later callback. It is only reached with
     * FILECHOOSER_RESULTCODE and a non-null array callback.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                // A null intent means the camera saved to EXTRA_OUTPUT, so the result is that
                // file.
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Items in ClipData are collected first, so a three-image multi-select with no
                // data string gives three Uris.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any ClipData result, so a single pick always
                // yields exactly one Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            // Without any result, imageUri is delivered, so a camera capture that returned an
            // intent without data still reports its file.
            results = new Uri[]{imageUri};
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * The older upload path. Without permission it explains why and offers the app settings page,
     * then returns without calling mUploadMessage.
     */
    private void take() {
        if (!isHavePermission()) {
            AlertDialog alertDialog = new AlertDialog(mContext);
            alertDialog.builder();
            alertDialog.setTitle(getString(R.string.prompt));
            alertDialog.setMsg(getString(R.string.needingPermissions) + getString(R.string.fileOperation));
            alertDialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toSelfSetting(mContext);
                }
            }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            alertDialog.show();
            return;
        }
        // The photo goes to Pictures/CG_APP on public storage, named IMG_ plus the current time in
        // milliseconds plus .jpg. The directory is created on first use.
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CG_APP");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        File file = new File(imageStorageDir + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis()) + ".jpg");
        // This path uses a plain file Uri; systemFileChoose switches to FileProvider from API 24.
        imageUri = Uri.fromFile(file);
        // Camera.
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        // Builds one intent per installed camera activity, each aimed at that activity and told to
        // write to imageUri, so every camera option saves to the same file.
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(i);
        }

        // Filesystem.
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");

        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    /**
     * 设置点击事件
     *
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        // The base class handles the click first; then the header and refresh buttons are
        // dispatched by view ID.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.header_ll_back) {
            // Leaving the reset-password page goes to the home page with islogin set, clearing the
            // screens above it. Every back-button click finishes this screen.
            if (mWeb_url.equals(HttpUrls.URL_RESET_PWD)) {
                Router.build("homepage")
                        .with("islogin", true)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .go(mSelf);
            }
            finish();
        } else if (id == R.id.header_ll_img) {
            if (mIsShare) {
                // In share mode the page's own Item_APP function is run; otherwise the home page
                // is opened.
                mWebWebView.loadUrl("javascript:Item_APP()");
            } else {
                Router.build("homepage")
                        .with("islogin", true)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .go(mContext);
            }
        } else if (id == R.id.web_btn_refresh) {
            // Refresh always reloads by GET, even when the page was first opened by POST. It
            // resets the failure flag and shows the loading dialog again.
            mWebWebView.loadUrl(mWeb_url);
            isLoadingFailed = false;
            mDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册消息
        EventBus.getDefault().unregister(this);
        // The WebView is destroyed after EventBus unregistration, so no further event can reach
        // it.
        mWebWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history; the screen itself is left only when there is no
        // earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebWebView.canGoBack()) {
            mWebWebView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same exit rule as the header back button: leaving the reset-password page routes to
            // the home page first.
            if (mWeb_url.equals(HttpUrls.URL_RESET_PWD)) {
                Router.build("homepage")
                        .with("islogin", true)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .go(mSelf);
            }
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    //单例gson解析
    public Gson getGson() {
        // Recreates the Gson instance lazily if it is null and returns the shared one.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * 清除WebView的监听和缓存
     */
    private void clearCash() {
        // Detaches both clients, turns off JavaScript, and clears the cache; passing true also
        // deletes the cached disk files.
        mWebWebView.setWebChromeClient(null);
        mWebWebView.setWebViewClient(null);
        mWebWebView.getSettings().setJavaScriptEnabled(false);
        mWebWebView.clearCache(true);
    }

    /**
     * 申请拍照权限
     */
    private void requestMulitPermission() {
        // Requests only the camera permission through HiPermission's styled dialog. The callbacks
        // only log and change no state.
        List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
        permissonItems.add(new PermissionItem(Manifest.permission.CAMERA, "照相机", R.drawable.permission_ic_camera));
        HiPermission.create(this)
                .style(R.style.PermissionCustyle)
                .msg("请允许开启以下权限！")
                .title("权限申请")
                .permissions(permissonItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        LogUtils.w(TAG, "onClose");
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.w(TAG, "onClose");
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        LogUtils.w(TAG, "onDeny" + "permission=" + permission);
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        LogUtils.w(TAG, "onGuarantee" + "permission=" + permission);
                    }
                });
    }

    /**
     * 系统文件选择，先检查拍照和读取存储权限
     */
    private void systemFileChoose(String acceptTyp) {
        // Both storage read and camera must already be granted; if either is missing, the user is
        // pointed to the app settings.
        if (PermissionUtil.checkPermissionAllGranted(mSelf, mPermissions)) {
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CG_APP");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            File file = new File(imageStorageDir + File.separator + "IMG_"
                    + String.valueOf(System.currentTimeMillis()) + ".jpg");
            if (Build.VERSION.SDK_INT >= 24) { // android 7.0 起用 FileProvider 生成 Uri
                imageUri = FileProvider.getUriForFile(mSelf, AppUtils.getAppPackageName() + ".FileProvider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }

            // Camera.
            final List<Intent> cameraIntents = new ArrayList<Intent>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntents.add(i);
            }
            // For images, a chooser offers the gallery plus every camera option. For video, a
            // plain pick from external video media is used, under the same request code.
            if (acceptTyp.equals("image/*")) {// Filesystem.
                final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                galleryIntent.setType(acceptTyp);
                // Chooser of filesystem options.
                final Intent chooserIntent = Intent.createChooser(galleryIntent, "Video Chooser");
                // Add the camera options.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
                startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
            } else { //video.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), FILECHOOSER_RESULTCODE);
            }
        } else {
            // Without permission, both pending callbacks are answered with empty values and
            // cleared. Each call has its own try, so a null callback does not stop the other.
            PermissionUtil.showDialogTipUserGoToAppSetting(mSelf, getString(R.string.camera) + "、" + getString(R.string.phone_storage));
            try {
                mUploadMessage.onReceiveValue(Uri.EMPTY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
            } catch (Exception e) {
                e.printStackTrace();
            }
            mUploadMessage = null;
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * 录制视频
     */
    private void recordVideo() {
        // Records through the system camera app under VIDEO_REQUEST, with high quality (1) and a
        // 30-second limit. Without permission it only shows the settings tip.
        if (PermissionUtil.checkPermissionAllGranted(mSelf, mPermissions)) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            //视频质量 0-1（低-高）
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // 录制时长上限（秒）
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
            startActivityForResult(intent, VIDEO_REQUEST);
        } else {
            PermissionUtil.showDialogTipUserGoToAppSetting(mSelf, getString(R.string.camera) + "、" + getString(R.string.phone_storage));

        }
    }

    /**
     * Gson payload for getAlertVal: the page's function name and the chosen button value, "1" for
     * right or "0" for left.
     */
    class JsBean {
        public String functionName;
        public String AlertVal;
    }
}
