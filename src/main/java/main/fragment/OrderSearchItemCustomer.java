/*
 * Builds an order search form for a customer. It has inputs for payment status, a date range,
 * stock id, certificate type and number, and weight, plus colour and clarity pickers for stock
 * goods only. The constructor stores the goods type and calls initView, which binds the widgets;
 * initDatas then chooses which sections show and wires the option adapters. Radio and option
 * clicks update status, colour and clarity strings held in fields, and reset clears them along
 * with the inputs. The search button makes doSearch gather everything into a key-value map and
 * pass it to the registered OrderOptionsSelectListener.
 */
package main.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.test.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.activity.DatasBean;
import main.adapter.OrderOptionsAdapter;
import main.base.BaseOptions;
import main.base.BasePage;
import main.utils.DatePickerUtil;
import main.utils.RemoveNullKeyUtil;
import main.utils.SharePrefsUtil;
import main.view.EditTextWithDelAndClear;
import main.view.MyRecycleView;

/**
 * Receives option clicks through onItemClick because initDatas registers this page as the listener
 * of both option adapters.
 */
public class OrderSearchItemCustomer extends BasePage implements OrderOptionsAdapter.OnRecyclerViewItemClickListener {
    private static final String TAG = OrderSearchItemCustomer.class.getSimpleName();
    private OrderSearchItemCustomer mSelf;
    /**
     * Compared with "goods_type_stocks" in initDatas; any other value, null included, gives the
     * certified layout.
     */
    private String mGoods_type;
    /**
     * Colour value sent with a search: null until a colour is picked, the mapped value of the
     * picked label afterwards, and empty after reset.
     */
    private String mColor_str;
    /**
     * Clarity value, following the same null, mapped and empty states as mColor_str.
     */
    private String mClarity_str;
    /**
     * Payment status filter: null while no radio button is chosen, "0" for the unpaid button and
     * "1" for the paid one.
     */
    private String mOrderStatus_str;
    private String[] mColors;
    private String[] mClaritys;
    /**
     * Label-to-value maps that onItemClick looks up, so a clicked label missing from its map
     * yields null; both stay null in the certified layout.
     */
    private Map<String, String> mColorMap;
    private Map<String, String> mClarityMap;
    private RadioGroup mCustomerOrderRgStatus;
    private RadioButton mCustomerOrderRbStatusUnpaid;
    private RadioButton mCustomerOrderRbStatusPaid;
    private TextView mCustomerOrderTvOrderDateStart;
    private TextView mCustomerOrderTvOrderDateEnd;
    private EditTextWithDelAndClear mCustomerOrderEdStockId;
    private LinearLayout mCustomerOrderLlCertType;
    private EditTextWithDelAndClear mCustomerOrderEdCertType;
    private EditTextWithDelAndClear mCustomerOrderEdCertNumber;
    private EditTextWithDelAndClear mCustomerOrderEdWeight;
    private LinearLayout mCustomerOrderLlStocks;
    private MyRecycleView mCustomerOrderRcColor;
    private MyRecycleView mCustomerOrderRcClarity;
    private Button mCustomerOrderBtnReset;
    private Button mCustomerOrderBtnSearch;
    private SharePrefsUtil mPrefsUtil;
    /**
     * Created only in the stocks branch of initDatas and null otherwise, which is why reset checks
     * them before use.
     */
    private OrderOptionsAdapter mOptionsMainColorAdapter;
    private OrderOptionsAdapter mOptionsMainClarityAdapter;
    /**
     * Receiver of search results; it stays null until setOrderOptionsSelectListener is called.
     */
    OrderOptionsSelectListener mListener;

    public OrderSearchItemCustomer(Context context, String goods_type, String extra) {
        super(context);
        // Assigned before initView because initView calls initDatas, which reads the goods type.
        mGoods_type = goods_type;
        initView(R.layout.fragment_order_search_customer);
    }

