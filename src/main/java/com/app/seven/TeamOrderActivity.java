/*
 * Shows one team order, passed in as a serialized MyOrderBean, lets the user edit its diamond
 * attributes and purchase details, and sends order actions to a SOAP web service. onCreate runs
 * initData, which parses the bean's inventory JSON into string fields, then initView, which binds
 * the views, fills them through showOrderInfo and shows controls by order status and role, then
 * initEvent, which wires the action checkboxes. Clicks are routed by each view's Integer tag
 * through onClick. The save path and each confirmed action run their network call on a new Thread
 * and report back through MyHandler, which shows a toast and then resets the controls or finishes,
 * on the UI thread. The checkflag field carries the chosen action from a checkbox or purchaser
 * pick to showHandle's dialog and on to confirm.
 */
package com.app.seven;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.javabean.InventoryInfo;
import com.app.javabean.MyOrderBean;
import com.app.order.fragment.TeamCheckDiamondOrderFragment;
import com.app.order.fragment.TeamOrderAdapter;
import com.app.search.EditOrderstatusActivity;
import com.app.utils.Sptools;
import main.utils.ToastUtil;
import com.app.utils.WebServiceUtil;
import com.app.view.ActionSheetDialog;
import main.view.AlertDialog;
import main.view.EditTextWithDel;
import com.nortania.yiyi.R;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamOrderActivity extends Activity implements View.OnClickListener{
	/**
	 * Order passed in under the extra key "orderBeanMap"; initData reads it without a null check,
	 * so the activity needs that extra in order to start.
	 */
	private MyOrderBean orderBean;
	private LinearLayout layout_hide1,layout_hide2;
	private TextView omhomepage;
	private LinearLayout om_return;
	private TextView tv_omh_sn;
	private TextView tv_omh_shape;
	private TextView tv_omh_statu;
	private EditText tv_omh_weigh;
	private TextView tv_omh_cut;
	private TextView tv_omh_fluorescence;
	private TextView tv_omh_color;
	private TextView tv_omh_polish;
	private TextView tv_omh_carttype;
	private TextView tv_omh_clarity;
	private TextView tv_omh_symmetry;
	private EditTextWithDel et_om_priceRMB;
	private EditTextWithDel et_om_ApplyFordiscount;
	private EditTextWithDel et_om_confirmdiscount;
	private EditTextWithDel et_sale_rmb;
	private TextView et_create_time;
	private TextView et_send_time;
	private EditTextWithDel et_om_DiscountReturn;
	private EditTextWithDel et_om_sourcedolarpergrain;
	private EditTextWithDel et_om_originsn;
	private AutoCompleteTextView et_om_supplier;
	private EditTextWithDel et_om_certno;
	private TextView et_om_Goodsremark;
	private TextView tv_omh_client;
	private TextView tv_omh_purchase;
	private LinearLayout rg1;
	private CheckBox checkBox1;
	private CheckBox checkBox2;
	private CheckBox checkBox3;
	private CheckBox checkBox4;
	private TextView tv_omh_payment;
	private Button om_confirm;
	private Button btn_omh_reset;
	private TextView tv_omh_name;
	/**
	 * Purchaser name-to-ID lookup and name list, taken as shared static state from
	 * TeamCheckDiamondOrderFragment; the transfer request looks up the ID by the name shown in
	 * tv_omh_name.
	 */
	private Map<String,String> purchaseMap;
	private String[] siCuttings;
	private String[] siFluorescencs;
	private String[] siCertificates;
	private TextView tv_omh_rate;
	private EditTextWithDel et1,et2;
	private TextView tv_omh_NickName;
	private LinearLayout ll_omh_turn;
	
	/**
	 * Click tags for the attribute pickers; onClick switches on the Integer tag each view gets in
	 * initView, alongside the literal tags 1 to 4, 13 and 14.
	 */
	private static final int ONCLICK_CUT			=5;
	private static final int ONCLICK_FLUORESCENCE	=6;
	private static final int ONCLICK_COLOR			=7;
	private static final int ONCLICK_POLISH			=8;
	private static final int ONCLICK_CARTTYPE		=9;
	private static final int ONCLICK_CLARTITY		=10;
	private static final int ONCLICK_SYMMETRY		=11;
	private static final int RETURN_HOMEPAGE		=12;
	private InventoryInfo inventoryInfo ;
	private String color;
	private String[] colorStrs;
	private String[] clarityStrs;
	private String sn;
	private String cut;
	private int shape;
	private String customerRealName;

	/**
	 * Chosen action: 0 for none, 1 return, 2 keep, 3 stock-out, 4 void, 5 transfer. showHandle
	 * uses it minus one as an index into its title array, and confirm switches on it.
	 */
	private int checkflag;
	/**
	 * Status code sent as orderstatus when saving: "3" for statuses 1 to 3 and "4" for status 4.
	 * It stays null for other statuses, but the save button is shown only for statuses 1 to 4.
	 */
	private String orders;
	private String weight;
	private String fluorescence;
	private String polish;
	private String clarity;
	private String symmetry;
	private String certType;
	private String confirmdiscount;
	private String certno;
	private String purchaseUserName;
	private String applyFordiscount;
	private String discountReturn;
	private String UserID;
	private String applyForPrice;
	private String saleRMB;
	private String pricermb;
	private String rate;
	private String customerNickName;
	private String orignsn;
	private String purchasedate;
	private String createTime;
	private List<String> purchaseList;
	private String salesUserName;
	private String realName;
	private String sendTime;
	private String buyDolar;
	private String newsInventoryInfo;
	private String supplier;
	private String rap;
	private String orderId;
	private String tuidian;
	private String salesExchangerate;
	private String paymentStatus;
	private String orderStatus;
	private String buystate;
	private String currentTime;
	/**
	 * Display names indexed by OrderStatus minus one, so OrderStatus must lie from 1 to 9; status
	 * 2, for example, reads orderStr[1], "待采购".
	 */
	private String[] orderStr={"待确认","待采购","待取货","待出货","已出货","已完成","已取消","已退货","已作废"};
	private List<String> sList=new ArrayList<String>();
	private String roleId;
	/**
	 * Created in onCreate on the main thread, so its handleMessage runs there and worker threads
	 * can post their results to it.
	 */
	private MyHandler myHandler=null;
	/**
	 * Formats as year-month-day with zero-padded parts, the same shape dataPicker builds, so the
	 * default date and picked dates look alike.
	 */
	private SimpleDateFormat simpledate=new SimpleDateFormat("yyyy-MM-dd");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_manage);
		myHandler=new MyHandler();
		Date date=new Date();
		// currentTime is the default send date in showOrderInfo, so it must be set before initView
		// runs.
		currentTime=simpledate.format(date.getTime());
		// initData fills the fields that initView and showOrderInfo read, and initEvent needs the
		// checkboxes that initView finds, so these three calls must stay in this order.
		initData();
		initView();
		initEvent();
	}
	
	/**
	 * Checking any of the first three boxes records its action and asks for confirmation. The
	 * listeners act only on checking, so the dialog's cancel, which unchecks the box, and
	 * MyHandler's programmatic unchecks do not reopen a dialog.
	 */
	private void initEvent() {
		//申请退货
		checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if(isChecked){
					// showHandle reads checkflag for its title, so it is set before the call.
					checkflag=1;
					showHandle(checkflag,checkBox1).show();
				}
			}
		});
		//申请自留
		checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if(isChecked){
					checkflag=2;
					showHandle(checkflag,checkBox2).show();
				}
			}
		});
		//申请断货
		checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if(isChecked){
					checkflag=3;
					showHandle(checkflag,checkBox3).show();
				}
			}
		});
		// The void box does not go through showHandle: it hands the order to
		// EditOrderstatusActivity with Buystate "2". It also resets the purchaser label to "名字",
		// so unchecking clears checkflag only while no purchaser has been picked since then.
		checkBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if(isChecked){
					tv_omh_name.setText("名字");
					checkflag=4;
					Intent intentZuofei =new Intent(TeamOrderActivity.this,EditOrderstatusActivity.class);
					intentZuofei.putExtra("MyOrderbean", orderBean);
					intentZuofei.putExtra("Buystate", "2");
					startActivity(intentZuofei);
				}else{
					if(tv_omh_name.getText().equals("名字")){
						checkflag=0;
					}
				}
			}
		});
	}
	/**
	 * Builds the grade lists offered by the pickers, parses the inventory JSON carried in the bean
	 * with Gson, and copies bean and inventory values into string fields for display and later
	 * upload.
	 */
	private void initData() {
		// Role string from preferences, matched by substring in showOrderInfo; the empty default
		// contains none of the role digits.
		roleId = Sptools.getString(getApplicationContext(), "RoleID", "");
		colorStrs=new String[]{"D","E","F","G","H","I","J","K","L","M","N","O-P","Q-R","S-T","U-V","W-X","Y-Z","NN"};
		clarityStrs=new String[]{"FL","IF","VVS1","VVS2","VS1","VS2","SI1","SI2","SI3","I1","I2","I3","NN"};
		siCuttings=new String[]{"EX","VG","GD","FR","PR","NN"};
		siFluorescencs=new String[]{"N","VSL","F","M","S","VS","NN"};
		siCertificates=new String[]{"GIA","IGI","HRD","EGL","NGTC","NN"};
		orderBean=(MyOrderBean) getIntent().getSerializableExtra("orderBeanMap");
		String inventoryInfoJson=orderBean.getInventoryInfo();
		newsInventoryInfo = orderBean.NewsInventoryInfo;
		Gson gson=new Gson();
		inventoryInfo=new InventoryInfo();
		
		// The InventoryInfo created just above is replaced by the parsed result. Gson returns null
		// for null or empty input, so the bean must carry inventory JSON for the getters below.
		inventoryInfo=gson.fromJson(inventoryInfoJson,InventoryInfo.class);
			// orderStatus holds the display name, and initView's visibility checks compare against
			// these names.
			orderStatus = orderStr[orderBean.OrderStatus-1];
			if(orderBean.OrderStatus==1||orderBean.OrderStatus==2||orderBean.OrderStatus==3){
				orders = "3";
			}else if(orderBean.OrderStatus==4){
				orders = "4";
			}
			 pricermb = orderBean.PriceRMB+"";
		     applyFordiscount = orderBean.ApplyFordiscount+"";
		     confirmdiscount = orderBean.Confirmdiscount+"";
		     discountReturn = orderBean.DiscountReturn+"";
			
			sn=inventoryInfo.getSN();
			shape=inventoryInfo.getShape();
			weight=inventoryInfo.getWeight()+"";
			cut=inventoryInfo.getCut();
			fluorescence=inventoryInfo.getFluorescence();
			color=inventoryInfo.getColor();
			polish=inventoryInfo.getPolish();
			certType=inventoryInfo.getCertType();
			clarity=inventoryInfo.getClarity();
			symmetry=inventoryInfo.getSymmetry();
			
			rate=orderBean.getSalesExchangerate()+"";
			createTime=orderBean.getCreateTime();
			// An empty create time is shown as "--", which the save path turns back into an empty
			// string.
			if(!TextUtils.isEmpty(createTime)){
				
			}else{
				createTime = "--";
			}
			 purchasedate=orderBean.purchasedate;
			// A purchase date that is empty or exactly "01-01" becomes "--". showOrderInfo then
			// shows "--", and saving sends it as an empty send time.
			if(!TextUtils.isEmpty(purchasedate)){
				if("01-01".contentEquals(purchasedate)){
					purchasedate= "--";
				}
			}else{
				purchasedate= "--";
			}
			
			// The sale figure and the buy price both start from PriceUSD, but showOrderInfo fills
			// the sale box from ConfirmPrice, and save reads saleRMB back from that box.
			saleRMB=orderBean.getPriceUSD()+"";
			buyDolar = orderBean.getPriceUSD()+"";
			orignsn=inventoryInfo.getOriginSN();
			supplier=orderBean.getSupplier();
			certno=inventoryInfo.getCertNo();
			realName=orderBean.RealName;
			// customerRealName holds the bean's nickname and is shown in tv_omh_NickName, while
			// realName goes to tv_omh_client.
			customerRealName=orderBean.getCustomerNickName();
			
			salesUserName = orderBean.SalesUserName;
			purchaseUserName = orderBean.PurchaseUserName;
			orderId = orderBean.getOrderID();
			// Read from stored preferences; the save and stock-out requests send it.
			UserID = Sptools.getString(getApplicationContext(), "UserID", "");
			// These are references to the fragment's static collections. They must already be
			// filled when the purchaser sheet opens, since case 3 in onClick iterates
			// purchaseList.
			purchaseMap=TeamCheckDiamondOrderFragment.purchaseMap;
			purchaseList=TeamCheckDiamondOrderFragment.purchaseList;
	}
	/**
	 * Finds the views, gives each clickable one an Integer tag for onClick and fills them through
	 * showOrderInfo. It then shows extra controls by status: transfer and purchaser name for 待确认
	 * and 待采购, the action row for the four later active statuses, the void box only for 待采购, and
	 * the stock-out box for 待取货 and 待出货.
	 */
	private void initView() {
		layout_hide1 = (LinearLayout) findViewById(R.id.layout_hide1);
		layout_hide2 = (LinearLayout) findViewById(R.id.layout_hide2);
		omhomepage =(TextView)findViewById(R.id.omhomepage);
		omhomepage.setOnClickListener(this);
		omhomepage.setTag(RETURN_HOMEPAGE);
		om_return = (LinearLayout)findViewById(R.id.om_return);
		om_return.setOnClickListener(this);
		om_return.setTag(4);
		tv_omh_sn=(TextView)findViewById(R.id.tv_omh_sn);
		tv_omh_shape=(TextView)findViewById(R.id.tv_omh_shape);
		tv_omh_statu=(TextView)findViewById(R.id.tv_omh_statu);
		tv_omh_weigh=(EditText)findViewById(R.id.tv_om_weight);
		tv_omh_cut=(TextView)findViewById(R.id.tv_omh_cut);
		tv_omh_cut.setOnClickListener(this);
		tv_omh_cut.setTag(ONCLICK_CUT);
		tv_omh_fluorescence=(TextView)findViewById(R.id.tv_omh_fluorescence);
		tv_omh_fluorescence.setOnClickListener(this);
		tv_omh_fluorescence.setTag(ONCLICK_FLUORESCENCE);
		tv_omh_color=(TextView)findViewById(R.id.tv_omh_color);
		tv_omh_color.setOnClickListener(this);
		tv_omh_color.setTag(ONCLICK_COLOR);
		tv_omh_polish=(TextView)findViewById(R.id.tv_omh_polish);
		tv_omh_polish.setOnClickListener(this);
		tv_omh_polish.setTag(ONCLICK_POLISH);
		tv_omh_carttype=(TextView)findViewById(R.id.tv_omh_carttype);
		tv_omh_carttype.setOnClickListener(this);
		tv_omh_carttype.setTag(ONCLICK_CARTTYPE);
		tv_omh_clarity=(TextView)findViewById(R.id.tv_omh_clarity);
		tv_omh_clarity.setOnClickListener(this);
		tv_omh_clarity.setTag(ONCLICK_CLARTITY);
		tv_omh_symmetry=(TextView)findViewById(R.id.tv_omh_symmetry);
		tv_omh_symmetry.setOnClickListener(this);
		tv_omh_symmetry.setTag(ONCLICK_SYMMETRY);
		tv_omh_rate=(TextView)findViewById(R.id.tv_omh_rate);
		et_om_ApplyFordiscount = (EditTextWithDel)findViewById(R.id.et_om_ApplyFordiscount);
		et_om_priceRMB = (EditTextWithDel)findViewById(R.id.et_om_priceRMB);
		et_om_confirmdiscount = (EditTextWithDel)findViewById(R.id.et_om_confirmdiscount);
		et_sale_rmb = (EditTextWithDel)findViewById(R.id.et_sale_rmb);
		et_create_time = (TextView)findViewById(R.id.et_create_time);
		et_create_time.setOnClickListener(this);
		et_create_time.setTag(13);
		et_send_time = (TextView)findViewById(R.id.et_send_time);
		et_send_time.setOnClickListener(this);
		et_send_time.setTag(14);
		et_om_DiscountReturn = (EditTextWithDel)findViewById(R.id.et_om_DiscountReturn);
		et_om_sourcedolarpergrain = (EditTextWithDel)findViewById(R.id.et_om_sourcedolarpergrain);
		et_om_originsn = (EditTextWithDel)findViewById(R.id.et_om_originsn);
		et_om_supplier = (AutoCompleteTextView)findViewById(R.id.et_om_supplier);
		et_om_certno = (EditTextWithDel)findViewById(R.id.et_om_certno);
		et_om_Goodsremark = (TextView)findViewById(R.id.et_om_Goodsremark);
		tv_omh_client=(TextView)findViewById(R.id.tv_omh_client);
		tv_omh_NickName=(TextView)findViewById(R.id.tv_omh_NickName);
		et1= (EditTextWithDel)findViewById(R.id.et_omh_et1);
		et2= (EditTextWithDel)findViewById(R.id.et_omh_et2);
		rg1=(LinearLayout)findViewById(R.id.rg_omh1);
		ll_omh_turn =(LinearLayout)findViewById(R.id.ll_omh_turn);
		om_confirm =(Button)findViewById(R.id.om_seek);
		om_confirm.setOnClickListener(this);
		om_confirm.setTag(2);
		tv_omh_name=(TextView)findViewById(R.id.tv_omh_name);
		tv_omh_name.setOnClickListener(this);
		tv_omh_name.setTag(3);
		btn_omh_reset =(Button)findViewById(R.id.btn_omh_reset);
		btn_omh_reset.setOnClickListener(this);
		btn_omh_reset.setTag(1);
		checkBox1=(CheckBox)findViewById(R.id.checkBox1);
		checkBox2=(CheckBox)findViewById(R.id.checkBox2);
		checkBox3=(CheckBox)findViewById(R.id.checkBox3);
		checkBox4=(CheckBox)findViewById(R.id.checkBox4);
		// Runs only after every view above is found, since it writes into them.
		showOrderInfo();
		TextView tv_omh_turn=(TextView)findViewById(R.id.tv_omh_turn);
		//判断是待采购,待确认状态,就显示订单转移和名字
		if(orderStatus.equals("待确认")||orderStatus.equals("待采购")){
			tv_omh_turn.setVisibility(View.VISIBLE);
			tv_omh_name.setVisibility(View.VISIBLE);
		}else if(orderStatus.equals("待取货")||orderStatus.equals("待出货")||orderStatus.equals("已出货")||orderStatus.equals("已完成")){
			rg1.setVisibility(View.VISIBLE);
		}
		//判断是否是待采购
		if(orderStatus.equals("待采购")){
			checkBox4.setVisibility(View.VISIBLE);
		}
		//判断是否是待取货,待出货
		if(orderStatus.equals("待取货")||orderStatus.equals("待出货")){
			checkBox3.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Save is shown for statuses 1 to 4, except for status 1 when the purchaser and salesperson
	 * names differ. The method then writes each stored value into its view.
	 */
	private void showOrderInfo() {
		if(orderBean.OrderStatus==1||orderBean.OrderStatus==2||orderBean.OrderStatus==3||orderBean.OrderStatus==4){
				om_confirm.setVisibility(View.VISIBLE);
				// PurchaseUserName is dereferenced here, so a status-1 order needs a purchaser
				// name.
				if(orderBean.OrderStatus==1&&!orderBean.PurchaseUserName.equals(orderBean.SalesUserName)){
					om_confirm.setVisibility(View.GONE);
				}
		}else{
			om_confirm.setVisibility(View.GONE);
		}
		tv_omh_sn.setText("货号："+sn);
		// The shape is shown through TeamOrderAdapter's static map, keyed by the numeric shape
		// code.
		tv_omh_shape.setText(TeamOrderAdapter.shapeMap.get(shape));
		tv_omh_statu.setText(orderStatus);
		tv_omh_weigh.setText(weight+"");
		tv_omh_cut.setText(cut);
		tv_omh_fluorescence.setText(fluorescence);
		tv_omh_color.setText(color);
		tv_omh_polish.setText(polish);
		tv_omh_carttype.setText(certType);
		tv_omh_clarity.setText(clarity);
		tv_omh_symmetry.setText(symmetry);
		tv_omh_rate.setText(rate);
		et_sale_rmb.setText(orderBean.ConfirmPrice+"");
		et_om_sourcedolarpergrain.setText(buyDolar);
		// Keeps the date part before the first space; "--" has no space and is shown unchanged.
		et_create_time.setText(createTime.split(" ")[0]);
		// A missing purchase date, or the all-zero placeholder timestamp, shows today's date
		// instead, so saving sends today's date unless the user changes it.
		if(TextUtils.isEmpty(purchasedate)||"0001-01-01 00:00:00".equals(purchasedate)){
			et_send_time.setText(currentTime);
		}else {
			et_send_time.setText(purchasedate.split(" ")[0]);
		}
		et_om_originsn.setText(orignsn);
		et_om_supplier.setText(supplier);
		// Supplier suggestions are drawn from Homepage's static list, shown with the
		// textview_supplier row layout.
		ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(this, R.layout.textview_supplier, Homepage.sList);
		et_om_supplier.setThreshold(0);
		et_om_supplier.setAdapter(arrayAdapter);
		et_om_certno.setText(certno);
		et_om_priceRMB.setText(orderBean.ApplyForPrice+"");
		et_om_ApplyFordiscount.setText(applyFordiscount);
		et_om_confirmdiscount.setText(confirmdiscount);
		et_om_DiscountReturn.setText(discountReturn);
		tv_omh_NickName.setText(customerRealName);
		tv_omh_client.setText(realName);
		// roleId is matched by substring. A role string with "2" but with neither "1" nor "3"
		// hides both detail sections and save, and relabels the reset button "返回", which still
		// just finishes. For example, "2" is restricted and "2,3" is not.
		if(!roleId.contains("1") && !roleId.contains("3")){
			if(roleId.contains("2")){
				layout_hide1.setVisibility(View.GONE);
				layout_hide2.setVisibility(View.GONE);
				om_confirm.setVisibility(View.GONE);
				btn_omh_reset.setText("返回");
			}
		}
		
	}
	/**
	 * Builds, but does not show, a confirm dialog for an action; the caller calls show(). The
	 * title comes from the field checkflag rather than the flag parameter, so callers set
	 * checkflag first, and only flag is passed to confirm.
	 */
	public AlertDialog showHandle(final int flag,final View v){
		String[] title={"退货","自留","断货","作废","订单转移"};
		AlertDialog ad = new AlertDialog(this).builder().setTitle("提示").setMsg("确认要\"申请"+title[checkflag-1]+"\"吗?").setPositiveButton("确认", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				confirm(flag);
			}
		}).setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// CheckBox extends TextView, so it must be tested first; otherwise a cancelled
				// checkbox would have its text replaced instead of being unchecked.
				if(v instanceof CheckBox){
					((CheckBox) v).setChecked(false);
				}else if(v instanceof TextView){
					((TextView) v).setText("名字");
				}
			}
		});
		return ad;
	}
	@Override
	public void onClick(View view) {
		// Every view registered in initView has an Integer tag, and this unboxing relies on that
		// for any view added later.
		int tag = (Integer) view.getTag();
		switch (tag) {
		case 1:
			finish();
			break;
		case 2:
			// Save reads every editable field back into the string fields, replacing the values
			// initData loaded.
			weight = tv_omh_weigh.getText().toString().trim();
			cut = tv_omh_cut.getText().toString().trim();
			fluorescence = tv_omh_fluorescence.getText().toString().trim();
			color = tv_omh_color.getText().toString().trim();
			polish = tv_omh_polish.getText().toString().trim();
			certType = tv_omh_carttype.getText().toString().trim();
			clarity = tv_omh_clarity.getText().toString().trim();
			symmetry = tv_omh_symmetry.getText().toString().trim();
			rate = tv_omh_rate.getText().toString().trim();
			confirmdiscount = et_om_confirmdiscount.getText().toString().trim();
			saleRMB = et_sale_rmb.getText().toString().trim();
			createTime = et_create_time.getText().toString().trim();
			purchasedate = et_send_time.getText().toString().trim();
			discountReturn = et_om_DiscountReturn.getText().toString().trim();
			buyDolar = et_om_sourcedolarpergrain.getText().toString().trim();
			orignsn = et_om_originsn.getText().toString().trim();
			supplier = et_om_supplier.getText().toString().trim();
			certno = et_om_certno.getText().toString().trim();
		    createTime = et_create_time.getText().toString().trim();
			// The "--" placeholder shown for missing dates is sent as an empty string.
			if("--".equals(createTime)){
				createTime = "";
			}
		    sendTime = et_send_time.getText().toString().trim();
		    if("--".equals(sendTime)){
		    	sendTime = "";
		    }
		    // Builds the inventory record as a map that mixes edited view values with untouched
		    // values from the parsed InventoryInfo and fixed defaults. It is then serialized to a
		    // JSON string and nested as a string value under NewsInventoryInfo in the outer
		    // request.
		    ArrayMap<String, Object> paramMap = new ArrayMap<String, Object>();
			ArrayMap<String, String> inventoryInfoMap = new ArrayMap<String, String>();
			inventoryInfoMap.put("Arrivaldate", orderBean.Arrivaldate);
			inventoryInfoMap.put("BlackDefect", inventoryInfo.getBlackDefect());
			inventoryInfoMap.put("CertNo", certno);
			inventoryInfoMap.put("CertType", certType);
			inventoryInfoMap.put("Clarity", clarity);
			inventoryInfoMap.put("Color", color);
			inventoryInfoMap.put("CreateTime", createTime);
			inventoryInfoMap.put("Cut", cut);
			inventoryInfoMap.put("DiscountReturn", discountReturn);
			inventoryInfoMap.put("Fluorescence", fluorescence);
			inventoryInfoMap.put("GoodsStatus", "1");
			inventoryInfoMap.put("H3DImageUrl", inventoryInfo.getH3DImageUrl());
			inventoryInfoMap.put("HA", inventoryInfo.getHA());
			inventoryInfoMap.put("HDImageUrl", "");
			inventoryInfoMap.put("Hue", inventoryInfo.getHue());
			inventoryInfoMap.put("ImportTransNo","");
			inventoryInfoMap.put("InventoryID",inventoryInfo.getInventoryID()+"");
			inventoryInfoMap.put("IsFancy",inventoryInfo.getIsFancy()+"");
			inventoryInfoMap.put("Measurement","");
			inventoryInfoMap.put("MeasurementHeight", inventoryInfo.getMeasurementHeight());
			inventoryInfoMap.put("MeasurementMax", inventoryInfo.getMeasurementMax());
			inventoryInfoMap.put("MeasurementMin", inventoryInfo.getMeasurementMin());
			inventoryInfoMap.put("Milky", inventoryInfo.getMilky());
			inventoryInfoMap.put("OriginSN", orignsn);
			inventoryInfoMap.put("OtherDefect", inventoryInfo.getOtherDefect());
			inventoryInfoMap.put("Place", inventoryInfo.getPlace());
			inventoryInfoMap.put("Polish", polish);
			inventoryInfoMap.put("PurchasePrice", inventoryInfo.getPurchasePrice()+"");
			inventoryInfoMap.put("RMBPerCarat", inventoryInfo.getRMBPerCarat()+"");
			inventoryInfoMap.put("RMBPerGrain", inventoryInfo.getRMBPerGrain()+"");
			inventoryInfoMap.put("Rapnet", inventoryInfo.getRapnet()+"");
			inventoryInfoMap.put("SN", sn);
			inventoryInfoMap.put("Shape", inventoryInfo.getShape()+"");
			inventoryInfoMap.put("SourceDiscountReturn", inventoryInfo.getSourceDiscountReturn()+"");
			inventoryInfoMap.put("SourceDolarPerCarat", inventoryInfo.getSourceDolarPerCarat()+"");
			inventoryInfoMap.put("SourceDolarPerGrain", inventoryInfo.getSourceDolarPerGrain()+"");
			inventoryInfoMap.put("Stock", inventoryInfo.getStock()+"");
			inventoryInfoMap.put("Supplier", supplier);
			inventoryInfoMap.put("SuppliersBuyRMB", inventoryInfo.get_suppliersBuyRMB()+"");
			inventoryInfoMap.put("Symmetry", symmetry);
			inventoryInfoMap.put("SysStatus", inventoryInfo.getSysStatus()+"");
			// The send date goes out as UpdateTime here and as createtime below, while the create
			// date goes out as CreateTime and createdate.
			inventoryInfoMap.put("UpdateTime", sendTime);
			inventoryInfoMap.put("UserID", UserID);
			inventoryInfoMap.put("Weight", weight);
			inventoryInfoMap.put("_arrivaldate", "0001-01-01 00:00:00");
			inventoryInfoMap.put("_goodsstatus", "1");
			inventoryInfoMap.put("_suppliersBuyRMB", "0");
			inventoryInfoMap.put("Comments", "");
			inventoryInfoMap.put("GoodsComments", "");
			inventoryInfoMap.put("_goodscomments", "");
			 Gson gson=new Gson();
			 String inventoryInfoString=gson.toJson(inventoryInfoMap).toString();
			paramMap.put("ApplyForPrice", orderBean.ApplyForPrice+"");
			paramMap.put("ApplyFordiscount", orderBean.ApplyFordiscount+"");
			paramMap.put("Arrival", orderBean.Arrival);
			paramMap.put("Buystate", orderBean.Buystate);
			paramMap.put("CertNo", certno);
			// ConfirmPrice carries the sale price from et_sale_rmb.
			paramMap.put("ConfirmPrice", saleRMB);
			paramMap.put("Confirmdiscount", confirmdiscount);
			paramMap.put("DiscountReturn", discountReturn);
			paramMap.put("NewsInventoryInfo", inventoryInfoString);
			paramMap.put("OrderID", orderBean.OrderID);
			paramMap.put("OrderType", orderBean.OrderType+"");
			paramMap.put("PriceRMB", orderBean.PriceRMB);
			paramMap.put("Replacement", orderBean.Replacement+"");
			paramMap.put("SN", sn);
			paramMap.put("SalesExangerate", rate);
			paramMap.put("Stockcode",orignsn);
			paramMap.put("Weight", weight);
			paramMap.put("cer", certno);
			paramMap.put("createtime", sendTime);
			paramMap.put("createdate", createTime);
			paramMap.put("order_id", orderBean.OrderID);
			paramMap.put("orderstatus", orders);
			paramMap.put("price", buyDolar);
			paramMap.put("supplier_name", supplier);
			paramMap.put("UserID", UserID);
			// The outer map becomes one JSON string, passed as the Addpurchase SOAP parameter.
			String param = gson.toJson(paramMap).toString();
			System.out.println(param);
		HashMap<String, String> RequestDatas=new HashMap<String, String>();
		RequestDatas.put("Addpurchase", param);
		 // Runs off the UI thread. Any non-empty reply counts as success (what 6), and an empty or
		 // null one as failure (what 7); MyHandler finishes the activity in both cases.
		 Thread thread=new Thread(){
			public void run() {
				String result = WebServiceUtil.getSoapString("Addpurchase", RequestDatas);
				Message msg = new Message();
				if(!TextUtils.isEmpty(result)){
					Log.d("Addpurchase_result", result);
					msg.what=6;
					myHandler.sendMessage(msg);
				}else {
					msg.what=7;
					myHandler.sendMessage(msg);
				}
			};
		};
		thread.start();
		break;
		//采购
		case 3:
			// Non-cancellable sheet listing the purchaseList names. The listener treats which as
			// 1-based, so item 1 maps to purchaseList.get(0).
			ActionSheetDialog dialog2 = new ActionSheetDialog(this).builder().setCancelable(false).setTitle("请选择采购").setCanceledOnTouchOutside(false);
			for (String s : purchaseList) {
				dialog2.addSheetItem(s, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						tv_omh_name.setText(purchaseList.get(which - 1));
						// A picked name starts a transfer: the void box is cleared and checkflag 5
						// brings up the "订单转移" confirmation; cancelling restores "名字".
						if(!tv_omh_name.getText().equals("名字")){
							checkBox4.setChecked(false);
							checkflag=5;
							showHandle(checkflag,tv_omh_name).show();
						}
					}
				});
			}
			dialog2.show();
			break;
		//返回
		case 4:
			finish();
			break;
		//切工
		case ONCLICK_CUT:
			showDialog("切工",siCuttings,tv_omh_cut).show();
			
			break;
		//荧光
		case ONCLICK_FLUORESCENCE:
			showDialog("荧光",siFluorescencs,tv_omh_fluorescence).show();
			break;
		//颜色
		case ONCLICK_COLOR:
			showDialog("颜色",colorStrs,tv_omh_color).show();
			break;
		//抛光
		case ONCLICK_POLISH:
			// Polish and symmetry reuse the cut grade list.
			showDialog("抛光",siCuttings,tv_omh_polish).show();
			break;
		//证书
		case ONCLICK_CARTTYPE:
			showDialog("证书",siCertificates,tv_omh_carttype).show();
			break;
		//净度
		case ONCLICK_CLARTITY:
			showDialog("净度",clarityStrs,tv_omh_clarity).show();
			break;
		//对称
		case ONCLICK_SYMMETRY:
			showDialog("对称",siCuttings,tv_omh_symmetry).show();
			break;
		case	RETURN_HOMEPAGE:
			Intent intent = new Intent(this, Homepage.class);
			startActivity(intent);
			break;
		// Tags 13 and 14 open the date picker for the create date and the send date.
		case 13:
			dataPicker(et_create_time);
			break;
		case 14:
			dataPicker(et_send_time);
		default:
			break;
		}
		
	}
	
	/**
	 * Returns an unshown sheet with one item per grade. Picking item n writes content[n-1] into
	 * tv, which save later reads back.
	 */
	public ActionSheetDialog showDialog(String title,final String[] content, final TextView tv){
		ActionSheetDialog asd = new ActionSheetDialog(this).builder().setTitle(title);
		for (String s : content) {
			asd.addSheetItem(s, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
			
				@Override
				public void onClick(int which) {
					tv.setText(content[which - 1]);
				}
			});
		}
		return asd;
	}
	/**
	 * Receives results on the UI thread: 1 to 5 from confirm's action requests, 6 and 7 from save,
	 * and 10 when an action request got a null reply.
	 */
	class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String ShenBackJson;
			String ShenBackJsonZiliuJson;
			String ShenBackJsonZhuanyiJson;
			String ShenBackJsonZuofeiJson;
			switch (msg.what) {
			case 1:
				ShenBackJson = (String) msg.obj;
				// Replies are matched by substring: "100" means success, "101" means failure and
				// unchecks the box, and "102" prompts the user to pick an order. A reply with none
				// of these shows nothing.
				if(ShenBackJson.contains("100")){
					ToastUtil.showToast(TeamOrderActivity.this, "申请退货成功");
				}else if(ShenBackJson.contains("101")){
					ToastUtil.showToast(TeamOrderActivity.this, "申请退货失败");
					checkBox1.setChecked(false);
				}else if(ShenBackJson.contains("102")){
					ToastUtil.showToast(TeamOrderActivity.this, "请挑选订单");
				}
				break;
			case 2:
				ShenBackJsonZiliuJson = (String) msg.obj;
				if(ShenBackJsonZiliuJson.contains("100")){
					ToastUtil.showToast(TeamOrderActivity.this, "申请自留成功");
				}else if(ShenBackJsonZiliuJson.contains("101")){
					ToastUtil.showToast(TeamOrderActivity.this, "申请自留失败");
					checkBox2.setChecked(false);
				}else if(ShenBackJsonZiliuJson.contains("102")){
					ToastUtil.showToast(TeamOrderActivity.this, "请挑选订单");
				}
				break;
			case 3:
				ShenBackJsonZhuanyiJson = (String)msg.obj;
				// Stock-out treats any reply without "100" as failure and unchecks its box.
				if(ShenBackJsonZhuanyiJson.contains("100")){
					ToastUtil.showToast(TeamOrderActivity.this, "订单断货成功");
				}else{
					checkBox3.setChecked(false);
					ToastUtil.showToast(TeamOrderActivity.this, "订单断货失败");
				}
				break;
			case 4:
				ShenBackJsonZuofeiJson = (String)msg.obj;
				if(ShenBackJsonZuofeiJson.contains("100")){
					ToastUtil.showToast(TeamOrderActivity.this, "订单作废成功");
				}else{
					ToastUtil.showToast(TeamOrderActivity.this, "订单作废失败");
				}
				break;
			case 5:
				ShenBackJsonZuofeiJson = (String)msg.obj;
				if(ShenBackJsonZuofeiJson.contains("100")){
					ToastUtil.showToast(TeamOrderActivity.this, "订单转移成功");
				}else{
					ToastUtil.showToast(TeamOrderActivity.this, "订单转移失败");
				}
				break;
			
			case 6:
				ToastUtil.showToast(TeamOrderActivity.this, "保存成功");
				finish();
				break;
			case 7:
				ToastUtil.showToast(TeamOrderActivity.this, "订单保存失败");
				finish();
				break;
			// A null reply to any action clears all four boxes and the purchaser label so the user
			// can choose again.
			case 10:
				checkBox1.setChecked(false);
				checkBox2.setChecked(false);
				checkBox3.setChecked(false);
				checkBox4.setChecked(false);
				tv_omh_name.setText("名字");
				ToastUtil.showToast(TeamOrderActivity.this, "网络有问题,请重试");
				break;
			default:
				break;
			}
		}
		
	}
	/**
	 * Sends the request for the chosen action on a new thread, building each JSON body by string
	 * concatenation. It posts the reply with a what code equal to the action, or 10 when the reply
	 * is null; 0 only shows a prompt.
	 */
	public void confirm(int checkflag){
		switch (checkflag) {
		case 0:
			ToastUtil.showToast(this, "请选择操作");
			break;
		case 1:
			//申请退货
			new Thread(){
				@Override
				public void run() {
					Map<String,String> editOrderString=new ArrayMap<String, String>();
					 // The order ID is followed by a comma inside its quoted value, the same form
					 // the transfer request uses for OrderIDS; an ID of A1 gives "OrderID":"A1,".
					 // Return sends Shenback 1 and keep sends 2 to the same ShenBack method.
					 String editOrderParams= "{\"OrderID\":\""+orderBean.OrderID+",\",\"Shenback\":\"1\"}";
					editOrderString.put("shenbackParam", editOrderParams);
					String editOrderchangeString = WebServiceUtil.getSoapString("ShenBack", editOrderString);
					Message msg = new Message();
					if(editOrderchangeString!=null){
						msg.what = 1;
						msg.obj=editOrderchangeString;
						myHandler.sendMessage(msg);
					}else{
						msg.what = 10;
						myHandler.sendMessage(msg);
					}
				}
			}.start();
			break;
		case 2:
			//申请自留
			new Thread(){
				@Override
				public void run() {
					Map<String,String> editOrderString=new ArrayMap<String, String>();
					 String editOrderParams= "{\"OrderID\":\""+orderBean.OrderID+",\",\"Shenback\":\"2\"}";
					editOrderString.put("shenbackParam", editOrderParams);
					String editOrderchangeString = WebServiceUtil.getSoapString("ShenBack", editOrderString);
					Message msg = new Message();
					if(editOrderchangeString!=null){
						msg.what = 2;
						msg.obj=editOrderchangeString;
						myHandler.sendMessage(msg);
					}else{
						msg.what = 10;
						myHandler.sendMessage(msg);
					}
				}
			}.start();
			break;
		case 3:
			//断货
			new Thread(){
			@Override
			public void run() {
				Map<String,String> editOrderString=new ArrayMap<String, String>();
				// Stock-out sends the user ID, OrderStatus 1 and Arrival 3 to StockOutOrder.
				String editOrderParams ="{\"UserID\":\""+UserID+"\",\"OrderID\":\""+orderBean.getOrderID()+"\",\"OrderStatus\":\"1\",\"Arrival\":\"3\"}";;
				editOrderString.put("stockoutParam", editOrderParams);
				String editOrderchangeString = WebServiceUtil.getSoapString("StockOutOrder", editOrderString);
				Message msg = new Message();
				if(editOrderchangeString!=null){
					Log.d("断货", editOrderchangeString);
					msg.what = 3;
					msg.obj=editOrderchangeString;
					myHandler.sendMessage(msg);
				}else{
					msg.what = 10;
					myHandler.sendMessage(msg);
				}
			}
		}.start();
			break;
		case 4:
			//作废
			new Thread() {
				@Override
				public void run() {
					Map<String,String> editOrderString=new ArrayMap<String, String>();;
					String editOrderParams ="{\"OrderStatus\":\"9\",\"OrderID\":\""+orderId+"\",\"CustomerNickName\":\""+customerNickName+"\",\"SalesExchangerate\":\""+salesExchangerate+"\",\"ApplyFordiscount\":\""+applyFordiscount+"\",\"ApplyForPrice\":\""+applyForPrice+"\",\"Buystate\":\""+buystate+"\",\"Remarks\":\"\"}";
					editOrderString.put("editOrderParam", editOrderParams);
					String editOrderchangeString = WebServiceUtil.getSoapString("EditOrderstatus", editOrderString);
					Message msg = new Message();
					if(editOrderchangeString!=null){
						msg.what = 4;
						msg.obj=editOrderchangeString;
						myHandler.sendMessage(msg);
					}else{
						msg.what = 10;
						myHandler.sendMessage(msg);
					}
				}
			}.start();
			break;
		case 5:
			//转移
			new Thread() {
				@Override
				public void run() {
					Map<String,String> editOrderString=new ArrayMap<String, String>();;
					// The purchaser ID is looked up in purchaseMap by the label text the sheet
					// set, and the order ID value ends with a comma as in the return request.
					String editOrderParams ="{\"OrderIDS\":\""+orderId+",\",\"PurchaseUserID\":\""+purchaseMap.get(tv_omh_name.getText())+"\"}";
					editOrderString.put("changePurchaseParam", editOrderParams);
					String editOrderchangeString = WebServiceUtil.getSoapString("EditOrderChange", editOrderString);
					Message msg = new Message();
					if(editOrderchangeString!=null){
						msg.what = 5;
						msg.obj=editOrderchangeString;
						myHandler.sendMessage(msg);
					}else{
						msg.what = 10;
						myHandler.sendMessage(msg);
					}
				}
			}.start();
			break;

		default:
			break;
		}
	}
	/**
	 * 日期选取
	 */
	public void dataPicker(final TextView btn) {
		
		// Opens on today's date and writes the pick as year-month-day. DatePicker months are
		// zero-based, so monthOfYear 2 with dayOfMonth 5 gives month 03 and day 05, matching
		// simpledate's output.
		Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						int mYear = year;
						int mMonth = monthOfYear;
						int mDay = dayOfMonth;
						StringBuilder birthdate = new StringBuilder();
						birthdate
								.append(mYear)
								.append("-")
								.append((mMonth + 1) < 10 ? "0" + (mMonth + 1)
										: (mMonth + 1)).append("-")
								.append((mDay < 10) ? "0" + mDay : mDay);
						
						btn.setText(birthdate);
					}

				}

				, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();

	}
	

}
