/*
 * Shows a screen of orders, split by goods type, in an embedded web page, with a row of per-status
 * order counts above it. The goods type and the is_team preference pick the page URL. loadH5 posts
 * the JSON in mWeb_params to that URL. When the map is empty, loadH5 first rebuilds it from
 * mCurrentStatus, so callers clear the map to apply a new status. getOrderNumber asks for counts
 * through MyOkHttpUtil, and onResponse feeds them into mData and the horizontal filter list.
 * EventBus events from the page trigger count refreshes, searches, or hiding the loading dialog.
 */
package main.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.test.common.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.adapter.FilterAdapter;
import main.adapter.OrderOptionsAdapter;
import main.base.BaseActivity;
import main.config.HttpUrls;
import main.model.OrderNumberBean;
import main.model.SimpleResultBean;
import main.model.WebEvent;
import main.utils.MyOkHttpUtil;
import main.utils.OptionsUtils;
import main.utils.SharePrefsUtil;
import main.utils.utilslibary.util.AppUtils;
import main.utils.utilslibary.util.LogUtils;
import main.utils.webviewutils.MyWebViewClient;
import main.utils.webviewutils.WebViewUtil;
import main.utils.webviewutils.YiYi_APP;
import main.view.AlertLoadingDialog;
import main.view.MyRecycleView;
import main.view.MyWebView;

import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * 订单管理
 */
public class OrderManagerActivity extends BaseActivity implements OrderOptionsAdapter.OnRecyclerViewItemClickListener, MyOkHttpUtil.OnDownDataListener {

    private static final String TAG = "OrderManagerActivity";

    private LinearLayout mHeaderLlBack;
    private TextView mHeaderTxtTitle;
    private TextView mHeaderTvSave;
    private RadioButton mOrderManageRbStocks;
    private RadioGroup mOrderManageRgGoodsType;
    private RadioButton mOrderManageRbInlays;
    private RadioButton mOrderManageRbInlays_empty;
    /**
     * Receives each order page through postUrl, and carries the JavaScript bridge and web client
     * set up in webViewInit.
     */
    private MyWebView mOrderManageWebView;
    private TextView mItemall;
    private TextView mItemnormal;
    private TextView mItemabnormal;
    private TextView mItemfilter;
    private TextView mTvempty;
    private MyRecycleView mRv;
    private TextView mFiltermore;


    private RadioButton mRbTeam1;
    private RadioButton mRbTeam2;
    private RadioButton mRbTeam3;
    private RadioButton mRbTeam4;
    private RadioButton mRbTeam5;
    private RadioButton mRbTeam6;
    private RadioButton mRbTeam7;
    private RadioButton mRbTeam8;
    private RadioButton mRbTeam9;
    private RadioButton mRbTeam10;
    private TextView mRbTeam11;
    private LinearLayout mLlTeam;
    private RadioButton mRbCustomer1;
    private RadioButton mRbCustomer2;
    private RadioButton mRbCustomer3;
    private RadioButton mRbCustomer4;
    private RadioButton mRbCustomer5;
    private RadioButton mRbCustomer6;
    private RadioButton mRbCustomer7;
    private RadioButton mRbCustomer8;
    private TextView mRbCustomer9;
    private LinearLayout mLlCustomer;

    private MyRecycleView mOrderManageRcOptions;
    private OrderOptionsAdapter mOptionsAdapter;
    /**
     * Backs the grid adapter with one entry per mOrderOptions label; each entry is seeded with a
     * "(0)" count when the view is built.
     */
    private List<DatasBean> mOptionsList;
    //当前状态
    private int mCurrentStatus = 0;
    //当前订单地址
    private String mCurrent_order_url;
    //当前界面货品类型
    private String mCurrent_goods_type;
    //是否是仓头
    private String mIs_team;

    //Web请求参数
    private Map<String, Object> mWeb_params;

    /**
     * Shared for count request bodies and for both parses of a count response; loadH5 builds its
     * own Gson.
     */
    private Gson mGson;
    private Map<String, Integer> mOrderNumberMap;
    private SharePrefsUtil mPrefsUtil;
    /**
     * Keeps the activity reachable as context and listener from inside the anonymous classes
     * below.
     */
    private OrderManagerActivity mSelf;
    //Loading框
    private AlertLoadingDialog mLoadingDialog;

