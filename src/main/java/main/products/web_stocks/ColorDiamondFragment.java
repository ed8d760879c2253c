/*
 * Builds a fancy-colour diamond stock search screen inside a support Fragment. init inflates the
 * layout and fills fixed option arrays through initData. It then creates one borderless CheckBox
 * per option (an ImageView for shapes) and adds each to a row LinearLayout; each toggle listener
 * keeps a matching selection list in step, mostly by translating the visible label through a map
 * into a request code. The reset button unchecks every row so those listeners empty their lists,
 * then clears the rest. The search button runs searchGoods, which validates the carat range,
 * builds a request map from the lists and text fields, picks a result URL and opens
 * GoodsSearchResultActivity with both.
 */
package main.products.web_stocks;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * 颜色钻
 */
public class ColorDiamondFragment extends Fragment {
    private static String TAG = "ColorDiamondFragment";
    /**
     * Unselected shape drawables. Index i belongs to the same shape as shapeStrs[i], pics_b[i] and
     * shape_int[i].
     */
    private int[] pics_a;
    /**
     * Selected-state shape drawables. The click listener shows these after an odd number of taps
     * on a shape.
     */
    private int[] pics_b;
    /**
     * Shape codes sent in the request as strings. Entry i is the code for shape button i, so
     * reordering this array changes what each button sends.
     */
    private int[] shape_int;
    // 视图
    public LinearLayout hsv_color_shape, hsv_color_weight, hsv_color_color,
            hsv_color_strength, hsv_color_clarity, hsv_color_cut,
            hsv_color_polish, hsv_color_Symmetries, hsv_color_Fluorescencs,
            hsv_color_Certificates, hsv_color_place,hsv_paid_status,hsv_goods_status,hsv_onShelves;
    public Button color_reset_btn, color_search_btn;
    // 形状
    private ImageView[] shapesBtn;
    private String[] weightStrs;
    private String[] shapeStrs;
    /**
     * Number of shape buttons, taken from shapeStrs.length in init. pics_a, pics_b, shape_int and
     * shapeClicks must each have at least this many entries, or building or resetting the buttons
     * goes out of bounds.
     */
    private int shapeStrsNum;
    private String[] goodsStatus;
    /**
     * Maps goods-status labels to the single code sent as Status. Lookup is by exact label text,
     * so its keys must equal the goodsStatus array.
     */
    private Map<String, String> goodsStatusMap;
    private String[] paidStatus;
    /**
     * Maps the two payment labels to "1" or "0", sent as ReceiptStatus.
     */
    private Map<String, String> paidStatusMap;
    private String[] onShelves;
    /**
     * Maps the two on-shelves labels to "1" or "0", sent as OnShelves.
     */
    private Map<String, String> onShelvesMap;
    /**
     * Intensity labels for the strength row. There is no very-light label because the light tag
     * adds both codes.
     */
    private String[] strength;
    private String[] colorStrs;

    private   String[] siPlaces;


    /**
     * Maps localized place labels to lowercase place codes. searchGoods nests these under
     * alias/Place.
     */
    private HashMap<String, String> placeMap;
    /**
     * Carat range fields. setWeightText writes them from the weight-tag selections, and
     * searchGoods reads them back as weightMin and weightMax.
     */
    public EditText et_size_small, et_size_big;
    /**
     * Divider colour used by the weight, paid-status, goods-status and on-shelves rows, whose
     * dividers are added to the row.
     */
    String viewColor = "#ffffff";

    private String[] clarityStrs;

    private String[] siCuttings;

    private String[] siPolishings;

    private String[] siSymmetries;

    private String[] siFluorescencs;

    private String[] siCertificates;
    /**
     * 色彩
     */
    public Map<String, String> intensityMap = null;
    /**
     * Maps localized hue labels to uppercase codes sent as fancyColor. It is filled in init before
     * any hue tag exists, so lookups from tag listeners find it populated.
     */
    public Map<String, String> overtoneMap = null;
    /**
     * Maps certificate labels, including the localized Others label, to the lowercase codes sent
     * as CertType.
     */
    private Map<String, String> certTypeMap;
    /* 每个形状的点击次数 */
    private int shapeToggle = 0;
    /**
     * Per-shape counters. Java copies them by value into shapeClicks, so clicks change only the
     * array and these fields stay 0. The reset handler zeroes them and rebuilds the array from
     * them.
     */
    private int shapeClick0 = 0;
    private int shapeClick1 = 0;
    private int shapeClick2 = 0;
    private int shapeClick3 = 0;
    private int shapeClick4 = 0;
    private int shapeClick5 = 0;
    private int shapeClick6 = 0;
    private int shapeClick7 = 0;
    private int shapeClick8 = 0;
    private int shapeClick9 = 0;
    private int shapeClick10 = 0;
    private int shapeClick11 = 0;
    private int shapeClick12 = 0;
    /**
     * Tap count per shape button, indexed like shapesBtn. An odd count means the shape is selected
     * and its code is in shapeList.
     */
    private int[] shapeClicks = {shapeClick0, shapeClick1, shapeClick2,
            shapeClick3, shapeClick4, shapeClick5, shapeClick6, shapeClick7,
            shapeClick8, shapeClick9, shapeClick10, shapeClick11, shapeClick12};
    /**
     * Screen height is divided by this to size tag rows. For example, a 1920-pixel-high screen
     * gives (1920+50)/23 = 85 pixels for weight, shape and place tags, and 1920/23 = 83 pixels for
     * the other rows.
     */
    private int normalHeight = 23;// 尺寸除以一个参数得到显示条目的正确尺寸
    private int normalWidth = 7;
	/* 筛选条件 */
    List myWeight;
    /**
     * Shape codes as strings (e.g. "10"), added and removed only by shape clicks. No listener
     * empties it on reset, so the reset handler must clear it.
     */
    List<String> shapeList;
    /**
     * Either empty or exactly [lower, upper] as typed. searchGoods rebuilds it on every search.
     */
    List<String> weightList;
    /**
     * Hue codes from overtoneMap; it stays empty when no hue tag is checked.
     */
    List<String> colorList;
    /**
     * Intensity codes. Checking the light tag contributes two entries, LIGHT and VERY LIGHT.
     */
    List<String> cStrength;
    List<String> clarityList;
    /**
     * Cut grades exactly as shown on the tags. Polish, symmetry, fluorescence and clarity lists
     * work the same way.
     */
    List<String> cutList;
    List<String> polishList;
    List<String> symmetriesList;
    List<String> fluorescencsList;
    /**
     * Lowercase certificate codes from certTypeMap.
     */
    List<String> certificatesList;
    /**
     * Place codes from placeMap.
     */
    List<String> placeList;
    /**
     * The paid, goods-status and on-shelves lists hold at most one code each, because their rows
     * behave as single-choice groups.
     */
    List<String> paidStatusList;
    List<String> goodsStatusList;
    List<String> onShelvesList;
    List<String> milkyList;
    List<String> hueList;
    //grid的参数
    private int left = 0;
    private int right = 0;
    private int to = 0;
    private int buttom = 0;
    /**
     * Screen width minus 60 pixels, set in init before any tag is sized. For example, 1080 becomes
     * 1020.
     */
    private int width;
    private int height;
    /**
     * 搜索结果页的地址
     */
    private String mWeb_url;
    /**
     * 是否在线搜索
     */
    private boolean mIsOnlineSearch;
    /**
     * Optional exact filters. Non-empty text here is sent as CertNo, and the stock-id field as
     * OriginSN.
     */
    private EditText mEd_certNo;
    private EditText mEd_stockId;
    /**
     * When checked, puts IsStock=0 in the request. In offline mode searchGoods later puts IsStock
     * "1" under the same key, replacing it.
     */
    private CheckBox mCbSpot;
    /**
     * When checked, puts IsExclude=1 in the request.
     */
    private CheckBox mCbOrder;
    /**
     * Container for the spot and order check boxes. The account checks in init decide whether it
     * is made visible.
     */
    private LinearLayout mLlStatus;
    private RadioButton rb_ex, rb_exn;
    private RadioButton rb_gd;
    private RadioButton rb_vg;
    private RadioGroup rg_fastSearch;
    /**
     * 是否为团队
     */
    private boolean mIsTeam;
    /**
     * 切换重量按钮
     */
    private CheckBox cb_weight;
    private boolean mIsMaxWeight;
    /**
     * 当前被选中的重量
     */
    private List<String> currentSelectWeightList = new ArrayList<>();
    /**
     * 重量的最小克拉值数组
     */
    private List<String> minWeightStrList = new ArrayList<>();
    /**
     * 重量的最大克拉值数组
     */
    private List<String> maxWeightStrList = new ArrayList<>();
    /**
     * 重量的最小-最大克拉混合数组
     */
    private List<Double> mixWeightStrList = new ArrayList<>();
    private boolean isForeground;
    private static final int GOODS_TYPE = 13;
    /**
     * OnCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建显示视图
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All view construction happens in init, so each recreation of the fragment's view builds
        // new tags and listeners. It also gives most selection lists new empty instances.
        return init(inflater, container, savedInstanceState);
    }

    /**
     * 创建Fragment实例
     *
     * @param web_is_online_search
     * @return
     */
    public static ColorDiamondFragment newInstance(boolean web_is_online_search, boolean is_team, String web_url) {
        // 实例化
        ColorDiamondFragment colorDiamondFragment = new ColorDiamondFragment();
        // 创建Bundle对象，保存参数
        Bundle args = new Bundle();
        // 保存参数
        args.putBoolean("web_is_online_search", web_is_online_search);
        // The team flag is stored under the search_is_customer key, and init reads that same key
        // back into mIsTeam.
        args.putBoolean("search_is_customer", is_team);
        // web_url may be null. Null lets searchGoods choose a URL from the online and team flags
        // and leaves the status rows visible.
        args.putString("web_url", web_url);
        // 把参数设置进该Fragment.
        colorDiamondFragment.setArguments(args);
        return colorDiamondFragment;
    }

