/*
 * Shows a list of shipping records and three summary counts, all read from the Intent that started
 * this screen. onCreate binds the views, then initData pulls the record list and counts from the
 * extras and attaches a ShippingAdapter, and only after that are the counts written to their
 * TextViews. Tapping a row looks up that row's bill serial number by position in the static
 * ShippingAdapter.billSNList and opens SelectShipmentdetailsActivity with it. The back and home
 * views share one click handler that dispatches on their Integer tags.
 */
package com.app.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.javabean.MyShippingBean;
import com.app.search.SelectShipmentdetailsActivity;
import com.app.seven.HomepageAC;
import main.utils.SysApplication;
import com.nortania.yiyi.R;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiamondShippingFragment extends AutoLayoutActivity implements View.OnClickListener{

	private LinearLayout do_return;
	private TextView do_homepage;
	private ListView lv_diamond;
	private Button do_affirm;
	private DiamondAdapter diamondAdapter;
	private TextView tv_do_back;
	String payStatus = "-1";
	String billofStatus = "-1";
	private TextView tv_so_number;
	private TextView tv_so_CBalance;
	private TextView tv_so_Tpayment;
	private int orderNumber;
	private int cBalance;
	private int tPayment;
	private Button morderBill;
	private int billNum = 0;
	/**
	 * Set in initData from the "infoList" extra; the row click indexes it by list position, so it
	 * must be in the same order as the adapter's rows.
	 */
	private List<MyShippingBean> infoList = null;
	List<HashMap<String, Object>> data_diamond = new ArrayList<HashMap<String, Object>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_order);	
		SysApplication.getInstance().addActivity(this);
		lv_diamond = (ListView) findViewById(R.id.lv_diamond);	
		tv_do_back = (TextView) findViewById(R.id.tv_do_back);
		tv_do_back.setText("出货单");
		
		// 返回
		do_return = (LinearLayout) findViewById(R.id.do_return);
		do_return.setOnClickListener(this);
		// The tags set here and below are the keys that the switch in onClick dispatches on.
		do_return.setTag(1);		
		// 主页
		do_homepage = (TextView) findViewById(R.id.do_homepage);
		do_homepage.setOnClickListener(this);
		do_homepage.setTag(2);
		
		tv_so_number = (TextView) findViewById(R.id.tv_so_number);
		tv_so_CBalance = (TextView) findViewById(R.id.tv_so_CBalance);
		tv_so_Tpayment = (TextView) findViewById(R.id.tv_so_Tpayment);
		
		// Must run after lv_diamond is bound, because it sets the adapter on it, and before the
		// setText calls below, because it fills orderNumber, cBalance and tPayment.
		initData();
		
		// Counts missing from the Intent default to 0 in initData and show as "0".
		tv_so_number.setText(orderNumber + "");
		tv_so_CBalance.setText(cBalance + "");
		tv_so_Tpayment.setText(tPayment + "");
		lv_diamond.setOnItemClickListener(new ItemClickEvent());
	}
	/** 点击ListView的事件响应 */
	private final class ItemClickEvent implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1,
			int arg2, long arg3) {
		// arg2 is the tapped row's position; it indexes both infoList and the static
		// ShippingAdapter.billSNList, so the two lists must line up entry for entry.
		billNum = infoList.get(arg2).getNumber();
		Log.d("出货单明细getBillSN",ShippingAdapter.billSNList.get(arg2));
		Intent shipdetails = new Intent(DiamondShippingFragment.this, SelectShipmentdetailsActivity.class);
		Bundle bundleship = new Bundle();
		// The detail screen gets the serial number under "billoSN", wrapped in a Bundle stored as
		// the "bundleshipdetails" extra.
		bundleship.putString("billoSN", ShippingAdapter.billSNList.get(arg2));
		shipdetails.putExtra("bundleshipdetails", bundleship);
		startActivity(shipdetails);
		}
	}	
	@Override
	public void onResume() {
		super.onResume();
	    // The analytics onResume/onPause calls are paired with the lifecycle so each visible
	    // period is recorded.
	    MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	    MobclickAgent.onPause(this);
	}
	private void initData() {
		// 得到出货单对象集合
		infoList = (List<MyShippingBean>) getIntent().getExtras()
				.getSerializable("infoList");
		orderNumber = getIntent().getIntExtra("ordersNumber", 0);
		cBalance = getIntent().getIntExtra("cBalance", 0);
		tPayment = getIntent().getIntExtra("tPayment", 0);

		ShippingAdapter orderadapter = new ShippingAdapter(this, infoList);
		lv_diamond.setAdapter(orderadapter);
		orderadapter.notifyDataSetChanged();

	}
	@Override
	public void onClick(View v) {
		// Every view routed here must carry an Integer tag, or this unboxing cast fails.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1:// 返回
			finish();
			break;
		case 2:
			// Home is opened without finishing, so this screen stays on the back stack.
			Intent homepage = new Intent(this, HomepageAC.class);
			startActivity(homepage);
			break;
		case 4:
			finish();
			break;
		default:
			break;
		}

	}



}
