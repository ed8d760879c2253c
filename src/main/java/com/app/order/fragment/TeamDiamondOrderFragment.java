/*
 * Shows a team's diamond orders in a multi-select list and lets the user act on the selection:
 * transfer orders to another purchaser, quick-confirm them, or make a bill of sales, depending on
 * the orderStatus extra the screen was started with. The first list comes from the launching
 * intent. onResume, pull-to-refresh and successful actions fetch it again on background threads
 * through WebServiceUtil, while getMyOrderInfo fetches a further page with a direct ksoap2 call.
 * Every worker thread reports back only by sending a Message to MyHandler, which updates InfoList,
 * the adapter and the count label on the main thread. choiceItem is emptied whenever a full fetch
 * replaces the list.
 */
package com.app.order.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.javabean.GetMyOrderBean;
import com.app.javabean.MyOrderBean;
import com.app.seven.Homepage;
import com.app.utils.Sptools;
import main.utils.SysApplication;
import main.utils.ToastUtil;
import com.app.utils.WebServiceUtil;
import com.app.view.ActionSheetDialog;
import com.app.view.AlertContentDialog;
import main.view.AlertDialog;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("InlinedApi")
public class TeamDiamondOrderFragment extends AutoLayoutActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
    
	/**
	 * Handler message code for the CreateBillofSales reply. The other codes are 0 and 1 for
	 * paging, 3 for quick confirm, 5 for transfer, 9 for a full reload and 10 for any failed call.
	 */
	private static final int CREATEBILLOFSALES = 2;
    
	/**
	 * Message code that asks MyHandler to fetch the next page. The scroll listener sends it after
	 * raising mPageIndex.
	 */
	protected static final int NEXT_PAGEINDEX = 0;
	String orderStatus = "-1";
	String paymentStatus = "-1";
	/**
	 * Static, so every instance shares them. initData fills them from the intent, and
	 * getMyOrderInfo reads them when it builds the paged request.
	 */
	public static String orderStatus2;
	public static String paymentStatus2;
	/**
	 * 1-based number of the last page requested. It is compared with pageCount before another page
	 * is loaded.
	 */
	private int mPageIndex =1;
	private View footer;
	private int pageCount;
	/**
	 * Index just past the visible range at the last scroll. It is restored after a page is
	 * appended, because replacing the adapter moves the list back to the top.
	 */
	private int position;
	/**
	 * True when no page load is running. It is cleared when a load starts and set again only when
	 * a page arrives, so only one load runs at a time.
	 */
	private boolean finish = true;

	private ListView lv_diamond;

	private TextView tv_order_number;
	private MyHandler myHandler;
	private SwipeRefreshLayout mSwipeLayout;
	private String  purchaseUserID;
	private String salesUserID;

	/**
	 * Orders currently shown. A full reload (message 9) replaces it, and a page load (message 1)
	 * appends to it.
	 */
	List<MyOrderBean> InfoList = null;
	/**
	 * Selected orders, in the order they were tapped. All the actions read this list.
	 */
	List<MyOrderBean> choiceItem = new ArrayList<MyOrderBean>();
	private TeamOrderAdapter orderadapter;

	List<HashMap<String,Object>> data_diamond = new ArrayList<HashMap<String,Object>>();
	private Map<String, String> saleIdForName = null;

	private static final int GETORDERLISTBYUSERID = 1;
	/**
	 * Request JSON passed in by the launching screen. Every full reload reuses it unchanged.
	 */
	private String param;
	/**
	 * Chooses which actions are offered. The intent must carry it, because onCreate and onClick
	 * call equals on it.
	 */
	private String orderStatusFromSearch;
	private String UserID;
	private List<String> positionList;
	/**
	 * Comma-separated ids of the orders being quick-confirmed. It is kept in a field so the save
	 * callback's thread can read it.
	 */
	private String SN = "";

	private Button do_affirm;
	private TextView do_homepage;
	private LinearLayout do_return;
	private Button morderBill;
	private LinearLayout ll_do_search;
	/**
	 * Sum of the selected orders' PriceRMB. It is recomputed on each bill-of-sales click and read
	 * later by the worker thread.
	 */
	private int PriceRMB;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diamond_order);
		SysApplication.getInstance().addActivity(this);//加入到该容器中，方便关闭该activity
		lv_diamond = (ListView) findViewById(R.id.lv_diamond);
		footer = View.inflate(TeamDiamondOrderFragment.this, R.layout.footer, null);
		// The footer is added and removed before initData sets the adapter. This lets the scroll
		// listener add it again once an adapter is in place.
		lv_diamond.addFooterView(footer);
		lv_diamond.removeFooterView(footer);
		// initData writes to this label, so it must be looked up before initData runs below.
		tv_order_number = (TextView) findViewById(R.id.tv_order_number);
		// Created on the main thread, so its messages are handled there. Worker threads reach
		// views only through it.
		myHandler = new MyHandler();
		 //返回
		do_return = (LinearLayout) findViewById(R.id.do_return);
		do_return.setOnClickListener(this);
		// onClick switches on these Integer tags, 1 to 4. A clicked view without an Integer tag
		// would fail the cast there.
		do_return.setTag(1);
		//回到首页
		do_homepage = (TextView) findViewById(R.id.do_homepage);
		do_homepage.setOnClickListener(this);
		do_homepage.setTag(2);
		//转移订单
		do_affirm = (Button) findViewById(R.id.do_affirm);
		do_affirm.setOnClickListener(this);
		do_affirm.setTag(3);

		morderBill = (Button) findViewById(R.id.order_bill);
		morderBill.setOnClickListener(this);
		morderBill.setTag(4);
		//设置List可多选
        lv_diamond.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        
		//刷新控件
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_refresh);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		//获取参数，设置参数
		initData();

		ll_do_search = (LinearLayout) findViewById(R.id.ll_do_search);
		// Status 4 offers only the bill-of-sales button. Status 1 turns both buttons into quick
		// confirm and quick transfer. Status 2 offers quick transfer, with quick confirm greyed
		// out and unclickable. Any other status hides the search bar and keeps the layout
		// defaults.
		if (orderStatusFromSearch.equals("4")) {
			ll_do_search.setVisibility(View.VISIBLE);
		}
		if (orderStatusFromSearch.equals("1")) {
			ll_do_search.setVisibility(View.VISIBLE);
			morderBill.setText("快速确认");
			morderBill.setTextColor(Color.parseColor("#000000"));
			morderBill.setBackgroundColor(Color.parseColor("#FFFFFF"));
			do_affirm.setText("快速转移");
		}
		if (orderStatusFromSearch.equals("2")) {
			ll_do_search.setVisibility(View.VISIBLE);
			morderBill.setText("快速确认");
			morderBill.setTextColor(Color.parseColor("#000000"));
			morderBill.setBackgroundColor(Color.parseColor("#EEEEEE"));
			morderBill.setClickable(false);

			do_affirm.setText("快速转移");
		}
		if (orderStatusFromSearch.equals("4")) {
			do_affirm.setVisibility(View.GONE);
			do_affirm.setClickable(false);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloads the whole list on every resume, the first one included. This replaces the list
		// from the intent and clears the selection.
		getTeamDiamondOrder();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void initData() {
		param = getIntent().getStringExtra("param");
		positionList = new ArrayList<String>();
		orderStatus2 = getIntent().getStringExtra("orderStatus");
		paymentStatus2 = getIntent().getStringExtra("paymentStatus");
        // Defaults to 1. Without the extra, mPageIndex already equals pageCount, so no further
        // page is requested.
        pageCount = getIntent().getIntExtra("PageCount", 1);
        InfoList = new ArrayList<MyOrderBean>();
        // The list from the intent replaces the empty one made on the line before. It must be
        // non-null, because size() is called on it below.
        InfoList = (ArrayList<MyOrderBean>) getIntent().getSerializableExtra("InfoList");
		orderStatusFromSearch = getIntent().getStringExtra("orderStatus");
		orderadapter = new TeamOrderAdapter(TeamDiamondOrderFragment.this,
				InfoList, R.layout.diamond_order_content,lv_diamond);
		tv_order_number.setText(InfoList.size() + "");
		lv_diamond.setAdapter(orderadapter);
		lv_diamond.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		lv_diamond.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(android.widget.AdapterView<?> parent,
					View view, int position, long id) {
				// Each tap toggles the order: a selected one is removed from both lists, an
				// unselected one is added to both. Positions are stored as strings, so remove("3")
				// drops the value "3" and not the element at index 3.
				if (choiceItem.contains(InfoList.get(position))) {
					choiceItem.remove(InfoList.get(position));
					positionList.remove(position + "");
				}else {
					positionList.add(position + "");
					choiceItem.add(InfoList.get(position));
				}
				orderadapter.notifyDataSetChanged();
			}
		});
