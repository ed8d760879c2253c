/*
 * Shows the results of a search request and keeps a running count and total price of the stones
 * the user picks for the cart. A background thread calls the web service with the method and JSON
 * parameters from the launching Intent, and posts the parsed bean to MyHandler, which rebuilds the
 * list adapter on the main thread. The adapter calls back through addSum/addNum/addInventoryId and
 * their cut counterparts, which update the static shopDataMap, inventoryIdList and mSum. A
 * one-second timer, started in onResume and cancelled in onPause, drives a countdown banner and
 * reloads the results every 60 ticks.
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
import main.utils.utilslibary.util.LogUtils;
import com.app.utils.Sptools;
import main.utils.SysApplication;
import main.utils.ToastUtil;
import com.app.utils.ValueUtils;
import com.app.utils.WebServiceUtil;
import com.app.view.XListView;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class SearchResultActivity extends AutoLayoutActivity implements
		View.OnClickListener, OnSumAddListener, OnSumCutListener, XListView.IXListViewListener {
	private XListView resultlist = null;
	private TextView incart_number = null;
	private TextView incart_amount = null;
	private LinearLayout sr_return = null;
	/**
	 * Static, so other screens can read the search mode and flags set by the last Intent.
	 */
	public static String colorsearch, teamFlag = "CustomerFlag";
	/**
	 * Picked stones keyed by inventory id. The map and inventoryIdList are static and shared, and
	 * onCreate replaces both with empty collections.
	 */
	public static Map<String, SearchData> shopDataMap;
	private Set<SearchData> cartList;
	/**
	 * Static running cart total. onDestroy resets it to 0 so the next search starts empty.
	 */
	public static double mSum;
	private int mNum;
	/**
	 * Last row index reported through setPosition. It is restored with setSelection after each
	 * reload, so a refresh keeps the user's scroll place.
	 */
	private int currentPosition;
	private List<SearchData> mList = new ArrayList<SearchData>();
	private List<SearchData> newList;
	private Button inCart = null;
	private RelativeLayout layout_update;
	private TextView tv_update_time;
	/**
	 * Timer tick counter, shared by the timer thread and the handler. Both read and write it under
	 * a lock on the activity.
	 */
	private int t = 1;
	public static List<String> inventoryIdList;
	public String param;
	private String customerId;
	private boolean isBack;
	private String params, method;
	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Message 3 carries a parsed SearchResultBean and message 4 carries a timer tick. Both
			// are handled here so views change only on the main thread.
			switch (msg.what) {
			case 1:
				newList = (List<SearchData>) msg.obj;
				searchadapter = new SearchAdapter(
						SearchResultActivity.this, newList,
						R.layout.search_result_item);
				searchadapter.registObserver(SearchResultActivity.this);
				searchadapter.registObserverCut(SearchResultActivity.this);
				searchadapter.notifyDataSetChanged();
				onLoad();
				break;
			case 3:
				layout_update.setVisibility(View.GONE);
				SearchResultBean taskBean = (SearchResultBean) msg.obj;
				mList = taskBean.getData();
				tv_sr_total.setText("前" + mList.size() + "颗，" + "共"
						+ taskBean.TotalCount + "颗 ");
				// The badge count comes from inventoryIdList, not from the new results, so picks
				// made before a reload stay counted.
				mNum = inventoryIdList.size();
				incart_number.setText(mNum + "");
				// Totals under 10 are shown as 0. cutSum applies the same rule, so small leftover
				// values do not remain after removals.
				if (mSum < 10) {
					mSum = 0;
				}
				incart_amount.setText(ValueUtils.getDoubleOfInt(mSum));
				searchadapter = new SearchAdapter(SearchResultActivity.this,
						mList, R.layout.search_result_item);
				searchadapter.registObserver(SearchResultActivity.this);
				searchadapter.registObserverCut(SearchResultActivity.this);
				// A new adapter replaces the old one on every reload. The callbacks are registered
				// on it again because listeners live on the adapter instance.
				resultlist.setAdapter(searchadapter);
				resultlist.setSelection(currentPosition);
				LogUtils.d("inventoryList", inventoryIdList.toString());
				break;
			case 4:
				int i = (Integer) msg.obj;
				// Worked countdown: at tick 45, nn is 0, the banner appears and shows 15. At tick
				// 50 it shows 10. At tick 60, nn is 15, so it shows 0, t goes back to 1 and the
				// banner hides. The timer thread calls searchDiamond on that same tick.
				int nn = i % 45;
				if (nn == 0) {
					layout_update.setVisibility(View.VISIBLE);
				}
				if (i % 60 == 0) {
					synchronized (SearchResultActivity.this) {
						t = 1;
					}
					layout_update.setVisibility(View.GONE);
				}
				tv_update_time.setText(15 - nn + "");
				break;
			case 10:
				ToastUtil.showToast(SearchResultActivity.this, "网络不好, 刷新失败");
				break;
			default:
				break;
			}
		}
	}

	private SearchAdapter searchadapter;
	private MyHandler mHandler;
	private TextView tv_sr_total;
	private LinearLayout ll_search_cart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		SysApplication.getInstance().addActivity(this);
		// Falls back to an empty string when no customer id has been saved.
		customerId = Sptools.getString(getApplicationContext(), "CustomerID",
				"");
		shopDataMap = new HashMap<String, SearchData>();
		cartList = new HashSet<SearchData>();
		inventoryIdList = new ArrayList<String>();
		incart_number = (TextView) findViewById(R.id.search_incart_number);
		incart_amount = (TextView) findViewById(R.id.search_incart_amount);
		layout_update = (RelativeLayout) findViewById(R.id.layout_update);
		tv_update_time = (TextView) findViewById(R.id.tv_update_time);
		resultlist = (XListView) findViewById(R.id.search_lsitView);
		// Only pull-to-refresh is used. onLoadMore is left empty.
		resultlist.setPullLoadEnable(false);
		resultlist.setXListViewListener(this);
		mHandler = new MyHandler();
		sr_return = (LinearLayout) findViewById(R.id.ll_sr_return);
		sr_return.setOnClickListener(this);
		// onClick switches on these integer tags, not on view ids. Tag 1 closes the screen and tag
		// 3 opens the cart.
		sr_return.setTag(1);
		tv_sr_total = (TextView) findViewById(R.id.tv_sr_total);
		inCart = (Button) findViewById(R.id.putin_cart);
		inCart.setOnClickListener(this);
		inCart.setTag(3);
		ll_search_cart = (LinearLayout) findViewById(R.id.ll_search_cart);
		initData();
		initEvent();
	}

	private void initEvent() {
		// searchDiamond makes a blocking web-service call, so it runs off the main thread and
		// reports back through mHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				searchDiamond();
			}
		}).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// isBack is set only in onPause. The first resume therefore relies on the search started
		// by initEvent, and each later return triggers a fresh search.
		if (isBack) {
			new Thread() {
				@Override
				public void run() {
					searchDiamond();
				}
			}.start();
		}
		MobclickAgent.onResume(this);
		// Starts a new Timer on every resume. onPause cancels it, so only one timer is ticking
		// while the screen is visible.
		task();
	}

	private TimerTask task;
	private Timer timer;
	// Ticks once a second; reloads the results every 60 ticks
	private void task() {
		task = new TimerTask() {
			@Override
			public void run() {
				final int tick;
				synchronized (SearchResultActivity.this) {
					// Increments under the same lock that the handler uses to reset t to 1.
					tick = ++t;
				}
				if (tick % 60 == 0) {
					searchDiamond();
				}
				Message msg1 = new Message();
				msg1.obj = tick;
				msg1.what = 4;
				mHandler.sendMessage(msg1);
			}
		};
		timer = new Timer();
		long delay = 1000;
		long intevalPeriod = 1000;
		timer.schedule(task, delay, intevalPeriod);
	}

	@Override
	public void onPause() {
		super.onPause();
		isBack = true;
		MobclickAgent.onPause(this);
		// task and timer are assigned in onResume, which always runs before onPause.
		task.cancel();
		timer.cancel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mSum = 0;
		mNum = 0;
	}

	private void initData() {
		teamFlag = getIntent().getStringExtra("teamFlag");
		colorsearch = getIntent().getStringExtra("colorsearch");
		params = getIntent().getStringExtra("params");
		method = getIntent().getStringExtra("method");
		// When the launcher passes teamFlag equal to "teamFlag", the cart bar is hidden and the
		// screen only browses.
		if (!TextUtils.isEmpty(teamFlag) && teamFlag.equals("teamFlag")) {
			ll_search_cart.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		int tag = (Integer) view.getTag();
		switch (tag) {
		case 1:
			finish();
			break;
		case 2:
			Intent intent = new Intent(this, Homepage.class);
			startActivity(intent);
			finish();
		case 3:
			LogUtils.d("Shop", "shopDataMap" + shopDataMap.size());
			cartList.clear();
			// Rebuilds the set from the map's values on each press, so the cart screen gets one
			// entry per picked inventory id.
			for (Map.Entry<String, SearchData> entry : shopDataMap.entrySet()) {
				cartList.add(entry.getValue());
			}
			LogUtils.d("Shop", "cartList" + cartList.size());
			if (shopDataMap.size() == 0)
				ToastUtil.showToast(getApplicationContext(), "购物车为空");
			else {
				Intent shopIntent = new Intent(this, ShopCart.class);
				shopIntent.putExtra("InventoryData", (Serializable) cartList);
				shopIntent
						.putExtra("InventoryList", (Serializable) inventoryIdList);
				// Passes the static total and the pick count along with the stones, so the cart
				// screen does not need to sum them again.
				shopIntent.putExtra("TotalPrice", mSum);
				shopIntent.putExtra("Num", mNum);
				startActivity(shopIntent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void addSum(double price) {
		mSum += price;
		// The text truncates toward zero. For example, 1234.9 becomes "1234".
		incart_amount.setText(getDoubleOfInt(mSum));
	}

	@Override
	public void addNum(int num) {
		mNum += num;
		incart_number.setText(mNum + "");
	}

	@Override
	public void cutSum(double price) {
		mSum -= price;
		if (mSum < 10) {
			mSum = 0;
		}
		incart_amount.setText(getDoubleOfInt(mSum));
	}

	@Override
	public void cutNum(int num) {
		mNum -= num;
		incart_number.setText(mNum + "");
	}

	private void onLoad() {
		resultlist.stopRefresh();
		resultlist.setRefreshTime("刚刚");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	public void onRefresh() {
		// Waits 2 seconds on the main thread, then starts the search thread and stops the refresh
		// spinner right away. The list changes later, when message 3 arrives.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				new Thread() {
					@Override
					public void run() {
						searchDiamond();
					}
				}.start();
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
	}

	private void searchDiamond() {
		Map<String, String> RequestDatas = new HashMap<String, String>();
		RequestDatas.put("jsonParam", params);
		String taskString = WebServiceUtil.getSoapString(method, RequestDatas);
		// An empty response leaves the list as it is, with no message sent.
		if (TextUtils.isEmpty(taskString)) {
		} else {
			Gson gson = new Gson();
			SearchResultBean sbean = new SearchResultBean();
			sbean = gson.fromJson(taskString, SearchResultBean.class);
			Message msg = new Message();
			msg.obj = sbean;
			msg.what = 3;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void setPosition(int id) {
		currentPosition = id;
	}
	
	@Override
	public void cutInventoryId(String inventoryId) {
		// List.remove(Object) drops only the first matching id. The contains check keeps an
		// unknown id from touching the map.
		if (inventoryIdList.contains(inventoryId)) {
			inventoryIdList.remove(inventoryId);
			shopDataMap.remove(inventoryId);
			LogUtils.d("ShopDataMap", shopDataMap.size() + "");
		}

	}

	@Override
	public void addInventoryId(String inventoryId, int position) {
		inventoryIdList.add(inventoryId);
		// position indexes mList, the list behind the adapter built for message 3. Adding the same
		// id twice puts two entries in the list but leaves a single entry in the map.
		shopDataMap.put(inventoryId, mList.get(position));
	}

	@Override
	public void cutDiamondPosition(int position) {

	}

	@Override
	public void addDiamondPosition(String sn) {
		LogUtils.d("position", sn);
	}

	public String getDoubleOfInt(double d) {
		return String.valueOf((long) d);
	}
}
