/*
 * Runs a shipping-order search screen that hosts one filter fragment and sends its values to a
 * SOAP web service. Checking the first tab in the RadioGroup lazily adds that fragment, and the
 * search and reset buttons then read or clear views inside it. A search reads the fragment's pay
 * and bill-of-sale status plus two trimmed text fields and builds a JSON string. It then calls the
 * service on a background thread and posts the outcome as a Message to MyHandler. On the main
 * thread the handler parses the reply with Gson and opens the result screen with the list and the
 * footer totals.
 */
package com.app.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.javabean.GetMyShippingBean;
import com.app.javabean.MyShippingBean;
import com.app.order.fragment.CheckDiamondShippingFragment;
import com.app.order.fragment.DiamondShippingFragment;
import com.app.seven.HomepageAC;
import com.app.sys.MyApplication;
import com.app.utils.ButtonClickUtils;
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

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Every clickable view gets an Integer tag from 1 to 4 that onClick switches on, so a view
 * registered without a tag would fail the cast there.
 */
public class ShippingManagementFragmentActivity extends AutoLayoutActivity implements View.OnClickListener {

	private LinearLayout om_return;
	private Button bt_search;
	private TextView om_homepage;
	private AlertLoadingDialog progress;
	public static RadioGroup radioGroup;

	/**
	 * Stays null until the first tab is checked; search and reset read its view, so they depend on
	 * the tab listener having added it.
	 */
	private CheckDiamondShippingFragment checkDiamondOrder;

	private EditTextWithDel et_billsn, et_certsn;

