/*
 * Shows the customer search results handed over by CustomerManagerActivity. A tapped row opens
 * AddCustomerActivity to view that customer, and the add button opens it to create one; both pass
 * along the staff lists and maps received here. After the screen has been paused once, each
 * onResume re-runs the stored query on a background thread. MyHandler then parses the reply on the
 * main thread and replaces the list and adapter, so changes made on the edit screen show up.
 */
package com.app.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.javabean.GetCustomerListBean;
import com.app.order.fragment.CustomerAdapter;
import com.app.seven.AddCustomerActivity;
import main.utils.ToastUtil;
import com.app.utils.WebServiceUtil;
import com.app.view.MyListView;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerManagerListActivity extends AutoLayoutActivity implements View.OnClickListener {
	private LinearLayout do_return;
	private TextView tv_cml_add;
	private MyListView lv_diamond;
	private CustomerAdapter adapter;
	public static final int SEARCH = 3;//获取搜索结果
	/**
	 * Replaced in initData by the list from the intent.
	 */
	private List<GetCustomerListBean.DataEntity> customerList = new ArrayList<GetCustomerListBean.DataEntity>();
	private List<GetCustomerListBean.DataEntity> newCustomerList;
	private MyHandler myHandler = null;
	private Map<String,String> saleMap;
	private Map<String,String> purchaseMap;
	private List<String> market;
	private List<String> purchaseList;
	/**
	 * False on the first onResume, so the results from the intent are shown without a refetch.
	 * onPause sets it, so every later resume refreshes.
	 */
	private boolean flag = false;
	private String param;//保存查询参数
	private int itemPosition;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_manager_list);
		myHandler = new MyHandler();
		do_return = (LinearLayout) findViewById(R.id.do_return);
		do_return.setOnClickListener(this);
		do_return.setTag(1);
		tv_cml_add = (TextView) findViewById(R.id.tv_cml_add);
		tv_cml_add.setOnClickListener(this);
		tv_cml_add.setTag(2);
		lv_diamond = (MyListView) findViewById(R.id.lv_diamond);
		initData();
		initView();
	}
	private void initEvent() {
		// Runs on every onResume and replaces the previous listener. It reads customerList at
		// click time, so after a refresh it indexes the new data.
		lv_diamond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String customerID = customerList.get(position).getCustomerID()+"";
				 itemPosition = position;
				Intent editIntent = new Intent(CustomerManagerListActivity.this,AddCustomerActivity.class);
				editIntent.putExtra("Customer","ShowCustomer");
				editIntent.putExtra("customerID", customerID);//ID
				// The "Customer" extra selects the mode of the next screen: "ShowCustomer" here
				// and "AddCustomer" from the add button.
				editIntent.putExtra("DataEntity",(Serializable) customerList.get(position));//对象
				
				editIntent.putExtra("saleMap", (Serializable) saleMap);//销售人员map

				editIntent.putExtra("purchaseMap", (Serializable) purchaseMap);//采购人员map
				editIntent.putExtra("market",(Serializable) market);//销售员列表
				editIntent.putExtra("purchaseList", (Serializable) purchaseList);//采购员列表

				startActivity(editIntent);
				
			}
		});
		
	}
	private void initData() {
		// Unchecked casts of the extras that CustomerManagerActivity puts under the same keys.
		saleMap = (Map<String, String>) getIntent().getSerializableExtra("saleMap");
		purchaseMap = (Map<String, String>) getIntent().getSerializableExtra("purchaseMap");
		market = (List<String>) getIntent().getSerializableExtra("market");
		purchaseList = (List<String>) getIntent().getSerializableExtra("purchaseList");
		customerList = (List<GetCustomerListBean.DataEntity>) getIntent().getSerializableExtra("customerList");
		param = getIntent().getStringExtra("param");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (flag) {
			GetSearchResult();
		}
		initEvent();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		flag = true;
	}

	private void GetSearchResult() {
		new Thread() {
			public void run() {
				Map<String, String> CustomerMap = new ArrayMap<String, String>();
				// Sends the exact JSON string built by the previous screen, so the filters and
				// sort order are unchanged.
				CustomerMap.put("myCustomerParam",param);

				String getSearchResult = WebServiceUtil.getSoapString("GetCustomerList",CustomerMap);
				// An empty or null reply posts code 10, which only shows a toast.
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

	private void initView() {
		adapter = new CustomerAdapter(this, customerList);
		lv_diamond.setAdapter(adapter);
	}
	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1://返回
			
			finish();
			break;
		case 2://新增
			
			Intent intent = new Intent(CustomerManagerListActivity.this,AddCustomerActivity.class);
			intent.putExtra("saleMap", (Serializable) saleMap);
			intent.putExtra("purchaseMap", (Serializable) purchaseMap);
			intent.putExtra("market", (Serializable) market);
			intent.putExtra("purchaseList", (Serializable) purchaseList);
			intent.putExtra("Customer", "AddCustomer");
			startActivity(intent);
			break;
		}
	}
	public class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SEARCH:
				
				String searchResultString = (String) msg.obj;
				Gson gson = new Gson();
				GetCustomerListBean getCustomerListBean = new GetCustomerListBean();
				try {
					// Malformed JSON or missing data keeps the current list and shows a toast.
					getCustomerListBean = gson.fromJson(searchResultString, GetCustomerListBean.class);
				} catch (JsonSyntaxException e) {
					getCustomerListBean = null;
				}
				if (getCustomerListBean == null || getCustomerListBean.getData() == null) {
					ToastUtil.showToast(CustomerManagerListActivity.this, "网络不好,请重试");
					break;
				}
				newCustomerList = getCustomerListBean.getData();
				// customerList must follow the new data so item clicks index into what the adapter
				// shows.
				customerList=newCustomerList;
				// A new adapter is set instead of updating the old one, which replaces the rows
				// the list shows.
				adapter = new CustomerAdapter(CustomerManagerListActivity.this, newCustomerList);
				lv_diamond.setAdapter(adapter);
				break;
			case 10:
				ToastUtil.showToast(CustomerManagerListActivity.this, "网络不好,请重试");
				break;
				
			}
		}
	}
	
}