    @Override
    public void initView(int layoutId) {
        super.initView(layoutId);
        // Must be set before initDatas runs, because initDatas registers mSelf as the click
        // listener of both option adapters; assigned later, it would register null.
        mSelf = this;
        mPrefsUtil = SharePrefsUtil.getInstance();
        mCustomerOrderRgStatus = mView.findViewById(R.id.customer_order_rg_status);
        mCustomerOrderRbStatusUnpaid = mView.findViewById(R.id.customer_order_rb_status_unpaid);
        mCustomerOrderRbStatusPaid = mView.findViewById(R.id.customer_order_rb_status_paid);
        mCustomerOrderTvOrderDateStart = mView.findViewById(R.id.customer_order_tv_order_date_start);
        mCustomerOrderTvOrderDateEnd = mView.findViewById(R.id.customer_order_tv_order_date_end);

        mCustomerOrderEdStockId = mView.findViewById(R.id.customer_order_ed_stockId);
        mCustomerOrderLlCertType = mView.findViewById(R.id.customer_order_ll_cert_type);
        mCustomerOrderEdCertType = mView.findViewById(R.id.customer_order_ed_cert_type);
        mCustomerOrderEdCertNumber = mView.findViewById(R.id.customer_order_ed_cert_number);
        mCustomerOrderEdWeight = mView.findViewById(R.id.customer_order_ed_weight);
        mCustomerOrderLlStocks = mView.findViewById(R.id.customer_order_ll_stocks);
        mCustomerOrderRcColor = mView.findViewById(R.id.customer_order_rc_color);
        mCustomerOrderRcClarity = mView.findViewById(R.id.customer_order_rc_clarity);
        mCustomerOrderBtnReset = mView.findViewById(R.id.customer_order_btn_reset);
        mCustomerOrderBtnSearch = mView.findViewById(R.id.customer_order_btn_search);
        //data
        initDatas();

        //click
        mCustomerOrderTvOrderDateStart.setOnClickListener(this);
        mCustomerOrderTvOrderDateEnd.setOnClickListener(this);
        mCustomerOrderBtnReset.setOnClickListener(this);
        mCustomerOrderBtnSearch.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Lets BasePage's own click handling run before the id checks here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.customer_order_tv_order_date_start) {
            // Hands the start TextView to the picker; doSearch later reads this same TextView's
            // text as the start date.
            DatePickerUtil.chooseDate(mContext, mCustomerOrderTvOrderDateStart);
        } else if (id == R.id.customer_order_tv_order_date_end) {
            DatePickerUtil.chooseDate(mContext, mCustomerOrderTvOrderDateEnd);
        } else if (id == R.id.customer_order_btn_reset) {
            reset();
        } else if (id == R.id.customer_order_btn_search) {
            doSearch();
        }
    }

    private void initDatas() {
        // Literal-first equals, so a null goods type falls to the certified branch instead of
        // throwing.
        if ("goods_type_stocks".equals(mGoods_type)) {
            mCustomerOrderLlCertType.setVisibility(View.GONE);
            // Stock goods: hide the certificate-type row and fill the colour and clarity pickers
            // from BaseOptions arrays and maps.
            mColors = BaseOptions.front_colors;
            mColorMap = BaseOptions.getNormColorMap();
            mClaritys = BaseOptions.norm_claritys;
            mClarityMap = BaseOptions.getNormClarityMap();
            List<DatasBean> colorList = new ArrayList<DatasBean>();
            List<DatasBean> clarityList = new ArrayList<DatasBean>();
            for (String color : mColors) {
                // Each option carries tag 111 for colour or 123 for clarity; onItemClick compares
                // its type argument with these same tags to choose the map.
                colorList.add(new DatasBean(color, 111));
            }
            for (String clarity : mClaritys) {
                clarityList.add(new DatasBean(clarity, 123));
            }
            mOptionsMainColorAdapter = new OrderOptionsAdapter(mContext, colorList, 0, "1");
            mOptionsMainColorAdapter.setOnItemClickListener(mSelf);
            mCustomerOrderRcColor.setAdapter(mOptionsMainColorAdapter);
            mOptionsMainClarityAdapter = new OrderOptionsAdapter(mContext, clarityList, 0, "1");
            mOptionsMainClarityAdapter.setOnItemClickListener(mSelf);
            mCustomerOrderRcClarity.setAdapter(mOptionsMainClarityAdapter);
        } else {
            //Certified
            mCustomerOrderLlStocks.setVisibility(View.GONE);
        }
        //radio
        mCustomerOrderRgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id other than the two status buttons leaves mOrderStatus_str
                // unchanged.
                if (checkedId == R.id.customer_order_rb_status_unpaid) {
                    //未付款
                    mOrderStatus_str = "0";
                } else if (checkedId == R.id.customer_order_rb_status_paid) {
                    //已付款
                    mOrderStatus_str = "1";

                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, int type, String strData) {
        // Two independent checks keyed on the tags from initDatas, so a type matching neither
        // changes nothing. For example, clicking colour label L gives type 111 and sets mColor_str
        // to mColorMap.get(L).
        if (111 == type) {
            //color
            mColor_str = mColorMap.get(strData);
        }
        if (123 == type) {
            //clarity
            mClarity_str = mClarityMap.get(strData);
        }
    }

    /**
     * Clears the inputs, the dates and the colour and clarity choices. mOrderStatus_str is set
     * back to null here, as before any choice; otherwise only the radio listener assigns it.
     */
    private void reset() {
        mCustomerOrderRbStatusPaid.setChecked(false);
        mCustomerOrderRbStatusUnpaid.setChecked(false);
        // Assigned after both buttons are unchecked, so anything the radio listener writes while
        // they uncheck is overwritten.
        mOrderStatus_str = null;
        mCustomerOrderEdCertType.setText("");
        mCustomerOrderEdStockId.setText("");
        mCustomerOrderEdWeight.setText("");
        mCustomerOrderEdCertNumber.setText("");
        mCustomerOrderTvOrderDateEnd.setText("");
        mCustomerOrderTvOrderDateStart.setText("");
        // Empty strings rather than null, so a search after reset puts "" under Color and Clarity.
        mColor_str = "";
        mClarity_str = "";
        // the option adapters only exist for stock goods
        if (mOptionsMainColorAdapter != null) {
            mOptionsMainColorAdapter.resetItem();
        }
        if (mOptionsMainClarityAdapter != null) {
            mOptionsMainClarityAdapter.resetItem();
        }
    }

    /**
     * Reads and trims every text field, so input made only of spaces becomes empty. The
     * certificate, stock id and weight keys are always put, even when empty, while each date key
     * is added only when its field has text.
     */
    private void doSearch() {
        String startDate = mCustomerOrderTvOrderDateStart.getText().toString().trim();
        String endDate = mCustomerOrderTvOrderDateEnd.getText().toString().trim();
        String certNumber = mCustomerOrderEdCertNumber.getText().toString().trim();
        String stockId = mCustomerOrderEdStockId.getText().toString().trim();
        String certType = mCustomerOrderEdCertType.getText().toString().trim();
        String weight = mCustomerOrderEdWeight.getText().toString().trim();

        HashMap<String, Object> map = new HashMap<>();
        map.put("ReceiptStatus", mOrderStatus_str);
        map.put("CertNo", certNumber);
        map.put("CertType", certType);
        // Turns picked days into whole-day bounds: start day D becomes "D 00:00:00" and end day E
        // becomes "E 23:59:59", so both end days are included.
        if (!TextUtils.isEmpty(startDate)) {
            map.put("SCreateTime", startDate + " 00:00:00");
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("ECreateTime", endDate + " 23:59:59");
        }
        map.put("OriginSN", stockId);
        map.put("Weight", weight);
        // The customer id comes from shared preferences under "UserID", not from the form.
        map.put("CustomerID", mPrefsUtil.getString("UserID"));

        //颜色

        map.put("Color", mColor_str);

        //净度

        map.put("Clarity", mClarity_str);

        // Runs after every put, so it sees the final map, including any null status, colour or
        // clarity.
        RemoveNullKeyUtil.removeNullEntry(map);


        // With no listener registered, the built map is dropped.
        if (mListener != null) {
            mListener.optionsSelected("搜索", map);
        }

    }


    /**
     * Receives the action label and the filter map built by doSearch.
     */
    public interface OrderOptionsSelectListener {
        void optionsSelected(String action, Map<String, Object> data_map);
    }

    /**
     * Replaces any earlier listener; passing null stops search results from being delivered.
     */
    public void setOrderOptionsSelectListener(OrderOptionsSelectListener mListener) {
        this.mListener = mListener;
    }


}