    /**
     * Filled by initData as parallel arrays: the label at position i maps to the status code at
     * the same position in mOrderStatus.
     */
    private String[] mOrderOptions;
    private int[] mOrderStatus;

    /**
     * Shows mData in the horizontal list; getProPosition gives the selected entry, with -1 meaning
     * nothing is selected.
     */
    private FilterAdapter mFilterAdapter;

    //总
    private static final int ORDER_STATUS_TOTAL = 0;
    //正常
    private static final int ORDER_STATUS_NORMAL = 22;
    //异常
    private static final int ORDER_STATUS_ABNORMAL = 33;
    // 待采购
    private static final int ORDER_STATUS_TO_BE_PURCHASED = 1;

    // 待到货
    private static final int ORDER_STATUS_TO_BE_DELIVERED = 2;

    // 待出货
    private static final int ORDER_STATUS_TO_BE_SHIPPED = 3;

    // 已出货
    private static final int ORDER_STATUS_SHIPPED = 4;

    // 已作废
    private static final int ORDER_STATUS_ABOLISHED = 5;

    // 已自留
    private static final int ORDER_STATUS_HAS_BEEN_RETAINED = 6;

    // 已退回
    private static final int ORDER_STATUS_HAS_BEEN_RETURNED = 7;

    /**
     * Holds the count entries for statuses 1 to 7, rebuilt by initOption. The same list object is
     * handed to mFilterAdapter, so it is refilled in place and never reassigned.
     */
    private List<OrderNumberBean.MsginfoEntity> mData = new ArrayList<>();
    private int index;

    @Override
    protected int contentView() {
        return R.layout.activity_order_manage;
    }

