/*
 * Order-management home screen that routes its four tagged views (tags 1 to 4) to a single click
 * handler keyed by the Integer tag. Return (tag 1) closes the screen. The home-page view (tag 3)
 * opens HomepageAC and then also closes this screen.
 */
package com.app.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.seven.HomepageAC;
import main.utils.SysApplication;
import com.nortania.yiyi.R;

public class OrderManagementActivity extends Activity implements View.OnClickListener{
	
	private Button om_seek;
	private LinearLayout om_return;
	private TextView omhomepage;
	
	private Button btn_om_reset;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_management_homepage);
		SysApplication.getInstance().addActivity(this);
		om_return = (LinearLayout) findViewById(R.id.om_return);
		om_return.setOnClickListener(this);
		om_return.setTag(1);				
		om_seek = (Button) findViewById(R.id.om_seek);
		om_seek.setOnClickListener(this);
		om_seek.setTag(2);
	
		omhomepage = (TextView) findViewById(R.id.omhomepage);
		omhomepage.setOnClickListener(this);
		omhomepage.setTag(3);
		
		btn_om_reset = (Button) findViewById(R.id.btn_om_reset);
		btn_om_reset.setOnClickListener(this);
		btn_om_reset.setTag(4);
	}
	@Override
	public void onClick(View v) {
		// Every view registered here must carry an Integer tag, or this unboxing cast fails.
		int tag= (Integer) v.getTag();
		switch (tag) {
		case 1:			
			finish();
			break;
		case 3:
			Intent homepage = new Intent(this,HomepageAC.class);
			startActivity(homepage);
			// Finishing after the launch takes this screen off the back stack, so Back from the
			// home page does not return here.
			finish();
			break;
		default:
			break;
		}
		
	}

}
