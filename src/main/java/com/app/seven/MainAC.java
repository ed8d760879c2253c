/*
 * Runs the login screen: it reads the network state, starts an IP and city lookup, restores
 * remembered credentials and, on a login tap, sends a SOAP UserLoginByInfo call from a background
 * thread. That thread parses the reply with Gson into one of two result types and posts it to
 * MyHandler. On the main thread, MyHandler stores user fields through Sptools and opens one of two
 * home screens. A second path posts a company code over Volley, copies the returned company fields
 * into this activity's public fields, writes them to an XML file and reports back through
 * MyHandler. The city from the lookup goes into every login request, so it is empty until that
 * asynchronous lookup answers.
 */
package com.app.seven;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.javabean.GetCurrentComInfoBean;
import com.app.json.MainJsonP;
import com.app.json.ProsceniumJosna;
import com.app.sys.MyApplication;
import com.app.utils.ButtonClickUtils;
import com.app.utils.Connectivities;
import com.app.utils.Sptools;
import main.utils.SysApplication;
import main.utils.ToastUtil;
import com.app.view.AlertCheckAPIDialog;
import com.app.view.AlertCheckAPIDialog.EditTextItemClickListener;
import main.view.AlertDialog;
import main.view.AlertLoadingDialog;
import main.view.EditTextWithDel;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * onClick dispatches on the Integer tag each clickable view carries; onCreate assigns 1 to
 * register, 2 to login and 3 to the forgotten-password link.
 */
public class MainAC extends Activity implements OnClickListener {
	private EditTextWithDel et_name, et_password;
	private TextView rs;
	private TextView forget_pw;
	/**
	 * Set from the company lookup or from parserXmlFromLocal; message 6 copies it into url.
	 */
	public String ComApiUrl;
	private AlertCheckAPIDialog apiDialog;
	/**
	 * Both flags are read once in onCreate, before initData uses them to choose the toast text.
	 */
	private boolean isWifi;
	private boolean isGprs;
	/**
	 * Created only when a login request starts; MyHandler cases 1 and 2 dismiss it on every
	 * outcome.
	 */
	private AlertLoadingDialog progress;// 登陆中的对话框
	private String sUsername, sPassword;
	private CheckBox cb_remeber_pw;
	private Button login;
	/**
	 * Holds the ISCHECK flag and the USER_NAME and PASSWORD values that are restored on the next
	 * launch.
	 */
	private SharedPreferences pwsp;
	private TextView tv_am_changeAPI;
	private MyHandler myHandler = null;
	public String connectStyle;
	private boolean isConn;
	/**
	 * The company fields start as a single space and are overwritten by getCurrentComInfo or
	 * parserXmlFromLocal; writeXmlToLocal writes whatever they hold at the time.
	 */
	public String ComNo = " ";
	public String ComFullName = " ";
	public String ComShortName = " ";
	public String ComLogoPath = " ";
	public String FComID = " ";
	/**
	 * These three values are computed in MyHandler case 1 and passed as Intent extras to Homepage;
	 * hasPromission stays "1" and salesID stays empty unless a role entry changes them.
	 */
	String adminPromission = "";
	String hasPromission = "1";
	String salesID = "";

