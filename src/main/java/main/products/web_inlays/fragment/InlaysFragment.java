/*
 * Builds a goods search filter screen whose option rows depend on the goodsType given to
 * newInstance, then turns the user's choices into a request map and opens
 * GoodsSearchResultActivity with it. newInstance stores the arguments that viewInit reads back.
 * viewInit looks up views in the layout inflated by getChildView, fills each option row through a
 * FragmentOptionsUtil_Inlays instance, and builds the single-choice status row in setOnShelves.
 * Row selections are kept by that util and read back in searchGoods using the same numeric index
 * that filled each row, while the status choice is held in mOnShelvesList. The reset button clears
 * the text fields, the util's selections and the status row.
 */
package main.products.web_inlays.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.LinearLayout;

import com.test.common.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import main.activity.GoodsSearchResultActivity;
import main.base.BaseFragment;
import main.config.HttpUrls;
import main.config.WebConstants;
import main.products.web_gems.model.OptionsBean;
import main.products.web_inlays.utils.FragmentOptionsUtil_Inlays;
import main.utils.SharePrefsUtil;
import main.utils.utilslibary.util.LogUtils;

public class InlaysFragment extends BaseFragment {
    private static final String TAG = InlaysFragment.class.getSimpleName();
    private View contentView;
    private LinearLayout mInlaysLlShape;
    private LinearLayout mInlaysLlType;
    private EditText mInlaysEdWeightMin;
    private EditText mInlaysEdWeightMax;
    private EditText mInlaysEdWeightModel;
    private LinearLayout mInlaysLlWeight;
    private LinearLayout mInlaysLlColor;
    private LinearLayout mInlaysLlClarity;
    private LinearLayout mInlaysLlStyle;
    private LinearLayout mInlaysLlPrice;
    private LinearLayout mInlaysLlPlace;
    private LinearLayout mInlaysLlDeal;
    private LinearLayout mInlaysLlSell;
    private LinearLayout mInlays_technology;
    private LinearLayout mInlays_material;
    private LinearLayout mInlaysLlStatus;
    private LinearLayout mInlays_main_technology;
    private LinearLayout mInlays_main_material;
    private LinearLayout mInlaysLlMainPrice;
    private LinearLayout mInlaysLlMainPlace;
    private LinearLayout mInlaysLlMainDeal;
    private LinearLayout mInlaysLlMainColor;
    private LinearLayout mInlaysLlMainClarity;
    private LinearLayout mInlaysLlMainStatus;

    private EditText mEdStockId;
    private EditText mEdSupplier;
    private LinearLayout mLlSupplier;
    private EditText mEdManufactor;
    private EditText mEdStyleNo;
    private EditText mEdSeries;
    private LinearLayout mLlStyleNo;
    private EditText mEdStyleNo_inlays;

    private Button mInlaysBtnReset;
    private Button mInlaysBtnSearch;
    /**
     * Chooses which rows are shown and is passed as the category to every util call; searchGoods
     * treats 1 apart from the rest for the style number field, GoodsType, title and URL.
     */
    private int goodsType;
    private FragmentOptionsUtil_Inlays mFragmentOptionsUtil;
    /**
     * The twelve option rows passed to clearAllSelected on start and on reset; the status row is
     * not among them, so onClick unchecks it separately.
     */
    private LinearLayout[] all_lls;
    private boolean mIsOnlineSearch;
    private boolean mIsTeam;
    /**
     * When non-null, this URL wins over every URL choice in searchGoods, and viewInit hides the
     * status row.
     */
    private String mWeb_url;

    List<String> mWeightList = new ArrayList<>();
    /**
     * Shared container for the "between" range filters; searchGoods clears it at the start so
     * ranges from an earlier search do not carry into the next one.
     */
    Map<String,Object> mWeightMap = new HashMap<>();

