/*
 * Shows a list of stones found by a search, lets the user page through it, refresh it and track
 * cart totals. initData reads the search JSON, request method and parameters from the Intent, and
 * getSearchAC fills mList and binds the adapter. Network calls run on worker or timer threads and
 * post results to MyHandler under integer codes; MyHandler updates the views on the main thread.
 * The adapter reports cart changes through addSum, addNum, cutSum, cutNum and setPosition.
 * onResume starts a one-second timer that reloads the list every 60 ticks and drives a countdown,
 * and onPause cancels it.
 */
package com.app.seven;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.callable.OnSumAddListener;
import com.app.callable.OnSumCutListener;
import com.app.javabean.SearchData;
import com.app.javabean.SearchResultBean;
import com.app.search.SearchAdapter;
import com.app.utils.Sptools;
import main.utils.SysApplication;
import main.utils.ToastUtil;
import com.app.utils.WebServiceUtil;
import com.app.view.XListView;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SearchResult extends AutoLayoutActivity 
implements View.OnClickListener, OnSumAddListener, OnSumCutListener, XListView.IXListViewListener {
	private XListView resultlist = null;//listview
	private TextView incart_number = null;// 钻石数量
	private TextView incart_amount = null;// 购物车合计金额
	private LinearLayout sr_return = null;// 返回按钮
	private Button inCart = null;// 进入购物车
	
	private SearchAdapter searchadapter;// 适配器
	private String jsonString;// json字符串
	private String customerId;// 客户id
	private MyHandler mHandler;// Handler
	/**
	 * Backing list for the adapter: case 1 appends a page to it, while case 3 and refresh replace
	 * the reference with a fresh first page.
	 */
	private List<SearchData> mList = new ArrayList<SearchData>();
	private int mPageNum = 1;// 开始页面
	/**
	 * Page last requested: onLoadMore increments it before each request, and case 3 sets it back
	 * to 1, so the next load-more asks for page 2.
	 */
	private int mPageIndex = 1;// 请求页面
	private String method;// 方法名
	/**
	 * Holds the most recent page from onLoadMore, which is then handed to the handler as msg.obj.
	 */
	List<SearchData> List = new ArrayList<SearchData>();
	private int mNum;// 购物车数量
	private double mSum;// 购物车金额 
	/**
	 * Static, so it is overwritten from the Intent each time initData runs.
	 */
	public static String teamFlag = "CustomerFlag";
	private TextView tv_sr_total;// 裸钻总数
	private LinearLayout ll_search_cart;// 查看购物车
	
	private TimerTask task;
	private Timer timer;
	private TextView tv_update_time;// 更新倒计时时间 
	private RelativeLayout layout_update;// 倒计时布局
	/**
	 * Tick counter: the timer thread increments it every second, and MyHandler case 4 resets it to
	 * 1 when it reaches a multiple of 60.
	 */
	private int t = 1;
	public String param;// 请求参数
	/**
	 * Updated by the adapter through setPosition and restored by case 3 after a refresh replaces
	 * the adapter.
	 */
	private int currentPosition;// 当前listview条目
	/**
	 * Search parameters from the Intent: refreshes send them unchanged, while onLoadMore rewrites
	 * one character to set the page.
	 */
	private String params;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		// 加入Activity到程序中
		SysApplication.getInstance().addActivity(this);
		// When this is empty, onResume and the timer skip the cart request, so the totals stay at
		// 0.
		customerId  = Sptools.getString(getApplicationContext(), "CustomerID", "");
		
		incart_number = (TextView) findViewById(R.id.search_incart_number);//显示购物车中的钻石数量
		incart_amount = (TextView) findViewById(R.id.search_incart_amount);//显示购物车中的钻石价格
		layout_update = (RelativeLayout) findViewById(R.id.layout_update);
		tv_update_time = (TextView) findViewById(R.id.tv_update_time);
		resultlist = (XListView) findViewById(R.id.search_lsitView);
		resultlist.setPullLoadEnable(true);
		resultlist.setXListViewListener(this);
		
		mHandler = new MyHandler();
		sr_return = (LinearLayout) findViewById(R.id.ll_sr_return);// 返回
		sr_return.setOnClickListener(this);
		// onClick switches on these integer tags: 1 finishes the screen, and 3 opens the cart.
		sr_return.setTag(1);
		
		tv_sr_total = (TextView) findViewById(R.id.tv_sr_total);// 裸钻总数
		
		inCart = (Button) findViewById(R.id.putin_cart);//查看购物计
		inCart.setOnClickListener(this);
		inCart.setTag(3);
		ll_search_cart = (LinearLayout) findViewById(R.id.ll_search_cart);
		
		// Must run after tv_sr_total and ll_search_cart are found, because it writes to both.
		initData();
	
		new StringBuilder(String.valueOf(mPageNum)).toString();
		getSearchAC();//组装适配,获取json字符串 
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Totals start from zero on each resume; case 5 then recomputes them from the server's
		// cart list.
		mNum = 0;
		mSum = 0d;
		if(!TextUtils.isEmpty(customerId)){
			getListByCart();
		}
		// Each resume creates a new Timer, and onPause cancels it, so only one runs at a time.
		task();//刷新命令
	}
	
	// 每秒计数, 每60秒刷新列表和购物车
	private void task() {
		task = new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer thread. Starting from 1, t reaches 60 after 59 ticks, so the
				// reload happens about once a minute.
				t++;
				if( t % 60 == 0) {
					if(!TextUtils.isEmpty(customerId)){
						getListByCart();
					}
					// 请求网络
					Map<String, String> RequestDatas = new HashMap<String, String>();
					RequestDatas.put("inventoryParam", params);// 搜索参数
					// A blocking SOAP call on the timer thread; it sends code 3 with the parsed
					// bean on success, or code 10 on an empty reply.
					String taskString = WebServiceUtil.getSoapString(method, RequestDatas);
					Message msg = new Message();
					if (!TextUtils.isEmpty(taskString)) {
						Gson gson = new Gson();
						SearchResultBean sbean = gson.fromJson(taskString, SearchResultBean.class);
						msg.obj = sbean;// 请求的bean文件
						msg.what = 3;
					} else {
						msg.what = 10;
					}
					mHandler.sendMessage(msg);
				}
				
				// Sent on every tick so the handler can run the countdown.
				Message msg1 = new Message();
				msg1.obj = t;// 当前计数
				msg1.what = 4;
				mHandler.sendMessage(msg1);
			}
		};
		timer = new Timer();
		long delay = 1000;
		// First tick after one second, then one every second.
		long intevalPeriod = 1 * 1000;
		timer.schedule(task, delay, intevalPeriod);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Clears the shared SN list and stops the timer so no ticks are posted while paused.
		snList.clear();
		task.cancel();
		timer.cancel();
	}
	
	public static String colorsearch;
	public static List<String> snList = new ArrayList<String>();

	private void initData(){
		Intent intent = this.getIntent();
		jsonString = intent.getStringExtra("searchJson");
		teamFlag = intent.getStringExtra("teamFlag");
		colorsearch = intent.getStringExtra("colorsearch");
		params = intent.getStringExtra("params");
		int TotalCount = intent.getIntExtra("TotalCount", 0);
		method = intent.getStringExtra("method");
		
		// 队友购物车不显示
		if(!TextUtils.isEmpty(teamFlag) && teamFlag.equals("teamFlag")){
			ll_search_cart.setVisibility(View.GONE);
		}
		// TotalCount defaults to 0 when the extra is missing.
		tv_sr_total.setText("共找到 " + TotalCount + " 颗石头");
	}
	
	/**
	 * 获取购物车列表
	 */
	private void getListByCart() {
		new Thread(){
			public void run(){
				// The cart query is built by string concatenation, with CartType "1" and UserID
				// "0".
				String param = "{\"CustomerID\":\"" + customerId + "\",\"CartType\":\"1\", \"UserID\": \"0\"}";
				HashMap<String, String> RequestDatas = new HashMap<String, String>();
				RequestDatas.put("customerCartParam", param);
				String resultFromCart = WebServiceUtil.getSoapString("GetListByCurrentCostomer", RequestDatas);
				// An empty reply posts nothing, so the totals keep the values reset in onResume.
				if(!TextUtils.isEmpty(resultFromCart)){
					Message msg = new Message();
					msg.what = 5;
					msg.obj = resultFromCart;
					mHandler.sendMessage(msg);
				}
			}
		}.start();
		
	}

	/**
	 * 解析json并设置listview适配器
	 */
	private void getSearchAC() {
		Gson gson = new Gson();
		SearchResultBean bean = new SearchResultBean();
		// A null jsonString makes Gson return null; the NullPointerException from bean.getData()
		// is then caught below and shown as a toast.
		bean = gson.fromJson(jsonString, SearchResultBean.class);
		try {
			List<SearchData> searchList = bean.getData();
			mList.addAll(searchList);
			searchadapter = new SearchAdapter(this, mList,R.layout.search_result_item);
			resultlist.setAdapter(searchadapter);// 初始化简单信息适配
			searchadapter.registObserver(this);
			searchadapter.registObserverCut(this);
			searchadapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast(SearchResult.this, connectStyle + "网络不好,请稍后重试");
		}

	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Only views given an Integer tag in onCreate should use this listener, because the cast
		// needs an Integer.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1:// 返回
			finish();
			break;
		case 2:
			Intent intent = new Intent(this, Homepage.class);
			startActivity(intent);
			finish();
		case 3:// 购物车
			Intent intent1 = new Intent(this, ShoppingCart.class);
			startActivity(intent1);
			break;
		}
	}

	/**
	 * 加入购物车钻石价格合计
	 */
	@Override
	public void addSum(double price) {
			// Incremental update from the adapter; the next case 5 replaces it with the server
			// total.
			mSum += price;
			incart_amount.setText(mSum + "");
	}

	/**
	 * 加入购物车钻石数量s
	 */
	@Override
	public void addNum(int num) {
			mNum += num;// 加入购物车 数量自加
			incart_number.setText(mNum + "");
	}

	/**
	 * 移出购物车钻石价格合计
	 */
	@Override
	public void cutSum(double price) {
			mSum -= price;
			incart_amount.setText(mSum + "");
	}

	/**
	 * 移出购物车钻石数量
	 */
	@Override
	public void cutNum(int num) {
			// Subtracts without a lower bound; the value is corrected on the next cart reload.
			mNum -= num;// 移出购物车 数量自减
			incart_number.setText(mNum + "");
	}

	private void onLoad() {
		// Ends both the pull-down and load-more animations, whichever one is running.
		resultlist.stopRefresh();
		resultlist.stopLoadMore();
		resultlist.setRefreshTime("刚刚");
	}

	/**
	 * 自定义handler
	 */
	public class MyHandler extends Handler {
		/**
		 * The handler is created in onCreate on the main thread, so this runs on the UI thread and
		 * can touch views.
		 */
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mList.addAll((List<SearchData>) msg.obj);
				List<SearchData> newList = mList;
				// Rebuilds the adapter over the same mList, which now has the appended page.
				searchadapter = new SearchAdapter(SearchResult.this, newList ,R.layout.search_result_item);
				resultlist.setAdapter(searchadapter);
				searchadapter.registObserver(SearchResult.this);
				searchadapter.registObserverCut(SearchResult.this);
				searchadapter.notifyDataSetChanged();
				onLoad();
				break;
			case 2:
				onLoad();
				ToastUtil.showToast(SearchResult.this, "没有更多数据");
				break;
			case 3:// 刷新adapter
			       layout_update.setVisibility(View.GONE);
				   SearchResultBean taskBean = (SearchResultBean) msg.obj;
				   // Replaces the whole list with the freshly loaded first page and resets paging
				   // to match.
				   mList = taskBean.getData();
				   mPageIndex = 1;
				   tv_sr_total.setText("共找到 " + taskBean.TotalCount + " 颗石头");
				   searchadapter = new SearchAdapter(SearchResult.this,mList ,R.layout.search_result_item);
				   searchadapter.registObserver(SearchResult.this);
				   searchadapter.registObserverCut(SearchResult.this);
				   resultlist.setAdapter(searchadapter);
				   
				   // Scrolls back to the item the adapter last reported.
				   resultlist.setSelection(currentPosition);
				break;
			case 4://倒计时
				int i = (Integer) msg.obj;
				// Countdown for the last 15 seconds of each 60-tick cycle: at i=45, nn=0 and the
				// bar shows "15"; at i=59 it shows "1"; at i=60, nn=15, the bar hides and t
				// restarts.
				int nn = i % 45;
				if(nn  == 0){
					layout_update.setVisibility(View.VISIBLE);
				}
				if(i % 60 == 0){
					t = 1;
					layout_update.setVisibility(View.GONE);
				}
				tv_update_time.setText((15 - nn) +"");
				break;
			case 5:// 更新购物车数量和金额
				String shopcartJson = (String) msg.obj;
				try {
					mNum = 0;
					mSum = 0;
					snList.clear();
					// Recounts from the server. Each entry adds 1 to the count and its RMBPerGrain
					// to the sum, so entries priced 1000 and 2500 give a count of 2 and a total of
					// 3500.0. optInt uses 0 when the price is missing. getString throws when SN is
					// missing, which leaves the views unchanged.
					JSONArray shopcartArray = new JSONArray(shopcartJson);
					int arrayLength = shopcartArray.length();
					for (int j = 0; j < arrayLength; j++) {
						JSONObject temp = (JSONObject) shopcartArray.get(j);
						int RMBPerGrain = temp.optInt("RMBPerGrain");
						String SN = temp.getString("SN");
						snList.add(SN);
						mNum += 1;// 加入购物车 数量自加
						mSum += RMBPerGrain;// 加入购物车 金额自加
					}
					incart_number.setText(mNum + "");
					incart_amount.setText(mSum + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 10:// 网络不好, 刷新失败
				ToastUtil.showToast(SearchResult.this, "网络不好, 刷新失败");
			default:
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes the screen on the first Back press; repeated key events are ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	/**
	 * 重新刷新第一页
	 */
	@Override
	public void onRefresh() {
		// Waits 2 seconds on the main thread before starting the request. onLoad stops the
		// animation right away, without waiting for the reply, and an empty reply leaves the list
		// as it is.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				new Thread(){
					public void run(){
						Map<String, String> RequestDatas = new HashMap<String, String>();
						RequestDatas.put("inventoryParam", params);// 搜索参数
						String taskString = WebServiceUtil.getSoapString(method, RequestDatas);
						if (!TextUtils.isEmpty(taskString)) {
							Gson gson = new Gson();
							SearchResultBean sbean = gson.fromJson(taskString, SearchResultBean.class);
							Message msg = new Message();
							msg.obj = sbean;// 请求的bean文件
							msg.what = 3;
							mHandler.sendMessage(msg);
						}
					}
				}.start();
				onLoad();
			}
		}, 2000);
		
	}

	/**
	 * 加载下一页数据
	 */
	@Override
	public void onLoadMore() {
		new Thread() {
			public void run() {
				// Incremented on the worker thread before the request, so the first load-more asks
				// for page 2.
				mPageIndex++;
				Gson gson = new Gson();
				SearchResultBean sbean = new SearchResultBean();
				StringBuilder sb = new StringBuilder(params);
				// Replaces the single character at index 30 of params with the page number. Page 2
				// swaps in one digit, and page 10 replaces one character with two, so the string
				// grows by one.
				String newParams = sb.replace(30,31,mPageIndex + "").toString();
				final String nameSpace = "http://tempuri.org/";
				final String soapAction = "http://tempuri.org/IYZWCFServicesvc/" + method;
				final String methodName = method;
				SoapObject obj = new SoapObject(nameSpace, methodName);
				obj.addProperty("inventoryParam", newParams);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.bodyOut = obj;
				envelope.dotNet = true;
				// 设置envelope的的输出对象
				envelope.setOutputSoapObject(obj);
				try {
					// 初始化HttpTransportSE的对象
					HttpTransportSE ht = new HttpTransportSE(
							"https://app.shop.example/webservices/YZWCFServicesvc.svc",5000);
					ht.debug = true;
					ht.call(soapAction, envelope);
					SoapObject result = (SoapObject) envelope.bodyIn;
					// The reply body's first property carries the result JSON as text.
					String searchjson = result.getProperty(0).toString();
					sbean = gson.fromJson(searchjson, SearchResultBean.class);
					List = sbean.getData();
					
					Message msg = new Message();
					msg.obj = List;
					// An empty page means no more data: the handler only stops the animation and
					// shows a toast.
					if (List.size() == 0) {
						msg.what = 2;// 没有更多数据，不刷新
					} else {
						msg.what = 1;// 刷新数据
					}
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					// A timeout (5000 ms), network error or parse error is caught here, then the
					// animation is stopped and a toast is shown on the main thread.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							onLoad();
							ToastUtil.showToast(SearchResult.this, "网络不好,请稍后重试");
						}
					});
				}
			};
		}.start();
	}

	/**
	 * This and the other empty callbacks below ignore these adapter events, so they change no
	 * state on this screen.
	 */
	@Override
	public void cutInventoryId(String inventoryId) {
		
	}

	@Override
	public void addInventoryId(String inventoryId, int numberOfCartItems) {
		
	}

	@Override
	public void setPosition(int position) {
		// Saved so case 3 can restore the scroll position after a refresh.
		currentPosition = position;
	}

	@Override
	public void cutDiamondPosition(int diaondPosition) {
		
	}

	@Override
	public void addDiamondPosition(String diamondPosition) {
		
	}
}