    /**
     * Returns null until init has run, because the field is only assigned there.
     */
    public EditText getSizeSmall(){
        return et_size_small;
    }

    public EditText getSizeBig(){
        return et_size_big;
    }
    /**
     * 初始化UI
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    public View init(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
        // Inflated without attaching to the container; onCreateView returns it for the framework
        // to attach.
        View mView = inflater.inflate(R.layout.fragment_fancy, container, false);

        //读取参数
        mIsOnlineSearch = getArguments().getBoolean("web_is_online_search");
        // getArguments() is dereferenced without a check, so the fragment must be created through
        // newInstance or be given equivalent arguments.
        mIsTeam = getArguments().getBoolean("search_is_customer");
        mWeb_url = getArguments().getString("web_url");
        // 重量输入框
        et_size_small = (EditText) mView.findViewById(R.id.et_small);
        et_size_big = (EditText) mView.findViewById(R.id.et_big);
        // Sizes are read from the activity's default display, so the fragment must be attached
        // when init runs.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;
        width = width - 60;
        // Height is stored before initData. initData fills the option arrays that every tag loop
        // below sizes itself from, and it reads string resources, so it must run before those
        // loops.
        height = metric.heightPixels;
        // 初始化数据
        initData();
        /** 清空内容 */
        color_reset_btn = (Button) mView.findViewById(R.id.color_reset_btn);
        color_search_btn = (Button) mView.findViewById(R.id.color_search_btn);
        /** 展示形状的 LinearLayout */
        hsv_color_shape = (LinearLayout) mView.findViewById(R.id.hsv_color_shape);
        /** 展示重量的 LinearLayout */
        hsv_color_weight = (LinearLayout) mView
                .findViewById(R.id.hsv_color_weight);
        /** 展示颜色的 LinearLayout */
        hsv_color_color = (LinearLayout) mView.findViewById(R.id.hsv_color_color);
        /** 展示色彩的 LinearLayout */
        hsv_color_strength = (LinearLayout) mView
                .findViewById(R.id.hsv_color_strength);
        /** 展示净度的 LinearLayout */
        hsv_color_clarity = (LinearLayout) mView
                .findViewById(R.id.hsv_color_clarity);
        /** 展示切工的 LinearLayout */
        hsv_color_cut = (LinearLayout) mView.findViewById(R.id.hsv_color_cut);
        /** 展示抛光的 LinearLayout */
        hsv_color_polish = (LinearLayout) mView
                .findViewById(R.id.hsv_color_polish);
        /** 展示对称的 LinearLayout */
        hsv_color_Symmetries = (LinearLayout) mView
                .findViewById(R.id.hsv_color_Symmetries);
        /** 展示荧光的 LinearLayout */
        hsv_color_Fluorescencs = (LinearLayout) mView
                .findViewById(R.id.hsv_color_Fluorescencs);
        /** 展示证书的 LinearLayout */
        hsv_color_Certificates = (LinearLayout) mView
                .findViewById(R.id.hsv_color_Certificates);
        /** 展示城市的 LinearLayout */
        hsv_color_place = (LinearLayout) mView
                .findViewById(R.id.hsv_color_place);

        /** 在线搜索 付款状态 */
        hsv_paid_status = (LinearLayout) mView
                .findViewById(R.id.hsv_paid_status);
        /** 在线搜索 货品状态 */
        hsv_goods_status = (LinearLayout) mView
                .findViewById(R.id.hsv_goods_status);
        /** 在线搜索 是否上架 */
        hsv_onShelves = (LinearLayout) mView
                .findViewById(R.id.hsv_onShelves);
        // The visibility rules below only ever make this row visible; nothing in this code hides
        // it again.
        mLlStatus = (LinearLayout) mView
                .findViewById(R.id.ll_status);
        mCbSpot = (CheckBox) mView
                .findViewById(R.id.cb_spot);
        mCbOrder = (CheckBox) mView
                .findViewById(R.id.cb_order);
        //重量cb
        cb_weight = (CheckBox) mView
                .findViewById(R.id.cb_weight);
        // Team accounts, whose is_team preference equals "2", see the row only in online mode.
        // Other accounts see it when the CustomerRights preference contains the text 15 anywhere,
        // a plain substring test.
        if ("2".equals(SharePrefsUtil.getInstance().getString("is_team"))) {
            if (mIsOnlineSearch) {
                mLlStatus.setVisibility(View.VISIBLE);
            }

        } else {
            String customer_rights = SharePrefsUtil.getInstance().getString("CustomerRights");
            if (customer_rights != null && customer_rights.contains("15")) {
                mLlStatus.setVisibility(View.VISIBLE);
            }

        }
        //在线搜索或指定了地址时,隐藏付款状态、货品状态和上下架
        if (mIsOnlineSearch || mWeb_url != null) {
            // Online search or a caller-supplied URL hides the outer paid, goods-status and
            // on-shelves containers. Their tags cannot be tapped then, so those lists stay empty
            // in these modes.
            LinearLayout hsv_main_goods_status = (LinearLayout) mView
                    .findViewById(R.id.hsv_main_goods_status);
            LinearLayout hsv_main_paid_status = (LinearLayout) mView
                    .findViewById(R.id.hsv_main_paid_status);
            LinearLayout hsv_main_onShelves = (LinearLayout) mView
                    .findViewById(R.id.hsv_main_onShelves);
            hsv_main_goods_status.setVisibility(View.GONE);
            hsv_main_paid_status.setVisibility(View.GONE);
            hsv_main_onShelves.setVisibility(View.GONE);
        }


