/*
 * Builds the sapphire gem search form and turns the user's choices into a request map for a
 * results screen. viewInit finds the views and reads two flags from the fragment arguments. When
 * FragmentOptionsUtil has option data, viewInit also fills the shape, color, weight, certificate,
 * place and process rows from it. The search button runs searchGoods, which reads the checked
 * values back from the same FragmentOptionsUtil by group number and adds the weight range and the
 * two text fields. It then starts GoodsSearchResultActivity with the map, a title and a URL chosen
 * from the two flags. The reset button clears the option rows and the text fields.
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
 * 蓝宝石搜索
 */
public class GemsFragment_Sapphire extends BaseFragment {
    private static final int GOODS_TYPE=71;
    private View contentView;
    private FragmentOptionsUtil mFragmentOptionsUtil;
    private LinearLayout mGemsLlShape;
    private LinearLayout mGemsLlColor;
    private EditText mGemsEdWeightSmall;
    private EditText mGemsEdWeightBig;
    private EditText mGemsEdWeightModel;
    private LinearLayout mGemsLlWeight;
    private LinearLayout mGemsLlCert;
    private LinearLayout mGemsLlPlace;
    private LinearLayout mGemsLlDeal;
    private LinearLayout[] options_lls;
    private Button mGemsBtnReset;
    private Button mGemsBtnSearch;
    private EditText mEdSupplier;
    private EditText mEdStockId;
    private boolean isForeground;
    /**
     * Reused across searches: searchGoods clears this list and refills it with the lower and upper
     * weight before placing it under the "Weight" key of mWeightMap.
     */
    List<String> mWeightList = new ArrayList<>();
    Map<String, Object> mWeightMap = new HashMap<>();
    /**
     * Cell sizes in pixels, set once in viewInit: mWidth is the screen width minus a 60 px margin,
     * and mHeight is one twenty-third of the screen height.
     */
    private int mWidth;
    private int mHeight;
    private boolean mIsOnlineSearch;
    private boolean mIsTeam;

