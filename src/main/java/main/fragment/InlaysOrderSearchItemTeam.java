/*
 * A filter form for searching team orders, with date ranges, dropdown choices and free-text
 * fields. It ends by giving a map of search parameters to an OrderOptionsSelectListener. On
 * construction it fills the view and sends four POST requests for customer, supplier, sale and
 * purchase lists. onResponse cleans each reply and hands it to a parser, which fills a dropdown or
 * the customer list. Popup picks arrive in onAdapterClick and the status radio group sets the
 * receipt status; both store codes in the m..._str fields. doSearch reads those fields together
 * with the on-screen texts. The goods type string picks which filters are shown and which
 * parameter keys are sent.
 */
package main.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.test.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.adapter.CommonAdapter;
import main.adapter.ViewHolder;
import main.base.BaseOptions;
import main.base.BasePage;
import main.config.HttpUrls;
import main.model.CustomerBean;
import main.model.PurchaseBean;
import main.model.SaleBean;
import main.model.SupplierBean;
import main.utils.DatePickerUtil;
import main.utils.JsonArrayDataEntity;
import main.utils.ListScoreViewHelper;
import main.utils.MyOkHttpUtil;
import main.utils.PopupUtil;
import main.utils.RemoveNullKeyUtil;
import main.utils.utilslibary.util.LogUtils;
import main.view.EditTextWithDel;

/**
 * Serves as the page, the network callback for all four list requests, and the popup listener, so
 * every reply and every popup pick comes back to this one instance.
 */
public class InlaysOrderSearchItemTeam extends BasePage implements MyOkHttpUtil.OnDownDataListener, PopupUtil.OnAdapterItemClickListener {

    /**
     * Request type codes are passed to MyOkHttpUtil and returned in onResponse to pick both the
     * request body and the parser for the reply.
     */
    private static final int GET_CUSTOMER_LIST = 0x01;
    private static final int GET_SUPPLIER_LIST = 0x02;
    private static final int GET_SALE_LIST = 0x03;
    private static final int GET_PURCHASE_LIST = 0x04;
    private static final String TAG = "InlaysOrderSearchItemTeam";

    /**
     * Option codes are given to PopupUtil and returned in onAdapterClick; they share numbers with
     * the request codes above but are only compared in their own switch.
     */
    private static final int OPTION_PURCHASE = 0x01;
    private static final int OPTION_SALE = 0x02;
    private static final int OPTION_CUSTOMER = 0x03;
    private static final int OPTION_SUPPLIER = 0x04;
    private static final int OPTION_PLACE = 0x05;
    private static final int OPTION_COLOR = 0x06;
    private static final int OPTION_CLARITY = 0x07;
    private static final int OPTION_STATUS = 0x08;
    private TextView mTeamOrderTvOrderDateStart;
    private TextView mTeamOrderTvOrderDateEnd;
    private TextView mTeamOrderTvDeliveryDateStart;
    private TextView mTeamOrderTvDeliveryDateEnd;
    private TextView mTeamOrderTvArrivalDateStart;
    private TextView mTeamOrderTvArrivalDateEnd;
    private Button mTeamOrderBtnReset;
    private Button mTeamOrderBtnSearch;
    private TextView mTeamOrderTvPurchase;
    private TextView mTeamOrderTvSalesman;
    private TextView mTeamOrderTvSupplier;
    private TextView mTeamOrderTvPlace;
    private TextView mTeamOrderTvColor;
    private TextView mTeamOrderTvClarity;
    private TextView mTeamOrderTvStatus;
    private TextView mTeamOrderTvCustomer;
    private RadioButton mTeamOrderRbStatusUnpaid;
    private RadioButton mTeamOrderRbStatusPaid;
    private RadioButton mTeamOrderRbStatusUnclear;
    private RadioGroup mTeamOrderRgStatus;
    private PopupUtil mPopupUtil;
    /**
     * Holds this page so it can be passed as tag and listener where this would mean an inner
     * class.
     */
    private InlaysOrderSearchItemTeam mSelf;
    public Gson mGson;
    private ListView mTeam_order_lv_customer;
    private EditTextWithDel mTeamOrderEdSupplier;
    private EditTextWithDel mTeamOrderEdStockId;
    private EditTextWithDel mTeamOrderEdDeliveryOrder;
    private EditTextWithDel mTeamOrderEdCert;

