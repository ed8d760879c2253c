/*
 * Shows an order-search panel in which six status checkboxes built in code and three from the
 * layout act as one single choice written to orderStatus, three payment checkboxes act as another
 * written to paymentStatus, and two date fields are filled through a picker. On every resume it
 * asks a SOAP service on a background thread for per-status order counts. The reply is posted to a
 * handler created in onCreate, parsed from JSON into statusNumMap, and shown as badges on nine
 * buttons. A value of "-1" in either status field means no box of that group is checked.
 */
package com.app.order.fragment;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.app.utils.DensityUtils;
import com.app.utils.Sptools;
import main.view.EditTextWithDel;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jauker.widget.BadgeView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class CheckDiamondOrderFragment extends Fragment implements View.OnClickListener{

	private TextView btn_StartTime;
	private TextView btn_EndTime;
	private CheckBox cb_non_pay;
	private CheckBox cb_unfinish;
	private CheckBox cb_completed;
	private EditTextWithDel orderSN;
	private Map<String, Integer> statusNumMap;
	private CheckBox cb7;
	private CheckBox cb8;
	private CheckBox cb9;
	private Button btn7;
	private Button btn8;
	private Button btn9;
	private Button btn1;
	private Button btn2;
	private Button btn3;
	private Button btn4;
	private Button btn5;
	private Button btn6;
	/**
	 * Holds the id of the checked status box: "1" to "6" for the built boxes, "7" to "9" for the
	 * layout boxes, and "-1" when none is checked.
	 */
	public String orderStatus = "-1";
	/**
	 * Payment filter: "0", "1" or "2" for the checked payment box, and "-1" when none is checked.
	 */
	public String paymentStatus ="-1";
	private BadgeView badge;
	/**
	 * One badge per status button, kept so that the next refresh can detach the old badge before
	 * attaching a new one.
	 */
	private BadgeView[] badges = new BadgeView[9];
	private MyHandler myHandler;
	private LinearLayout rg_order_status;
	int width, height,i;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Created in onCreate, so it is bound to the main thread's looper; the network thread in
		// initData posts to it, and the badge updates then run on the UI thread.
		myHandler = new MyHandler();
		
		badge = new BadgeView(getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		initData();
	}
	/**
	 * Rebuilds the nine count badges from statusNumMap, whose keys are the strings "1" to "9"
	 * matching btn1 to btn9. For example, a reply of {"2":4} attaches a badge showing 4 to btn2,
	 * while the other eight badges are created but never attached, so they show nothing. Each
	 * button is handled in its own try block, so a failure on one still lets the rest update.
	 */
	private void setBadgeViewShow(){
		Button[] btnArr = new Button[9];
		btnArr[0] = btn1;
		btnArr[1] = btn2;
		btnArr[2] = btn3;
		btnArr[3] = btn4;
		btnArr[4] = btn5;
		btnArr[5] = btn6;
		btnArr[6] = btn7;
		btnArr[7] = btn8;
		btnArr[8] = btn9;
		int num = 1;
		
		for (int i=1; i <= btnArr.length; i++) {
			try {
				// Detaching the previous badge first keeps repeated resumes from stacking badges
				// on the same button.
				if (badges[i-1] != null && badges[i-1].getParent() != null) {
					((ViewGroup) badges[i-1].getParent()).removeView(badges[i-1]);
				}
				badge = new BadgeView(getActivity());
				badges[i-1] = badge;
				if(statusNumMap.get(i+"") != null){
					badge.setTextSize(DensityUtils.px2dp(getActivity(), 25));
					badge.setTargetView(btnArr[i-1]);
					num = statusNumMap.get(i+"");
					badge.setBadgeCount(num);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a SOAP 1.1 request whose single argument is a JSON string holding the saved customer
	 * id and zero purchase and sales user ids, then sends it on a new thread. On success, the
	 * first property of the response body is passed as a string to myHandler with what = 1. On any
	 * caught exception nothing is posted, and the badges keep their previous state.
	 */
	private void initData() {
		String nameSpace = "http://tempuri.org/";
	    String methodName = "GetOrderstatusNumber";
	    
	    SoapObject obj = new SoapObject(nameSpace, methodName);
	    
	    // The customer id comes from saved preferences and falls back to an empty string when none
	    // is stored.
	    String param = "{\"CustomerID\":\""+Sptools.getString(getActivity(), "CustomerID", "")+"\"" +
	    			   ",\"PurchaseUserID\":\"0\", \"SalesUserID\":\"0\"}";
	    
	    obj.addProperty("orderstatusNumberParam", param);
	    
	    final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
	    envelope.bodyOut = obj;
	    // The dotNet flag switches ksoap2 to the encoding expected by .NET services.
	    envelope.dotNet = true;
	    envelope.setOutputSoapObject(obj);
	    
	    new Thread(){
	    	public void run(){
	    		// The second argument is the timeout in milliseconds, so a call taking longer than
	    		// 5 seconds ends in an exception and posts nothing.
	    		HttpTransportSE transport = new HttpTransportSE("https://app.orders.example/webservices/YZWCFServicesvc.svc",5000);
	    		try {
	    			transport.call("http://tempuri.org/IYZWCFServicesvc/GetOrderstatusNumber", envelope);
	    			System.out.println("Call Successful!");
	    			
	    			SoapObject obj = (SoapObject) envelope.bodyIn;
	    			String orderstatusNubmer = obj.getProperty(0).toString();
	    			
	    			Message msg = new Message();
	    			msg.what = 1;
	    			msg.obj = orderstatusNubmer;
	    			myHandler.sendMessage(msg);
	    		} catch (SocketTimeoutException e) {
	    			e.printStackTrace();
	    		}catch (IOException e) {
	    			System.out.println("IOException");
	    			e.printStackTrace();
	    		}catch (XmlPullParserException e) {
	    			System.out.println("XmlPullParserException");
	    			e.printStackTrace();
	    		} catch (NullPointerException e) {
					e.printStackTrace();
				}
	    	}
	    }.start();
		
	}

	private List<Boolean> checkList;
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return init(inflater, container, savedInstanceState);
	}
	
	boolean flag = false;
	/**
	 * Inflates the layout, wires the three layout status boxes, builds the six status boxes in
	 * code, sizes the badge buttons, and sets up the date fields and payment boxes. Each
	 * onCreateView call runs this again, so every new view gets fresh listeners bound to its own
	 * widgets.
	 */
	public View init(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		final View v = inflater.inflate(R.layout.check_diamond_order, container, false);
		// Labels of the built status boxes; each label's position plus one becomes its box's view
		// id, so the first label gets id 1.
		final String[] orders = new String[]{"待确认","采购中","运输中","待出货","已出货","已完成"};
		
		rg_order_status = (LinearLayout) v.findViewById(R.id.rg_order_status);
		cb7 = (CheckBox) v.findViewById(R.id.RB_quxiao);
		cb8 = (CheckBox) v.findViewById(R.id.RB_tuihuo);
		cb9 = (CheckBox) v.findViewById(R.id.RB_zuofei);
		
		cb7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
				// Setting orderStatus before unchecking cb8 and cb9 matters: their listeners then
				// run their unchecked branch, see cb7 still checked, and leave "7" in place.
				if(isChecked){
					
					orderStatus = "7";
					cb8.setChecked(false);
					cb9.setChecked(false);
					for (int j = 1; j <= orders.length; j++) {
						// Ids 1 to 6 are the ids given to the built boxes further down, so this
						// finds them by id rather than by reference.
						CheckBox cb = (CheckBox) v.findViewById(j);
						cb.setChecked(false);
					}
				} else {
					// Both branches reset to "-1" once cb8 and cb9 are also off, so the result
					// does not depend on whether checkList was ever built.
					if(checkList != null && !checkList.contains(true) && 
					   !cb8.isChecked() && !cb9.isChecked()){
						orderStatus = "-1";
					} else if(!cb8.isChecked() && !cb9.isChecked()){
						orderStatus = "-1";
					}
					
				}
				
			}
		});
		
		cb8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked){
					
					orderStatus = "8";
					cb7.setChecked(false);
					cb9.setChecked(false);
					for (int j = 1; j <= orders.length; j++) {
						// This lookup goes through the activity rather than the inflated view, so
						// it finds the built boxes only while this view is attached to the
						// activity.
						CheckBox cb = (CheckBox) CheckDiamondOrderFragment.this.getActivity().findViewById(j);
						cb.setChecked(false);
					}
				} 
				 else {
					
					 if(checkList != null &&
						!checkList.contains(true) && 
					   !cb7.isChecked() && !cb9.isChecked()){
						orderStatus = "-1";
					} else if(!cb7.isChecked() && !cb9.isChecked()){
						orderStatus = "-1";
					}
					 
				}
				
			}
		});
		
		cb9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked){
					
					orderStatus = "9";
					cb8.setChecked(false);
					cb7.setChecked(false);
					for (int j = 1; j <= orders.length; j++) {
						CheckBox cb = (CheckBox) CheckDiamondOrderFragment.this.getActivity().findViewById(j);
						cb.setChecked(false);
					}
				} else {
					
					if(checkList != null &&
						!checkList.contains(true) && 
					   !cb8.isChecked() && !cb7.isChecked()){
						orderStatus = "-1";
					} else if(!cb8.isChecked() && !cb7.isChecked()){
						orderStatus = "-1";
					}
				}
				
			}
		});
		
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen width in pixels drives the sizing below: each built status box and btn1 to btn6
		// get one fifth of it, so on a 1080 px wide screen each is 216 px wide.
		width = dm.widthPixels;
		height = dm.heightPixels;
		
		final int ordersNum = orders.length;
		final Map<Integer, Boolean> checkBoxMap = new ArrayMap<Integer,Boolean>();
		final CheckBox[] orderBtn = new CheckBox[ordersNum];
		for (i = 0; i< ordersNum; i++) {
			orderBtn[i] = new CheckBox(getActivity());
			// A transparent drawable removes the checkbox tick, so only the background and text
			// colour show the checked state.
			orderBtn[i].setButtonDrawable(new ColorDrawable(0));
			orderBtn[i].setTextSize(DensityUtils.px2dp(getActivity(), 40));
			// Ids start at 1 so that ids 1 to 6 line up with the orderStatus values and with the
			// loops that look boxes up by id.
			orderBtn[i].setId(i+1);
			orderBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			orderBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			orderBtn[i].setText(orders[i]);
			orderBtn[i].setGravity(Gravity.CENTER);
			LayoutParams btParams = new LayoutParams(width/5, LayoutParams.MATCH_PARENT);
			
			rg_order_status.addView(orderBtn[i], btParams);
			orderBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
					// The assignment at the end of each pass is needed because unchecking cb7, cb8
					// or cb9 in the loop fires their listeners, which can reset orderStatus to
					// "-1" when the other two are off. For example, if cb7 was checked and box 3
					// is tapped, cb7's listener sets "-1" during the first pass, and the trailing
					// assignment puts "3" back.
					if (isChecked) {
						for (int j = 1; j <= ordersNum; j++) {
							if(j != btn.getId()){
								CheckBox cb = (CheckBox) CheckDiamondOrderFragment.this.getActivity().findViewById(j);
								cb.setChecked(false);
								cb7.setChecked(false);
								cb8.setChecked(false);
								cb9.setChecked(false);
							} else {
								btn.setChecked(true);
							}
							orderStatus = btn.getId() + "";
						}
					} else {
						// When a built box is unchecked and no layout status box is checked, the
						// states of all six built boxes are collected into checkList, and
						// orderStatus goes back to "-1" only if none is still checked. Unchecks
						// made by the loop above also land here, but the tapped box is still
						// checked then, so the value stays.
						if (!cb7.isChecked() && !cb8.isChecked() && !cb9.isChecked()) {
							for (int j = 1; j <= ordersNum; j++) {
								CheckBox cb = (CheckBox) v.findViewById(j);
								checkBoxMap.put(j, cb.isChecked());
							}
							Set<Integer> set = checkBoxMap.keySet();
							checkList = new ArrayList<Boolean>();
							// checkList is a field, so the cb7, cb8 and cb9 listeners read the
							// list built by the most recent uncheck; it stays null until the first
							// one.
							for (Integer i : set) {
								checkList.add(checkBoxMap.get(i));
							}
							if (!checkList.contains(true)) {
								orderStatus = "-1";
							}
						}
						
					}
				}
			});
			//添加分隔线
			View divider = new View(getActivity());
			divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
			// A 2 dp wide divider follows each built box, converted to pixels for the current
			// screen density.
			LayoutParams vParams = new LayoutParams(DensityUtils.dp2px(getActivity(), 2),LayoutParams.MATCH_PARENT);
			rg_order_status.addView(divider, vParams);
		}
		
		
		int[] viewID = new int[]{R.id.view_cdo1, R.id.view_cdo2, 
								 R.id.view_cdo3, R.id.view_cdo4,
								 R.id.view_cdo5};
		
		// Gives the five dividers from the layout the same 2 dp width as the ones added in code.
		for (int index = 0; index < viewID.length; index++) {
			View view = v.findViewById(viewID[index]);
			LayoutParams vParams = new LayoutParams(DensityUtils.dp2px(getActivity(), 2),LayoutParams.MATCH_PARENT);
			view.setLayoutParams(vParams);
		}
		
		
		
		btn1 = (Button) v.findViewById(R.id.bt_badgeView1);
		btn1.setLayoutParams(new LayoutParams(width/5, LayoutParams.MATCH_PARENT));
	    btn2 = (Button) v.findViewById(R.id.bt_badgeView2);
	    btn2.setLayoutParams(new LayoutParams(width/5, LayoutParams.MATCH_PARENT));
		btn3 = (Button) v.findViewById(R.id.bt_badgeView3);
		btn3.setLayoutParams(new LayoutParams(width/5, LayoutParams.MATCH_PARENT));
		btn4 = (Button) v.findViewById(R.id.bt_badgeView4);
		btn4.setLayoutParams(new LayoutParams(width/5, LayoutParams.MATCH_PARENT));
		btn5 = (Button) v.findViewById(R.id.bt_badgeView5);
		btn5.setLayoutParams(new LayoutParams(width/5, LayoutParams.MATCH_PARENT));
		btn6 = (Button) v.findViewById(R.id.bt_badgeView6);
		btn6.setLayoutParams(new LayoutParams(width/5, LayoutParams.MATCH_PARENT));
		// btn7 to btn9 keep their layout sizes; only the first six are set to one fifth of the
		// screen width.
		btn7 = (Button) v.findViewById(R.id.bt_badgeView7);
		btn8 = (Button) v.findViewById(R.id.bt_badgeView8);
		btn9 = (Button) v.findViewById(R.id.bt_badgeView9);
		
		
		btn_StartTime = (TextView) v.findViewById(R.id.btn_StartTime);
		btn_StartTime.setOnClickListener(this);
		// onClick switches on the tags 1 and 2 to choose which field the picked date goes into.
		btn_StartTime.setTag(1);
		
		btn_EndTime = (TextView) v.findViewById(R.id.btn_EndTime);
		btn_EndTime.setOnClickListener(this);
		btn_EndTime.setTag(2);
		
		cb_non_pay = (CheckBox) v.findViewById(R.id.RB_non_pay);
		cb_unfinish = (CheckBox) v.findViewById(R.id.RB_unfinish);
		cb_completed = (CheckBox) v.findViewById(R.id.RB_completed);
		
		cb_non_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
				// Each payment box sets its code before unchecking the other two, so their
				// unchecked branch sees this box checked and keeps the new value; paymentStatus
				// falls back to "-1" only when all three are off.
				if(isChecked){
					
					paymentStatus = "0";
					cb_unfinish.setChecked(false);
					cb_completed.setChecked(false);
				} else {
					
					if(!cb_unfinish.isChecked() && !cb_completed.isChecked()){
						paymentStatus = "-1";
					}
				}
				
			}
		});
		
		cb_unfinish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
				
				if(isChecked){
					
					paymentStatus = "1";
					cb_non_pay.setChecked(false);
					cb_completed.setChecked(false);
				} else {
					
					if(!cb_non_pay.isChecked() && !cb_completed.isChecked()){
						paymentStatus = "-1";
					}
				}
				
			}
		});
		
		cb_completed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton btn, boolean isChecked) {

				if(isChecked){
					
					paymentStatus = "2";
					cb_unfinish.setChecked(false);
					cb_non_pay.setChecked(false);
				} else {
					if(!cb_unfinish.isChecked() && !cb_non_pay.isChecked()){
						paymentStatus = "-1";
					}
				}
				
			}
		});
		
		orderSN = (EditTextWithDel) v.findViewById(R.id.et_sn);
		
		return v;
	}
	
	@Override
	public void onClick(View v) {
		// The tag is unboxed directly, so this listener only works for views whose tag is an
		// Integer; here those are the two date fields.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1:
			//开始时间
			dataPicker(btn_StartTime);
			break;
		case 2:
			//结束时间
			dataPicker(btn_EndTime);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Opens a date picker preset to today and writes the chosen date into the given field as
	 * year/month/day, with month and day padded to two digits.
	 */
	public void dataPicker(final TextView btn){
		Calendar calendar = Calendar.getInstance();
		
		DatePickerDialog  dPickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				int mYear = year;
				int mMonth = monthOfYear;
				int mDay = dayOfMonth;
				// monthOfYear counts from 0, so one is added; for example, month 2 and day 5 give
				// "03" and "05".
				btn.setText(mYear + "/" + (mMonth + 1 < 10 ? "0" + (mMonth + 1) : (mMonth + 1)) + "/" + (mDay < 10 ? "0" + mDay : mDay));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dPickerDialog.show();
	}
	
	private class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case 1:
				String json = (String) msg.obj;
				
				Gson gson = new Gson();
				
				Log.d("GetOrderstatusNumber",json);
				
				statusNumMap = gson.fromJson(json, new TypeToken<Map<String,Integer>>(){}.getType());
				setBadgeViewShow();
				
				break;

			default:
				break;
			}
		}
	}
	
}
