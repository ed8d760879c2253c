/*
 * Adds a new customer or shows, edits and deletes an existing one, depending on the "Customer"
 * intent extra ("AddCustomer" or "ShowCustomer"). Each server call runs on its own background
 * thread through WebServiceUtil.getSoapString. The thread posts a Message to MyHandler, which runs
 * on the thread that created it (the main thread here) and updates views and the fields shared
 * with onClick. Clicks are sent to onClick by the integer tag that initView sets on each view.
 * getAddCustomerInfo must copy the form into fields before the save checks or the request JSON
 * read them.
 */
package com.app.seven;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.javabean.GetCustomerListBean;
import com.app.javabean.GetCustomerListBean.DataEntity;
import com.app.javabean.PurchasesListBean;
import com.app.javabean.SalesListBean;
import com.app.utils.ButtonClickUtils;
import com.app.utils.Sptools;
import main.utils.ToastUtil;
import com.app.utils.WebServiceUtil;
import com.app.view.ActionSheetDialog;
import com.app.view.ActionSheetDialog.OnSheetItemClickListener;
import com.app.view.ActionSheetDialog.SheetItemColor;
import main.view.AlertDialog;
import com.app.view.BaseActivity;
import main.view.EditTextWithDel;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * 添加客户以及显示客户信息页面
 *
 */
public class AddCustomerActivity extends BaseActivity implements OnClickListener{
	private EditTextWithDel et_ac_name;
	private EditTextWithDel et_ac_UserPassword;
	private EditTextWithDel et_ac_RealName;
	private EditTextWithDel et_ac_NickName;
	private EditTextWithDel et_ac_Mobile;
	private EditTextWithDel et_ac_Rebate;
	private EditTextWithDel et_ac_FancyRebate;
	private RadioGroup rg_ac_sex;
	private RadioButton rb_ac_nan;
	private RadioButton rb_ac_nv;
	private TextView tv_ac_sex;
	/**
	 * Holds the feedback text for the user name check; MyHandler shows it for codes 101, 104 and 5
	 * and hides it for 1000.
	 */
	private TextView tv_ac_nameexist;//判断该用户名是否被占用
	private TextView tv_ac_mobileexist;
	private LinearLayout ll_ac;
	private TextView tv_ac_SysStatus;
	private TextView tv_ac_SalesUserID;
	private TextView tv_ac_PurchaseUserID;
	private TextView tv_ac_CustomerGroup;
	private Button btn_ac_reset;
	private Button btn_ac_save;
	private ImageButton ib_ac_return;
	private TextView tv_tci_edit;
	private TextView tv_tci_del;
	private TextView tv_ac_title;
	/**
	 * Server code for the account status ("0", "1" or "2"), set by getAddCustomerInfo from the
	 * status label's text. It keeps its last value (initially "") when the label matches none of
	 * the three texts.
	 */
	private String status="";
	/**
	 * Mode taken from the intent: "AddCustomer" turns on the live name and mobile checks and the
	 * AddCustomer request; "ShowCustomer" starts read-only and saves through EditCustomer.
	 */
	private String customerflag;
	/**
	 * Identifies the customer in EditCustomer and DelCustomer requests; it comes only from the
	 * intent extra.
	 */
	private String customerID;
	
	/**
	 *  添加完信息后提交的参数
	 */
	private String name;
	private String userPassword;
	private String realName;
	private String nickName;
	private String mobile;
	private String salesUserID;//如果用户选择销售名字后，这个字段就由GetSalesList这个接口里面获取values替换
	private String purchaseUserID;
	private String rebate;
	private String fancyRebate;
	private String customerGroup;
	private String sex;
	/**
	 * Letter code sent as CustomerGroup ("A", "B" or "AB"). It stays "" until one of the last
	 * three customerGroupStr entries is chosen, because the first entry maps to no code.
	 */
	private String customerPromission="";
	private String userID;
	
	/**
	 * Message codes for the list replies; their values must stay distinct from the other what
	 * codes MyHandler switches on (1, 2, 5, 6, 9, 101, 103, 104, 1000, 1001).
	 */
	public static final int SALESLISTNUM = 3;
	public static final int PURCHASELISTTNUM = 4;
	private MyHandler myHandler=null;
	/**
	 * Sales real names shown in the sales picker, in picker order. It is refilled by the
	 * SALESLISTNUM reply, and saleMap maps each name to its user ID.
	 */
	private List<String> market;
	/**
	 * Maps a sales real name to its user ID as a string; entries come from the intent and from
	 * each SALESLISTNUM reply.
	 */
	private Map<String, String> saleMap;
	/**
	 * Starts false. Each tap on the edit view (tag 8) flips it, so odd taps enter edit mode and
	 * even taps return to the read-only view.
	 */
	private boolean flag;//存储EideText是否处于能够修改状态
	
