/*
 * Shows one team customer's details, all taken from intent extras; nothing is loaded from the
 * network here. onCreate must call initData before initView, and both before initEvent, which
 * reads dataEntity and writes into the views. Edit forwards the same extras to
 * AddCustomerActivity. Delete asks for confirmation, calls the DelCustomer web service on a worker
 * thread and reports through MyHandler on the main thread, which closes the screen on success.
 */
package com.app.seven;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.javabean.GetCustomerListBean;
import main.utils.ToastUtil;
import com.app.utils.WebServiceUtil;
import main.view.AlertDialog;
import com.nortania.yiyi.R;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 团队---客户信息
 */
public class Team_Customer_Activity extends Activity implements  View.OnClickListener{

    private TextView et_ac_name,et_ac_UserPassword,et_ac_RealName,et_ac_NickName,et_ac_Mobile,et_ac_Rebate,et_ac_FancyRebate,rg_ac_sex,tv_ac_title;
    private TextView tv_ac_SysStatus,tv_ac_SalesUserID,tv_ac_PurchaseUserID,tv_ac_CustomerGroup,tv_tci_edit,tv_tci_del;

    private GetCustomerListBean.DataEntity dataEntity;
    /**
     * The maps and lists are not shown here; they are kept only to pass on unchanged to the edit
     * screen.
     */
    private Map<String,String> saleMap,purchaseMap;
    private List<String> market,purchaseList;
    private String customerflag,customerID;
    private Team_Customer_Activity.MyHandler myHandler;

    /**
     * Indexed by the customer's SysStatus code: 0 disabled, 1 approved, 2 pending.
     */
    private String[] statusList = {"禁止访问","审核通过","等待审核"};
    private String[] customerGroupStr = {"设置客户权限","放开奶咖","放开时间","同时放开"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_customer_info);

