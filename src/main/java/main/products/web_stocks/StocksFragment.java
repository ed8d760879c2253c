/*
 * Builds a filter screen for white stones and turns the user's picks into a request map that it
 * hands to GoodsSearchResultActivity. init inflates the layout, fills the label arrays through
 * initData, then creates one row of toggle buttons per attribute. Each button's listener adds or
 * removes a value in that attribute's list field, often after mapping the shown label to a code
 * through one of the HashMap fields. The weight buttons and the two weight text boxes share state
 * through setWeightText. The search button runs searchGoods, which validates the weight range,
 * copies non-empty lists into the map and picks the target URL; the reset button unchecks every
 * row and empties all lists.
 */
package main.products.web_stocks;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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

/**
 * Selection state lives in one list field per attribute. These lists last as long as the fragment,
 * so they survive the view reuse in onCreateView, and only unchecking or the reset button empties
 * them.
 */
public class StocksFragment extends Fragment {
    /**
     * Colour of the 2-pixel divider view that every button loop adds after each button.
     */
    String viewColor = "#ffffff";
    private boolean mIsTeam;
    private String mWeb_url;
    public EditText et_size_big, et_size_small;
    private CheckBox cb_weight;
    /**
     * Read from the arguments in init. When true, the status rows are hidden, searchGoods sends
     * OnShelves "1" instead of IsStock "1", and a team search uses the online URL variant.
     */
    private boolean mIsOnlineSearch;
    /**
     * Shape buttons are ImageViews rather than CheckBoxes, so checkBox never resets them; the
     * reset button swaps their images back itself.
     */
    private ImageView[] shapesBtn;
    /**
     * Kept as a field so that each preset listener can reach every preset button and keep the row
     * single-choice.
     */
    private CheckBox[] fast_searchsBtn;
    /**
     * Full screen height in pixels. Button heights are this value, or this value plus 50, divided
     * by normalHeight.
     */
    private int height;
    private final int GOODS_TYPE = 17;
    private EditText mEd_stockId;
    private EditText mEd_certNo;
    private LinearLayout mLlStatus;
    private CheckBox mCbSpot;
    private CheckBox mCbOrder;
    /**
     * shapeClickParity is scratch space for the last click's count modulo 2. The fields aa to mm
     * only seed shapeClickCounts, and they are read again when the reset button rebuilds it.
     */
    private int shapeClickParity = 0, aa = 0, bb = 0, cc = 0, dd = 0, ee = 0, ff = 0, gg = 0, hh = 0, ii = 0, jj = 0, kk = 0, ll = 0, mm = 0;
    /**
     * One click counter per shape button, indexed like shapeStrs; an odd count means the shape is
     * selected.
     */
    private int shapeClickCounts[] = {aa, bb, cc, dd, ee, ff, gg, hh, ii, jj, kk, ll, mm};
    /**
     * Divisor for button height. On a screen 1920 pixels tall, (1920 + 50) / 23 gives 85 pixels
     * and 1920 / 23 gives 83.
     */
    private int normalHeight = 23;
    private int normalWidth = 7;
    /**
     * Margins passed to every button. All four are 0, so buttons sit edge to edge with only the
     * divider views between them.
     */
    private int left = 0, right = 0, to = 0, buttom = 0;
    /**
     * Screen width less 60 pixels, the base for every button width. On a screen 1080 pixels wide
     * this is 1020, so width * 2 / 15 is 136, width / 6 is 170 and width / 4 is 255.
     */
    private int width;
    /**
     * Labels of the checked weight buttons, added and removed in step with the two range lists
     * below.
     */
    private List<String> currentSelectWeightList = new ArrayList<>();
    /**
     * Range strings from column 0 of each checked weight row. setWeightText reads them when
     * cb_weight is unchecked.
     */
    private List<String> minWeightStrList = new ArrayList<>();
    /**
     * Range strings from column 3 of each checked weight row. setWeightText reads them when
     * cb_weight is checked.
     */
    private List<String> maxWeightStrList = new ArrayList<>();
    /**
     * Scratch list that setWeightText refills with both ends of every chosen range before it takes
     * the smallest and the largest.
     */
    private List<Double> mixWeightStrList = new ArrayList<>();
    private boolean mIsMaxWeight;
    private SharedPreferences pwsp;
    public LinearLayout hsv_hue;
    public LinearLayout hsv_milky;
    public LinearLayout hsv_paid_status;
    public LinearLayout hsv_goods_status;
    public LinearLayout hsv_weight;
    public LinearLayout hsv_color;
    public LinearLayout hsv_clarity;
    public LinearLayout hsv_polish;
    public LinearLayout hsv_Symmetries;
    public LinearLayout hsv_Fluorescencs;
    public LinearLayout hsv_Certificates;
    public LinearLayout hsv_shape;
    public LinearLayout hsv_cut;
    public LinearLayout hsv_place;
    private LinearLayout hsv_onShelves;
    public LinearLayout hsv_fast_search;
    private Button white_reset_btn;
    private Button white_search_btn;
    private View view;
    List<String> colorList;
    List<String> clarityList;
    List<String> cutList;
    List<String> polishList;
    List<String> symmetriesList;
    private String[] weightStrs;
    private String[] goodsStauts;
    private String[] colorStrs;
    private String[] clarityStrs;
    private String[] siPolishings;
    private String[] siSymmetries;
    private String[] siFluorescencs;
    private String[] siCertificates;
    private String[] siCuttings;
    private String[] siFastSearchtings;
    private String[] milkies;
    private String[] siHues;
    private String[] paidStatus;
    private String[] onShelves;
    private String[] siPlaces;
    private String[] shapeStrs;

    List<String> weightList;
    List<String> fluorescencsList;
    List<String> certificatesList;
    List<String> milkyList;
    List<String> hueList;
    List<String> paidStatusList;
    List<String> goodsStatusList;
    List<String> onShelvesList;
    List<String> placeList;
    List<String> shapeList;
    /**
     * Maps each localized place label to the code sent under alias Place. The listener looks up
     * the button text here, so every siPlaces entry must be a key, or null goes into placeList.
     */
    private HashMap<String, String> placeMap;
    /**
     * Maps the shown goods-status text to the status code; searchGoods sends that single code
     * under Status.
     */
    private HashMap<String, String> goodsStatusMap;
    /**
     * Maps the shown payment text to the code sent as ReceiptStatus.
     */
    private HashMap<String, String> paidStatusMap;
    /**
     * Maps the shown shelf text to the code sent as OnShelves.
     */
    private HashMap<String, String> onShelvesMap;
    /**
     * Shared by the hue row and the milky row. Three different label resources all map to "light",
     * so both rows send codes from the same small set.
     */
    private HashMap<String, String> huemilkyMap;
    /**
     * 证书类型转换表
     **/
    private Map<String, String> certTypeMap;
    public ScrollView white_search_scrollView;
    public LinearLayout ll_supplierAndCertNo;
    List myWeight;

