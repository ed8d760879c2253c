/*
 * Builds a parcel search form from option lists supplied by FragmentOptionsUtil_Parcel, then
 * launches GoodsSearchResultActivity with a POST request map built from the user's choices.
 * newInstance stores three arguments, and viewInit reads them back before sizing and filling the
 * option rows and adding one image CheckBox per shape. Each shape toggle updates mShapeList and
 * shapeStatus; shapeStatus decides which of the three size rows is visible and which size list
 * searchGoods sends as "Size". The reset button clears every option row and both text fields, and
 * unchecks the shape boxes. Results go to the customer or team URL depending on the team flag and
 * the online-search flag.
 */
package main.products.web_parcel.fragment;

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

import main.activity.GoodsSearchResultActivity;
import main.base.BaseFragment;
import main.config.HttpUrls;
import main.config.WebConstants;
import main.products.web_gems.model.OptionsBean;
import main.products.web_parcel.utils.FragmentOptionsUtil_Parcel;
import main.utils.utilslibary.util.LogUtils;

public class ParcelFragment extends BaseFragment {
    private static final int SELECT_SUPPLIER_CODE = 0x01;
    private static final String TAG = ParcelFragment.class.getSimpleName();
    /**
     * Shape-selection state read by searchGoods. It is 0 until the first shape toggle or reset. It
     * is 1 for round ("1") only, 2 for "13" only, and 3 when neither of those is chosen, including
     * none at all. Any other mix gives 4, which reset also sets.
     */
    private int shapeStatus;
    /**
     * Screen width minus 60 px, set in viewInit. For example, 1080 px gives 1020, so each option
     * cell is 1020/6 = 170 px wide and each shape box is 1020*2/15 = 136 px wide.
     */
    private int mWidth;

    /**
     * Screen height divided by 23 with integer division, used as the height of every option cell
     * and shape box. For example, 1920 px gives 83.
     */
    private int mHeight;
    /**
     * True only between onResume and onPause.
     */
    private boolean isForeground = false;
    private EditText mEdSupplier;
    private EditText mEdStockId;
    private LinearLayout mLlWeight;
    private LinearLayout mParcelLlColor;
    private LinearLayout mParcelLlShape;
    private LinearLayout mLlClarity;
    private LinearLayout mParcelLlClarity;
    private LinearLayout mLlOtherSize;
    private LinearLayout mParcelLlWeight;
    private LinearLayout mParcelLlOtherSize;
    private LinearLayout mLlSupplierAndStockId;
    private LinearLayout mLlSize;
    private LinearLayout mParcelLlSize;
    private LinearLayout mParcelLlPlace;
    private Button mParcelResetBtn;
    private Button mParcelSearchBtn;
    private View contentView;
    private boolean mIsOnlineSearch;//判断是否是现货排单（true现货，false排单）
    private boolean mIsTeam;
    /**
     * Category read from the arguments, defaulting to 0. viewInit copies the same value into
     * goods_type, so the two fields hold the same number.
     */
    private int mGoodsType;
    private int goods_type;
    //产品选项功能类
    private FragmentOptionsUtil_Parcel mFragmentOptionsUtil;
    /**
     * The six option containers that clearAllSelected resets, both on first load and on reset. The
     * shape row is not among them; its boxes are unchecked separately by checkBox.
     */
    private LinearLayout[] all_lls;