    /**
     * Stores both flags in the arguments Bundle so they survive fragment recreation; viewInit
     * reads them back under the same keys, and the second one goes into mIsTeam.
     */
    public static GemsFragment_Sapphire newInstance( boolean isOnlineSearch, boolean isCustomer) {
        GemsFragment_Sapphire gemsFragment = new GemsFragment_Sapphire();
        Bundle arg = new Bundle();
        arg.putBoolean("web_is_online_search", isOnlineSearch);
        arg.putBoolean("search_is_customer", isCustomer);
        gemsFragment.setArguments(arg);
        return gemsFragment;
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        // viewInit looks up every control in this root view, so it must be assigned before
        // viewInit runs.
        contentView=inflater.inflate(R.layout.fragment_gems,null);
        return contentView;
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        //所有的选项控件
        mGemsLlShape = (LinearLayout) contentView.findViewById(R.id.gems_ll_shape);
        mGemsLlColor = (LinearLayout) contentView.findViewById(R.id.gems_ll_color);
        mGemsEdWeightSmall = (EditText) contentView.findViewById(R.id.gems_ed_weight_small);
        mGemsEdWeightBig = (EditText) contentView.findViewById(R.id.gems_ed_weight_big);
        mGemsEdWeightModel = (EditText) contentView.findViewById(R.id.gems_ed_weight_model);
        mGemsLlWeight = (LinearLayout) contentView.findViewById(R.id.gems_ll_weight);
        mGemsLlCert = (LinearLayout) contentView.findViewById(R.id.gems_ll_cert);
        mGemsLlPlace = (LinearLayout) contentView.findViewById(R.id.gems_ll_place);
        mGemsLlDeal = (LinearLayout) contentView.findViewById(R.id.gems_ll_deal);
        //供应商，货号
        mEdSupplier = (EditText) contentView.findViewById(R.id.ed_supplier);
        mEdStockId = (EditText) contentView.findViewById(R.id.ed_stockId);
        mGemsBtnReset = (Button) contentView.findViewById(R.id.gems_btn_reset);
        mGemsBtnSearch = (Button) contentView.findViewById(R.id.gems_btn_search);
        // The Bundle is the one set in newInstance; a key that is absent reads as false.
        Bundle arg=getArguments();
        mIsOnlineSearch =arg.getBoolean("web_is_online_search");
        mIsTeam =arg.getBoolean("search_is_customer");

        mGemsBtnSearch.setOnClickListener(this);
        mGemsBtnReset.setOnClickListener(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWidth = metrics.widthPixels;
        // For a 1080 x 1920 screen, mWidth becomes 1020. Shape cells are then 1020/6 = 170 px
        // wide, color cells 145 and process cells 340, and every cell is 1920/23 = 83 px high.
        mWidth = mWidth-60;
        mHeight = metrics.heightPixels / 23;
        mFragmentOptionsUtil = FragmentOptionsUtil.getInstance(mContext);
        OptionsBean optionBean = mFragmentOptionsUtil.getOptionBean();
        // Without option data, no row is filled and options_lls stays null; the reset button
        // passes it on as it is.
        if (null != optionBean) {
            // The third argument picks the option group. The same numbers come back in searchGoods
            // as the second argument of getOptionsList: 6 shape, 1 color, 5 certificate, 0 place,
            // 2 process. Group 7 is read twice, once as display text and once with 0 as the last
            // argument for the values.
            String[] weightTypeTexts = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 1, 7, WebConstants.OPTIONS_VALUE);
            String[] weightTypes = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 1, 7, 0);
            String[] places = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 1, 0, WebConstants.OPTIONS_VALUE);
            String[] colors = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 1, 1, WebConstants.OPTIONS_VALUE);
            String[] deals = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 1, 2, WebConstants.OPTIONS_VALUE);
            String[] certs = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 1, 5, WebConstants.OPTIONS_VALUE);
            String[] shape = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 1, 6, WebConstants.OPTIONS_VALUE);
            //生成数据
            mFragmentOptionsUtil.setOptionsList(mGemsLlShape,mWidth/6,mHeight,shape, 1);
            mFragmentOptionsUtil.setOptionsList(mGemsLlColor,mWidth/7,mHeight,colors, 1);
            mFragmentOptionsUtil.setOptionsList(mGemsLlCert,mWidth/6,mHeight,certs, 1);
            mFragmentOptionsUtil.setOptionsList(mGemsLlPlace,mWidth/6,mHeight,places, 1);
            mFragmentOptionsUtil.setOptionsList(mGemsLlDeal,mWidth/3,mHeight,deals, 1);

            // Pairs each weight label with the value at the same index, so both arrays must have
            // the same length and order.
            Map<String, String> weightMap = new HashMap<>();
            for (int i = 0; i < weightTypes.length; i++) {
                weightMap.put(weightTypeTexts[i], weightTypes[i]);
            }
            mFragmentOptionsUtil.setWeightOptionsList(mGemsLlWeight,mWidth,mHeight,weightTypeTexts,weightMap,mGemsEdWeightSmall,mGemsEdWeightBig,mGemsEdWeightModel, 1);
            mFragmentOptionsUtil.setOptionsList(mGemsLlShape,mWidth,mHeight,shape, 1);
            mFragmentOptionsUtil.setOptionsList(mGemsLlCert,mWidth,mHeight,certs, 1);