    /**
     * Screen-derived cell sizes set in viewInit and used to size option cells there and in
     * setOnShelves.
     */
    private int mWidth;
    private int mHeight;
    /**
     * True between onResume and onPause.
     */
    private boolean isForeground;
    private LinearLayout[] options_lls;
    /**
     * Color of the 2-pixel divider that setOnShelves places after each status box.
     */
    String viewColor = "#ffffff";
    /**
     * Holds at most one of the status values "1" or "0", because checking a box clears it first;
     * searchGoods sends its first entry as OnShelves.
     */
    private List<String> mOnShelvesList;
    private Map<String, String> mOnShelvesMap;
    private static final int SELECT_SUPPLIER_CODE = 1;

    /**
     * The argument keys written here are the ones viewInit reads, so both must change together;
     * url may be null, which means no fixed result URL.
     */
    public static InlaysFragment newInstance(boolean isOnlineSearch,boolean isTeam,int goodsType,String url) {
        InlaysFragment inlaysFragment = new InlaysFragment();
        Bundle args = new Bundle();
        args.putBoolean("web_is_online_search", isOnlineSearch);
        args.putBoolean("search_is_customer", isTeam);
        args.putInt("search_goodsType", goodsType);
        args.putString("web_url", url);
        inlaysFragment.setArguments(args);
        return inlaysFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        // The root is kept in contentView because viewInit finds every view through it, so
        // viewInit only works after this has run; with a null parent the layout root's own layout
        // params are not applied.
        contentView = inflater.inflate(R.layout.fragment_inlays, null);
        LogUtils.e(TAG, "getChildView");
        return contentView;
    }