        mEd_stockId = (EditText) mView.findViewById(R.id.ed_stockId);
        mEd_certNo = (EditText) mView.findViewById(R.id.ed_certNo);
        rg_fastSearch = (RadioGroup) mView.findViewById(R.id.rg_fastSearch);

        rb_exn = (RadioButton) mView.findViewById(R.id.rb_exn);
        rb_ex = (RadioButton) mView.findViewById(R.id.rb_ex);
        rb_vg = (RadioButton) mView.findViewById(R.id.rb_vg);
        rb_gd = (RadioButton) mView.findViewById(R.id.rb_gd);

        /** 形状选中条件 */
        shapeList = new ArrayList<String>();

        // 色彩
        intensityMap = new HashMap<String, String>();
        // Keys are the same localized strings initData uses as tag text, so a tag's text finds its
        // code here. Changing a label on only one side makes the lookup return null and a null
        // entry enters the list.
        intensityMap.put(getString(R.string.faint), "FAINT");
        intensityMap.put(getString(R.string.veryLight), "VERY LIGHT");
        intensityMap.put(getString(R.string.light), "LIGHT");
        intensityMap.put(getString(R.string.fancyLight), "FANCY LIGHT");
        intensityMap.put(getString(R.string.fancy), "FANCY");
        intensityMap.put(getString(R.string.fancyIntense), "FANCY INTENSE");
        intensityMap.put(getString(R.string.fancyVivid), "FANCY VIVID");
        intensityMap.put(getString(R.string.fancyDark), "FANCY DARK");
        intensityMap.put(getString(R.string.fancyDeep), "FANCY DEEP");
        // 色调
        overtoneMap = new HashMap<String, String>();
        // The Others string is also a key in placeMap and certTypeMap; each map resolves it to its
        // own code, OTHER here.
        overtoneMap.put(getString(R.string.yellow), "YELLOW");
        overtoneMap.put(getString(R.string.pink), "PINK");
        overtoneMap.put(getString(R.string.orange_c), "ORANGE");
        overtoneMap.put(getString(R.string.green), "GREEN");
        overtoneMap.put(getString(R.string.gray), "GRAY");
        overtoneMap.put(getString(R.string.black), "BLACK");
        overtoneMap.put(getString(R.string.brown_c), "BROWN");
        overtoneMap.put(getString(R.string.blue), "BLUE");
        overtoneMap.put(getString(R.string.purple), "PURPLE");
        overtoneMap.put(getString(R.string.Others), "OTHER");
        // initData lists places in a different order from this map. That is harmless, because
        // every lookup is by label.
        placeMap = new HashMap<>();
        placeMap.put(getString(R.string.mainland), "mainland");
        placeMap.put(getString(R.string.HK), "hk");
        placeMap.put(getString(R.string.IND), "ind");
        placeMap.put(getString(R.string.USA), "usa");
        placeMap.put(getString(R.string.ISR), "isr");
        placeMap.put(getString(R.string.Thailand), "tha");
        placeMap.put(getString(R.string.BEL), "bel");
        placeMap.put(getString(R.string.UAE), "are");
        placeMap.put(getString(R.string.Others), "other");


        // New empty lists each time the view is built. searchGoods reads its filters only from
        // these lists and the text fields.
        myWeight = new ArrayList<>();
        weightList = new ArrayList<String>();
        colorList = new ArrayList<String>();
        cStrength = new ArrayList<String>();
        clarityList = new ArrayList<String>();
        cutList = new ArrayList<String>();
        polishList = new ArrayList<String>();
        symmetriesList = new ArrayList<String>();
        fluorescencsList = new ArrayList<String>();
        certificatesList = new ArrayList<String>();
        paidStatusList = new ArrayList<String>();
        goodsStatusList = new ArrayList<String>();
        onShelvesList = new ArrayList<>();

        /** 乳光颜色 */
        milkyList = new ArrayList<String>();