    /**
     * Finds the views, then sets shared state, then calls initStatus and init. Only after that
     * does it build the option grid, because init fills mOrderOptions through initData. The
     * goods-type listener is attached last, so the radio checks made inside init do not fire it.
     */
    @Override
    protected void initViews() {
        super.initViews();

        mLoadingDialog = new AlertLoadingDialog(this);
        // The dialog is shown at each loadH5 and hidden when the page reports web_finish or
        // web_error.
        mLoadingDialog.builder().setCancelable(true);
        mHeaderTvSave = (TextView) findViewById(R.id.header_tv_save);
        mRv = (MyRecycleView) findViewById(R.id.rv);
        // Hides the "more" hint once the horizontal filter list is scrolled to its right end, and
        // shows it otherwise.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(mRv) == true) {
                    mFiltermore.setVisibility(View.GONE);
                } else {
                    mFiltermore.setVisibility(View.VISIBLE);
                }
            }
        });
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        mOrderManageRgGoodsType = (RadioGroup) findViewById(R.id.order_manage_rg_goods_type);
        mOrderManageRbStocks = (RadioButton) findViewById(R.id.order_manage_rb_stocks);
        mOrderManageRbInlays = (RadioButton) findViewById(R.id.order_manage_rb_inlays);
        mOrderManageRbInlays_empty = (RadioButton) findViewById(R.id.order_manage_rb_inlays_empty);
        mItemall = (TextView) findViewById(R.id.itemall);
        mItemnormal = (TextView) findViewById(R.id.itemnormal);
        mItemabnormal = (TextView) findViewById(R.id.itemabnormal);
        mItemfilter = (TextView) findViewById(R.id.itemfilter);

        mTvempty = (TextView) findViewById(R.id.tvempty);
        mFiltermore = (TextView) findViewById(R.id.filtermore);

        mLlTeam = (LinearLayout) findViewById(R.id.ll_team);
        mRbTeam1 = (RadioButton) findViewById(R.id.rb_team_1);
        mRbTeam2 = (RadioButton) findViewById(R.id.rb_team_2);
        mRbTeam3 = (RadioButton) findViewById(R.id.rb_team_3);
        mRbTeam4 = (RadioButton) findViewById(R.id.rb_team_4);
        mRbTeam5 = (RadioButton) findViewById(R.id.rb_team_5);
        mRbTeam6 = (RadioButton) findViewById(R.id.rb_team_6);
        mRbTeam7 = (RadioButton) findViewById(R.id.rb_team_7);
        mRbTeam8 = (RadioButton) findViewById(R.id.rb_team_8);
        mRbTeam9 = (RadioButton) findViewById(R.id.rb_team_9);
        mRbTeam10 = (RadioButton) findViewById(R.id.rb_team_10);
        mRbTeam11 = (TextView) findViewById(R.id.rb_team_11);
        mLlCustomer = (LinearLayout) findViewById(R.id.ll_customer);
        mRbCustomer1 = (RadioButton) findViewById(R.id.rb_customer_1);
        mRbCustomer2 = (RadioButton) findViewById(R.id.rb_customer_2);
        mRbCustomer3 = (RadioButton) findViewById(R.id.rb_customer_3);
        mRbCustomer4 = (RadioButton) findViewById(R.id.rb_customer_4);
        mRbCustomer5 = (RadioButton) findViewById(R.id.rb_customer_5);
        mRbCustomer6 = (RadioButton) findViewById(R.id.rb_customer_6);
        mRbCustomer7 = (RadioButton) findViewById(R.id.rb_customer_7);
        mRbCustomer8 = (RadioButton) findViewById(R.id.rb_customer_8);
        mRbCustomer9 = (TextView) findViewById(R.id.rb_customer_9);
        mOrderManageRcOptions = (MyRecycleView) findViewById(R.id.order_manage_rc_options);
        mOrderManageWebView = (MyWebView) findViewById(R.id.order_manage_webView);


        //特定APP显示内嵌按钮
        if ("com.xdzgia.app".equals(AppUtils.getAppPackageName()) || "com.musegia.app".equals(AppUtils.getAppPackageName())
                || "com.kmgia.app".equals(AppUtils.getAppPackageName()) || "com.nortania.yiyi".equals(AppUtils.getAppPackageName()) || "com.yuehuagia.app".equals(AppUtils.getAppPackageName())
                || "com.zuanfeifan.app".equals(AppUtils.getAppPackageName())) {
            mOrderManageRbInlays.setVisibility(View.VISIBLE);
        }
        // The empty-setting goods-type button is shown for a smaller set of packages than the
        // inlay button above.
        if ("com.nortania.yiyi".equals(AppUtils.getAppPackageName()) || "com.zuanfeifan.app".equals(AppUtils.getAppPackageName())) {
            mOrderManageRbInlays_empty.setVisibility(View.VISIBLE);
        }
        mSelf = this;
        mGson = new Gson();
        mOrderNumberMap = new HashMap<>();
        mWeb_params = new HashMap<>();
        mPrefsUtil = SharePrefsUtil.getInstance();
        mOptionsList = new ArrayList<>();
        mHeaderTxtTitle.setText("订单管理");
        mHeaderTvSave.setText("首页");
        // Only the value "2" marks a team account; any other value, including a missing one, takes
        // the customer branches throughout.
        mIs_team = mPrefsUtil.getString("is_team");

        initStatus();

        init();

        mHeaderLlBack.setOnClickListener(this);
        mHeaderTvSave.setOnClickListener(this);
        mItemall.setOnClickListener(this);
        mItemnormal.setOnClickListener(this);
        mItemabnormal.setOnClickListener(this);
        mItemfilter.setOnClickListener(this);

        // Both account kinds hide the team and customer button rows. Only team accounts show the
        // normal and abnormal header items, whose status codes 8 and 9 exist only in the team
        // arrays.
        if ("2".equals(mIs_team)) {
            mLlTeam.setVisibility(View.GONE);
            mLlCustomer.setVisibility(View.GONE);
            mRbTeam2.setChecked(true);
            mItemnormal.setVisibility(View.VISIBLE);
            mItemabnormal.setVisibility(View.VISIBLE);

        } else {
            mLlCustomer.setVisibility(View.GONE);
            mLlTeam.setVisibility(View.GONE);
            mRbCustomer1.setChecked(true);
            mItemabnormal.setVisibility(View.GONE);
            mItemnormal.setVisibility(View.GONE);
        }

        //初始化订单状态条目
        for (String mOrderOption : mOrderOptions) {
            // A label such as "全部" becomes "全部(0)" until real counts are loaded.
            mOptionsList.add(new DatasBean(mOrderOption + "(0)"));
        }

        mOptionsAdapter = new OrderOptionsAdapter(mSelf, mOptionsList, 100, mIs_team);
        mOptionsAdapter.setOnItemClickListener(mSelf);
        // Four columns give three rows for both the 11 team options and the 9 customer options.
        mOrderManageRcOptions.setLayoutManager(new GridLayoutManager(mContext, 4));
        mOrderManageRcOptions.setHasFixedSize(true);
        mOrderManageRcOptions.setAdapter(mOptionsAdapter);
        // Returns false from interception, so touches reach the grid items unchanged.
        mOrderManageRcOptions.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        //货品类型切换监听
        mOrderManageRgGoodsType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Each branch picks the team or customer URL and records the goods type. It then
            // refetches counts and reloads the page. mWeb_params is not cleared here, so the page
            // keeps the current status and any search parameters.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.order_manage_rb_stocks) {
                    if ("2".equals(mIs_team)) {
                        mCurrent_order_url = HttpUrls.WEB_URL_TEAM_ORDER_STOCKS;
                    } else {
                        mCurrent_order_url = HttpUrls.WEB_URL_CUSTOMER_ORDER_STOCKS;
                    }
                    mCurrent_goods_type = "goods_type_stocks";
                    getOrderNumber(mCurrent_goods_type);
                    loadH5(mCurrent_order_url, mWeb_params);
                } else if (checkedId == R.id.order_manage_rb_inlays) {
                    if ("2".equals(mIs_team)) {
                        mCurrent_order_url = HttpUrls.WEB_URL_TEAM_ORDER_INLAYS;
                    } else {
                        mCurrent_order_url = HttpUrls.WEB_URL_CUSTOMER_ORDER_INLAYS;
                    }
                    mCurrent_goods_type = "goods_type_inlays";
                    getOrderNumber(mCurrent_goods_type);
                    loadH5(mCurrent_order_url, mWeb_params);
                } else if (checkedId == R.id.order_manage_rb_inlays_empty) {
                    if ("2".equals(mIs_team)) {
                        mCurrent_order_url = HttpUrls.WEB_URL_TEAM_ORDER_INLAYS_EMPTY;
                    } else {
                        mCurrent_order_url = HttpUrls.WEB_URL_CUSTOMER_ORDER_INLAYS_EMPTY;
                    }
                    mCurrent_goods_type = "goods_type_inlays_empty";
                    getOrderNumber(mCurrent_goods_type);
                    loadH5(mCurrent_order_url, mWeb_params);
                }
            }
        });
        mItemfilter.setSelected(true);

        LogUtils.e("ss", "*************");
    }

    /**
     * Turns a button index into a status code through mOrderStatus. Clearing mWeb_params makes
     * loadH5 rebuild the default parameters for that status.
     */
    private void refresh(int finalI) {
        this.mCurrentStatus = mOrderStatus[finalI];
        mWeb_params.clear();
        loadH5(mCurrent_order_url, mWeb_params);
    }

    /**
     * Gives each button a click handler that unchecks the other buttons and reloads with that
     * button's status. The two trailing text items open the search filter screen for the current
     * goods type.
     */
    private void setListener(final RadioButton rbs[]) {
        for (int i = 0; i < rbs.length; i++) {
            final int finalI = i;
            rbs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedStatus(rbs, finalI);
                    refresh(finalI);
                }
            });
        }
        mRbCustomer9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mSelf, OrderSearchFilterActivity.class);
                intent.putExtra("goods_type", mCurrent_goods_type);
                startActivity(intent);
            }
        });
        mRbTeam11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mSelf, OrderSearchFilterActivity.class);
                intent.putExtra("goods_type", mCurrent_goods_type);
                startActivity(intent);
            }
        });

    }

    /**
     * Leaves the clicked button alone, since a radio button checks itself when clicked, and
     * unchecks every other button in the array.
     */
    private void setSelectedStatus(RadioButton[] rbs, int finalI) {
        for (int j = 0; j < rbs.length; j++) {
            if (j != finalI) {
                rbs[j].setChecked(false);
            }
        }
        LogUtils.e(TAG, "次数：" + finalI);
    }

    /**
     * Defaults to stock goods, then lets the "goods_type" intent extra override it: "1" for
     * stocks, "3" for inlays, "7" for the empty setting. Any other value, or no extra, keeps the
     * stock default. For example, an extra of "3" selects the inlay URL for the account kind. One
     * count request and one page load then follow.
     */
    private void init() {
        initData();
        if ("2".equals(mIs_team)) {
            mCurrent_order_url = HttpUrls.WEB_URL_TEAM_ORDER_STOCKS;
        } else {
            mCurrent_order_url = HttpUrls.WEB_URL_CUSTOMER_ORDER_STOCKS;
        }
        mCurrent_goods_type = "goods_type_stocks";
        mOrderManageRbStocks.setChecked(true);
        String goods_type = getIntent().getStringExtra("goods_type");
        if (goods_type != null) {
            if (goods_type.equals("1")) {
                mCurrent_goods_type = "goods_type_stocks";
                mOrderManageRbStocks.setChecked(true);
                if ("2".equals(mIs_team)) {
                    mCurrent_order_url = HttpUrls.WEB_URL_TEAM_ORDER_STOCKS;
                } else {
                    mCurrent_order_url = HttpUrls.WEB_URL_CUSTOMER_ORDER_STOCKS;
                }
            }
            if (goods_type.equals("7")) {
                mCurrent_goods_type = "goods_type_inlays_empty";
                mOrderManageRbInlays_empty.setChecked(true);
                if ("2".equals(mIs_team)) {
                    mCurrent_order_url = HttpUrls.WEB_URL_TEAM_ORDER_INLAYS_EMPTY;
                } else {
                    mCurrent_order_url = HttpUrls.WEB_URL_CUSTOMER_ORDER_INLAYS_EMPTY;
                }
            }
            if (goods_type.equals("3")) {
                mCurrent_goods_type = "goods_type_inlays";
                mOrderManageRbInlays.setChecked(true);
                if ("2".equals(mIs_team)) {
                    mCurrent_order_url = HttpUrls.WEB_URL_TEAM_ORDER_INLAYS;
                } else {
                    mCurrent_order_url = HttpUrls.WEB_URL_CUSTOMER_ORDER_INLAYS;
                }
            }
        }
        getOrderNumber(mCurrent_goods_type);
        webViewInit(mCurrent_order_url, mWeb_params);
    }

    /**
     * Syncs cookies for the URL before the settings are applied and before the first load.
     * EventBus registration happens only when the activity is not registered yet; onDestroy undoes
     * it.
     */
    private void webViewInit(String currentUrl, Map<String, Object> params) {
        WebViewUtil.synCookies(mContext, currentUrl);//同步cookie
        WebViewUtil.webSettings(mContext, mOrderManageWebView);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);  //注册订阅
        // Exposes a bridge object to the page's JavaScript under the name "YiYi_APP".
        mOrderManageWebView.addJavascriptInterface(new YiYi_APP(1, mContext), "YiYi_APP");
        mOrderManageWebView.setWebViewClient(new MyWebViewClient(mContext, 0, null));

        loadH5(currentUrl, params);

    }

    /**
     * Shows the loading dialog, then posts the parameters as a JSON body. Callers pass mWeb_params
     * itself, so when it is empty, initParams fills it and the putAll copies it onto itself. A
     * typical body is
     * {"orderParams":{"OrderStatus":"0","CustomerID":…,"PageIndex":"1","PageSize":"200"}}. An
     * encoding or I/O failure is only logged, and the dialog stays up.
     */
    private void loadH5(final String currentUrl, final Map<String, Object> params) {
        mLoadingDialog.show();
        if (params.size() == 0) {
            initParams(mCurrentStatus + "");
            params.putAll(mWeb_params);
        }
        String postString = new Gson().toJson(params);
        try {
            // The string is encoded as UTF-8 bytes; only those bytes are passed to postUrl.
            StringEntity postEntity = new StringEntity(postString, "UTF-8");
            postEntity.setContentType("application/json");//json传递
            byte[] postByte = EntityUtils.toByteArray(postEntity);
            //post方式提交数据
            mOrderManageWebView.postUrl(currentUrl, postByte);
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(TAG, "h5加载异常：" + e.getMessage());
        } catch (IOException e) {
            LogUtils.e(TAG, "h5加载异常：" + e.getMessage());
        }
        LogUtils.e(TAG, "加载地址：" + currentUrl + "------post参数：" + postString);
    }

    /**
     * 获取订单数量
     */
    private void getOrderNumber(String goodsType) {
        // Inlays_empty sends GoodsType "7" to its own URL, and inlays sends "3". Any other type
        // uses the stock URL with no GoodsType. The identity key is CustomerID or UserID, chosen
        // by is_team as it reads now. The request code 5 comes back as "what", and the result
        // arrives in onResponse or onFailure.
        String urlOrder = "";
        Map<String, String> map = new HashMap<>();
        if (goodsType.equals("goods_type_inlays_empty")) {
            urlOrder = HttpUrls.URL_ORDER_NUMBER_INLAYS_EMPTY;
            map.put("GoodsType", "7");
        } else if (goodsType.equals("goods_type_inlays")) {
            map.put("GoodsType", "3");
            urlOrder = HttpUrls.URL_ORDER_NUMBER_INLAYS;
        } else {
            urlOrder = HttpUrls.URL_ORDER_NUMBER_STOCKS;
        }
        mOrderNumberMap.clear();
        if (!"2".equals(mPrefsUtil.getString("is_team"))) {
            map.put("CustomerID", mPrefsUtil.getString("UserID"));
        } else {
            map.put("UserID", mPrefsUtil.getString("UserID"));
        }
        MyOkHttpUtil.postRequest(mSelf, urlOrder, mGson.toJson(map), 5, mSelf);
    }

    /**
     * Calls initData first, which also resets mWeb_params to the default parameters for
     * mCurrentStatus. This replaces any search parameters set by orderSearch, so a later reload
     * that keeps mWeb_params drops the search.
     */
    @Override
    public void onResponse(String url, int what, String response) {
        initData();
        // The response is a JSON string wrapped in quotes, with escaped inner quotes. Removing the
        // first and last characters and every backslash turns "{\"msgcode\":true,…}" into
        // {"msgcode":true,…}. A response shorter than two characters makes substring throw.
        String data = response.substring(1, response.length() - 1).replace("\\", "");
        // Parsed once just to read msgcode; only on success is it parsed again as OrderNumberBean.
        SimpleResultBean bean = mGson.fromJson(data, SimpleResultBean.class);
        if (bean.msgcode) {
            refreshOrderNumber(mGson.fromJson(data, OrderNumberBean.class));
        } else {
            if (bean.msginfo != null) {
                if (bean.msginfo instanceof String) {
                    String str = (String) bean.msginfo;
                    // A String failure message is shown unless it contains "无法统计"; messages that
                    // are not Strings are not shown.
                    if (!(str != null && str.contains("无法统计"))) {
                        showMsg((String) bean.msginfo);
                    }
                }
            }
            resetData();
        }
    }

    private void refreshOrderNumber(OrderNumberBean parseObject) {
        showData(parseObject);
    }


    private void resetData() {
    }

    @Override
    public void onFailure(String url, int what, String msg) {
        showMsg(msg);
    }

    /**
     * The all, normal and abnormal items map to status 0, 8 and 9. Each first clears the selected
     * entry in the horizontal list and then sets its own highlight. The filter item opens the
     * search filter screen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.header_ll_back) {
            finish();
        } else if (id == R.id.header_tv_save) {
            // Navigates by router name to the home page with islogin set, clearing activities
            // above it.
            Router.build("homepage")
                    .with("islogin", true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .go(mContext);
        } else if (id == R.id.itemall) {
            clearCheckStatus();
            filterClickItem(0);
            mItemnormal.setSelected(false);
            mItemabnormal.setSelected(false);
            mItemall.setSelected(true);
        } else if (id == R.id.itemnormal) {
            clearCheckStatus();
            filterClickItem(8);
            mItemnormal.setSelected(true);
            mItemall.setSelected(false);
            mItemabnormal.setSelected(false);
        } else if (id == R.id.itemabnormal) {
            clearCheckStatus();
            filterClickItem(9);
            mItemnormal.setSelected(false);
            mItemall.setSelected(false);
            mItemabnormal.setSelected(true);
        } else if (id == R.id.itemfilter) {
            filterData();
        }
    }

    /**
     * The last position is always the "筛选" label, so it opens the search screen. Other positions
     * map to status codes. For example, team position 3 gives status 1, and customer position 5
     * gives 5.
     */
    @Override
    public void onItemClick(View v, int position, int type, String data) {
        if (position == mOrderOptions.length - 1) {
            Intent intent = new Intent(mSelf, OrderSearchFilterActivity.class);
            intent.putExtra("goods_type", mCurrent_goods_type);
            startActivity(intent);
        } else {
            mCurrentStatus = mOrderStatus[position];
            mWeb_params.clear();
            loadH5(mCurrent_order_url, mWeb_params);
        }
    }

    /**
     * Nests the request under "orderParams" with the status as a string and fixed paging: page 1,
     * size 200. The identity key follows is_team as in getOrderNumber.
     */
    private void initParams(String orderStatus) {
        mWeb_params.clear();
        Map<String, Object> param = new HashMap<>();
        param.put("OrderStatus", orderStatus);
        if (!"2".equals(mIs_team)) {
            param.put("CustomerID", mPrefsUtil.getString("UserID"));
        } else {
            param.put("UserID", mPrefsUtil.getString("UserID"));
        }
        param.put("PageIndex", "1");
        param.put("PageSize", "200");
        mWeb_params.put("orderParams", param);
    }

    /**
     * Team accounts get 11 labels and customer accounts 9; both end with code 10 paired with "筛选".
     * Team positions 1 and 2 carry 8 and 9, the same codes as the normal and abnormal header
     * items. Ends by rebuilding mWeb_params for the current status.
     */
    private void initData() {
        if ("2".equals(mIs_team)) {
            mOrderOptions = new String[]{"全部", "正常", "异常", "待采购", "待到货", "待出货", "已出货", "已作废", "已自留", "已退回", "筛选"};
            mOrderStatus = new int[]{ORDER_STATUS_TOTAL, 8, 9, ORDER_STATUS_TO_BE_PURCHASED, ORDER_STATUS_TO_BE_DELIVERED, ORDER_STATUS_TO_BE_SHIPPED, ORDER_STATUS_SHIPPED, ORDER_STATUS_ABOLISHED, ORDER_STATUS_HAS_BEEN_RETAINED, ORDER_STATUS_HAS_BEEN_RETURNED, 10};
            initParams(mCurrentStatus + "");
        } else {
            mOrderOptions = new String[]{"全部", "待采购", "待到货", "待出货", "已出货", "取消成功", "退货成功", "已退回", "筛选"};
            mOrderStatus = new int[]{ORDER_STATUS_TOTAL, ORDER_STATUS_TO_BE_PURCHASED, ORDER_STATUS_TO_BE_DELIVERED, ORDER_STATUS_TO_BE_SHIPPED, ORDER_STATUS_SHIPPED, ORDER_STATUS_ABOLISHED, ORDER_STATUS_HAS_BEEN_RETAINED, ORDER_STATUS_HAS_BEEN_RETURNED, 10};
            initParams(mCurrentStatus + "");
        }
    }


    /**
     * Events from the page. A null filter is ignored. "order_number" refetches counts for the
     * current goods type. "web_finish" and "web_error" hide the loading dialog. Any other filter
     * that comes with a map is treated as search parameters.
     */
    @Subscribe
    public void onEventMainThread(WebEvent webEvent) {
        String filter = webEvent.getFilter();
        Map<String, Object> mParams = webEvent.getMap();

        if (filter == null) return;

        if ("order_number".equals(filter)) {
            getOrderNumber(mCurrent_goods_type);
        } else {
            if (filter.equals("web_finish")) {
                LogUtils.e(TAG, "加载网页完成");
                mLoadingDialog.hide();
            } else if (filter.equals("web_error")) {
                mLoadingDialog.hide();
            } else {
                if (mParams != null) {
                    orderSearch(mParams);
                }
            }
        }
    }

    /**
     * 从H5跳筛选搜索
     */
    private void orderSearch(Map<String, Object> map) {
        // Adds the current status (as a number, unlike the string in initParams) and fixed paging
        // to the page's own map, and wraps it under "orderParams". The map is then non-empty, so
        // loadH5 posts it unchanged.
        mWeb_params.clear();
        map.put("OrderStatus", mCurrentStatus);
        map.put("PageIndex", "1");
        map.put("PageSize", "200");
        mWeb_params.put("orderParams", map);
        loadH5(mCurrent_order_url, mWeb_params);
    }

    /**
     * Dismisses the dialog so it does not outlive the activity, and removes the EventBus
     * subscription made in webViewInit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {//关闭loading框
            mLoadingDialog.dismiss();
        }
        //取消订阅
        EventBus.getDefault().unregister(this);
    }


    /**
     * Rebuilds mData and copies Number onto each entry whose OrderStatus matches a returned entry.
     * The total for "全部" sums every returned entry, including statuses outside 1 to 7. For
     * example, returned counts {1:3, 2:5, 8:2} set entries 1 and 2 and show a total of 10.
     */
    public void showData(OrderNumberBean orderNumberBean) {
        initOption();

        //判断所有的条目
        for (OrderNumberBean.MsginfoEntity oldEntity : mData) {
            for (OrderNumberBean.MsginfoEntity newEntity : orderNumberBean.msginfo) {
                if (oldEntity.OrderStatus == newEntity.OrderStatus) {
                    oldEntity.Number = newEntity.Number;
                }
            }
        }
        // 全部的所有条目
        int sum = 0;
        for (OrderNumberBean.MsginfoEntity newEntiy : orderNumberBean.msginfo) {
            sum += newEntiy.Number;
        }
        mItemall.setText(OptionsUtils.getFilterItme(0, mContext) + "(" + sum + ")");

        // 保持已选中条目的选中状态
        if (mFilterAdapter != null && mFilterAdapter.getProPosition() != -1) {
            mData.get(mFilterAdapter.getProPosition()).isChecked = true;
        }
        setAdapter();
    }

    /**
     * 加载数据适配器
     */
    private void setAdapter() {
        // The adapter already holds mData, so notifying is enough once it exists; initStatus
        // normally creates it first.
        if (mFilterAdapter == null) {
            mFilterAdapter = new FilterAdapter(this, mData, this);
            mRv.setAdapter(mFilterAdapter);
        } else {
            mFilterAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens the search filter screen for the current goods type; its results come back as
     * WebEvents.
     */
    public void filterData() {
        Intent intent = new Intent(mSelf, OrderSearchFilterActivity.class);
        intent.putExtra("goods_type", mCurrent_goods_type);
        startActivity(intent);
    }

    /**
     * Status codes other than 0, 8 and 9 clear all three header highlights; callers passing those
     * codes set the highlights themselves. The cleared params make loadH5 rebuild for the new
     * status.
     */
    public void filterClickItem(int status) {
        if (status != 0 && status != 8 && status != 9) {
            mItemall.setSelected(false);
            mItemabnormal.setSelected(false);
            mItemnormal.setSelected(false);
        }
        this.mCurrentStatus = status;
        mWeb_params.clear();
        loadH5(mCurrent_order_url, mWeb_params);

    }

    /**
     * Creates seven entries with OrderStatus 1 through 7, in that order, so an entry's position is
     * its status minus one.
     */
    private void initOption() {
        mData.clear();
        for (int i = 1; i < 8; i++) {
            OrderNumberBean.MsginfoEntity entity = new OrderNumberBean.MsginfoEntity();
            entity.OrderStatus = i;
            mData.add(entity);
        }
    }


    /**
     * Lays the count list out horizontally and creates mFilterAdapter over mData, before any count
     * response can reach showData.
     */
    private void initStatus() {
        initOption();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(layoutManager);
        mFilterAdapter = new FilterAdapter(this, mData, this);
        mRv.setAdapter(mFilterAdapter);
    }

    /**
     * Unchecks the selected entry and redraws while the position is still valid, and only then
     * resets the adapter's position.
     */
    private void clearCheckStatus() {
        if (mFilterAdapter.getProPosition() != -1) {
            mData.get(mFilterAdapter.getProPosition()).isChecked = false;
            mFilterAdapter.notifyDataSetChanged();
            mFilterAdapter.resetPosition();
        }
    }

    /**
     * 判断recyclerView 是否横向滑到底
     * 如果是返回true，否则为false
     *
     * @param view
     * @return true 代表滑到底部
     */
    public static boolean isSlideToBottom(RecyclerView view) {
        if (view == null) return false;

        // Compares horizontal extent plus offset with the full range; for example, extent 300 and
        // offset 700 against range 1000 counts as the end.
        if (view.computeHorizontalScrollExtent() + view.computeHorizontalScrollOffset() >= view.computeHorizontalScrollRange())
            return true;
        return false;
    }
}
