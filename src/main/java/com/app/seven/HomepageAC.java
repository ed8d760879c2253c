/*
 * Works as a second landing screen with its own layout: onCreate gives five tiles integer tags,
 * and onClick routes them to the user info, inventory search, order management and shipping
 * screens, or shows a toast. Unlike Homepage, it reads no intent extras and loads no data at
 * startup. The back key goes through the same two-press exit window.
 */
package com.app.seven;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.search.OrderManagementFragmentActivity;
import com.app.search.SearchAC;
import com.app.search.ShippingManagementFragmentActivity;
import com.app.utils.Sptools;
import main.utils.SysApplication;
import main.utils.ToastUtil;
import com.nortania.yiyi.R;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

public class HomepageAC extends AutoLayoutActivity implements View.OnClickListener{
	private ImageView imageView1;
	private LinearLayout inventory_sc;
	private LinearLayout order_manage,shipping_manage,inventory_show;
	private TextView textView1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.client_homepage);
		SysApplication.getInstance().addActivity(this);
		setSwipeBackEnable(false);
		textView1=(TextView) findViewById(R.id.textView1);
		// Falls back to a fixed display name when no RealName has been stored.
		String realName = Sptools.getString(getApplicationContext(), "RealName", "示例公司");
		textView1.setText(realName);
		
		imageView1=(ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(this);
		imageView1.setTag(1);
		inventory_sc=(LinearLayout) findViewById(R.id.inventory_sc);
		inventory_sc.setOnClickListener(this);
		inventory_sc.setTag(2);
		order_manage=(LinearLayout) findViewById(R.id.order_manage);
		order_manage.setOnClickListener(this);
		order_manage.setTag(3);
		shipping_manage=(LinearLayout) findViewById(R.id.shipping_manage);
		shipping_manage.setOnClickListener(this);
		shipping_manage.setTag(4);
		inventory_show=(LinearLayout) findViewById(R.id.inventory_show);
		inventory_show.setOnClickListener(this);
		// These tags are the case labels onClick switches on, so each value here must match one
		// there.
		inventory_show.setTag(5);
		
	}// onCreate END
	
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
	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1://头像
			Intent userinfoIntent=new Intent(HomepageAC.this,UserInfo.class);
			// Opens the same UserInfo screen as Homepage but with "CustomerInfo" as the extra
			// value instead of "UserInfo".
			userinfoIntent.putExtra("user", "CustomerInfo");
			startActivity(userinfoIntent);
			break;
		case 2://库存查询
			Intent is1=new Intent(HomepageAC.this,SearchAC.class);
			// Both IDs are fixed strings here rather than values taken from the stored session.
			is1.putExtra("userID", "0");
			is1.putExtra("customerID", "458");//默认客户ID
			startActivity(is1);
			break;
		case 3://订单管理
			Intent intent3=new Intent(HomepageAC.this,OrderManagementFragmentActivity.class);
			startActivity(intent3);
			break;
		case 4://发货信息
			Intent intent4=new Intent(HomepageAC.this,ShippingManagementFragmentActivity.class);
			startActivity(intent4);
			break;
		case 5://库存展示
			ToastUtil.showToast(HomepageAC.this, "此功能正在开发中");
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key hands the decision to exit(), so a single press does not close
		// the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts at 0, so the first back press always shows the toast instead of finishing.
	 */
	private long clickTime = 0;

	private void exit() {
		// A second press within 2000 ms of the toast finishes the activity; a later press shows
		// the toast again and restarts the window.
		if ((System.currentTimeMillis() - clickTime) > 2000) {
			ToastUtil.showToast(getApplicationContext(), "再按一次后退键退出程序");
			clickTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}
}
