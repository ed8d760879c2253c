/*
 * Loads the cart of the customer whose id is stored in Sptools from a SOAP web service, shows it
 * in a list with a running count and total, and submits every loaded inventory id as one order.
 * onCreate builds the milky-code labels and the order time, then creates MyHandler before getgoods
 * starts its worker thread, because that thread posts its result to the handler. MyHandler runs on
 * the main thread and turns message codes into a filled list, result dialogs or a network toast.
 * The adapter reduces the count, total and id list through the OnSumCutListener callbacks.
 */
package com.app.seven;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.app.callable.OnSumCutListener;
import com.app.javabean.AddOrdersBean;
import com.app.javabean.ColorShopCartBean;
import com.app.javabean.ShopCartBean;
import com.app.search.OrderManagementFragmentActivity;
import com.app.search.SearchAC;
import main.utils.utilslibary.util.LogUtils;
import com.app.utils.Sptools;
import main.utils.SysApplication;
import main.utils.ToastUtil;
import com.app.utils.WebServiceUtil;
import main.view.AlertDialog;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ShoppingCart extends Activity implements OnClickListener,
		OnSumCutListener {

	private ListView cartListView = null;
	private ImageButton exitCart = null;
	private Button submit;
	private MyHandler myHandler = null;
	List<ShopCartBean> SCBList = null;
	List<ColorShopCartBean> SCBListColor=null;
	public String nameSpace = "http://tempuri.org/";
	public String endPoint = "https://service.example/webservices/YZWCFServicesvc.svc";
	private TextView tv_incart_number;
	private TextView tv_incart_amount;
	private int mNum;
	private double mSum;
	private String customerID;
	/**
	 * snPriceMap maps each SN to its per-grain price from the load. milkyMap turns a Milky code
	 * into its label, and a code outside its six keys gives null.
	 */
	private Map<String, Integer> snPriceMap;
	private Map<String, String> milkyMap;

	/**
	 * Integer sum of RMBPerGrain over the loaded rows, copied into mSum as the starting total.
	 */
	private int totalPrice = 0;
	private String message = "";
	private Date curDate;
	/**
	 * Set once in initData, so the order's CreateTime is when the screen opened, not when submit
	 * is pressed.
	 */
	private String createTime;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Inventory ids in the same order as the adapter rows, which lets cutDiamondPosition remove by
	 * position; submit joins them with commas.
	 */
	private ArrayList<String> InventoryList = new ArrayList<String>();
	/**
	 * Static list of the SNs in the ConflictData of a msgcode 102 reply; it is rebuilt on each
	 * such reply and can be read from other classes.
	 */
	public static List<String> od;
	private int redOrdersPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_cart);

		initData();

		SysApplication.getInstance().addActivity(this);
		cartListView = (ListView) findViewById(R.id.cart_lsitView);
		exitCart = (ImageButton) findViewById(R.id.exitcart);
		exitCart.setOnClickListener(this);
		// Tags 1 and 2 select the branch in onClick.
		exitCart.setTag(1);

		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(this);
		submit.setTag(2);

		tv_incart_number = (TextView) findViewById(R.id.tv_incart_number);
		tv_incart_amount = (TextView) findViewById(R.id.tv_incart_amount);

		// Must exist before getgoods runs, because its worker thread posts to it. It is built here
		// on the main thread, so it handles messages there.
		myHandler = new MyHandler();

		getgoods();

		customerID = Sptools.getString(getApplicationContext(), "CustomerID", "");

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void initData() {
		// Keyed by the Milky code strings the service returns.
		milkyMap = new ArrayMap<String, String>();
		curDate = new Date(System.currentTimeMillis());
		createTime = sdf.format(curDate);

		milkyMap.put("ML", "有奶");
		milkyMap.put("ML0", "无奶");
		milkyMap.put("ML1", "很轻奶");
		milkyMap.put("ML2", "轻奶");
		milkyMap.put("ML3", "中奶");
		milkyMap.put("ML4", "重奶");
	}

	private void getgoods() {
		String methodName = "GetListByCurrentCostomer";
		SoapObject rpc = new SoapObject(nameSpace, methodName);
		// Hand-built JSON such as {"CustomerID":"8","CartType":"1", "UserID": "0"}, with cart type
		// 1 and user 0 fixed.
		String param = "{\"CustomerID\":\""
				+ Sptools.getString(getApplicationContext(), "CustomerID", "")
				+ "\",\"CartType\":\"" + 1 + "\", \"UserID\": \"" + 0 + "\"}";

		rpc.addProperty("customerCartParam", param);

		// SOAP 1.1 envelope with dotNet set, which makes ksoap2 write parameters in the form a
		// .NET service expects. The same rpc is set both as bodyOut and through
		// setOutputSoapObject.
		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);

		new Thread() {
			@Override
			public void run() {

				// The 5000 ms timeout applies to the call. Failures are printed and post
				// message 10, so a toast tells the user the load failed.
				HttpTransportSE transport = new HttpTransportSE(endPoint, 5000);
				try {
					transport
							.call("http://tempuri.org/IYZWCFServicesvc/GetListByCurrentCostomer",
									envelope);
					// The first property of the response body carries the cart as a JSON array
					// string.
					String SCJson = ((SoapObject) envelope.bodyIn)
							.getProperty(0).toString();
					Message message = new Message();
					// Message codes: 5 means the cart was loaded, 2 means msgcode 100 or 101, 6
					// means msgcode 102 and 10 means an empty submit response or a failed load.
					message.what = 5;

					message.obj = SCJson;
					myHandler.sendMessage(message);
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					myHandler.sendEmptyMessage(10);
				} catch (IOException e) {
					e.printStackTrace();
					myHandler.sendEmptyMessage(10);
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					myHandler.sendEmptyMessage(10);
				} catch (NullPointerException e) {
					myHandler.sendEmptyMessage(10);
				} catch (ClassCastException e) {
					// A SOAP fault in place of the result object.
					myHandler.sendEmptyMessage(10);
				}

			}
		}.start();

	}

	/**
	 * Keeps the adapter and the loaded list between messages. Cases 2 and 6 use the adapter that
	 * case 5 creates, so they expect the cart to have loaded first.
	 */
	public class MyHandler extends Handler {

		private ShopAdapter adapter;
		private List<ShopCartBean> shopList;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				// msg.obj is the raw AddOrders reply, and the server's msginfo text becomes the
				// dialog message.
				String submitBean = (String) msg.obj;
				ShopBean sbean = new ShopBean();
				Gson g = new Gson();
				sbean = g.fromJson(submitBean, ShopBean.class);
				message = sbean.msginfo;
				{
					new AlertDialog(ShoppingCart.this)
							.builder()
							.setTitle("提示")
							.setMsg(message)
							.setNegativeButton("返回",
									new OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent itCart = new Intent(
													ShoppingCart.this,
													SearchAC.class);
											startActivity(itCart);
											finish();
										}
									})
							.setPositiveButton("订单管理",
									new OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent itCart = new Intent(
													ShoppingCart.this,
													OrderManagementFragmentActivity.class);
											startActivity(itCart);
											finish();

										}
									}).show();
				}

				adapter.notifyDataSetChanged();
				break;
			case 5:

				snPriceMap = new ArrayMap<String, Integer>();

				shopList = new ArrayList<ShopCartBean>();
				String shopcartJson = (String) msg.obj;
				try {
					// If a row lacks a key read with getString, getDouble or getInt, JSONException
					// abandons the whole load and no adapter is set. Keys read with opt default to
					// 0 or an empty string.
					JSONArray shopcartArray = new JSONArray(shopcartJson);
					int arrayLength = shopcartArray.length();

					for (int i = 0; i < arrayLength; i++) {
						JSONObject temp = (JSONObject) shopcartArray.get(i);
						String cut = temp.getString("Cut");
						String Color = temp.getString("Color");
						double Weight = temp.getDouble("Weight");
						String SN = temp.getString("SN");
						String Place = temp.getString("Place");
						int Shape = temp.getInt("Shape");
						String Symmetry = temp.getString("Symmetry");
						String CertType = temp.getString("CertType");
						String Milky = temp.getString("Milky");
						double DiscountReturn = temp
								.getDouble("DiscountReturn");
						int Rapnet = temp.optInt("Rapnet");
						int RMBPerGrain = temp.optInt("RMBPerGrain");
						int RMBPerCarat = temp.optInt("RMBPerCarat");
						String Polish = temp.optString("Polish");
						String Fluorescence = temp.optString("Fluorescence");
						String Clarity = temp.optString("Clarity");

						ShopCartBean cart = new ShopCartBean();
						snPriceMap.put(SN, RMBPerGrain);

						// Added in the same loop as shopList, so index i of InventoryList matches
						// row i of the adapter.
						InventoryList.add(temp.getString("InventoryID"));
						cart.setCut(cut);
						cart.setColor(Color);
						cart.setWeight(Weight);
						cart.setSN(SN);
						cart.setPlace(Place);
						cart.setShape(Shape);
						cart.setSymmetry(Symmetry);
						cart.setCertType(CertType);
						cart.setMilky(milkyMap.get(Milky));
						cart.setDiscountReturn(DiscountReturn);
						cart.setRapnet(Rapnet);
						cart.setRMBPerGrain(RMBPerCarat);
						cart.setRMBPerCarat(RMBPerGrain);
						cart.setPolish(Polish);
						cart.setFluorescence(Fluorescence);
						cart.setClarity(Clarity);

						shopList.add(cart);
						// The total sums per-grain prices, so two rows at 3000 and 4500 give 7500.
						totalPrice += RMBPerGrain;

					}
					adapter = new ShopAdapter(ShoppingCart.this,
							shopList, R.layout.shopping_cart_item);
					LogUtils.d("InventoryID", InventoryList.size() + "");
					// mSum and mNum start from the loaded values; cutSum and cutNum only subtract
					// from them.
					mSum = totalPrice;
					mNum = shopList.size();
					tv_incart_number.setText(shopList.size() + "");
					tv_incart_amount.setText(totalPrice + "");
					adapter.registObserverCut(ShoppingCart.this);
					cartListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();

				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			case 6:
				String submitString2 = (String) msg.obj;
				Gson gson = new Gson();
				AddOrdersBean addOrdersBean = new AddOrdersBean();
				// od is replaced by a new list each time, then filled with the SN of every
				// conflict entry in the reply.
				od = new ArrayList<String>();
				List<AddOrdersBean.cartOrderBean> odd = new ArrayList<AddOrdersBean.cartOrderBean>();
				addOrdersBean = gson.fromJson(submitString2,
						AddOrdersBean.class);
				odd = addOrdersBean.getConflictData();
				for (AddOrdersBean.cartOrderBean conflict : odd) {
					od.add(conflict.SN);
				}
				adapter.notifyDataSetChanged();
				new AlertDialog(ShoppingCart.this).builder().setTitle("提示")
						.setMsg("恭喜你,订单提交成功")
						.setPositiveButton("确定", new OnClickListener() {

							@Override
							public void onClick(View v) {

							}
						}).show();

				break;

			case 10:
				ToastUtil.showToast(ShoppingCart.this, "网络不好,请稍后重试");
				break;
			default:
				break;
			}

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
			// mNum is 0 when nothing loaded or when cutNum has removed every row.
			if (mNum == 0) {
				ToastUtil.showToast(ShoppingCart.this, "购物车为空,请选购...");
				return;
			}

			// Parsing to int and back drops leading zeros, so a stored 007 is sent as 7. An empty
			// or non-numeric stored id makes parseInt throw here on the main thread.
			final String customerId = ""
					+ Integer.parseInt(Sptools.getString(
							getApplicationContext(), "CustomerID", ""));

			new Thread() {
				@Override
				public void run() {
					Map<String, String> RequestDatas = new HashMap<String, String>();
					RequestDatas.put("customerID", customerId);
					RequestDatas.put("CreateTime", createTime);
					// The ids go as one comma-separated string, for example 12,15.
					RequestDatas.put("InventoryIDs", TextUtils.join(",", InventoryList));
					String addOrders = WebServiceUtil.getSoapString(
							"AddOrders", RequestDatas);
					Message message = new Message();
					// msgcode 102 maps to 6 and 100 or 101 map to 2. Any other code leaves what at
					// 0, which MyHandler ignores, and an empty reply posts 10.
					if (!TextUtils.isEmpty(addOrders)) {
						ShopBean sBean = new ShopBean();
						Gson g = new Gson();
						sBean = g.fromJson(addOrders, ShopBean.class);

						if (102 == sBean.msgcode) {
							message.what = 6;
						} else if (100 == sBean.msgcode || 101 == sBean.msgcode) {
							message.what = 2;
						}
						message.obj = addOrders;

					} else {
						message.what = 10;
					}
					myHandler.sendMessage(message);
				}
			}.start();
			break;
		default:
			break;

		}
	}

	@Override
	protected void onPause() {
		finish();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void cutSum(double price) {
		// mSum is a double, so after a cut the label shows a value such as 4500.0 for a 7500 total
		// cut by 3000, while the loaded total showed 7500.
		mSum -= price;
		tv_incart_amount.setText(mSum + "");
	}

	@Override
	public void cutNum(int num) {
		mNum -= num;
		tv_incart_number.setText(mNum + "");
	}

	/**
	 * Gson fills msgcode, msginfo and the ConflictData entries by field name from the AddOrders
	 * reply. onClick reads msgcode and case 2 reads msginfo.
	 */
	class ShopBean {

		public int msgcode;
		public String msginfo;

		public List<ConflictDataBean> ConflictData;

		public class ConflictDataBean {
			public int CartID;
			public int InventoryID;
			public int CustomerID;
			public int UserID;
			public String CreateTime;
			public String SN;
			public int CartType;
		}
	}

	@Override
	public void cutInventoryId(String inventoryId) {

	}

	@Override
	public void cutDiamondPosition(int position) {
		// Removes by index and relies on InventoryList following the adapter's row order, so the
		// removed id is left out of the next submit.
		InventoryList.remove(position);
	}
}