    /**
     * The keys written here must match the ones viewInit reads back. search_customer is stored as
     * the team flag mIsTeam.
     */
    public static ParcelFragment newInstance(boolean isOnlineSearch, boolean search_customer, int search_goodsType) {
        ParcelFragment fragment = new ParcelFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("web_is_online_search", isOnlineSearch);//是否是现货在售
        bundle.putBoolean("search_is_customer", search_customer);//判断是否是团队用户
        bundle.putInt("search_goodsType", search_goodsType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        // The inflated root is kept in contentView because viewInit looks up every child through
        // it, so viewInit depends on this having run first.
        contentView = inflater.inflate(R.layout.fragment_parcel, null);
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
        mParcelLlShape = (LinearLayout) contentView.findViewById(R.id.parcel_ll_shape);
        mParcelLlColor = (LinearLayout) contentView.findViewById(R.id.parcel_ll_color);
        mLlClarity = (LinearLayout) contentView.findViewById(R.id.ll_clarity);
        mParcelLlClarity = (LinearLayout) contentView.findViewById(R.id.parcel_ll_clarity);
        mLlWeight = (LinearLayout) contentView.findViewById(R.id.ll_weight);
        mParcelLlWeight = (LinearLayout) contentView.findViewById(R.id.parcel_ll_weight);
        mLlOtherSize = (LinearLayout) contentView.findViewById(R.id.ll_other_size);
        mParcelLlOtherSize = (LinearLayout) contentView.findViewById(R.id.parcel_ll_other_size);
        mLlSize = (LinearLayout) contentView.findViewById(R.id.ll_size);
        mParcelLlSize = (LinearLayout) contentView.findViewById(R.id.parcel_ll_size);
        mParcelLlPlace = (LinearLayout) contentView.findViewById(R.id.parcel_ll_place);
        mLlSupplierAndStockId = (LinearLayout) contentView.findViewById(R.id.ll_supplierAndStockId);
        mEdSupplier = (EditText) contentView.findViewById(R.id.ed_supplier);
        mEdStockId = (EditText) contentView.findViewById(R.id.ed_stockId);
        mParcelResetBtn = (Button) contentView.findViewById(R.id.parcel_reset_btn);
        mParcelSearchBtn = (Button) contentView.findViewById(R.id.parcel_search_btn);
        LogUtils.e(TAG, "viewInit");
        // A missing boolean argument reads as false, and a missing category reads as 0. A category
        // of 0 leaves out "Category" and gives the plain title in searchGoods.
        mIsOnlineSearch = getArguments().getBoolean("web_is_online_search");
        mIsTeam = getArguments().getBoolean("search_is_customer");
        mGoodsType = getArguments().getInt("search_goodsType", 0);
        // The fragment itself is the listener; onClick tells the two buttons apart by view id.
        mParcelSearchBtn.setOnClickListener(this);
        mParcelResetBtn.setOnClickListener(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWidth = metrics.widthPixels;
        mWidth = mWidth - 60;
        mHeight = metrics.heightPixels;
        mHeight = mHeight / 23;
        goods_type = mGoodsType;
        LogUtils.e(TAG, "货品类型：" + mGoodsType);
        //获取选项
        mFragmentOptionsUtil = FragmentOptionsUtil_Parcel.getInstance(mContext,goods_type);
        // Built before the early return below, so reset can still clear these containers even when
        // no option data loaded.
        all_lls = new LinearLayout[]{mParcelLlColor, mParcelLlClarity, mParcelLlWeight, mParcelLlSize,
                mParcelLlPlace, mParcelLlOtherSize};
        mFragmentOptionsUtil.clearAllSelected(mGoodsType, all_lls);
        OptionsBean optionBean = mFragmentOptionsUtil.getOptionBean();
        // With no option data the method stops here, so no option rows are filled and no shape
        // boxes are added.
        if (optionBean == null) {
            return;
        }
        // The fourth argument picks the option group. The same numbers are passed to
        // getOptionsList in searchGoods: 2 color, 3 clarity, 4 weight, 5 for the size row, 6 for
        // the place row and 7 for the other-size row.
        mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type,
                1, WebConstants.OPTIONS_VALUE);
        String[] Color_white = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type,
                2, WebConstants.OPTIONS_VALUE);
        String[] Weight_white = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type,
                4, WebConstants.OPTIONS_VALUE);
        String[] SizeShapeAll = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type,
                7, WebConstants.OPTIONS_VALUE);
        String[] SizeShapeAngle = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type, 5,
                WebConstants.OPTIONS_VALUE);
        String[] SizeShapeOther = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type, 6,
                WebConstants.OPTIONS_VALUE);

        //初始化属性
        if ((goods_type == 1) || (goods_type == 2)) {
            // Clarity options exist only for categories 1 and 2; searchGoods applies the same test
            // before sending "Clarity".
            String[] Clarity_parcel_white = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type,
                    3, WebConstants.OPTIONS_VALUE);
            mFragmentOptionsUtil.setOptionsList(mParcelLlClarity, mWidth / 6,
                    mHeight, Clarity_parcel_white, goods_type);
        } else {
            //其他类别隐藏净度选项
            mLlClarity.setVisibility(View.GONE);
        }
        mFragmentOptionsUtil.setOptionsList(mParcelLlColor, mWidth / 6,
                mHeight, Color_white, goods_type);
        mFragmentOptionsUtil.setOptionsList(mParcelLlWeight, mWidth / 6,
                mHeight, Weight_white, goods_type);
        mFragmentOptionsUtil.setOptionsList(mParcelLlOtherSize, mWidth / 6,
                mHeight, SizeShapeAll, goods_type);
        mFragmentOptionsUtil.setOptionsList(mParcelLlSize, mWidth / 6, mHeight,
                SizeShapeAngle, goods_type);
        mFragmentOptionsUtil.setOptionsList(mParcelLlPlace, mWidth / 6,
                mHeight, SizeShapeOther, goods_type);
        // Runs after every row is filled, and before setShapeOptions adds the shape boxes.
        mFragmentOptionsUtil.setShapeStatus(mLlWeight, mLlOtherSize, mLlSize, goods_type);
        setShapeOptions();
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

    /**
     * Codes of the shape boxes now checked, in the order they were checked. searchGoods sends this
     * list itself as "Shape".
     */
    List<String> mShapeList=new ArrayList<>();
    /**
     * 设置形状选项，添加控件
     */
    public void setShapeOptions() {
        // Unselected backgrounds, parallel by index to ext and to the shape codes below. Index 10
        // pairs yy_tifang, selector_tifang and code "13".
        final int[] ids = {R.drawable.yy_round, R.drawable.yy_heart, R.drawable.yy_oval, R.drawable
                .yy_pear, R.drawable.yy_cushion, R.drawable.yy_emerald, R.drawable.yy_marqulse, R
                .drawable.yy_princess, R.drawable
                .yy_triangle, R.drawable.yy_other, R.drawable.yy_tifang};
        final int[] ext = {R.drawable.selector_round, R.drawable.selector_heart, R.drawable
                .selector_oval, R.drawable.selector_pear, R.drawable.selector_cushion, R
                .drawable.selector_emerald, R.drawable.selector_marqulse, R.drawable
                .selector_princess, R.drawable.selector_triangle, R.drawable.selector_other, R
                .drawable.selector_tifang};
        //所有的形状选项
        String[] options = new String[]{"1", "8", "5", "6", "10", "3", "7", "2", "9", "11",
                "13"};
        // Kept in an array so each listener can reach its own box through the captured index.
        final CheckBox[] checkBox = new CheckBox[options.length];
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            checkBox[i] = new CheckBox(getActivity());
            // The transparent button drawable and the 1-point text size leave only the background
            // image visible. The text still carries the shape code that the listener reads.
            checkBox[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            checkBox[i].setTextSize(1.0f);
            checkBox[i].setBackgroundResource(ids[i]);
            checkBox[i].setTextColor(getResources().getColorStateList(R.color.white));
            checkBox[i].setText(options[i]);
            checkBox[i].setGravity(Gravity.CENTER);
            checkBox[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mShapeList.add(buttonView.getText().toString());
                        shapeStatus(mShapeList);
                        checkBox[index].setBackgroundResource(ext[index]);
                    } else {
                        // Removes the first entry equal to this code. Each box adds its code once
                        // per check, so the entry it added is the one removed.
                        mShapeList.remove(buttonView.getText().toString());
                        shapeStatus(mShapeList);
                        checkBox[index].setBackgroundResource(ids[index]);
                    }
                }
            });
            // Each shape box is mWidth*2/15 wide and mHeight tall, so about seven and a half boxes
            // fit across mWidth.
            LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(mWidth * 2 / 15, mHeight);
            mParcelLlShape.addView(checkBox[i], ll2);
            View buttonHor01 = new View(getActivity());
            buttonHor01.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
    }

    /**
     * Recomputes shapeStatus and the three size rows from the full list of checked codes, not from
     * the single box that changed.
     */
    private void shapeStatus(List<String> shape_list) {
        boolean isRound = false;//判断是否含有圆形
        boolean IS13 = false;//判断是否含有梯方
        for (int i = 0; i < shape_list.size(); i++) {
            if ((shape_list.get(i)).equals("1")) {
                isRound = true;
            } else if ((shape_list.get(i)).equals("13")) {
                IS13 = true;
            }
        }
        // Branch order matters. With ["1","5"], isRound is true but the size is 2 and IS13 is
        // false, so the round-only and 13-only branches fail. The third branch fails because
        // isRound is true, and the case falls to 4. With ["5","3"] or an empty list, neither flag
        // is set, so the result is 3 with the size row shown.
        if (isRound && shape_list.size() == 1) {//只选择了圆形
            shapeStatus = 1;
            mLlWeight.setVisibility(View.VISIBLE);
            mLlOtherSize.setVisibility(View.GONE);
            mLlSize.setVisibility(View.GONE);
            LogUtils.e(TAG, "形状选择1");
        } else if (IS13 && shape_list.size() == 1) {//只选择了梯方
            shapeStatus = 2;
            mLlWeight.setVisibility(View.GONE);
            mLlOtherSize.setVisibility(View.VISIBLE);
            mLlSize.setVisibility(View.GONE);
            LogUtils.e(TAG, "形状选择2");
        } else if (!isRound && !IS13) {
            shapeStatus = 3;
            mLlWeight.setVisibility(View.GONE);
            mLlOtherSize.setVisibility(View.GONE);
            mLlSize.setVisibility(View.VISIBLE);
            LogUtils.e(TAG, "形状选择3");
        } else if (shape_list.size() == 0) {
            mLlWeight.setVisibility(View.GONE);
            mLlOtherSize.setVisibility(View.GONE);
            mLlSize.setVisibility(View.VISIBLE);
            LogUtils.e(TAG, "形状选择3");
        } else {
            shapeStatus = 4;
            mLlWeight.setVisibility(View.GONE);
            mLlOtherSize.setVisibility(View.GONE);
            mLlSize.setVisibility(View.GONE);
            LogUtils.e(TAG, "形状选择4");
        }
    }




    @Override
    public void onClick(View v) {
        // The search button builds and sends the request. The reset button clears the form state.
        int id = v.getId();
        if (id == R.id.parcel_search_btn) {
            searchGoods();
        } else if (id == R.id.parcel_reset_btn) {//清空所有选项
            // Reset sets status 4 with all size rows hidden. checkBox then unchecks any checked
            // shape boxes, and each of those fires its listener. So if at least one shape was
            // checked, the final state is status 3 with mLlSize visible. If none was checked, no
            // listener fires and status 4 stays.
            mFragmentOptionsUtil.clearAllSelected(mGoodsType, all_lls);
            mLlWeight.setVisibility(View.GONE);
            mLlOtherSize.setVisibility(View.GONE);
            mLlSize.setVisibility(View.GONE);
            shapeStatus = 4;
            mEdSupplier.setText("");
            mEdStockId.setText("");
            checkBox(mParcelLlShape);
        }
    }

    /**
     * 重置之后还原所有选项
     */
    public void checkBox(LinearLayout ll) {
        // Only CheckBox children are touched, and setChecked(false) on a box already unchecked
        // fires no listener.
        int childCount = ll.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = ll.getChildAt(i);
            if (childAt instanceof CheckBox) {
                CheckBox cb = (CheckBox) childAt;
                cb.setChecked(false);
            }
        }
    }

    /**
     * 搜索
     */
    private void searchGoods() {
        // Values are Lists, Strings, Booleans and an Integer; the map is later sent through the
        // Intent as Serializable.
        Map<String, Object> requestMap = new HashMap<>();
        // Reads the current selections for each option group, using the same group numbers used
        // when the rows were filled in viewInit.
        List<String> Color_white = mFragmentOptionsUtil.getOptionsList(mGoodsType, 2);
        List<String> Place_white = mFragmentOptionsUtil.getOptionsList(mGoodsType, 6);
        List<String> Size_white_angle = mFragmentOptionsUtil.getOptionsList(mGoodsType, 5);
        List<String> Size_white_other_shape = mFragmentOptionsUtil.getOptionsList(mGoodsType, 7);
        List<String> Weight_white = mFragmentOptionsUtil.getOptionsList(mGoodsType, 4);

        if ((goods_type == 1) || (goods_type == 2)) {
            List<String> Clarity_parcel_white = mFragmentOptionsUtil.getOptionsList(mGoodsType, 3);
            // Empty selections are left out of the map, so a key that is absent means no filter
            // for that group.
            if (Clarity_parcel_white.size() > 0) {
                requestMap.put("Clarity", Clarity_parcel_white);
            }
        }
        if (mShapeList.size() > 0) {
            requestMap.put("Shape", mShapeList);
        }
        if (Color_white.size() > 0) {
            requestMap.put("Color", Color_white);
        }
        if (Place_white.size() > 0) {
            requestMap.put("Place", Place_white);
        }

        // Only one size list is sent, matching the row that shapeStatus made visible. For example,
        // with only round checked, status is 1, so the weight selections go as "Size". Status 0 or
        // 4 sends no "Size".
        switch (shapeStatus) {
            //选择圆形
            case 1:
                if (Weight_white.size() > 0) {
                    requestMap.put("Size", Weight_white);
                }
                break;
            //选择梯方
            case 2:
                if (Size_white_other_shape.size() > 0) {
                    requestMap.put("Size", Size_white_other_shape);
                }
                break;
            //其他
            case 3:
                if (Size_white_angle.size() > 0) {
                    requestMap.put("Size", Size_white_angle);
                }
                break;
            case 4:
                break;
        }

        // Category 0, the default when no argument was given, sends no category filter.
        if (mGoodsType != 0) {
            requestMap.put("Category", mGoodsType);
        }

        // In-stock searches send the string "1" under OnShelves; the other mode sends the boolean
        // true under IsMyStock.
        if (mIsOnlineSearch) {
            requestMap.put("OnShelves", "1");
        } else {
            requestMap.put("IsMyStock", true);
        }

        // Supplier and stock-id fields are sent only when non-empty; TextUtils.isEmpty treats ""
        // as empty.
        String supplierStockId = mEdStockId.getText().toString();
        String supplierName = mEdSupplier.getText().toString();
        if (!TextUtils.isEmpty(supplierName)) {

            requestMap.put("shortName", supplierName);
        }
        if (!TextUtils.isEmpty(supplierStockId)) {
            requestMap.put("OriginSN", supplierStockId);
        }

        // limit is sent as the string "500", not as a number.
        requestMap.put("useDict", true);
        requestMap.put("limit", "500");
        Intent intent = null;
        intent = new Intent(mContext, GoodsSearchResultActivity.class);
        intent.putExtra("isOnlineSearch", mIsOnlineSearch);
        // A fixed type code for the result screen, while the real category goes separately as
        // goods_category.
        intent.putExtra("goods_type", 10100);
        intent.putExtra("goods_category", mGoodsType);
        String goods_category = "";
        // Builds the title suffix. For example, mGoodsType 3 gives parcels + "-" + parcels_Ruby,
        // while 0 or any value above 7 gives parcels alone.
        if (mGoodsType == 1) {
            goods_category = getString(R.string.parcels_white);
        }
        if (mGoodsType == 2) {
            goods_category = getString(R.string.parcels_Fancy);
        }
        if (mGoodsType == 3) {
            goods_category = getString(R.string.parcels_Ruby);
        }
        if (mGoodsType == 4) {
            goods_category = getString(R.string.parcels_Sapphire);
        }
        if (mGoodsType == 5) {
            goods_category = getString(R.string.parcels_Emerald);
        }
        if (mGoodsType == 6) {
            goods_category = getString(R.string.parcels_Tanzanite);
        }
        if (mGoodsType == 7) {
            goods_category = getString(R.string.parcels_Tourmaline);
        }
        if (!TextUtils.isEmpty(goods_category)) {
            intent.putExtra("web_title", getString(R.string.parcels) + "-" + goods_category);
        } else {
            intent.putExtra("web_title", getString(R.string.parcels));
        }

        // Non-team users get the customer parcel URL in both modes. For team users the block below
        // replaces it with the OL URL for online search or the IM URL otherwise.
        if (mIsOnlineSearch) {
            intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_PARCEL);
        } else {
            intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_PARCEL);
        }
        if (mIsTeam) {
            if (mIsOnlineSearch) {
                intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_OL_PARCEL);
            } else {
                intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_IM_PARCEL);
            }
        }
        // The cast works because HashMap implements Serializable.
        intent.putExtra("requestMap", (Serializable) requestMap);
        // Tells the result screen to POST requestMap to web_url.
        intent.putExtra("web_is_post_request", true);
        startActivity(intent);
    }



}