    /**
     * Filled from the sale list reply: real name as shown in the popup, mapped to the user ID
     * string sent as SalesUserID.
     */
    private Map<String, String> mSaleMap; //  销售工号姓名映射
    /**
     * Filled from the purchase list reply: real name mapped to the user ID string sent as
     * PurchaseUserID.
     */
    private Map<String, String> mPurchaseMap;
    private View mViewModel;
    private RelativeLayout mLinearLayout1;
    private EditTextWithDel mTeam_order_ed_customer;
    /**
     * Real name to nickname for each customer, rebuilt on every customer list reply.
     */
    private HashMap<String, String> mNickMap;
    private SearchView mTeam_order_sv_customer;
    private LinearLayout mTeamOrderLlPlace;
    private LinearLayout mTeamOrderLlStatus;
    /**
     * Decides between the inlays layout (no place or status filter, main-stone color and clarity)
     * and the general one; compared against "goods_type_inlays".
     */
    private String mGoods_type;
    private TextView mTeamOrderTvKeyColor;
    private TextView mTeamOrderTvKeyClarity;
    private String mCustomer_str;

    /**
     * mGoods_type must be assigned before initView, because initView runs initOptions, which reads
     * it.
     */
    public InlaysOrderSearchItemTeam(Context context, String type, String gemNo) {
        super(context);
        mGoods_type = type;
        initView(R.layout.fragment_order_search_team);
    }

    @Override
    public void initView(int layout) {
        super.initView(layout);
        mTeamOrderRgStatus = mView.findViewById(R.id.team_order_rg_status);
        mTeamOrderRbStatusUnpaid = mView.findViewById(R.id.team_order_rb_status_unpaid);
        mTeamOrderRbStatusPaid = mView.findViewById(R.id.team_order_rb_status_paid);
        mTeamOrderRbStatusUnclear = mView.findViewById(R.id.team_order_rb_status_unclear);
        mTeamOrderTvPurchase = mView.findViewById(R.id.team_order_tv_purchase);
        mTeamOrderTvSalesman = mView.findViewById(R.id.team_order_tv_salesman);
        mTeamOrderTvCustomer = mView.findViewById(R.id.team_order_tv_customer);
        mTeamOrderTvSupplier = mView.findViewById(R.id.team_order_tv_supplier);
        mTeamOrderLlPlace = mView.findViewById(R.id.team_order_ll_place);
        mTeamOrderTvPlace = mView.findViewById(R.id.team_order_tv_place);
        mTeamOrderTvKeyColor = mView.findViewById(R.id.team_order_tv_key_color);
        mTeamOrderTvColor = mView.findViewById(R.id.team_order_tv_color);
        mTeamOrderTvKeyClarity = mView.findViewById(R.id.team_order_tv_key_clarity);
        mTeamOrderTvClarity = mView.findViewById(R.id.team_order_tv_clarity);
        mTeamOrderLlStatus = mView.findViewById(R.id.team_order_ll_status);
        mTeamOrderTvStatus = mView.findViewById(R.id.team_order_tv_status);
        mTeamOrderEdSupplier = mView.findViewById(R.id.team_order_ed_supplier);
        mTeamOrderEdStockId = mView.findViewById(R.id.team_order_ed_stockId);
        mTeamOrderEdDeliveryOrder = mView.findViewById(R.id.team_order_ed_delivery_order);
        mTeamOrderEdCert = mView.findViewById(R.id.team_order_ed_cert);
        mTeamOrderTvOrderDateStart = mView.findViewById(R.id.team_order_tv_order_date_start);
        mTeamOrderTvOrderDateEnd = mView.findViewById(R.id.team_order_tv_order_date_end);
        mTeamOrderTvDeliveryDateStart = mView.findViewById(R.id.team_order_tv_delivery_date_start);
        mTeamOrderTvDeliveryDateEnd = mView.findViewById(R.id.team_order_tv_delivery_date_end);
        mTeamOrderTvArrivalDateStart = mView.findViewById(R.id.team_order_tv_arrival_date_start);
        mTeamOrderTvArrivalDateEnd = mView.findViewById(R.id.team_order_tv_arrival_date_end);
        mLinearLayout1 = mView.findViewById(R.id.linearLayout1);
        mViewModel = mView.findViewById(R.id.view_model);
        mTeamOrderBtnReset = mView.findViewById(R.id.team_order_btn_reset);
        mTeamOrderBtnSearch = mView.findViewById(R.id.team_order_btn_search);
        mTeam_order_sv_customer = mView.findViewById(R.id.team_order_sv_customer);
        mTeam_order_lv_customer = mView.findViewById(R.id.team_order_lv_customer);
        mTeam_order_ed_customer = mView.findViewById(R.id.team_order_ed_customer);
        mSelf = this;
        mGson = new Gson();

        mTeamOrderTvOrderDateStart.setOnClickListener(this);
        mTeamOrderTvOrderDateEnd.setOnClickListener(this);
        mTeamOrderTvDeliveryDateStart.setOnClickListener(this);
        mTeamOrderTvDeliveryDateEnd.setOnClickListener(this);
        mTeamOrderTvArrivalDateStart.setOnClickListener(this);
        mTeamOrderTvArrivalDateEnd.setOnClickListener(this);
        mTeamOrderBtnReset.setOnClickListener(this);
        mTeamOrderBtnSearch.setOnClickListener(this);

        initOptions();
    }

