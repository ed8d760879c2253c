/*
 * Gem search form. It fills the shape, certificate and weight option rows from the cached
 * OptionsBean, then collects the chosen options plus the typed weight range, stock number and
 * supplier into a request map and opens GoodsSearchResultActivity with it. Two flags set by
 * newInstance, online search and team, travel in the fragment arguments and pick the result URL.
 * Every option call goes through the shared FragmentOptionsUtil instance with 10 as the first
 * numeric argument, so building, resetting and reading the rows all use that value. viewInit needs
 * getChildView to have inflated mContentView first.
 */
package main.products.web_gems.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.test.common.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.activity.GoodsSearchResultActivity;
import main.base.BaseFragment;
import main.config.HttpUrls;
import main.config.WebConstants;
import main.products.uitls_product.GoodsConstants;
import main.products.web_gems.gemsutils.FragmentOptionsUtil;
import main.products.web_gems.model.OptionsBean;
import main.utils.utilslibary.util.LogUtils;

/**
 * Fragment of Gems Options for search
 */
public class GemsFragment extends BaseFragment {
    private static final String TAG = "GemsFragment";
    // options' ll
    private LinearLayout mGemsLlMainPlace,mGemsLlMainColor,mGemsLlWeight,mGemsLlMainDeal,mGemsLlShape,mGemsLlCert,mLlSupplierAndStockId;
    /**
     * options' instance
     */
    private FragmentOptionsUtil mFragmentOptionsUtil;

    private int mHeight;
    private int mWidth;
    private Button mGemsBtnSearch;
    private Button mGemsBtnReset;
    private View mContentView;
    private EditText mGemsEdWeightSmall,mGemsEdWeightBig,mGemsEdWeightModel,mEdSupplier,mEdStockId;;

    private static final int SELECT_SUPPLIER_CODE = 1;
    private LinearLayout[] options_lls;
    /**
     * if this page is in foreground
     */
    private boolean isForeground;
    private boolean mIsOnlineSearch;
    private boolean mIsTeam;


