/*
 * Shows the items handed over from the search screen as a cart, lets the list adapter shrink the
 * count, total and id list through the OnSumCutListener callbacks, and submits the remaining
 * inventory ids as an order. onCreate reads the intent extras first, then binds the views, then
 * builds the adapter, because each step uses what the step before it set. The order call runs on a
 * worker thread and reports back through handler, whose dialogs lead on to the search or
 * order-management screen.
 */
package com.app.seven;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.app.adapter.ShopCartAdapter;
import com.app.callable.OnSumCutListener;
import com.app.javabean.OrdersReturnBean;
import com.app.javabean.SearchData;
import com.app.search.OrderManagementFragmentActivity;
import com.app.search.SearchAC;
import main.utils.utilslibary.util.LogUtils;
import com.app.utils.Sptools;
import main.utils.SysApplication;
import main.utils.ToastUtil;
import com.app.utils.ValueUtils;
import com.app.utils.WebServiceUtil;
import main.view.AlertDialog;
import com.nortania.yiyi.R;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 提交订单
 * 
 */
public class ShopCart extends Activity implements OnClickListener,
		OnSumCutListener {
	/**
	 * Click tags for the two buttons, and the what codes the submit thread posts to handler.
	 */
	private static final int EXITCART = 0;
	private static final int SUBMIT = 1;
	private static final int SUCCESS = 2;
	private static final int FAILED = 3;

	private ListView cartListView;
	private ImageButton exitCart;
	private Button submit;

	private TextView tv_incart_number;
	private TextView tv_incart_amount;

	/**
	 * num and totalPrice start from the intent extras and only go down, through cutNum and cutSum.
	 */
	private int num;
	private double totalPrice;

	private List<SearchData> shopCartList;
	/**
	 * shopDataList is the set received from the intent; shopCartList is a list copy that the
	 * adapter shows and that cutDiamondPosition removes rows from.
	 */
	private Set<SearchData> shopDataList;
	/**
	 * Ids sent with the order; cutInventoryId keeps this list in step with the static lists in
	 * SearchResultActivity.
	 */
	private ArrayList<String> inventoryIdList;
	private String customerID;

	private ShopCartAdapter adapter;

	private SimpleDateFormat sdf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_cart);
		SysApplication.getInstance().addActivity(this);

		initData();
		initView();
		initEvent();
	}

	private void initEvent() {
		shopCartList = new ArrayList<SearchData>(shopDataList);
		adapter = new ShopCartAdapter(this, shopCartList,
				R.layout.shopping_cart_item);
		adapter.registObserverCut(this);
		cartListView.setAdapter(adapter);

	}

	private void initView() {
		cartListView = (ListView) findViewById(R.id.cart_lsitView);

		exitCart = (ImageButton) findViewById(R.id.exitcart);
		exitCart.setOnClickListener(this);
		exitCart.setTag(EXITCART);

		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(this);
		submit.setTag(SUBMIT);

		tv_incart_number = (TextView) findViewById(R.id.tv_incart_number);
		tv_incart_amount = (TextView) findViewById(R.id.tv_incart_amount);

		tv_incart_number.setText(num + "");
		tv_incart_amount.setText(ValueUtils.getDoubleOfInt(totalPrice));

	}

	@SuppressLint("SimpleDateFormat")
	private void initData() {

		// The extras are cast to HashSet and ArrayList, so the sending screen must put exactly
		// those types. Missing extras give null and the 0 defaults.
		shopDataList = (HashSet<SearchData>) getIntent().getSerializableExtra(
				"InventoryData");
		inventoryIdList = (ArrayList<String>) getIntent().getSerializableExtra(
				"InventoryList");
		totalPrice = getIntent().getDoubleExtra("TotalPrice", 0);
		num = getIntent().getIntExtra("Num", 0);

		// An empty string when no customer is stored; it is sent unchanged in the order.
		customerID = Sptools.getString(getApplicationContext(), "CustomerID",
				"");
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	}

	@Override
	public void cutSum(double price) {
		// totalPrice and SearchResultActivity.mSum keep the exact remainder and only the label is
		// rounded down. A 1500 total cut by 1495 stores 5 but shows the zero value.
		double p = totalPrice - price;
		totalPrice = p;
		SearchResultActivity.mSum = p;
		// small remainders are shown as zero
		if (p < 10.00) {
			p = 0.00;
		}
		tv_incart_amount.setText(ValueUtils.getDoubleOfInt(p));
	}

	@Override
	public void cutNum(int minusNum) {
		num = num - minusNum;
		tv_incart_number.setText(num + "");

	}

	@Override
	public void cutInventoryId(String inventoryId) {
		// The contains check means an id is removed at most once here. The search screen's id list
		// and item map lose the same key, so both screens agree.
		if (inventoryIdList.contains(inventoryId)) {
			inventoryIdList.remove(inventoryId);
			SearchResultActivity.inventoryIdList.remove(inventoryId);
			SearchResultActivity.shopDataMap.remove(inventoryId);
		}
	}

	@Override
	public void cutDiamondPosition(int position) {
		// position indexes shopCartList, the adapter's own list, so the row disappears after
		// notifyDataSetChanged.
		shopCartList.remove(position);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		switch (tag) {
		case EXITCART:
			finish();
			break;
		case SUBMIT:
			// num counts the items still in the cart; at zero nothing is sent.
			if (num == 0) {
				ToastUtil.showToast(ShopCart.this, "购物清单为空");
				return;
			}
			// CreateTime is the click time, in the yyyy-MM-dd HH:mm:ss pattern set in initData.
			Date date = new Date(System.currentTimeMillis());
			final String currentTime = sdf.format(date);
			// Gson turns the map into one JSON object with CustomerID, CreateTime and InventoryIDs
			// keys, the ids as an array such as ["12","15"]. The whole string travels as the
			// single cartInfoJson parameter.
			Map<String, Object> submitParam = new HashMap<String, Object>();
			submitParam.put("CustomerID", customerID);
			submitParam.put("CreateTime", currentTime);
			submitParam.put("InventoryIDs", inventoryIdList);

			Gson gson = new Gson();
			final String param = gson.toJson(submitParam).toString();
			final Map<String, String> RequestData = new HashMap<String, String>();
			RequestData.put("cartInfoJson", param);

			LogUtils.d("SubmitParam", param);

			new Thread(new Runnable() {
				@Override
				public void run() {
					String submitJson = WebServiceUtil.getSoapString(
							"AddOrdersByJson", RequestData);

					// An empty or null reply posts nothing, so the user sees no dialog. Otherwise
					// bean.Result picks SUCCESS or FAILED.
					if (!TextUtils.isEmpty(submitJson)) {
						Message msg = new Message();
						Gson g = new Gson();
						OrdersReturnBean bean = new OrdersReturnBean();
						bean = g.fromJson(submitJson, OrdersReturnBean.class);
						if (bean.Result) {
							msg.what = SUCCESS;
							msg.obj = bean;
							handler.sendMessage(msg);
						} else {
							msg.what = FAILED;
							handler.sendMessage(msg);
						}
					}
					LogUtils.d("SubmitJson", submitJson);
				}
			}).start();

			break;
		default:
			break;
		}
	}

	/**
	 * Created with the no-argument constructor while the activity is built, so it runs on the main
	 * thread and may touch views and show dialogs.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				OrdersReturnBean obj = (OrdersReturnBean) msg.obj;

				// Both buttons start another screen and finish this one, so going back does not
				// return to the submitted cart.
				new AlertDialog(ShopCart.this).builder().setTitle("提示")
						.setMsg("恭喜你,订单提交成功")
						.setNegativeButton("返回", new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent itCart = new Intent(ShopCart.this,
										SearchAC.class);
								startActivity(itCart);
								finish();
							}
						}).setPositiveButton("订单管理", new OnClickListener() {

							@Override
							public void onClick(View v) {

								Intent itCart = new Intent(ShopCart.this,
										OrderManagementFragmentActivity.class);
								startActivity(itCart);
								finish();

							}
						}).show();
				break;
			case FAILED:
				OrdersReturnBean obj2 = (OrdersReturnBean) msg.obj;

				new AlertDialog(ShopCart.this).builder().setTitle("提示")
						.setMsg("订单提交失败！")
						.setPositiveButton("确定", new OnClickListener() {

							@Override
							public void onClick(View v) {

							}
						}).show();

				break;
			default:
				break;
			}
		};
	};

	/**
	 * Gson fills these fields by name from a reply with msgcode, msginfo and a ConflictData array,
	 * so renaming a field breaks the mapping.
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
}
