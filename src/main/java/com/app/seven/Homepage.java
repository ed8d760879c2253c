/*
 * Works as a landing screen whose tiles each get an integer tag in onCreate, and onClick switches
 * on that tag to open another activity or show a toast. The permission and sales ID strings read
 * from the launching intent are passed on as extras to the screens that use them. On creation,
 * while the static supplier code list is empty, a background thread fetches the supplier list with
 * a SOAP call and posts the raw string to a handler. That handler parses it with Gson on the main
 * thread and fills the list. Back presses go through a two-press exit check.
 */
package com.app.seven;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.javabean.SupplierBean;
import com.app.search.CustomerManagerActivity;
import com.app.search.SearchAC;
import com.app.search.TeamOrderManagementFragmentActivity;
import com.app.search.TeamShippingManagementFragmentActivity;
import com.app.utils.Sptools;
import main.utils.SysApplication;
import main.utils.ToastUtil;
import com.app.utils.WebServiceUtil;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Homepage extends AutoLayoutActivity implements View.OnClickListener{
	private ImageView imageView1;
	private LinearLayout inventory_sc;
	private LinearLayout bg_orderManage;
	private LinearLayout bg_shippingManage;
	private LinearLayout bg_customer_manager;
	private LinearLayout inventory_sc1,inventory_sc6,inventory_sc7,inventory_sc8;
	String adminPromission="";
	String hasPromission="";
	String salesID="";
	private TextView textView1;
	/**
	 * Static, so it is shared by every instance and outlives this activity within the process; it
	 * is filled only while empty, so a recreated screen reuses the codes already fetched.
	 */
	public static List<String> sList=new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);
		setSwipeBackEnable(false);
		SysApplication.getInstance().addActivity(this);
		imageView1=(ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(this);
		// Each tag must match a case label in onClick, which unboxes the tag as an Integer; a
		// clickable view without a tag would fail there.
		imageView1.setTag(1);
		inventory_sc=(LinearLayout) findViewById(R.id.inventory_sc);
		inventory_sc.setOnClickListener(this);
		inventory_sc.setTag(2);
		bg_orderManage=(LinearLayout) findViewById(R.id.bg_orderManage);
		bg_orderManage.setOnClickListener(this);
		bg_orderManage.setTag(3);
		bg_shippingManage=(LinearLayout) findViewById(R.id.bg_shippingManage);
		bg_shippingManage.setOnClickListener(this);
		bg_shippingManage.setTag(4);
		bg_customer_manager=(LinearLayout) findViewById(R.id.bg_customer_manager);
		bg_customer_manager.setOnClickListener(this);
		bg_customer_manager.setTag(5);
		inventory_sc1=(LinearLayout) findViewById(R.id.inventory_sc1);
		inventory_sc1.setOnClickListener(this);
		inventory_sc1.setTag(11);
		inventory_sc6=(LinearLayout) findViewById(R.id.inventory_sc6);
		inventory_sc6.setOnClickListener(this);
		inventory_sc6.setTag(6);
		inventory_sc7=(LinearLayout) findViewById(R.id.inventory_sc7);
		inventory_sc7.setOnClickListener(this);
		inventory_sc7.setTag(7);
		inventory_sc8=(LinearLayout) findViewById(R.id.inventory_sc8);
		inventory_sc8.setOnClickListener(this);
		inventory_sc8.setTag(8);
		// getStringExtra returns null when the extra is absent, which replaces the "" defaults,
		// and that null is forwarded unchanged to the next screens.
		adminPromission=getIntent().getStringExtra("adminPromission");
		hasPromission=getIntent().getStringExtra("hasPromission");
		salesID=getIntent().getStringExtra("salesID");
		
		textView1=(TextView) findViewById(R.id.textView1);

		String realName=Sptools.getString(getApplicationContext(), "RealName", "");
		textView1.setText(realName);
		 // Must be assigned before getSupplier starts its thread, because the thread reads
		 // myHandler. It is built on the main thread, so its messages are handled there.
		 myHandler=new MyHandler();
		 // Skips the network call when an earlier instance already loaded supplier codes.
		 if (sList.size()==0)
		 {getSupplier();}


	}// onCreate END
	 private MyHandler myHandler;
	 /**
	  * Runs the blocking SOAP request off the main thread and hands the raw response string to
	  * myHandler, which does the parsing and the list updates.
	  */
	 private void getSupplier(){

	        new Thread(){
	            @Override
	            public void run() {
	                HashMap<String, String> RequestDatas=new HashMap<String, String>();
	                // The empty map means GetSupplierList is called with no parameters.
	                String s= WebServiceUtil.getSoapString("GetSupplierList", RequestDatas);
	                Message msg=new Message();
	                msg.obj=s;
	                myHandler.sendMessage(msg);
	            }
	        }.start();

	    }
	    class MyHandler extends Handler{
	        @Override
	        public void handleMessage(Message msg) {
	            super.handleMessage(msg);
	            if (msg!=null)
	            {
	                String s=(String)msg.obj;
	                Gson gson=new Gson();
	                // Gson returns null for a null response, and the null check below then leaves
	                // the list untouched.
	                List<SupplierBean> supplierList=gson.fromJson(s, new TypeToken<List<SupplierBean>>(){}.getType());
	                // Re-checking isEmpty stops duplicate codes if two fetches finish, for example
	                // when two instances were created before the first result arrived.
	                if (supplierList!=null && sList.isEmpty())
	                {
	                    for (SupplierBean bean:supplierList)
	                    {
	                        sList.add(bean.SupplierCode);
	                    }
	                }

	            }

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
	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1://头像
			Intent userinfoIntent=new Intent(Homepage.this,UserInfo.class);
			userinfoIntent.putExtra("user", "UserInfo");
			startActivity(userinfoIntent);
			break;
		case 2://库存查询
			Intent is=new Intent(Homepage.this,SearchAC.class);
			is.putExtra("teamFlag", "teamFlag");
			is.putExtra("teamStyle", adminPromission);
			startActivity(is);
			break;
		case 3://订单管理
			Intent tOM=new Intent(Homepage.this,TeamOrderManagementFragmentActivity.class);
			tOM.putExtra("adminPromission", this.adminPromission);
			tOM.putExtra("salesID", salesID);
			startActivity(tOM);
			break;
		case 4://发货管理
			Intent is4=new Intent(Homepage.this,TeamShippingManagementFragmentActivity.class);
			is4.putExtra("salesID", salesID);
			startActivity(is4);
			break;
		case 5://客户管理
			Intent is5=new Intent(Homepage.this,CustomerManagerActivity.class);
			is5.putExtra("hasPromission", this.hasPromission);
			startActivity(is5);
			break;
		// These tiles are not wired to any screen yet and only show a toast.
		case 11:
        case 6:
		case 7:
		case 8:
			ToastUtil.showToast(getApplicationContext(), "此功能正在开发中");
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default finish never runs and exit()
		// decides instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starting at 0 makes the first back press always fall outside the two-second window.
	 */
	private long clickTime = 0;

	private void exit() {
		// For example, a first press at time t shows the toast and stores t. A second press at
		// t+1500 gives 1500, which is not above 2000, so the activity finishes. A press at t+2500
		// instead shows the toast again and restarts the window.
		if ((System.currentTimeMillis() - clickTime) > 2000) {
			ToastUtil.showToast(getApplicationContext(), "再按一次后退键退出程序");
			clickTime = System.currentTimeMillis();
		} else {
			Log.e("Homepage", "exit application");
			finish();
		}
	}
}