    /**
     * The only place the arguments are set. viewInit reads both booleans back through
     * getArguments(), which is null for an instance made with the bare constructor. The team flag
     * is stored under the key "search_is_customer".
     */
    public static GemsFragment newInstance(boolean isOnlineSearch,boolean isTeam) {
        GemsFragment fragment = new GemsFragment();
        Bundle authority = new Bundle();
        authority.putBoolean("web_is_online_search",isOnlineSearch);
        authority.putBoolean("search_is_customer",isTeam);
        fragment.setArguments(authority);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e(TAG,"onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View getChildView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without a parent, so the root's layout params are not applied here. The view is
        // kept because viewInit finds every child through mContentView.
        mContentView = layoutInflater.inflate(R.layout.fragment_gems, null);
        LogUtils.e(TAG,"getChildView");

        return mContentView;
    }

    @Override
    protected void initData() {
        super.initData();
        LogUtils.e(TAG,"initData");

    }

    @Override
    protected void viewInit() {
        super.viewInit();
        mGemsLlShape = (LinearLayout) mContentView.findViewById(R.id.gems_ll_shape);
        mGemsLlMainColor = (LinearLayout) mContentView.findViewById(R.id.gems_ll_main_color);
        mGemsEdWeightSmall = (EditText) mContentView.findViewById(R.id.gems_ed_weight_small);
        mGemsEdWeightBig = (EditText) mContentView.findViewById(R.id.gems_ed_weight_big);
        mGemsEdWeightModel = (EditText) mContentView.findViewById(R.id.gems_ed_weight_model);
        mGemsLlWeight = (LinearLayout) mContentView.findViewById(R.id.gems_ll_weight);
        mGemsLlCert = (LinearLayout) mContentView.findViewById(R.id.gems_ll_cert);
        mGemsLlMainPlace = (LinearLayout) mContentView.findViewById(R.id.gems_ll_main_place);
        mGemsLlMainDeal = (LinearLayout) mContentView.findViewById(R.id.gems_ll_main_deal);
        mLlSupplierAndStockId = (LinearLayout) mContentView.findViewById(R.id.ll_supplierAndStockId);
        mEdSupplier = (EditText) mContentView.findViewById(R.id.ed_supplier);
        mEdStockId = (EditText) mContentView.findViewById(R.id.ed_stockId);
        mGemsBtnReset = (Button) mContentView.findViewById(R.id.gems_btn_reset);
        mGemsBtnSearch = (Button) mContentView.findViewById(R.id.gems_btn_search);
        LogUtils.e(TAG,"viewInit");
        mIsOnlineSearch = getArguments().getBoolean("web_is_online_search");
        mIsTeam = getArguments().getBoolean("search_is_customer");
        mGemsBtnSearch.setOnClickListener(this);
        mGemsBtnReset.setOnClickListener(this);
        // Sizes for the option buttons: width is the screen width minus 60 pixels, and row height
        // is one 23rd of the screen height. For example, 1080x1920 gives mWidth 1020 and mHeight
        // 83 (1920/23 truncated), and the shape and cert rows then get 1020/6 = 170 pixels per
        // item.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm); // Caculate  screen's size and set values to its width and height
        mWidth = dm.widthPixels;
        mWidth = mWidth-60;
        mHeight = dm.heightPixels;
        mHeight = mHeight/23;

        // The color, place and deal rows are in the layout, but gem search never fills or reads
        // them.
        hideLL();//hideLL LinearLayout
        mFragmentOptionsUtil = FragmentOptionsUtil.getInstance(mContext);
        OptionsBean optionBean = mFragmentOptionsUtil.getOptionBean();
        // Without an OptionsBean, no rows, focus listeners or options_lls are set up.
        if (optionBean != null ) {  //if OptionBean isn't null
            // Two parallel arrays for the weight option: the display values and the column-0
            // values. weightMap pairs each label with its column-0 value, and a repeated label
            // keeps the later one. The loop runs over the second array's length and indexes the
            // first with the same i, so both must be the same length.
            String[] weightArray =  mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0,
                    GoodsConstants.OPTIONS_GEMS_WEIGHT, WebConstants.OPTIONS_VALUE);
            String[] weightArrayForId = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0,
                    GoodsConstants.OPTIONS_GEMS_WEIGHT, 0);
            String[] certArray = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0,GoodsConstants.OPTIONS_GEMS_CERTTYPE,WebConstants.OPTIONS_VALUE);
            String[] shapeArray = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0,GoodsConstants.OPTIONS_GEMS_SHAPE,WebConstants.OPTIONS_VALUE);
            Map<String,String> weightMap = new HashMap<>();
            for(int i = 0;i <weightArrayForId.length;i++){
                weightMap.put(weightArray[i],weightArrayForId[i]);
            }
            mFragmentOptionsUtil.setWeightOptionsList(mGemsLlWeight,mWidth,mHeight,weightArray,weightMap,mGemsEdWeightSmall,mGemsEdWeightBig,mGemsEdWeightModel, 10);

            mFragmentOptionsUtil.setOptionsList(mGemsLlShape,mWidth/6,mHeight,shapeArray, 10);
            mFragmentOptionsUtil.setOptionsList(mGemsLlCert,mWidth/6,mHeight,certArray, 10);
            // Each time either range field gains focus, it calls clearWeightSelected on the weight
            // row. Losing focus does nothing, and the model field has no such listener.
            mGemsEdWeightSmall.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        mFragmentOptionsUtil.clearWeightSelected(10,mGemsLlWeight);
                    }
                }
            });
            mGemsEdWeightBig.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        mFragmentOptionsUtil.clearWeightSelected(10,mGemsLlWeight);
                    }
                }
            });
            // These rows are reset together: here at start-up, and by the reset button, which
            // reuses this same array.
            options_lls = new LinearLayout[]{mGemsLlShape,mGemsLlWeight,mGemsLlCert};
            resetOptions(mFragmentOptionsUtil, 10,options_lls);
        }
    }

    private void hideLL(){
        mGemsLlMainColor.setVisibility(View.GONE);
        mGemsLlMainPlace.setVisibility(View.GONE);
        mGemsLlMainDeal.setVisibility(View.GONE);
    }



    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.gems_btn_search) {
            searchGoods();
        } else if (viewId == R.id.gems_btn_reset) {
            // The stock and supplier fields are set to a single space. searchGoods trims them, so
            // that space counts as empty and no SN or shortName is sent.
            resetOptions(mFragmentOptionsUtil,10,options_lls);
            mGemsEdWeightBig.setText("");
            mGemsEdWeightSmall.setText("");
            mEdStockId.setText(" ");
            mEdSupplier.setText(" ");
        }
    }

    /**
     * These are reused across searches. The list is cleared before each fill, and the map keeps
     * its last "Weight" entry, but the map is added to a request only after both range fields are
     * filled and the entry rewritten, so a stale range is never sent.
     */
    List<String> mWeightList = new ArrayList<>();
    Map<String,Object> mWeightMap = new HashMap<>();

    private void searchGoods() {
        Map<String, Object> requestMap = new HashMap<>();
        List<String> list = mFragmentOptionsUtil.getOptionsList(10, GoodsConstants.OPTIONS_GEMS_SHAPE);
        List<String> cert_Ranklist = mFragmentOptionsUtil.getOptionsList(10, GoodsConstants.OPTIONS_GEMS_CERTTYPE);
        String weightSmall = mGemsEdWeightSmall.getText().toString();
        String weightBig = mGemsEdWeightBig.getText().toString();
        // A range is sent only when both bounds are filled, and it is sent as raw text. For
        // example, 1 and 3 give "between" -> {"Weight": ["1","3"]}; a single filled bound is
        // dropped.
        if (!TextUtils.isEmpty(weightSmall) && !TextUtils.isEmpty(weightBig)) {
            mWeightList.clear();
            mWeightList.add(weightSmall);
            mWeightList.add(weightBig);
            mWeightMap.put("Weight",mWeightList);
            requestMap.put("between",mWeightMap);
        }
        // Empty selections are left out, so the map has no Shape or CertType key rather than an
        // empty list.
        if (list.size() > 0) {
            requestMap.put("Shape", list);
        }
        if (cert_Ranklist.size() >0){
            requestMap.put("CertType",cert_Ranklist);
        }
        String stockId = mEdStockId.getText().toString().trim();
        if(!TextUtils.isEmpty(stockId)){
            requestMap.put("SN",stockId);
        }
        String shortName = mEdSupplier.getText().toString().trim();
        if(!TextUtils.isEmpty(shortName)){
            requestMap.put("shortName",shortName);
        }
        // Added on every search: OnShelves "1", useDict true and limit "500". OnShelves and limit
        // are sent as strings.
        requestMap.put("OnShelves","1");
        requestMap.put("useDict",true);
        requestMap.put("limit","500");
        Intent intent = new Intent(mContext, GoodsSearchResultActivity.class);
        intent.putExtra("web_is_post_request",true);
        // The cast selects the Serializable overload of putExtra; HashMap implements Serializable.
        intent.putExtra(GoodsConstants.SEARCH_REQUESTMAP, (Serializable)requestMap);
        intent.putExtra(GoodsConstants.SEARCH_ISONLINESEARCH, mIsOnlineSearch);
        intent.putExtra(GoodsConstants.SEARCH_GOODS_TYPE, GoodsConstants.GOODS_GEMS);
        // Outside team mode, both branches pick the same customer URL, so the online flag only
        // changes the SEARCH_ISONLINESEARCH extra. In team mode the URL is overwritten with
        // WEB_URL_TEAM_SEARCH_OL_GEM when online, otherwise with WEB_URL_TEAM_SEARCH_IM_GEM.
        if(mIsOnlineSearch){
            intent.putExtra(GoodsConstants.WEB_URL, HttpUrls.WEB_URL_CUSTOMER_SEARCH_GEM);
        }else{
            intent.putExtra(GoodsConstants.WEB_URL,HttpUrls.WEB_URL_CUSTOMER_SEARCH_GEM);
        }
        if (mIsTeam) {
            if (mIsOnlineSearch) {
                intent.putExtra(GoodsConstants.WEB_URL, HttpUrls.WEB_URL_TEAM_SEARCH_OL_GEM);
            }else {
                intent.putExtra(GoodsConstants.WEB_URL, HttpUrls.WEB_URL_TEAM_SEARCH_IM_GEM);
            }
        }
        intent.putExtra(GoodsConstants.WEB_TITLE, getString(R.string.gems));
        startActivity(intent);
    }

    /**
     * isForeground is true only between onResume and onPause.
     */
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
