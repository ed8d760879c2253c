/*
 * Builds a search form for white diamonds inside an Android support Fragment and turns the user's
 * choices into a search request. init inflates the layout, reads the arguments written by
 * newInstance, and fills each row container with generated CheckBoxes (ImageViews for shapes)
 * separated by thin divider views. Each button's listener keeps one List field per criterion in
 * step with its checked state, either as the button text or as a code looked up in a map. The
 * weight boxes feed two range lists that setWeightText turns into the min/max EditTexts. The reset
 * button unchecks every row and empties the lists, while the search button calls searchGoods,
 * which validates the weight range, fills a HashMap with request keys, picks a URL and opens
 * GoodsSearchResultActivity with that map as a POST body.
 */
package main.products.web_stocks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.test.common.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.activity.GoodsSearchResultActivity;
import main.config.HttpUrls;
import main.utils.SharePrefsUtil;
import main.utils.StocksSearchUtil;
import main.utils.utilslibary.util.LogUtils;
import main.view.MyHorizontalScrollView;

public class WhiteDiamondFragment extends Fragment {
    private static final String TAG = "WhiteDiamondFragment";
    public ScrollView white_search_scrollView;
    /**
     * Row containers that init fills with generated buttons and 2px dividers;
     * checkBox(LinearLayout) resets a row by scanning these children, so they must stay direct
     * children of the container.
     */
    public LinearLayout hsv_shape;
    public LinearLayout hsv_weight;
    public LinearLayout hsv_color;
    public LinearLayout hsv_clarity;
    public LinearLayout hsv_cut;
    public LinearLayout hsv_polish;
    public LinearLayout hsv_Symmetries;
    public LinearLayout hsv_Fluorescencs;
    public LinearLayout hsv_fast_search;
    public LinearLayout hsv_Certificates;
    public LinearLayout hsv_hue;
    public LinearLayout hsv_milky;
    public LinearLayout hsv_place;
    public LinearLayout hsv_paid_status;
    public LinearLayout hsv_goods_status;
    private LinearLayout hsv_onShelves;
    private Button white_reset_btn;
    private Button white_search_btn;
    private final int GOODS_TYPE = 17;
    private SharedPreferences pwsp;
    private String[] shapeStrs, weightStrs, colorStrs, clarityStrs,
            siCuttings, siFastSearchtings, siPolishings, siSymmetries,
            siFluorescencs, siCertificates, milkies, siHues, paidStatus, goodsStauts, onShelves, siPlaces;
    //存放最终需要搜索的条件
    List myWeight;
    /**
     * Selected values per criterion, kept in step with the row buttons by their listeners. Colour,
     * clarity, cut, polish, symmetry and fluorescence hold the button text as shown; certificates,
     * milky, hue, place and the three status lists hold codes mapped from the text. searchGoods
     * puts these lists themselves, not copies, into the request map (colour is the one exception).
     */
    List<String>
            weightList,
            colorList,
            clarityList,
            cutList,
            polishList,
            symmetriesList,
            fluorescencsList,
            certificatesList,
            milkyList,
            hueList,
            paidStatusList,
            goodsStatusList,
            onShelvesList, placeList;
    /**
     * One ImageView per entry of shapeStrs, indexed the same way as the shape image arrays and
     * shape codes in init; reset uses it to restore the unselected images.
     */
    private ImageView[] shapesBtn;
    /**
     * Kept as a field because each fast-search listener walks the whole array to uncheck the other
     * entries, which makes the row behave as single choice.
     */
    private CheckBox[] fast_searchsBtn;
    /**
     * Usable screen size in pixels, set once in init and used to size every generated button;
     * width already has 60 px taken off the display width.
     */
    private int width, height;
    //标识是否是在线搜索
    private boolean mIsOnlineSearch;
    //标识是不是同行进入搜索页面
    private boolean mIsTeam;
    /**
     * When not null this URL is used for the search request as is, and it also hides the
     * goods-status, paid-status and on-shelves rows in init.
     */
    private String mWeb_url;
    private EditText mEd_stockId, mEd_certNo;
    public LinearLayout ll_supplierAndCertNo;
    private LinearLayout mLlStatus;
    private CheckBox mCbSpot, mCbOrder;
    private Map<String, String> certTypeMap;
    /**
     * Lookup tables from the displayed button text to the code that is sent. A label with no entry
     * gives null, and that null is what gets added to the matching list.
     */
    private HashMap<String, String> huemilkyMap, placeMap, paidStatusMap, goodsStatusMap, onShelvesMap;
    /**
     * Shape codes as strings, one per selected shape, taken from the shape code array in init;
     * sent as "Shape" only when not empty.
     */
    List<String> shapeList;
    public EditText et_size_small, et_size_big;
    private CheckBox cb_weight;
    /**
     * Parity of the last tapped shape's click count: 1 means that shape is now selected, 0 means
     * it has been deselected.
     */
    private int shapeToggle = 0;
    String viewColor = "#ffffff";
    /**
     * These ints only seed shapeClicks; Java copies their values into the array, so taps change
     * shapeClicks and leave these fields at 0, and reset builds a fresh all-zero array from them.
     */
    private int shapeCount0 = 0;
    private int shapeCount1 = 0;
    private int shapeCount2 = 0;
    private int shapeCount3 = 0;
    private int shapeCount4 = 0;
    private int shapeCount5 = 0;
    private int shapeCount6 = 0;
    private int shapeCount7 = 0;
    private int shapeCount8 = 0;
    private int shapeCount9 = 0;
    private int shapeCount10 = 0;
    private int shapeCount11 = 0;
    private int shapeCount12 = 0;
    //放置形状按钮的点击次数
    private int[] shapeClicks = {shapeCount0, shapeCount1, shapeCount2, shapeCount3, shapeCount4,
            shapeCount5, shapeCount6, shapeCount7, shapeCount8, shapeCount9, shapeCount10, shapeCount11, shapeCount12};
    /**
     * Divisor for row height: buttons are screen height / 23 tall, or (height + 50) / 23 for the
     * shape, weight, colour and place rows.
     */
    private int normalHeight = 23;//正常高度
    private int normalWidth = 7;

    /**
     * Margins given to every generated button; all are 0, so buttons touch and only the 2px
     * dividers separate them.
     */
    private int left = 0;
    private int right = 0;
    private int to = 0;
    private int buttom = 0;
    /**
     * Set by the cb_weight listener (true when unchecked); setWeightText reads
     * cb_weight.isChecked() directly rather than this flag.
     */
    private boolean mIsMaxWeight;//重量范围选择切换
    /**
     * Display labels (column 2 of the weight table) of the weight boxes that are checked, added
     * and removed in the same order as the two range lists.
     */
    private List<String> currentSelectWeightList = new ArrayList<>();
    /**
     * Range strings from column 0 and column 3 of the weight table for each checked weight box.
     * Each entry must be "low-high" because setWeightText splits it on "-" and parses both halves
     * as doubles.
     */
    private List<String> minWeightStrList = new ArrayList<>();
    private List<String> maxWeightStrList = new ArrayList<>();
    /**
     * Scratch list rebuilt on each setWeightText call with both bounds of every selected range, so
     * Collections.min/max can give the overall span.
     */
    private List<Double> mixWeightStrList = new ArrayList<>();