        /** 色调 */
        hueList = new ArrayList<String>();
        placeList = new ArrayList<String>();
        /**
         * 切换重量按钮监听
         */
        cb_weight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows green text, unchecked dark red, so the colour tells which column
                // is in use.
                if (b) {
                    mIsMaxWeight=false;
                    cb_weight.setTextColor(Color.parseColor("#37a963"));
                } else {
                    mIsMaxWeight=true;
                    cb_weight.setTextColor(Color.parseColor("#780000"));
                }
                // Runs even when no weight tag is checked, which overwrites any typed range with
                // 0.30 and 5.50.
                setWeightText(minWeightStrList, maxWeightStrList);
            }
        });

        /** ===============重量============ */
        final String[][] weightStr = StocksSearchUtil.mix_weights;
        final CheckBox[] weight_tags = new CheckBox[weightStr.length];
        for (int i = 0; i < weight_tags.length; i++) {
            final int finalI = i;
            weight_tags[finalI] = new CheckBox(getActivity());
            // A transparent button drawable hides the check mark, so only the cbtn_bg background
            // and the text colour selector show the checked state.
            weight_tags[finalI].setButtonDrawable(new ColorDrawable(0));
            weight_tags[finalI].setTextSize(13);
            weight_tags[finalI].setBackgroundResource(R.drawable.cbtn_bg);
            weight_tags[finalI]
                    .setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            weight_tags[finalI].setText(weightStr[finalI][2]);
            weight_tags[finalI].setGravity(Gravity.CENTER);
            weight_tags[finalI]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            // Clearing focus makes the next tap into a size field a fresh focus
                            // gain. That runs its focus listener, which unchecks these tags so
                            // typed and tag ranges do not mix.
                            et_size_big.clearFocus();
                            et_size_small.clearFocus();
                            if (isChecked) {
                                // The three lists grow and shrink together. List.remove drops only
                                // the first equal string, and each add is matched by exactly one
                                // remove, so rows that share a value stay balanced.
                                minWeightStrList.add(weightStr[finalI][0]);
                                maxWeightStrList.add(weightStr[finalI][3]);
                                currentSelectWeightList.add(weightStr[finalI][2]);
                            } else {
                                minWeightStrList.remove(weightStr[finalI][0]);
                                maxWeightStrList.remove(weightStr[finalI][3]);
                                currentSelectWeightList.remove(weightStr[finalI][2]);
                            }
                            // Recomputes both size fields from every range still selected, not
                            // just this tag.
                            setWeightText(minWeightStrList, maxWeightStrList);
                        }
                    });
            // Weight tags are width*2/15 by (height+50)/23. On a 1080x1920 screen that is
            // 1020*2/15 = 136 by 1970/23 = 85 pixels.
            LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(
                    width * 2 / 15, (height + 50) / normalHeight);
            params6.setMargins(left, to, right, buttom);
            hsv_color_weight.addView(weight_tags[finalI], params6);
            // A 2-pixel divider follows each tag, so the row alternates tag and divider. checkBox
            // skips the dividers because they are not CheckBoxes.
            View viewui = new View(getActivity());
            viewui.setBackgroundColor(Color.parseColor(viewColor));// 分割线颜色;
            LinearLayout.LayoutParams paramsui = new LinearLayout.LayoutParams(2,// 设置宽度
                    LinearLayout.LayoutParams.FILL_PARENT);// 拉伸
            hsv_color_weight.addView(viewui, paramsui);
        }
        // ================= 形状========================
        pics_a = new int[]{R.drawable.a_round, R.drawable.a_oval,
                R.drawable.a_cushion, R.drawable.a_pear,
                R.drawable.a_heart, R.drawable.a_marqulse,
                R.drawable.a_princess, R.drawable.a_emerald,
                R.drawable.a_emerald2, R.drawable.a_radlant,
                R.drawable.a_radiant2, R.drawable.a_triangle, R.drawable.a_other};
        pics_b = new int[]{R.drawable.selector_round, R.drawable.selector_oval,
                R.drawable.selector_cushion, R.drawable.selector_pear,
                R.drawable.selector_heart, R.drawable.selector_marqulse,
                R.drawable.selector_princess, R.drawable.selector_emerald,
                R.drawable.selector_emerald2, R.drawable.selector_lde0_p,
                R.drawable.selector_lde0_p2, R.drawable.selector_triangle, R.drawable.selector_other};
        // Codes are sent as they stand, so their order must match pics_a, pics_b and shapeStrs.
        shape_int = new int[]{1, 5, 10, 6,
                8, 7,
                2, 3,
                17, 4,
                18, 9, 11};
        shapeStrsNum = shapeStrs.length;
        shapesBtn = new ImageView[shapeStrsNum];
        for (int i = 0; i < shapesBtn.length; i++) {
            final int finalI = i;
            // Buttons start with the unselected image, which agrees with every count starting at
            // 0.
            shapesBtn[finalI] = new ImageView(getActivity());
            shapesBtn[finalI].setImageResource(pics_a[finalI]);

            shapesBtn[finalI].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 点击次数为偶数时取消选中,奇数时选中
                    shapeClicks[finalI] = shapeClicks[finalI] + 1;
                    // Parity decides the state: one tap selects, two deselect, three select again.
                    // The code goes in as "" + shape_int[i], e.g. "10" for the third button.
                    shapeToggle = shapeClicks[finalI] % 2;
                    if (shapeToggle == 0) {
                        shapesBtn[finalI].setImageResource(pics_a[finalI]);
                        // The argument is a String, so remove(Object) is called and the code is
                        // removed by value, not by index.
                        shapeList.remove("" + shape_int[finalI]);
                    } else {
                        shapesBtn[finalI].setImageResource(pics_b[finalI]);
                        shapeList.add("" + shape_int[finalI]);
                    }

                }
            });
            // Shapes use the same 136-by-85 pixel sizing as weight tags on a 1080x1920 screen.
            LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(
                    width * 2 / 15, (height + 50) / normalHeight);
            params7.setMargins(left, to, right, buttom);
            hsv_color_shape.addView(shapesBtn[finalI], params7);
            View viewui = new View(getActivity());
            viewui.setBackgroundColor(Color.parseColor("#D3D3D3"));// 分割线颜色
            LinearLayout.LayoutParams paramsui = new LinearLayout.LayoutParams(2,// 设置宽度
                    LinearLayout.LayoutParams.FILL_PARENT);// 拉伸
        }

        //尺寸监听editext获取焦点后将重量布局中的checkbox全部设为false
        et_size_big.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Both fields are saved before unchecking, because each unchecked weight tag
                    // runs setWeightText. That rewrites the fields, ending at 0.30 and 5.50 once
                    // no range remains. Writing the saved text back afterwards keeps what the user
                    // already typed, and each field receives its own former text.
                    String big_num = et_size_small.getText().toString().trim();
                    String small_num = et_size_big.getText().toString().trim();
                    checkBox(hsv_color_weight);
                    et_size_small.setText(big_num);
                    et_size_big.setText(small_num);
                }
            }
        });
        //尺寸监听editext获取焦点后将重量布局中的checkbox全部设为false
        et_size_small.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String big_num = et_size_small.getText().toString().trim();
                    String small_num = et_size_big.getText().toString().trim();
                    checkBox(hsv_color_weight);
                    et_size_small.setText(big_num);
                    et_size_big.setText(small_num);
                }
            }
        });
        /** ===============色彩============ */
        final CheckBox[] strength_tags = new CheckBox[strength.length];
        for (int i = 0; i < strength_tags.length; i++) {
            final int finalI = i;
            strength_tags[finalI] = new CheckBox(getActivity());
            strength_tags[finalI].setButtonDrawable(new ColorDrawable(0));
            strength_tags[finalI].setTextSize(13);
            strength_tags[finalI].setBackgroundResource(R.drawable.cbtn_bg);
            strength_tags[finalI]
                    .setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            strength_tags[finalI].setText(strength[finalI]);
            strength_tags[finalI].setGravity(Gravity.CENTER);

            strength_tags[finalI]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

                            // Checking the light tag adds both LIGHT and VERY LIGHT, since the row
                            // has no very-light tag; unchecking it removes both. Every other tag
                            // adds or removes one code looked up from intensityMap by its text.
                            if (true == arg1) {
                                // 亮彩
                                if (arg0.getText().equals(getString(R.string.light))) {
                                    cStrength.add(intensityMap.get("" + arg0.getText()));
                                    cStrength.add(intensityMap.get(getString(R.string.veryLight)));
                                } else {
                                    cStrength.add(intensityMap.get("" + arg0.getText()));
                                }

                            } else {
                                // 亮彩
                                if (arg0.getText().equals(getString(R.string.light))) {
                                    cStrength.remove(intensityMap.get(getString(R.string.veryLight)));
                                }
                                cStrength.remove(intensityMap.get("" + arg0.getText()));

                            }

                        }
                    });
            // Intensity, hue and clarity tags use height/23 without the +50, e.g. 83 pixels on a
            // 1920-high screen, with width*2/15 = 136 when width is 1020.
            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
                    width * 2 / 15, (height) / normalHeight);
            params9.setMargins(left, to, right, buttom);
            hsv_color_strength.addView(strength_tags[finalI], params9);
            View viewui = new View(getActivity());
            viewui.setBackgroundColor(Color.parseColor("#D3D3D3"));// 分割线颜色;
            LinearLayout.LayoutParams paramsui = new LinearLayout.LayoutParams(2,// 设置宽度
                    LinearLayout.LayoutParams.FILL_PARENT);// 拉伸

        }

        /** ================= 颜色 ============ */
        final CheckBox[] color_tags = new CheckBox[colorStrs.length];
        for (int i = 0; i < color_tags.length; i++) {
            final int finalI = i;
            color_tags[finalI] = new CheckBox(getActivity());
            color_tags[finalI].setButtonDrawable(new ColorDrawable(0));
            color_tags[finalI].setTextSize(13);
            color_tags[finalI].setBackgroundResource(R.drawable.cbtn_bg);
            color_tags[finalI]
                    .setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            color_tags[finalI].setText(colorStrs[finalI]);
            color_tags[finalI].setGravity(Gravity.CENTER);

            color_tags[finalI]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                            if (true == arg1) {
                                // The localized label is mapped to an uppercase hue code, e.g. the
                                // yellow label becomes YELLOW, and removal looks up the same code.
                                colorList.add(overtoneMap.get("" + arg0.getText()));
                            } else {
                                colorList.remove(overtoneMap.get("" + arg0.getText()));
                            }

                        }
                    });
            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
                    width * 2 / 15, (height) / normalHeight);
            params9.setMargins(left, to, right, buttom);
            hsv_color_color.addView(color_tags[finalI], params9);
            View viewui = new View(getActivity());
            viewui.setBackgroundColor(Color.parseColor("#D3D3D3"));// 分割线颜色;
            LinearLayout.LayoutParams paramsui = new LinearLayout.LayoutParams(2,// 设置宽度
                    LinearLayout.LayoutParams.FILL_PARENT);// 拉伸

        }

        /** ================= 净度============ */
        final CheckBox[] clarity_tags = new CheckBox[clarityStrs.length];
        for (int i = 0; i < clarity_tags.length; i++) {
            final int finalI = i;
            clarity_tags[finalI] = new CheckBox(getActivity());
            clarity_tags[finalI].setButtonDrawable(new ColorDrawable(0));
            clarity_tags[finalI].setTextSize(13);
            clarity_tags[finalI].setBackgroundResource(R.drawable.cbtn_bg);
            clarity_tags[finalI]
                    .setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            clarity_tags[finalI].setText(clarityStrs[finalI]);
            clarity_tags[finalI].setGravity(Gravity.CENTER);

            clarity_tags[finalI]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                            if (true == arg1) {
                                // Clarity, cut, polish, symmetry and fluorescence tags send their
                                // text unchanged, so the label arrays in initData double as
                                // request values.
                                clarityList.add("" + arg0.getText());
                            } else {
                                clarityList.remove("" + arg0.getText());
                            }

                        }
                    });
            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
                    width * 2 / 15, height / normalHeight);
            params9.setMargins(left, to, right, buttom);
            hsv_color_clarity.addView(clarity_tags[finalI], params9);
            View viewui = new View(getActivity());
            viewui.setBackgroundColor(Color.parseColor("#D3D3D3"));// 分割线颜色;
            LinearLayout.LayoutParams paramsui = new LinearLayout.LayoutParams(2,// 设置宽度
                    LinearLayout.LayoutParams.FILL_PARENT);// 拉伸
        }

        /**
         * ================= 切工============
         */
        final CheckBox[] cutting_tags = new CheckBox[siCuttings.length];
        for (int i = 0; i < cutting_tags.length; i++) {
            final int finalI = i;
            cutting_tags[finalI] = new CheckBox(getActivity());
            cutting_tags[finalI].setButtonDrawable(new ColorDrawable(0));
            cutting_tags[finalI].setTextSize(13);
            cutting_tags[finalI].setBackgroundResource(R.drawable.cbtn_bg);
            cutting_tags[finalI]
                    .setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            cutting_tags[finalI].setText(siCuttings[finalI]);
            cutting_tags[finalI].setGravity(Gravity.CENTER);

            cutting_tags[finalI]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                            if (true == arg1) {
                                cutList.add("" + arg0.getText());
                            } else {
                                cutList.remove("" + arg0.getText());
                            }

                        }
                    });
            // Cut, polish, symmetry, certificate and goods-status tags are width/6 wide, 170
            // pixels when width is 1020.
            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
                    width / 6, height / normalHeight);
            params9.setMargins(left, to, right, buttom);
            hsv_color_cut.addView(cutting_tags[finalI], params9);
            View viewui = new View(getActivity());
            viewui.setBackgroundColor(Color.parseColor("#D3D3D3"));// 分割线颜色;
            LinearLayout.LayoutParams paramsui = new LinearLayout.LayoutParams(2,// 设置宽度
                    LinearLayout.LayoutParams.FILL_PARENT);// 拉伸
        }

        /**
         * ================= 抛光============
         */
        final CheckBox[] polishing_tags = new CheckBox[siPolishings.length];
        for (int i = 0; i < polishing_tags.length; i++) {
            final int finalI = i;
            polishing_tags[finalI] = new CheckBox(getActivity());
            polishing_tags[finalI].setButtonDrawable(new ColorDrawable(0));
            polishing_tags[finalI].setTextSize(13);
            polishing_tags[finalI].setBackgroundResource(R.drawable.cbtn_bg);
            polishing_tags[finalI]
                    .setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            polishing_tags[finalI].setText(siPolishings[finalI]);
            polishing_tags[finalI].setGravity(Gravity.CENTER);

            polishing_tags[finalI]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                            if (true == arg1) {
                                polishList.add("" + arg0.getText());
                            } else {
                                polishList.remove("" + arg0.getText());
                            }

                        }
                    });
            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
                    width / 6, height / normalHeight);
            params9.setMargins(left, to, right, buttom);
            hsv_color_polish.addView(polishing_tags[finalI], params9);
            View viewui = new View(getActivity());
            viewui.setBackgroundColor(Color.parseColor("#D3D3D3"));// 分割线颜色;
            LinearLayout.LayoutParams paramsui = new LinearLayout.LayoutParams(2, // 设置宽度
                    LinearLayout.LayoutParams.FILL_PARENT); // 拉伸
        }

        /** =================对称============ */
        final CheckBox[] symmetrie_tags = new CheckBox[siSymmetries.length];
        for (int i = 0; i < symmetrie_tags.length; i++) {
            final int finalI = i;
            symmetrie_tags[finalI] = new CheckBox(getActivity());
            symmetrie_tags[finalI].setButtonDrawable(new ColorDrawable(0));
            symmetrie_tags[finalI].setTextSize(13);
            symmetrie_tags[finalI].setBackgroundResource(R.drawable.cbtn_bg);
            symmetrie_tags[finalI]
                    .setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            symmetrie_tags[finalI].setText(siSymmetries[finalI]);
            symmetrie_tags[finalI].setGravity(Gravity.CENTER);

            symmetrie_tags[finalI]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                            if (true == arg1) {
                                symmetriesList.add("" + arg0.getText());
                            } else {
                                symmetriesList.remove("" + arg0.getText());
                            }

                        }
                    });
            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
                    width / 6, height / normalHeight);
            params9.setMargins(left, to, right, buttom);
            hsv_color_Symmetries.addView(symmetrie_tags[finalI], params9);
            View viewui = new View(getActivity());
            viewui.setBackgroundColor(Color.parseColor("#D3D3D3"));// 分割线颜色;
            LinearLayout.LayoutParams paramsui = new LinearLayout.LayoutParams(2, // 设置宽度
                    LinearLayout.LayoutParams.FILL_PARENT); // 拉伸
        }

        /** =================荧光============ */
        final CheckBox[] fluorescence_tags = new CheckBox[siFluorescencs.length];
        for (int i = 0; i < fluorescence_tags.length; i++) {
            final int finalI = i;
            fluorescence_tags[finalI] = new CheckBox(getActivity());
            fluorescence_tags[finalI].setButtonDrawable(new ColorDrawable(0));
            fluorescence_tags[finalI].setTextSize(13);
            fluorescence_tags[finalI].setBackgroundResource(R.drawable.cbtn_bg);
            fluorescence_tags[finalI]
                    .setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            fluorescence_tags[finalI].setText(siFluorescencs[finalI]);
            fluorescence_tags[finalI].setGravity(Gravity.CENTER);

            fluorescence_tags[finalI]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                            if (true == arg1) {
                                fluorescencsList.add("" + arg0.getText());
                            } else {
                                fluorescencsList.remove("" + arg0.getText());
                            }

                        }
                    });
            // Fluorescence has seven options, so its tags use width/7, 145 pixels when width is
            // 1020.
            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
                    width / 7, height / normalHeight);
            params9.setMargins(left, to, right, buttom);
            hsv_color_Fluorescencs.addView(fluorescence_tags[finalI], params9);
            View viewui = new View(getActivity());
            viewui.setBackgroundColor(Color.parseColor("#D3D3D3"));// 分割线颜色;
            LinearLayout.LayoutParams paramsui = new LinearLayout.LayoutParams(2, // 设置宽度
                    LinearLayout.LayoutParams.FILL_PARENT); // 拉伸
        }

        /** =================证书============ */
        final CheckBox[] certificates_tags = new CheckBox[siCertificates.length];
        for (int i = 0; i < certificates_tags.length; i++) {
            final int finalI = i;
            certificates_tags[finalI] = new CheckBox(getActivity());
            certificates_tags[finalI].setButtonDrawable(new ColorDrawable(0));
            certificates_tags[finalI].setTextSize(13);
            certificates_tags[finalI].setBackgroundResource(R.drawable.cbtn_bg);
            certificates_tags[finalI]
                    .setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            certificates_tags[finalI].setText(siCertificates[finalI]);
            certificates_tags[finalI].setGravity(Gravity.CENTER);

            certificates_tags[finalI]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                            if (true == arg1) {
                                // Certificate labels map to lowercase codes, e.g. GIA becomes gia,
                                // and the localized Others label becomes other.
                                certificatesList.add(certTypeMap.get("" + arg0.getText()));
                            } else {
                                certificatesList.remove(certTypeMap.get("" + arg0.getText()));
                            }

                        }
                    });
            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
                    width / 6, height / normalHeight);
            params9.setMargins(left, to, right, buttom);
            hsv_color_Certificates.addView(certificates_tags[finalI], params9);
            View viewui = new View(getActivity());
            viewui.setBackgroundColor(Color.parseColor("#D3D3D3"));// 分割线颜色;
            LinearLayout.LayoutParams paramsui = new LinearLayout.LayoutParams(2, // 设置宽度
                    LinearLayout.LayoutParams.FILL_PARENT); // 拉伸
        }

        /** ================= 付款状态============ */
        int paidStatusStrsNum = paidStatus.length;
        final CheckBox[] paidStatusBtn = new CheckBox[paidStatusStrsNum];
        for (int i = 0; i < paidStatusBtn.length; i++) {
            final int finalI = i;
            paidStatusBtn[finalI] = new CheckBox(getActivity());
            paidStatusBtn[finalI].setButtonDrawable(new ColorDrawable(0));
            paidStatusBtn[finalI].setTextSize(13);
            paidStatusBtn[finalI].setBackgroundResource(R.drawable.cbtn_bg);
            paidStatusBtn[finalI]
                    .setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            paidStatusBtn[finalI].setText(paidStatus[finalI]);
            paidStatusBtn[finalI].setGravity(Gravity.CENTER);

            paidStatusBtn[finalI]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                            if (true == arg1) {
                                // Checking a tag clears the list and unchecks every tag, which
                                // runs each other tag's listener with false. This tag's own
                                // setChecked calls inside its running listener do not re-enter it,
                                // because CompoundButton suppresses nested broadcasts. The tag
                                // therefore ends checked and the list holds exactly its one code.
                                paidStatusList.clear();
                                for (int i = 0; i < paidStatusStrsNum; i++) {
                                    paidStatusBtn[i].setChecked(false);
                                }
                                paidStatusBtn[finalI].setChecked(true);
                                paidStatusList.add(paidStatusMap.get("" + arg0.getText()));
                            } else {
                                // Unchecking the chosen tag by hand empties the list, so no
                                // ReceiptStatus is sent.
                                paidStatusList.remove(paidStatusMap.get("" + arg0.getText()));
                            }
                        }
                    });

            // Paid and on-shelves tags each take half the width, so their two options fill the
            // row.
            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
                    width / 2, height / normalHeight);
            params9.setMargins(left, to, right, buttom);
            hsv_paid_status.addView(paidStatusBtn[finalI], params9);
            View viewui = new View(getActivity());
            viewui.setBackgroundColor(Color.parseColor(viewColor));// 分割线颜色;
            LinearLayout.LayoutParams paramsui = new LinearLayout.LayoutParams(2, // 设置宽度
                    LinearLayout.LayoutParams.FILL_PARENT); // 拉伸
            hsv_paid_status.addView(viewui, paramsui);
        }

        /** ================= 货品状态============ */
        int goodsStatusNum = goodsStatus.length;
        final CheckBox[] goodsStatusBtn = new CheckBox[goodsStatusNum];
        for (int i = 0; i < goodsStatusBtn.length; i++) {
            final int finalI = i;
            goodsStatusBtn[finalI] = new CheckBox(getActivity());
            goodsStatusBtn[finalI].setButtonDrawable(new ColorDrawable(0));
            goodsStatusBtn[finalI].setTextSize(13);
            goodsStatusBtn[finalI].setBackgroundResource(R.drawable.cbtn_bg);
            goodsStatusBtn[finalI]
                    .setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            goodsStatusBtn[finalI].setText(goodsStatus[finalI]);
            goodsStatusBtn[finalI].setGravity(Gravity.CENTER);

            goodsStatusBtn[finalI].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                    if (true == arg1) {
                        // Same single-choice scheme as the paid row; the status codes run from "1"
                        // to "6" in label order.
                        goodsStatusList.clear();
                        for (int i = 0; i < goodsStatusNum; i++) {
                            goodsStatusBtn[i].setChecked(false);
                        }
                        goodsStatusBtn[finalI].setChecked(true);
                        goodsStatusList.add(goodsStatusMap.get("" + arg0.getText()));
                    } else {
                        goodsStatusList.remove(goodsStatusMap.get("" + arg0.getText()));
                    }
                }
            });

            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
                    width / 6, height / normalHeight);
            params9.setMargins(left, to, right, buttom);
            hsv_goods_status.addView(goodsStatusBtn[finalI], params9);
            View viewui = new View(getActivity());
            viewui.setBackgroundColor(Color.parseColor(viewColor));// 分割线颜色;
            LinearLayout.LayoutParams paramsui = new LinearLayout.LayoutParams(2, // 设置宽度
                    LinearLayout.LayoutParams.FILL_PARENT); // 拉伸
            hsv_goods_status.addView(viewui, paramsui);
        }

        /************** 是否上架 ****************/
        int onShelvesNum = onShelves.length;
        final CheckBox[] onShelvesBtn = new CheckBox[onShelvesNum];
        for (int i = 0; i < onShelvesBtn.length; i++) {
            final int finalI = i;
            onShelvesBtn[finalI] = new CheckBox(getActivity());
            onShelvesBtn[finalI].setButtonDrawable(new ColorDrawable(0));
            onShelvesBtn[finalI].setTextSize(13);
            onShelvesBtn[finalI].setBackgroundResource(R.drawable.cbtn_bg);
            onShelvesBtn[finalI]
                    .setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            onShelvesBtn[finalI].setText(onShelves[finalI]);
            onShelvesBtn[finalI].setGravity(Gravity.CENTER);

            onShelvesBtn[finalI]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                            if (true == arg1) {
                                // Same single-choice scheme. A chosen tag's "1" or "0" later
                                // replaces the OnShelves value that online mode puts in the
                                // request.
                                onShelvesList.clear();
                                for (int i = 0; i < onShelvesNum; i++) {
                                    onShelvesBtn[i].setChecked(false);
                                }
                                onShelvesBtn[finalI].setChecked(true);
                                onShelvesList.add(onShelvesMap.get("" + arg0.getText()));
                            } else {
                                onShelvesList.remove(onShelvesMap.get("" + arg0.getText()));
                            }
                        }
                    });

            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
                    width / 2, height / normalHeight);
            params9.setMargins(left, to, right, buttom);
            hsv_onShelves.addView(onShelvesBtn[finalI], params9);
            View viewui = new View(getActivity());
            viewui.setBackgroundColor(Color.parseColor(viewColor));// 分割线颜色;
            LinearLayout.LayoutParams paramsui = new LinearLayout.LayoutParams(2, // 设置宽度
                    LinearLayout.LayoutParams.FILL_PARENT); // 拉伸
            hsv_onShelves.addView(viewui, paramsui);
        }

        /** =================城市============ */
        final CheckBox[] place_tags = new CheckBox[siPlaces.length];
        for (int i = 0; i < place_tags.length; i++) {
            final int finalI = i;
            place_tags[finalI] = new CheckBox(getActivity());
            place_tags[finalI].setButtonDrawable(new ColorDrawable(0));
            place_tags[finalI].setTextSize(13);
            place_tags[finalI].setBackgroundResource(R.drawable.cbtn_bg);
            place_tags[finalI]
                    .setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            place_tags[finalI].setText(siPlaces[finalI]);
            place_tags[finalI].setGravity(Gravity.CENTER);
            place_tags[finalI]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                            if (true == arg1) {
                                // Place codes are nested under alias/Place by searchGoods rather
                                // than sent at the top level.
                                placeList.add(placeMap.get("" + arg0.getText()));
                            } else {
                                placeList.remove(placeMap.get("" + arg0.getText()));
                            }

                        }
                    });
            // Place tags use the larger weight-row sizing, 136 by 85 pixels on a 1080x1920 screen.
            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
                    width * 2 / 15, (height + 50) / normalHeight);
            params9.setMargins(left, to, right, buttom);
            hsv_color_place.addView(place_tags[finalI], params9);
            View viewui = new View(getActivity());
            viewui.setBackgroundColor(Color.parseColor("#D3D3D3"));// 分割线颜色;
            LinearLayout.LayoutParams paramsui = new LinearLayout.LayoutParams(2,// 设置宽度
                    LinearLayout.LayoutParams.FILL_PARENT);// 拉伸
        }

        /**
         * 点击事件
         */
        color_reset_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unchecking fires every tag listener, so most lists empty themselves first. The
                // weight row's listeners also rewrite the size fields, which the setText("") calls
                // below then blank.
                checkBox(hsv_color_weight);
                checkBox(hsv_color_color);
                checkBox(hsv_color_strength);
                checkBox(hsv_color_clarity);
                checkBox(hsv_color_cut);
                checkBox(hsv_color_polish);
                checkBox(hsv_color_Symmetries);
                checkBox(hsv_color_Fluorescencs);
                checkBox(hsv_color_Certificates);
                checkBox(hsv_color_place);
                setImage(hsv_color_shape);
                checkBox(hsv_paid_status);
                checkBox(hsv_goods_status);
                checkBox(hsv_onShelves);
                // Unchecking these removes IsStock=0 and IsExclude=1 from the next request.
                mCbSpot.setChecked(false);
                mCbOrder.setChecked(false);
                // Blanking comes after the weight row is unchecked. In the reverse order,
                // setWeightText would leave 0.30 and 5.50 in the fields.
                et_size_big.setText("");
                et_size_small.setText("");
                mEd_certNo.setText("");
                mEd_stockId.setText("");
                // Counters are zeroed and the array is rebuilt from them, so the next tap on any
                // shape counts as 1 and selects it.
                shapeClick0 = 0;
                shapeClick1 = 0;
                shapeClick2 = 0;
                shapeClick3 = 0;
                shapeClick4 = 0;
                shapeClick5 = 0;
                shapeClick6 = 0;
                shapeClick7 = 0;
                shapeClick8 = 0;
                shapeClick9 = 0;
                shapeClick10 = 0;
                shapeClick11 = 0;
                shapeClick12 = 0;
                shapeClicks = new int[]{shapeClick0, shapeClick1, shapeClick2,
                        shapeClick3, shapeClick4, shapeClick5, shapeClick6, shapeClick7,
                        shapeClick8, shapeClick9, shapeClick10, shapeClick11, shapeClick12};
                // Shape images are reset here because shapes are ImageViews, which checkBox
                // ignores.
                for (int i = 0; i < shapeStrsNum; i++) {
                    shapesBtn[i].setImageResource(pics_a[i]);
                }
                // shapeList and weightList are not emptied by any tag listener, so these clears
                // are what reset them.
                shapeList.clear();
                weightList.clear();
                colorList.clear();
                clarityList.clear();
                cutList.clear();
                polishList.clear();
                symmetriesList.clear();
                fluorescencsList.clear();
                certificatesList.clear();
                placeList.clear();
                cStrength.clear();
                onShelvesList.clear();
            }
        });
        // 搜索
        color_search_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchGoods();
            }
        });

        return mView;
    }

    /**
     * 请求搜索商品
     */
    private void searchGoods() {
        // Rejects a bad carat range before building anything. It then fills a HashMap keyed by
        // request field names, picks the result URL and hands both to GoodsSearchResultActivity as
        // a POST request.
        Map mMap;
        String big_num = et_size_big.getText().toString().trim();
        String small_num = et_size_small.getText().toString().trim();

        //重量规格化
        weightList.clear();
        // weightList is rebuilt on every search, so a previous range never carries into this one.
        try {
            if (big_num.length() > 0 && small_num.length() > 0) {

                // Float.valueOf throws on text such as "." or "abc". The catch below logs it,
                // shows an error and stops the search.
                if (Float.valueOf(big_num) < Float.valueOf(small_num)) {
                    // A lower value above the upper one is rejected, e.g. 1.5 in the lower field
                    // and 1.0 in the upper. Equal values pass.
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                weightList.clear();
                // Index 0 is sent as weightMin and index 1 as weightMax, as the typed text rather
                // than the parsed floats.
                weightList.add(small_num);
                weightList.add(big_num);
            }
        } catch (Exception ex) {
            LogUtils.d("重量转换异常", ex.toString());
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // 判断尺寸输入规定
        if (big_num.length() == 0 && small_num.length() > 0) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (small_num.length() == 0 && big_num.length() > 0) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT)
                    .show();

            return;
        }
        mMap = new HashMap();
        String stockId = mEd_stockId.getText().toString();
        String certNo = mEd_certNo.getText().toString();
        if (!TextUtils.isEmpty(stockId)) {
            // OriginSN and CertNo are sent without trimming and only when non-empty.
            mMap.put("OriginSN", stockId);
        }
        if (!TextUtils.isEmpty(certNo)) {
            mMap.put("CertNo", certNo);
        }
        // limit, useDict, Shape and IsFancy are sent on every search that passes validation; Shape
        // may be an empty list.
        mMap.put("limit", "500");
        mMap.put("useDict", true);
        mMap.put("Shape", shapeList);
        if (mCbSpot.isChecked()) {
            // In offline mode IsStock is later replaced by the string "1", since the map keeps one
            // value per key.
            mMap.put("IsStock", 0);
        }
        if (mCbOrder.isChecked()) {
            mMap.put("IsExclude", 1);
        }
        // Cut is put when any chosen shape has code 1, or when a chosen cut grade contains EX. The
        // check after this block also puts Cut whenever the cut list is non-empty.
        if (shapeList.size() > 0) {
            for (int i = 0; i < shapeList.size(); i++) {

                if (!shapeList.get(i).equals("1")) {
                    for (int j = 0; j < cutList.size(); j++) {
                        if (cutList.get(j).contains("EX")) {
                            mMap.put("Cut", cutList);
                            break;
                        }
                    }

                } else {
                    mMap.put("Cut", cutList);
                }
            }
        } else {
            for (int i = 0; i < cutList.size(); i++) {
                if (cutList.get(i).contains("EX")) {
                    mMap.put("Cut", cutList);
                    break;
                }
            }
        }

        if (cutList.size() > 0) {
            mMap.put("Cut", cutList);
        }
        // weightList has either zero or two entries, so reading indexes 0 and 1 is in range here.
        if (weightList.size() > 0) {
            mMap.put("weightMin", weightList.get(0));
            mMap.put("weightMax", weightList.get(1));
        }
        if (colorList.size() > 0) {
            // Lists are put by reference, so they hold whatever is selected at the moment the
            // request is built.
            mMap.put("fancyColor", colorList);
        }
        if (clarityList.size() > 0) {
            mMap.put("Clarity", clarityList);
        }
        if (polishList.size() > 0) {
            mMap.put("Polish", polishList);
        }
        if (symmetriesList.size() > 0) {
            mMap.put("Symmetry", symmetriesList);
        }
        if (fluorescencsList.size() > 0) {
            mMap.put("Fluorescence", fluorescencsList);
        }

        mMap.put("IsFancy", "1"); // 彩钻
        if (cStrength.size() > 0) {

            mMap.put("fancyStrength", cStrength);
        }

        if (certificatesList.size() > 0) {
            mMap.put("CertType", certificatesList);
        }

        // Online mode asks for OnShelves "1" and offline mode for IsStock "1". A selected
        // on-shelves tag further down replaces the OnShelves value.
        if (mIsOnlineSearch) {
            mMap.put("OnShelves", "1");
        } else {
            mMap.put("IsStock", "1");
        }
        // Place goes in a nested map under the alias key, added only when at least one place is
        // chosen.
        HashMap<String, List<String>> aliasMap = new HashMap();

        if (placeList.size() > 0) {

            aliasMap.put("Place", placeList);
        }
        if (aliasMap.size() > 0) {
            mMap.put("alias", aliasMap);
        }
        // Single-choice rows send their one code as a plain string rather than a list.
        if (paidStatusList.size() > 0) {
            mMap.put("ReceiptStatus", paidStatusList.get(0));
        }
        if (goodsStatusList.size() > 0) {
            mMap.put("Status", goodsStatusList.get(0));
        }
        if (onShelvesList.size() > 0) {
            mMap.put("OnShelves", onShelvesList.get(0));
        }
        Intent intent = new Intent(getContext(), GoodsSearchResultActivity.class);
        // A caller-supplied URL wins. Otherwise customers get the customer search URL, and team
        // accounts get the online or in-stock team URL depending on mIsOnlineSearch.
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
        // HashMap is Serializable, and every value put here is a String, Integer, Boolean,
        // ArrayList or HashMap, so the cast holds.
        intent.putExtra("requestMap", (Serializable) mMap);
        intent.putExtra("web_is_post_request", true);
        startActivity(intent);
    }

    /**
     * 初始化固定的筛选数据
     */
    private void initData() {
        // Thirteen labels. Their count sets the number of shape buttons, so they must stay aligned
        // with pics_a, pics_b and shape_int.
        shapeStrs = new String[]{"圆形", "椭圆形", "垫形", "梨形", "心形",
                "马眼形", "公主方", "祖母绿", "祖母绿2", "雷迪恩", "雷迪恩2", "三角形", "其它"};
        weightStrs = new String[]{"0.30", "0.40", "0.50", "0.60", "0.70",
                "0.80", "1.00", "1.50", "2.00", "3.00", "4.00", "5.00"};
        // Every label here must be a key of intensityMap. The light entry stands for both LIGHT
        // and VERY LIGHT through the strength listener.
        strength = new String[]{getResources().getString(R.string.faint),
                getResources().getString(R.string.light),
                getResources().getString(R.string.fancyLight),
                getResources().getString(R.string.fancy),
                getResources().getString(R.string.fancyIntense),
                getResources().getString(R.string.fancyVivid),
                getResources().getString(R.string.fancyDark),
                getResources().getString(R.string.fancyDeep)};
        // Every label here must be a key of overtoneMap; the last one shares the Others string
        // with the place and certificate rows.
        colorStrs = new String[]{getResources().getString(R.string.yellow),
                getResources().getString(R.string.pink),
                getResources().getString(R.string.orange_c),
                getResources().getString(R.string.green),
                getResources().getString(R.string.gray),
                getResources().getString(R.string.black),
                getResources().getString(R.string.brown_c),
                getResources().getString(R.string.blue),
                getResources().getString(R.string.purple),
                getString(R.string.Others)};
        // Clarity codes are sent unchanged as request values, as are the cut, polish, symmetry and
        // fluorescence codes below.
        clarityStrs = new String[]{"FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1",
                "SI2", "SI3", "I1", "I2", "I3", "NN"};
        siCuttings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siPolishings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siSymmetries = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siFluorescencs = new String[]{"N", "VSL", "F", "M", "S", "VS", "NN"};
        // Seven certificate labels, each of which must be a key of certTypeMap below.
        siCertificates = new String[]{"GIA", "IGI", "HRD", "EGL", "NGTC", getString(R.string.Others), "NN"};
        //付款状态
        paidStatus = new String[]{"已支付", "未支付"};
        //上下架
        onShelves = new String[]{"上架", "下架"};
        //货品状态
        goodsStatus = new String[]{"在库", "借出", "实验室", "保留", "展会", "报关中"};
        //城市
        siPlaces = new String[]{getString(R.string.mainland), getString(R.string.HK), getString(R.string.IND), getString(R.string.USA), getString(R.string.BEL), getString(R.string.ISR), getString(R.string.Thailand), getString(R.string.UAE), getString(R.string.Others)};
        /** ================= 证书============ */
        certTypeMap = new HashMap<>();
        // Filled before any certificate tag exists, and it uses the same Others string as the
        // label array.
        certTypeMap.put("GIA", "gia");
        certTypeMap.put("IGI", "igi");
        certTypeMap.put("HRD", "hrd");
        certTypeMap.put("EGL", "egl");
        certTypeMap.put("NGTC", "ngtc");
        certTypeMap.put(getString(R.string.Others), "other");
        certTypeMap.put("NN", "nn");
        // Label-to-code maps for the single-choice rows. Their keys must equal the label arrays
        // above exactly, or the lists receive null.
        paidStatusMap = new HashMap<>();
        paidStatusMap.put("已支付", "1");
        paidStatusMap.put("未支付", "0");

        onShelvesMap = new HashMap<>();
        onShelvesMap.put("上架", "1");
        onShelvesMap.put("下架", "0");

        goodsStatusMap = new HashMap<>();
        goodsStatusMap.put("在库", "1");
        goodsStatusMap.put("借出", "2");
        goodsStatusMap.put("实验室", "3");
        goodsStatusMap.put("保留", "4");
        goodsStatusMap.put("展会", "5");
        goodsStatusMap.put("报关中", "6");
    }

	/*
     * 取消布局中所有CheckBox的选中
	 */

    public void checkBox(LinearLayout viewGroup) {
        // Unchecks direct CheckBox children only, leaving dividers and shape ImageViews alone.
        // Each change fires that box's listener, which updates its list; a box that is already
        // unchecked fires nothing.
        int count = viewGroup.getChildCount();

        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof CheckBox) {

                ((CheckBox) view).setChecked(false);
            }
        }
    }

    public void setImage(LinearLayout viewGroup) {
        viewGroup.getChildCount();
    }

    /**
     * 设置重量文字
     *
     * @param smallEndList 小端重量
     * @param bigEndList   大端重量
     */
    private void setWeightText(List<String> smallEndList, List<String> bigEndList) {
        // Takes the lowest and highest carat across every chosen range; e.g. ranges 0.3-0.4 and
        // 1.0-1.5 give 0.3 and 1.5. Each entry must be two numbers joined by a hyphen, or the
        // split or parse throws.
        mixWeightStrList.clear();
        // The switch decides which column's ranges are read: checked reads bigEndList, unchecked
        // smallEndList.
        if (cb_weight.isChecked()) {
            for (int i = 0; i < bigEndList.size(); i++) {
                String[] split = bigEndList.get(i).split("\\-");
                double minW = Double.parseDouble(split[0]);
                double maxW = Double.parseDouble(split[1]);
                mixWeightStrList.add(minW);
                mixWeightStrList.add(maxW);
            }
        } else {
            for (int i = 0; i < smallEndList.size(); i++) {
                String[] split = smallEndList.get(i).split("\\-");
                double minW = Double.parseDouble(split[0]);
                double maxW = Double.parseDouble(split[1]);
                mixWeightStrList.add(minW);
                mixWeightStrList.add(maxW);
            }
        }
        if (mixWeightStrList.size() > 0) {
            // Values are written in Double's string form, so a bound of 0.30 appears as 0.3.
            et_size_small.setText("" + Collections.min(mixWeightStrList));
            et_size_big.setText("" + Collections.max(mixWeightStrList));
        } else {
            // With no range chosen the fields fall back to 0.30 and 5.50, which searchGoods then
            // sends as a range unless the user clears them.
            et_size_small.setText("0.30");
            et_size_big.setText("5.50");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