    /**
     * Sends all four list requests and does not wait for the replies; the supplier, salesman and
     * purchase fields only open a popup once their reply has been parsed.
     */
    private void initOptions() {
        mPopupUtil = new PopupUtil();
        mPopupUtil.setOnAdapterItemClickListener(mSelf);
        netRequest(HttpUrls.SUPPLIERS_LIST, mSelf, GET_SUPPLIER_LIST, mSelf);
        netRequest(HttpUrls.CUSTOMERS_LIST, mSelf, GET_CUSTOMER_LIST, mSelf);
        netRequest(HttpUrls.PURCHASES_LIST, mSelf, GET_PURCHASE_LIST, mSelf);
        netRequest(HttpUrls.SALES_LIST, mSelf, GET_SALE_LIST, mSelf);
        // For inlays, the place and status rows are hidden and the color and clarity labels are
        // relabelled for the main stone, so only color and clarity popups are set up here.
        if (mGoods_type.equals("goods_type_inlays")) {
            mTeamOrderLlPlace.setVisibility(View.GONE);
            mTeamOrderLlStatus.setVisibility(View.GONE);
            mTeamOrderTvKeyColor.setText("主石颜色");
            mTeamOrderTvKeyClarity.setText("主石净度");
            initTextViewAdapter(OPTION_COLOR, mTeamOrderTvColor, BaseOptions.getFrontMainColorList());
            initTextViewAdapter(OPTION_CLARITY, mTeamOrderTvClarity, BaseOptions.getFrontMainClarityList());
        } else {
            initTextViewAdapter(OPTION_PLACE, mTeamOrderTvPlace, BaseOptions.getFrontPlaceList());
            initTextViewAdapter(OPTION_COLOR, mTeamOrderTvColor, BaseOptions.getFrontColorList());
            initTextViewAdapter(OPTION_CLARITY, mTeamOrderTvClarity, BaseOptions.getFrontClarityList());
            initTextViewAdapter(OPTION_STATUS, mTeamOrderTvStatus, BaseOptions.getFrontStatusList());
        }

        // Turns the checked radio into the ReceiptStatus code: paid is 1, unpaid 0, unclear 2. Any
        // other id leaves the previous value.
        mTeamOrderRgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.team_order_rb_status_paid) {
                    mOrderStatus_str = "1";
                } else if (checkedId == R.id.team_order_rb_status_unpaid) {
                    mOrderStatus_str = "0";
                } else if (checkedId == R.id.team_order_rb_status_unclear) {
                    mOrderStatus_str = "2";
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.team_order_tv_order_date_start) {
            showDatePicker(mTeamOrderTvOrderDateStart);
        } else if (viewId == R.id.team_order_tv_order_date_end) {
            showDatePicker(mTeamOrderTvOrderDateEnd);

        } else if (viewId == R.id.team_order_tv_delivery_date_start) {
            showDatePicker(mTeamOrderTvDeliveryDateStart);

        } else if (viewId == R.id.team_order_tv_delivery_date_end) {
            showDatePicker(mTeamOrderTvDeliveryDateEnd);

        } else if (viewId == R.id.team_order_tv_arrival_date_start) {
            showDatePicker(mTeamOrderTvArrivalDateStart);

        } else if (viewId == R.id.team_order_tv_arrival_date_end) {
            showDatePicker(mTeamOrderTvArrivalDateEnd);

        } else if (viewId == R.id.team_order_btn_reset) {
            //  重置数据
            reset();

        } else if (viewId == R.id.team_order_btn_search) {
            //  查询数据
            doSearch();

        }
    }

    /**
     * @description: 重置数据
     */
    private void reset() {
        mTeamOrderRbStatusPaid.setChecked(false);
        mTeamOrderRbStatusUnpaid.setChecked(false);
        mTeamOrderRbStatusUnclear.setChecked(false);
        mTeamOrderTvPurchase.setText("");
        mTeamOrderTvSalesman.setText("");
        mTeamOrderTvCustomer.setText("");
        mTeamOrderTvSupplier.setText("");
        mTeamOrderTvPlace.setText("");
        mTeamOrderTvColor.setText("");
        mTeamOrderTvClarity.setText("");
        mTeamOrderTvStatus.setText("");
        mTeamOrderEdSupplier.setText("");
        mTeamOrderEdStockId.setText("");
        mTeamOrderEdDeliveryOrder.setText("");
        mTeamOrderEdCert.setText("");
        mTeamOrderTvArrivalDateEnd.setText("");
        mTeamOrderTvArrivalDateStart.setText("");
        mTeamOrderTvOrderDateStart.setText("");
        mTeamOrderTvOrderDateEnd.setText("");
        mTeamOrderTvDeliveryDateStart.setText("");
        mTeamOrderTvDeliveryDateEnd.setText("");
        mTeam_order_ed_customer.setText("");
    }

    /**
     * @description: 显示日期选择器
     */
    public void showDatePicker(TextView dateTv) {
        DatePickerUtil.chooseDate(mContext, dateTv);
    }

    /**
     * 网络请求
     * requestType 请求类型，决定请求参数
     */
    public void netRequest(String url, Object tag, int requestType, MyOkHttpUtil.OnDownDataListener onDownDataListener) {
        HashMap<String, Object> map = new HashMap<>();

        switch (requestType) {
            // Customer and supplier requests ask for page 1 with 500 rows; customers and purchases
            // also send SysStatus as the string "1".
            case GET_CUSTOMER_LIST : //  客户列表
                map.put("PageIndex", "1");
                map.put("PageSize", "500");
                map.put("SysStatus", "1");
                break;
            case GET_SUPPLIER_LIST : //  供应商列表
                map.put("PageIndex", "1");
                map.put("PageSize", "500");
                break;
            case GET_SALE_LIST      : //  销售列表
                // The sale request sends SysStatus as the number 1, which Gson writes without
                // quotes.
                map.put("SysStatus", 1);
                break;
            case GET_PURCHASE_LIST      : //  采购号列表
                map.put("SysStatus", "1");
                break;
        }
        // An unknown requestType falls through the switch and posts an empty JSON object.
        MyOkHttpUtil.postRequest(mContext, url, mGson.toJson(map), requestType, onDownDataListener);
    }

    @Override
    public void onResponse(String url, int requestType, String data) {
        // Drops the first and last character, so data must be at least two characters long. Each
        // run of three backslashes is kept as one backslash and every other backslash is removed.
        // Example: "[{\"A\":\"x\"}]" with its outer quotes becomes [{"A":"x"}].
        data = data.substring(1, data.length() - 1).replace("\\\\\\", "**").replace("\\", "").replace("**", "\\");

        LogUtils.e(TAG, data);
        if (mGson == null) {
            mGson = new Gson();
        }
        switch (requestType) {
            case GET_CUSTOMER_LIST : //  客户列表
                getCustomerList(data);
                break;
            case GET_SUPPLIER_LIST : //  供应商列表
                getSupplierList(data);
                break;
            case GET_SALE_LIST      : //  销售列表
                getSaleList(data);
                break;
            case GET_PURCHASE_LIST      : //  采购号列表
                getPurchasing(data);
                break;
        }
    }

    /**
     * Builds the search map from the current field texts and the codes stored by onAdapterClick
     * and the radio listener, then passes it to the listener.
     */
    private void doSearch() {
        String order_date_start = mTeamOrderTvOrderDateStart.getText().toString().trim(); // 下单起始日期
        String order_date_end = mTeamOrderTvOrderDateEnd.getText().toString().trim();
        String delivery_date_start = mTeamOrderTvDeliveryDateStart.getText().toString().trim();
        String delivery_date_end = mTeamOrderTvDeliveryDateEnd.getText().toString().trim();
        String arrival_date_start = mTeamOrderTvArrivalDateStart.getText().toString().trim();
        String arrival_date_end = mTeamOrderTvArrivalDateEnd.getText().toString().trim();
        String customer_str = mTeam_order_ed_customer.getText().toString().trim(); //  客户昵称
        // These four values come from edit texts and so are never null; an empty field is sent as
        // an empty string.
        mPurchaseSupplier_str = mTeamOrderEdSupplier.getText().toString().trim();
        mOriginSN_str = mTeamOrderEdStockId.getText().toString().trim();
        mShipNo_str = mTeamOrderEdDeliveryOrder.getText().toString().trim();
        mCertNo_str = mTeamOrderEdCert.getText().toString().trim();

        HashMap<String, Object> map = new HashMap<>();
        // Stays null until a radio button is checked, so the key is then dropped below.
        map.put("ReceiptStatus", mOrderStatus_str);
        // Each date bound is added only when filled and is widened to the whole day. A start date
        // D becomes "D 00:00:00" and an end date D becomes "D 23:59:59", so both ends are
        // inclusive.
        if (!TextUtils.isEmpty(order_date_start)) {
            map.put("SCreateTime", order_date_start + " 00:00:00");
        }
        if (!TextUtils.isEmpty(order_date_end)) {
            map.put("ECreateTime", order_date_end + " 23:59:59");
        }
        if (!TextUtils.isEmpty(delivery_date_start)) {
            map.put("StartTime", delivery_date_start + " 00:00:00");
        }
        if (!TextUtils.isEmpty(delivery_date_end)) {
            map.put("EndTime", delivery_date_end + " 23:59:59");
        }
        if (!TextUtils.isEmpty(arrival_date_start)) {
            map.put("SArrivalTime", arrival_date_start + " 00:00:00");
        }
        if (!TextUtils.isEmpty(arrival_date_end)) {
            map.put("EArrivalTime", arrival_date_end + " 23:59:59");
        }
        // The customer filter uses the typed nickname text, not a popup choice.
        if (!TextUtils.isEmpty(customer_str)) {
            map.put("CustomerNickName", customer_str);
        }
        // Codes set by onAdapterClick are null until that dropdown has been picked; a pick whose
        // text is missing from the lookup map also leaves null.
        map.put("PurchaseUserID", mPurchase_str);
        map.put("SalesUserID", mSale_str);
        map.put("SupplierCode", mSupplier_str);
        map.put("Place", mPlace_str);
        // The key names for color and clarity must follow the same goods type test that
        // onAdapterClick uses to choose its lookup maps.
        if (mGoods_type.equals("goods_type_inlays")) {
            map.put("MainColor", mColor_str);
            map.put("MainClarity", mClarity_str);
        }else {
            map.put("Color", mColor_str);
            map.put("Clarity",mClarity_str);
        }

        map.put("Status", mStatus_str);
        map.put("PurchaseSupplier", mPurchaseSupplier_str);
        map.put("OriginSN", mOriginSN_str);
        map.put("ShipNo", mShipNo_str);
        map.put("CertNo", mCertNo_str);
        LogUtils.e(TAG, "含有空值的数据：" + mGson.toJson(map));
        // 移除数据中 Value = null 的所有键值对.
        RemoveNullKeyUtil.removeNullEntry(map);

        LogUtils.e(TAG, "移除空值的数据" + mGson.toJson(map));
        // With no listener set, the built map is thrown away.
        if (mListener != null) {
            mListener.optionsSelected("搜索", map);
        }

    }


    /**
     * @Description: 获取客户列表
     */
    private void getCustomerList(String data) {
        CustomerBean customerBean = new Gson().fromJson(data, CustomerBean.class);
        LogUtils.e(TAG, "客户获取：" + customerBean.NickName);
        List<CustomerBean> list = null;
        try {
            list = JsonArrayDataEntity.jsonToArrayList(data, CustomerBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "客户获取异常：" + e.getMessage());
        }
        // A parse failure only logs and leaves the earlier customer list in place.
        if (list == null) return;

        ArrayList<String> customerList = new ArrayList();
        mNickMap = new HashMap<>();
        String[] customers = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String real_name = list.get(i).RealName;
            String nick_name = list.get(i).NickName;
            // The "" + concatenation turns a null name into the text "null". The customers array
            // keeps the raw NickName, which can stay null.
            customerList.add("" + nick_name);
            mNickMap.put("" + real_name, "" + nick_name);
            customers[i] = list.get(i).NickName;
        }

        setSearchView(customers, customerList);
    }

    /**
     * Shows the names in the customer ListView and lets the SearchView narrow them through the
     * ListView text filter.
     */
    private void setSearchView(String[] customers, ArrayList<String> customerList) {
        ListScoreViewHelper.setListViewHeightBasedOnChildren(mTeam_order_lv_customer);

        CustomerAdapter customerAdapter = new CustomerAdapter(mContext, customerList, R.layout.adapter_order_options);
        mTeam_order_lv_customer.setAdapter(customerAdapter);

        mTeam_order_lv_customer.setTextFilterEnabled(true);
//控件搜索文字改变时候的监听
        mTeam_order_sv_customer.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A non-empty query becomes the filter text and an empty one clears it. Returning
                // false keeps SearchView's default handling.
                if (!TextUtils.isEmpty(newText)) {
                    mTeam_order_lv_customer.setFilterText(newText);
                } else {
                    mTeam_order_lv_customer.clearTextFilter();
                }
                return false;
            }
        });

        // Looks up the platform id of the SearchView's inner text field by name; if no such id
        // exists, findViewById returns null and the text is not set.
        int id = mTeam_order_sv_customer.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);

        TextView textView = mTeam_order_sv_customer.findViewById(id);
        if (textView != null) {
            textView.setText("chacha");
        }

    }

    /**
     * @Description: 获取供应商列表
     */
    private void getSupplierList(String data) {
        List<SupplierBean> list = JsonArrayDataEntity.jsonToArrayList(data, SupplierBean.class);
        if (list == null) return;

        List<String> supplierList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            String SupplierCode = list.get(i).SupplierCode;
            supplierList.add("" + SupplierCode);
        }
        initTextViewAdapter(OPTION_SUPPLIER, mTeamOrderTvSupplier, supplierList);
    }

    /**
     * @Description: 获取销售列表
     */
    private void getSaleList(String data) {
        List<SaleBean> list = JsonArrayDataEntity.jsonToArrayList(data, SaleBean.class);
        if (list == null) return;

        ArrayList<String> saleList = new ArrayList();
        mSaleMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            String real_name = list.get(i).RealName;
            String user_id = list.get(i).UserID + "";
            mSaleMap.put(real_name, user_id);
            saleList.add("" + real_name);
        }
        initTextViewAdapter(OPTION_SALE, mTeamOrderTvSalesman, saleList);
    }

    /**
     * @Description: 获取采购列表
     */
    private void getPurchasing(String data) {
        try {
            List<PurchaseBean> list = JsonArrayDataEntity.jsonToArrayList(data, PurchaseBean.class);
            if (list == null) return;

            ArrayList<String> purchaseList = new ArrayList();
            mPurchaseMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                String real_name = list.get(i).RealName;
                String user_id = list.get(i).UserID + "";
                mPurchaseMap.put(real_name, user_id);
                purchaseList.add("" + real_name);
            }
            initTextViewAdapter(OPTION_PURCHASE, mTeamOrderTvPurchase, purchaseList);
        } catch (Exception e) {
            LogUtils.e(TAG, "采购列表异常：" + data + "\n" + e.getMessage());
        }

    }

    /**
     * @description: 初始化视图适配器
     */
    private void initTextViewAdapter(int optionCode, TextView view, List<String>
            optionList) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupUtil.showOptionsPopupWindow((Activity) mContext,
                        view, optionCode, optionList);
            }
        });
    }

    /**
     * Each of the following fields holds the value sent for one search parameter. The first seven
     * are written by onAdapterClick, the order status by the radio listener, and the last four by
     * doSearch.
     */
    private String mPurchase_str; //  采购工号
    private String mSale_str; //  销售工号
    private String mSupplier_str; //  供应商
    private String mPlace_str; //  产地
    private String mColor_str; //  颜色
    private String mClarity_str; //  净度
    private String mStatus_str; //  货品状态
    private String mOrderStatus_str; //  收款状态
    private String mPurchaseSupplier_str; //供应商(采购填写)
    private String mOriginSN_str; //货号
    private String mShipNo_str; //送货单号
    private String mCertNo_str; //证书号

    @Override
    public void onAdapterClick(String option, int optionCode) {
        switch (optionCode) {
            case OPTION_PURCHASE:
                mPurchase_str = mPurchaseMap.get(option);
                break;
            case OPTION_SALE:
                mSale_str = mSaleMap.get(option);
                break;
            case OPTION_CUSTOMER:
                mCustomer_str = option;
                break;
            case OPTION_SUPPLIER:
                mSupplier_str = option;
                break;
            case OPTION_PLACE:
                mPlace_str = BaseOptions.getNormPlaceMap().get(option);
                break;
            case OPTION_COLOR:
                // Color and clarity use the main-stone lookup maps for inlays and the general ones
                // otherwise, matching the lists given to the popups in initOptions.
                mColor_str = (mGoods_type.equals("goods_type_inlays") ? BaseOptions.getNormMainColorMap() : BaseOptions.getNormColorMap()).get(option);
                break;
            case OPTION_CLARITY:
                mClarity_str = (mGoods_type.equals("goods_type_inlays") ? BaseOptions.getNormMainClarityMap() : BaseOptions.getNormClarityMap()).get(option);
                break;
            case OPTION_STATUS:
                mStatus_str = BaseOptions.getNormStatusMap().get(option);
                break;
        }
    }

    /**
     * Receives the finished search map from doSearch; it may be left unset.
     */
    OrderOptionsSelectListener mListener;

    public interface OrderOptionsSelectListener {
        /**
         * option is the fixed label doSearch passes; map holds only the parameters whose values
         * are not null.
         */
        void optionsSelected(String option, Map<String, Object> map);
    }

    public void setOrderOptionsSelectListener(OrderOptionsSelectListener listener) {
        mListener = listener;
    }


    @Override
    public void onFailure(String url, int requestType, String message) {

    }

    /**
     * A list adapter that writes each customer name into the item_order_options_tv view of the
     * adapter_order_options row layout.
     */
    public class CustomerAdapter extends CommonAdapter<String> {
        public Context mContext;
        public List<String> mList;

        /**
         * Keeps its own references to the context and the list it was given, next to whatever
         * CommonAdapter stores.
         */
        public CustomerAdapter(Context context, List datas, int layoutId) {
            super(context, datas, layoutId);
            mContext = context;
            mList = datas;
        }

        @Override
        public void convert(ViewHolder holder, String item) {
            TextView textView = (TextView) holder.getView(R.id.item_order_options_tv);
            textView.setText(item);
        }
    }
}