        myHandler = new MyHandler();
        initData();
        initView();
        initEvent();
    }

    private void initEvent() {

        et_ac_name.setText(dataEntity.getUserName()+"");
        et_ac_RealName.setText(dataEntity.getRealName());//姓名
        et_ac_NickName.setText(dataEntity.getNickName());//昵称
        et_ac_Mobile.setText(dataEntity.getMobile());//手机
        et_ac_Rebate.setText(dataEntity.getRebate()+"");//普折率
        et_ac_FancyRebate.setText(dataEntity.getFancyRebate()+"");//彩折率

        // The SysStatus code must be 0, 1 or 2. Any other value throws
        // ArrayIndexOutOfBoundsException while the screen is built.
        tv_ac_SysStatus.setText(statusList[dataEntity.getSysStatus()]+"");//系统状态
        tv_ac_SalesUserID.setText(dataEntity.getSalesRealName());//销售
        tv_ac_PurchaseUserID.setText(dataEntity.getPurchaseRealName());//钻商
        // A fixed mask is shown; the real password is never read from dataEntity.
        et_ac_UserPassword.setText("******");//密码

        // Matches exact codes only. A null or unknown code (for example "BA") leaves the label
        // empty.
        String customerGroup = "";
        String cg = dataEntity.getCustomerGroup();
        if ("A".equals(cg)){
            customerGroup = "放开奶咖";
        }else if ("B".equals(cg)){
            customerGroup = "放开时间";
        }else if ("AB".equals(cg)){
            customerGroup = "同时放开";
        }
        tv_ac_CustomerGroup.setText(customerGroup);//客户权限

        int esex = dataEntity.getSex();
        // Only 0 means female; every other value, including unexpected ones, shows male.
        if (esex == 0){
            rg_ac_sex.setText("女");
        }else {
            rg_ac_sex.setText("男");
        }
    }

    private void initView() {

        tv_ac_title = (TextView) findViewById(R.id.tv_ac_title);
        et_ac_name = (TextView) findViewById(R.id.et_ac_name);//用户名
        et_ac_UserPassword = (TextView) findViewById(R.id.et_ac_UserPassword);//密码
        et_ac_RealName = (TextView) findViewById(R.id.et_ac_RealName);//真实姓名
        et_ac_NickName = (TextView) findViewById(R.id.et_ac_NickName);//昵称
        et_ac_Mobile = (TextView) findViewById(R.id.et_ac_Mobile);//手机
        et_ac_Rebate = (TextView) findViewById(R.id.et_ac_Rebate);//普折率
        et_ac_FancyRebate = (TextView) findViewById(R.id.et_ac_FancyRebate);//彩折率
        rg_ac_sex = (TextView) findViewById(R.id.rg_ac_sex);//性别

        tv_ac_SysStatus = (TextView) findViewById(R.id.tv_ac_SysStatus);//状态
        tv_ac_SalesUserID = (TextView) findViewById(R.id.tv_ac_SalesUserID);//销售
        tv_ac_PurchaseUserID = (TextView) findViewById(R.id.tv_ac_PurchaseUserID);//钻商
        tv_ac_CustomerGroup = (TextView) findViewById(R.id.tv_ac_CustomerGroup);//客户权限

        tv_tci_edit = (TextView) findViewById(R.id.tv_tci_edit);
        tv_tci_edit.setOnClickListener(this);
        tv_tci_edit.setTag(1);
        ImageButton ib_ac_return = (ImageButton) findViewById(R.id.ib_ac_return);
        ib_ac_return.setOnClickListener(this);
        ib_ac_return.setTag(2);
        tv_tci_del = (TextView) findViewById(R.id.tv_tci_del);
        tv_tci_del.setOnClickListener(this);
        tv_tci_del.setTag(3);
    }

    /**
     * initEvent dereferences dataEntity, so the starting intent must carry a DataEntity extra. The
     * casts are unchecked and fail only if an extra holds a different type.
     */
    private void initData() {
        customerflag = getIntent().getStringExtra("Customer");
        customerID = getIntent().getStringExtra("customerID");
        dataEntity = (GetCustomerListBean.DataEntity) getIntent().getSerializableExtra("DataEntity");
        saleMap = (Map<String, String>) getIntent().getSerializableExtra("saleMap");
        purchaseMap = (Map<String, String>) getIntent().getSerializableExtra("purchaseMap");
        market = (List<String>) getIntent().getSerializableExtra("market");
        purchaseList = (List<String>) getIntent().getSerializableExtra("purchaseList");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int tag = (int) v.getTag();
        switch (tag) {
            case 1://编辑
                // The edit screen gets "EditCustomer" as its Customer flag whatever flag this
                // screen received. The maps and lists are cast to Serializable so the Serializable
                // putExtra overload is used, which needs the runtime objects to really be
                // serializable.
                intent = new Intent(this, AddCustomerActivity.class);
                intent.putExtra("Customer","EditCustomer");
                intent.putExtra("customerID",customerID);
                intent.putExtra("DataEntity",dataEntity);
                intent.putExtra("saleMap", (Serializable) saleMap);
                intent.putExtra("purchaseMap", (Serializable) purchaseMap);
                intent.putExtra("market", (Serializable) market);
                intent.putExtra("purchaseList", (Serializable) purchaseList);
                startActivity(intent);

                break;
            case 2://退出
                finish();
                break;
            case 3://删除
                new AlertDialog(this).builder().setTitle("客户操作").setMsg("确认删除吗?")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Network I/O is moved off the main thread; the result goes back
                                // through myHandler.
                                new Thread() {//子线程网络请求
                                    @Override
                                    public void run() {
                                        Map<String, String> delMap = new ArrayMap<>();
                                        // Example: a customerID of "42" gives {"CustomerID":"42"}
                                        // as the delCustomerParam value.
                                        String  delParams = "{\"CustomerID\":\"" +customerID+ "\"}";
                                        delMap.put("delCustomerParam", delParams);
                                        String delString = WebServiceUtil.getSoapString("DelCustomer", delMap);
                                        Message msg = new Message();
                                        // what 2 carries the service reply for checking; what 10
                                        // means WebServiceUtil returned null.
                                        if (delString != null) {
                                            msg.what = 2;
                                            msg.obj = delString;
                                            myHandler.sendMessage(msg); // 将消息发送到主线程的消息队列

                                        } else {
                                            msg.what = 10;
                                            myHandler.sendMessage(msg); // 将消息发送到主线程的消息队列
                                        }
                                    }
                                }.start();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                break;
        }
    }


    /**
     * Created in onCreate on the main thread, so toasts and finish() run there.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    String delString = (String) msg.obj;
                    // Success is decided by the substring "100" appearing anywhere in the reply;
                    // any other reply counts as a failure and keeps the screen open.
                    if (delString.contains("100")){
                        ToastUtil.showToast(getApplicationContext(),"删除客户成功");
                        finish();
                    }else {
                        ToastUtil.showToast(getApplicationContext(),"删除客户失败");
                    }

                    break;
                case 10:
                    ToastUtil.showToast(getApplicationContext(), "网络不好,请重试");
                    break;
            }
        }
    }
}
