/*
 * Builds a search form for a second gem category with the same flow as its sibling, using option
 * group 0. It adds a sixth row that is filled and read at index 2 and sent as Process. viewInit
 * fills the rows from FragmentOptionsUtil, and searchGoods reads the checked values back by group
 * and index. searchGoods then merges in the weight range, stock ID and supplier text and opens
 * GoodsSearchResultActivity with a URL chosen by the team and online flags. Reset and onDestroy
 * clear the group's selections across all six rows.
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
import main.products.web_gems.gemsutils.FragmentOptionsUtil;
import main.products.web_gems.model.OptionsBean;

/**
 * 搜索条件 彩色宝石
 */
public class GemsFragment_Ruby extends BaseFragment {
    /**
     * Set by getChildView and used by viewInit for every findViewById call, so it must be inflated
     * before viewInit runs.
     */
    private View contentView;

    private LinearLayout mGemsLlShape;
    private LinearLayout mGemsLlColor;
    private EditText mGemsEdWeightSmall;
    private EditText mGemsEdWeightBig;
    private EditText mGemsEdWeightModel;
    private LinearLayout mGemsLlWeight;

    private LinearLayout mGemsLlCert;
    private LinearLayout mGemsLlPlace;
    private LinearLayout mGemsLlDeal;
    private Button mGemsBtnReset;
    private Button mGemsBtnSearch;
    private boolean isForeground = false;

    //供应商
    private EditText mEdSupplier;
    //货品ID
    private EditText mEdStockId;
    /**
     * Six rows, including the deal row, handed to resetOptions. It is assigned only when option
     * data exists.
     */
    private LinearLayout[] options_lls;

    /**
     * Pixel sizes for option cells, fixed once in viewInit.
     */
    private int mWidth;
    private int mHeight;

    private boolean mIsOnlineSearch;//是否在线搜索
    private boolean mIsTeam;  //判断是否是团队搜索

    private FragmentOptionsUtil mFragmentOptionsUtil;
    private static final int GOODS_TYPE = 41; //宝石分类

    /**
     * Shared across searches: the list is cleared before the two bounds are added, so earlier
     * bounds never pile up.
     */
    List<String> mWeightList = new ArrayList<>();
    Map<String, Object> mWeightMap = new HashMap<>();

