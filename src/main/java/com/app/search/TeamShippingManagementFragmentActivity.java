/*
 * Searches team sales bills: it hosts a filter fragment, reads its fields when the search button
 * is pressed, and sends them as one JSON string to the GetBillofsalesList web service. onCreate
 * wires four clickable views that onClick tells apart by integer tags, and checks the single tab,
 * whose listener creates or shows the filter fragment. The request runs on a background thread
 * that hands the raw response or a failure code to MyHandler on the main thread. MyHandler parses
 * the response with Gson and then either shows a toast or starts the results screen with the list,
 * the footer totals and the request string. The reset button puts the fragment's filter fields
 * back to their default labels.
 */
package com.app.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.javabean.GetTeamShippingBean;
import com.app.javabean.TeamDataBean;
import com.app.order.fragment.TeamCheckDiamondShippingFragment;
import com.app.order.fragment.TeamDiamondShippingFragment;
import com.app.seven.Homepage;
import com.app.sys.MyApplication;
import com.app.utils.Sptools;
import main.utils.SysApplication;
import main.utils.ToastUtil;
import com.app.utils.WebServiceUtil;
import main.view.AlertLoadingDialog;
import main.view.EditTextWithDel;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团队订单管理
 */

public class TeamShippingManagementFragmentActivity extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * Filter fragment whose view, saleMap, payStatus and billofStatus are read on search and
     * reset; it must be non-null once onCreate has run.
     */
    private TeamCheckDiamondShippingFragment checkDiamondOrder;
    /**
     * Static, so it outlives this instance; onDestroy clears it only when it still refers to this
     * instance's group.
     */
    public static RadioGroup radioGroup;
    private LinearLayout om_return;
    private TextView om_homepage;
    private Button btn_om_reset, bt_search;
    private List<TeamDataBean> infoList;
    private AlertLoadingDialog progress;
    /**
     * Request JSON built on the main thread before the worker starts; the worker sends it and the
     * handler later passes it on as an intent extra.
     */
    private String param;
    /**
     * Maps the order-status label shown in the fragment to the status code sent in the request.
     */
    private Map<String, String> orderMap;
    private TextView team_orderstatus;
    private TextView team_salesname;
    public Map<String, String> saleMap;

    /**
     * Set from the salesID intent extra at the end of onCreate; the request itself sends a local
     * value picked through saleMap.
     */
    String salesID = "";
    /**
     * 付款状态
     */
    String payStatus = "-1";
    /**
     * 发货状态
     */
    String billofStatus = "-1";
    /**
     * Created in onCreate on the main thread, so its messages are handled there and may touch
     * views and the dialog.
     */
    private MyHandler myHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.shipping_management);
        SysApplication.getInstance().addActivity(this);

        myHandler = new MyHandler();

        om_return = (LinearLayout) findViewById(R.id.om_return);
        om_return.setOnClickListener(this);
        // Tags 1 to 4 are the keys onClick switches on; every view that gets this activity as
        // click listener needs one, because onClick casts the tag to Integer.
        om_return.setTag(1);

        bt_search = (Button) findViewById(R.id.bt_search);
        bt_search.setOnClickListener(this);
        bt_search.setTag(2);

        om_homepage = (TextView) findViewById(R.id.om_homepage);
        om_homepage.setOnClickListener(this);
        om_homepage.setTag(3);

        // initView must run before the check below, since checking the tab fires the listener that
        // creates the fragment.
        initView();
        initData();

        if (savedInstanceState == null) {
            // On a first launch this check triggers the listener, which creates checkDiamondOrder
            // and adds it to the container.
            radioGroup.check(R.id.rb_shipping_om1);
        } else {
            // After recreation the fragment manager has restored the fragment, so it is found by
            // container id instead of being built again.
            checkDiamondOrder = (TeamCheckDiamondShippingFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.shippingmanage_content);
        }
        // Depends on one of the two branches above having set checkDiamondOrder; if neither did,
        // this line throws.
        saleMap = checkDiamondOrder.saleMap;
        btn_om_reset = (Button) findViewById(R.id.btn_sm_reset);
        btn_om_reset.setOnClickListener(this);
        btn_om_reset.setTag(4);
        Intent intent = getIntent();
        salesID = intent.getStringExtra("salesID");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Compares against this instance's own group so that a newer instance, which has already
        // put its group in the static field, keeps its reference.
        if (radioGroup != null && radioGroup == findViewById(R.id.order_main_tab_group)) {
            radioGroup = null;
        }
        super.onDestroy();
    }

    private void initData() {
        orderMap = new ArrayMap<>();
        // The placeholder label 状态, which reset writes back, maps to the same code 0 as 正常.
        orderMap.put("状态", "0");
        orderMap.put("正常", "0");
        orderMap.put("作废", "1");
    }

    private void initView() {
        radioGroup = (RadioGroup) findViewById(R.id.order_main_tab_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction ftTransaction = null;
                // All fragments are hidden first and the chosen one is then shown, each step in
                // its own committed transaction.
                hideAllFragment();
                switch (checkedId) {
                    case R.id.rb_shipping_om1:
                        ftTransaction = getSupportFragmentManager().beginTransaction();
                        // The fragment is added only the first time and merely shown afterwards,
                        // so its filter inputs survive being hidden.
                        if (checkDiamondOrder == null) {
                            checkDiamondOrder = new TeamCheckDiamondShippingFragment();
                            ftTransaction.add(R.id.shippingmanage_content, checkDiamondOrder).commit();
                        } else {
                            ftTransaction.show(checkDiamondOrder).commit();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 隐藏所有fragment
     */
    private void hideAllFragment() {
        FragmentTransaction ftTransaction = null;
        if (checkDiamondOrder != null) {
            ftTransaction = getSupportFragmentManager().beginTransaction();
            ftTransaction.hide(checkDiamondOrder).commit();
        }
    }

    @Override
    public void onClick(View v) {
        int tag = (Integer) v.getTag();
        switch (tag) {
            case 1:
                finish();
                break;
            case 2:
                // The request thread starts before the dialog exists, but its result is handled on
                // the main thread only after this click returns, so progress is set by then.
                this.getMyOrderInfo();
                progress = new AlertLoadingDialog(this).builder();
                progress.setMsg(MyApplication.LOADINGMSG);
                progress.show();
                break;
            case 3:
                Intent homepage = new Intent(this, Homepage.class);
                startActivity(homepage);
                finish();
                break;
            case 4:
                // Reset reaches into the fragment's view for each filter control, so that view
                // must already exist.
                RadioGroup RG_tcso1 = (RadioGroup) checkDiamondOrder.getView().findViewById(R.id.RG_tcso1);
                RadioGroup RG_tcso2 = (RadioGroup) checkDiamondOrder.getView().findViewById(R.id.RG_tcso2);
                TextView et_StartTime = (TextView) checkDiamondOrder.getView()
                        .findViewById(R.id.et_StartTime);
                TextView et_EndTime = (TextView) checkDiamondOrder.getView().findViewById(R.id.et_EndTime);
                EditText et_tcso_sn = (EditText) checkDiamondOrder.getView().findViewById(R.id.et_tcso_sn);
                EditText et_tcso_ordersn = (EditText) checkDiamondOrder.getView()
                        .findViewById(R.id.et_tcso_ordersn);
                EditTextWithDel et_tcso_username = (EditTextWithDel) checkDiamondOrder.getView()
                        .findViewById(R.id.et_tcso_username);
                team_orderstatus = (TextView) checkDiamondOrder.getView().findViewById(R.id.team_orderstatus);
                team_salesname = (TextView) checkDiamondOrder.getView().findViewById(R.id.team_salesname);
                // The pickers return to their default labels, which a later search turns into
                // status code 0 and the all-sales id -1.
                team_orderstatus.setText("状态");
                team_salesname.setText("所有业务");
                RG_tcso1.clearCheck();
                RG_tcso2.clearCheck();
                et_StartTime.setText("");
                et_EndTime.setText("");
                et_tcso_sn.setText("");
                et_tcso_ordersn.setText("");
                et_tcso_username.setText("");

                break;

            default:
                break;
        }

    }

    // Escapes user input placed inside the JSON request string
    private static String escapeJson(String value) {
        // Backslashes are doubled before quotes are escaped; in the other order the backslash
        // added before each quote would itself be doubled. Example: ab"c becomes ab\"c, and a\b
        // becomes a\\b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private void getMyOrderInfo() {
        EditText et_tcso_sn = (EditText) checkDiamondOrder.getView().findViewById(R.id.et_tcso_sn);
        EditTextWithDel et_tcso_username = (EditTextWithDel) checkDiamondOrder.getView()
                .findViewById(R.id.et_tcso_username);
        // The pickers keep the fragment's click listeners, which open their sheets.
        team_orderstatus = (TextView) checkDiamondOrder.getView().findViewById(R.id.team_orderstatus);
        team_salesname = (TextView) checkDiamondOrder.getView().findViewById(R.id.team_salesname);
        // Both picker labels are read as displayed text and used as map keys, so the exact wording
        // decides the status code and the sales id.
        String team_orderString = team_orderstatus.getText().toString();

        String team_saleNameString = team_salesname.getText().toString();

        // Payment and shipping filters come from fields the fragment keeps, not from its views.
        payStatus = checkDiamondOrder.payStatus;
        billofStatus = checkDiamondOrder.billofStatus;
        int userID = Integer
                .parseInt(Sptools.getString(getApplicationContext(), "UserID", "750"));

        if (this.salesID!=null&&this.salesID.equals("-1")) {
        }

        // This local shadows the salesID field, so the value sent comes only from the sales
        // picker.
        String salesID = "-1";//所有
        if (saleMap.containsKey(team_saleNameString)) {
            // A label that is not a salesperson's name, such as "所有销售" or "所有业务", keeps "-1".
            salesID = saleMap.get(team_saleNameString);//选中业务
        }


        // Fixed paging asks for the first 50 bills sorted by createDate descending, with
        // CustomerID 0 and an empty CertNO; only the two typed inputs are escaped, and a status
        // label missing from orderMap is concatenated as the text null.
        param = "{\"SortColumn\": \"createDate\",\"SortDirect\":\"desc\",\"CustomerID\":\"0\""
                + ",\"SalesID\":\""+salesID+"\",\"pageIndex\": \"1\",\"pageSize\":\"50\",\"paystatus\":\"" + payStatus + "\",\"BollofsalesStatsus\":\""
                + billofStatus + "\","
                + "\"status\":\"" + orderMap.get(team_orderString) + "\","
                + "\"BillSN\":\"" + escapeJson(et_tcso_sn.getText().toString().trim()) + "\",\"CertNO\":\"\","
                + "\"CustomerName\":\"" + escapeJson(et_tcso_username.getText().toString().trim()) + "\"}";
        // The SOAP call blocks, so it runs on a new thread and reports only through myHandler:
        // what 1 carries the response string, and 2 means getSoapString returned null.
        new Thread() {
            public void run() {
                HashMap<String, String> RequestDatas = new HashMap<String, String>();
                RequestDatas.put("userBillParam", param);
                String json = WebServiceUtil.getSoapString("GetBillofsalesList", RequestDatas);
                Message message = new Message();
                if (json != null) {
                    message.what = 1;
                    message.obj = json;
                    myHandler.sendMessage(message);
                } else {
                    message.what = 2;
                    myHandler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * Handles results on the main thread; each branch dismisses the dialog created in onClick.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String teamshippingJson = (String) msg.obj;
                    Gson gson = new Gson();
                    GetTeamShippingBean GetOrderlist = new GetTeamShippingBean();
                    GetOrderlist = gson.fromJson(teamshippingJson, GetTeamShippingBean.class);

                    infoList = GetOrderlist.getData();
                    // Totals come from the first FooterData entry, so the response must include at
                    // least one; otherwise get(0) throws before the dialog is dismissed.
                    int ordersNumber = GetOrderlist.FooterData.get(0).OrdersNumber;
                    double cBalance = GetOrderlist.FooterData.get(0).CBalance;
                    double tPayment = GetOrderlist.FooterData.get(0).Tpayment;

                    // An empty result only shows a toast and stays on this screen.
                    if (infoList.size() == 0) {

                        progress.dismiss();
                        Toast.makeText(TeamShippingManagementFragmentActivity.this, "没有更多数据", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        progress.dismiss();
                        Intent search = new Intent(TeamShippingManagementFragmentActivity.this, TeamDiamondShippingFragment.class);
                        // The cast to Serializable means the list and its elements are serialized
                        // into the intent, so each TeamDataBean must be serializable.
                        search.putExtra("infoList", (Serializable) infoList);
                        search.putExtra("ordersNumber", ordersNumber);
                        search.putExtra("cBalance", cBalance);
                        search.putExtra("tPayment", tPayment);
                        search.putExtra("param", param);
                        startActivity(search);

                    }
                    break;
                case 2:
                    progress.dismiss();
                    ToastUtil.showToast(TeamShippingManagementFragmentActivity.this, "网络不好，请重新搜索");
                    break;
                default:
                    break;
            }
        }
    }

}
