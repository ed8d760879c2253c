/*
 * Shows one order passed in through the intent, lets the user change its applied price and
 * discount, and sends the chosen status back over a SOAP call. onCreate binds the views, then
 * fills them from the order bean, then wires the watchers; initData needs the views, and initEvent
 * needs the rap and weight values that initData reads. Two TextWatchers keep price and discount in
 * step, but only the watcher of the focused field is attached. save builds the JSON request and
 * runs the call on a worker thread, and MyHandler receives the reply on the UI thread, shows a
 * toast and closes the screen on success.
 */
package com.app.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.javabean.InventoryInfo;
import com.app.javabean.MyOrderBean;
import main.utils.SysApplication;
import com.app.utils.WebServiceUtil;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLayoutActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class EditOrderstatusActivity extends AutoLayoutActivity implements View.OnClickListener{
	private double saleExchangeRate;
	private int rap;
	/** 客户昵称 */
	private String customerNickName;
	/** 申请价 */
	private String applyForPrice;
	/** 申请折扣百分比 */
	private String applyFordiscount2;
	/** 备注 */
	private String remarks;
	/**
	 * Formats with one decimal place and at least one integer digit, so -20 becomes "-20.0" and
	 * 26000 becomes "26000.0".
	 */
	private DecimalFormat dnum=new DecimalFormat("#0.0");
	TextView tv_inquiry_CustomerNickName;
	 EditText et_inquiry_SalesExchangerate;
	EditText et_inquiry_ApplyForPrice;
	EditText  ET_tuidian;
	private String  et_tuidian;
	EditText et_inquiry_Remarks;
	RadioButton  rb_inquiry_confirm;
	RadioButton rb_inquiry_cancel;
	TextView  tv_inquiry_title;
	private TextView tv_applyForPrice;
	private String buyState;
	private TextWatcher twRMB;
	private TextWatcher twTuiDian;
	private ImageButton exit_resarch;
	private double weight;
	private TextView tv_order_statu;
	private Map<Integer, String> orderStatuList;
	private MyOrderBean myOrderbean;
	RadioGroup rg_inquiry;
	/**
	 * Created while the activity is constructed on the main thread, so it is bound to the main
	 * looper and handleMessage runs on the UI thread.
	 */
	public MyHandler myHandler = new MyHandler();
/**订单信息*/

private String orderID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inquiry);
		SysApplication.getInstance().addActivity(this);
		initView();
		initData();
		initEvent();
	}
	private void initEvent() {
		// With rap 0 the conversions below would divide by rap, so no watchers or focus listeners
		// are installed. initData also disables the discount field in that case, so the price is
		// edited on its own.
		if(rap==0)return;
		twRMB=new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Empty text and text that does not parse yet (for example a lone "-" while
				// typing) leave the other field unchanged.
				if(TextUtils.isEmpty(s))return;
				//RMB:记录的原始RMB
				double rmb;
				try{
					rmb=Double.parseDouble(s.toString());
				}catch(NumberFormatException e){
					return;
				}

				//转码:将rmb除以 weight/Rap/exchangeRateSale)折扣
				double zekou=rmb/weight/rap/saleExchangeRate*100-100;
				ET_tuidian.setText(dnum.format(zekou));
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		twTuiDian=new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(TextUtils.isEmpty(s))return;
				//转码:将Rmb乘以 weight/Rap/exchangeRateSale)折扣
				double tuidian;
				try{
					tuidian=Double.parseDouble(s.toString());
				}catch(NumberFormatException e){
					return;
				}
				// Example: weight 1, rap 5000, discount -20, rate 6.5 gives 1*5000*80*6.5/100 =
				// 26000.0.
				double salermb=(weight*rap*(tuidian+100)*saleExchangeRate/100);
				String newSalermb = dnum.format(salermb);
				et_inquiry_ApplyForPrice.setText(newSalermb);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		ET_tuidian.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				// Only the focused field's watcher stays attached, so writing into the other field
				// does not fire a watcher back into this one and start a loop. Removing before
				// adding keeps one registration when focus returns.
				if(hasFocus){
					et_inquiry_ApplyForPrice.removeTextChangedListener(twRMB);
					ET_tuidian.removeTextChangedListener(twTuiDian);
					ET_tuidian.addTextChangedListener(twTuiDian);
				}
			}
		});
		et_inquiry_ApplyForPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					et_inquiry_ApplyForPrice.removeTextChangedListener(twRMB);
					et_inquiry_ApplyForPrice.addTextChangedListener(twRMB);
					ET_tuidian.removeTextChangedListener(twTuiDian);
				}
			}
		});
	}



	private void initData() {
		orderStatuList=new ArrayMap<Integer,String>();
		orderStatuList.put(1,"待确认");
		orderStatuList.put(2,"待采购");
		orderStatuList.put(3,"待取货");
		orderStatuList.put(4,"待出货");
		orderStatuList.put(5,"已出货");
		orderStatuList.put(6,"已完成 ");
		orderStatuList.put(7,"已取消");
		orderStatuList.put(8,"已退货");
		orderStatuList.put(9,"已作废");
		Intent orderintent=this.getIntent();
		myOrderbean=(MyOrderBean) orderintent.getSerializableExtra("MyOrderbean");
		
		// All backslashes are stripped so the stored escaped JSON becomes plain JSON that Gson can
		// parse.
		String newInventoryInfoString = myOrderbean.getInventoryInfo().replace("\\","");
		InventoryInfo inventoryInfoBean = new InventoryInfo();
		Gson infoGson = new Gson();
		 inventoryInfoBean = infoGson.fromJson(newInventoryInfoString,
					InventoryInfo.class);
		// The status string must be numeric or Integer.valueOf throws. A code outside 1–9 finds no
		// entry and yields null.
		tv_order_statu.setText(orderStatuList.get(Integer.valueOf(myOrderbean.getOrderStatus())));
		saleExchangeRate = myOrderbean.getSalesExchangerate();
		rap=inventoryInfoBean.getRapnet();
		weight=inventoryInfoBean.getWeight();
		orderID=myOrderbean.getOrderID();
		buyState=getIntent().getStringExtra("Buystate");
		customerNickName=myOrderbean.getCustomerNickName();
		applyForPrice=myOrderbean.ApplyForPrice+"";
		et_tuidian=myOrderbean.ApplyFordiscount+"";
		// "0" is an inquiry and "2" is operating on an existing order, where the confirm button is
		// relabelled. Any other value is treated as a direct buy.
		if(buyState.equals("0")){//表示询价
			tv_inquiry_title.setText("询价");
		}else if(buyState.equals("2")){
			tv_inquiry_title.setText("操作订单");
			rb_inquiry_confirm.setText("订单作废");
			rb_inquiry_cancel.setText("取消");
		}else{
			tv_inquiry_title.setText("直购");
		}
		
		// When rap is non-zero, the shown price is recomputed from the stored discount rather than
		// taken from the stored price.
		double salermb=(weight*rap*(myOrderbean.ApplyFordiscount+100)*saleExchangeRate/100);
		String newSalermb = dnum.format(salermb);	
		if(rap==0){
			ET_tuidian.setEnabled(false);
			tv_applyForPrice.setText(applyForPrice);
			et_inquiry_ApplyForPrice.setText(applyForPrice);
		}else{
			tv_applyForPrice.setText(newSalermb);
			et_inquiry_ApplyForPrice.setText(newSalermb);
		}
		tv_inquiry_CustomerNickName.setText(customerNickName);
		et_inquiry_SalesExchangerate.setText(saleExchangeRate+"");
		// The watchers are not attached yet, so filling the fields here does not trigger any
		// conversion.
		ET_tuidian.setText(et_tuidian);
	}
	private void initView() {
		tv_inquiry_title=(TextView) findViewById(R.id.tv_inquiry_title);
		tv_inquiry_CustomerNickName=(TextView) findViewById(R.id.tv_inquiry_CustomerNickName);
		et_inquiry_SalesExchangerate=(EditText) findViewById(R.id.et_inquiry_SalesExchangerate);
		et_inquiry_ApplyForPrice=(EditText) findViewById(R.id.et_inquiry_ApplyForPrice);
		ET_tuidian=(EditText) findViewById(R.id.et_tuidian);
		et_inquiry_Remarks=(EditText) findViewById(R.id.et_inquiry_Remarks);
		tv_applyForPrice=(TextView) findViewById(R.id.tv_applyForPrice);
		rg_inquiry=(RadioGroup) findViewById(R.id.rg_inquiry);
		rb_inquiry_confirm=(RadioButton) findViewById(R.id.rb_inquiry_confirm);
		rb_inquiry_cancel=(RadioButton) findViewById(R.id.rb_inquiry_cancel);
		tv_order_statu=(TextView) findViewById(R.id.tv_order_statu);
		//退出
		exit_resarch=(ImageButton) findViewById(R.id.exit_resarch);
		exit_resarch.setOnClickListener(this);
	}
	/**
	 * 保存输入的内容
	 * @param v
	 */
	public void save(View v) {
		// Status sent: 2 when nothing is checked or confirm is checked, 9 when confirming in mode
		// "2", 7 when cancel is checked. Buystate is sent as "1" for a direct buy, else "0".
		String OrderStatus="2";
		// An unchecked group leaves the default "2".
		if(rg_inquiry.getCheckedRadioButtonId() == R.id.rb_inquiry_confirm){
			OrderStatus="2";
			if("2".equals(buyState))OrderStatus="9";
		}else if(rg_inquiry.getCheckedRadioButtonId() == R.id.rb_inquiry_cancel){
			OrderStatus ="7";
		}

		customerNickName=tv_inquiry_CustomerNickName.getText().toString();
		applyFordiscount2=ET_tuidian.getText().toString();
		applyForPrice=et_inquiry_ApplyForPrice.getText().toString();
		remarks=et_inquiry_Remarks.getText().toString();
		// The JSON is built by hand, so user-typed text goes through escapeJson to keep quotes and
		// backslashes from breaking the string.
		final String	param="{\"OrderStatus\": \""+OrderStatus+"\",\"OrderID\":\""+orderID+"\",\"CustomerNickName\":\""+escapeJson(customerNickName)+"\","
				+"\"SalesExchangerate\":\""+escapeJson(et_inquiry_SalesExchangerate.getText().toString())+"\",\"ApplyFordiscount\":\""+escapeJson(applyFordiscount2)+"\",\"ApplyForPrice\":\""+escapeJson(applyForPrice)+"\","
				+ "\"Buystate\":\""+("1".equals(buyState) ? "1" : "0")+"\",\"Remarks\":\""+escapeJson(remarks)+"\"" + "}";
		// Network calls are not allowed on the Android main thread, so the call runs on a worker
		// thread and posts its result through myHandler.
		new Thread() {
			public void run() {

				HashMap<String, String> RequestDatas = new HashMap<String, String>();
				RequestDatas.put("editOrderParam", param);
				String confirmation = WebServiceUtil.getSoapString("EditOrderstatus", RequestDatas);

				// A null or empty response sends no message, so the user sees no toast in that
				// case.
				if (!TextUtils.isEmpty(confirmation)) {
					Message message = new Message();
					message.obj = confirmation;
					myHandler.sendMessage(message);
				}
			}

		}.start();
	}

	/**
	 * 转义后可安全放入JSON字符串引号内的内容
	 */
	private static String escapeJson(String value) {
		if (value == null) return null;
		// Gson turns a String into a quoted, escaped JSON literal, and dropping the first and last
		// characters leaves only the escaped content. For example, a"b becomes "a\"b" and then
		// a\"b. A null value returns null, which string concatenation writes as "null".
		String quoted = new Gson().toJson(value);
		return quoted.substring(1, quoted.length() - 1);
	}

	@Override
	public void onClick(View v) {
		// Only the exit button registers this listener, so any click closes the screen.
		finish();
	}
	/**
	 *  接收webservice
	 *
	 */
	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String	msgs="确认订单";
			// The toast label depends on the same buyState mode that relabelled the buttons.
			if("2".equals(buyState))msgs = "订单作废";
			if(msg.obj!=null){
				// Success is any response containing the substring "100" anywhere; otherwise a
				// failure toast is shown and the screen stays open.
				if( ((String) msg.obj).contains("100")){
					Toast.makeText(EditOrderstatusActivity.this, msgs+"成功", 1).show();
					finish();
				}else{
					Toast.makeText(EditOrderstatusActivity.this, msgs+"失败", 1).show();
				}
			}
		}
	}


}
