/*
 * Runs a team order search screen that hosts one filter fragment and queries the order list
 * through a SOAP web service. The tab listener adds the fragment lazily, and the search and reset
 * buttons read or clear its views and its static sales and purchase ids. Before building the JSON
 * query, a search picks one of two parameter layouts by a permission flag. That flag comes from
 * the launching Intent or is derived from the saved role info. The blocking call runs on a
 * background thread and sends its result to MyHandler. On the main thread the handler opens the
 * result screen with the list, counts, statuses and the exact query string, or shows a toast.
 */
package com.app.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.javabean.GetMyOrderBean;
import com.app.javabean.MyOrderBean;
import com.app.order.fragment.TeamCheckDiamondOrderFragment;
import com.app.order.fragment.TeamDiamondOrderFragment;
import com.app.seven.Homepage;
import com.app.sys.MyApplication;
import com.app.utils.Sptools;
import main.utils.SysApplication;
import main.utils.ToastUtil;
import main.view.AlertLoadingDialog;
import main.view.EditTextWithDel;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Clicks are dispatched by the Integer tag each view receives in onCreate: 1 return, 2 search, 3
 * home, 4 reset.
 */
public class TeamOrderManagementFragmentActivity extends AutoLayoutActivity implements View.OnClickListener {

	private LinearLayout om_return;
	private Button bt_search;
	private TextView om_homepage;
	private AlertLoadingDialog progress;
	public static RadioGroup radioGroup;

	private TeamCheckDiamondOrderFragment checkDiamondOrder;

	private EditTextWithDel et_tdo_sn;
	private EditTextWithDel et_username;
	private AutoCompleteTextView et_gongyingshang;
	
	private Map<String,String> saleIdForName;
	
	private String salesUserID;
	private String purchaseUserID;
	private Map<String,String> purchaseMap;
	private List<String> purchaseList;
	private Button btn_om_reset;
	
