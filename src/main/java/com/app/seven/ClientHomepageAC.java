/*
 * Adds itself to SysApplication's activity list and shows the client_homepage layout. A click on
 * the inventory_sc area, tagged 2, starts Runtime.
 */
package com.app.seven;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import main.utils.SysApplication;
import com.nortania.yiyi.R;

public class ClientHomepageAC extends Activity implements View.OnClickListener {
	private LinearLayout inventory_sc;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.client_homepage);
		SysApplication.getInstance().addActivity(this);
		inventory_sc=(LinearLayout) findViewById(R.id.inventory_sc);
		inventory_sc.setOnClickListener(this);
		inventory_sc.setTag(2);
	}
	@Override
	public void onClick(View v) {
		// The cast needs an Integer tag, and only tag 2 opens the next screen. Any other tag is
		// ignored.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 2:
			Intent is = new Intent();
			is.setClass(this, Runtime.class);
			startActivity(is);
			break;
		}
	}
}