//            设置Weight输入焦点改变监听，清除之前选中项
            mGemsEdWeightSmall.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mFragmentOptionsUtil.clearWeightSelected(1, mGemsLlWeight);
                    }
                }
            });
            mGemsEdWeightBig.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mFragmentOptionsUtil.clearWeightSelected(1, mGemsLlWeight);
                    }
                }
            });
            // This array sets the order in which resetOptions receives the rows, and the reset
            // button reuses the same array.
            options_lls = new LinearLayout[]{mGemsLlShape, mGemsLlColor, mGemsLlWeight, mGemsLlCert, mGemsLlPlace, mGemsLlDeal};
            resetOptions(mFragmentOptionsUtil, 1, options_lls);
        }
    }

    @Override
    public void onClick(View v) {
        // The fragment itself listens to both buttons, so it dispatches on the view id.
        int id = v.getId();
        if (id == R.id.gems_btn_search) {
            searchGoods();
        } else if (id == R.id.gems_btn_reset) {
            resetOptions(mFragmentOptionsUtil, 1, options_lls);
            mGemsEdWeightBig.setText("");
            mGemsEdWeightSmall.setText("");
            // Both text fields are left holding a single space. searchGoods trims them, so they
            // count as empty and add no filter.
            mEdStockId.setText(" ");
            mEdSupplier.setText(" ");
        }
    }

    private void searchGoods() {
        //生成查询条件
        Map <String, Object> jsonArray = new HashMap<String, Object>();
        //形状
        List<String> shapeChecks = mFragmentOptionsUtil.getOptionsList(1, 6);
        //颜色
        List<String> colorChecks = mFragmentOptionsUtil.getOptionsList(1, 1);
        //证书
        List<String> certChecks = mFragmentOptionsUtil.getOptionsList(1, 5);
        //产地
        List<String> placeChecks = mFragmentOptionsUtil.getOptionsList(1, 0);
        //加工方式
        List<String> processChecks = mFragmentOptionsUtil.getOptionsList(1, 2);
        //Weight
        String weightSmall = mGemsEdWeightSmall.getText().toString();
        String weightBig = mGemsEdWeightBig.getText().toString();
        /*判断Weight是否为空*/
        if (!TextUtils.isEmpty(weightSmall)&&!TextUtils.isEmpty(weightBig)) {
            mWeightList.clear();
            mWeightList.add(weightSmall);
            mWeightList.add(weightBig);
            mWeightMap.put("Weight", mWeightList);
            jsonArray.put("between", mWeightMap);
        }
        //Category
        jsonArray.put("Category", "2");
        //Shape
        if (shapeChecks.size() > 0) {
            jsonArray.put("Shape", shapeChecks);
        }
        //Color
        if (colorChecks.size() > 0) {
            jsonArray.put("Color", colorChecks);
        }
        //Place
        if (placeChecks.size() > 0) {
            jsonArray.put("Place", placeChecks);
        }
        //Process
        if (processChecks.size() > 0) {
            jsonArray.put("Process", processChecks);
        }
        //CertType
        if (certChecks.size() > 0) {
            jsonArray.put("CertType", certChecks);
        }
        // Online searches also restrict the results by putting OnShelves set to 1.
        if (mIsOnlineSearch){
            jsonArray.put("OnShelves","1");
        }
        //货号
        String stockId=mEdStockId.getText().toString().trim();
        if (!TextUtils.isEmpty(stockId)){
            jsonArray.put("OriginSN",stockId);
        }
        //供应商
        String supplier=mEdSupplier.getText().toString().trim();
        if (!TextUtils.isEmpty(supplier)){
            jsonArray.put("shortName",supplier);
        }
        jsonArray.put("useDict",true);
        jsonArray.put("limit","500");
        jsonArray.put("Category","2");
        Intent toResultIntent = new Intent(mContext, GoodsSearchResultActivity.class);
        toResultIntent.putExtra("isOnlineSearch", mIsOnlineSearch);
        // HashMap is Serializable, so the whole map, including its nested lists, travels as a
        // single extra.
        toResultIntent.putExtra("requestMap", (Serializable) jsonArray);
        String title = getString(R.string.gems);
        title = title + "-" + getString(R.string.gems_Sapphire);
        toResultIntent.putExtra("web_title", title);
        if (mIsOnlineSearch) {
            toResultIntent.putExtra("web_url",HttpUrls.WEB_URL_CUSTOMER_SEARCH_GEM);
        } else {
            toResultIntent.putExtra("web_url",HttpUrls.WEB_URL_CUSTOMER_SEARCH_GEM);
        }
        //判断是否是团队登陆
        if (mIsTeam) {
            if (mIsOnlineSearch) {
                toResultIntent.putExtra("web_url",HttpUrls.WEB_URL_TEAM_SEARCH_OL_GEM);
            } else {
                toResultIntent.putExtra("web_url",HttpUrls.WEB_URL_TEAM_SEARCH_IM_GEM);
            }
        }
        //以表单POST方式加载H5
        toResultIntent.putExtra("web_is_post_request",true);
        startActivity(toResultIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only between onResume and onPause.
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
