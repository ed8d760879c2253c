/*
 * Home screen activity: a grid of menu tiles, an ad carousel and, for customer accounts, a notice
 * panel. initViews reads the stored is_team flag. That flag decides which URLs and tiles apply,
 * and initViews then starts the ad request, plus the notice request for customers. Both replies
 * return through onResponse and are told apart by request code. Each tap goes through onClick.
 * When the islogin extra read in onCreate is false, a tap opens the login screen. Otherwise it
 * opens a search, web or order screen with intent extras. The activity finishes on a signOut
 * EventBus event, or on a second back press within two seconds.
 */
package com.nortania.yiyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chenenyu.router.annotation.Route;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import de.greenrobot.event.EventBus;

import de.greenrobot.event.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.activity.GoodsSearchResultActivity;
import main.activity.OrderManagerActivity;
import main.activity.SearchActivity;
import main.activity.WebActivity;
import main.base.BaseActivity;
import main.calculator.ContactsBean;
import main.calculator.DiamondBuyBackActivity;
import main.config.HttpUrls;
import main.model.ImagesBean;
import main.model.NoticeListBean;
import main.model.SimpleResultBean;
import main.model.WebEvent;
import main.utils.ApkUpdateUtil;
import main.utils.MyOkHttpUtil;
import main.utils.NotificationsUtils;
import main.utils.OkUtils;
import main.utils.PermissionUtil;
import main.utils.SharePrefsUtil;
import main.utils.ToastUtil;
import main.utils.utilslibary.util.AppUtils;
import main.utils.utilslibary.util.LogUtils;
import main.utils.utilslibary.util.ScreenUtils;
import main.utils.utilslibary.util.ToastUtils;
import main.view.AlertLoadingDialog;
import main.view.ContactsDialog;
import main.view.DialogPermission;
import main.view.MyAdGallery;

/**
 * Registers this activity under the same "homepage" name that the route table maps to it.
 */
@Route("homepage")
public class HomepageActivity extends BaseActivity implements MyOkHttpUtil.OnDownDataListener{

    ImageView mHomepage_iv_banner;
    private static final String TAG = "HomepageActivity";
    LinearLayout mHeader_ll_back;
    TextView mHp_tv_contact;
    TextView mHeader_txt_title;
    LinearLayout mHp_ll_stocks;
    LinearLayout mHp_ll_parcel;//包裹
    LinearLayout mHp_ll_inlays;
    LinearLayout mHp_ll_shopping_cart;
    LinearLayout mHp_ll_order;
    LinearLayout mHp_ll_spot;
    LinearLayout mHp_ll_ordering;//去下单
    LinearLayout mHp_ll_customer_management;
    LinearLayout mHp_ll_more;
    LinearLayout mHp_ll_inlay;//空托
    LinearLayout mHp_ll_customer_more;
    LinearLayout mHp_ll_team_menu;//团队菜单
    TextView mHp_tv_version;
    /**
     * Only the cart and about-me URLs are assigned, by initUrls, to a team or a customer variant
     * depending on mIs_team.
     */
    private String mShoppingCartUrl ;
    private String mOrderUrl;
    private String mSpotUrl;
    private String mOrderingUrl;
    private String mInlaysUrl;
    private String mStocksUrl;
    private String mAboutMeUrl;
    /**
     * Raw is_team preference. "2" means a team account, any other non-null value means a customer,
     * and null leaves mIsTeamLogin false and the contact link untouched.
     */
    private String mIs_team;
    ImageView mHeaderIvImg;
    RelativeLayout homePage_banner_rl;
    private int width;
    private LinearLayout mHpLlNotice;
    private TextView mHpTvNoticeTitle;
    private TextView mHpTvNoticeContent;
    private HomepageActivity mSelf;
    private ContactsDialog contactDialog;
    private AlertLoadingDialog mAlertLoadingDialog;
    /**
     * Contacts that have a mobile or QQ number. showContacts fills this list and hands it to the
     * contact dialog.
     */
    private List<ContactsBean> mdata = new ArrayList<>();
    private Gson mGson = new Gson();
    MyAdGallery mGallery;
    LinearLayout mOvalLayout;
    /**
     * Comes from the islogin intent extra and defaults to false. While false, onClick sends every
     * tap to the login screen.
     */
    private boolean isLogin;
    private SharePrefsUtil mPrefsUtil;