	/**
	 * The index equals the server status code: 0 禁止访问, 1 审核通过, 2 等待审核. setInfo indexes it with
	 * getSysStatus(), and getAddCustomerInfo maps the text back to the same number.
	 */
	private String [] statusList={"禁止访问","审核通过","等待审核"};
	/**
	 * Entry 0 is only a prompt. Entries 1 to 3 map to the CustomerGroup codes A, B and AB in
	 * getAddCustomerInfo, and setInfo maps those codes back to these texts.
	 */
	private String [] customerGroupStr={"设置客户权限","放开奶咖","放开时间","同时放开"};
	private GetCustomerListBean.DataEntity dataEntity;
	private Map<String, String> purchaseMap;
	private List<String> purchaseList;
	
	
	/**
	 * Starts true. It becomes false when the server calls the mobile invalid (103) or already
	 * taken (106, posted as 6), and true again on 100 (posted as 1001). While it is false, save
	 * stops at the first check.
	 */
	private boolean checkMobile = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run before initView, because in show mode initView calls setInfo, which
		// reads dataEntity. initEvent comes last, because it attaches listeners to the fields that
		// initView looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_customer);
		myHandler = new MyHandler();
		initData();
		initView();
		initEvent();
		
	}
	
	/**
	 * 初始化事件
	 */
	private void initEvent() {
		// Uniqueness checks run only when adding; in show mode these listeners are never attached.
		if("AddCustomer".equals(customerflag)){
			checkedMobileExist();
			checkedNameExist();
		}
	}

	/**
	 * 判断用户名是否存在
	 */
	private void checkedNameExist() {
		// When the name field loses focus, the trimmed text is sent to CustomerRegIsExist and the
		// reply is turned into a message code. Gaining focus clears the earlier red text and hint.
		et_ac_name.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					//获取焦点
					et_ac_name.setTextColor(Color.parseColor("#808080"));
					tv_ac_nameexist.setVisibility(View.GONE);
				}else{
					
					// A new thread is needed because the network call cannot run on the UI thread;
					// views are touched only later in MyHandler.
					new Thread(){

						@Override
						public void run() {
							super.run();
							Map<String, String> CheckNameMap=new ArrayMap<String, String>();
							// jsonString quotes and escapes the text, so a name such as a"b is
							// sent as the JSON string "a\"b".
							String nameParam="{\"UserName\":"+jsonString(et_ac_name.getText().toString().trim())+"}";
							CheckNameMap.put("regParam", nameParam);
							String checkedName = WebServiceUtil.getSoapString("CustomerRegIsExist", CheckNameMap);
							if (checkedName != null) {
								// The reply is matched by substring in this order, so a reply
								// containing both 100 and 104 is treated as 100 (code 1000). A
								// null reply posts nothing and leaves the view unchanged.
								if(checkedName.contains("100")){
									Message msg=new Message();
									msg.what=1000;
									myHandler.sendMessage(msg);
									
								}else if(checkedName.contains("101")){
									Message msg=new Message();
									msg.what=101;
									myHandler.sendMessage(msg);
								}else if(checkedName.contains("104")){
									Message msg=new Message();
									msg.what=104;
									myHandler.sendMessage(msg);
								}
							}
						}
						
					}.start();
					
				}
				
			}
		});
		
	}

	/**
	 * 判断用户手机是否存在
	 */
	private void checkedMobileExist() {
		// Same pattern as checkedNameExist, but it sends the Mobile field, and its replies also
		// update checkMobile through MyHandler.
		et_ac_Mobile.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					//获取焦点
					et_ac_Mobile.setTextColor(Color.parseColor("#808080"));
					tv_ac_mobileexist.setVisibility(View.GONE);
					
				}else{
					
					new Thread(){

						@Override
						public void run() {
							super.run();
							Map<String, String> CheckMobileMap=new ArrayMap<String, String>();
							String nameParam="{\"Mobile\":"+jsonString(et_ac_Mobile.getText().toString().trim())+"}";
							CheckMobileMap.put("regParam", nameParam);
							String checkedMobile = WebServiceUtil.getSoapString("CustomerRegIsExist", CheckMobileMap);
							if (checkedMobile != null) {
								// Server code 100 is posted as 1001, so it is not confused with
								// the name check's 1000; code 106 is posted as 6.
								if(checkedMobile.contains("100")){
									Message msg=new Message();
									msg.what=1001;
									myHandler.sendMessage(msg);
									
								}else if(checkedMobile.contains("103")){
									Message msg=new Message();
									msg.what=103;
									myHandler.sendMessage(msg);
								}else if(checkedMobile.contains("106")){
									Message msg=new Message();
									msg.what=6;
									myHandler.sendMessage(msg);
								}
							}
						}
						
					}.start();
					
				}
				
			}
		});
		
	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		// Looks up every view and gives each clickable one an integer tag, which onClick switches
		// on: 1 reset, 2 save, 3 return, 4 status, 5 sales, 6 purchase, 7 group, 8 edit, 9 delete.
		tv_ac_title = (TextView) findViewById(R.id.tv_ac_title);
		ll_ac = (LinearLayout) findViewById(R.id.ll_ac);
		et_ac_name = (EditTextWithDel) findViewById(R.id.et_ac_name);
		et_ac_UserPassword = (EditTextWithDel) findViewById(R.id.et_ac_UserPassword);
		et_ac_RealName = (EditTextWithDel) findViewById(R.id.et_ac_RealName);
		et_ac_NickName = (EditTextWithDel) findViewById(R.id.et_ac_NickName);
		et_ac_Mobile = (EditTextWithDel) findViewById(R.id.et_ac_Mobile);
		et_ac_Rebate = (EditTextWithDel) findViewById(R.id.et_ac_Rebate);
		et_ac_FancyRebate = (EditTextWithDel) findViewById(R.id.et_ac_FancyRebate);
		rg_ac_sex = (RadioGroup) findViewById(R.id.rg_ac_sex);
		rb_ac_nan = (RadioButton) findViewById(R.id.rb_ac_nan);
		rb_ac_nv = (RadioButton) findViewById(R.id.rb_ac_nv);
		tv_ac_sex=(TextView)findViewById(R.id.tv_ac_sex);
		tv_ac_nameexist = (TextView)findViewById(R.id.tv_ac_nameexist);
		tv_ac_mobileexist = (TextView)findViewById(R.id.tv_ac_mobileexist);
		tv_ac_SysStatus = (TextView) findViewById(R.id.tv_ac_SysStatus);
		tv_ac_SysStatus.setOnClickListener(this);
		tv_ac_SysStatus.setTag(4);
		tv_ac_SalesUserID = (TextView) findViewById(R.id.tv_ac_SalesUserID);
		tv_ac_SalesUserID.setOnClickListener(this);
		tv_ac_SalesUserID.setTag(5);
		tv_ac_PurchaseUserID = (TextView) findViewById(R.id.tv_ac_PurchaseUserID);
		tv_ac_PurchaseUserID.setOnClickListener(this);
		tv_ac_PurchaseUserID.setTag(6);
		tv_ac_CustomerGroup = (TextView) findViewById(R.id.tv_ac_CustomerGroup);
		tv_ac_CustomerGroup.setOnClickListener(this);
		tv_ac_CustomerGroup.setTag(7);
		btn_ac_reset = (Button) findViewById(R.id.btn_ac_reset);
		btn_ac_reset.setOnClickListener(this);
		btn_ac_reset.setTag(1);
		btn_ac_save = (Button) findViewById(R.id.btn_ac_save);
		btn_ac_save.setOnClickListener(this);
		btn_ac_save.setTag(2);
		ib_ac_return = (ImageButton) findViewById(R.id.ib_ac_return);
		ib_ac_return.setOnClickListener(this);
		ib_ac_return.setTag(3);
		tv_tci_edit = (TextView) findViewById(R.id.tv_tci_edit);
		tv_tci_edit.setOnClickListener(this);
		tv_tci_edit.setTag(8);
		tv_tci_del = (TextView) findViewById(R.id.tv_tci_del);
		tv_tci_del.setOnClickListener(this);
		tv_tci_del.setTag(9);
		
		// Show mode fills the form from dataEntity, then disables every input, swaps the sex radio
		// group for a plain text label and hides the button bar (ll_ac) until edit mode.
		if("ShowCustomer".equals(customerflag)){
			setInfo();
			tv_tci_edit.setVisibility(View.VISIBLE);
			tv_tci_del.setVisibility(View.VISIBLE);
			tv_ac_title.setText("客户信息");
			et_ac_name.setEnabled(false);
			et_ac_UserPassword.setEnabled(false);
			et_ac_RealName.setEnabled(false);
			et_ac_NickName.setEnabled(false);
			tv_ac_sex.setVisibility(View.VISIBLE);
			rg_ac_sex.setVisibility(View.GONE);
			et_ac_Mobile.setEnabled(false);
			et_ac_Rebate.setEnabled(false);
			et_ac_FancyRebate.setEnabled(false);
			tv_ac_SysStatus.setEnabled(false);
			tv_ac_SalesUserID.setEnabled(false);
			tv_ac_PurchaseUserID.setEnabled(false);
			tv_ac_CustomerGroup.setEnabled(false);
			ll_ac.setVisibility(View.GONE);
			
		}
		
	}
	/**
	 * 显示客户信息
	 */
	private void setInfo() {
		
		// Requires dataEntity to be non-null; the password field gets the "******" placeholder,
		// which save later uses to detect an unchanged password.
		et_ac_name.setText(dataEntity.getUserName() + "");//设置用户名
		et_ac_RealName.setText(dataEntity.getRealName());
		et_ac_NickName.setText(dataEntity.getNickName());
		et_ac_Mobile.setText(dataEntity.getMobile());
		et_ac_Rebate.setText(dataEntity.getRebate() + "");
		et_ac_FancyRebate.setText(dataEntity.getFancyRebate() + "");
		// getSysStatus() must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException
		// here.
		tv_ac_SysStatus.setText(statusList[dataEntity.getSysStatus()] + "");
		tv_ac_SalesUserID.setText(dataEntity.getSalesRealName());
		tv_ac_PurchaseUserID.setText(dataEntity.getPurchaseRealName());
		et_ac_UserPassword.setText("******");
		String customerGroup = "";
		// Any code other than A, B or AB leaves the label empty.
		String cg = dataEntity.getCustomerGroup();//A、B或AB
		if ("A".equals(cg)) {
			customerGroup = "放开奶咖";
		} else if ("B".equals(cg)) {
			customerGroup = "放开时间";
		} else if ("AB".equals(cg)) {
			customerGroup = "同时放开";
		}
		tv_ac_CustomerGroup.setText(customerGroup);
		
		// Sex 0 shows female; every other value, not only 1, shows male.
		int esex= dataEntity.getSex();
		
		if(esex==0){
			rb_ac_nv.setChecked(true);
			tv_ac_sex.setText("女");
			
		}else{
			rb_ac_nan.setChecked(true);
			tv_ac_sex.setText("男");
		}

	}
	/**
	 * 接收客户数据、销售和采购用户名集合
	 */
	@SuppressWarnings("unchecked")
	private void initData() {
		// Reads the logged-in user ID saved by Sptools, then the mode, customer and lookup data
		// passed by the calling screen. The list and map extras are used later without null
		// checks.
		userID = Sptools.getString(getApplicationContext(),"UserID", "");
		customerflag = getIntent().getStringExtra("Customer");
		customerID = getIntent().getStringExtra("customerID");
		dataEntity = (DataEntity) getIntent().getSerializableExtra("DataEntity");
		saleMap = (Map<String, String>)getIntent().getSerializableExtra("saleMap");
		purchaseMap = (Map<String, String>)getIntent().getSerializableExtra("purchaseMap");
		market=(List<String>) getIntent().getSerializableExtra("market");
		purchaseList=(List<String>) getIntent().getSerializableExtra("purchaseList");
		// In show mode the saved IDs are found by the real names in dataEntity. A name missing
		// from the map gives null, and save then asks the user to choose again.
		if("ShowCustomer".equals(customerflag)){
			salesUserID=saleMap.get(dataEntity.getSalesRealName());
			purchaseUserID=purchaseMap.get(dataEntity.getPurchaseRealName());
		}
	}
	
	@Override
	public void onClick(View v) {
		// The cast requires every view using this listener to carry an Integer tag; a view without
		// one would throw NullPointerException on unboxing.
		switch ((Integer) v.getTag()) {
		// Despite the tag name, this asks for confirmation and then closes the activity; the
		// form-clearing reset() runs only from the "继续添加" dialog.
		case 1: //重置
			new AlertDialog(AddCustomerActivity.this).builder()
					.setMsg("正在编辑资料,确认返回?")
					.setNegativeButton("取消", new OnClickListener() {
						@Override
						public void onClick(View arg0) {
					}
			}).setPositiveButton("确定", new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					AddCustomerActivity.this.finish();
				}
			}).show();
			break;
		case 2://保存
			
			if (!ButtonClickUtils.isFastDoubleClick()) { // 连续点击无效
				
				// Uses the result of the last mobile check from the server, before any field is
				// read.
				if(!checkMobile){
					
					ToastUtil.showToast(AddCustomerActivity.this, "请输入正确的手机号码");
					return;
				}
				// Must run first: every check below and the request JSON read the fields it fills.
				getAddCustomerInfo();
				if ("AddCustomer".equals(customerflag)) {
					if(TextUtils.isEmpty(name)){
						ToastUtil.showToast(AddCustomerActivity.this, "账号不能为空");
						return;
					}
					if(TextUtils.isEmpty(userPassword)){
						ToastUtil.showToast(AddCustomerActivity.this, "密码不能为空");
						return;
					}
					if(TextUtils.isEmpty(realName)){
						ToastUtil.showToast(AddCustomerActivity.this, "姓名不能为空");
						return;
					}
					// The password must be 6 to 20 characters after trimming; for example, 5
					// characters fail and 20 pass.
					if(userPassword.length()<6 || userPassword.length()>20){
						ToastUtil.showToast(AddCustomerActivity.this, "密码不符合要求");
						return;
					}
					if(TextUtils.isEmpty(nickName)){
						ToastUtil.showToast(AddCustomerActivity.this, "客户代称不能为空");
						return;
					}
					// Only the length is checked here, so any 11-character text passes; the server
					// check decides validity.
					if(mobile.length()!=11){
						ToastUtil.showToast(AddCustomerActivity.this, "请输入正确的手机号码");
						return;
					}
					// An empty rebate is allowed and is sent as an empty string; a non-empty one
					// only has to parse as a float, and the parsed value is thrown away.
					if(!TextUtils.isEmpty(rebate)){
						try{
							Float.valueOf(Float.parseFloat(rebate));
						}catch(NumberFormatException e){
							ToastUtil.showToast(AddCustomerActivity.this, "请输入正确的白钻折扣");
							return;
						}
					}
					if(!TextUtils.isEmpty(fancyRebate)){
						try{
							Float.valueOf(Float.parseFloat(fancyRebate));
						}catch(NumberFormatException e){
							ToastUtil.showToast(AddCustomerActivity.this, "请输入正确的彩钻折扣");
							return;
						}
					}
					// Null means nothing was ever chosen. A chosen name with no ID sets "", which
					// passes this check.
					if(salesUserID==null){
						ToastUtil.showToast(AddCustomerActivity.this, "请选择销售");
						return;
					}
					if(purchaseUserID==null){
						ToastUtil.showToast(AddCustomerActivity.this, "请选择采购");
						return;
					}
					// The name is checked with the server again at save time, since the focus
					// check may never have run or may be out of date. Only a reply containing 100
					// goes on to AddCustomer.
					new Thread(){

						@Override
						public void run() {
							Map<String, String> CheckNameMap=new ArrayMap<String, String>();
							String nameParam="{\"UserName\":"+jsonString(name)+"}";
							CheckNameMap.put("regParam", nameParam);
							String checkedName = WebServiceUtil.getSoapString("CustomerRegIsExist", CheckNameMap);
							if (checkedName != null) {
								if(checkedName.contains("100")){
									
									new Thread() {
										
										@Override
										public void run() {
											
											Map<String, String> addMap = new ArrayMap<String, String>();
											String method = "AddCustomer";
											
											// Every value, including status and sex, is sent as a
											// JSON string through jsonString, so a null field is
											// sent as the text "null".
											String params="{\"UserPassword\":"+jsonString(userPassword)+",\"Mobile\":"+jsonString(mobile)+",\"RealName\":"+jsonString(realName)+",\"NickName\":"+jsonString(nickName)+",\"UserName\":"+jsonString(name)+",\"SysStatus\":"+jsonString(status)+",\"UserID\":"+jsonString(userID)+",\"SalesUserID\":"+jsonString(salesUserID)+",\"PurchaseUserID\":"+jsonString(purchaseUserID)+",\"Rebate\":"
											+jsonString(rebate)+",\"FancyRebate\":"+jsonString(fancyRebate)+",\"CustomerGroup\":"+jsonString(customerPromission)+",\"Sex\":"+jsonString(sex)+"}";
											addMap.put("addCustomerParam", params);
											String addCustomerString = WebServiceUtil.getSoapString(method, addMap);
											if (addCustomerString != null) {
												//新增客户请求已返回
												Message msg=new Message();
												msg.what=1;
												msg.obj=addCustomerString;
												myHandler.sendMessage(msg);
											}else{
												Message msg=new Message();
												msg.what=2;
												myHandler.sendMessage(msg);
											}
										};
										
									}.start();
									
								}else{
									// Any non-null reply without 100 is reported as a taken name
									// (code 5), even if it is some other error.
									Message msg=new Message();
									msg.what=5;
									myHandler.sendMessage(msg);
								}
							}else{
								Message msg=new Message();
								msg.what=2;
								myHandler.sendMessage(msg);
							}
						}
						
					}.start();
					
				}
				// Same checks as add mode, minus the empty-name check. The "******" placeholder is
				// 6 characters, so it passes the length check when the password is unchanged.
				if("ShowCustomer".equals(customerflag)){
					if(TextUtils.isEmpty(userPassword)){
						ToastUtil.showToast(AddCustomerActivity.this, "密码不能为空");
						return;
					}
					if(TextUtils.isEmpty(realName)){
						ToastUtil.showToast(AddCustomerActivity.this, "姓名不能为空");
						return;
					}
					if(userPassword.length()<6 || userPassword.length()>20){
						ToastUtil.showToast(AddCustomerActivity.this, "密码不符合要求");
						return;
					}
					if(TextUtils.isEmpty(nickName)){
						ToastUtil.showToast(AddCustomerActivity.this, "客户代称不能为空");
						return;
					}
					if(mobile.length()!=11){
						ToastUtil.showToast(AddCustomerActivity.this, "请输入正确的手机号码");
						return;
					}
					if(!TextUtils.isEmpty(rebate)){
						try{
							Float.valueOf(Float.parseFloat(rebate));
						}catch(NumberFormatException e){
							ToastUtil.showToast(AddCustomerActivity.this, "请输入正确的白钻折扣");
							return;
						}
					}
					if(!TextUtils.isEmpty(fancyRebate)){
						try{
							Float.valueOf(Float.parseFloat(fancyRebate));
						}catch(NumberFormatException e){
							ToastUtil.showToast(AddCustomerActivity.this, "请输入正确的彩钻折扣");
							return;
						}
					}
					if(salesUserID==null){
						ToastUtil.showToast(AddCustomerActivity.this, "请选择销售");
						return;
					}
					if(purchaseUserID==null){
						ToastUtil.showToast(AddCustomerActivity.this, "请选择采购");
						return;
					}
					
					new Thread() {
						
						@Override
						public void run() {
							
							Map<String, String> addMap = new ArrayMap<String, String>();
							String method = "EditCustomer";
							String params="";
							// The field's current text is compared with the placeholder, so the
							// password is sent only when the user typed a new one.
							if("******".equals(et_ac_UserPassword.getText().toString().trim())){//密码未修改，不传UserPassword
								params="{\"CustomerID\":"+jsonString(customerID)+",\"Mobile\":"+jsonString(mobile)+",\"RealName\":"+jsonString(realName)+",\"NickName\":"+jsonString(nickName)+",\"UserName\":"+jsonString(name)+",\"SysStatus\":"+jsonString(status)+",\"UserID\":"+jsonString(userID)+",\"SalesUserID\":"+jsonString(salesUserID)+",\"PurchaseUserID\":"+jsonString(purchaseUserID)+",\"Rebate\":"
										+jsonString(rebate)+",\"FancyRebate\":"+jsonString(fancyRebate)+",\"CustomerGroup\":"+jsonString(customerPromission)+",\"Sex\":"+jsonString(sex)+"}";
							}else{//密码已修改，传入新密码
								params="{\"CustomerID\":"+jsonString(customerID)+",\"UserPassword\":"+jsonString(userPassword)+",\"Mobile\":"+jsonString(mobile)+",\"RealName\":"+jsonString(realName)+",\"NickName\":"+jsonString(nickName)+",\"UserName\":"+jsonString(name)+",\"SysStatus\":"+jsonString(status)+",\"UserID\":"+jsonString(userID)+",\"SalesUserID\":"+jsonString(salesUserID)+",\"PurchaseUserID\":"+jsonString(purchaseUserID)+",\"Rebate\":"
										+jsonString(rebate)+",\"FancyRebate\":"+jsonString(fancyRebate)+",\"CustomerGroup\":"+jsonString(customerPromission)+",\"Sex\":"+jsonString(sex)+"}";
								
							}
							
							addMap.put("editCustomerParam", params);
							String addCustomerString = WebServiceUtil.getSoapString(method, addMap);
							if (addCustomerString != null) {
								//修改客户请求已返回
								Message msg=new Message();
								msg.what=1;
								msg.obj=addCustomerString;
								myHandler.sendMessage(msg);
							}else{
								Message msg=new Message();
								msg.what=2;
								myHandler.sendMessage(msg);
							}
						};
						
					}.start();
					
				}
				
			}


			break;
		case 3://返回
			finish();
			break;
		// Status picker: the label text is what getAddCustomerInfo turns into the status code on
		// save.
		case 4://SysStatus:所有状态
			ActionSheetDialog dialog4 = new ActionSheetDialog(
					AddCustomerActivity.this).builder().setCancelable(false)
					.setTitle("所有状态").setCanceledOnTouchOutside(false);
			
			for (String s : statusList) {
				dialog4.addSheetItem(
						s, SheetItemColor.Blue,
						new OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								
								// The dialog numbers its items from 1, hence which-1; tapping the
								// third item gives statusList[2], 等待审核.
								tv_ac_SysStatus.setText(statusList[which-1]+"");
								
							}
						});
			}
			
			
			dialog4.show();
			break;
		case 5://SalesUserID:所有销售
			// The fetch is asynchronous, so the dialog built below lists whatever market holds
			// right now; the fetched names are added when the SALESLISTNUM reply is handled.
			if (market.size() == 0) {
				GetSalesList();
			}
			//显示销售集合到弹窗中
			ActionSheetDialog dialog = new ActionSheetDialog(
					AddCustomerActivity.this).builder().setCancelable(false)
					.setTitle("所有销售").setCanceledOnTouchOutside(false);

				for(String s:market){
					
					dialog.addSheetItem(
							s,SheetItemColor.Blue,
							new OnSheetItemClickListener() {
								
								
								@Override
								public void onClick(int which) {
									tv_ac_SalesUserID.setText(market.get(which-1));
									// When the map has no ID for the chosen name, salesUserID
									// becomes "", so a later save sends an empty SalesUserID
									// instead of stopping at the null check.
									if(saleMap.get(market.get(which-1))==null){
										salesUserID="";
									}else{
										salesUserID=saleMap.get(market.get(which-1));
									}
								}
							});
					
				}
			dialog.show();
			break;
		case 6://PurchaseUserID:所有采购
			// Same pattern as the sales picker, using purchaseList, purchaseMap and the
			// PURCHASELISTTNUM reply.
			if (purchaseList.size() == 0) {
				GetPurchasesList();
			}
			//显示采购集合到弹窗中
			ActionSheetDialog dialog6 = new ActionSheetDialog(
					AddCustomerActivity.this).builder().setCancelable(false)
					.setTitle("所有采购").setCanceledOnTouchOutside(false);

			for(String s:purchaseList){
				
				dialog6.addSheetItem(
						s,SheetItemColor.Blue,
						new OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								tv_ac_PurchaseUserID.setText(purchaseList.get(which-1));
								if(purchaseMap.get(purchaseList.get(which-1))==null){
									purchaseUserID="";
								}else{
									purchaseUserID=purchaseMap.get(purchaseList.get(which-1));
								}
							}
						});
			}
			
			dialog6.show();
			break;
		case 7://CustomerGroup:所有客户组
			ActionSheetDialog dialog7 = new ActionSheetDialog(
					AddCustomerActivity.this).builder().setCancelable(false)
					.setTitle("客户权限").setCanceledOnTouchOutside(false);
			
			
				for (String s : customerGroupStr) {

					dialog7.addSheetItem(
							s, SheetItemColor.Blue,
							new OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									// Only the label changes here; the letter code is worked out
									// from this text on save.
									tv_ac_CustomerGroup.setText(customerGroupStr[which-1]+"");
									
								}
							});
				}
			
			dialog7.show();
			
			break;
		case 8:
			// Enters edit mode: re-enables the inputs, shows the radio group and the button bar,
			// and hides delete while editing.
			if (flag == false) {
				tv_tci_edit.setText("取消");
				tv_ac_title.setText("修改客户");
				et_ac_name.setEnabled(true);
				et_ac_UserPassword.setEnabled(true);
				et_ac_RealName.setEnabled(true);
				et_ac_NickName.setEnabled(true);
				tv_ac_sex.setVisibility(View.GONE);
				rg_ac_sex.setVisibility(View.VISIBLE);
				et_ac_Mobile.setEnabled(true);
				et_ac_Rebate.setEnabled(true);
				et_ac_FancyRebate.setEnabled(true);
				tv_ac_SysStatus.setEnabled(true);
				tv_ac_SalesUserID.setEnabled(true);
				tv_ac_PurchaseUserID.setEnabled(true);
				tv_ac_CustomerGroup.setEnabled(true);
				ll_ac.setVisibility(View.VISIBLE);
				tv_tci_del.setVisibility(View.INVISIBLE);
			} else {
				showCustomerInfo();
			}
			// Flipped after either branch, so the next tap does the opposite action.
			flag = !flag;
			break;
		case 9:
			// Deletion happens only after confirmation; the reply arrives as code 9, and a null
			// reply as code 2.
			new AlertDialog(this).builder().setTitle("客户操作").setMsg("确认删除吗?")
			.setPositiveButton("确认", new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					new Thread(){

						@Override
						public void run() {
							Map<String, String> delMap=new ArrayMap<String, String>();
							String delParams="{\"CustomerID\":"+jsonString(customerID)+"}";
							delMap.put("delCustomerParam", delParams);
							String delString = WebServiceUtil.getSoapString("DelCustomer", delMap);
							Message msg=new Message();
							if (delString != null) {
								msg.what=9;
								msg.obj=delString;
								myHandler.sendMessage(msg);
							}else{
								msg.what=2;
								myHandler.sendMessage(msg);
							}
						}
						
					}.start();
					
				}
			}).setNegativeButton("取消", new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			})
			.show();
			
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示客户信息
	 */
	private void showCustomerInfo() {
		// Puts the form back into its read-only state and shows the edit and delete views. It does
		// not restore the field values, so text typed during a cancelled edit stays on screen.
		tv_tci_edit.setText("修改");
		tv_ac_title.setText("客户信息");
		et_ac_name.setEnabled(false);
		et_ac_name.clearFocus();
		et_ac_UserPassword.setEnabled(false);
		et_ac_UserPassword.clearFocus();
		et_ac_RealName.setEnabled(false);
		et_ac_RealName.clearFocus();
		et_ac_NickName.setEnabled(false);
		et_ac_NickName.clearFocus();
		tv_ac_sex.setVisibility(View.VISIBLE);
		rg_ac_sex.setVisibility(View.GONE);
		et_ac_Mobile.setEnabled(false);
		et_ac_Mobile.clearFocus();
		et_ac_Rebate.setEnabled(false);
		et_ac_Rebate.clearFocus();
		et_ac_FancyRebate.setEnabled(false);
		et_ac_FancyRebate.clearFocus();
		tv_ac_SysStatus.setEnabled(false);
		tv_ac_SalesUserID.setEnabled(false);
		tv_ac_PurchaseUserID.setEnabled(false);
		tv_ac_CustomerGroup.setEnabled(false);
		ll_ac.setVisibility(View.GONE);
		tv_tci_del.setVisibility(View.VISIBLE);
		tv_tci_edit.setVisibility(View.VISIBLE);

	}

	/**
	 * 移除光标
	 */
	private void removeEtFocust() {
		// Makes every text field unfocusable; nothing in this class makes them focusable again.
		et_ac_name.setFocusable(false);
		et_ac_UserPassword.setFocusable(false);
		et_ac_RealName.setFocusable(false);
		et_ac_NickName.setFocusable(false);
		et_ac_Mobile.setFocusable(false);
		et_ac_Rebate.setFocusable(false);
		et_ac_FancyRebate.setFocusable(false);
	}
	
	/**
	 * 重置
	 */
	private void reset() {
		// Clears the form for another entry and puts the pickers back to their prompt texts. The
		// saved IDs and codes in the fields are not cleared.
		et_ac_name.setText("");
		et_ac_UserPassword.setText("");
		et_ac_RealName.setText("");
		et_ac_NickName.setText("");
		et_ac_Mobile.setText("");
		et_ac_Rebate.setText("");
		et_ac_FancyRebate.setText("");
		tv_ac_SysStatus.setText("等待审核");
		tv_ac_SalesUserID.setText("请选择销售");
		tv_ac_PurchaseUserID.setText("请选择采购");
		tv_ac_CustomerGroup.setText("设置客户权限");
		rg_ac_sex.clearCheck();

	}
	
	

	/**
	 * Text shown in the sex label after a successful edit, set together with sex in
	 * getAddCustomerInfo.
	 */
	private String ChangeSex;
	/**
	 * 获取保存添加的信息
	 */
	private void getAddCustomerInfo() {
		// Copies the trimmed field texts into the fields and turns the status, group and sex
		// choices into the codes the server takes.
		name = et_ac_name.getText().toString().trim();
		userPassword = et_ac_UserPassword.getText().toString().trim();
		realName = et_ac_RealName.getText().toString().trim();
		nickName = et_ac_NickName.getText().toString().trim();
		mobile = et_ac_Mobile.getText().toString().trim();
		rebate=et_ac_Rebate.getText().toString().trim();
		fancyRebate=et_ac_FancyRebate.getText().toString().trim();
		customerGroup=tv_ac_CustomerGroup.getText().toString().trim();
		String sysStatus = tv_ac_SysStatus.getText().toString().trim();
		if (sysStatus.equals("等待审核")) {
			status = "2";
		}else if(sysStatus.equals("审核通过")){
			status = "1";
		}else if(sysStatus.equals("禁止访问")){
			status = "0";
		}
		// The prompt text 设置客户权限 matches no branch, so customerPromission keeps its earlier value.
		if ("放开奶咖".equals(customerGroup)) {
			customerPromission="A";
		} else if ("放开时间".equals(customerGroup)) {
			customerPromission="B";
		} else if ("同时放开".equals(customerGroup)) {
			customerPromission="AB";
		}
		//只有选中女时为0，其余情况都按男处理
		if(!rb_ac_nan.isChecked() && rb_ac_nv.isChecked()){
			// Example: with neither button checked (for example after reset clears the group), sex
			// is "1".
			sex="0";
			ChangeSex="女";
		}else {
			sex="1";
			ChangeSex="男";
		}
		
	}

	/**
	 * 请求销售集合
	 */
	private void GetSalesList() {
		// Fetches all sales users in the background and hands the raw JSON to MyHandler. An empty
		// or null reply, or an exception, posts nothing.
		new Thread(){

			@Override
			public void run() {
				super.run();
				
				try {
					String getSalesListString = WebServiceUtil.getSoapString("GetSalesList",
							null);
					if (!TextUtils.isEmpty(getSalesListString)) {
						
						// 交给Handler解析销售集合
						Message msg = new Message();
						msg.what = SALESLISTNUM;
						msg.obj = getSalesListString;
						myHandler.sendMessage(msg);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		
		
	}
	
	/**
	 * 请求采购集合
	 */
	private void GetPurchasesList() {
		// Purchase counterpart of GetSalesList; it posts PURCHASELISTTNUM with the raw reply.
		new Thread(){

			@Override
			public void run() {
				 
				try {
					String getPurchasesListString = WebServiceUtil.getSoapString("GetPurchasesList",
							null);
					if (!TextUtils.isEmpty(getPurchasesListString)) {
						
						// 交给Handler解析采购集合
						Message msg = new Message();
						msg.what =PURCHASELISTTNUM;
						msg.obj = getPurchasesListString;
						myHandler.sendMessage(msg);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		
		
	}
	
	/**
	 * 将值转换为带引号的JSON字符串
	 */
	private static String jsonString(Object value) {
		// String.valueOf turns null into the text "null", so jsonString(null) gives "\"null\"",
		// never a JSON null.
		return new Gson().toJson(String.valueOf(value));
	}
	
	/**
	 * 接收服务器返回的数据并处理
	 *
	 */
	public class MyHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes 1, 2, 5, 6 and 9 come from save and delete, 101, 103, 104, 1000 and 1001 from
			// the focus checks, and 3 and 4 from the list requests.
			switch (msg.what) {
			
			case 1://新增或修改客户的返回
				// Success is judged by the reply containing the substring "100".
				if (((String)msg.obj).contains("100")) {
					if("AddCustomer".equals(customerflag)){
						new AlertDialog(AddCustomerActivity.this).builder().setTitle("提示").setMsg("新增客户成功")
						.setPositiveButton("查看客户", new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								showCustomerInfo();
							}
						})
						.setNegativeButton("继续添加", new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								reset();
							}
						})
						.show();
					}else{
						
						// After a successful edit the form goes back to read-only, and the sex
						// label takes the value just saved, since setInfo is not called again.
						removeEtFocust();
						showCustomerInfo();
						tv_ac_sex.setText(ChangeSex);
						ToastUtil.showToast(AddCustomerActivity.this, "修改客户成功");
					}
					
				}else {

					if("AddCustomer".equals(customerflag)){
						ToastUtil.showToast(AddCustomerActivity.this, "新增客户失败");
					}else{
						ToastUtil.showToast(AddCustomerActivity.this, "修改客户失败");
					}
				}
				break;
			case	2://网络不好重试
				ToastUtil.showToast(AddCustomerActivity.this, "网络不好,请重试!");
				
				break;
			case	SALESLISTNUM://SalesUserID:所有销售
				// Replaces market with the fetched real names and puts each name→userID pair into
				// saleMap; a repeated name overwrites the earlier ID. Parse errors are caught and
				// printed, and the lists then stay as they were.
				String salesjson = (String)msg.obj;
				Gson gson1 = new Gson();
				try {
					List<SalesListBean> salesList = gson1.fromJson(salesjson,
							new TypeToken<List<SalesListBean>>() {
							}.getType());
					Log.d("salesList_Size", salesList.size()+"");
					market.clear();//点击弹出销售列表清空之前值
					for(int i=0;i<salesList.size();i++){
						market.add(salesList.get(i).getRealName());
						saleMap.put(salesList.get(i).getRealName(), ((salesList.get(i).getUserID()))+"");
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case PURCHASELISTTNUM://PurchaseUserID:所有采购
				String purchase = (String)msg.obj;
				Gson gson2 = new Gson();
				// Unlike the sales case, this parse is not inside try, so malformed JSON throws on
				// the main thread.
				List<PurchasesListBean> purchasesList = gson2.fromJson(purchase,
							new TypeToken<List<PurchasesListBean>>() {
							}.getType());
				Log.d("PurchasesListBean_Size", purchasesList.size()+"");
				purchaseList.clear();
				for(int i=0;i<purchasesList.size();i++){
					purchaseList.add(purchasesList.get(i).getRealName());
					purchaseMap.put(purchasesList.get(i).getRealName(), purchasesList.get(i).getUserID()+"");
				}
				break;
			case 9:
				// On success the activity is closed; on failure it stays open with the data shown.
				if (((String)msg.obj).contains("100")) {
					ToastUtil.showToast(getApplicationContext(), "删除客户成功");
					finish();
				}else{
					ToastUtil.showToast(getApplicationContext(), "删除客户失败");
				}
				break;
			case 101://用户名输入不符合要求
				ToastUtil.showToast(AddCustomerActivity.this, "输入的用户名不符合要求！");
				tv_ac_nameexist.setText("用户名不符合要求");
				tv_ac_nameexist.setVisibility(View.VISIBLE);
				et_ac_name.setTextColor(Color.parseColor("#FF0000"));
				
				break;
			case 1000://用户名可用
				et_ac_name.setTextColor(Color.parseColor("#808080"));
				tv_ac_nameexist.setVisibility(View.GONE);
				break;
			case 1001:
				// Mobile accepted, so save is allowed again; the hint label is hidden only when
				// the field regains focus.
				checkMobile = true;
				et_ac_Mobile.setTextColor(Color.parseColor("#808080"));
				break;
			case 103://手机号码输入不符合要求
				ToastUtil.showToast(AddCustomerActivity.this, "输入的电话不符合要求！");
				tv_ac_mobileexist.setText("该号码有误");
				tv_ac_mobileexist.setVisibility(View.VISIBLE);
				// Blocks save until a later check for this field returns 100.
				checkMobile = false;
				et_ac_Mobile.setTextColor(Color.parseColor("#FF0000"));
				break;
			case 5://保存时用户名已被占用
			case 104://用户名已存在或为空
				
				// The current field text decides the message: an empty name gets the "cannot be
				// empty" text, otherwise the field turns red as a taken name.
				String nameString = et_ac_name.getText().toString().trim();
				if(!TextUtils.isEmpty(nameString)){
					ToastUtil.showToast(AddCustomerActivity.this, "该用户名已存在！");
					tv_ac_nameexist.setVisibility(View.VISIBLE);
					et_ac_name.setTextColor(Color.parseColor("#FF0000"));
				}else{
					ToastUtil.showToast(AddCustomerActivity.this, "用户名不能为空");
					tv_ac_nameexist.setText("用户名不能为空");
					tv_ac_nameexist.setVisibility(View.VISIBLE);
				}
				break;
			case 6://手机号码已存在
				
				ToastUtil.showToast(AddCustomerActivity.this, "该手机号已存在！");
				tv_ac_mobileexist.setText("该号码已存在");
				tv_ac_mobileexist.setVisibility(View.VISIBLE);
				// Same blocking as code 103, with the "already exists" text instead.
				checkMobile = false;
				et_ac_Mobile.setTextColor(Color.parseColor("#FF0000"));
				
				break;
			}
		}
	}
}