    @Override
    protected void initData() {
        super.initData();
        LogUtils.e(TAG, "initData");
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        LogUtils.e(TAG, "viewInit");
        mInlaysLlShape = (LinearLayout) contentView.findViewById(R.id.inlays_ll_shape);
        mInlaysLlType = (LinearLayout) contentView.findViewById(R.id.inlays_ll_type);
        mInlaysEdWeightMin = (EditText) contentView.findViewById(R.id.inlays_ed_weight_min);
        mInlaysEdWeightMax = (EditText) contentView.findViewById(R.id.inlays_ed_weight_max);
        mInlaysEdWeightModel = (EditText) contentView.findViewById(R.id.inlays_ed_weight_model);
        mInlaysLlWeight = (LinearLayout) contentView.findViewById(R.id.inlays_ll_weight);
        mInlaysLlMainColor = (LinearLayout) contentView.findViewById(R.id.inlays_ll_main_color);
        mInlaysLlColor = (LinearLayout) contentView.findViewById(R.id.inlays_ll_color);
        mInlaysLlMainClarity = (LinearLayout) contentView.findViewById(R.id.inlays_ll_main_clarity);
        mInlaysLlClarity = (LinearLayout) contentView.findViewById(R.id.inlays_ll_clarity);
        mInlaysLlStyle = (LinearLayout) contentView.findViewById(R.id.inlays_ll_style);
        mInlaysLlPrice = (LinearLayout) contentView.findViewById(R.id.inlays_ll_price);
        mInlaysLlMainPlace = (LinearLayout) contentView.findViewById(R.id.inlays_ll_main_place);
        mInlaysLlMainPrice = (LinearLayout) contentView.findViewById(R.id.inlays_ll_main_price);
        mInlaysLlPlace = (LinearLayout) contentView.findViewById(R.id.inlays_ll_place);
        mInlaysLlMainDeal = (LinearLayout) contentView.findViewById(R.id.inlays_ll_main_deal);
        mInlaysLlDeal = (LinearLayout) contentView.findViewById(R.id.inlays_ll_deal);
        mInlaysLlSell = (LinearLayout) contentView.findViewById(R.id.inlays_ll_sell);
        mInlaysLlMainStatus = (LinearLayout) contentView.findViewById(R.id.inlays_ll_main_status);
        mInlaysLlStatus = (LinearLayout) contentView.findViewById(R.id.inlays_ll_status);
        mInlays_main_technology = (LinearLayout) contentView.findViewById(R.id.inlays_ll_main_technology);
        mInlays_main_material = (LinearLayout) contentView.findViewById(R.id.inlays_ll_main_material);
        mInlays_technology = (LinearLayout) contentView.findViewById(R.id.inlays_ll_technology);
        mInlays_material = (LinearLayout) contentView.findViewById(R.id.inlays_ll_material);

        mEdStockId = (EditText) contentView.findViewById(R.id.ed_stockId);
        mEdSupplier = (EditText) contentView.findViewById(R.id.ed_supplier);
        mLlSupplier = (LinearLayout) contentView.findViewById(R.id.ll_supplier);
        mEdManufactor = (EditText) contentView.findViewById(R.id.ed_manufactor);
        mEdStyleNo = (EditText) contentView.findViewById(R.id.ed_styleNo);
        mEdStyleNo_inlays = (EditText) contentView.findViewById(R.id.ed_styleNo_inlays);
        mEdSeries = (EditText) contentView.findViewById(R.id.ed_series);
        mLlStyleNo = (LinearLayout) contentView.findViewById(R.id.ll_styleNo);

        mInlaysBtnReset = (Button) contentView.findViewById(R.id.inlays_btn_reset);
        mInlaysBtnSearch = (Button) contentView.findViewById(R.id.inlays_btn_search);
        // Assumes the fragment was built by newInstance; without arguments getArguments returns
        // null and these reads fail.
        mIsOnlineSearch = getArguments().getBoolean("web_is_online_search");
        mIsTeam = getArguments().getBoolean("search_is_customer");
        goodsType = getArguments().getInt("search_goodsType",0);
        mWeb_url = getArguments().getString("web_url");
        // The status row is hidden for online searches and whenever a fixed URL was supplied,
        // though setOnShelves still builds its boxes.
        if (mIsOnlineSearch ||mWeb_url != null){
            mInlaysLlMainStatus.setVisibility(View.GONE);
        }
        mInlaysBtnSearch.setOnClickListener(this);
        mInlaysBtnReset.setOnClickListener(this);

        // Example: a 1080x1920 screen gives mWidth 1080-60=1020 and mHeight (1920+50)/23=85 in
        // integer division, so a mWidth/6 cell is 170 pixels wide, a mWidth*2/15 cell 136 and a
        // mWidth/2 cell 510.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = (dm.widthPixels);
        mWidth -=  60;
        mHeight = (dm.heightPixels+50)/23;
        // A final local copy of the type so the focus listeners below can capture it.
        final int goodsCategory = goodsType;
        LogUtils.e(TAG, "货品类型：" + goodsCategory);
        mFragmentOptionsUtil = FragmentOptionsUtil_Inlays.getInstance(mContext,goodsType);
        all_lls = new LinearLayout[]{
                mInlaysLlShape, mInlaysLlType, mInlaysLlWeight, mInlaysLlColor, mInlaysLlClarity, mInlaysLlStyle, mInlaysLlPrice, mInlaysLlPlace, mInlaysLlDeal, mInlaysLlSell, mInlays_technology, mInlays_material
        };
        // Clears whatever the util holds for this type before the rows are filled, so searchGoods
        // only sees choices made on this screen.
        mFragmentOptionsUtil.clearAllSelected(goodsType,all_lls,mInlaysEdWeightMin, mInlaysEdWeightMax);
        OptionsBean optionBean = mFragmentOptionsUtil.getOptionBean();
        // With no option data, only the status row is built; every other row stays empty and the
        // weight focus listeners are never attached.
        if (optionBean == null){
            setOnShelves();
            return;
        }
        // Weight labels and weight values are fetched with different last arguments and paired by
        // position into weightMap below. Each row uses a fixed index (1 shape, 2 type, 3 weight, 4
        // color, 5 style, 6 price, 7 place, 8 deal, 9 sell, 10 clarity, 11 technology, 12
        // material) that searchGoods reuses to read the selections.
        String[] weightOptions = mFragmentOptionsUtil.getOptions(optionBean,2,goodsCategory,3, WebConstants.OPTIONS_VALUE);
        String[] weightValueOptions = mFragmentOptionsUtil.getOptions(optionBean,9,goodsCategory,3,0);
        String[] shapeOptions = mFragmentOptionsUtil.getOptions(optionBean,9,goodsCategory,1, WebConstants.OPTIONS_VALUE);
        String[] typeOptions = mFragmentOptionsUtil.getOptions(optionBean,9,goodsCategory,2, WebConstants.OPTIONS_VALUE);
        // Replaces one type label with a different spelling before it is shown.
        for (int i = 0; i < typeOptions.length; i++) {
            if (typeOptions[i].equals("耳shi")){
                typeOptions[i] = "耳饰";
            }
        }
        String[] inlaysTechnologyOptions = null;
        String[] inlaysMaterialOptions = null;
        // Type 1 shows the style number row and fills the material and technology rows; every
        // other type hides those rows and the manufacturer field and uses the second style number
        // field instead.
        if (goodsType == 1){//镶嵌
            mLlStyleNo.setVisibility(View.VISIBLE);
            mInlaysLlMainPrice.setVisibility(View.GONE);
            mEdStyleNo_inlays.setVisibility(View.GONE);
            inlaysMaterialOptions = mFragmentOptionsUtil.getOptions(optionBean,9,goodsCategory,12, WebConstants.OPTIONS_VALUE);
            inlaysTechnologyOptions = mFragmentOptionsUtil.getOptions(optionBean,9,goodsCategory,11, WebConstants.OPTIONS_VALUE);

        }else{
            mInlays_main_technology.setVisibility(View.GONE);
            mInlays_main_material.setVisibility(View.GONE);
            mEdManufactor.setVisibility(View.GONE);
            mEdStyleNo_inlays.setVisibility(View.VISIBLE);
        }
        // The supplier field depends on the stored "is_team" preference being "2", not on the
        // mIsTeam argument.
        if ("2".equals(SharePrefsUtil.getInstance().getString("is_team"))){//团队用户
            mLlSupplier.setVisibility(View.VISIBLE);
        }else{
            mLlSupplier.setVisibility(View.GONE);
        }
        // Each optional array is fetched under the same type condition as its setOptionsList call
        // further down, so an array left null is never handed to the util.
        String[] colorOptions = null;
        if (goodsType !=0 &&goodsType !=1 ){
            colorOptions = mFragmentOptionsUtil.getOptions(optionBean,9,goodsCategory,4, WebConstants.OPTIONS_VALUE);
        }
        String[] clarityOptions = null;
        if (goodsType ==2 ||goodsType ==3){
            clarityOptions = mFragmentOptionsUtil.getOptions(optionBean,9,goodsCategory,10, WebConstants.OPTIONS_VALUE);
        }
        String[] styleOptions = mFragmentOptionsUtil.getOptions(optionBean,9,goodsCategory,5, WebConstants.OPTIONS_VALUE);
        String[] priceOptions = mFragmentOptionsUtil.getOptions(optionBean,9,goodsCategory,6, WebConstants.OPTIONS_VALUE);

        String[] placeOptions = null;
        if (goodsType !=0 &&goodsType !=1 && goodsType !=2 && goodsType !=3){
            placeOptions = mFragmentOptionsUtil.getOptions(optionBean,9,goodsCategory,7, WebConstants.OPTIONS_VALUE);
        }
        String[] dealOptions = null;
        if (goodsType ==4 ||goodsType ==5){
            dealOptions = mFragmentOptionsUtil.getOptions(optionBean,9,goodsCategory,8, WebConstants.OPTIONS_VALUE);
        }
        String[] sellsOptions = mFragmentOptionsUtil.getOptions(optionBean,9,goodsCategory,9, WebConstants.OPTIONS_VALUE);
        mFragmentOptionsUtil.getOptions(optionBean,9,goodsCategory,11, WebConstants.OPTIONS_VALUE);

        // Pairs label i with value i; if two labels are equal, the later value replaces the
        // earlier one.
        Map<String,String> weightMap = new HashMap<>();
        for ( int i = 0;i < weightValueOptions.length;i++){
            weightMap.put(weightOptions[i],weightValueOptions[i]);
        }
        if (goodsType == 1){//镶嵌
            mFragmentOptionsUtil.setOptionsList(mInlays_material, mWidth/6, mHeight, inlaysMaterialOptions, goodsCategory);
            mFragmentOptionsUtil.setOptionsList(mInlays_technology, mWidth/6, mHeight, inlaysTechnologyOptions, goodsCategory);

        }
        // Type 1 fills the shape row through setEmptyOptionsList, while other types use
        // setOptionsList.
        if (goodsType == 1){
            mFragmentOptionsUtil.setEmptyOptionsList(mInlaysLlShape, mWidth*2/15, mHeight, shapeOptions, goodsCategory);
        }else{
            mFragmentOptionsUtil.setOptionsList(mInlaysLlShape, mWidth*2/15, mHeight, shapeOptions, goodsCategory);
        }
        mFragmentOptionsUtil.setOptionsList(mInlaysLlType, mWidth/6, mHeight, typeOptions, goodsCategory);
        // The weight row gets the full width along with the min, max and model fields, so the util
        // can connect preset weights with typed ranges.
        mFragmentOptionsUtil.setWeightOptionsList(mInlaysLlWeight, mWidth, mHeight, weightOptions,weightMap ,mInlaysEdWeightMin, mInlaysEdWeightMax, mInlaysEdWeightModel, goodsCategory);
        if (goodsType ==0 ||goodsType ==1 ){
            mInlaysLlMainColor.setVisibility(View.GONE);
        }else{
            mFragmentOptionsUtil.setOptionsList(mInlaysLlColor,mWidth/6, mHeight, colorOptions, goodsCategory);
        }
        if (goodsType ==2 ||goodsType ==3){
            mFragmentOptionsUtil.setOptionsList(mInlaysLlClarity,mWidth/6, mHeight, clarityOptions, goodsCategory);
        }else{
            mInlaysLlMainClarity.setVisibility(View.GONE);
        }
        mFragmentOptionsUtil.setOptionsList(mInlaysLlStyle,mWidth/6, mHeight, styleOptions, goodsCategory);
        mFragmentOptionsUtil.setOptionsList(mInlaysLlPrice,mWidth/6, mHeight, priceOptions, goodsCategory);
        if (goodsType !=0 &&goodsType !=1 && goodsType !=2 && goodsType !=3){
            mFragmentOptionsUtil.setOptionsList(mInlaysLlPlace,mWidth/6, mHeight, placeOptions, goodsCategory);
        }else{
            mInlaysLlMainPlace.setVisibility(View.GONE);
        }
        if (goodsType ==4 ||goodsType ==5){
            mFragmentOptionsUtil.setOptionsList(mInlaysLlDeal,mWidth/6, mHeight, dealOptions, goodsCategory);
        }else{
            mInlaysLlMainDeal.setVisibility(View.GONE);
        }
        mFragmentOptionsUtil.setOptionsList(mInlaysLlSell,mWidth/2, mHeight, sellsOptions, goodsCategory);

        // Focusing a manual weight field clears the preset weight choices in the weight row, so
        // typed limits and presets are not picked together.
        mInlaysEdWeightMin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    mFragmentOptionsUtil.clearWeightSelected(goodsCategory, mInlaysLlWeight);
            }
        });
        mInlaysEdWeightMax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    mFragmentOptionsUtil.clearWeightSelected(goodsCategory, mInlaysLlWeight);
            }
        });
        options_lls = new LinearLayout[]{mInlaysLlShape, mInlaysLlWeight};
        // Runs on both the full path and the early return above, so the status row always exists
        // before onClick or searchGoods use mOnShelvesList.
        setOnShelves();
    }


    /**
     * Adds two check boxes labelled "上架" and "下架", mapped to the values "1" and "0", with a
     * divider after each, to the status row; the boxes are appended on every call, and only
     * viewInit calls this.
     */
    private void setOnShelves() {
        String[] keys = {"上架","下架"};
        mOnShelvesMap = new HashMap<>();
        mOnShelvesMap.put("上架","1");
        mOnShelvesMap.put("下架","0");
        mOnShelvesList = new ArrayList<>();
        // Kept in a final array so each listener can reach both boxes.
        final CheckBox[] onShelvesBtn = new CheckBox[keys.length];
        for (int i = 0; i < keys.length; i++) {
            final int finalIndex = i;
            onShelvesBtn[finalIndex] = new CheckBox(getActivity());
            onShelvesBtn[finalIndex].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            onShelvesBtn[finalIndex].setTextSize(13);
            onShelvesBtn[finalIndex].setBackgroundResource(R.drawable.cbtn_bg);
            onShelvesBtn[finalIndex].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            onShelvesBtn[finalIndex].setText(keys[finalIndex]);
            onShelvesBtn[finalIndex].setGravity(Gravity.CENTER);
            onShelvesBtn[finalIndex].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking a box clears the list and unchecks every box before re-checking
                    // this one, so it acts as a single choice; the value is found by looking up
                    // the box's text in mOnShelvesMap.
                    if (isChecked) {
                        mOnShelvesList.clear();
                        for (int j = 0; j < keys.length; j++) {
                            onShelvesBtn[j].setChecked(false);
                        }
                        onShelvesBtn[finalIndex].setChecked(true);
                        mOnShelvesList.add(mOnShelvesMap.get(buttonView.getText() + ""));
                    } else {
                        // Unchecking removes that box's value, which leaves the list empty and
                        // sends no status filter.
                        mOnShelvesList.remove(mOnShelvesMap.get(buttonView.getText() + ""));
                    }
                }
            });
            // Each box takes half the adjusted width, for example 510 by 85 pixels on a 1080x1920
            // screen.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mWidth / 2, mHeight);
            lp.setMargins(0, 0, 0, 0);
            mInlaysLlStatus.addView(onShelvesBtn[finalIndex], lp);
            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams viewlp = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            mInlaysLlStatus.addView(v, viewlp);
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.inlays_btn_search) {
            searchGoods();
        } else if (id == R.id.inlays_btn_reset) {
            mEdSupplier.setText("");
            mEdStockId.setText("");
            mEdManufactor.setText("");
            mEdStyleNo.setText("");
            mEdStyleNo_inlays.setText("");
            mEdSeries.setText("");
            mFragmentOptionsUtil.clearAllSelected(goodsType,all_lls,mInlaysEdWeightMin, mInlaysEdWeightMax);
            // The status row also holds divider Views, so only CheckBox children are unchecked;
            // the list is then cleared as well.
            for (int i = 0; i < mInlaysLlStatus.getChildCount(); i++) {
                View child = mInlaysLlStatus.getChildAt(i);
                if (child instanceof CheckBox) {
                    ((CheckBox) child).setChecked(false);
                }
            }
            mOnShelvesList.clear();
        }
    }
    /**
     * Collects selections and field text into params, adding each filter only when it has a value,
     * then starts the result activity as a POST request with a URL chosen from the arguments.
     */
    private void searchGoods() {
        Map<String, Object> params = new HashMap<>();
        mWeightMap.clear();
        // These indices match the ones viewInit used when filling each row.
        List<String> shapeList = mFragmentOptionsUtil.getOptionsList(goodsType, 1);
        List<String> typeList = mFragmentOptionsUtil.getOptionsList(goodsType, 2);
        List<String> colorList = mFragmentOptionsUtil.getOptionsList(goodsType, 4);
        List<String> clarityList = mFragmentOptionsUtil.getOptionsList(goodsType, 10);
        List<String> styleList = mFragmentOptionsUtil.getOptionsList(goodsType, 5);
        List<String> priceList = mFragmentOptionsUtil.getOptionsList(goodsType, 6);
        List<String> placeList = mFragmentOptionsUtil.getOptionsList(goodsType, 7);
        List<String> dealList = mFragmentOptionsUtil.getOptionsList(goodsType, 8);
        List<String> onShelvesList = mFragmentOptionsUtil.getOptionsList(goodsType, 9);
        List<String> materialList = mFragmentOptionsUtil.getOptionsList(goodsType, 12);
        List<String> technologyList = mFragmentOptionsUtil.getOptionsList(goodsType, 11);

        List<String> weightList = mFragmentOptionsUtil.getWeightListStr(goodsType);
        if (shapeList.size()>0){
            params.put("MainShape", shapeList);
        }
        if (typeList.size()>0){
            params.put("Type", typeList);
        }
        // Each price label is split on "-" into a two-item list, so "100-200" becomes
        // ["100","200"]; all pairs go under "Price" inside the "between" map.
        if(priceList.size()>0){
            List priceStr=new ArrayList<>();
            for (int i = 0;i<priceList.size();i++){
                String pricemm = priceList.get(i);
                String[] priceP = pricemm.split("\\-");
                List<String> priceInPrice = new ArrayList<>();
                priceInPrice.add(priceP[0]);
                priceInPrice.add(priceP[1]);
                priceStr.add(priceInPrice);
            }
            mWeightMap.put("Price", priceStr);
            params.put("between",mWeightMap);
        }
        // Weight ranges go into the same "between" map under "MainWeight", so price and weight
        // ranges can appear together in one entry.
        if (weightList.size()>0){
            List weightStr=new ArrayList<>();
            for (int i = 0;i<weightList.size();i++){
                String mm = weightList.get(i);
                String[] weightP = mm.split("\\-");
                List<String> weightInWeight = new ArrayList<>();
                weightInWeight.add(weightP[0]);
                weightInWeight.add(weightP[1]);
                weightStr.add(weightInWeight);
            }
            mWeightMap.put("MainWeight", weightStr);
            params.put("between",mWeightMap);
        }
        if (colorList.size()>0){
            params.put("MainColor", colorList);
        }
        if (styleList.size()>0){
            params.put("Style", styleList);
        }
        if (placeList.size()>0){
            params.put("Place", placeList);
        }
        if (dealList.size()>0){
            params.put("Process", dealList);
        }
        // Sent only when exactly one sell option is chosen; choosing both is the same as no
        // filter.
        if (onShelvesList.size()>0&&onShelvesList.size()<2){
            params.put("IsStock", onShelvesList);
        }
        if (clarityList.size()>0){
            params.put("MainClarity", clarityList);
        }
        // Type 0 sends no Category.
        if (goodsType !=0){
            params.put("Category", goodsType);
        }
        // Online searches default to OnShelves "1", but a status box the user checked replaces
        // that value.
        if (mIsOnlineSearch) {
            params.put("OnShelves", "1");
        }
        if (mOnShelvesList.size() > 0) {
            params.put("OnShelves", mOnShelvesList.get(0));
        }
        String stockId = mEdStockId.getText().toString().trim();
        if (!TextUtils.isEmpty(stockId)) {
            // Space-separated stock numbers become a list, for example "A1 B2" gives ["A1","B2"].
            String[] stockIds = stockId.split(" ");
            List<String> stockIdss= new ArrayList<>();
            for (String s : stockIds) {
                stockIdss.add(s);
            }
            params.put("OriginSN", stockIdss);
        }
        if (materialList.size()>0){
            params.put("Material", materialList);
        }
        if (technologyList.size()>0){
            params.put("Technics", technologyList);
        }
        String manufactor = mEdManufactor.getText().toString().trim();
        if (!TextUtils.isEmpty(manufactor)) {
            params.put("Manufactor", manufactor);
        }
        // Reads the style number field that viewInit made visible for this type.
        String styleNo = (goodsType == 1 ? mEdStyleNo : mEdStyleNo_inlays).getText().toString().trim();
        if (!TextUtils.isEmpty(styleNo)){
            Map<String,String> mApi = new HashMap<>();
            // Only the leading part that regular accepts is sent as a prefix match, for example
            // "AB12-3" is sent as "AB12".
            mApi.put("StyleNo",regular(styleNo));
            params.put("startsWith",mApi);
        }
        String series = mEdSeries.getText().toString().trim();
        if (!TextUtils.isEmpty(series)) {
            params.put("Series", series);
        }
        String supplier = mEdSupplier.getText().toString().trim();
        if (!TextUtils.isEmpty(supplier)) {
            params.put("Supplier", supplier);
        }

        // Customer searches are limited to the stored CustomerID; team searches send none.
        if (!mIsTeam) {
            params.put("CustomerID", SharePrefsUtil.getInstance().getString("CustomerID"));
        }
        // Type 1 sends GoodsType 7, every other type sends 3.
        if (goodsType ==1){
            params.put("GoodsType", 7);
        }else{
            params.put("GoodsType", 3);
        }
        params.put("useDict",true);
        params.put("limit","500");
        Intent intent = new Intent(mContext, GoodsSearchResultActivity.class);
        // The HashMap is passed whole as a Serializable extra; its values are lists, maps,
        // strings, numbers and booleans.
        intent.putExtra("requestMap", (Serializable) params);
        intent.putExtra("isOnlineSearch", mIsOnlineSearch);
        intent.putExtra("goods_type", 10200);
        intent.putExtra("goods_category", goodsType);
        String categoryName = "";
        // Types 2 to 8 add a category name to the title, for example type 4 gives the inlays
        // title, "-", then the inlays_Ruby string; other types keep the plain title.
        if (goodsType == 2){categoryName = getString(R.string.inlays_white);}
        if (goodsType == 3){categoryName = getString(R.string.inlays_color);}
        if (goodsType == 4){categoryName = getString(R.string.inlays_Ruby);}
        if (goodsType == 5){categoryName = getString(R.string.inlays_Sapphire);}
        if (goodsType == 6){categoryName = getString(R.string.inlays_Emerald);}
        if (goodsType == 7){categoryName = getString(R.string.inlays_Tanzanite);}
        if (goodsType == 8){categoryName = getString(R.string.inlays_Tourmaline);}
        String webTitle= getString(R.string.inlays);
        if (!TextUtils.isEmpty(categoryName)) {
            webTitle = getString(R.string.inlays) + "-" + categoryName;
        }
        // Type 1 always uses the inlays_empty title in place of the one built above.
        intent.putExtra("web_title", goodsType==1 ? getString(R.string.inlays_empty) : webTitle);
        // A supplied URL is used as is; otherwise a customer URL is picked by whether the type is
        // 1, and for team users that choice is replaced below.
        if (mWeb_url != null) {
            intent.putExtra("web_url", mWeb_url);
        } else {
            if (mIsOnlineSearch){
                if (goodsType ==1) {
                    intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_INLAYS_EMPTY);
                } else {
                    intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_INLAYS);
                }
            }else{
                if (goodsType ==1) {
                    intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_INLAYS_EMPTY);
                } else {
                    intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_INLAYS);
                }
            }
            // Team users get a URL chosen by both mIsOnlineSearch and whether the type is 1.
            if (mIsTeam){
                if (mIsOnlineSearch){
                    if (goodsType ==1) {
                        intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_OL_INLAYS_EMPTY);
                    } else {
                        intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_OL_INLAYS);
                    }
                }else{
                    if (goodsType ==1) {
                        intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_IM_INLAYS_MEPTY);
                    } else {
                        intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_IM_INLAYS);
                    }
                }
            }
        }
        intent.putExtra("web_is_post_request", true);
        startActivity(intent);
    }
    // Returns the longest leading part of s that matches the style number pattern
    private String regular(String s) {
        // Prefixes grow one character at a time until one fails; for "-A" the first prefix "-"
        // already fails, so the result is "".
        if(!checks(s)){
            for(int i=0; i<s.length(); i++){
                String s2 = s.substring(0,i+1);
                if (checks(s2)){
                    continue;
                }else{
                    return s.substring(0,i);
                }
            }
            return "";
        }else{
            return s;
        }
    }
    public static boolean checks(String string) {
        // Pattern.matches needs the whole string to match: letters then digits, digits then
        // letters, digits only, or letters only. "AB12" and "12AB" pass, while "AB12C" and "A-1"
        // fail.
        String regex = "^[a-zA-Z]+[0-9]+|^[0-9]+[a-zA-Z]+|^[0-9]+|^[a-zA-Z]+";
        return Pattern.matches(regex, string);
    }
    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
