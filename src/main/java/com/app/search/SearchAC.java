/*
 * Runs a two-tab diamond search screen: a radio group swaps a white-diamond filter fragment and a
 * coloured-diamond filter fragment in one container, and buttons reset the visible fragment, run a
 * search or close the screen. On search, the visible fragment hands its selections to a callback,
 * which builds a key/value map, serialises it with Gson into the param field and passes it to
 * getsearchResult. That method calls a SOAP service on a worker thread and posts only a result
 * count or a failure code to MyHandler. On the UI thread, MyHandler dismisses the loading dialog
 * created in onClick and either shows a toast or opens SearchResultActivity with the same JSON.
 */
package com.app.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.app.javabean.SearchResultBean;
import com.app.seven.SearchResultActivity;
import com.app.sys.MyApplication;
import com.app.utils.ButtonClickUtils;
import main.utils.utilslibary.util.LogUtils;
import com.app.utils.Sptools;
import main.utils.SysApplication;
import main.utils.ToastUtil;
import com.app.utils.WebServiceUtil;
import main.view.AlertLoadingDialog;
import main.view.EditTextWithDel;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAC extends AutoLayoutActivity implements View.OnClickListener {
	private Button mEnsure_search = null;
	private Button mReset_search = null;
	private int mPageNum = 1; 

	/**
	 * Reassigned by initView on every onCreate; checking one of its buttons drives the fragment
	 * swap in the listener below.
	 */
	public static RadioGroup radioGroup;
	/**
	 * Each fragment is created lazily the first time its tab is checked and is null until then, so
	 * every use below checks for null before touching it.
	 */
	private WhiteDiamondFragment whiteDrill;
	private ColorDiamondFragment colouredDiamond;

	private Gson gson;
	private String connectStyle;
    private LinearLayout iv_ris_back;
	private String userID;
	/**
	 * SOAP method name, used for the request and forwarded to the result screen.
	 */
	private String method;
	/**
	 * Falls back to "0" when nothing is stored, so in practice it is rarely empty and is usually
	 * added to the query.
	 */
	private String customerID;
	private MyHandler myHandler;
	private String teamFlag;
	private String teamStyle; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed when the screen opens, even though the fragments contain
		// text fields.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.return_inventory_search);
		SysApplication.getInstance().addActivity(this);
		gson = new Gson();
		connectStyle = super.connectStyle;
		initView();
		// Checking the first tab fires the listener, which creates and adds the white fragment; on
		// a restored instance the tab is not re-checked here.
		if (savedInstanceState == null) {
			radioGroup.check(R.id.ris_rb1);
		}
		// The Integer tags 3, 1 and 2 set below are what onClick switches on, so any new clickable
		// view needs its own tag.
		iv_ris_back = (LinearLayout) findViewById(R.id.ll_is_return);
		iv_ris_back.setOnClickListener(this);
		iv_ris_back.setTag(3);
		mReset_search = (Button) findViewById(R.id.Reset_search);
		mReset_search.setOnClickListener(this);
		mReset_search.setTag(1);
		mEnsure_search = (Button) findViewById(R.id.ensure_search);
		mEnsure_search.setOnClickListener(this);
		mEnsure_search.setTag(2);
		userID = Sptools.getString(getApplicationContext(), "UserID", "0");
		method = "GetSearchResultListByJson";
		customerID = Sptools.getString(getApplicationContext(), "CustomerID",
				"0");
		// Either extra may be null when the starting Intent does not carry it.
		teamFlag = getIntent().getStringExtra("teamFlag");
		teamStyle = getIntent().getStringExtra("teamStyle");
		// Created on the main thread, so messages posted from the search worker are handled on the
		// UI thread.
		myHandler = new MyHandler();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics session tracking; it needs the matching onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {
		radioGroup = (RadioGroup) findViewById(R.id.main_tab_group1);
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					// These fields are reassigned on every change, because a committed
					// FragmentTransaction cannot be committed again.
					private FragmentTransaction ftTransaction1;
					private FragmentTransaction ftTransaction2;

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// 每次切换之前先隐藏掉所有的Fragment
						hideAllFragment();
						// Hiding first and then showing or adding just the chosen fragment leaves
						// at most one visible, which the isVisible checks in onClick and MyHandler
						// rely on.
						switch (checkedId) {

						case R.id.ris_rb1:
							
								ftTransaction1 = getSupportFragmentManager().beginTransaction();
								// First visit: create the fragment, attach arguments, then add it;
								// later visits only show the existing instance.
								if (whiteDrill == null) {
									whiteDrill = new WhiteDiamondFragment();
									Bundle bundle=new Bundle();
									// Takes whatever the teamFlag and teamStyle fields hold at the
									// moment the fragment is first created.
									bundle.putString("teamFlag", teamFlag);
									bundle.putString("teamStyle", teamStyle);
									whiteDrill.setArguments(bundle);
									ftTransaction1.add(R.id.frag_content,
											whiteDrill).commit();
								} else {
									ftTransaction1.show(whiteDrill).commit();
								}
							
							
							break;
						case R.id.ris_rb2:
							ftTransaction2 = getSupportFragmentManager().beginTransaction();
							if (colouredDiamond == null) {
								// Unlike the white fragment, this one is added without an
								// arguments Bundle.
								colouredDiamond = new ColorDiamondFragment();
								// add keeps a WhiteDiamondFragment already in frag_content,
								// hidden, beside this one.
								ftTransaction2.add(R.id.frag_content,
										colouredDiamond).commit();
							} else {
								ftTransaction2.show(colouredDiamond).commit();
							}
							break;
						}
					}
				});
	}

	/**
	 * 隐藏掉所有的Fragment
	 */
	private void hideAllFragment() {
		// Hides each fragment that exists, each in its own committed transaction; tabs never
		// opened stay null and are skipped.
		if (whiteDrill != null) {
			FragmentTransaction ftTransaction1 = getSupportFragmentManager()
					.beginTransaction();
			ftTransaction1.hide(whiteDrill).commit();
		}
		if (colouredDiamond != null) {
			FragmentTransaction ftTransaction2 = getSupportFragmentManager()
					.beginTransaction();

			ftTransaction2.hide(colouredDiamond).commit();
		}
		if (whiteDrill != null) {
			FragmentTransaction ftTransaction3 = getSupportFragmentManager()
					.beginTransaction();
			ftTransaction3.hide(whiteDrill).commit();
		}

	}

	/**
	 * 遍历条件把多有的CheckBox设置成not checked
	 */
	public void checkBox(LinearLayout hsv) {
		// Only direct children are examined, so a CheckBox nested inside another layout would stay
		// checked; other view types are skipped.
		int shapeCount = hsv.getChildCount();
		for (int i = 0; i < shapeCount; i++) {
			View cb = hsv.getChildAt(i);
			if (cb instanceof CheckBox) {
				((CheckBox) cb).setChecked(false);
			}
		}
	}

	/**
	 * 白钻进行重置
	 */
	public void whiteDiamondReset() {
		// Needs whiteDrill and its view to exist; onClick only calls this while the fragment is
		// visible. It clears the four text fields and unticks every box in the eleven option rows.
		EditTextWithDel et_small = (EditTextWithDel) whiteDrill.getView()
				.findViewById(R.id.et_small);
		EditTextWithDel et_big = (EditTextWithDel) whiteDrill.getView()
				.findViewById(R.id.et_big);
		EditTextWithDel et_wd_sn = (EditTextWithDel) whiteDrill.getView()
				.findViewById(R.id.et_wd_sn);
		AutoCompleteTextView et_wd_supplier = (AutoCompleteTextView) whiteDrill
				.getView().findViewById(R.id.et_wd_supplier);

		LinearLayout hsv_shape = (LinearLayout) whiteDrill.getView()
				.findViewById(R.id.hsv_shape);
		LinearLayout hsv_weight = (LinearLayout) whiteDrill.getView()
				.findViewById(R.id.hsv_weight);
		LinearLayout hsv_color = (LinearLayout) whiteDrill.getView()
				.findViewById(R.id.hsv_color);
		LinearLayout hsv_clarity = (LinearLayout) whiteDrill.getView()
				.findViewById(R.id.hsv_clarity);
		LinearLayout hsv_cut = (LinearLayout) whiteDrill.getView().findViewById(
				R.id.hsv_cut);
		LinearLayout hsv_polish = (LinearLayout) whiteDrill.getView()
				.findViewById(R.id.hsv_polish);
		LinearLayout hsv_Symmetries = (LinearLayout) whiteDrill.getView()
				.findViewById(R.id.hsv_Symmetries);
		LinearLayout hsv_Fluorescencs = (LinearLayout) whiteDrill.getView()
				.findViewById(R.id.hsv_Fluorescencs);
		LinearLayout hsv_Certificates = (LinearLayout) whiteDrill.getView()
				.findViewById(R.id.hsv_Certificates);
		LinearLayout hsv_milky = (LinearLayout) whiteDrill.getView()
				.findViewById(R.id.hsv_milky);
		LinearLayout hsv_place = (LinearLayout) whiteDrill.getView()
				.findViewById(R.id.hsv_place);
		et_wd_sn.setText("");
		et_wd_supplier.setText("");
		et_small.setText("");
		et_big.setText("");
		checkBox(hsv_shape);
		checkBox(hsv_weight);
		checkBox(hsv_color);
		checkBox(hsv_clarity);
		checkBox(hsv_cut);
		checkBox(hsv_polish);
		checkBox(hsv_Symmetries);
		checkBox(hsv_Fluorescencs);
		checkBox(hsv_Certificates);
		checkBox(hsv_milky);
		checkBox(hsv_place);
	}

	/**
	 * 彩钻重置
	 */
	public void colorDiamondReset() {
		// Same reset for the coloured fragment; its eleven rows include a strength row and no
		// milky row.
		EditTextWithDel et_small = (EditTextWithDel) colouredDiamond.getView()
				.findViewById(R.id.et_small);
		EditTextWithDel et_big = (EditTextWithDel) colouredDiamond.getView()
				.findViewById(R.id.et_big);
		EditTextWithDel et_color_wd_sn = (EditTextWithDel) colouredDiamond
				.getView().findViewById(R.id.et_color_wd_sn);
		AutoCompleteTextView et_color_wd_supplier = (AutoCompleteTextView) colouredDiamond
				.getView().findViewById(R.id.et_color_wd_supplier);

		LinearLayout hsv_color_shape = (LinearLayout) colouredDiamond.getView()
				.findViewById(R.id.hsv_color_shape);
		LinearLayout hsv_color_weight = (LinearLayout) colouredDiamond
				.getView().findViewById(R.id.hsv_color_weight);
		LinearLayout hsv_color_color = (LinearLayout) colouredDiamond.getView()
				.findViewById(R.id.hsv_color_color);
		LinearLayout hsv_color_strength = (LinearLayout) colouredDiamond
				.getView().findViewById(R.id.hsv_color_strength);
		LinearLayout hsv_color_clarity = (LinearLayout) colouredDiamond
				.getView().findViewById(R.id.hsv_color_clarity);
		LinearLayout hsv_color_cut = (LinearLayout) colouredDiamond.getView()
				.findViewById(R.id.hsv_color_cut);
		LinearLayout hsv_color_polish = (LinearLayout) colouredDiamond
				.getView().findViewById(R.id.hsv_color_polish);
		LinearLayout hsv_color_Symmetries = (LinearLayout) colouredDiamond
				.getView().findViewById(R.id.hsv_color_Symmetries);
		LinearLayout hsv_color_Fluorescencs = (LinearLayout) colouredDiamond
				.getView().findViewById(R.id.hsv_color_Fluorescencs);
		LinearLayout hsv_color_Certificates = (LinearLayout) colouredDiamond
				.getView().findViewById(R.id.hsv_color_Certificates);
		LinearLayout hsv_color_place = (LinearLayout) colouredDiamond.getView()
				.findViewById(R.id.hsv_color_place);
		et_color_wd_sn.setText("");
		et_color_wd_supplier.setText("");
		et_small.setText("");
		et_big.setText("");
		checkBox(hsv_color_shape);
		checkBox(hsv_color_weight);
		checkBox(hsv_color_color);
		checkBox(hsv_color_strength);
		checkBox(hsv_color_clarity);
		checkBox(hsv_color_cut);
		checkBox(hsv_color_polish);
		checkBox(hsv_color_Symmetries);
		checkBox(hsv_color_Fluorescencs);
		checkBox(hsv_color_Certificates);
		checkBox(hsv_color_place);
	}

	@Override
	public void onClick(View view) {
		// Unboxing the tag works only because every view registered with this listener had an
		// Integer tag set in onCreate.
		int tag = (Integer) view.getTag();
		switch (tag) {

		case 1:// 重置
			// Reset touches only the fragment on screen; a hidden fragment keeps its selections.
			if (whiteDrill != null) {
				if (whiteDrill.isVisible()) {
					whiteDiamondReset();
				}
			}
			if (colouredDiamond != null) {
				if (colouredDiamond.isVisible()) {
					colorDiamondReset();
				}
			}
			break;
		case 2:
			// 确定
			if (!ButtonClickUtils.isFastDoubleClick()) {
				// Records whether a request was sent; if neither fragment is visible, nothing is
				// sent and the dialog is built but never shown.
				boolean started = false;
		 
				
				if (whiteDrill != null) {
					if (whiteDrill.isVisible()) {
						Log.d("当前Fragment为whiteDrill", "whiteDrill");
						whiteDrillSearch();
						started = true;
					}
				}
				if (colouredDiamond != null) {
					if (colouredDiamond.isVisible()) {
						Log.d("当前Fragment为colouredDiamond", "colouredDiamond");
						colouredDiamond();
						started = true;
					}
				}

				// A new dialog is built on every accepted tap and kept in the field that MyHandler
				// later dismisses.
				progressDialog=new AlertLoadingDialog(SearchAC.this).builder();
				progressDialog.setMsg(MyApplication.LOADINGMSG);
				 
				if (started) {
					progressDialog.show();
				}
			}
			break;
		case 3:// 返回
			finish();
			break;
		}
	}

	/**
	 * 白钻点击确定时候获取传输的参数
	 */
	public void whiteDrillSearch() {
		// A new map is made for each search and declared final so the anonymous callback can fill
		// it.
		final Map<String, Object> whiteParam = new HashMap<String, Object>();
		whiteDrill
				.getEveryList(new com.app.search.WhiteDiamondFragment.Callback() {
					@Override
					public void geatList(List<String> shape1,
							List<String> size1, List<String> color1,
							List<String> clarity1, List<String> cut1,
							List<String> polish1, List<String> symmetry1,
							List<String> fluorescence1, List<String> certType1,
							List<String> milky1, List<String> hue1,
							List<String> address1, String sn1, String cert1,
							String supplier1) {
						// Weight bounds are read straight from the fragment's edit texts and
						// trimmed; a blank bound is left out of the query.
						String size_small = whiteDrill.getSizeSmall().getText()
								.toString().trim();
						String size_big = whiteDrill.getSizeBig().getText()
								.toString().trim();
						// 参数集合
						whiteParam.put("Shape", shape1);
						if (address1.size() > 0) {
							whiteParam.put("Address", address1);
						}
						if (color1.size() > 0) {
							whiteParam.put("Color", color1);
						}
						if (clarity1.size() > 0) {
							whiteParam.put("Clarity", clarity1);
						}
						if (cut1.size() > 0) {
							whiteParam.put("Cut", cut1);
						}
						if (polish1.size() > 0) {
							whiteParam.put("Polish", polish1);
						}
						if (symmetry1.size() > 0) {
							whiteParam.put("Symmetry", symmetry1);
						}
						if (fluorescence1.size() > 0) {
							whiteParam.put("Fluorescence", fluorescence1);
						}
						if (certType1.size() > 0) {
							whiteParam.put("CertType", certType1);
						}
						if (milky1.size() > 0) {
							whiteParam.put("MilkysHues", milky1);
						}
						if (!TextUtils.isEmpty(sn1)) {
							whiteParam.put("SN", sn1);
						}
						if (!TextUtils.isEmpty(cert1)) {
							whiteParam.put("CertNo", cert1);
						}
						// Fixed at 0 here and at 1 in the coloured builder; it is the only fixed
						// value that differs between the two queries.
						whiteParam.put("IsFancy", 0);
						if (!TextUtils.isEmpty(size_small)) {
							whiteParam.put("WeightMin", size_small);
						}
						if (!TextUtils.isEmpty(size_big)) {
							whiteParam.put("WeightMax", size_big);
						}
						if (!TextUtils.isEmpty(supplier1)) {
							whiteParam.put("SupplierCode", supplier1);
						}
						if (!TextUtils.isEmpty(customerID)) {
							whiteParam.put("CustomerID", customerID);
						}
						// The JSON is kept in the param field and also handed to the request.
						param = gson.toJson(whiteParam).toString();
						LogUtils.d("param", param);
						getsearchResult(param);
					}
				});
	}

	/**
	 * 彩钻点击确定时候获取传输的参数
	 */
	public void colouredDiamond() {
		// Builds the coloured-diamond query the same way as whiteDrillSearch.
		final Map<String, Object> colorParam = new HashMap<String, Object>();
		colouredDiamond
				.getEveryList(new com.app.search.ColorDiamondFragment.Callback() {
					@Override
					public void geatList(List<String> shape1,
							List<String> size1, List<String> color1,
							List<String> clarity1, List<String> cut1,
							List<String> polish1, List<String> symmetry1,
							List<String> fluorescence1, List<String> certType1,
							List<String> address1, List<String> strength1,
							String sn1, String cert1, String supplier1) {

						String size_small = colouredDiamond.getSizeSmall()
								.getText().toString().trim();
						String size_big = colouredDiamond.getSizeBig()
								.getText().toString().trim();

						// 参数集合
						colorParam.put("Shape", shape1);
						if (address1.size() > 0) {
							colorParam.put("Address", address1);
						}
						if (color1.size() > 0) {
							colorParam.put("FancyColor", color1);// 颜色参数
						}
						if (strength1.size() > 0) {
							colorParam.put("FancyStrength", strength1);
						}
						if (clarity1.size() > 0) {
							colorParam.put("Clarity", clarity1);
						}
						if (cut1.size() > 0) {
							colorParam.put("Cut", cut1);
						}
						if (polish1.size() > 0) {
							colorParam.put("Polish", polish1);
						}
						if (symmetry1.size() > 0) {
							colorParam.put("Symmetry", symmetry1);
						}
						if (fluorescence1.size() > 0) {
							colorParam.put("Fluorescence", fluorescence1);
						}
						if (certType1.size() > 0) {
							colorParam.put("CertType", certType1);
						}
						if (!TextUtils.isEmpty(sn1)) {
							colorParam.put("SN", sn1);
						}
						if (!TextUtils.isEmpty(cert1)) {
							colorParam.put("CertNo", cert1);
						}
						colorParam.put("IsFancy", 1);
						if (!TextUtils.isEmpty(size_small)) {
							colorParam.put("WeightMin", size_small);
						}
						if (!TextUtils.isEmpty(size_big)) {
							colorParam.put("WeightMax", size_big);
						}
						if (!TextUtils.isEmpty(supplier1)) {
							colorParam.put("SupplierCode", supplier1);
						}
						if (!TextUtils.isEmpty(customerID)) {
							colorParam.put("CustomerID", customerID);
						}
						param = gson.toJson(colorParam).toString();
						LogUtils.d("param", param);
						getsearchResult(param);
					}
				});
	}

	/**
	 * The JSON of the latest query. It is written by both builders and by getsearchResult, and
	 * MyHandler reads it to pass to the result screen.
	 */
	public String param;

	/**
	 * 白钻彩钻的查询结果的数据
	 * 
	 * @param params 查询参数的JSON
	 */
	private void getsearchResult(final String params) {
		// Stored again so the handler forwards exactly the JSON that was sent.
		param = params;
        // The SOAP call runs on a plain background thread; results reach the UI only through
        // myHandler, with what=1 carrying the result count and what=2 meaning getSoapString
        // returned null or a response that could not be read.
        new Thread() {
        	@Override
        	public void run() {
        		// The service receives a single argument named jsonParam holding the whole JSON
        		// query.
        		Map<String, String> RequestDatas = new ArrayMap<String, String>();	
        		
        		RequestDatas.put("jsonParam", params);
        		 String searchjson= WebServiceUtil.getSoapString(
        				method, RequestDatas);
        		 LogUtils.d("Search",searchjson);
        		Message message=new Message();
        		if(searchjson!=null){
        			Gson gson=new Gson();
        			SearchResultBean sbean=new SearchResultBean();
        			try {
        				// Only the size of the data list leaves this thread; for three results the
        				// message becomes what=1 with obj=3.
        				sbean = gson.fromJson(searchjson, SearchResultBean.class);
        			} catch (JsonParseException e) {
        				// A response Gson cannot parse is treated like a missing one and ends as
        				// what=2.
        				sbean = null;
        			}
        			if (sbean != null && sbean.getData() != null) {
        				message.obj=sbean.getData().size();
        				message.what=1;
        			} else {
        				message.what=2;
        			}
        			myHandler.sendMessage(message);
        		}else{
        			Message message1=new Message();
        			message1.what=2;
        			myHandler.sendMessage(message1);
        		}
        		
        	}
        	
        }.start();
           
	}

	private AlertLoadingDialog progressDialog;

	/**
	 * Inner handler that reads the activity's param, method, fragment and dialog fields when a
	 * search reply arrives.
	 */
	public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
        	switch (msg.what) {
			case 1:
				// 获取当前fragment 进行判断
				int searchDataSize = (Integer) msg.obj;
				// With zero results the dialog closes, a toast is shown and the screen stays open.
				if (searchDataSize == 0) {
					progressDialog.dismiss();
					Toast.makeText(SearchAC.this, "没有更多数据", Toast.LENGTH_LONG).show();
					return;
				}
				// The result screen gets the same JSON and method name so it can run the query
				// itself.
				Intent intent = new Intent(SearchAC.this, SearchResultActivity.class);
				intent.putExtra("params", param);
				intent.putExtra("method", method);
				// Visibility is checked when the reply arrives, so switching tabs while waiting
				// changes whether the colour marker is added.
				if (colouredDiamond != null) {
					if (colouredDiamond.isVisible()) {
						
						intent.putExtra("colorsearch", "colorsearch");
					}
				}
				// Forwarded only when the extra is exactly "teamFlag"; null, empty or other values
				// are dropped.
				if (!TextUtils.isEmpty(teamFlag)) {
					if (teamFlag.equals("teamFlag")) {
						intent.putExtra("teamFlag", "teamFlag");
					}
				}
				
				// The dialog is closed before the next screen starts, so it is not left showing
				// over this activity.
				progressDialog.dismiss();
				
				startActivity(intent);
				break;
			// Sent when getSoapString returned null or an unreadable response; the dialog is
			// closed and the user stays on this screen.
			case 2:
				progressDialog.dismiss();
				ToastUtil.showToast(SearchAC.this, "网络不好,请稍后再试");
				break;

			// Codes other than 1 and 2 are ignored and leave the dialog as it is.
			default:
				break;
			}
        }
	}
}