	private String ip="";
	/**
	 * Field names match the JSON keys of the lookup reply, so Gson fills them by name.
	 */
	class City {
		public String cip;
		public String cid;
		public String cname;
	}
	/**
	 * Sent as the city property of the login request; getIpInfo sets it to "a" followed by the
	 * city name, and it stays empty if the lookup has not answered or failed.
	 */
	private String city="";
	private SharedPreferences sharedPreferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_main);
		SysApplication.getInstance().addActivity(this);
		MobclickAgent.enableEncrypt(true);//对数据进行加密传输
		isWifi = Connectivities.isWifiConnected(MainAC.this);
		isGprs = Connectivities.isGprsConnected(MainAC.this);
		// Must run after isWifi and isGprs are set, because initData reads them.
		initData();
		isConn = Connectivities.isConnected(getApplicationContext());
		if (!isConn) {
			checkedNetStatus();
		}
		// Asynchronous: a login sent before this request answers carries an empty city.
		getIpInfo();
		getDeviceInfo(this);

		SharedPreferences sp = getApplicationContext().getSharedPreferences(MyApplication.LOGINDATA,
				Context.MODE_PRIVATE);
		// Clears the LOGINDATA preferences each time this screen is created, so no values stored
		// there survive into a new login.
		sp.edit().clear().commit();
		et_name = (EditTextWithDel) findViewById(R.id.name);
		et_password = (EditTextWithDel) findViewById(R.id.password);
		rs = (TextView) findViewById(R.id.rs);
		rs.setOnClickListener(this);
		rs.setTag(1);
		login = (Button) findViewById(R.id.ab);
		login.setOnClickListener(this);
		login.setTag(2);



		tv_am_changeAPI = (TextView) findViewById(R.id.tv_am_changeAPI);
		tv_am_changeAPI.setVisibility(View.INVISIBLE);

		cb_remeber_pw = (CheckBox) findViewById(R.id.cb_remeber_pw);
		pwsp = getApplicationContext().getSharedPreferences(
				MyApplication.REMEBERPW, Context.MODE_PRIVATE);
		// Remembered credentials are filled in only while the ISCHECK flag is true.
		if (pwsp.getBoolean("ISCHECK", false)) {
			cb_remeber_pw.setChecked(true);
			et_name.setText(pwsp.getString("USER_NAME", ""));
			et_password.setText(pwsp.getString("PASSWORD", ""));
		}

		cb_remeber_pw
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						// Checking the box only saves the flag; the name and password are written
						// after a successful login, while unchecking wipes both stored values.
						if (cb_remeber_pw.isChecked()) {
							pwsp.edit().putBoolean("ISCHECK", true).commit();

						} else {
							pwsp.edit().putBoolean("ISCHECK", false).commit();
							pwsp.edit().putString("USER_NAME", "").commit();
							pwsp.edit().putString("PASSWORD", "").commit();
						}
					}
				});
		sharedPreferences = getSharedPreferences("userInfo",MODE_PRIVATE);
		String userName = sharedPreferences.getString("userName","");
		String userPwd = sharedPreferences.getString("userPwd","");

		// 忘记密码
		forget_pw = (TextView) findViewById(R.id.forget_pw);
		forget_pw.setOnClickListener(this);
		forget_pw.setTag(3);
		myHandler = new MyHandler();
	}

	private void initData() {
		// When both flags are true, GPRS wins because it is checked second; when neither is true,
		// connectStyle stays null and no toast is shown.
		if(isWifi) {
			connectStyle = "wifi";
		}
		if(isGprs) {
			connectStyle = "GPRS";
		}
		if (!TextUtils.isEmpty(connectStyle)) {
			ToastUtil.showToast(MainAC.this,
					"当前使用" + connectStyle + "网络");
		}
	}

	// 网络不可用提示
	private void checkedNetStatus() {
		// The positive button's listener is empty, so the dialog is purely informational.
		new AlertDialog(MainAC.this).builder().setTitle("提示")
				.setMsg("当前网络不可用,请检测网络!")
				.setPositiveButton("确认", new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).show();
		return;
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// Every view using this listener must carry an Integer tag, or the cast throws.
		int tag = (Integer) v.getTag();
		switch (tag) {
			case 1:
				Intent rs = new Intent(MainAC.this, RegisterAC.class);
				startActivity(rs);
				break;
			case 2:// 判断登录状态
				// Connectivity is checked again on every tap, because the state read in onCreate
				// may be stale.
				isConn = Connectivities.isConnected(getApplicationContext());
				if (isConn) {
					// 获取登录信息
					// 防双击
					if (ButtonClickUtils.isFastDoubleClick()) {
						break;
					}
					sUsername = et_name.getText().toString();
					sPassword = et_password.getText().toString();
					// Only empty strings are rejected; a value made of spaces passes to Login.
					if (sUsername.length() == 0 || sPassword.length() == 0) {
						Toast.makeText(this, "用户名/密码不可为空", Toast.LENGTH_SHORT)
								.show();
					} else {
						Login(sUsername, sPassword);
						progress = new AlertLoadingDialog(MainAC.this).builder();
						progress.setMsg("正在登录");
						progress.show();
					}
				} else {
					checkedNetStatus();
				}
				break;
			case 3:
				ToastUtil.showToast(MainAC.this,
						"忘记密码请联系业务员");
				break;
			case 4:
				apiDialog = new AlertCheckAPIDialog(MainAC.this).builder()
						.setTitle("更改系统识别号")
						.setApiNo(ComNo)
						.setNegativeButton("取消", new OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).setPositiveButton("确定", new EditTextItemClickListener() {
							@Override
							public void onClick(String etString) {
								// An empty code is rejected; otherwise the code is saved to
								// preferences before the lookup starts, so it is kept even if the
								// lookup fails.
								if (TextUtils.isEmpty(etString)) {
									ToastUtil.showToast(MainAC.this,
											"系统识别号不能为空!");
								} else {
									saveUser(etString); // 保存系统识别号
									getCurrentComInfo(etString);// 查询系统识别号
								}
							}
						});
				apiDialog.show();
				break;
		}
	}

	//保存系统识别号
	private void saveUser(String etString) {
		// Stored under the key com_no in the ApiRequest preferences file.
		SharedPreferences sp = getSharedPreferences("ApiRequest", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		String com_no = etString;
		//[2]保存到sp里面
		editor.putString("com_no", com_no);
		//[3]提交
		editor.commit();
	}

	private void getCurrentComInfo(String com_no) {
		String httpurl = "http://192.168.1.121:8031/api/GetCurrentComInfo";
		// 1.创建一个请求队列
		RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
		// 2.创建字符串请求
		StringRequest stringRequest = new StringRequest(Request.Method.POST, httpurl, new Response
				.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.d("Test", "response -> " + response);
				Message msg = new Message();
				//解析数据
				Gson gson = new Gson();
				GetCurrentComInfoBean mGetCurrentComInfo = new GetCurrentComInfoBean();
				mGetCurrentComInfo = gson.fromJson(response, GetCurrentComInfoBean.class);
				// A reply without _ComInfo posts message 5, the "code does not exist" dialog;
				// otherwise all six company fields are copied, persisted by writeXmlToLocal, and
				// message 6 is posted.
				if (mGetCurrentComInfo._ComInfo == null) {
					msg.what = 5;
					myHandler.sendMessage(msg);
				} else {
					ComNo = mGetCurrentComInfo._ComInfo.ComNo;
					ComFullName = mGetCurrentComInfo._ComInfo.ComFullName;
					ComShortName = mGetCurrentComInfo._ComInfo.ComShortName;
					ComLogoPath = mGetCurrentComInfo._ComInfo.ComLogoPath;
					ComApiUrl = mGetCurrentComInfo._ComInfo.ComApiUrl;
					FComID = mGetCurrentComInfo._ComInfo.FComID;

					//存储到本地
					writeXmlToLocal();

					msg.what = 6;
					myHandler.sendMessage(msg);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("Test", error.getMessage(), error);

				// A network or server error posts message 2 with a null obj, which MyHandler case
				// 2 reports as a bad-network toast.
				Message msg = new Message();
				msg.what = 2;
				myHandler.sendMessage(msg);
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				//Post 传递的参数在这里填入
				Map<String, String> map = new HashMap<>();
				// Sent as POST form fields; user and password are the class fields declared
				// further down, not the credentials typed on screen.
				map.put("username", user);
				map.put("userpass", password);
				map.put("com_no", com_no);
				return map;
			}
		};
		// 3.将请求添加到队列中
		requestQueue.add(stringRequest);
	}

	//登录
	public void Login(String userName, String userPwd) {
		String nameSpace = "http://tempuri.org/";
		String methodName = "UserLoginByInfo";
		// Builds a SOAP 1.1 request with three properties; dotNet=true makes ksoap2 encode it the
		// way a .NET service expects.
		SoapObject rpc = new SoapObject(nameSpace, methodName);
		rpc.addProperty("userName", userName);
		rpc.addProperty("userPwd", userPwd);
		rpc.addProperty("city", city);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		// The SOAP call blocks, so it runs on its own thread; Android throws
		// NetworkOnMainThreadException for network I/O on the main thread.
		new Thread() {
			public void run() {
				String loginjson = "";
				// The second argument is a 5000 ms timeout.
				HttpTransportSE transport = new HttpTransportSE("https://service.example/webservices/YZWCFServicesvc.svc",5000);

				try {
					transport.call("http://tempuri.org/IYZWCFServicesvc/UserLoginByInfo", envelope);

					// The first property of the response body holds the reply as a JSON string.
					loginjson = ((SoapObject) envelope.bodyIn).getProperty(0)
							.toString();

					/*获取响应头*/
					List headersMap=transport.call("http://tempuri.org/IYZWCFServicesvc/UserLoginByInfo", envelope, null);
					if(headersMap != null){
						for(int i=0;i<headersMap.size();i++){
							HeaderProperty hp=(HeaderProperty) headersMap.get(i);
							String key = hp.getKey();
							String value = hp.getValue();
							System.out.println(key+" : "+value);
						}
					}

					Log.d("Login", loginjson);
				} catch (Exception e) {
					e.printStackTrace();
					Log.d("Login", e.toString());
				}
				Gson gson = new Gson();
				Message message = new Message();
				try {
					// The reply type is chosen by substring: text containing CustomerID parses as
					// ProsceniumJosna and posts message 2, anything else parses as MainJsonP and
					// posts message 1. Example: an empty loginjson lacks CustomerID, Gson returns
					// null for empty input, and message 1 then carries null, which shows the retry
					// toast.
					if (loginjson.contains("CustomerID")) {
						ProsceniumJosna josna = gson.fromJson(loginjson,
								ProsceniumJosna.class);
						message.what = 2;
						message.obj = josna;
					} else {
						MainJsonP mainJsonP = gson.fromJson(loginjson,
								MainJsonP.class);
						message.what = 1;
						message.obj = mainJsonP;
					}
					myHandler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 1;
					message.obj = null;
					myHandler.sendMessage(message);
				}
			}

			;
		}.start();
	}

	/**
	 * Created in onCreate on the main thread, so handleMessage runs on the main looper and may
	 * touch views. Codes: 1 is a MainJsonP result, 2 is a ProsceniumJosna result or a Volley
	 * error, 5 is an unknown company code, and 6 is an accepted company code.
	 */
	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					MainJsonP mainJsonP = (MainJsonP) msg.obj;
					if (mainJsonP != null) {
						// Msgcode 100 means success; any other code shows the server's msginfo.
						if (mainJsonP.getMsgcode() == 100) {
							// Reads the first element of the user list, so a success reply must
							// include at least one entry.
							String teamUserLoginName = mainJsonP.getUserInfoData().get(0).getUserName();
							/* 统计用户登录id. */
							MobclickAgent.onProfileSignIn(teamUserLoginName);
							progress.dismiss();
							Sptools.putString(getApplicationContext(), "UserID",
									mainJsonP.getUserInfoData().get(0).getUserID());
							Sptools.putString(getApplicationContext(), "RealName",
									mainJsonP.getUserInfoData().get(0)
											.getRealName());
							Sptools.putString(getApplicationContext(), "UserName",
									teamUserLoginName);
							Sptools.putString(getApplicationContext(), "RoleID",
									mainJsonP.getUserInfoData().get(0)
											.getRoleID());
							//用户的功能权限，存到本地
							Sptools.putString(getApplicationContext(), "roleInfo",
									mainJsonP.getRoleInfo().toString());
							// This is a substring test on the role text, so "130123" anywhere in
							// it sets adminPromission to "0"; otherwise it is "1".
							if(mainJsonP.getRoleInfo().toString().contains("130123")){
								Toast.makeText(MainAC.this, "登陆成功", Toast.LENGTH_SHORT).show();
								adminPromission = "0";
							}else {
								Toast.makeText(MainAC.this, "登陆成功", Toast.LENGTH_SHORT).show();
								adminPromission = "1";
							}
							String[] promissionStr;
							// Splits on commas and trims each part, so only an exact entry
							// matches. Example: "0101, 0306" gives "0101" and " 0306", which trims
							// to "0306" and sets hasPromission to "0".
							promissionStr  = mainJsonP.getRoleInfo().toString().split(",");
							for (String promission:promissionStr) {
								if("0306".equals(promission.trim())){
									hasPromission = "0";
								}
							}

							// Credentials are written only after a successful login and only while
							// the box is checked.
							if (cb_remeber_pw.isChecked()) {
								Editor editor = pwsp.edit();
								editor.putString("USER_NAME", sUsername);
								editor.putString("PASSWORD", sPassword);
								editor.commit();
							}
							// Another substring test: any "0401" in the role text sets salesID to
							// "-1".
							if(mainJsonP.getRoleInfo().toString().contains("0401")){
								salesID  = "-1";
							}

							Intent intent = new Intent(MainAC.this,Homepage.class);
							intent.putExtra("adminPromission",adminPromission);
							intent.putExtra("hasPromission",hasPromission);
							intent.putExtra("salesID",salesID);
							startActivity(intent);
							// finish removes the login screen, so pressing Back from the home
							// screen does not return to it.
							finish();
						} else {
							progress.dismiss();
							Toast.makeText(MainAC.this, mainJsonP.getMsginfo(),
									Toast.LENGTH_SHORT).show();
							Log.i("MainActivity:", mainJsonP.getMsginfo());
						}
					}else{
						progress.dismiss();
						Toast.makeText(MainAC.this, "网络不好,请稍后重试", Toast.LENGTH_SHORT).show();
					}
					break;
				case 2:
					ProsceniumJosna josna = (ProsceniumJosna) msg.obj;
					if (josna != null) {
						// Same success code as case 1, but the stored keys differ: CustomerID and
						// NickName are written instead of UserID and RoleID.
						if (josna.getMsgcode() == 100) {
							if (cb_remeber_pw.isChecked()) {
								Editor editor = pwsp.edit();
								editor.putString("USER_NAME", sUsername);
								editor.putString("PASSWORD", sPassword);
								editor.commit();
							}
							String userLoginName = josna.getUserInfoData().get(0).getUserName();
							/* 统计用户登录id. */
							MobclickAgent.onProfileSignIn(userLoginName);

							// CustomerID is concatenated with an empty string so that a non-String
							// value can be stored through putString.
							Sptools.putString(getApplicationContext(), "CustomerID", josna.getUserInfoData().get(0).getCustomerID()+"");
							Sptools.putString(getApplicationContext(), "NickName",josna.getUserInfoData().get(0).getNickName());
							Sptools.putString(getApplicationContext(), "RealName",josna.getUserInfoData().get(0).getRealName());
							Sptools.putString(getApplicationContext(), "UserName", userLoginName);
							Toast.makeText(MainAC.this, "登陆成功", Toast.LENGTH_SHORT).show();
							Intent Proscenium = new Intent(MainAC.this,
									HomepageAC.class);
							startActivity(Proscenium);
							progress.dismiss();
							finish();
						} else {
							progress.dismiss();
							Toast.makeText(MainAC.this, josna.getMsginfo(),
									Toast.LENGTH_SHORT).show();
							Log.i("MainActivity:", josna.getMsginfo());
						}
					} else {
						progress.dismiss();
						Toast.makeText(MainAC.this, connectStyle+ "网络不好,请重新登录",Toast.LENGTH_SHORT).show();
						Log.i("MainAC:", "登陆失败");
					}
					break;
				case 5:
					new AlertDialog(MainAC.this).builder().setTitle("提示")
							.setMsg("修改失败,系统识别号不存在")
							.setPositiveButton("确定", new OnClickListener() {
								@Override
								public void onClick(View v) {
								}

							}).show();
					break;
				case 6:
					// Closes the code dialog, shows the new code, and points url at the returned
					// API address.
					apiDialog.apiDismiss();
					tv_am_changeAPI.setText("No." + ComNo);
					url = ComApiUrl;
					new AlertDialog(MainAC.this).builder().setTitle("提示")
							.setMsg("恭喜你，系统识别码修改成功")
							.setPositiveButton("确定", new OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).show();
					break;
			}
		}
	}

	/**
	 * Default service address; message 6 replaces it with the company's ComApiUrl.
	 */
	private String url="https://service.example/webservices/YZWCFServicesvc.svc"; //测试 选择接口路径

	/**
	 * File in the app's data directory that writeXmlToLocal fills and parserXmlFromLocal reads.
	 */
	private File path = new File("/data/data/com.nortania.yiyi/urlCode.xml");

	private String user = "test";
	private String password = "test";

	/**
	 * Builds JSON with mac and device_id keys. device_id falls back from the telephony ID to the
	 * MAC, then to ANDROID_ID, whenever the earlier value is empty. Any exception, such as a
	 * missing permission, makes it return null.
	 */
	public static String getDeviceInfo(Context context) {
		try {
			org.json.JSONObject json = new org.json.JSONObject();
			android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();
			android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}
			if (TextUtils.isEmpty(device_id)) {
				device_id = android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	private void getIpInfo(){
		RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());
		// The single-URL StringRequest constructor issues a GET.
		StringRequest jsonObjectRequest = new StringRequest("https://pv.sohu.com/cityjson", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				//异步方法  根据返回类型 执行回调方法
				//返回数据前缀不规范 处理后 解析数据
				String cityJson = jsonString(response).replace(";", "");

				Gson gson = new Gson();
				City mCity = new City();
				mCity = gson.fromJson(cityJson, City.class);
				// Gson returns null when no "{" was found and cityJson is empty; ip and city then
				// keep their previous values.
				if (mCity == null) {
					return;
				}

				ip = mCity.cip;
				city = "a"+mCity.cname;
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
		mQueue.add(jsonObjectRequest);
	}

	/**
	 * 处理返回字符串异常
	 */
	private String jsonString(String entity){
		String jsonObject = "";
		// Keeps everything from the first "{" onward, or returns "" when there is none.
		int cindex = entity.indexOf("{");
		if (cindex >= 0) {
			jsonObject = entity.substring(cindex);
		}
		return jsonObject;
	}

	/**
	 * Reads back the file format that writeXmlToLocal produces: each START_TAG whose name matches
	 * one of the six company fields has its text read by nextText. Other tags are skipped, and any
	 * exception leaves the fields as far as they were filled.
	 */
	private void parserXmlFromLocal(String path)
	{
		try{
			FileInputStream fis = new FileInputStream(path);
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(fis, "utf-8");
			int eventType = pullParser.getEventType();
			while(eventType!=XmlPullParser.END_DOCUMENT)
			{
				// getName is null for non-tag events; the comparisons call equals on the literal,
				// so null does not throw.
				String tagName = pullParser.getName();
				switch (eventType)
				{
					case XmlPullParser.START_TAG:
						if("ComNo".equals(tagName))
						{
							ComNo = pullParser.nextText();
						}else if("ComFullName".equals(tagName)){
							ComFullName = pullParser.nextText();
						}else if("ComShortName".equals(tagName)){
							ComShortName = pullParser.nextText();
						}else if("ComLogoPath".equals(tagName)){
							ComLogoPath = pullParser.nextText();
						}else if("ComApiUrl".equals(tagName)){
							ComApiUrl= pullParser.nextText();
						}else if("FComID".equals(tagName)){
							FComID = pullParser.nextText();
						}
						break;
				}
				eventType = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void writeXmlToLocal() {
		//xml 序列化处理
		XmlSerializer serializer = Xml.newSerializer();
		try {
			FileOutputStream fos = new FileOutputStream(path);
			serializer.setOutput(fos,"utf-8");
			serializer.startTag(null,"_ComInfo");

			serializer.startTag(null,"ComNo");
			serializer.text(ComNo);
			serializer.endTag(null,"ComNo");

			serializer.startTag(null,"ComFullName");
			serializer.text(ComFullName);
			serializer.endTag(null,"ComFullName");

			serializer.startTag(null,"ComShortName");
			serializer.text(ComShortName);
			serializer.endTag(null,"ComShortName");

			serializer.startTag(null,"ComLogoPath");
			serializer.text(ComLogoPath);
			serializer.endTag(null,"ComLogoPath");

			serializer.startTag(null,"ComApiUrl");
			serializer.text(ComApiUrl);
			serializer.endTag(null,"ComApiUrl");

			serializer.startTag(null,"FComID");
			serializer.text(FComID);
			serializer.endTag(null,"FComID");

			serializer.endTag(null,"_ComInfo");
			// endDocument closes open tags and flushes the serializer, so it must come before
			// fos.close or the file is left incomplete.
			serializer.endDocument();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
