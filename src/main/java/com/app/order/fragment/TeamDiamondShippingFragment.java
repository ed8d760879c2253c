/*
 * Shows a list of team shipping records, together with an order count, a balance and a payment
 * total, all taken from the Intent that starts this activity. The list adapter calls back
 * shipping() or peiSongShip(). Each callback starts a thread that calls the "GetBillofsalesList"
 * SOAP service with the param extra, parses the JSON reply with Gson and posts the resulting list
 * to MyHandler. MyHandler then rebuilds the adapter on the main thread. Tapping a row opens a
 * details screen with the bill serial number for that position.
 */
package com.app.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.javabean.GetTeamShippingBean;
import com.app.javabean.TeamDataBean;
import com.app.search.SelectShipmentdetailsActivity;
import com.app.seven.Homepage;
import main.utils.SysApplication;
import com.app.utils.WebServiceUtil;
import com.app.view.BaseActivity;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public class TeamDiamondShippingFragment extends BaseActivity implements
		View.OnClickListener, TeamShippingAdapter.ShippingListener, TeamShippingAdapter.PeiSongListener {

	private LinearLayout do_return;
	private Button do_affirm;
	private LinearLayout ll_do_search;
	private ListView lv_diamond;

	String payStatus = "-1";
	String billofStatus = "-1";

	/**
	 * These three are filled by initData from Intent extras and default to 0 when an extra is
	 * absent.
	 */
	private int orderNumber;
	private double cBalance;// 金额
	private double tPayment;

	private MyHandler myHandler;
	private List<TeamDataBean> infoList;
	private TeamShippingAdapter orderadapter; // 订单适配器

	/**
	 * Set on each row click to the number of the tapped record.
	 */
	private int billNum = 0;

	List<HashMap<String, Object>> data_diamond = new ArrayList<HashMap<String, Object>>();

	private Button morderBill;
	private TextView do_homepage;

	/**
	 * Read from the "param" extra and sent as "userBillParam" on every refresh request.
	 */
	private String param;
	private Bundle bundle1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.team_shipping_manager);
		SysApplication.getInstance().addActivity(this);
		
		// A Handler built here binds to the main thread's Looper, so handleMessage runs on the UI
		// thread even though the messages come from worker threads.
		myHandler = new MyHandler();

		lv_diamond = (ListView) findViewById(R.id.lv_diamond);
		do_return = (LinearLayout) findViewById(R.id.do_return);
		do_return.setOnClickListener(this);
		// The Integer tag, not the view id, selects the branch in onClick.
		do_return.setTag(1);
		do_homepage = (TextView) findViewById(R.id.do_homepage);
		do_homepage.setOnClickListener(this);
		do_homepage.setTag(2);
		ll_do_search = (LinearLayout) findViewById(R.id.ll_do_search);
		TextView tv_so_number = (TextView) findViewById(R.id.tv_so_number);
		TextView tv_so_CBalance = (TextView) findViewById(R.id.tv_so_CBalance);
		TextView tv_so_Tpayment = (TextView) findViewById(R.id.tv_so_Tpayment);
		// This call must come after lv_diamond is found, because it sets the adapter on it. It
		// must also come before the setText calls, which read the fields it fills.
		initData();
		tv_so_number.setText(orderNumber + "");
		// String concatenation renders a double with a decimal part, so a missing extra shows as
		// "0.0".
		tv_so_CBalance.setText(cBalance + "");
		tv_so_Tpayment.setText(tPayment + "");

		lv_diamond.setOnItemClickListener(new ItemClickEvent());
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

	/**
	 * 获取数据
	 */
	@SuppressWarnings("unchecked")
	private void initData() {

		infoList = (List<TeamDataBean>) this.getIntent().getSerializableExtra(
				"infoList");
		param = getIntent().getStringExtra("param");
		orderNumber = getIntent().getIntExtra("ordersNumber", 0);
		cBalance = getIntent().getDoubleExtra("cBalance", 0);
		tPayment = getIntent().getDoubleExtra("tPayment", 0);

		orderadapter = new TeamShippingAdapter(this, infoList);
		// Registering this activity as both listeners lets the adapter trigger shipping() and
		// peiSongShip().
		orderadapter.registObserverShip(this);
		orderadapter.registObserverPeiSongShip(this);
		lv_diamond.setAdapter(orderadapter);
		orderadapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) { // 点击事件

		// Every view routed here needs an Integer tag, because unboxing a missing tag fails.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1:

			finish();
			break;
		case 2:

			Intent homepage = new Intent(this, Homepage.class);
			startActivity(homepage);
			break;
		case 3:

			Intent affirm = new Intent(this, OrderManagementActivity.class);
			startActivity(affirm);
			finish();

			break;
		}
	}

	@Override
	public void shipping() { // 实现ship接口获取数据

		// The SOAP call runs on a worker thread because Android does not allow network access on
		// the main thread.
		new Thread() {

			public void run() {
				// 调用webservice中获取配送数据的接口
				ArrayMap<String, String> RequestDatas = new ArrayMap<String, String>();
				RequestDatas.put("userBillParam", param);
				String result = WebServiceUtil.getSoapString(
						"GetBillofsalesList", RequestDatas);
				// A null or empty reply sends no message, so the displayed list stays unchanged.
				if (!TextUtils.isEmpty(result)) {
					Gson gson = new Gson();
					GetTeamShippingBean getorder = new GetTeamShippingBean();
					getorder = gson.fromJson(result, GetTeamShippingBean.class);
					List<TeamDataBean> fetched = getorder.getData();
					Message msg = new Message();
					// The handler takes the list from msg.obj and assigns infoList on the main
					// thread.
					msg.obj = fetched;
					myHandler.sendMessage(msg);
				}

			};
		}.start();
	}

	@Override
	public void peiSongShip() { // 实现peisong接口获取数据

		// Sends the same request as shipping() and follows the same path to the handler.
		new Thread() {

			public void run() {
				// 调用webservice中获取配送数据的接口
				ArrayMap<String, String> RequestDatas = new ArrayMap<String, String>();
				RequestDatas.put("userBillParam", param);
				String result = WebServiceUtil.getSoapString(
						"GetBillofsalesList", RequestDatas);
				if (!TextUtils.isEmpty(result)) {
					Gson gson = new Gson();
					GetTeamShippingBean getorder = new GetTeamShippingBean();
					getorder = gson.fromJson(result, GetTeamShippingBean.class);
					List<TeamDataBean> fetched = getorder.getData();
					Message msg = new Message();
					msg.obj = fetched;
					myHandler.sendMessage(msg);
				}

			};
		}.start();
	}

	private final class ItemClickEvent implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			// arg2 is the clicked position. It indexes both infoList and the adapter's static
			// billSNList, so the two lists must stay in the same order.
			billNum = infoList.get(arg2).getNumber();

			Intent shipdetails = new Intent(TeamDiamondShippingFragment.this,
					SelectShipmentdetailsActivity.class);
			Bundle bundleship = new Bundle();
			bundleship.putString("billoSN", TeamShippingAdapter.billSNList
					.get(arg2));
			// The details screen receives the serial number under "billoSN", inside a Bundle
			// stored as "bundleshipdetails".
			shipdetails.putExtra("bundleshipdetails", bundleship);
			startActivity(shipdetails);

		}

	}

	class MyHandler extends Handler {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				// Each message sent in this class carries a List of TeamDataBean, which makes this
				// cast hold.
				infoList = (List<TeamDataBean>) msg.obj;
				orderadapter = new TeamShippingAdapter(
						TeamDiamondShippingFragment.this, infoList);
				// A fresh adapter loses earlier registrations, so both listeners are registered
				// again to keep later refreshes working.
				orderadapter.registObserverShip(TeamDiamondShippingFragment.this);
				orderadapter.registObserverPeiSongShip(TeamDiamondShippingFragment.this);
				lv_diamond.setAdapter(orderadapter);
				orderadapter.notifyDataSetChanged();
			}
		};
	}
}