	private String connectStyle;
	private Button btn_sm_reset;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_management);
		SysApplication.getInstance().addActivity(this);
		myHandler = new MyHandler();
		// Kept so it can be used as the prefix of the network-error toast in MyHandler.
		connectStyle = super.connectStyle;
		om_return = (LinearLayout) findViewById(R.id.om_return);
		om_return.setOnClickListener(this);
		om_return.setTag(1);

		bt_search = (Button) findViewById(R.id.bt_search);
		bt_search.setOnClickListener(this);
		bt_search.setTag(2);
		om_homepage = (TextView) findViewById(R.id.om_homepage);
		om_homepage.setOnClickListener(this);
		om_homepage.setTag(3);

		// The listener must be installed before check() below, because check() fires it and that
		// is what adds the fragment.
		initView();
		// On recreation the fragment manager restores fragments itself, so the initial check is
		// only done on a fresh start.
		if (savedInstanceState == null) {
			radioGroup.check(R.id.rb_shipping_om1);
		}
		
		btn_sm_reset=(Button) findViewById(R.id.btn_sm_reset);
		btn_sm_reset.setOnClickListener(this);
		btn_sm_reset.setTag(4);
	}
	
	@Override
	public void onResume() {
		super.onResume(); 
		// Analytics session tracking, paired with the onPause call below.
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
						// Hiding first means only the fragment for the newly checked tab stays
						// visible; with a single tab it is a hide followed by a show.
						hideAllFragment();
						FragmentTransaction ftTransaction1;
						switch (checkedId) {
						case R.id.rb_shipping_om1:
							ftTransaction1 = getSupportFragmentManager()
									.beginTransaction();
							// The first selection adds a new instance to the container, and later
							// selections only show it again, so entered filter values survive tab
							// switches.
							if (checkDiamondOrder == null) {
								checkDiamondOrder = new CheckDiamondShippingFragment();

								ftTransaction1.add(
										R.id.shippingmanage_content,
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
			// Ignores a rapid second tap so one search does not open two dialogs or send two
			// requests.
			if (!ButtonClickUtils.isFastDoubleClick()) {
				progress = new AlertLoadingDialog(this).builder();
				progress.setMsg(MyApplication.LOADINGMSG);
				progress.show();
				// The dialog is assigned before the request starts, so the handler always has a
				// dialog to dismiss.
				this.getMyOrderInfo();
			}
			break;
		case 3:

			Intent homepage = new Intent(this, HomepageAC.class);
			startActivity(homepage);
			this.finish();

			break;
			
			//////重置////////
		case 4:
			// Clears both radio groups and both number fields inside the fragment's view, leaving
			// the tab itself unchanged.
			RadioGroup RG_cso1 = (RadioGroup) checkDiamondOrder.getView().findViewById(R.id.RG_cso1);
			RadioGroup RG_cso2 = (RadioGroup) checkDiamondOrder.getView().findViewById(R.id.RG_cso2);
			EditText et_cso_billsn = (EditText) checkDiamondOrder.getView().findViewById(R.id.et_cso_billsn);
			EditText et_cso_certsn = (EditText) checkDiamondOrder.getView().findViewById(R.id.et_cso_certsn);
			
			RG_cso1.clearCheck();
			RG_cso2.clearCheck();
			
			et_cso_billsn.setText("");
			et_cso_certsn.setText("");
			break;
		default:
			break;
		}

	}

	/**
	 * Both default to "-1" but are overwritten from the fragment at the start of each search.
	 */
	String payStatus = "-1";
	String billofStatus = "-1";

	private MyHandler myHandler = null;
	private List<MyShippingBean> infoList = null;

	private void getMyOrderInfo() {
		// 命名空间
		String nameSpace = "http://tempuri.org/";
		// These are the fragment's current status selections at the moment of the search.
		payStatus = checkDiamondOrder.payStatus;
		billofStatus = checkDiamondOrder.billofStatus;
		
		et_billsn = (EditTextWithDel) checkDiamondOrder.getView().findViewById(R.id.et_cso_billsn);
		et_certsn = (EditTextWithDel) checkDiamondOrder.getView().findViewById(R.id.et_cso_certsn);
		
		String et_billsnString=et_billsn.getText().toString().trim();
		String et_certsnString=et_certsn.getText().toString().trim();
		

		Log.e("orderStatus", payStatus);
		Log.e("paymentStatus", billofStatus);

		// 调用的方法名称
		String methodName = "GetBillofsalesListForCustomer";

		// 创建SoapObject对象
		SoapObject rpc = new SoapObject(nameSpace, methodName);
		
		// Asks for page 1 with 50 rows; user name and customer id come from saved preferences,
		// with "" when missing. For example, payStatus "-1" and bill number "A1" produce
		// "paystatus":"-1" and "BillSN":"A1".
		String param="{\"UserName\": \""+Sptools.getString(getApplicationContext(), "UserName", "")+"\",\"CustomerID\":\""+Sptools.getString(getApplicationContext(), "CustomerID", "")+"\",\"UserID\":\"0\",\"pageIndex\":\"1\",\"pageSize\": \"50\",\"paystatus\":\""+payStatus+"\",\"BollofsalesStatsus\":\""+billofStatus+"\",\"status\":\"0\",\"BillSN\":\""+et_billsnString+"\",\"CertNO\":\""+et_certsnString+"\"}";

		// The whole query is sent as one string parameter named billoParam.
		rpc.addProperty("billoParam", param);
		Log.d("前台获取我的出货单接口请求的参数", param);

		// 创建SoapSerializationEnvelope 对象，同时指定soap版本号
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = rpc;

		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;

		// 等价于 envelope.bodyOut = rpc;
		envelope.setOutputSoapObject(rpc);

		// The blocking network call runs off the main thread, and its result goes back only
		// through myHandler.
		new Thread() {
			private Message message;
			
			public void run() { 
				HttpTransportSE transport = new HttpTransportSE(
						"https://api.service.example/webservices/YZWCFServicesvc.svc", 5000);
				try {
					transport
							.call("http://tempuri.org/IYZWCFServicesvc/GetBillofsalesListForCustomer",
									envelope);
					System.out.println("Call Successful!");
					
					// The service returns its JSON as the first property of the response body.
					SoapObject object = (SoapObject) envelope.bodyIn;
					// 获取返回的数据
					String json = object.getProperty(0).toString();

					Log.d("前台出货管理搜索返回的数据是：", json);
					
					// what = 1 carries the JSON string in obj; what = 2 below carries no payload.
					message = new Message();
					message.what = 1;
					message.obj = json;
					myHandler.sendMessage(message);

				} catch (Exception e) {
					message = new Message();
					message.what = 2;
					myHandler.sendMessage(message);

				}
			}
		}.start();
	}

	/**
	 * Created in onCreate on the main thread, so handleMessage runs on the UI thread and may touch
	 * views and start activities.
	 */
	public class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				try {
					// Dismissed before parsing so the dialog closes on every path, including an
					// empty result and a parse error.
					progress.dismiss();
					String shippingJson = (String) msg.obj;

					Gson gson = new Gson();
					GetMyShippingBean getorder = new GetMyShippingBean();
					getorder = gson.fromJson(shippingJson,GetMyShippingBean.class);
					infoList = getorder.getData();
					// The totals come from the first FooterData entry; a parse failure or missing
					// entry lands in the catch and shows the network toast.
					int ordersNumber=getorder.FooterData.get(0).getOrdersNumber();
					int cBalance = getorder.FooterData.get(0).getCBalance();
					int tPayment = getorder.FooterData.get(0).getTpayment();
					// An empty list only shows a toast and stays on this screen.
					if (infoList.size() == 0) {
						Toast.makeText(getApplicationContext(), "没有更多数据", 0).show();
						return;
					}
					Intent search = new Intent(ShippingManagementFragmentActivity.this,
							DiamondShippingFragment.class);

					// The list travels as a Serializable extra together with the three footer
					// totals read above.
					search.putExtra("infoList", (Serializable) infoList);
					
					search.putExtra("ordersNumber", ordersNumber);
					search.putExtra("cBalance", cBalance);
					search.putExtra("tPayment", tPayment);
					
					startActivity(search);

				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showToast(ShippingManagementFragmentActivity.this, connectStyle
							+ "网络不好,请稍后重试");

				}
				break;

			case 2:
				progress.dismiss();

				ToastUtil.showToast(ShippingManagementFragmentActivity.this, connectStyle
						+ "网络不好,请稍后重试");
				break;
			}
		}
	}

}