    /**
     * Arguments use the same keys that viewInit reads; getArguments would be null if the fragment
     * were built without them.
     */
    public static GemsFragment_Ruby newInstance(boolean isOnlineSearch, boolean searchIsCustomer) {
        GemsFragment_Ruby fragment = new GemsFragment_Ruby();
        Bundle bundle = new Bundle();
        bundle.putBoolean("web_is_online_search", isOnlineSearch);
        bundle.putBoolean("search_is_customer", searchIsCustomer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        contentView = inflater.inflate(R.layout.fragment_gems, null);
        return contentView;
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        mGemsLlShape = (LinearLayout) contentView.findViewById(R.id.gems_ll_shape);
        mGemsLlColor = (LinearLayout) contentView.findViewById(R.id.gems_ll_color);
        mGemsEdWeightSmall = (EditText) contentView.findViewById(R.id.gems_ed_weight_small);
        mGemsEdWeightBig = (EditText) contentView.findViewById(R.id.gems_ed_weight_big);
        mGemsEdWeightModel = (EditText) contentView.findViewById(R.id.gems_ed_weight_model);
        mGemsLlWeight = (LinearLayout) contentView.findViewById(R.id.gems_ll_weight);

        mGemsLlCert = (LinearLayout) contentView.findViewById(R.id.gems_ll_cert);
        mGemsLlPlace = (LinearLayout) contentView.findViewById(R.id.gems_ll_place);
        mGemsLlDeal = (LinearLayout) contentView.findViewById(R.id.gems_ll_deal);
        mEdSupplier = (EditText) contentView.findViewById(R.id.ed_supplier);
        mEdStockId = (EditText) contentView.findViewById(R.id.ed_stockId);

        mGemsBtnReset = (Button) contentView.findViewById(R.id.gems_btn_reset);
        mGemsBtnSearch = (Button) contentView.findViewById(R.id.gems_btn_search);


        mIsOnlineSearch = getArguments().getBoolean("web_is_online_search");
        // Read from the search_is_customer key; when true, searchGoods switches to the team URLs.
        mIsTeam = getArguments().getBoolean("search_is_customer"); //判断是团队搜索还是客户搜索

        mGemsBtnSearch.setOnClickListener(this);
        mGemsBtnReset.setOnClickListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        // Width after a 60 px margin, e.g. 1080 becomes 1020, giving 170 px for one-sixth cells,
        // 204 px for one-fifth and 340 px for one-third.
        mWidth = mWidth - 60;
        // Integer division of the display height, e.g. 2340 / 23 = 101.
        mHeight = dm.heightPixels / 23;

        // Without option data no row is filled and no focus listener is set.
        mFragmentOptionsUtil = FragmentOptionsUtil.getInstance(mContext);
        OptionsBean optionBean = mFragmentOptionsUtil.getOptionBean();
        if (optionBean != null) {
            // All lookups use 10 with group 0; the row index (1 color, 0 place, 5 cert, 2 deal, 6
            // shape, 7 weight) is repeated in the getOptionsList calls in searchGoods.
            String[] colorValue = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0, 1, WebConstants.OPTIONS_VALUE);
            String[] areaValue = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0, 0, WebConstants.OPTIONS_VALUE);
            String[] certValue = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0, 5, WebConstants.OPTIONS_VALUE);
            String[] dealService = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0, 2, WebConstants.OPTIONS_VALUE);
            String[] shapeValue = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0, 6, WebConstants.OPTIONS_VALUE);
            String[] weightValue = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0, 7, WebConstants.OPTIONS_VALUE);
            // Index 0 in place of OPTIONS_VALUE yields the weight keys, which are aligned by
            // position with the display values above.
            String[] weightKey = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0, 7, 0);

            mFragmentOptionsUtil.setOptionsList(mGemsLlShape, mWidth / 6, mHeight, shapeValue, 0);
            mFragmentOptionsUtil.setOptionsList(mGemsLlColor, mWidth / 6, mHeight, colorValue, 0);
            mFragmentOptionsUtil.setOptionsList(mGemsLlCert, mWidth / 6, mHeight, certValue, 0);
            // The place row uses one-fifth cells and the deal row one-third cells; shape, color
            // and cert use one-sixth.
            mFragmentOptionsUtil.setOptionsList(mGemsLlPlace, mWidth / 5, mHeight, areaValue, 0);
            mFragmentOptionsUtil.setOptionsList(mGemsLlDeal, mWidth / 3, mHeight, dealService, 0);

            Map<String, String> weightMap = new HashMap<>();
            // Keyed by display text and bounded by weightKey's length, so weightValue must be at
            // least as long, and a duplicated text ends up with the later key.
            for (int i = 0; i < weightKey.length; i++) {
                weightMap.put(weightValue[i], weightKey[i]);
            }
            mFragmentOptionsUtil.setWeightOptionsList(mGemsLlWeight, mWidth, mHeight, weightValue, weightMap, mGemsEdWeightSmall, mGemsEdWeightBig, mGemsEdWeightModel, 0);
            // Focusing either range field clears group 0's weight selections on the weight row.
            mGemsEdWeightSmall.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean isFocus) {
                    if (isFocus) {
                        mFragmentOptionsUtil.clearWeightSelected(0, mGemsLlWeight);
                    }
                }
            });
            mGemsEdWeightBig.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean isFocus) {
                    if (isFocus) {
                        mFragmentOptionsUtil.clearWeightSelected(0, mGemsLlWeight);
                    }
                }
            });

            // Matches the six rows cleared in onDestroy.
            options_lls = new LinearLayout[]{mGemsLlShape, mGemsLlColor, mGemsLlWeight, mGemsLlCert, mGemsLlPlace, mGemsLlDeal};
            // Resets once at setup so the form opens in the group's reset state.
            resetOptions(mFragmentOptionsUtil, 0, options_lls);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.gems_btn_search) {
            searchGoods();
        } else if (id == R.id.gems_btn_reset) {
            // The stock ID and supplier fields are set to a single space, which trims to empty, so
            // a search right after reset sends neither key.
            resetOptions(mFragmentOptionsUtil, 0, options_lls);
            mGemsEdWeightBig.setText("");
            mGemsEdWeightSmall.setText("");
            mEdStockId.setText(" ");
            mEdSupplier.setText(" ");
        }
    }

    /**
     * 开始搜索
     */
    private void searchGoods() {
        // Built fresh per search; optional keys appear only when their table has a checked value
        // or their field has text.
        Map<String, Object> requestMap = new HashMap<>();
        //1.获取形状表格勾选的值
        List<String> shapes = mFragmentOptionsUtil.getOptionsList(0, 6);
        //2.获取颜色表格勾选的值
        List<String> colors = mFragmentOptionsUtil.getOptionsList(0, 1);
        //3.获取证书表格勾选的值
        List<String> certs = mFragmentOptionsUtil.getOptionsList(0, 5);
        //4.获取产地表格勾选的值
        List<String> places = mFragmentOptionsUtil.getOptionsList(0, 0);
        //5.获取加工方式 表格勾选的值
        List<String> processes = mFragmentOptionsUtil.getOptionsList(0, 2);
        //6.获取重量
        String weightSmall = mGemsEdWeightSmall.getText().toString();
        // Both bounds must be non-empty for a between entry; they are sent untrimmed and unparsed.
        String weightBig = mGemsEdWeightBig.getText().toString();
        //重量
        if (!TextUtils.isEmpty(weightSmall) && !TextUtils.isEmpty(weightBig)) {
            mWeightList.clear();
            mWeightList.add(weightSmall);
            mWeightList.add(weightBig);
            mWeightMap.put("Weight", mWeightList);
            requestMap.put("between", mWeightMap);
        }
        //分类
        requestMap.put("Category", "1");

        //形状
        if (shapes.size() > 0) {
            requestMap.put("Shape", shapes);
        }
        //颜色
        if (colors.size() > 0) {
            requestMap.put("Color", colors);
        }
        //产地
        if (places.size() > 0) {
            requestMap.put("Place", places);
        }
        //加工方式
        if (processes.size() > 0) {
            // Values checked in the deal row, which was filled from index 2.
            requestMap.put("Process", processes);
        }
        //证书
        if (certs.size() > 0) {
            requestMap.put("CertType", certs);
        }
        //7.判断是否是在线搜索
        if (mIsOnlineSearch) {
            // Added only for online searches.
            requestMap.put("OnShelves", "1");
        }
        //8.货品ID
        String stockId = mEdStockId.getText().toString().trim();
        if (!TextUtils.isEmpty(stockId)) {
            // This fragment sends the stock ID under SN.
            requestMap.put("SN", stockId);
        }
        //9.供应商
        String supplier = mEdSupplier.getText().toString().trim();
        if (!TextUtils.isEmpty(supplier)) {
            requestMap.put("shortName", supplier);
        }
        // Always sent, with the limit as the string "500".
        requestMap.put("useDict", true);
        requestMap.put("limit", "500");

        Intent intent = new Intent(mContext, GoodsSearchResultActivity.class);
        intent.putExtra("isOnlineSearch", mIsOnlineSearch);
        // Passed as Serializable, so the nested weight map and lists inside it need to be
        // serializable too.
        intent.putExtra("requestMap", (Serializable) requestMap);
        intent.putExtra("web_title", getString(R.string.gems) + '-' + getString(R.string.gems_Ruby));
        if (mIsOnlineSearch) {
            // Default customer gem URL; the mIsTeam block below replaces it with the online or
            // in-house team URL.
            intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_GEM);
        } else {
            intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_GEM);
        }

        if (mIsTeam) {
            if (mIsOnlineSearch) {
                intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_OL_GEM);
            } else {
                intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_IM_GEM);
            }
        }

        intent.putExtra("web_is_post_request", true);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // isForeground is true only while the fragment is resumed.
        isForeground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Selections are kept in the util under group 0, not in the views, so all six rows are
        // cleared here when the fragment is destroyed.
        LinearLayout[] all_option_lls = new LinearLayout[]{mGemsLlShape, mGemsLlColor, mGemsLlWeight, mGemsLlCert, mGemsLlPlace, mGemsLlDeal};
        mFragmentOptionsUtil.clearAllSelected(0, all_option_lls);
    }
}