    /**
     * True only when is_team is "2". It chooses team or customer search URLs for the inlay tiles
     * and whether a CustomerID is sent.
     */
    private boolean mIsTeamLogin;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always toasts, because the gap far exceeds 2000 ms.
     */
    private long clickTime = 0;
    /**
     * Request codes given to MyOkHttpUtil.postRequest and switched on in onResponse, so notice and
     * ad replies reach their own handlers.
     */
    private static final int GET_NOTICELIST = 1;
    private static final int GET_ADS = 2;


    @Override
    protected int contentView() {
        return R.layout.activity_homepage;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mHomepage_iv_banner = findViewById(R.id.homepage_iv_banner);
        mHeader_ll_back = findViewById(R.id.header_ll_back);

        mHeader_txt_title = findViewById(R.id.header_txt_title);
        mHp_ll_stocks = findViewById(R.id.hp_ll_stocks);
        mHp_ll_parcel = findViewById(R.id.hp_ll_parcel);
        mHp_ll_inlays = findViewById(R.id.hp_ll_inlays);
        mHp_ll_shopping_cart = findViewById(R.id.hp_ll_shopping_cart);
        mHp_ll_order = findViewById(R.id.hp_ll_order);
        mHp_ll_spot = findViewById(R.id.hp_ll_spot);
        mHp_ll_ordering = findViewById(R.id.hp_ll_ordering);
        mHp_ll_customer_management = findViewById(R.id.hp_ll_customer_management);
        mHp_ll_more = findViewById(R.id.hp_ll_more);
        mHp_ll_customer_more = findViewById(R.id.hp_ll_customer_more);
        mHp_ll_inlay = findViewById(R.id.hp_ll_inlay);
        mHp_ll_team_menu = findViewById(R.id.hp_ll_team_menu);
        mHp_tv_contact = findViewById(R.id.tv_contact);
        mHp_tv_version = findViewById(R.id.tv_version);
        mHp_tv_version.setText("版本号：" + AppUtils.getAppVersionName());
        mHeaderIvImg = findViewById(R.id.header_iv_img);
        homePage_banner_rl = findViewById(R.id.homePage_banner_rl);

        mOvalLayout = findViewById(R.id.ovalLayout);
        mGallery = findViewById(R.id.wellComeFragment_vp);

        mHpLlNotice = findViewById(R.id.hp_ll_notice);
        mHpTvNoticeTitle = findViewById(R.id.hp_tv_notice_title);
        mHpTvNoticeContent = findViewById(R.id.hp_tv_notice_content);

        // Loading dialog that getContactInfo shows while the contact request runs.
        mAlertLoadingDialog = new AlertLoadingDialog(mContext).builder().setMsg("");
        mSelf = HomepageActivity.this;

        mPrefsUtil = SharePrefsUtil.getInstance();
        mIs_team = mPrefsUtil.getString("is_team");
        // A missing flag skips both branches, so the contact link keeps its layout visibility. Any
        // value other than "2" shows it.
        if(mIs_team != null){
            if (mIs_team.equals("2")) {
                mIsTeamLogin = true;
            }else{
                mHp_tv_contact.setVisibility(View.VISIBLE);
            }
        }

        // Must run after mIs_team is read and after the tiles and notice views are looked up,
        // because it toggles their visibility.
        initUrls();
        mHeader_ll_back.setVisibility(View.INVISIBLE);
        mHeader_txt_title.setText(getString(R.string.menu_homepage));
        // Each tile, the contact link and the header icon route taps to this activity's onClick,
        // which switches on the view id.
        mHp_ll_stocks.setOnClickListener(this);
        mHp_ll_parcel.setOnClickListener(this);
        mHp_ll_inlays.setOnClickListener(this);
        mHp_ll_shopping_cart.setOnClickListener(this);
        mHp_ll_order.setOnClickListener(this);
        mHp_ll_spot.setOnClickListener(this);
        mHp_ll_ordering.setOnClickListener(this);
        mHp_ll_customer_management.setOnClickListener(this);
        mHp_ll_more.setOnClickListener(this);
        mHp_ll_inlay.setOnClickListener(this);
        mHp_ll_customer_more.setOnClickListener(this);
        mHp_tv_contact.setOnClickListener(this);
        mHeaderIvImg.setOnClickListener(this);

        // The banner image gets the full screen width and a height of 0.66 times that width. For
        // example, 1080 px wide gives 1080 * 0.66 = 712.8, truncated by the int cast to 712 px.
        width = ScreenUtils.getScreenWidth();
        //设置广告图片尺寸
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width*0.66));
        mHomepage_iv_banner.setLayoutParams(params);
        LinearLayout.LayoutParams linearParams = null;
        // Reuses the container's existing params. The cast needs its parent to be a LinearLayout,
        // or it throws ClassCastException.
        linearParams = (LinearLayout.LayoutParams) homePage_banner_rl.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // This local shadows the field. It comes from display metrics, and the height uses 0.666:
        // 1080 px gives 719.28, cast to 719.
        int width = dm.widthPixels;
        double height = width*0.666;
        linearParams.height = (int) height;
        linearParams.width = width;
        homePage_banner_rl.setLayoutParams(linearParams);

        // Only starts the request. The carousel is filled later in onResponse under GET_ADS.
        getADSImages();
        LogUtils.e(TAG, HttpUrls.URL_BANNER);

        // The check stops a second registration, which EventBus rejects with an error when the
        // same subscriber registers again.
        if(!EventBus.getDefault().isRegistered(this)){
            de.greenrobot.event.EventBus.getDefault().register(this);
        }

        // The header icon shows the signed-in or signed-out image according to the extra read in
        // onCreate.
        if(isLogin){
            mHeaderIvImg.setBackgroundResource(R.drawable.user_in);
        }else{
            mHeaderIvImg.setBackgroundResource(R.drawable.user_out);
        }

        ApkUpdateUtil.checkVersion(mSelf,AppUtils.getAppName()+".apk");
        NotificationsUtils.checkeIsNotificationEnabled(mSelf);

        //展示申请用户的权限dialog说明
        showDialog();
    }


    @Override
    public void onClick(View view) {
         // The whole switch runs only for signed-in users. Otherwise any tap, the header icon
         // included, opens LoginActivity.
         if(isLogin){
             Intent intent = null;
             switch (view.getId()) {
                 case R.id.header_iv_img:
                     if(isLogin){
                        aboutMe();
                     }else{
                         startActivity(new Intent(mSelf, LoginActivity.class));
                     }
                     break;

                 // Stocks and parcel open SearchActivity in online mode with goods_type 1 and 2.
                 // Spot, below, opens it offline with goods_type 0 and a fixed title.
                 case R.id.hp_ll_stocks:
                     intent = new Intent(HomepageActivity.this, SearchActivity.class);
                     intent.putExtra("web_is_online_search",true);
                     intent.putExtra("goods_type",1);
                     startActivity(intent);
                     break;

                 case R.id.hp_ll_parcel:
                     intent = new Intent(HomepageActivity.this, SearchActivity.class);
                     intent.putExtra("web_is_online_search",true);
                     intent.putExtra("goods_type",2);
                     startActivity(intent);
                     break;

                 case R.id.hp_ll_spot:
                     intent = new Intent(HomepageActivity.this, SearchActivity.class);
                     intent.putExtra("web_is_online_search",false);
                     intent.putExtra("goods_type",0);
                     intent.putExtra("web_title","现货");
                     startActivity(intent);
                     break;
                 case R.id.hp_ll_ordering://团队下单
                     intent = new Intent(this, WebActivity.class);
                     intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_ORDERING);
                     startActivity(intent);

                     break;
                 case R.id.hp_ll_inlays:
                     // Builds the search body carried to GoodsSearchResultActivity. HashMap is
                     // Serializable, so the cast holds. Customers get the customer URL plus their
                     // stored CustomerID. Team users get the team URL and send no CustomerID.
                     Map<String, Object> requestMap = new HashMap<>();
                     requestMap.put("useDict", true);
                     requestMap.put("limit", "500");
                     requestMap.put("GoodsType", "7");
                     requestMap.put("OnShelves", "1");
                     intent = new Intent(mContext,GoodsSearchResultActivity.class);
                     if (!mIsTeamLogin) {
                         intent.putExtra("web_url",HttpUrls.WEB_URL_CUSTOMER_SEARCH_INLAYS);
                         requestMap.put("CustomerID", SharePrefsUtil.getInstance().getString("CustomerID"));
                     }else{
                         intent.putExtra("web_url",HttpUrls.WEB_URL_TEAM_SEARCH_OL_INLAYS);
                     }
                     intent.putExtra("requestMap", (java.io.Serializable)requestMap);
                     intent.putExtra("isOnlineSearch",true);
                     intent.putExtra("goods_type",10200);
                     //成品
                     intent.putExtra("goods_category",0);
                     intent.putExtra("web_title","成品");
                     intent.putExtra("web_right_filter","inlays_filer");
                     startActivity(intent);
                     break;

                 // Same request as the finished-goods tile but with the empty-setting URLs,
                 // goods_category 1 and the empty_filer filter key.
                 case R.id.hp_ll_inlay:
                     Map<String, Object> emptyRequestMap = new HashMap<>();
                     emptyRequestMap.put("useDict", true);
                     emptyRequestMap.put("limit", "500");
                     emptyRequestMap.put("GoodsType", "7");
                     emptyRequestMap.put("OnShelves", "1");
                     intent = new Intent(mContext,GoodsSearchResultActivity.class);
                     if (!mIsTeamLogin) {
                         intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_INLAYS_EMPTY);
                         emptyRequestMap.put("CustomerID", SharePrefsUtil.getInstance().getString("CustomerID"));
                     } else {
                         intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_OL_INLAYS_EMPTY);
                     }
                     intent.putExtra("requestMap", (java.io.Serializable) emptyRequestMap);
                     intent.putExtra("isOnlineSearch",true);
                     intent.putExtra("goods_type",10200);
                     //空托
                     intent.putExtra("goods_category",1);
                     intent.putExtra("web_title","空托");
                     intent.putExtra("web_right_filter","empty_filer");
                     startActivity(intent);
                     break;

                 case  R.id.hp_ll_order:
                     intent = new Intent(this, OrderManagerActivity.class);
                     startActivity(intent);
                     break;
                 // Uses the cart URL picked by initUrls, marks the request as not POST and asks
                 // for page 1 with page size 1 for the stored CustomerID.
                 case  R.id.hp_ll_shopping_cart:
                     intent = new Intent(HomepageActivity.this, GoodsSearchResultActivity.class);
                     intent.putExtra("web_url", mShoppingCartUrl);
                     intent.putExtra("web_is_post_request", false);
                     Map<String, Object> map = new HashMap<>();
                     map.put("CustomerID", SharePrefsUtil.getInstance().getString("CustomerID"));
                     map.put("PageSize","1");
                     map.put("PageIndex","1");
                     intent.putExtra("requestMap", (java.io.Serializable)map);
                     startActivity(intent);
                     break;
                 // The contact dialog is built lazily. The first tap fetches contacts from the
                 // server, and later taps reuse the dialog without fetching again. A failed fetch
                 // leaves it null, so the next tap retries.
                 case R.id.tv_contact:
                     if (contactDialog == null) {
                         getContactInfo();
                     } else {
                         contactDialog.show();
                     }

                     break;
                 case R.id.hp_ll_customer_management:

                     intent = new Intent(this,WebActivity.class);
                     intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_CUSTOMER_MANAGEMENT);
                     startActivity(intent);

                     break;

                 // Both "more" tiles fall through to the same buy-back screen. initUrls shows only
                 // one of them per account type.
                 case R.id.hp_ll_more:
                 case R.id.hp_ll_customer_more:
                     startActivity(new Intent(mSelf,DiamondBuyBackActivity.class));
                     break;
                 default:
                     break;
             }
         }else{
             startActivity(new Intent(mSelf, LoginActivity.class));
         }

    }

    /**
     * Opens the about-me page picked by initUrls in WebActivity, passing the stored CustomerID as
     * the request body map.
     */
    private void aboutMe(){
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("web_url", mAboutMeUrl);
        Map<String,Object> requestMap = new HashMap<>();
        String customerId = SharePrefsUtil.getInstance().getString("CustomerID");
        requestMap.put("CustomerID",customerId);
        intent.putExtra("requestMap", (java.io.Serializable)requestMap);
        startActivity(intent);
    }

    /**
     * Runs for every posted WebEvent. Only the "signOut" filter closes this screen, and putting
     * the constant first makes a null filter simply not match.
     */
    @Subscribe
    public void onEventMainThread(WebEvent event) {
        String filter = event.getFilter();
        if("signOut".equals(filter)){
            finish();
        }
    }

    /**
     * Team accounts ("2") get team URLs, the spot, ordering and team-menu tiles, and no notice
     * panel. Every other value, null included, gets customer URLs, the customer "more" tile and
     * the notice panel, and also starts the notice request.
     */
    private void initUrls() {
        if ("2".equals(mIs_team)) {
            mShoppingCartUrl = HttpUrls.WEB_URL_TEAM_SHOPPINGCART;
            mAboutMeUrl = HttpUrls.WEB_URL_TEAM_ABOUT_ME;
            mHp_ll_team_menu.setVisibility(View.VISIBLE);
            mHp_ll_spot.setVisibility(View.VISIBLE);
            mHp_ll_ordering.setVisibility(View.VISIBLE);
            mHp_ll_customer_more.setVisibility(View.GONE);
            mHpLlNotice.setVisibility(View.GONE);
        } else {
            getNotice();
            mShoppingCartUrl = HttpUrls.WEB_URL_CUSTOMER_SHOPPINGCART;
            mAboutMeUrl = HttpUrls.WEB_URL_CUSTOMER_ABOUT_ME;
            mHp_ll_team_menu.setVisibility(View.GONE);
            mHp_ll_spot.setVisibility(View.GONE);
            mHp_ll_ordering.setVisibility(View.GONE);
            mHp_ll_customer_more.setVisibility(View.VISIBLE);
            mHpLlNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts a JSON body asking for page 1 with 500 notices for reader type 1. The reply arrives in
     * onResponse as GET_NOTICELIST.
     */
    private void getNotice(){
        Map<String,Object> map = new HashMap<>();
        map.put("PageSize","500");
        map.put("Reader","1");
        map.put("PageIndex","1");

        MyOkHttpUtil.postRequest(mSelf,HttpUrls.URL_NOTICELIST,mGson.toJson(map),GET_NOTICELIST,mSelf);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling never closes the activity.
        // Only exit decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Example: a press at t=10000 with clickTime 0 has a gap of 10000, which exceeds 2000, so it
     * shows the toast and stores 10000. A press at t=11500 has a gap of 1500 and finishes. A gap
     * of exactly 2000 also finishes.
     */
    private void exit() {
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            ToastUtil.showToast(getApplicationContext(), "再按一次后退键退出程序");
            clickTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is already set for any view setup that the
        // superclass performs.
        isLogin = getIntent().getBooleanExtra("islogin",false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Clears the islogin and "s" preference flags whenever this screen is destroyed, the
        // signOut and double-back paths included.
        SharePrefsUtil.getInstance().putBoolean("islogin",false);
        SharePrefsUtil.getInstance().putBoolean("s",false);
        super.onDestroy();
    }

    /**
     * Shows the loading dialog, then posts SysStatus 1 to the customer URL. Both the success and
     * error callbacks dismiss the dialog before doing anything else.
     */
    private void getContactInfo() {
        mAlertLoadingDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("SysStatus", "1");

        OkUtils.postJsonRequest(HttpUrls.URL_CUSTOMER, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mAlertLoadingDialog.dismiss();
                try {
                    // The body comes back as a quoted, escaped JSON string. For example,
                    // "[{\"RealName\":\"A\"}]" loses its backslashes and then its first and last
                    // characters, leaving [{"RealName":"A"}]. A body under two characters makes
                    // substring throw, which lands in the catch below.
                    String jsonStr = response.body().toString().replace("\\", "");
                    LogUtils.e("json",jsonStr.substring(1,jsonStr.length()-1));
                    // Success is judged only by the text RealName appearing somewhere in the body.
                    // Any other reply shows the failure toast.
                    if (jsonStr.contains("RealName")) {
                        Type type = new TypeToken<List<ContactsBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<ContactsBean> contacts = gson.fromJson(jsonStr.substring(1,jsonStr.length()-1), type);
                        showContacts(contacts);
                    } else {
                        ToastUtils.showShort("获取信息失败，请稍后重试！");
                    }
                } catch (Exception e) {
                    // Parse errors are printed and the user gets the failure toast.
                    e.printStackTrace();
                    ToastUtils.showShort("获取信息失败，请稍后重试！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                mAlertLoadingDialog.dismiss();
                ToastUtils.showShort("获取信息失败，请稍后重试！");
            }
        });
    }

    /**
     * Keeps only contacts that have a Mobile or Qq value. The dialog is created once over mdata
     * and shown even when no contact passes the filter.
     */
    private void showContacts(List<ContactsBean> contacts) {
        for (ContactsBean contact : contacts) {
            if (!TextUtils.isEmpty(contact.Mobile) || !TextUtils.isEmpty(contact.Qq)) {
                mdata.add(contact);
            }
        }
        if (contactDialog == null) {
            contactDialog = new ContactsDialog(HomepageActivity.this, R.style.TipsDialog).addData(mdata);
        }
        contactDialog.show();
    }


    /**
     * Posts an empty JSON object. The reply is handled in onResponse under GET_ADS.
     */
    private void getADSImages() {
        Map<String, Object> map = new HashMap<>();
        String requestData = mGson.toJson(map);
        MyOkHttpUtil.postRequest(mSelf, HttpUrls.URL_ADS, requestData, GET_ADS,this);
    }

    /**
     * Dispatches on the request code given when each request was sent. Codes other than the two
     * known ones are ignored.
     */
    @Override
    public void onResponse(String NetUrl, int requestCode, String result) {
        switch (requestCode) {
            case GET_NOTICELIST:
                try{
                    // The notice body is unwrapped in the other order from the contact reply: the
                    // outer characters are cut first, then backslashes are removed. It is parsed
                    // twice, first as SimpleResultBean to read msgcode and then as NoticeListBean.
                    // Only the first notice is shown. An empty Data list throws, which is caught
                    // and logged. An empty title or content leaves the current text in place.
                    String json = result.substring(1, result.length() - 1).replace("\\","");
                    SimpleResultBean simpleResult = mGson.fromJson(json, SimpleResultBean.class);
                    if (simpleResult.msgcode) {
                        NoticeListBean ntBean = mGson.fromJson(json, NoticeListBean.class);
                        if (ntBean != null) {
                            String title = ntBean.msginfo.Data.get(0).Title;
                            String content = ntBean.msginfo.Data.get(0).Content;
                            if (!TextUtils.isEmpty(title)) {
                                mHpTvNoticeTitle.setText(title);
                            }
                            if (!TextUtils.isEmpty(content)) {
                                mHpTvNoticeContent.setText(content);
                            }
                        }
                    } else {
                        // On failure, msginfo is shown only when it is a String. Any other value
                        // is dropped silently.
                        if (simpleResult.msginfo != null && simpleResult.msginfo instanceof String) {
                            showMsg((String) simpleResult.msginfo);
                        }
                    }
                }catch (Exception e){
                    LogUtils.e(TAG,"获取公告异常："+e.getMessage());
                }
                break;
            case GET_ADS:
                LogUtils.e(TAG,"图片地址：" + result);
                // A body that cannot be parsed, or has no images field, is logged and skipped. The images field
                // holds paths separated by '|', which is escaped because split takes a regex.
                ImagesBean imgs;
                try {
                    imgs = mGson.fromJson(result, ImagesBean.class);
                } catch (Exception e) {
                    LogUtils.e(TAG, "获取图片异常：" + e.getMessage());
                    break;
                }
                if (imgs == null || imgs.images == null) {
                    break;
                }
                // For example, "a.jpg|b.jpg" splits into two paths. A value of only separators,
                // such as "|", yields an empty array because split drops trailing empty strings,
                // so the length check skips the carousel.
                String[] imagepathes = imgs.images.split("\\|");

                if (imagepathes.length > 0) {
                    List<String> pics = new ArrayList<>();
                    for (String img : imagepathes) {
                        pics.add(img);
                    }
                    // Three placeholder banner drawables go to the gallery along with the path
                    // array, the dot container and the focused and normal dot drawables.
                    int[] imgs_id = {R.drawable.banner,R.drawable.banner,R.drawable.banner};
                    //开始滚动
                    mGallery.start(
                            mSelf,
                            imagepathes,
                            imgs_id,
                            3000,
                            mOvalLayout,
                            R.drawable.dot_focused,
                            R.drawable.dot_normal,
                            null
                            );
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(String NetUrl, int requestCode, String failureMsg) {
            showMsg(failureMsg);
    }

    /**
     * 展示申请权限的说明dialog
     */
    private void showDialog() {

        // The flag defaults to true and is cleared before the dialog appears. So the explanation
        // shows at most once until the preference is reset, whichever button is pressed.
        if(SharePrefsUtil.getInstance().getBoolean(SP_NEED_PERMISSION,true)){
            SharePrefsUtil.getInstance().putBoolean(SP_NEED_PERMISSION,false);

            new DialogPermission(this).setCancelBtnText(getString(R.string.privacy_disagree))
                    .setBtnText(getString(R.string.privacy_agree))
                    .addListerner(new DialogPermission.onOkListener() {
                        @Override
                        public void onOkclick(DialogPermission dialog) {
                            // Agreeing requests the permissions and then dismisses. Disagreeing
                            // only dismisses, and no permission is asked for.
                            checkPermissions();
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelclick(DialogPermission dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }


    }

    /**
     * Filled by checkPermissions each time it runs.
     */
    private String[] mPermissions;


    /**
     * 检测权限
     */
    private void checkPermissions() {
        mPermissions = new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.CALL_PHONE};

        // Asks for all four permissions, with request code 0, only when at least one of them is
        // not yet granted.
        if (!PermissionUtil.checkPermissionAllGranted(this, mPermissions)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.CALL_PHONE
            }, 0);
        }
    }

    /**
     * Preference key that records whether the permission explanation dialog still needs to be
     * shown.
     */
    public static final String SP_NEED_PERMISSION = "sp_need_permission";

}