// Empty string when no user is stored. It is sent as is in the quick-confirm request.
UserID = Sptools.getString(getApplicationContext(), "UserID", "");
	}

	@Override
	public void onClick(View v) {
		// 1 closes the screen, 2 opens the home page, 3 transfers, 4 makes a bill of sales or
		// quick-confirms.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1://返回
			finish();
			break;
		case 2://回到首页
			Intent  homepage = new Intent(TeamDiamondOrderFragment.this,Homepage.class);
			startActivity(homepage);
			finish();
			break;
		case 3://快速转移
			if (choiceItem.size() == 0) {
				ToastUtil.showToast(TeamDiamondOrderFragment.this, "请选择待转移的订单");
			}else {
				//订单号
				StringBuilder sb = new StringBuilder();
				// Ids are joined with a trailing comma: orders 11 and 12 give "11,12,". The string
				// is sent as is.
				for (MyOrderBean mob : choiceItem) {
					sb.append(mob.OrderID + ",");
				}
				final String orderIds = sb.toString();//订单号

				final ActionSheetDialog dialog2 = new ActionSheetDialog(TeamDiamondOrderFragment.this).builder().setCancelable(false)
						.setTitle("请选择采购").setCanceledOnTouchOutside(false);
				// One sheet item per purchaser name, held statically by
				// TeamCheckDiamondOrderFragment. The code treats which as 1-based, so which-1
				// indexes purchaseList.
				for (final String s : TeamCheckDiamondOrderFragment.purchaseList) {
					dialog2.addSheetItem(
							s, ActionSheetDialog.SheetItemColor.Blue,
							new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(final int which) {
									AlertDialog dialog2 = new AlertDialog(
											TeamDiamondOrderFragment.this).builder()
											.setTitle("订单转移")
											.setMsg("确认转移采购:"+TeamCheckDiamondOrderFragment.purchaseList.get(which-1) + " 吗?")
											.setPositiveButton("确认",
													new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															new Thread(){

																public void run() {
																	Map<String, String> editOrderString = new ArrayMap<String, String>();
																	// purchaseMap turns the chosen name into the
																	// purchaser id that goes into the request.
																	String editOrderParams = "{\"OrderIDS\":\""+orderIds+"\",\"PurchaseUserID\":\""+TeamCheckDiamondOrderFragment.purchaseMap.get(TeamCheckDiamondOrderFragment.purchaseList.get(which-1))+"\"}";
																	editOrderString.put("changePurchaseParam", editOrderParams);
																	String editOrderchangeString = WebServiceUtil.getSoapString("EditOrderChange", editOrderString);
																	Message msg = new Message();
																	// A null reply becomes message 10. Any other reply
																	// goes to message 5, which looks for the success
																	// code.
																	if (editOrderchangeString != null) {
																		msg.what = 5;
																		msg.obj = editOrderchangeString;
																		myHandler.sendMessage(msg);
																	}else {
																		msg.what = 10;
																		myHandler.sendMessage(msg);
																	}
																}
															}.start();
														}
													}).setNegativeButton("取消", new View.OnClickListener() {
												@Override
												public void onClick(View v) {

												}
											});
									dialog2.show();
								}
							});
				}
				dialog2.show();
			}
			break;
		case 4://制作出货单 / 快速确认订单
			 // Status 4 makes a bill of sales from the selection and status 1 opens the
			 // quick-confirm dialog. Other statuses do nothing here.
			 if (orderStatusFromSearch.equals("4")) {
				if (choiceItem.size() == 0) {
					ToastUtil.showToast(TeamDiamondOrderFragment.this, "请选择待出货的订单");
					break;
				}
				//订单号
				final StringBuilder orderIDs = new StringBuilder();
				//出货单SN
				final StringBuilder billoSNs = new StringBuilder();

				PriceRMB = 0;
				// Here ids and SNs are joined without a trailing comma, and prices are summed.
				// Orders 11 (SN A, price 100) and 12 (SN B, price 250) give "11,12", "A,B" and
				// PriceRMB 350.
				for (int i = 0; i < choiceItem.size(); i++) {
					if (i != choiceItem.size() - 1) {
						orderIDs.append(choiceItem.get(i).getOrderID() + ",");
						billoSNs.append(choiceItem.get(i).getSN() + ",");
					}else {
						orderIDs.append(choiceItem.get(i).getOrderID());
						billoSNs.append(choiceItem.get(i).getSN());
					}
					PriceRMB += choiceItem.get(i).getPriceRMB();
				}
				// Count and first order are fixed at click time. The sales name and customer id
				// sent come only from the first selected order. A reply containing 102 reports
				// orders of different customers.
				final int selectedCount = choiceItem.size();
				final MyOrderBean firstChoice = choiceItem.get(0);
				new AlertDialog(TeamDiamondOrderFragment.this).builder()
				.setTitle("提示").setMsg("确认制作出货单")
				.setPositiveButton("确定", new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						new Thread(){
							public void run() {
								/**
								 * 出货单
								 */
								ArrayMap<String, String> RequestDatas = new ArrayMap<String, String>();
								// billofid is always -1 and Payment always 0. Number and Amount
								// come from the selection count and PriceRMB.
								String param = "{\"strorderID\": \""+ orderIDs.toString()+ "\"," +
										"\"Number\":\""+ selectedCount
									+ "\",\"Amount\":\""+PriceRMB
									+ "\",\"SalesName\":\""+firstChoice.SalesUserName
									+"\",\"CustomerID\": \""+ firstChoice.getCustomerID()+ "\"" +
									",\"billofid\":\""+ "-1"
									+"\",\"Payment\":\""+"0"
									+"\",\"billoSN\":\""+ billoSNs.toString()
										+"\"}";
								RequestDatas.put("createParam", param);
								String result = WebServiceUtil.getSoapString("CreateBillofSales", RequestDatas);
								// An empty or null reply becomes message 10. Otherwise message 2
								// decides the outcome from the codes in the reply.
								if (!TextUtils.isEmpty(result)) {
									Message message = new Message();
									message.obj = result;
									message.what = CREATEBILLOFSALES;
									myHandler.sendMessage(message);
								} else {
									myHandler.sendEmptyMessage(10);
								}
							};
						}.start();
					}
				}).setNegativeButton("取消",
						new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
							}
						}).show();
			}
			else if (orderStatusFromSearch.equals("1")) {
				if (choiceItem.size() == 0) {
					ToastUtil.showToast(TeamDiamondOrderFragment.this, "请选择待确认的订单");
				}else {
					//订单号
					StringBuilder sb = new StringBuilder();
					for (MyOrderBean mo : choiceItem) {
						sb.append(mo.getOrderID()+",");
					}
					// Has a trailing comma, as in the transfer case. It is read later on the save
					// callback's thread.
					SN = sb.toString();
					// The exchange-rate box is pre-filled from the first listed order, not the
					// first selected one; the discount starts at 0.00 and the price at 0. The
					// three entered strings are sent unchanged.
					AlertContentDialog alertContentDialog = new AlertContentDialog(this).builder()
							.setEditText1(InfoList.get(0).getSalesExchangerate()+"").setEditText2("0.00").setEditText3("0")
							.setNegativeButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {

								}
							})
							.setPositiveButton("保存", new AlertContentDialog.EditTextItemClickListener() {

								@Override
								public void onClick(final String et1, final String et2, final String et3) {
									new Thread(){
										@Override
										public void run() {
											Map<String, String> batchmodifyMap = new ArrayMap<String, String>();
											ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
											paramMap.put("SN", SN);
											paramMap.put("SalesExchangerate", et1);
											paramMap.put("zk", et2);
											paramMap.put("price", et3);
											paramMap.put("UserID", UserID);
											// Unlike the other requests, this one is serialized by
											// Gson, so the values are JSON-escaped.
											String params = new Gson().toJson(paramMap);
											batchmodifyMap.put("quickConfirmParam", params);
											System.out.println(params);
											String batchmodifyString = WebServiceUtil
													.getSoapString(
															"Batchmodify",
															batchmodifyMap);
											if (!TextUtils
													.isEmpty(batchmodifyString)) {
												Message msg = new Message();
												msg.what = 3;
												msg.obj = batchmodifyString;
												myHandler
														.sendMessage(msg);
											} else {
												Message msg = new Message();
												msg.what = 10;
												myHandler
														.sendMessage(msg);
											}
										}
									}.start();
								}
							});
					alertContentDialog.show();
				}
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 
	 *     
	 *    功能:获取订单列表
	 *
	 */
	
	private void getTeamDiamondOrder() {
		// A null reply makes fromJson return null, so getData throws. That exception, and any
		// other, is caught and sent as message 10. Otherwise message 9 replaces the whole list.
		new Thread() {

			@Override
			public void run() {
				super.run();
				try {
					Map<String, String> RequestDatas = new ArrayMap<String, String>();
					RequestDatas.put("myOrderparam", param);
					String getTeamDiamondString = WebServiceUtil.getSoapString("GetOrderListByUserID", RequestDatas);
					Gson gson = new Gson();
					GetMyOrderBean getOrder	= new GetMyOrderBean();
					getOrder = gson.fromJson(getTeamDiamondString,GetMyOrderBean.class);
					List<MyOrderBean> infoList = getOrder.getData();
					Message msg = new Message();
					msg.obj = infoList;
					msg.what = 9;
					myHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					myHandler.sendEmptyMessage(10);
				}
			}
		}.start();
	}

	/**
	 * Requests page mPageIndex with up to 200 orders, using the statuses from the intent and the
	 * stored user id. The parsed list goes to MyHandler as message 1 and is appended.
	 */
	private void getMyOrderInfo() {
		//组装参数
		String param = "{\"OrderStatus\": \""
			+ orderStatus2 + "\",\"PageIndex\": \""
			+ mPageIndex +"\",\"PageSize\": \""
			+"200" //一次获取数据的条数
			+"\",\"PaymentStatus\":\""+paymentStatus2
			+"\",\"UserID\":\""+Sptools.getString(getApplicationContext(), "UserID", "")
			+"\",\"CustomerID\":\""+"-1"
			+"\",\"SN\":\""+""
			+"\",\"SalesUserID\":\""+salesUserID
			+"\",\"PurchaseUserID\":\""+purchaseUserID
			+"\",\"OrderSN\":\""+""
			+"\",\"StartTime\":\""+""
			+"\",\"EndTime\":\""+""
			+"\",\"CustomerRealName\":\""+""
			+"\",\"CustomerNickName\":\""+""
			+"\",\"Salespromission\":\""+"1"
			+"\",\"SortColumn\":\""+""
			+"\",\"SortDirect\":\""+""+"\"}";
		
		// Builds a SOAP 1.1 request to a .NET service with ksoap2 instead of WebServiceUtil. The
		// envelope is prepared here and used by the worker thread.
		String nameSpace = "http://tempuri.org/";		
		String methodName = "GetOrderListByUserID";
		SoapObject rpc = new SoapObject(nameSpace, methodName);
		rpc.addProperty("myOrderparam", param);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = rpc;
		envelope.dotNet = true; // c#
		/**
		 * envelope.setOutputSoapObject(rpc) 是包含request的SoapSerializationEnvelope，
		 * 其中的内容用来描述序列化时要调用的WebService方法的信息
		 */
		envelope.setOutputSoapObject(rpc);
		new Thread()
		{
			public void run() {

				// Connection timeout of 5000 ms.
				HttpTransportSE transport = new HttpTransportSE("https://service.example/webservices/YZWCFServicesvc.svc",
						5000);
				try {

					// 调用WebService
					transport.call("http://tempuri.org/IYZWCFServicesvc/GetOrderListByUserID", envelope);
					SoapObject object = (SoapObject)envelope.bodyIn;
					// The JSON reply is the first property of the response body.
					String json = object.getProperty(0).toString();

					Gson gson = new Gson();
					GetMyOrderBean	getorder = new GetMyOrderBean();
					getorder = gson.fromJson(json, GetMyOrderBean.class);
					List<MyOrderBean> orderinfoList = getorder.getData();
					Message msg = new Message();
					msg.what = GETORDERLISTBYUSERID;
					msg.obj = orderinfoList;
					myHandler.sendMessage(msg);
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
				} catch (IOException e) {
					System.out.println("IOException");
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					System.out.println("XmlPullParserException");
					e.printStackTrace();
				} catch (NullPointerException e) {

				}

			};
		}.start();
	}
	
	/**
	 * The only place where results from worker threads change InfoList, the adapter and the views.
	 */
	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case NEXT_PAGEINDEX://加载操作的线程
				// The page number in obj is not used; getMyOrderInfo reads mPageIndex itself.
				int pageIndex = (Integer) msg.obj;
				getMyOrderInfo();
				break;

			case GETORDERLISTBYUSERID://获取数据

				List<MyOrderBean> orderinfoList = (List<MyOrderBean>) msg.obj;
				// Each order of the page is appended and the count label is updated. A new adapter
				// is then set over the longer list, which resets the scroll, so setSelection
				// restores the saved position.
				for (MyOrderBean mo : orderinfoList) {
					InfoList.add(mo);
					tv_order_number.setText(InfoList.size()+"");
				}

				orderadapter = new TeamOrderAdapter(
						TeamDiamondOrderFragment.this,InfoList, R.layout.diamond_order_content,lv_diamond);
				lv_diamond.setAdapter(orderadapter);
				orderadapter.notifyDataSetChanged();

				lv_diamond.setSelection(position);
				// Setting the flag lets the next bottom-of-list scroll start another load.
				finish = true;//展示刷新数据的内容
				//刷新完数据后，移除添加item
				if(lv_diamond.getFooterViewsCount()>0){
					lv_diamond.removeFooterView(footer); 
				}
				break;
			case 9://刷新数据完成后的操作
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                // Full reload: the new list replaces InfoList, the selection is emptied and a new
                // adapter is set over it.
                List<MyOrderBean> infoList = (List<MyOrderBean>) msg.obj;
					InfoList = infoList;
					choiceItem.clear();
					tv_order_number.setText(infoList.size()+"");
					orderadapter = new TeamOrderAdapter(
							TeamDiamondOrderFragment.this,infoList, R.layout.diamond_order_content,lv_diamond);
					lv_diamond.setAdapter(orderadapter);
                break;
            case 10:
            	if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
            	// A duration of 0 is Toast.LENGTH_SHORT.
            	Toast.makeText(TeamDiamondOrderFragment.this, "网络不好,请重试", 0).show();
				break;

			case 3:
				String batchmodifyJson = (String) msg.obj;
				// The reply is checked by substring. Any reply containing "100" counts as success
				// and triggers a full reload; "101" reports that no order was chosen.
				if(batchmodifyJson.contains("100")){
					ToastUtil.showToast(TeamDiamondOrderFragment.this, "快速确认订单成功");
					//刷新数据
					getTeamDiamondOrder();
				}else if (batchmodifyJson.contains("101")) {
					ToastUtil.showToast(TeamDiamondOrderFragment.this, "请选择待确认的订单");
				} else {
					ToastUtil.showToast(TeamDiamondOrderFragment.this, "快速确认订单失败");
				}
				break;
			case 5:
				String userFunStr = (String) msg.obj;
				if (userFunStr.contains("100")) {
					ToastUtil.showToast(TeamDiamondOrderFragment.this, "订单转移成功");
					//刷新数据
					getTeamDiamondOrder();
				} else {
					ToastUtil.showToast(TeamDiamondOrderFragment.this, "订单转移失败");
				}
				break;
			case CREATEBILLOFSALES:
				String createbillofsalesJson = (String) msg.obj;
				// On success only the adapter is redrawn; the list is not fetched again.
				if(createbillofsalesJson.contains("100")){
					Toast.makeText(TeamDiamondOrderFragment.this, "制作出货单成功", 0).show();
					orderadapter.notifyDataSetChanged();
				}else if (createbillofsalesJson.contains("101")) {
					Toast.makeText(TeamDiamondOrderFragment.this, "订单已经在出货单中", 0).show();
				}else if (createbillofsalesJson.contains("102")) {
					Toast.makeText(TeamDiamondOrderFragment.this, "请选择同一个客户的待出货的订单", 0).show();
				}

			default:
				break;
			}
		}
	}
	/**
	 * Paging trigger. When the last item is visible, more pages remain and no load is running, it
	 * raises mPageIndex and shows the footer. After a one-second pause it asks MyHandler for that
	 * page.
	 */
	private final class MyOnScrollListener implements AbsListView.OnScrollListener {
		/**
		 * 当状态发生改变时调用
		 */
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			Log.i("OrderManagemenFragemnt", "scrollState" + scrollState);
		}
		/**
		 * 当滚动的时候调用 firstVisibleItem 代表界面可见范围内第一个view对应的adapter的index 
		 * visibleItemCount 可见的item条目数+不完全可见的1条(int)
		 *  totalItemCount 整个list的条目数
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Example: firstVisibleItem 190 plus visibleItemCount 10 gives 200, which equals
			// totalItemCount 200, so the bottom is reached. With mPageIndex 1 and pageCount 3,
			// page 2 is requested.
			int totalCount = (firstVisibleItem + visibleItemCount);
			//记住当前滚动到那个位置
			position = totalCount;
			if(totalCount == totalItemCount){//当滑动到整个list的底部
				if(mPageIndex < pageCount){
					// Blocks a second load while one is still running.
					if(finish){
						mPageIndex ++;
						finish = false;
						//添加底部view对象
						lv_diamond.addFooterView(footer);
						// 在子线程中获取更多数据
						new Thread() {
							public void run() {
								SystemClock.sleep(1000);
								//在子线程中获取更多的数据
								Message msg = new Message();
								msg.what = NEXT_PAGEINDEX;
								msg.obj = mPageIndex;
								myHandler.sendMessage(msg);
							}
						}.start();
					}
				}
			}
		}

	}
    /**
     * Pull-to-refresh waits two seconds, then repeats the full request with param. It sends
     * message 9 only when the reply is non-empty and parses to a non-null data list. Every other
     * outcome becomes message 10, which also stops the spinner.
     */
    @Override
    public void onRefresh() {
    new Thread(){
            public void run() {
                    try {
                            sleep(2000);
                    } catch (InterruptedException e) {
                            e.printStackTrace();
                    }
                    Map<String, String> RequestDatas = new ArrayMap<String, String>();
                    RequestDatas.put("myOrderparam", param);
                    String getTeamDiamondString = WebServiceUtil.getSoapString("GetOrderListByUserID", RequestDatas);
                    Message msg = new Message();
                    if (!TextUtils.isEmpty(getTeamDiamondString)) {
                    		Gson gson = new Gson();
        					GetMyOrderBean getOrder	= new GetMyOrderBean();
        					try {
        						getOrder = gson.fromJson(getTeamDiamondString,GetMyOrderBean.class);
        					} catch (Exception e) {
        						getOrder = null;
        					}
        					if (getOrder != null && getOrder.getData() != null) {
        						msg.obj = getOrder.getData();
        						msg.what = 9;
        					} else {
        						msg.what = 10;
        					}
        				}else {
        					msg.what = 10;
        				}
                    myHandler.sendMessage(msg);
            }
    }.start();
    }

}
