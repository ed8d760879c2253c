/*
 * Hosts a search form fragment under a tab group, collects its criteria, and queries orders
 * through a SOAP call. Selecting the first tab creates or shows CheckDiamondOrderFragment, and the
 * search and reset actions read and clear that fragment's views, so the fragment must exist before
 * either runs. A search builds a JSON parameter, runs the call on a worker thread, and MyHandler
 * parses the reply on the UI thread. MyHandler then opens the results screen with the order list,
 * page count and the same parameter for later paging.
 */
package com.app.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.javabean.GetMyOrderBean;
import com.app.javabean.MyOrderBean;
import com.app.order.fragment.CheckDiamondOrderFragment;
import com.app.order.fragment.DiamondOrderFragment;
import com.app.seven.HomepageAC;
import com.app.sys.MyApplication;
import com.app.utils.ButtonClickUtils;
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
import java.util.List;
import java.util.Map;

/**
 * 订单管理
 *
 */

public class OrderManagementFragmentActivity extends AutoLayoutActivity
		implements View.OnClickListener {

	private LinearLayout om_return;
	private TextView om_homepage;
	private Button bt_search;
	private MyHandler myHandler = null;
	private Button btn_om_reset;
	private List<MyOrderBean> infoList = null;
	private CheckDiamondOrderFragment checkDiamondOrder;
	/**
	 * Static, so it is shared by every instance and reassigned each time initView runs.
	 */
	public static RadioGroup radioGroup;
	/**
	 * "-1" is only the starting value; getMyOrderInfo overwrites both status fields from the
	 * fragment before each query.
	 */
	String orderStatus = "-1";
	String paymentStatus = "-1";
	private String startTime;
	/** 结束日期 */
	private String endTime;
	/** 判断没网的状态 */
	private String connetStyle;
	/**传递参数，分页时用到*/
	private String param;
	private AlertLoadingDialog progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_management);
		SysApplication.getInstance().addActivity(this);// 将此activity添加到SysApplication
		connetStyle = connectStyle;
		myHandler = new MyHandler();

		// 返回上一级
		om_return = (LinearLayout) findViewById(R.id.om_return);
		om_return.setOnClickListener(this);
		// onClick dispatches on these Integer tags, so every view given this listener must carry
		// one or unboxing the tag fails.
		om_return.setTag(1);
		// 搜索
		bt_search = (Button) findViewById(R.id.bt_search);
		bt_search.setOnClickListener(this);
		bt_search.setTag(2);
		// 返回主页
		om_homepage = (TextView) findViewById(R.id.om_homepage);
		om_homepage.setOnClickListener(this);
		om_homepage.setTag(3);
		initView();
		// Checking the first tab fires the listener set in initView, which creates the fragment;
		// on recreation from saved state this step is skipped.
		if (savedInstanceState == null) {
			radioGroup.check(R.id.om1);
		}
		// 重置
		btn_om_reset = (Button) findViewById(R.id.btn_om_reset);
		btn_om_reset.setOnClickListener(this);
		btn_om_reset.setTag(4);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {
		radioGroup = (RadioGroup) findViewById(R.id.order_main_tab_group);

		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Hides the current fragment before showing the selected one; only om1 has
						// a fragment.
						hideAllFragment();
						switch (checkedId) {

							case R.id.om1:
								FragmentManager fMng5 = getSupportFragmentManager();
								FragmentTransaction ftTransaction1 = fMng5.beginTransaction();

								// The first selection adds a new fragment, and later selections
								// show the same instance, so criteria already entered are kept.
								if (checkDiamondOrder == null) {
									checkDiamondOrder = new CheckDiamondOrderFragment();
									ftTransaction1.add(R.id.order_content, checkDiamondOrder)
											.commit();
								} else {
									ftTransaction1.show(checkDiamondOrder).commit();
								}

								break;

							default:
								break;

						}
					}
				});
	}

	private void hideAllFragment() {
		if (checkDiamondOrder != null) {
			FragmentManager fMng5 = getSupportFragmentManager();
			FragmentTransaction ftTransaction1 = fMng5.beginTransaction();
			ftTransaction1.hide(checkDiamondOrder).commit();
		}
	}

	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		switch (tag) {
			case 1:
				finish();
				break;
			case 2:// 根据查询条件查询数据
				// Ignores rapid repeat taps. The worker thread's message is handled only after
				// this click returns, so progress is assigned before MyHandler dismisses it.
				if (!ButtonClickUtils.isFastDoubleClick()) {
					getMyOrderInfo();
					progress=new AlertLoadingDialog(this).builder();
					progress.setMsg(MyApplication.LOADINGMSG);
					progress.show();
				}
				break;
			case 3:
				Intent homepage = new Intent(this, HomepageAC.class);
				startActivity(homepage);
				finish();
				break;
			case 4:// 重置按钮
				TextView btn_StartTime = (TextView) checkDiamondOrder.getView()
						.findViewById(R.id.btn_StartTime);
				TextView btn_EndTime = (TextView) checkDiamondOrder.getView()
						.findViewById(R.id.btn_EndTime);
				EditTextWithDel et_sn = (EditTextWithDel) checkDiamondOrder.getView()
						.findViewById(R.id.et_sn);
				// Each id is looked up in the fragment's view and cast to CheckBox, so every
				// listed id must resolve to a CheckBox in that layout.
				Integer[] checkedIds = new Integer[] {1, 2,
						3, 4, 5,
						6,
						R.id.RB_non_pay, R.id.RB_unfinish, R.id.RB_completed,
						R.id.RB_quxiao,R.id.RB_tuihuo,
						R.id.RB_zuofei };
				for (Integer id : checkedIds) {
					CheckBox cb = (CheckBox) checkDiamondOrder.getView()
							.findViewById(id);
					cb.setChecked(false);
				}

				btn_StartTime.setText("");
				btn_EndTime.setText("");
				et_sn.setText("");
				break;

		}
	}

	/**
	 * 获取搜索查询的订单的信息
	 */
	private void getMyOrderInfo() {
		// PaymentStatus 默认值：-1
		orderStatus = checkDiamondOrder.orderStatus;
		paymentStatus = checkDiamondOrder.paymentStatus;

		// 初始化查询条件

		// 开始日期
		TextView startTimeBtn = (TextView) checkDiamondOrder.getView()
				.findViewById(R.id.btn_StartTime);
		startTime = startTimeBtn.getText().toString().trim();
		// 结束日期
		TextView endTimeBtn = (TextView) checkDiamondOrder.getView()
				.findViewById(R.id.btn_EndTime);
		endTime = endTimeBtn.getText().toString().trim();
		// SN
		param = "{\"OrderStatus\": \"" + orderStatus + "\","
				+ "\"PageIndex\": \"1\"," + "\"PageSize\": \"10\","
				+ "\"PaymentStatus\":\"" + paymentStatus + "\","
				+ "\"CustomerID\":\""
				+ Sptools.getString(getApplicationContext(), "CustomerID", "")
				+ "\"," + "\"SN\": \""
				+ escapeJson(((EditText) checkDiamondOrder.getView().findViewById(R.id.et_sn))
				.getText().toString().trim()) + "\"," + "\"StartTime\":\""
				+ startTime + "\"," + "\"EndTime\":\"" + endTime + "\","
				+ "\"OrderSN\":\"\"" + "}";

		new Thread() {
			public void run() {

				Map<String, String> RequestDatas = new ArrayMap<String, String>();
				RequestDatas.put("paramOrder", param);
				String json = WebServiceUtil.getSoapString("GetCustomerListWithSearch",
						RequestDatas);

				// A null reply is reported as what 2; an empty string still takes the parsing path
				// and fails there.
				if (json != null) {
					Message message = new Message();
					message.obj = json;
					message.what = 1;
					myHandler.sendMessage(message);
				} else {
					Message message = new Message();
					message.what = 2;
					myHandler.sendMessage(message);
				}

			}

		}.start();
	}

	/**
	 * 转义后可安全放入JSON字符串引号内的内容
	 */
	private static String escapeJson(String value) {
		if (value == null) return null;
		String quoted = new Gson().toJson(value);
		return quoted.substring(1, quoted.length() - 1);
	}

	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					String orderjson = (String) msg.obj;
					Gson gson = new Gson();
					GetMyOrderBean getorder = new GetMyOrderBean();
					try {
						// Dismissing first closes the dialog even when parsing below throws and
						// the catch shows the network message.
						progress.dismiss();
						getorder = gson.fromJson(orderjson, GetMyOrderBean.class);
						infoList = getorder.getData();
						// A reply without a data list gives null here, which throws and ends in
						// the catch below.
						if(infoList.size()==0){
							Toast.makeText(getApplicationContext(), "没有更多数据", 0).show();
						}else {
							Intent search = new Intent(OrderManagementFragmentActivity.this,
									DiamondOrderFragment.class);
							// Gson builds the list as an ArrayList, which is Serializable, so it
							// can travel in the intent.
							search.putExtra("OrderData", (Serializable) infoList);
							search.putExtra("orderStatus", orderStatus);
							search.putExtra("PageCount", getorder.getPageCount());
							search.putExtra("orderStatus", orderStatus);
							search.putExtra("param", param);
							search.putExtra("paymentStatus", paymentStatus);
							startActivity(search);
						}

					} catch (Exception e) {
						ToastUtil.showToast(OrderManagementFragmentActivity.this,connetStyle + "网络不好,请稍后重试");
						e.printStackTrace();
					}
					break;
				case 2:

					// Reached when the SOAP call returned null; the dialog is closed and a network
					// message is shown.
					progress.dismiss();
					ToastUtil.showToast(OrderManagementFragmentActivity.this,connetStyle
							+ "网络不好,请稍后重试");

					break;
			}
		}
	}

}