    /**
     * Cached root view: onCreateView builds it only once, so rows, listeners and selections
     * survive when the fragment's view is requested again.
     */
    private View view;

    //重写onCreate方法
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(TAG, "onCreate");
    }

    /**
     * 创建newInstance对象
     *
     * @param isOnlineSearch 是在线搜索
     * @param isTeam         是同行
     * @return WhiteDiamondFragment对象
     */
    public static WhiteDiamondFragment newInstance(boolean isOnlineSearch, boolean isTeam, String web_url) {
        // The three argument keys written here are read back in init by getArguments(); a fragment
        // made without these arguments fails there, because getArguments() would be null.
        WhiteDiamondFragment fragment = new WhiteDiamondFragment();
        Bundle args = new Bundle();
        args.putBoolean("web_is_online_search", isOnlineSearch);
        args.putBoolean("search_is_customer", isTeam);
        args.putString("web_url", web_url);
        fragment.setArguments(args);
        return fragment;
    }

    //重写onCreateView方法
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreateView");
        // Builds the form only on the first call; later calls reuse the same tree with its checked
        // states and listeners intact.
        if (view == null) {
            view = init(inflater, container, savedInstanceState);
        }
        // A View can have only one parent, and the container would throw when adding a view that
        // is still attached elsewhere, so the cached tree is first detached from its old parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }


    /**
     * 初始化
     */
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because onCreateView returns the view and the fragment manager
        // adds it to the container itself.
        View view = inflater.inflate(R.layout.fragment_white, container, false);
        // Requires arguments set by newInstance; missing booleans read as false and a missing URL
        // as null, which selects the default URL paths in searchGoods.
        mIsOnlineSearch = getArguments().getBoolean("web_is_online_search");
        mIsTeam = getArguments().getBoolean("search_is_customer");
        mWeb_url = getArguments().getString("web_url");
        et_size_small = (EditText) view.findViewById(R.id.et_small);
        et_size_big = (EditText) view.findViewById(R.id.et_big);
        cb_weight = (CheckBox) view.findViewById(R.id.cb_weight);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a 1080 x 1920 display gives width 1020 and height 1920, which later gives 136
        // px for a width * 2 / 15 button and 85 px for (1920 + 50) / 23.
        width = dm.widthPixels;
        width = width - 60;
        height = dm.heightPixels;
        cb_weight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    cb_weight.setText("minWeight");
                } else {
                    cb_weight.setText("maxWeight");
                }
                setValue();
            }
        });

        //获取字符串数组中的内容
        initData();
        //重置按钮
        white_reset_btn = (Button) view.findViewById(R.id.white_reset_btn);
        white_search_btn = (Button) view.findViewById(R.id.white_search_btn);
        white_search_scrollView = (ScrollView) view.findViewById(R.id.white_search_scrollView);

        ll_supplierAndCertNo = (LinearLayout) view.findViewById(R.id.ll_supplierAndCertNo);
        hsv_shape = (LinearLayout) view.findViewById(R.id.hsv_shape);
        hsv_weight = (LinearLayout) view.findViewById(R.id.hsv_weight);
        hsv_color = (LinearLayout) view.findViewById(R.id.hsv_color);
        hsv_clarity = (LinearLayout) view.findViewById(R.id.hsv_clarity);
        hsv_fast_search = (LinearLayout) view.findViewById(R.id.hsv_fastSearch);
        hsv_cut = (LinearLayout) view.findViewById(R.id.hsv_cut);
        hsv_polish = (LinearLayout) view.findViewById(R.id.hsv_polish);
        hsv_Symmetries = (LinearLayout) view.findViewById(R.id.hsv_Symmetries);
        hsv_Fluorescencs = (LinearLayout) view.findViewById(R.id.hsv_Fluorescencs);
        hsv_Certificates = (LinearLayout) view.findViewById(R.id.hsv_Certificates);
        hsv_hue = (LinearLayout) view.findViewById(R.id.hsv_hue);
        hsv_milky = (LinearLayout) view.findViewById(R.id.hsv_milky);
        hsv_paid_status = (LinearLayout) view.findViewById(R.id.hsv_paid_status);
        hsv_goods_status = (LinearLayout) view.findViewById(R.id.hsv_goods_status);
        hsv_place = (LinearLayout) view.findViewById(R.id.hsv_place);
        hsv_onShelves = (LinearLayout) view.findViewById(R.id.hsv_onShelves);
        mLlStatus = (LinearLayout) view.findViewById(R.id.ll_status);
        mCbSpot = (CheckBox) view.findViewById(R.id.cb_spot);
        mCbOrder = (CheckBox) view.findViewById(R.id.cb_order);
        // Only logs the scroll position of the colour row; returning false lets the
        // HorizontalScrollView handle the touch and keep scrolling.
        final MyHorizontalScrollView sc_color = (MyHorizontalScrollView) view.findViewById(R.id.sc_color);
        sc_color.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        HorizontalScrollView scrollView = (HorizontalScrollView) arg0;
                        View view = scrollView.getChildAt(0);
                        // Pixels left to scroll to the right. Example: child width 1500, scrollX
                        // 480, view width 1020 gives 0, which counts as the right end (2 px of
                        // slack).
                        int diff = (view.getMeasuredWidth() - (scrollView.getScrollX() + scrollView.getWidth()));
                        if (diff <= 2) {
                            LogUtils.e("sss", "到最右：" + view.getMeasuredWidth() + "---" + scrollView.getScrollX() + "--------" + scrollView.getWidth());
                        } else {
                            LogUtils.e("sss", "左：" + view.getMeasuredWidth() + "---" + scrollView.getScrollX() + "--------" + scrollView.getWidth());
                        }
                        break;
                }
                return false;
            }
        });
        // The stock-status row with the spot and order boxes appears for team users ("2") only in
        // online search. For other users it appears when the stored CustomerRights string contains
        // "15" as a substring; a null value leaves it hidden.
        if ("2".equals(SharePrefsUtil.getInstance().getString("is_team"))) {
            //同行
            if (mIsOnlineSearch) {
                mLlStatus.setVisibility(View.VISIBLE);
            }
        } else {
            //客户  是否开启库存查看权限
            String CustomerRights = SharePrefsUtil.getInstance().getString("CustomerRights");
            if (CustomerRights != null) {
                if (CustomerRights.contains("15")) {
                    mLlStatus.setVisibility(View.VISIBLE);
                }
            }
        }
        mEd_stockId = (EditText) view.findViewById(R.id.ed_stockId);
        mEd_certNo = (EditText) view.findViewById(R.id.ed_certNo);
        // The stock-number and certificate-number inputs are shown in every mode; searchGoods
        // sends them only when not empty.
        ll_supplierAndCertNo.setVisibility(View.VISIBLE);
        shapeList = new ArrayList<String>();
        // Online search or an explicit URL hides the goods-status, paid-status and on-shelves
        // rows, so their lists stay empty unless set some other way.
        if (mIsOnlineSearch || mWeb_url != null) {
            LinearLayout hsv_main_goods_status = (LinearLayout) view.findViewById(R.id.hsv_main_goods_status);
            LinearLayout hsv_main_paid_status = (LinearLayout) view.findViewById(R.id.hsv_main_paid_status);
            LinearLayout hsv_main_onShelves = (LinearLayout) view.findViewById(R.id.hsv_main_onShelves);
            hsv_main_goods_status.setVisibility(View.GONE);
            hsv_main_paid_status.setVisibility(View.GONE);
            hsv_main_onShelves.setVisibility(View.GONE);
        }

        // Keys are the localized labels, so lookups in the place listener match because siPlaces
        // is built from the same string resources.
        placeMap = new HashMap<>();
        placeMap.put(getString(R.string.mainland), "mainland"); //国内
        placeMap.put(getString(R.string.HK), "hk");         //香港
        placeMap.put(getString(R.string.IND), "ind");        //印度
        placeMap.put(getString(R.string.USA), "usa");        //美国
        placeMap.put(getString(R.string.ISR), "isr");        //以色列
        placeMap.put(getString(R.string.Thailand), "tha");   //泰国
        placeMap.put(getString(R.string.UAE), "are");        //阿联酋
        placeMap.put(getString(R.string.BEL), "bel");        //比利时
        placeMap.put(getString(R.string.Others), "other");    //其它
        // Shared by the milky and hue rows: both rows' "light" labels map to "light", and keys
        // come from the same string resources as the milkies and siHues arrays.
        huemilkyMap = new HashMap<>();
        huemilkyMap.put(getString(R.string.none), "none");
        huemilkyMap.put(getString(R.string.light), "light");
        huemilkyMap.put(getString(R.string.hue_light), "light");
        huemilkyMap.put(getString(R.string.light), "light");
        huemilkyMap.put(getString(R.string.milky_light), "light");
        huemilkyMap.put(getString(R.string.Others), "other");
        myWeight = new ArrayList();
        // Keys must match the literal labels in paidStatus, goodsStauts and onShelves from
        // initData exactly, or the lookups return null.
        paidStatusMap = new HashMap<>();
        paidStatusMap.put("已支付", "1");
        paidStatusMap.put("未支付", "0");

        goodsStatusMap = new HashMap<>();
        goodsStatusMap.put("在库", "1");
        goodsStatusMap.put("借出", "2");
        goodsStatusMap.put("实验室", "3");
        goodsStatusMap.put("保留", "4");
        goodsStatusMap.put("展会", "5");
        goodsStatusMap.put("报关中", "6");
        //货物上下架状态
        onShelvesMap = new HashMap<>();
        onShelvesMap.put("上架", "1");
        onShelvesMap.put("下架", "0");

        // Created before any listener can fire, since the row listeners below add to these lists
        // as soon as a box is checked, including from programmatic setChecked calls.
        weightList = new ArrayList<>();
        colorList = new ArrayList<>();
        clarityList = new ArrayList<>();
        cutList = new ArrayList<>();
        polishList = new ArrayList<>();
        symmetriesList = new ArrayList<>();
        fluorescencsList = new ArrayList<>();
        certificatesList = new ArrayList<>();
        milkyList = new ArrayList<>();
        hueList = new ArrayList<>();
        paidStatusList = new ArrayList<>();
        goodsStatusList = new ArrayList<>();
        onShelvesList = new ArrayList<>();
        //region 形状设置
        placeList = new ArrayList<>();
        // Switches which range list feeds the weight fields. Checked uses the column-3 ranges and
        // unchecked the column-0 ranges, and the fields are recomputed at once from the current
        // selection.
        cb_weight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    mIsMaxWeight = false;
                    cb_weight.setTextColor(Color.parseColor("#37a963"));

                } else {
                    mIsMaxWeight = true;
                    cb_weight.setTextColor(Color.parseColor("#780000"));
                }
                setWeightText(minWeightStrList, maxWeightStrList);
            }
        });
        // Each row of the shared weight table must have at least four columns: 0 and 3 are
        // "low-high" range strings, and 2 is the button label.
        final String[][] mix_weights = StocksSearchUtil.mix_weights;
        CheckBox[] weightBtn = new CheckBox[mix_weights.length];
        for (int j = 0; j < mix_weights.length; j++) {
            weightBtn[j] = new CheckBox(getActivity());
            weightBtn[j].setButtonDrawable(new ColorDrawable(0));
            weightBtn[j].setTextSize(13);
            weightBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.text_selector_bg);
            weightBtn[j].setTextColor(colorStateList);
            weightBtn[j].setText(mix_weights[j][2]);
            weightBtn[j].setGravity(Gravity.CENTER);
            final int finalJ = j;
            // Each weight box adds or removes its two range strings and its label, then refreshes
            // the weight fields. List.remove(Object) drops only the first equal entry, so
            // duplicate ranges across rows are removed one at a time.
            weightBtn[j].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Drops focus from both weight fields so that the next tap on a field gains
                    // focus again and fires its focus listener. While a field keeps focus, tapping
                    // it again fires nothing.
                    et_size_big.clearFocus();
                    et_size_small.clearFocus();
                    if (b) {
                        minWeightStrList.add(mix_weights[finalJ][0]);
                        maxWeightStrList.add(mix_weights[finalJ][3]);
                        currentSelectWeightList.add(mix_weights[finalJ][2]);
                    } else {
                        minWeightStrList.remove(mix_weights[finalJ][0]);
                        maxWeightStrList.remove(mix_weights[finalJ][3]);
                        currentSelectWeightList.remove(mix_weights[finalJ][2]);
                    }
                    setWeightText(minWeightStrList, maxWeightStrList);
                }
            });
            // Example on a 1080 x 1920 display: (1020 * 2) / 15 = 136 px wide and (1920 + 50) / 23
            // = 85 px high, with integer division.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width * 2 / 15,
                    (height + 50) / normalHeight);
            lp1.setMargins(left, to, right, buttom);
            hsv_weight.addView(weightBtn[j], lp1);
            // 2px vertical divider added after every button; checkBox skips it because it is not a
            // CheckBox.
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_weight.addView(viewColum, layoutParams);
        }

        // All four shape arrays are indexed by j up to shapeStrs.length (13), so they must keep
        // the same length and order: unselected image, selected image and shape code for one shape
        // sit at the same index.
        final int[] shapeImages = {R.drawable.a_round, R.drawable.a_oval, R.drawable.a_cushion, R.drawable.a_pear, R.drawable.a_heart, R.drawable.a_marqulse, R.drawable.a_princess, R.drawable.a_emerald, R.drawable.a_emerald, R.drawable.a_radlant, R.drawable.a_radiant2, R.drawable.a_triangle, R.drawable.a_other};
        final int[] shapeImages2 = {R.drawable.selector_round, R.drawable.selector_oval, R.drawable.selector_cushion, R.drawable.selector_pear, R.drawable.selector_heart, R.drawable.selector_marqulse, R.drawable.selector_princess, R.drawable.selector_emerald, R.drawable.selector_emerald2, R.drawable.selector_lde0_p, R.drawable.selector_lde0_p2, R.drawable.selector_triangle, R.drawable.selector_other};
        final int shape[] = {1, 5, 10, 6, 8, 7, 2, 3, 17, 4, 18, 9, 11};

        int shapeSize = shapeStrs.length;
        shapesBtn = new ImageView[shapeSize];
        for (int j = 0; j < shapeSize; j++) {
            shapesBtn[j] = new ImageView(getActivity());
            shapesBtn[j].setImageResource(shapeImages[j]);
            final int finalJ = j;
            shapesBtn[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection follows click parity. Example: three taps on index 0 give count 3,
                    // 3 % 2 = 1, so the selected image is shown and code "1" is added; a fourth
                    // tap gives 0 and removes it.
                    shapeClicks[finalJ]++;
                    shapeToggle = shapeClicks[finalJ] % 2;
                    if (shapeToggle == 0) {
                        shapesBtn[finalJ].setImageResource(shapeImages[finalJ]);//0
                        shapeList.remove("" + shape[finalJ]);
                    } else {
                        shapesBtn[finalJ].setImageResource(shapeImages2[finalJ]);//1
                        shapeList.add("" + shape[finalJ]);
                    }
                }
            });
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            lp1.setMargins(left, to, right, buttom);
            hsv_shape.addView(shapesBtn[j], lp1);
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_shape.addView(viewColum, layoutParams);
        }
        // Typing a weight by hand cancels the weight boxes: on gaining focus, both texts are
        // saved, every weight box is unchecked, and the saved texts are written back.
        et_size_big.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    String min = et_size_small.getText().toString().trim();
                    String max = et_size_big.getText().toString().trim();
                    // Unchecking fires each weight box's listener, which calls setWeightText and
                    // can overwrite the fields (with 0.30 and 5.50 once nothing is selected), so
                    // the restore must come after this call.
                    checkBox(hsv_weight);
                    et_size_small.setText(min);
                    et_size_big.setText(max);
                }
            }
        });
        et_size_small.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    String min = et_size_small.getText().toString().trim();
                    String max = et_size_big.getText().toString().trim();
                    checkBox(hsv_weight);
                    et_size_small.setText(min);
                    et_size_big.setText(max);
                }
            }
        });
        //endregion

        //颜色
        CheckBox[] colorBtn = new CheckBox[colorStrs.length];
        for (int j = 0; j < colorStrs.length; j++) {
            colorBtn[j] = new CheckBox(getActivity());
            colorBtn[j].setButtonDrawable(new ColorDrawable(0));
            colorBtn[j].setTextSize(13);
            colorBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.text_selector_bg);
            colorBtn[j].setTextColor(colorStateList);
            colorBtn[j].setText(colorStrs[j]);
            colorBtn[j].setGravity(Gravity.CENTER);
            // Colour values are the button text itself; "O-Z" is expanded into bands only later,
            // in searchGoods.
            colorBtn[j].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        colorList.add("" + compoundButton.getText());
                    } else {
                        colorList.remove("" + compoundButton.getText());
                    }
                }
            });
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            lp1.setMargins(left, to, right, buttom);
            hsv_color.addView(colorBtn[j], lp1);
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color.addView(viewColum, layoutParams);
        }
        //净度
        CheckBox[] clarityBtn = new CheckBox[clarityStrs.length];
        for (int j = 0; j < clarityStrs.length; j++) {
            clarityBtn[j] = new CheckBox(getActivity());
            clarityBtn[j].setButtonDrawable(new ColorDrawable(0));
            clarityBtn[j].setTextSize(13);
            clarityBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.text_selector_bg);
            clarityBtn[j].setTextColor(colorStateList);
            clarityBtn[j].setText(clarityStrs[j]);
            clarityBtn[j].setGravity(Gravity.CENTER);
            clarityBtn[j].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        clarityList.add("" + compoundButton.getText());

                        for (int i = 0; i < fast_searchsBtn.length; i++) {
                        }
                    } else {
                        clarityList.remove("" + compoundButton.getText());
                    }
                }
            });
            // This row uses height / 23 without the +50; example: 1920 / 23 = 83 px against 85 px
            // for the shape row.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width * 2 / 15, height / normalHeight);
            lp1.setMargins(left, to, right, buttom);
            hsv_clarity.addView(clarityBtn[j], lp1);
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_clarity.addView(viewColum, layoutParams);
        }
        //切工
        final CheckBox[] cutBtn = new CheckBox[siCuttings.length];
        for (int j = 0; j < siCuttings.length; j++) {
            cutBtn[j] = new CheckBox(getActivity());
            cutBtn[j].setButtonDrawable(new ColorDrawable(0));
            cutBtn[j].setTextSize(13);
            cutBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.text_selector_bg);
            cutBtn[j].setTextColor(colorStateList);
            cutBtn[j].setText(siCuttings[j]);
            cutBtn[j].setGravity(Gravity.CENTER);
            cutBtn[j].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        cutList.add("" + compoundButton.getText());
                    } else {
                        cutList.remove("" + compoundButton.getText());
                    }
                }
            });
            // Six buttons per screen width; example: 1020 / 6 = 170 px each.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            lp1.setMargins(left, to, right, buttom);
            hsv_cut.addView(cutBtn[j], lp1);
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_cut.addView(viewColum, layoutParams);
        }
        //抛光
        final CheckBox[] polishBtn = new CheckBox[siPolishings.length];
        for (int j = 0; j < siPolishings.length; j++) {
            polishBtn[j] = new CheckBox(getActivity());
            polishBtn[j].setButtonDrawable(new ColorDrawable(0));
            polishBtn[j].setTextSize(13);
            polishBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.text_selector_bg);
            polishBtn[j].setTextColor(colorStateList);
            polishBtn[j].setText(siPolishings[j]);
            polishBtn[j].setGravity(Gravity.CENTER);
            polishBtn[j].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        polishList.add("" + compoundButton.getText());
                    } else {
                        polishList.remove("" + compoundButton.getText());
                    }
                }
            });
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            lp1.setMargins(left, to, right, buttom);
            hsv_polish.addView(polishBtn[j], lp1);
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_polish.addView(viewColum, layoutParams);
        }
        //对称
        final CheckBox[] symmetriesBtn = new CheckBox[siSymmetries.length];
        for (int j = 0; j < siSymmetries.length; j++) {
            symmetriesBtn[j] = new CheckBox(getActivity());
            symmetriesBtn[j].setButtonDrawable(new ColorDrawable(0));
            symmetriesBtn[j].setTextSize(13);
            symmetriesBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.text_selector_bg);
            symmetriesBtn[j].setTextColor(colorStateList);
            symmetriesBtn[j].setText(siSymmetries[j]);
            symmetriesBtn[j].setGravity(Gravity.CENTER);
            symmetriesBtn[j].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        symmetriesList.add("" + compoundButton.getText());
                    } else {
                        symmetriesList.remove("" + compoundButton.getText());
                    }
                }
            });
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            lp1.setMargins(left, to, right, buttom);
            hsv_Symmetries.addView(symmetriesBtn[j], lp1);
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_Symmetries.addView(viewColum, layoutParams);
        }
        //荧光
        final CheckBox[] fluorescencsBtn = new CheckBox[siFluorescencs.length];
        for (int j = 0; j < siFluorescencs.length; j++) {
            fluorescencsBtn[j] = new CheckBox(getActivity());
            fluorescencsBtn[j].setButtonDrawable(new ColorDrawable(0));
            fluorescencsBtn[j].setTextSize(13);
            fluorescencsBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.text_selector_bg);
            fluorescencsBtn[j].setTextColor(colorStateList);
            fluorescencsBtn[j].setText(siFluorescencs[j]);
            fluorescencsBtn[j].setGravity(Gravity.CENTER);
            fluorescencsBtn[j].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        fluorescencsList.add("" + compoundButton.getText());
                    } else {
                        fluorescencsList.remove("" + compoundButton.getText());
                    }
                }
            });
            // Seven fluorescence grades share the width; example: 1020 / 7 = 145 px each.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width / 7, height / normalHeight);
            lp1.setMargins(left, to, right, buttom);
            hsv_Fluorescencs.addView(fluorescencsBtn[j], lp1);
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_Fluorescencs.addView(viewColum, layoutParams);
        }
        //快速搜索
        fast_searchsBtn = new CheckBox[siFastSearchtings.length];
        for (int j = 0; j < siFastSearchtings.length; j++) {
            fast_searchsBtn[j] = new CheckBox(getActivity());
            fast_searchsBtn[j].setButtonDrawable(new ColorDrawable(0));
            fast_searchsBtn[j].setTextSize(13);
            fast_searchsBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.text_selector_bg);
            fast_searchsBtn[j].setTextColor(colorStateList);
            fast_searchsBtn[j].setText(siFastSearchtings[j]);
            fast_searchsBtn[j].setGravity(Gravity.CENTER);
            //切工，抛光，对称，荧光
            final int finalJ = j;
            // Checking a preset first unchecks all presets and then checks the matching grade
            // boxes. Example: with "3EX" set, tapping "VG+" unchecks "3EX", whose listener clears
            // index 0 of cut, polish and symmetry. VG+ then checks indices 0 and 1 ("EX", "VG") of
            // those three rows.
            fast_searchsBtn[j].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // Unchecking this same box from inside its own listener does not re-enter
                        // it, because CompoundButton skips notifying while it is already
                        // broadcasting. Only the other presets' listeners run, and their unchecked
                        // branches clear their grade boxes.
                        for (int i = 0; i < fast_searchsBtn.length; i++) {
                            fast_searchsBtn[i].setChecked(false);
                        }
                        fast_searchsBtn[finalJ].setChecked(true);
                        // Presets depend on the order in initData: index 0, 1 and 2 of the cut,
                        // polish and symmetry rows are "EX", "VG" and "GD", and index 0 of
                        // fluorescence is "N".
                        if (compoundButton.getText().equals("3EXN")) {
                            cutBtn[0].setChecked(true);
                            polishBtn[0].setChecked(true);
                            symmetriesBtn[0].setChecked(true);
                            fluorescencsBtn[0].setChecked(true);
                        }
                        if (compoundButton.getText().equals("3EX")) {
                            cutBtn[0].setChecked(true);
                            polishBtn[0].setChecked(true);
                            symmetriesBtn[0].setChecked(true);
                        }
                        if (compoundButton.getText().equals("VG+")) {
                            cutBtn[0].setChecked(true);
                            polishBtn[0].setChecked(true);
                            symmetriesBtn[0].setChecked(true);
                            cutBtn[1].setChecked(true);
                            polishBtn[1].setChecked(true);
                            symmetriesBtn[1].setChecked(true);
                        }
                        if (compoundButton.getText().equals("GD+")) {
                            cutBtn[0].setChecked(true);
                            polishBtn[0].setChecked(true);
                            symmetriesBtn[0].setChecked(true);
                            cutBtn[1].setChecked(true);
                            polishBtn[1].setChecked(true);
                            symmetriesBtn[1].setChecked(true);
                            cutBtn[2].setChecked(true);
                            polishBtn[2].setChecked(true);
                            symmetriesBtn[2].setChecked(true);
                        }
                    } else {
                        // Unchecking a preset clears only the grade boxes that preset sets, so
                        // grades chosen by hand outside that set stay selected.
                        if (compoundButton.getText().equals("3EXN")) {
                            cutBtn[0].setChecked(false);
                            polishBtn[0].setChecked(false);
                            symmetriesBtn[0].setChecked(false);
                            fluorescencsBtn[0].setChecked(false);
                        }
                        if (compoundButton.getText().equals("3EX")) {
                            cutBtn[0].setChecked(false);
                            polishBtn[0].setChecked(false);
                            symmetriesBtn[0].setChecked(false);
                        }
                        if (compoundButton.getText().equals("VG+")) {
                            cutBtn[0].setChecked(false);
                            polishBtn[0].setChecked(false);
                            symmetriesBtn[0].setChecked(false);
                            cutBtn[1].setChecked(false);
                            polishBtn[1].setChecked(false);
                            symmetriesBtn[1].setChecked(false);
                        }
                        if (compoundButton.getText().equals("GD+")) {
                            cutBtn[0].setChecked(false);
                            polishBtn[0].setChecked(false);
                            symmetriesBtn[0].setChecked(false);
                            cutBtn[1].setChecked(false);
                            polishBtn[1].setChecked(false);
                            symmetriesBtn[1].setChecked(false);
                            cutBtn[2].setChecked(false);
                            polishBtn[2].setChecked(false);
                            symmetriesBtn[2].setChecked(false);
                        }


                    }
                }
            });
            // Four presets per screen width; example: 1020 / 4 = 255 px each.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width / 4, height / normalHeight);
            lp1.setMargins(left, to, right, buttom);
            hsv_fast_search.addView(fast_searchsBtn[j], lp1);
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_fast_search.addView(viewColum, layoutParams);
        }
        //证书
        final CheckBox[] certificatesBtn = new CheckBox[siCertificates.length];
        for (int j = 0; j < siCertificates.length; j++) {
            certificatesBtn[j] = new CheckBox(getActivity());
            certificatesBtn[j].setButtonDrawable(new ColorDrawable(0));
            certificatesBtn[j].setTextSize(13);
            certificatesBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.text_selector_bg);
            certificatesBtn[j].setTextColor(colorStateList);
            certificatesBtn[j].setText(siCertificates[j]);
            certificatesBtn[j].setGravity(Gravity.CENTER);
            certificatesBtn[j].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // Sends the lowercase code from certTypeMap, such as "gia" for the "GIA"
                        // button, instead of the label.
                        certificatesList.add(certTypeMap.get("" + compoundButton.getText()));
                    } else {
                        certificatesList.remove(certTypeMap.get("" + compoundButton.getText()));
                    }
                }
            });
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            hsv_Certificates.addView(certificatesBtn[j], lp1);
            lp1.setMargins(left, to, right, buttom);
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_Certificates.addView(viewColum, layoutParams);
        }
        //奶样光
        final CheckBox[] milkyBtn = new CheckBox[milkies.length];
        for (int j = 0; j < milkies.length; j++) {
            milkyBtn[j] = new CheckBox(getActivity());
            milkyBtn[j].setButtonDrawable(new ColorDrawable(0));
            milkyBtn[j].setTextSize(13);
            milkyBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.text_selector_bg);
            milkyBtn[j].setTextColor(colorStateList);
            milkyBtn[j].setText(milkies[j]);
            milkyBtn[j].setGravity(Gravity.CENTER);
            milkyBtn[j].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // Both light labels map to the same "light" code, and removal drops one
                        // matching entry, so the list stays in step with the boxes.
                        milkyList.add(huemilkyMap.get("" + compoundButton.getText()));
                    } else {
                        milkyList.remove(huemilkyMap.get("" + compoundButton.getText()));
                    }
                }
            });
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width / 3, height / normalHeight);
            lp1.setMargins(left, to, right, buttom);
            hsv_milky.addView(milkyBtn[j], lp1);
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_milky.addView(viewColum, layoutParams);
        }
        //色调 hsv_hue
        final CheckBox[] hueBtn = new CheckBox[siHues.length];
        for (int j = 0; j < siHues.length; j++) {
            hueBtn[j] = new CheckBox(getActivity());
            hueBtn[j].setButtonDrawable(new ColorDrawable(0));
            hueBtn[j].setTextSize(13);
            hueBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.text_selector_bg);
            hueBtn[j].setTextColor(colorStateList);
            hueBtn[j].setText(siHues[j]);
            hueBtn[j].setGravity(Gravity.CENTER);
            hueBtn[j].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        hueList.add(huemilkyMap.get("" + compoundButton.getText()));
                    } else {
                        hueList.remove(huemilkyMap.get("" + compoundButton.getText()));
                    }
                }
            });
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width / 3, height / normalHeight);
            lp1.setMargins(left, to, right, buttom);
            hsv_hue.addView(hueBtn[j], lp1);
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_hue.addView(viewColum, layoutParams);
        }
        //已付款或未付款
        final int paidStatusNum = paidStatus.length;
        final CheckBox[] paidStatusBtn = new CheckBox[paidStatusNum];
        for (int i = 0; i < paidStatusNum; i++) {
            paidStatusBtn[i] = new CheckBox(getActivity());
            paidStatusBtn[i].setButtonDrawable(new ColorDrawable(0));
            paidStatusBtn[i].setTextSize(13);
            paidStatusBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.text_selector_bg);
            paidStatusBtn[i].setTextColor(colorStateList);
            paidStatusBtn[i].setText(paidStatus[i]);
            paidStatusBtn[i].setGravity(Gravity.CENTER);
            final int finalI = i;
            // Paid status is single choice: checking one clears the list and unchecks the other
            // boxes, then adds only this box's code, so the list holds at most one value.
            paidStatusBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        paidStatusList.clear();
                        for (int i = 0; i < paidStatusNum; i++) {
                            paidStatusBtn[i].setChecked(false);
                        }
                        paidStatusBtn[finalI].setChecked(true);
                        paidStatusList.add(paidStatusMap.get("" + compoundButton.getText()));
                    } else {
                        paidStatusList.remove(paidStatusMap.get("" + compoundButton.getText()));
                    }
                }
            });
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width / 2, height / normalHeight);
            lp1.setMargins(left, to, right, buttom);
            hsv_paid_status.addView(paidStatusBtn[i], lp1);
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_paid_status.addView(viewColum, layoutParams);
        }
        //货物状态
        final int k = goodsStauts.length;
        final CheckBox[] goodsStatusBtn = new CheckBox[k];
        for (int i = 0; i < k; i++) {
            goodsStatusBtn[i] = new CheckBox(getActivity());
            goodsStatusBtn[i].setButtonDrawable(new ColorDrawable(0));
            goodsStatusBtn[i].setTextSize(13);
            goodsStatusBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.text_selector_bg);
            goodsStatusBtn[i].setTextColor(colorStateList);
            goodsStatusBtn[i].setText(goodsStauts[i]);
            goodsStatusBtn[i].setGravity(Gravity.CENTER);
            final int finalI = i;
            goodsStatusBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // Same single-choice pattern as paid status, over the six goods states;
                        // searchGoods sends only element 0.
                        goodsStatusList.clear();
                        for (int i = 0; i < k; i++) {
                            goodsStatusBtn[i].setChecked(false);
                        }
                        goodsStatusBtn[finalI].setChecked(true);
                        goodsStatusList.add(goodsStatusMap.get("" + compoundButton.getText()));
                    } else {
                        goodsStatusList.remove(goodsStatusMap.get("" + compoundButton.getText()));
                    }
                }
            });
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            lp1.setMargins(left, to, right, buttom);
            hsv_goods_status.addView(goodsStatusBtn[i], lp1);
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_goods_status.addView(viewColum, layoutParams);
        }
        //上下架状态
        final int m = onShelves.length;
        final CheckBox[] onShelvesBtn = new CheckBox[m];
        for (int i = 0; i < m; i++) {
            onShelvesBtn[i] = new CheckBox(getActivity());
            onShelvesBtn[i].setButtonDrawable(new ColorDrawable(0));
            onShelvesBtn[i].setTextSize(13);
            onShelvesBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.text_selector_bg);
            onShelvesBtn[i].setTextColor(colorStateList);
            onShelvesBtn[i].setText(onShelves[i]);
            onShelvesBtn[i].setGravity(Gravity.CENTER);
            final int finalI = i;
            onShelvesBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // Same single-choice pattern for on/off shelf; online search later
                        // overwrites the value sent for "OnShelves" with "1".
                        onShelvesList.clear();
                        for (int i = 0; i < m; i++) {
                            onShelvesBtn[i].setChecked(false);
                        }
                        onShelvesBtn[finalI].setChecked(true);
                        onShelvesList.add(onShelvesMap.get("" + compoundButton.getText()));
                    } else {
                        onShelvesList.remove(onShelvesMap.get("" + compoundButton.getText()));
                    }
                }
            });
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width / 2, height / normalHeight);
            lp1.setMargins(left, to, right, buttom);
            hsv_onShelves.addView(onShelvesBtn[i], lp1);
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_onShelves.addView(viewColum, layoutParams);
        }
        //产地
        CheckBox[] placeBtn = new CheckBox[siPlaces.length];
        for (int j = 0; j < siPlaces.length; j++) {
            placeBtn[j] = new CheckBox(getActivity());
            placeBtn[j].setButtonDrawable(new ColorDrawable(0));
            placeBtn[j].setTextSize(13);
            placeBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.text_selector_bg);
            placeBtn[j].setTextColor(colorStateList);
            placeBtn[j].setText(siPlaces[j]);
            placeBtn[j].setGravity(Gravity.CENTER);
            placeBtn[j].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // Stores the place code, such as "hk"; sent inside the nested "alias" map
                        // and not as a top-level key.
                        placeList.add(placeMap.get("" + compoundButton.getText()));
                    } else {
                        placeList.remove(placeMap.get("" + compoundButton.getText()));
                    }
                }
            });
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            lp1.setMargins(left, to, right, buttom);
            hsv_place.addView(placeBtn[j], lp1);
            View viewColum = new View(getActivity());
            viewColum.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_place.addView(viewColum, layoutParams);
        }
        //重置
        white_reset_btn.setOnClickListener(new View.OnClickListener() {
            // Resets the whole form: unchecking each CheckBox row fires its listener (so lists and
            // weight fields update), and then the lists are cleared outright. The shape row holds
            // ImageViews, so checkBox leaves it untouched and shapes are restored separately
            // below.
            @Override
            public void onClick(View view) {
                //白钻样式的重置
                checkBox(hsv_polish);
                checkBox(hsv_Symmetries);
                checkBox(hsv_Fluorescencs);
                checkBox(hsv_Certificates);
                checkBox(hsv_hue);
                checkBox(hsv_milky);
                checkBox(hsv_place);
                checkBox(hsv_shape);
                checkBox(hsv_weight);
                checkBox(hsv_color);
                checkBox(hsv_clarity);
                checkBox(hsv_cut);
                checkBox(hsv_fast_search);
                checkBox(hsv_paid_status);
                checkBox(hsv_goods_status);
                checkBox(hsv_onShelves);
                et_size_big.setText("");
                et_size_small.setText("");
                mEd_certNo.setText("");
                mEd_stockId.setText("");
                // Rebuilding shapeClicks from these zero fields resets every shape's tap count, so
                // the next tap on any shape selects it again.
                shapeCount0 = 0;
                shapeCount1 = 0;
                shapeCount2 = 0;
                shapeCount3 = 0;
                shapeCount4 = 0;
                shapeCount5 = 0;
                shapeCount6 = 0;
                shapeCount7 = 0;
                shapeCount8 = 0;
                shapeCount9 = 0;
                shapeCount10 = 0;
                shapeClicks = new int[]{shapeCount0, shapeCount1, shapeCount2, shapeCount3, shapeCount4,
                        shapeCount5, shapeCount6, shapeCount7, shapeCount8, shapeCount9, shapeCount10, shapeCount11, shapeCount12};
                // Puts every shape back to its unselected image to match the zeroed counts and the
                // cleared shapeList.
                for (int k = 0; k < shapeStrs.length; k++) {
                    shapesBtn[k].setImageResource(shapeImages[k]);
                }
                mCbSpot.setChecked(false);
                mCbOrder.setChecked(false);

                // Clearing after the uncheck calls also empties lists that no CheckBox listener
                // touches, such as shapeList and weightList.
                shapeList.clear();
                weightList.clear();
                colorList.clear();
                clarityList.clear();
                cutList.clear();
                polishList.clear();
                symmetriesList.clear();
                fluorescencsList.clear();
                certificatesList.clear();
                milkyList.clear();
                hueList.clear();
                placeList.clear();
                paidStatusList.clear();
                goodsStatusList.clear();
                onShelvesList.clear();
            }
        });

        white_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchGoods();
            }
        });
        return view;
    }

    //搜索
    private void searchGoods() {

        //region 重新定义map
        Map<String, Object> requestMap = new HashMap<String, Object>();

        // Fixed page size and useDict are sent on every request; the other keys are added only
        // when a filter is set, apart from IsFancy and IsStock/OnShelves.
        requestMap.put("limit", "500");

        String stockId = mEd_stockId.getText().toString();
        String certNo = mEd_certNo.getText().toString();
        if (!TextUtils.isEmpty(stockId)) {
            requestMap.put("OriginSN", stockId);
        }
        if (!TextUtils.isEmpty(certNo)) {
            requestMap.put("CertNo", certNo);
        }
        requestMap.put("useDict", true);
        // With shapes chosen, "Cut" is set when a chosen shape is code "1" or when any chosen cut
        // contains "EX". With no shapes, it is set only when a cut contains "EX". The
        // unconditional cutList check near the end of the method then decides the final entry.
        if (shapeList.size() > 0) {
            for (int i = 0; i < shapeList.size(); i++) {
                if (!shapeList.get(i).equals("1")) {
                    for (int j = 0; j < cutList.size(); j++) {
                        if (cutList.get(j).contains("EX")) {
                            requestMap.put("Cut", cutList);
                            break;
                        }
                    }

                } else {
                    requestMap.put("Cut", cutList);
                }
            }

        } else {
            for (int i = 0; i < cutList.size(); i++) {
                if (cutList.get(i).contains("EX")) {
                    requestMap.put("Cut", cutList);
                    break;
                }
            }
        }
        if (shapeList.size() > 0) {
            requestMap.put("Shape", shapeList);
        }
        //已支付或未支付
        if (paidStatusList.size() > 0) {
            requestMap.put("ReceiptStatus", paidStatusList.get(0));
        }
        //货物状态
        if (goodsStatusList.size() > 0) {
            requestMap.put("Status", goodsStatusList.get(0));
        }
        //上架或下架
        if (onShelvesList.size() > 0) {
            requestMap.put("OnShelves", onShelvesList.get(0));
        }
        //重量
        String weight1 = et_size_big.getText().toString().trim();
        String weight2 = et_size_small.getText().toString().trim();
        weightList.clear();
        try {
            // Both fields must be filled to set a range. Example: big "0.5" and small "1.0" fail
            // the max < min check and stop the search with a toast. A value Float cannot parse is
            // logged and stops the search with the same toast.
            if (weight1.length() > 0 && weight2.length() > 0) {
                Float max = Float.valueOf(weight1);
                Float min = Float.valueOf(weight2);
                if (max < min) {
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
                    return;
                }
                weightList.clear();
                weightList.add(weight2);
                weightList.add(weight1);
            }
        } catch (Exception ex) {
            LogUtils.d("重量转换异常", ex.toString());
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
            return;
        }
        // A range needs both ends: with only one field filled, the same weight toast is shown and
        // no search starts. With both fields empty, no weight keys are sent.
        if (weight1.length() == 0 && weight2.length() > 0) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
            return;
        }
        if (weight2.length() == 0 && weight1.length() > 0) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
            return;
        }
        // Values are sent as the trimmed field text, not as the parsed floats; after setWeightText
        // this text looks like "0.3", as printed by Double.
        if (weightList.size() > 0) {
            requestMap.put("weightMin", weightList.get(0));
            requestMap.put("weightMax", weightList.get(1));
        }
        //颜色
        if (colorList.size() > 0) {
            // "O-Z" is swapped for its six two-letter bands in a copy of colorList. The appended
            // bands never equal "O-Z", so the loop does not match them again.
            List<String> colors = new ArrayList<>(colorList);
            for (int i = 0; i < colors.size(); i++) {
                if (colors.get(i).equals("O-Z")) {
                    colors.remove(colors.get(i));
                    colors.add("O-P");
                    colors.add("Q-R");
                    colors.add("S-T");
                    colors.add("U-V");
                    colors.add("W-X");
                    colors.add("Y-Z");
                }
            }
            requestMap.put("Color", colors);
        }
        //净度
        if (clarityList.size() > 0) {
            requestMap.put("Clarity", clarityList);
        }
        //抛光
        if (polishList.size() > 0) {
            requestMap.put("Polish", polishList);
        }
        //对称
        if (symmetriesList.size() > 0) {
            requestMap.put("Symmetry", symmetriesList);
        }
        //荧光
        if (fluorescencsList.size() > 0) {
            requestMap.put("Fluorescence", fluorescencsList);
        }
        //是否是彩钻 0是否
        requestMap.put("IsFancy", "0");

        //alias new HashMap
        Map<String, List<String>> map = new HashMap<>();
        // Place, hue and milky go into a nested map under "alias", which is added only when at
        // least one of them has a value.
        if (placeList.size() > 0) {
            map.put("Place", placeList);
        }
        if (hueList.size() > 0) {
            map.put("Hue", hueList);
        }
        if (milkyList.size() > 0) {
            map.put("Milky", milkyList);
        }
        if (certificatesList.size() > 0) {
            requestMap.put("CertType", certificatesList);
        }
        // Runs after the paid, goods and shelf status block, so online search replaces any chosen
        // on-shelf value with "1". Other searches send IsStock as the string "1".
        if (mIsOnlineSearch) {
            requestMap.put("OnShelves", "1");
        } else {
            requestMap.put("IsStock", "1");
        }
        if (map.size() > 0) {
            requestMap.put("alias", map);
        }

        // Checking the spot box replaces the earlier IsStock "1" with the integer 0, so the
        // value's type depends on this box.
        if (mCbSpot.isChecked()) {
            requestMap.put("IsStock", 0);
        }
        if (mCbOrder.isChecked()) {
            requestMap.put("IsExclude", 1);
        }
        // Sends the whole cut list whenever it is not empty, replacing any "Cut" entry set earlier
        // by the shape/EX checks.
        if (cutList.size() > 0) {
            requestMap.put("Cut", cutList);
        }
        //endregion


        Intent intent = new Intent(getContext(), GoodsSearchResultActivity.class);
        // An explicit URL from the arguments wins. Otherwise the customer white-diamond URL is
        // used, and for team users it is replaced by the online or in-stock team URL depending on
        // mIsOnlineSearch.
        if (mWeb_url != null) {
            intent.putExtra("web_url", mWeb_url);
        } else {
            if (mIsOnlineSearch) {
                intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_WHITE);
            } else {
                intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_WHITE);
            }
            if (mIsTeam) {
                if (mIsOnlineSearch) {
                    intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_OL_WHITE);
                } else {
                    intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_IM_WHITE);
                }
            }
        }
        // HashMap is Serializable, and every value put in it is a String, Boolean, Integer,
        // ArrayList or HashMap, so the cast holds as long as new entries keep to serializable
        // types.
        intent.putExtra("requestMap", (Serializable) requestMap);
        intent.putExtra("web_is_post_request", true);
        startActivity(intent);
    }

    /**
     * Unchecks only direct CheckBox children, skipping dividers and ImageViews. Each uncheck fires
     * that box's listener, so calling this on the weight row also rewrites the weight fields.
     */
    public void checkBox(LinearLayout ll) {
        int viewCount = ll.getChildCount();
        for (int i = 0; i < viewCount; i++) {
            View v = ll.getChildAt(i);
            if (v instanceof CheckBox) {
                ((CheckBox) v).setChecked(false);
            }
        }
    }

    //获取 字符串数组中的内容
    private void initData() {
        // These arrays set how many buttons each row gets and their labels; the fast-search
        // presets and searchGoods depend on the current order and text (index 0 to 2 grades,
        // "O-Z", "EX").
        shapeStrs = new String[]{"圆形", "椭圆形", "垫形", "梨形", "心形", "马眼形", "公主方", "祖母绿", "祖母绿2", "雷迪恩", "雷迪恩2", "三角形", "其它"};
        weightStrs = new String[]{"0.30",
                "0.40", "0.50", "0.60", "0.70", "0.80"
                , "1.00", "1.50", "2.00", "3.00", "4.00", "5.00"};
        // "O-Z" is one button here but is sent as six two-letter bands by searchGoods.
        colorStrs = new String[]{"D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O-Z", "NN"};
        clarityStrs = new String[]{"FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3", "NN"};
        siCuttings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siFastSearchtings = new String[]{"3EXN", "3EX", "VG+", "GD+"};
        siPolishings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siSymmetries = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siFluorescencs = new String[]{"N", "VSL", "F", "M", "S", "VS", "NN"};
        // Every label here needs a matching key in certTypeMap below, or the certificate listener
        // adds null.
        siCertificates = new String[]{"GIA", "IGI", "HRD", "EGL", "NGTC", "NN"};
        // Built from the same string resources as the keys of huemilkyMap, so the milky and hue
        // listeners can look up the labels.
        milkies = new String[]{getString(R.string.none), getString(R.string.milky_light), getString(R.string.Others)};
        siHues = new String[]{getString(R.string.none), getString(R.string.hue_light), getString(R.string.Others)};
        paidStatus = new String[]{"已支付", "未支付"};//支付状态
        onShelves = new String[]{"上架", "下架"};//上下架状态
        goodsStauts = new String[]{"在库", "借出", "实验室", "保留", "展会", "报关中"};
        siPlaces = new String[]{getString(R.string.mainland), getString(R.string.HK), getString(R.string.IND), getString(R.string.USA), getString(R.string.BEL), getString(R.string.ISR), getString(R.string.Thailand), getString(R.string.UAE), getString(R.string.Others)};
        certTypeMap = new HashMap<>();
        certTypeMap.put("GIA", "gia");
        certTypeMap.put("IGI", "igi");
        certTypeMap.put("HRD", "hrd");
        certTypeMap.put("EGL", "egl");
        certTypeMap.put("NGTC", "ngtc");
        certTypeMap.put("NN", "nn");
    }

    /**
     * Fills the weight fields with the overall span of the selected ranges: t_list2 (the column-3
     * ranges) when cb_weight is checked, otherwise t_list (the column-0 ranges).
     */
    private void setWeightText(List<String> t_list, List<String> t_list2) {
        mixWeightStrList.clear();
        if (cb_weight.isChecked()) {
            for (int i = 0; i < t_list2.size(); i++) {
                String p = t_list2.get(i);
                // Each entry must have a "-" with a parsable number on each side; a missing half
                // throws ArrayIndexOutOfBoundsException and bad text throws NumberFormatException.
                String[] split = p.split("\\-");
                double min = Double.parseDouble(split[0]);
                double max = Double.parseDouble(split[1]);
                mixWeightStrList.add(min);
                mixWeightStrList.add(max);

            }
        } else {
            for (int i = 0; i < t_list.size(); i++) {
                String p = t_list.get(i);
                String[] split = p.split("\\-");
                double min = Double.parseDouble(split[0]);
                double max = Double.parseDouble(split[1]);
                mixWeightStrList.add(min);
                mixWeightStrList.add(max);
            }
        }
        // Example: ranges "0.30-0.39" and "1.00-1.49" give bounds 0.3, 0.39, 1.0 and 1.49, so the
        // small field shows "0.3" and the big field "1.49".
        if (mixWeightStrList.size() > 0) {
            et_size_small.setText("" + Collections.min(mixWeightStrList));
            et_size_big.setText("" + Collections.max(mixWeightStrList));
        } else {
            // With no weight box selected, the fields fall back to this fixed span, which
            // searchGoods will then send as weightMin and weightMax unless they are edited.
            et_size_small.setText("0.30");
            et_size_big.setText("5.50");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void setValue() {
    }


}