    private static final String TAG = "StocksFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(TAG, "onCreate");
    }

    /**
     * The argument keys written here are the ones init reads back, so init requires the fragment
     * to be created through this method; without setArguments, getArguments() returns null. A null
     * url leaves searchGoods to choose the URL from the two flags.
     */
    public static StocksFragment newInstance(boolean isOnlineSearch, boolean isTeam, String url) {
        StocksFragment stocksFragment = new StocksFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("web_is_online_search", isOnlineSearch);
        bundle.putBoolean("search_is_customer", isTeam);
        bundle.putString("web_url", url);
        stocksFragment.setArguments(bundle);
        return stocksFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreateView");
        // The view is built once and kept in a field. Returning to this fragment therefore keeps
        // every checked button and typed value instead of rebuilding the rows.
        if (view == null) {
            view = init(inflater,container, savedInstanceState);
        }

        // A reused view may still be attached to the container it was last shown in. A View can
        // have only one parent, so it is detached here before the fragment manager adds it again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        return view;

    }

    /**
     * Must run after the fragment is attached, because it reads the arguments, the activity's
     * display and string resources. Order inside matters: initData fills the label arrays and
     * certTypeMap before the loops size their button arrays from them, and the label-to-code maps
     * are filled before any button can be toggled.
     */
    @SuppressLint("ClickableViewAccessibility")
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_white, container, false);
        // Reading the arguments here assumes that newInstance created the fragment.
        mIsOnlineSearch = getArguments().getBoolean("web_is_online_search");
        mIsTeam = getArguments().getBoolean("search_is_customer");
        mWeb_url = getArguments().getString("web_url");
        et_size_small = (EditText) view.findViewById(R.id.et_small);
        et_size_big = (EditText) view.findViewById(R.id.et_big);
        cb_weight = (CheckBox) view.findViewById(R.id.cb_weight);//重量单选按钮

        //获取屏幕的高宽

        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the display size in pixels, which drives every button size below.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // 60 pixels are held back from the width before the per-row fractions are taken.
        width = width - 60;
        height = dm.heightPixels;

        cb_weight.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    cb_weight.setText("minWeight");
                } else {

                    cb_weight.setText("maxWeight");
                }
                setValue();

            }
        });

        // Must come before the button loops below, which take their lengths and labels from the
        // arrays this call sets.
        initData();
        white_reset_btn = (Button) view.findViewById(R.id.white_reset_btn);
        white_search_btn = (Button) view.findViewById(R.id.white_search_btn);

        white_search_scrollView = (ScrollView) view.findViewById(R.id.white_search_scrollView);
        ll_supplierAndCertNo = (LinearLayout) view.findViewById(R.id.ll_supplierAndCertNo);//证书号和供应商编号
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

        MyHorizontalScrollView sc_color = (MyHorizontalScrollView) view.findViewById(R.id.sc_color);
        // Only logs whether the colour strip has reached its right end, with 2 pixels of slack.
        // Returning false leaves the touch for the scroll view to handle.
        sc_color.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    HorizontalScrollView v2 = (HorizontalScrollView) v;
                    View view = v2.getChildAt(0);
                    int diff = (view.getMeasuredWidth() - (v2.getWidth() + v2.getScrollX()));
                    // 只记录滑动位置：未到最右 / 已到最右
                    if (diff > 2) {
                        LogUtils.e("sss", "左：" + view.getMeasuredWidth() + "---" + v2.getScrollX() + "--------" + v2.getWidth());

                    } else {
                        LogUtils.e("sss", "到最右：" + view.getMeasuredWidth() + "---" + v2.getScrollX() + "--------" + v2.getWidth());
                    }
                }
                return false;
            }
        });

        // The status row is shown when is_team equals "2", or else when the CustomerRights string
        // contains "15" as a substring. In every other case it keeps the visibility set in the
        // layout.
        String is_team = SharePrefsUtil.getInstance().getString("is_team");
        if ("2".equals(is_team)) {
            mLlStatus.setVisibility(View.VISIBLE);
        } else {
            String customerRights = SharePrefsUtil.getInstance().getString("CustomerRights");
            if (customerRights != null) {
                if (customerRights.contains("15")) {
                    mLlStatus.setVisibility(View.VISIBLE);
                }
            }
        }
        mEd_stockId = (EditText) view.findViewById(R.id.ed_stockId);
        mEd_certNo = (EditText) view.findViewById(R.id.ed_certNo);
        ll_supplierAndCertNo.setVisibility(View.VISIBLE);
        // Shape codes as strings, filled by the shape buttons and sent as Shape.
        shapeList = new ArrayList<>();


        // 在线搜索或指定了网址时，隐藏货品状态、支付状态和上架状态筛选
        if (mIsOnlineSearch || mWeb_url != null) {
            LinearLayout hsv_main_goods_status = (LinearLayout) view.findViewById(R.id.hsv_main_goods_status);
            LinearLayout hsv_main_paid_status = (LinearLayout) view.findViewById(R.id.hsv_main_paid_status);
            LinearLayout hsv_main_onShelves = (LinearLayout) view.findViewById(R.id.hsv_main_onShelves);
            hsv_main_goods_status.setVisibility(View.GONE);
            hsv_main_paid_status.setVisibility(View.GONE);
            hsv_main_onShelves.setVisibility(View.GONE);
        }

        // Filled after initData; its keys are the same localized strings that initData uses for
        // siPlaces.
        placeMap = new HashMap<>();
        placeMap.put(getString(R.string.mainland), "mainland");
        placeMap.put(getString(R.string.HK), "hk");
        placeMap.put(getString(R.string.IND), "ind");
        placeMap.put(getString(R.string.USA), "usa");
        placeMap.put(getString(R.string.ISR), "isr");
        placeMap.put(getString(R.string.Thailand), "tha");
        placeMap.put(getString(R.string.UAE), "are");
        placeMap.put(getString(R.string.BEL), "bel");
        placeMap.put(getString(R.string.Others), "other");

        huemilkyMap = new HashMap<>();
        huemilkyMap.put(getString(R.string.none), "none");
        huemilkyMap.put(getString(R.string.light), "light");
        huemilkyMap.put(getString(R.string.hue_light), "light");
        huemilkyMap.put(getString(R.string.milky_light), "light");
        huemilkyMap.put(getString(R.string.Others), "other");

        myWeight = new ArrayList();

        paidStatusMap = new HashMap<>();
        // The keys are the exact texts of the paidStatus buttons from initData, so a change to one
        // side must be made to the other as well.
        paidStatusMap.put("已支付", "1");
        paidStatusMap.put("未支付", "0");

        goodsStatusMap = new HashMap<>();
        // The keys must equal the goodsStauts texts in initData, because the listener looks up the
        // button text.
        goodsStatusMap.put("在库", "1");
        goodsStatusMap.put("借出", "2");
        goodsStatusMap.put("实验室", "3");
        goodsStatusMap.put("保留", "4");
        goodsStatusMap.put("展会", "5");
        goodsStatusMap.put("报关中", "6");

        onShelvesMap = new HashMap<>();
        // The keys must equal the onShelves texts in initData.
        onShelvesMap.put("上架", "1");
        onShelvesMap.put("下架", "0");


        // Each list starts empty when the view is built. Because the view is built only once, the
        // lists then persist across showings of the fragment.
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
        placeList = new ArrayList<>();

        // Toggling cb_weight switches which column of the checked weight rows fills the text
        // boxes: checked uses column 3 and unchecked uses column 0, and the text colour marks the
        // mode. The boxes are rewritten at once from the current selection.
        cb_weight.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mIsMaxWeight = false;
                    cb_weight.setTextColor(Color.parseColor("#37a963"));
                } else {
                    mIsMaxWeight = true;
                    cb_weight.setTextColor(Color.parseColor("#780000"));

                }
                setWeightText(minWeightStrList, maxWeightStrList);
            }
        });
        // Each row of mix_weights needs at least four entries. Index 2 is the button label;
        // indexes 0 and 3 are "low-high" strings that setWeightText splits on the hyphen and
        // parses as doubles, so a row not in that form throws when it is checked.
        final String[][] weightStr = StocksSearchUtil.mix_weights;
        CheckBox[] weightsBtn = new CheckBox[weightStr.length];

        for (int i = 0; i < weightStr.length; i++) {
            final int finalI = i;
            // Every row uses CheckBoxes with the tick drawable made transparent, so the selector
            // background and text colour alone show the checked state.
            weightsBtn[i] = new CheckBox(getActivity());
            weightsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            weightsBtn[i].setTextSize(13);
            weightsBtn[i].setBackgroundResource(
                    R.drawable.cbtn_bg);
            weightsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            weightsBtn[i].setText(weightStr[i][2]);
            weightsBtn[i].setGravity(Gravity.CENTER);
            weightsBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Dropping focus here means the next tap into a weight box counts as gaining
                    // focus again. That runs the focus listeners, which uncheck these buttons.
                    et_size_big.clearFocus();
                    et_size_small.clearFocus();
                    // Two rows can put equal strings into these lists. remove drops only one
                    // matching entry, so the counts stay right when one such row is unchecked.
                    if (isChecked) {
                        minWeightStrList.add(weightStr[finalI][0]);
                        maxWeightStrList.add(weightStr[finalI][3]);
                        currentSelectWeightList.add(weightStr[finalI][2]);
                    } else {
                        minWeightStrList.remove(weightStr[finalI][0]);
                        maxWeightStrList.remove(weightStr[finalI][3]);
                        currentSelectWeightList.remove(weightStr[finalI][2]);
                    }

                    // Runs on every toggle, so the two boxes always show the span of what is
                    // checked, or the defaults once nothing is checked.
                    setWeightText(minWeightStrList, maxWeightStrList);
                }
            });
            // Weight, colour, shape and place buttons use width * 2 / 15 by (height + 50) / 23.
            // The other rows use height / 23 and a fraction of width that fits their number of
            // labels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width * 2 / 15, (height + 50) / normalHeight);
            params.setMargins(left, to, right, buttom);
            hsv_weight.addView(weightsBtn[i], params);
            // A full-height divider 2 pixels wide follows each button, so each row holds twice as
            // many children as buttons. checkBox skips the dividers because they are not
            // CheckBoxes.
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_weight.addView(lineView, lineParams);
        }

        int[] pics_a = {R.drawable.a_round, R.drawable.a_oval,
                R.drawable.a_cushion, R.drawable.a_pear, R.drawable.a_heart,
                R.drawable.a_marqulse, R.drawable.a_princess,
                R.drawable.a_emerald, R.drawable.a_emerald2,
                R.drawable.a_radlant, R.drawable.a_radiant2,
                R.drawable.a_triangle, R.drawable.a_other};
        int[] pics_b = {R.drawable.selector_round, R.drawable.selector_oval,
                R.drawable.selector_cushion, R.drawable.selector_pear,
                R.drawable.selector_heart, R.drawable.selector_marqulse,
                R.drawable.selector_princess, R.drawable.selector_emerald,
                R.drawable.selector_emerald2, R.drawable.selector_lde0_p,
                R.drawable.selector_lde0_p2, R.drawable.selector_triangle,
                R.drawable.selector_other};
        // 形状按钮对应的形状编号
        final int[] shape_int = {1, 5, 10, 6, 8, 7, 2, 3, 17, 4, 18, 9, 11};
        // shapeStrs, pics_a, pics_b, shape_int and shapeClickCounts are matched by index. All must keep the
        // same order and the same length of 13.
        shapesBtn = new ImageView[shapeStrs.length];
        for (int i = 0; i < shapeStrs.length; i++) {
            final int finalI = i;
            shapesBtn[i] = new ImageView(getActivity());
            shapesBtn[i].setImageResource(pics_a[i]);
            shapesBtn[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parity of this button's own counter decides its state. The first click
                    // makes it odd, adds the code and shows the selector image; a second click
                    // makes it even, removes the code and restores the plain image. For index 1,
                    // "5" is added and then removed.
                    shapeClickCounts[finalI] = shapeClickCounts[finalI] + 1;
                    shapeClickParity = shapeClickCounts[finalI] % 2;
                    if (shapeClickParity == 0) {
                        shapesBtn[finalI].setImageResource(pics_a[finalI]);
                        shapeList.remove("" + shape_int[finalI]);
                    } else {
                        shapeList.add("" + shape_int[finalI]);
                        shapesBtn[finalI].setImageResource(pics_b[finalI]);
                    }

                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width * 2 / 15, (height + 50) / normalHeight);
            params.setMargins(left, to, right, buttom);
            hsv_shape.addView(shapesBtn[i], params);
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_shape.addView(lineView, lineParams);
        }

        et_size_big.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus unchecks every weight button, and each uncheck calls
                // setWeightText, which would overwrite both boxes with the remaining span or with
                // the 0.30 and 5.50 defaults. The text is saved before and written back after, so
                // typed values survive. Typing a range therefore drops any button selection.
                if (hasFocus == true) {
                    //此处为得到焦点时的处理内容
                    String small = et_size_small.getText().toString().trim();
                    String big = et_size_big.getText().toString().trim();
                    checkBox(hsv_weight);
                    et_size_small.setText(small);
                    et_size_big.setText(big);
                }
            }
        });
        et_size_small.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same steps as the big box: save both texts, uncheck the weight row, then restore
                // the texts.
                if (hasFocus == true) {
                    //此处为得到焦点时的处理内容
                    String small = et_size_small.getText().toString().trim();
                    String big = et_size_big.getText().toString().trim();
                    checkBox(hsv_weight);
                    et_size_small.setText(small);
                    et_size_big.setText(big);
                }
            }
        });
        final CheckBox[] colorsBtn = new CheckBox[colorStrs.length];
        for (int i = 0; i < colorStrs.length; i++) {
            colorsBtn[i] = new CheckBox(getActivity());
            colorsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            colorsBtn[i].setTextSize(13);
            colorsBtn[i].setBackgroundResource(
                    R.drawable.cbtn_bg);
            colorsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            colorsBtn[i].setText(colorStrs[i]);
            colorsBtn[i].setGravity(Gravity.CENTER);

            colorsBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The button text itself is stored, so colorList holds labels such as "D" or
                    // "O-Z"; searchGoods expands "O-Z" when it builds the request.
                    if (isChecked) {

                        colorList.add("" + buttonView.getText());
                    } else {
                        colorList.remove("" + buttonView.getText());
                    }

                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width * 2 / 15, (height + 50) / normalHeight);
            params.setMargins(left, to, right, buttom);
            hsv_color.addView(colorsBtn[i], params);
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color.addView(lineView, lineParams);
        }

        final CheckBox[] clariyBtn = new CheckBox[clarityStrs.length];
        for (int i = 0; i < clarityStrs.length; i++) {
            clariyBtn[i] = new CheckBox(getActivity());
            clariyBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            clariyBtn[i].setTextSize(13);
            clariyBtn[i].setBackgroundResource(
                    R.drawable.cbtn_bg);
            clariyBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            clariyBtn[i].setText(clarityStrs[i]);
            clariyBtn[i].setGravity(Gravity.CENTER);
            clariyBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The clarity label itself is the value sent under Clarity.
                        clarityList.add("" + buttonView.getText());
                        for (int i = 0; i < fast_searchsBtn.length; i++) {

                        }
                    } else {
                        clarityList.remove("" + buttonView.getText());
                    }

                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width * 2 / 15, height / normalHeight);
            params.setMargins(left, to, right, buttom);
            hsv_clarity.addView(clariyBtn[i], params);
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_clarity.addView(lineView, lineParams);
        }
        // cutsBtn, polishsBtn, symmetriessBtn and fluorescencsBtn are final locals declared before
        // the preset row, so the fast-search listeners can capture them and set them by index.
        final CheckBox[] cutsBtn = new CheckBox[siCuttings.length];
        for (int i = 0; i < siCuttings.length; i++) {
            cutsBtn[i] = new CheckBox(getActivity());
            cutsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            cutsBtn[i].setTextSize(13);
            cutsBtn[i].setBackgroundResource(
                    R.drawable.cbtn_bg);
            cutsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            cutsBtn[i].setText(siCuttings[i]);
            cutsBtn[i].setGravity(Gravity.CENTER);
            cutsBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Cut, polish and symmetry store their labels. The index order from
                        // initData, with EX, VG and GD first, is what the fast-search presets rely
                        // on.
                        cutList.add("" + buttonView.getText());
                    } else {
                        cutList.remove("" + buttonView.getText());
                    }

                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width / 6, height / normalHeight);
            params.setMargins(left, to, right, buttom);
            hsv_cut.addView(cutsBtn[i], params);
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_cut.addView(lineView, lineParams);
        }
        final CheckBox[] polishsBtn = new CheckBox[siPolishings.length];
        for (int i = 0; i < siPolishings.length; i++) {
            polishsBtn[i] = new CheckBox(getActivity());
            polishsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            polishsBtn[i].setTextSize(13);
            polishsBtn[i].setBackgroundResource(
                    R.drawable.cbtn_bg);
            polishsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            polishsBtn[i].setText(siPolishings[i]);
            polishsBtn[i].setGravity(Gravity.CENTER);
            polishsBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        polishList.add("" + buttonView.getText());
                    } else {
                        polishList.remove("" + buttonView.getText());
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width / 6, height / normalHeight);
            params.setMargins(left, to, right, buttom);
            hsv_polish.addView(polishsBtn[i], params);
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_polish.addView(lineView, lineParams);
        }
        final CheckBox[] symmetriessBtn = new CheckBox[siSymmetries.length];
        for (int i = 0; i < siSymmetries.length; i++) {
            symmetriessBtn[i] = new CheckBox(getActivity());
            symmetriessBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            symmetriessBtn[i].setTextSize(13);
            symmetriessBtn[i].setBackgroundResource(
                    R.drawable.cbtn_bg);
            symmetriessBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            symmetriessBtn[i].setText(siSymmetries[i]);
            symmetriessBtn[i].setGravity(Gravity.CENTER);
            symmetriessBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        symmetriesList.add("" + buttonView.getText());
                    } else {
                        symmetriesList.remove("" + buttonView.getText());
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width / 6, height / normalHeight);
            params.setMargins(left, to, right, buttom);
            hsv_Symmetries.addView(symmetriessBtn[i], params);
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_Symmetries.addView(lineView, lineParams);
        }
        final CheckBox[] fluorescencsBtn = new CheckBox[siFluorescencs.length];
        for (int i = 0; i < siFluorescencs.length; i++) {
            fluorescencsBtn[i] = new CheckBox(getActivity());
            fluorescencsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            fluorescencsBtn[i].setTextSize(13);
            fluorescencsBtn[i].setBackgroundResource(
                    R.drawable.cbtn_bg);
            fluorescencsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            fluorescencsBtn[i].setText(siFluorescencs[i]);
            fluorescencsBtn[i].setGravity(Gravity.CENTER);
            fluorescencsBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        fluorescencsList.add("" + buttonView.getText());
                    } else {
                        fluorescencsList.remove("" + buttonView.getText());
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width / 7, height / normalHeight);
            params.setMargins(left, to, right, buttom);
            hsv_Fluorescencs.addView(fluorescencsBtn[i], params);
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_Fluorescencs.addView(lineView, lineParams);
        }
        // Assigned to the field because each preset listener loops over the whole array.
        fast_searchsBtn = new CheckBox[siFastSearchtings.length];
        for (int i = 0; i < siFastSearchtings.length; i++) {
            final int finalI = i;
            fast_searchsBtn[i] = new CheckBox(getActivity());
            fast_searchsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            fast_searchsBtn[i].setTextSize(13);
            fast_searchsBtn[i].setBackgroundResource(
                    R.drawable.cbtn_bg);
            fast_searchsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            fast_searchsBtn[i].setText(siFastSearchtings[i]);
            fast_searchsBtn[i].setGravity(Gravity.CENTER);
            // Ties each preset to grade buttons by index. 3EXN checks index 0 of cut, polish,
            // symmetry and fluorescence; 3EX checks index 0 of the first three; VG+ checks indexes
            // 0 and 1; GD+ checks indexes 0 to 2. The listeners of those buttons then add the
            // labels to their own lists.
            fast_searchsBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Unchecking the other presets first runs their false branch, which clears
                        // the grades they share with this one, and this preset's grades are
                        // checked only afterwards. Switching from GD+ to 3EX therefore leaves only
                        // EX checked in cut, polish and symmetry.
                        for (int i = 0; i < fast_searchsBtn.length; i++) {
                            fast_searchsBtn[i].setChecked(false);
                        }
                        // Restores this button after the loop unchecked it. While this button's
                        // listener is running, CompoundButton changes its state without calling
                        // the listener again, so this call does not recurse.
                        fast_searchsBtn[finalI].setChecked(true);

                        if (buttonView.getText().equals("3EXN")) {
                            cutsBtn[0].setChecked(true);
                            polishsBtn[0].setChecked(true);
                            symmetriessBtn[0].setChecked(true);
                            fluorescencsBtn[0].setChecked(true);

                        }
                        if (buttonView.getText().equals("3EX")) {
                            cutsBtn[0].setChecked(true);
                            polishsBtn[0].setChecked(true);
                            symmetriessBtn[0].setChecked(true);
                        }
                        if (buttonView.getText().equals("VG+")) {
                            cutsBtn[0].setChecked(true);
                            polishsBtn[0].setChecked(true);
                            symmetriessBtn[0].setChecked(true);

                            cutsBtn[1].setChecked(true);
                            polishsBtn[1].setChecked(true);
                            symmetriessBtn[1].setChecked(true);
                        }
                        if (buttonView.getText().equals("GD+")) {
                            cutsBtn[0].setChecked(true);
                            polishsBtn[0].setChecked(true);
                            symmetriessBtn[0].setChecked(true);

                            cutsBtn[1].setChecked(true);
                            polishsBtn[1].setChecked(true);
                            symmetriessBtn[1].setChecked(true);

                            cutsBtn[2].setChecked(true);
                            polishsBtn[2].setChecked(true);
                            symmetriessBtn[2].setChecked(true);
                        }

                    } else {
                        // Unchecking a preset also unchecks its linked grades, including any the
                        // user had picked by hand.
                        if (buttonView.getText().equals("3EXN")) {
                            cutsBtn[0].setChecked(false);
                            polishsBtn[0].setChecked(false);
                            symmetriessBtn[0].setChecked(false);
                            fluorescencsBtn[0].setChecked(false);

                        }
                        if (buttonView.getText().equals("3EX")) {
                            cutsBtn[0].setChecked(false);
                            polishsBtn[0].setChecked(false);
                            symmetriessBtn[0].setChecked(false);
                        }
                        if (buttonView.getText().equals("VG+")) {
                            cutsBtn[0].setChecked(false);
                            polishsBtn[0].setChecked(false);
                            symmetriessBtn[0].setChecked(false);

                            cutsBtn[1].setChecked(false);
                            polishsBtn[1].setChecked(false);
                            symmetriessBtn[1].setChecked(false);
                        }
                        if (buttonView.getText().equals("GD+")) {
                            cutsBtn[0].setChecked(false);
                            polishsBtn[0].setChecked(false);
                            symmetriessBtn[0].setChecked(false);

                            cutsBtn[1].setChecked(false);
                            polishsBtn[1].setChecked(false);
                            symmetriessBtn[1].setChecked(false);

                            cutsBtn[2].setChecked(false);
                            polishsBtn[2].setChecked(false);
                            symmetriessBtn[2].setChecked(false);
                        }
                    }

                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width / 4, height / normalHeight);
            params.setMargins(left, to, right, buttom);
            hsv_fast_search.addView(fast_searchsBtn[i], params);
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_fast_search.addView(lineView, lineParams);
        }
        final CheckBox[] certificatesBtn = new CheckBox[siCertificates.length];
        for (int i = 0; i < siCertificates.length; i++) {
            certificatesBtn[i] = new CheckBox(getActivity());
            certificatesBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            certificatesBtn[i].setTextSize(13);
            certificatesBtn[i].setBackgroundResource(
                    R.drawable.cbtn_bg);
            certificatesBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            certificatesBtn[i].setText(siCertificates[i]);
            certificatesBtn[i].setGravity(Gravity.CENTER);
            certificatesBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The shown name is turned into a lowercase code through certTypeMap
                        // before it goes into the list sent as CertType, so each siCertificates
                        // label must be a key in that map.
                        certificatesList.add(certTypeMap.get("" + buttonView.getText()));
                    } else {
                        certificatesList.remove(certTypeMap.get("" + buttonView.getText()));
                    }

                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width / 6, height / normalHeight);
            hsv_Certificates.addView(certificatesBtn[i], params);
            params.setMargins(left, to, right, buttom);
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_Certificates.addView(lineView, lineParams);
        }

        final CheckBox[] milkyBtn = new CheckBox[milkies.length];
        for (int i = 0; i < milkies.length; i++) {
            milkyBtn[i] = new CheckBox(getActivity());
            milkyBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            milkyBtn[i].setTextSize(13);
            milkyBtn[i].setBackgroundResource(
                    R.drawable.cbtn_bg);
            milkyBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            milkyBtn[i].setText(milkies[i]);
            milkyBtn[i].setGravity(Gravity.CENTER);
            milkyBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {

                        // Milky and hue both translate their labels through huemilkyMap and send
                        // the resulting codes under alias Milky or alias Hue.
                        milkyList.add(huemilkyMap.get("" + buttonView.getText()));
                    } else {
                        milkyList.remove(huemilkyMap.get("" + buttonView.getText()));

                    }

                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width / 3, height / normalHeight);
            params.setMargins(left, to, right, buttom);
            hsv_milky.addView(milkyBtn[i], params);
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_milky.addView(lineView, lineParams);
        }

        final CheckBox[] hueBtn = new CheckBox[siHues.length];
        for (int i = 0; i < siHues.length; i++) {
            hueBtn[i] = new CheckBox(getActivity());
            hueBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            hueBtn[i].setTextSize(13);
            hueBtn[i].setBackgroundResource(
                    R.drawable.cbtn_bg);
            hueBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            hueBtn[i].setText(siHues[i]);
            hueBtn[i].setGravity(Gravity.CENTER);
            hueBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hueList.add(huemilkyMap.get("" + buttonView.getText()));
                    } else {
                        hueList.remove(huemilkyMap.get("" + buttonView.getText()));
                    }

                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width / 3, height / normalHeight);
            params.setMargins(left, to, right, buttom);
            hsv_hue.addView(hueBtn[i], params);
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_hue.addView(lineView, lineParams);
        }
        // 支付状态（单选）
        final int paidStatusStrsNum = paidStatus.length;
        final CheckBox[] paidStatusBtn = new CheckBox[paidStatusStrsNum];
        for (int i = 0; i < paidStatusStrsNum; i++) {

            final int finalI = i;
            paidStatusBtn[i] = new CheckBox(getActivity());
            paidStatusBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            paidStatusBtn[i].setTextSize(13);
            paidStatusBtn[i].setBackgroundResource(
                    R.drawable.cbtn_bg);
            paidStatusBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            paidStatusBtn[i].setText(paidStatus[i]);
            paidStatusBtn[i].setGravity(Gravity.CENTER);
            paidStatusBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Single-choice: the list is emptied, the other buttons are unchecked, and
                    // this button's code is added. paidStatusList therefore holds at most one
                    // code, and searchGoods reads element 0.
                    if (isChecked) {
                        paidStatusList.clear();

                        for (int i = 0; i < paidStatusStrsNum; i++) {
                            paidStatusBtn[i].setChecked(false);
                        }

                        paidStatusBtn[finalI].setChecked(true);
                        paidStatusList.add(paidStatusMap.get("" + buttonView.getText()));
                    } else {
                        paidStatusList.remove(paidStatusMap.get("" + buttonView.getText()));
                    }

                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width / 2, height / normalHeight);
            params.setMargins(left, to, right, buttom);
            hsv_paid_status.addView(paidStatusBtn[i], params);
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_paid_status.addView(lineView, lineParams);
        }
        // 货品状态（单选）
        final int goodsStatusStrsNum = goodsStauts.length;
        final CheckBox[] goodsStatusBtn = new CheckBox[goodsStatusStrsNum];
        for (int i = 0; i < goodsStatusStrsNum; i++) {

            final int finalI = i;
            goodsStatusBtn[i] = new CheckBox(getActivity());
            goodsStatusBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            goodsStatusBtn[i].setTextSize(13);
            goodsStatusBtn[i].setBackgroundResource(
                    R.drawable.cbtn_bg);
            goodsStatusBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            goodsStatusBtn[i].setText(goodsStauts[i]);
            goodsStatusBtn[i].setGravity(Gravity.CENTER);
            goodsStatusBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Same single-choice pattern as the payment row, giving at most one Status
                    // code.
                    if (isChecked) {
                        goodsStatusList.clear();
                        for (int i = 0; i < goodsStatusStrsNum; i++) {
                            goodsStatusBtn[i].setChecked(false);
                        }
                        goodsStatusBtn[finalI].setChecked(true);
                        goodsStatusList.add(goodsStatusMap.get("" + buttonView.getText()));
                    } else {
                        goodsStatusList.remove(goodsStatusMap.get("" + buttonView.getText()));

                    }

                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width / 6, height / normalHeight);
            params.setMargins(left, to, right, buttom);
            hsv_goods_status.addView(goodsStatusBtn[i], params);
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_goods_status.addView(lineView, lineParams);
        }

        final int onShelvesStrsNum = onShelves.length;
        final CheckBox[] onShelvesBtn = new CheckBox[onShelvesStrsNum];
        for (int i = 0; i < onShelvesStrsNum; i++) {

            final int finalI = i;
            onShelvesBtn[i] = new CheckBox(getActivity());
            onShelvesBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            onShelvesBtn[i].setTextSize(13);
            onShelvesBtn[i].setBackgroundResource(
                    R.drawable.cbtn_bg);
            onShelvesBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            onShelvesBtn[i].setText(onShelves[i]);
            onShelvesBtn[i].setGravity(Gravity.CENTER);
            onShelvesBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Same single-choice pattern, giving at most one OnShelves code.
                    if (isChecked) {
                        onShelvesList.clear();
                        for (int i = 0; i < onShelvesStrsNum; i++) {
                            onShelvesBtn[i].setChecked(false);
                        }
                        onShelvesBtn[finalI].setChecked(true);
                        onShelvesList.add(onShelvesMap.get("" + buttonView.getText()));
                    } else {
                        onShelvesList.remove(onShelvesMap.get("" + buttonView.getText()));
                    }

                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width / 2, height / normalHeight);
            params.setMargins(left, to, right, buttom);
            hsv_onShelves.addView(onShelvesBtn[i], params);
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_onShelves.addView(lineView, lineParams);
        }
        final CheckBox[] placeBtn = new CheckBox[siPlaces.length];
        for (int i = 0; i < siPlaces.length; i++) {
            placeBtn[i] = new CheckBox(getActivity());
            placeBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            placeBtn[i].setTextSize(13);
            placeBtn[i].setBackgroundResource(
                    R.drawable.cbtn_bg);
            placeBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            placeBtn[i].setText(siPlaces[i]);
            placeBtn[i].setGravity(Gravity.CENTER);
            placeBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Place codes come from placeMap and are sent inside the alias sub-map.
                        placeList.add(placeMap.get("" + buttonView.getText()));
                    } else {
                        placeList.remove(placeMap.get("" + buttonView.getText()));

                    }

                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width * 2 / 15, (height + 50) / normalHeight);
            params.setMargins(left, to, right, buttom);
            hsv_place.addView(placeBtn[i], params);
            View lineView = new View(getActivity());
            lineView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_place.addView(lineView, lineParams);

        }

        /**
         * end 白钻
         */
        white_reset_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking each row fires the buttons' listeners, which take their values out of
                // the lists. Presets and status rows are cleared the same way.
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
                // The weight boxes are blanked after checkBox(hsv_weight), because the last
                // uncheck there runs setWeightText and fills them with 0.30 and 5.50 once nothing
                // is left.
                et_size_big.setText("");
                et_size_small.setText("");
                mEd_certNo.setText("");
                mEd_stockId.setText("");
                aa = 0;
                bb = 0;
                cc = 0;
                dd = 0;
                ee = 0;
                ff = 0;
                gg = 0;
                hh = 0;
                ii = 0;
                jj = 0;
                kk = 0;
                // The array has to be rebuilt. Its elements were copied from aa..mm when it was
                // created, so zeroing those fields alone leaves the click counts in shapeClickCounts as they
                // were. ll and mm are never changed and stay 0.
                shapeClickCounts = new int[]{aa, bb, cc, dd, ee, ff, gg, hh, ii, jj, kk, ll, mm};
                // checkBox does not reach the shape ImageViews, so their plain images are restored
                // here along with the rebuilt counters.
                for (int i = 0; i < shapeStrs.length; i++) {
                    shapesBtn[i].setImageResource(pics_a[i]);
                }
                mCbSpot.setChecked(false);
                mCbOrder.setChecked(false);
                // The lists are cleared as well: shapeList has no CheckBox to empty it, and only
                // searchGoods fills weightList.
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
        white_search_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                searchGoods();
            }
        });
        return view;
    }

    /**
     * Returns without opening anything when the weight range is incomplete, unparsable or
     * reversed. Only non-empty selections are added; limit, useDict, IsFancy and the stock or
     * shelf flag are present on every call that gets past the checks.
     */
    private void searchGoods() {
        Map<String, Object> stringMap = new HashMap<>();
        // Values are of mixed types: strings, a Boolean, lists of strings, Integers from the two
        // status checkboxes, and a nested map under alias.
        stringMap.put("limit", "500");
        String originSN = mEd_stockId.getText().toString();
        String certNo = mEd_certNo.getText().toString();
        // Stock number and certificate number go in as typed, without trimming, and only when not
        // empty.
        if (!TextUtils.isEmpty(originSN)) {
            stringMap.put("OriginSN", originSN);
        }
        if (!TextUtils.isEmpty(certNo)) {
            stringMap.put("CertNo", certNo);
        }

        stringMap.put("useDict", true);
        // 选了圆形时直接带上切工；否则切工里要有 EX 才带上
        if (shapeList.size() > 0) {
            for (int j = 0; j < shapeList.size(); j++) {
                String s1 = shapeList.get(j);
                // "1" is the first entry of shape_int, the code that the first shape button adds.
                if (s1.equals("1")) {
                    stringMap.put("Cut", cutList);
                } else {
                    for (int i = 0; i < cutList.size(); i++) {
                        String s = cutList.get(i);
                        if (s.contains("EX")) {
                            stringMap.put("Cut", cutList);
                            break;
                        }
                    }
                }
            }

        } else {
            for (int i = 0; i < cutList.size(); i++) {
                String s = cutList.get(i);
                if (s.contains("EX")) {
                    stringMap.put("Cut", cutList);
                    break;
                }
            }
        }

        if (shapeList.size() > 0) {
            stringMap.put("Shape", shapeList);
        }
        if (paidStatusList.size() > 0) {
            // These rows are single-choice, so element 0 is the only code.
            stringMap.put("ReceiptStatus", paidStatusList.get(0));
        }
        if (goodsStatusList.size() > 0) {
            stringMap.put("Status", goodsStatusList.get(0));
        }

        if (onShelvesList.size() > 0) {
            stringMap.put("OnShelves", onShelvesList.get(0));
        }

        // 输入框的范围
        String edString1 = et_size_big.getText().toString()
                .trim();
        String edString2 = et_size_small.getText()
                .toString().trim();
        // weightList is rebuilt on each search from the text boxes. The weight buttons only feed
        // those boxes.
        weightList.clear();
        try {
            // With both boxes filled, big must not be below small. Small "0.5" and big "1.2" give
            // weightMin "0.5" and weightMax "1.2" as the typed strings, and equal values pass.
            // Small "2" with big "1" shows the error and stops; text that Float cannot parse lands
            // in the catch.
            if (edString1.length() > 0 && edString2.length() > 0) {
                if (Float.valueOf(edString1) < Float.valueOf(edString2))
                {
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                weightList.clear();
                weightList.add(edString2);
                weightList.add(edString1);
            }
        } catch (Exception e) {
            // Any exception, such as a NumberFormatException from Float.valueOf, shows the same
            // message and stops the search.
            LogUtils.d("重量转换异常", e.toString());
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret),
                    Toast.LENGTH_SHORT).show();
            return;
        }


        // Exactly one filled box is also an error. With both boxes empty, no weight filter is
        // sent.
        if (edString1.length() == 0 && edString2.length() > 0) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret),
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (edString2.length() == 0 && edString1.length() > 0) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (weightList.size() > 0) {
            stringMap.put("weightMin", weightList.get(0));
            stringMap.put("weightMax", weightList.get(1));
        }
        if (colorList.size() > 0) {
            List<String> colors = new ArrayList<>(colorList);
            for (int i = 0; i < colors.size(); i++) {
                // "O-Z" is sent as the six bands O-P, Q-R, S-T, U-V, W-X and Y-Z. This rewrites
                // a copy, so colorList keeps the selection as shown.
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
            stringMap.put("Color", colors);
        }

        if (clarityList.size() > 0) {
            stringMap.put("Clarity", clarityList);
        }
        if (polishList.size() > 0) {
            stringMap.put("Polish", polishList);
        }
        if (symmetriesList.size() > 0) {
            stringMap.put("Symmetry", symmetriesList);
        }
        if (fluorescencsList.size() > 0) {
            stringMap.put("Fluorescence", fluorescencsList);
        }
        stringMap.put("IsFancy", "0");

        // Place, Hue and Milky go into a nested map, which is put under alias only when at least
        // one of them is set.
        Map<String, Object> stringAliasMap = new HashMap<>();
        if (placeList.size() > 0) {
            stringAliasMap.put("Place", placeList);
        }
        if (hueList.size() > 0) {
            stringAliasMap.put("Hue", hueList);
        }
        if (milkyList.size() > 0) {
            stringAliasMap.put("Milky", milkyList);
        }
        if (certificatesList.size() > 0) {
            stringMap.put("CertType", certificatesList);
        }
        // put replaces earlier values. Online search sets OnShelves to "1" over any shelf choice,
        // and the spot box below replaces the String "1" under IsStock with the Integer 1.
        if (mIsOnlineSearch) {
            stringMap.put("OnShelves", "1");
        } else {
            stringMap.put("IsStock", "1");
        }
        if (stringAliasMap.size() > 0) {
            stringMap.put("alias", stringAliasMap);
        }
        // IsStock and IsExclude are added as Integer 1 from the spot and order boxes in the status
        // row.
        if (mCbSpot.isChecked()) {
            stringMap.put("IsStock", 1);
        }
        if (mCbOrder.isChecked()) {
            stringMap.put("IsExclude", 1);
        }
        // This runs after the shape-based rule above and puts cutList whenever it has entries.
        // That rule therefore decides only the empty case, where a selected shape "1" still sends
        // an empty Cut list.
        if (cutList.size() > 0) {
            stringMap.put("Cut", cutList);
        }
        Intent intent = new Intent(getContext(), GoodsSearchResultActivity.class);
        // A URL given to newInstance wins. Without one, the customer white-search URL is used
        // unless mIsTeam is set; in that case mIsOnlineSearch picks WEB_URL_TEAM_SEARCH_OL_WHITE
        // or WEB_URL_TEAM_SEARCH_IM_WHITE.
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
        // The map goes out as a Serializable extra, next to a flag asking for a POST request;
        // HashMap and ArrayList are both Serializable.
        intent.putExtra("requestMap", (Serializable) stringMap);
        intent.putExtra("web_is_post_request", true);
        startActivity(intent);
    }

    /**
     * 清空状态
     *
     * @param linearLayout
     */
    public void checkBox(LinearLayout linearLayout) {
        int count = linearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) view;
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Fills the label arrays that the button loops read. The fast-search presets rely on the order
     * of the cut, polish, symmetry and fluorescence labels. The payment, shelf and goods-status
     * texts must equal the keys of their maps in init.
     */
    private void initData() {
        shapeStrs = new String[]{"圆形", "椭圆形", "垫形", "梨形", "心形",
                "马眼形", "公主方", "祖母绿", "祖母绿2", "雷迪恩", "雷迪恩2", "三角形", "其它"};
        weightStrs = new String[]{"0.30", "0.40",
                "0.50", "0.60", "0.70", "0.80", "1.00", "1.50", "2.00", "3.00",
                "4.00", "5.00"};
        colorStrs = new String[]{"D", "E", "F", "G", "H", "I",
                "J", "K", "L", "M", "N", "O-Z", "NN"};
        clarityStrs = new String[]{"FL", "IF", "VVS1", "VVS2", "VS1",
                "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3", "NN"};
        siCuttings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siFastSearchtings = new String[]{"3EXN", "3EX", "VG+", "GD+"};
        siPolishings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siSymmetries = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siFluorescencs = new String[]{"N", "VSL", "F", "M", "S", "VS",
                "NN"};
        siCertificates = new String[]{"GIA", "IGI", "HRD", "EGL",
                "NGTC", "NN"};
        // Built from string resources, so the fragment must be attached. The labels must be keys
        // of huemilkyMap.
        milkies = new String[]{getString(R.string.none), getString(R.string.milky_light), getString(R.string.Others)};
        siHues = new String[]{getString(R.string.none), getString(R.string.hue_light), getString(R.string.Others)};
        paidStatus = new String[]{"已支付", "未支付"};
        onShelves = new String[]{"上架", "下架"};
        goodsStauts = new String[]{"在库", "借出", "实验室", "保留", "展会", "报关中"};
        siPlaces = new String[]{getString(R.string.mainland),
                getString(R.string.HK), getString(R.string.IND), getString(R.string.USA),
                getString(R.string.BEL), getString(R.string.ISR), getString(R.string.Thailand), getString(R.string.UAE),
                getString(R.string.Others)};
        // The keys equal the siCertificates labels; the values are what the certificate listener
        // stores.
        certTypeMap = new HashMap<>();
        certTypeMap.put("GIA", "gia");
        certTypeMap.put("IGI", "igi");
        certTypeMap.put("HRD", "hrd");
        certTypeMap.put("EGL", "egl");
        certTypeMap.put("NGTC", "ngtc");
        certTypeMap.put("NN", "nn");


    }

    /**
     * Turns the chosen range strings into the two box values. With cb_weight checked it reads
     * list1 (column 3), otherwise list (column 0); it splits each string on the hyphen and writes
     * the smallest and largest of all parsed numbers. Choosing "0.5-0.7" and "1.0-1.5" gives 0.5
     * and 1.5, in Double.toString form, so 1.0 appears as "1.0". With nothing chosen the boxes get
     * 0.30 and 5.50.
     */
    private void setWeightText(List<String> list, List<String> list1) {
        mixWeightStrList.clear();

        if (cb_weight.isChecked()) {
            for (int j = 0; j < list1.size(); j++) {
                // A string without a hyphen gives one part, and reading s1[1] throws
                // ArrayIndexOutOfBoundsException; a non-numeric part throws NumberFormatException.
                String[] s1 = list1.get(j).split("\\-");
                double min = Double.parseDouble(s1[0]);
                double max = Double.parseDouble(s1[1]);
                mixWeightStrList.add(min);
                mixWeightStrList.add(max);
            }
        } else {
            for (int j = 0; j < list.size(); j++) {
                String[] s2 = list.get(j).split("\\-");
                double min = Double.parseDouble(s2[0]);
                double max = Double.parseDouble(s2[1]);
                mixWeightStrList.add(min);
                mixWeightStrList.add(max);
            }
        }
        if (mixWeightStrList.size() > 0) {
            et_size_small.setText("" + Collections.min(mixWeightStrList));
            et_size_big.setText("" + Collections.max(mixWeightStrList));
        } else {
            et_size_small.setText("0.30");
            et_size_big.setText("5.50");

        }
    }

    private void setValue() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
