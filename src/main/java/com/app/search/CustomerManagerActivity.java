/*
 * Collects customer search filters and sends them to the "GetCustomerList" web service method,
 * then opens the result list. When the screen is created, two background threads fetch the sales
 * and purchase staff. Each thread posts the raw reply to MyHandler, which parses it with Gson on
 * the main thread into name lists and name-to-ID maps. The picker dialogs read those lists;
 * choosing a name stores the matching ID in salesUserID or purchaseUserID. A search builds a JSON
 * parameter string on a worker thread, and a non-empty customer list opens
 * CustomerManagerListActivity with the results, staff lists, maps and the parameter string.
 */
package com.app.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.javabean.GetCustomerListBean;
import com.app.javabean.PurchasesListBean;
import com.app.javabean.SalesListBean;
import com.app.sys.MyApplication;
import com.app.utils.Sptools;
import main.utils.ToastUtil;
import com.app.utils.WebServiceUtil;
import com.app.view.ActionSheetDialog;
import main.view.AlertLoadingDialog;
import main.view.EditTextWithDel;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerManagerActivity extends AutoLayoutActivity implements View.OnClickListener{
	private EditTextWithDel et_cm_customer;
	private EditTextWithDel et_cm_name;
	private EditTextWithDel et_cm_mobile;
	private TextView tv_cm_add;//新增客户
	private TextView tv_cm_sales;
	/**
	 * Message codes handled by MyHandler: 1 for the sales reply, 2 for the purchase reply and 3
	 * for a search reply. The unnamed code 10 means the search call returned an empty string.
	 */
	public static final int SALESLISTNUM = 1;//获取销售列表
	private TextView tv_cm_purchase;
	public static final int PURCHASELISTTNUM = 2;//获取采购列表
	private TextView tv_cm_status;//客户状态
	public static final int SEARCH = 3;//获取搜索结果
	private Button btn_om_reset;//重置按钮
	private Button bt_search;//查询按钮
	/**
	 * An empty string means no staff filter. The pickers set these IDs and the reset button clears
	 * them.
	 */
	public String salesUserID="";//销售id
	public String purchaseUserID="";//采购id
	private LinearLayout  om_return;//返回
	private AlertLoadingDialog progress;
	private MyHandler myHandler = new MyHandler();
	/**
	 * The status code sent in the query: "2" for 待审, "1" for 通过, "0" for 禁止, or "" for 全部. It is
	 * derived from the status label only when a search starts.
	 */
	private String status = "";//客户状态
	/**
	 * Read from the launching intent. "0" builds a query over all customers and "1" limits it to
	 * the signed-in user. Any other value leaves param as it was, which is "" before the first
	 * search.
	 */
	private String hasPromission = "";
	/**
	 * The last query string built. It is handed to the list screen so that screen can re-run the
	 * same search.
	 */
	String param = "";

	/**
	 * Maps a staff display name to its user ID as a string. If two staff share a name, the later
	 * entry overwrites the earlier one.
	 */
	public Map<String,String> saleMap = new HashMap<String, String>();
	public Map<String,String> purchaseMap = new HashMap<String, String>();
	/**
	 * Sales names shown in the picker, with "全部" always first once a reply has been parsed.
	 */
	public List<String> market = new ArrayList<String>();
	public List<String> purchaseList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_manager);
		// initData may start the fetches before initView binds the views, because the staff
		// replies only fill collections and touch no views.
		initData();
		initView();
	}
	private void initData() {
		hasPromission = getIntent().getStringExtra("hasPromission");
		GetSalesList();
		GetPurchasesList();
	}

	private void initView() {
		et_cm_customer = (EditTextWithDel) findViewById(R.id.et_cm_customer);
		et_cm_name = (EditTextWithDel) findViewById(R.id.et_cm_name);
		et_cm_mobile = (EditTextWithDel) findViewById(R.id.et_cm_mobile);
		tv_cm_add = (TextView) findViewById(R.id.tv_cm_add);
		tv_cm_add.setOnClickListener(this);
		// Every clickable view gets an Integer tag that onClick switches on: 1 sales, 2 purchase,
		// 3 status, 4 reset, 5 search, and 6 and 7 both close the screen.
		tv_cm_add.setTag(6);
		tv_cm_sales = (TextView) findViewById(R.id.tv_cm_sales);
		tv_cm_sales.setOnClickListener(this);
		tv_cm_sales.setTag(1);
		tv_cm_purchase = (TextView) findViewById(R.id.tv_cm_purchase);
		tv_cm_purchase.setOnClickListener(this);
		tv_cm_purchase.setTag(2);
		tv_cm_status = (TextView) findViewById(R.id.tv_cm_status);
		tv_cm_status.setOnClickListener(this);
		tv_cm_status.setTag(3);
		btn_om_reset = (Button) findViewById(R.id.btn_om_reset);
		btn_om_reset.setOnClickListener(this);
		btn_om_reset.setTag(4);
		bt_search = (Button) findViewById(R.id.bt_search);
		bt_search.setOnClickListener(this);
		bt_search.setTag(5);
		om_return = (LinearLayout) findViewById(R.id.om_return);
		om_return.setOnClickListener(this);
		om_return.setTag(7);
	}
	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1:

			// If the list is still empty because the fetch failed or has not returned, another
			// fetch starts. The sheet built below still uses the current empty list, so the new
			// names appear only on a later tap.
			if(market.size()==0){
				GetSalesList();
			}
			ActionSheetDialog dialog1 = new ActionSheetDialog(this)
					.builder()
					.setCancelable(false)
	              	.setTitle("所有销售")
	              	.setCanceledOnTouchOutside(false);
			
			for(String s : market) {
				dialog1.addSheetItem(s, ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {

						@Override
						public void onClick(int which) {

							// which is 1-based, as the code subtracts 1. For example, tapping the
							// second item gives which=2 and market.get(1), which is the first name
							// from the server.
							tv_cm_sales.setText(market.get(which-1));
							// "全部" has no entry in saleMap, so get returns null and the sales
							// filter is cleared.
							if(saleMap.get(market.get(which-1))==null || saleMap.get(market.get(which-1)).equals("全部")){
								salesUserID = "";
							}else {
								salesUserID = saleMap.get(market.get(which-1));
							}


						}
					});
			}
			dialog1.show();
			break;
		case 2:

			if(purchaseList.size()==0){
				GetPurchasesList();
			}
			ActionSheetDialog dialog2 = new ActionSheetDialog(this)
					.builder()
					.setCancelable(false)
					.setTitle("所有采购")
					.setCanceledOnTouchOutside(false);
			
			for(String s : purchaseList) {
				dialog2.addSheetItem(s, ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {

						@Override
						public void onClick(int which) {

							tv_cm_purchase.setText(purchaseList.get(which-1));

							if(purchaseMap.get(purchaseList.get(which-1))==null || purchaseMap.get(purchaseList.get(which-1)).equals("全部")){
								purchaseUserID = "";
							}else {
								purchaseUserID = purchaseMap.get(purchaseList.get(which-1));
							}
						}
					});
			}
			dialog2.show();
			break;
		case 3:


			ActionSheetDialog dialog3 = new ActionSheetDialog(this)
					.builder()
					.setCancelable(false)
					.setTitle("所有状态")
					.setCanceledOnTouchOutside(false);
			// Only the label changes when an option is picked. GetSearchResult turns the label
			// into a status code at search time.
			final String[] statusList = new String[]{"全部","待审","通过","禁止"};
			for(String s : statusList) {
				dialog3.addSheetItem(s, ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {

						@Override
						public void onClick(int which) {

							tv_cm_status.setText(statusList[which-1]);

						}
					});
			}
			dialog3.show();
			break;
		case 4:

			et_cm_customer.setText("");
			et_cm_name.setText("");
			et_cm_mobile.setText("");

			// These placeholder labels match no branch in GetSearchResult, so status keeps the ""
			// set below.
			tv_cm_sales.setText("销售");
			tv_cm_purchase.setText("采购");
			tv_cm_status.setText("状态");

			salesUserID = "";
			purchaseUserID = "";
			status = "";

			break;

		case 5:

			// MyHandler dismisses this dialog when it receives either code 3 or code 10.
			progress = new AlertLoadingDialog(this).builder();
			progress.setMsg(MyApplication.LOADINGMSG);
			progress.show();
			GetSearchResult();
			break;
		case 6:

			finish();
			break;
		case 7:

			finish();
			break;
		}
	}

	/**
	 * 转义JSON字符串中的反斜杠和双引号
	 */
	private static String escapeJson(String value) {
		// Backslashes are doubled first, so the backslashes added in front of quotes are not
		// doubled again. For example, a"b\c becomes a\"b\\c.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private void GetSearchResult() {
		final String mobile = escapeJson(et_cm_mobile.getText().toString().trim());
		final String customer = escapeJson(et_cm_customer.getText().toString().trim());
		final String name = escapeJson(et_cm_name.getText().toString().trim());
		// The status label is not escaped because it comes from fixed options. The staff IDs come
		// from the parsed staff replies.
		final String sysStatus = tv_cm_status.getText().toString().trim();

		// A label that matches none of these branches, such as the "状态" placeholder, leaves status
		// unchanged.
		if (sysStatus.equals("待审")){
			status = "2";
		}else if (sysStatus.equals("通过")){
			status = "1";
		}else if (sysStatus.equals("禁止")){
			status = "0";
		}else if (sysStatus.equals("全部")) {
			status = "";
		}

		// The SOAP call runs off the main thread. salesUserID, purchaseUserID and status are read
		// when this thread runs.
		new Thread() {
			public void run() {
				Map<String, String> CustomerMap = new ArrayMap<String, String>();

				if ("0".equals(hasPromission)){//查看所有
					System.out.println("查看所有");
					 // The JSON is built by string concatenation, sorted by LastActiveTime
					 // descending, with Rechargestatus fixed at "0". For example, a mobile value
					 // of 138 becomes "Mobile":"138".
					 param = "{\"CustomerGroup\":\"\"," + "\"Mobile\":\"" + mobile
								+ "\"," + "\"PurchaseUserID\":\"" + purchaseUserID
								+ "\"," + "\"RealName\":\"" + customer
								+ "\"," +"\"UserName\":\""+name+"\",\"SysStatus\":\""+status+"\"" +",\"SalesUserID\":\""+salesUserID+"\",\"SortColumn\":\"LastActiveTime\",\"SortDirect\":\"DESC\",\"Rechargestatus\":"+"\"0\""
								+"}";

				}else if ("1".equals(hasPromission)){//查看自己
					 // The signed-in user's ID from preferences fills both UserID and SalesUserID,
					 // so the sales picker has no effect in this mode.
					 param = "{\"CustomerGroup\":\"\"," +  "\"Mobile\":\"" + mobile
								+ "\"," + "\"RealName\":\"" + customer
								+ "\"," +"\"UserName\":\""+name+"\",\"SysStatus\":\""+status+"\"" +",\"UserID\":\""+Sptools.getString(getApplicationContext(), "UserID", "")+"\",\"SalesUserID\":\""+Sptools.getString(getApplicationContext(), "UserID", "")+"\",\"PurchaseUserID\":\""+purchaseUserID+"\",\"SortColumn\":\"LastActiveTime\",\"SortDirect\":\"DESC\",\"Rechargestatus\":"+"\"0\""
								+"}";

				}


				CustomerMap.put("myCustomerParam",param);

				String getSearchResult = WebServiceUtil.getSoapString("GetCustomerList",CustomerMap);

				System.out.println(getSearchResult);
				if (!TextUtils.isEmpty(getSearchResult)) {
					Message msg = new Message();
					msg.what = SEARCH;
					msg.obj = getSearchResult;
					myHandler.sendMessage(msg);
				}else {
					Message msg = new Message();
					msg.what = 10;
					myHandler.sendMessage(msg);
				}
			}
		}.start();
	}

	/**
	 * 获取所有销售列表
	 */
	private void GetSalesList(){
		new Thread(){
			@Override
			public void run() {
				super.run();
				try {
					// A null map sends the call with no parameters. On an empty reply or an
					// exception no message is posted, so the lists stay empty until a picker tap
					// fetches again.
					String getSalesListString = WebServiceUtil.getSoapString("GetSalesList",null);
					if (!TextUtils.isEmpty(getSalesListString)) {
						Message msg = new Message();
						msg.what = SALESLISTNUM;
						msg.obj = getSalesListString;
						myHandler.sendMessage(msg);
					}	
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}.start();
	}
	
	/**
	 * 获取所有采购列表
	 */
	private void GetPurchasesList() {
		new Thread(){
			@Override
			public void run() {
				try {
					String getPurchasesListString = WebServiceUtil.getSoapString("GetPurchasesList",null);
					if (!TextUtils.isEmpty(getPurchasesListString)) {
						Message msg = new Message();
						msg.what = PURCHASELISTTNUM;
						msg.obj = getPurchasesListString;
						myHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	/**
	 * Created in a field initializer while the activity is constructed, so this Handler binds to
	 * that thread's looper. Parsing and list updates therefore run there, not on the worker
	 * threads.
	 */
	public class MyHandler extends Handler{
		private List<GetCustomerListBean.DataEntity> customerList;
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SALESLISTNUM:
				String salesjson = (String) msg.obj;
				Gson gson1 = new Gson();
				try {
					List<SalesListBean> salesList = gson1.fromJson(salesjson, new TypeToken<List<SalesListBean>>(){}.getType());
					Log.d("salesList_Size", salesList.size()+"");
					// Clearing and re-adding "全部" keeps repeated fetches from duplicating names.
					// saleMap is not cleared; its entries are overwritten by name.
					market.clear();
					market.add("全部");
					for (int i = 0; i < salesList.size(); i++) {
						market.add(salesList.get(i).getRealName());
						saleMap.put(salesList.get(i).getRealName(), salesList.get(i).getUserID()+"");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				

				break;
			case PURCHASELISTTNUM:
				String purchase = (String) msg.obj;
				Gson gson2 = new Gson();
				List<PurchasesListBean> purchasesList = gson2.fromJson(purchase, new TypeToken<List<PurchasesListBean>>() {}.getType());
				Log.d("PurchasesListBean_Size", purchasesList.size()+"");
				// Same rebuild as the sales list: "全部" first, then one name per staff member, with
				// each ID stored under its name.
				purchaseList.clear();
				purchaseList.add("全部");
				for (int i = 0; i < purchasesList.size(); i++) {
					purchaseList.add(purchasesList.get(i).getRealName());
					purchaseMap.put(purchasesList.get(i).getRealName(), purchasesList.get(i).getUserID()+"");
				}
				break;
			case SEARCH:
				String searchResultString = (String) msg.obj;
				Gson gson = new Gson();
				GetCustomerListBean getCustomerListBean = new GetCustomerListBean();
				getCustomerListBean = gson.fromJson(searchResultString, GetCustomerListBean.class);
				customerList = getCustomerListBean.getData();
				// An empty result shows a toast and stays on this screen. Otherwise the results
				// and all picker data go to the list screen.
				if (customerList.size()==0) {
					progress.dismiss();
					ToastUtil.showToast(CustomerManagerActivity.this, "没有更多数据");
				}else {
					progress.dismiss();
					Intent intent = new Intent(CustomerManagerActivity.this,CustomerManagerListActivity.class);
					intent.putExtra("customerList",(Serializable) customerList);
					intent.putExtra("saleMap",(Serializable) saleMap);
					intent.putExtra("purchaseMap", (Serializable) purchaseMap);
					intent.putExtra("market", (Serializable) market);
					intent.putExtra("purchaseList", (Serializable) purchaseList);
					// The exact query string is passed so the list screen can refresh with the
					// same filters.
					intent.putExtra("param", param);
					startActivity(intent);

				}
				
				break;
			case 10:
				progress.dismiss();
				ToastUtil.showToast(CustomerManagerActivity.this, "网络不好,请重新搜索");
				break;
			
			default:
				break;
			}
		}
	}
}