	/**
	 * Holds "0" or "1", and getMyOrderInfo uses it to choose between its two parameter layouts.
	 */
	private String adminPromission;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_management);
		SysApplication.getInstance().addActivity(this);
		myHandler = new MyHandler();
		om_return = (LinearLayout) findViewById(R.id.om_return);
		om_return.setOnClickListener(this);
		om_return.setTag(1);

		bt_search = (Button) findViewById(R.id.bt_search);
		bt_search.setOnClickListener(this);
		bt_search.setTag(2);
		om_homepage = (TextView) findViewById(R.id.om_homepage);
		om_homepage.setOnClickListener(this);
		om_homepage.setTag(3);

		initView();
		if (savedInstanceState == null) {
			radioGroup.check(R.id.om1);
		}
		btn_om_reset=(Button) findViewById(R.id.btn_om_reset);
		btn_om_reset.setOnClickListener(this);
		btn_om_reset.setTag(4);
		adminPromission=getIntent().getStringExtra("adminPromission");
		if (adminPromission == null) {//从"回到首页"打开的首页没有带权限,按本地保存的权限判断(同 TeamCheckDiamondOrderFragment)
			// Saved role info containing that code gives "0"; anything else, including the ""
			// default, gives "1".
			adminPromission = Sptools.getString(getApplicationContext(), "roleInfo", "").contains("130123") ? "0" : "1";
		}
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

	
	private void initView() {
		radioGroup = (RadioGroup) this.findViewById(R.id.order_main_tab_group);
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					public void onCheckedChanged(RadioGroup group, int checkedId) {
						hideAllFragment();
						FragmentTransaction ftTransaction1;
						switch (checkedId) {
						case R.id.om1:
							ftTransaction1 = getSupportFragmentManager()
									.beginTransaction();
							if (checkDiamondOrder == null) {
								checkDiamondOrder = new TeamCheckDiamondOrderFragment();

								ftTransaction1.add(
										R.id.order_content,
										checkDiamondOrder).commit();
							} else
								ftTransaction1.show(checkDiamondOrder).commit();

							break;

						default:
							break;
						}
					}

				});

	}

	private void hideAllFragment() {
		FragmentTransaction ftTransaction1;
		if (checkDiamondOrder != null) {
			ftTransaction1 = getSupportFragmentManager().beginTransaction();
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
		case 2:
			// The dialog is assigned after the request starts, but the handler still finds it: the
			// reply is handled on the main thread, so it cannot run until this click callback has
			// returned.
			this.getMyOrderInfo();
			progress = new AlertLoadingDialog(this).builder();
			progress.setMsg(MyApplication.LOADINGMSG);
			progress.show();

			break;
		case 3:

			Intent homepage = new Intent(this, Homepage.class);
			startActivity(homepage);
			this.finish();

			break;
			
			
			//////重置////////
		case 4:
			
			
			// Reset looks up each input inside the fragment's current view and clears it, without
			// recreating the fragment.
			et_username = (EditTextWithDel) checkDiamondOrder.getView().findViewById(R.id.et_username);
			et_gongyingshang = (AutoCompleteTextView) checkDiamondOrder.getView().findViewById(R.id.et_gongyingshang);
			
			TextView btn_StartTime = (TextView) checkDiamondOrder.getView().findViewById(R.id.et_team_StartTime);
			TextView btn_EndTime = (TextView) checkDiamondOrder.getView().findViewById(R.id.et_team_EndTime);
			EditTextWithDel et_tdo_sn=(EditTextWithDel)checkDiamondOrder.getView().findViewById(R.id.et_tdo_sn);
			TextView team_saleslist=(TextView) checkDiamondOrder.getView().findViewById(R.id.team_saleslist);
			TextView team_purchaseslist=(TextView) checkDiamondOrder.getView().findViewById(R.id.team_purchaseslist);
			
			//存储订单状态的对象
			int[] checkedIds = {1,2,3,4,5,6,R.id.RB_non_pay,R.id.RB_unfinish,R.id.RB_completed,R.id.RB_quxiao,R.id.RB_tuihuo,R.id.RB_zuofei};
			for (Integer i:checkedIds) {
				((CheckBox)checkDiamondOrder.getView().findViewById(i)).setChecked(false);
			}
			
			btn_StartTime.setText("");
			et_username.setText("");
			btn_EndTime.setText("");
			et_gongyingshang.setText("");
			et_tdo_sn.setText("");
			// The labels and the static ids are reset together, so the next search sends "-1" for
			// both sales and purchase users.
			team_saleslist.setText("所有销售");
			team_purchaseslist.setText("所有采购");
			TeamCheckDiamondOrderFragment.salesUserID = "-1";
			TeamCheckDiamondOrderFragment.purchaseUserID = "-1";
			break;
		default:
			break;
		}

	}

	/**
	 * Message code for a successful reply; the failure code is the literal 2.
	 */
	final static private int GETORDERLISTBYUSERID = 1;

	private MyHandler myHandler = null;
	String orderStatus = "-1";
	String paymentStatus = "-1";
	
	/**
	 * Kept as a field so the handler can forward the exact query to the result screen.
	 */
	private String param="";

	private void getMyOrderInfo() {
		// 命名空间
		String nameSpace = "http://tempuri.org/";
		// The fragment's current status selections, also forwarded as extras after a successful
		// search.
		orderStatus = checkDiamondOrder.orderStatus;
		paymentStatus = checkDiamondOrder.paymentStatus;
		
		
		et_tdo_sn=(EditTextWithDel)checkDiamondOrder.getView().findViewById(R.id.et_tdo_sn);
		et_username = (EditTextWithDel) checkDiamondOrder.getView().findViewById(R.id.et_username);
		
		TextView btn_StartTime = (TextView) checkDiamondOrder.getView().findViewById(R.id.et_team_StartTime);
		TextView btn_EndTime = (TextView) checkDiamondOrder.getView().findViewById(R.id.et_team_EndTime);
		
		
		//订单编号  
		String sn=et_tdo_sn.getText().toString().trim();
		//开始时间
		String startTime=btn_StartTime.getText().toString().trim();
		//结束时间
		String endTime=btn_EndTime.getText().toString().trim();
		//销售 (传销售id)
		salesUserID=TeamCheckDiamondOrderFragment.salesUserID;
		//采购
		purchaseUserID=TeamCheckDiamondOrderFragment.purchaseUserID;
		// 调用的方法名称
		String methodName = "GetOrderListByUserID";

		// 创建SoapObject对象
		SoapObject rpc = new SoapObject(nameSpace, methodName);
		
		
		// The "0" layout also sends Morderstaus and Billofstatus as "-1" and Salespromission "0";
		// both layouts request page 1 with 200 rows.
		if(adminPromission.equals("0")){
			param = "{\"OrderStatus\":\""+orderStatus+"\",\"Morderstaus\":\"-1\",\"Billofstatus\":\"-1\",\"PageIndex\":\"1\",\"PageSize\":\"200\",\"PaymentStatus\":\""+ paymentStatus + "\",\"UserID\":\""
					+ Sptools.getString(getApplicationContext(), "UserID", "")
					+ "\",\"CustomerID\":\"-1\",\"SN\":\"\",\"SalesUserID\":\""+salesUserID+"\",\"PurchaseUserID\":\""+purchaseUserID+"\",\"OrderSN\":\""+sn+"\",\"StartTime\":\"\",\"EndTime\":\"\",\"CustomerRealName\":\""+et_username.getText().toString().trim()+"\",\"CustomerNickName\":\"\",\"StartTime\":\""+startTime+"\",\"EndTime\":\""+endTime+"\",\"Salespromission\":\"0\",\"SortColumn\":\"\",\"SortDirect\":\"\"}";
			}	
		else{		
			// The other layout omits Morderstaus and Billofstatus and sends Salespromission "1",
			// with the entered start and end times.
			param = "{\"OrderStatus\":\""+orderStatus+"\",\"PageIndex\":\"1\",\"PageSize\":\"200\",\"PaymentStatus\":\""+ paymentStatus + "\",\"UserID\":\""
					+ Sptools.getString(getApplicationContext(), "UserID", "")
					+ "\",\"CustomerID\":\"-1\",\"SN\":\"\",\"SalesUserID\":\""+salesUserID+"\",\"PurchaseUserID\":\""+purchaseUserID+"\",\"OrderSN\":\""+sn+"\",\"StartTime\":\""+startTime+"\",\"EndTime\":\""+endTime+"\",\"CustomerRealName\":\""+et_username.getText().toString().trim()+"\",\"CustomerNickName\":\"\",\"Salespromission\":\"1\",\"SortColumn\":\"\",\"SortDirect\":\"\"}";
		
		}
		

		// The whole query travels as one string parameter named myOrderparam.
		rpc.addProperty("myOrderparam", param);

		// 创建SoapSerializationEnvelope 对象，同时指定soap版本号
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = rpc;

		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;

		// 等价于 envelope.bodyOut = rpc;
		envelope.setOutputSoapObject(rpc);

		new Thread() {

			@Override
			public void run() { 
				// 创建HttpTransportSE对象。传递WebService服务器地址
				HttpTransportSE transport = new HttpTransportSE(
						"https://api.service.example/webservices/YZWCFServicesvc.svc", 10000);
				// Makes the transport keep the raw request and response text for inspection.
				transport.debug = true;
				// 调用WebService
				try {

					transport
							.call("http://tempuri.org/IYZWCFServicesvc/GetOrderListByUserID",
									envelope);

					// 获取返回的数据
					SoapObject object = (SoapObject) envelope.bodyIn;

					// The service returns its JSON as the first property of the response body.
					String json = object.getProperty(0).toString();
					Message message = new Message();
					message.obj = json;
					message.what = GETORDERLISTBYUSERID;
					myHandler.sendMessage(message);

				} catch (Exception e) {
					// Any failure, including a timeout or a bad response cast, becomes message 2
					// with no payload.
					e.printStackTrace();
					Message message = new Message();
					message.what = 2;
					myHandler.sendMessage(message);

				}
			}
		}.start();
	}

	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			case GETORDERLISTBYUSERID:
				// Dismissed first so the dialog closes on the empty-result path too.
				progress.dismiss();
				String orderjson = (String) msg.obj;
				Gson gson = new Gson();
				GetMyOrderBean getorder = new GetMyOrderBean();
				getorder = gson.fromJson(orderjson,GetMyOrderBean.class); 
				List<MyOrderBean> InfoList = getorder.getData();
				// An empty list only shows a toast and returns without opening the result screen.
				if (InfoList.size() == 0) {
					Toast.makeText(getApplicationContext(), "没有更多数据", 0).show();
					return;
				}
				Intent search = new Intent(TeamOrderManagementFragmentActivity.this,
						TeamDiamondOrderFragment.class);
				// The list, both statuses, page and total counts and the raw query go to the
				// result screen, which can reuse the query.
				search.putExtra("InfoList", (Serializable) InfoList);
				search.putExtra("orderStatus", orderStatus);
				search.putExtra("PageCount", getorder.getPageCount());
				search.putExtra("paymentStatus", paymentStatus);
				search.putExtra("TotalCount", getorder.getTotalCount());
				search.putExtra("param", param);
				System.out.println("param"+param);
				startActivity(search);
				break;

			case 2: 
				progress.dismiss();

				// This path only shows a toast, so the filters stay in place for another search.
				ToastUtil.showToast(TeamOrderManagementFragmentActivity.this, "网络不好,请重新搜索");
				break;
				
			}
		}
	}

}
