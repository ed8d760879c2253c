/*
 * Shows the signed-in customer's or user's profile, checks for a newer app version, and handles
 * logout. Profile and logout calls are SOAP requests run on background threads; their replies go
 * to MyHandler, which parses the JSON with Gson and fills the views or finishes logout. Version
 * checking runs in CheckVersionTask and reports to the second handler, which sets updateMsg and
 * the badge; the update button reads updateMsg to decide between a toast and the download dialog.
 * getIpInfo fills ip and city in the background for the Logout request.
 */
package com.app.seven;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.javabean.CustomerInfoBean;
import com.app.javabean.UserInfoBean;
import com.app.updatedome.DownLoadManager;
import main.utils.UpdateInfo;
import main.utils.UpdateInfoParser;
import com.app.utils.ButtonClickUtils;
import com.app.utils.DensityUtils;
import com.app.utils.Sptools;
import main.utils.SysApplication;
import main.utils.ToastUtil;
import com.app.view.BaseActivity;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class UserInfo extends BaseActivity implements View.OnClickListener {

	/**
	 * Numeric ID parsed from preferences in initData (CustomerID or UserID); exit later sends it
	 * as the Logout "id", so it reflects the most recent initData call.
	 */
	int params;
	private MyHandler myHandler = null;
	private TextView tv_info_email, tv_info_phone, tv_info_amount,
			tv_info_name, tv_info_sex, info_edit;
	private CustomerInfoBean infoBean;
	/**
	 * Value of the "user" intent extra: "CustomerInfo" selects the customer request, any other
	 * value the user request; it is also passed on to ChangePassword.
	 */
	private String info;
	private ImageButton btn_return;
	private UserInfoBean userinfoBean;
	private final String TAG = getClass().getName();
	// 版本检测与下载的消息类型
	private final int UPDATA_NONEED = 0;
	private final int UPDATA_CLIENT = 1;
	private final int GET_UNDATAINFO_ERROR = 2;
	private final int SDCARD_NOMOUNTED = 3;
	private final int DOWN_ERROR = 4;

	private Button getVersion, app_update;
	private String localVersion;
	private UpdateInfo updataInfo;
	private ProgressDialog pd;
	private AlertDialog dialog;
	/**
	 * Defaults sent with Logout; replaced only if getIpInfo's response arrives and parses before
	 * exit runs.
	 */
	private String ip = "127.0.0.1";
	private String city = "shenzhen";
	/**
	 * Works as state as well as text: empty means a newer version was found, so app_update opens
	 * the dialog; otherwise the text is shown as a toast. Until the check finishes, the button
	 * reports the app as up to date.
	 */
	private String updateMsg = "已是最新版本";

	private BadgeView updateBadge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customerinfo);
		SysApplication.getInstance().addActivity(this);
		// Created on the main thread before initData so its handleMessage runs on that thread and
		// can touch views; the request threads post to it as soon as they finish.
		myHandler = new MyHandler();
		initView();
		initData();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate too, so the profile request is sent again every time the screen
		// comes to the foreground.
		initData();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		info_edit = (TextView) findViewById(R.id.tv_edit_info);
		info_edit.setOnClickListener(this);
		// onClick switches on this tag: 2 opens the edit screen and 1 (the return button)
		// finishes.
		info_edit.setTag(2); // edit信息
		tv_info_amount = (TextView) findViewById(R.id.tv_info_amount); // 登录名
		tv_info_name = (TextView) findViewById(R.id.tv_info_name); // 真实姓名
		tv_info_sex = (TextView) findViewById(R.id.tv_info_sex); // 性别
		tv_info_phone = (TextView) findViewById(R.id.tv_info_phone); // 手机号
		tv_info_email = (TextView) findViewById(R.id.tv_info_email); // 邮件地址
		btn_return = (ImageButton) findViewById(R.id.exitcart);
		btn_return.setOnClickListener(this);
		btn_return.setTag(1);

		app_update = (Button) findViewById(R.id.app_update);
		updateBadge = new BadgeView(this);
		// If the version name cannot be read, the check thread is never started and updateMsg
		// keeps its default text.
		try {
			localVersion = getVersionName();
			CheckVersionTask cv = new CheckVersionTask();
			new Thread(cv).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		app_update.setText("版本检测 v" + localVersion);
	}

	/**
	 * Called from the version handler on UPDATA_CLIENT to attach the "new version" badge to the
	 * update button.
	 */
	private void setBadgeViewShow() {
		try {
			updateBadge
					.setTextSize(DensityUtils.px2dp(UserInfo.this, 30.0F));
			updateBadge.setTargetView(app_update);
			updateBadge.setText("有新版本!");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过线程来获取webservices 数据源
	 */
	private void initData() {
		// Starts the city lookup first; it completes asynchronously and does not delay the profile
		// request.
		getIpInfo();
		info = getIntent().getStringExtra("user");
		String methodName, paramName;
		// Customer and user profiles use different service methods, parameter names and preference
		// keys; the same info test later picks message code 1 or 2.
		if (info.equals("CustomerInfo")) {
			params = Integer.parseInt(Sptools.getString(
					getApplicationContext(), "CustomerID", ""));
			methodName = "GetCustomerInfo";
			paramName = "customerID";
		} else {
			params = Integer.parseInt(Sptools.getString(
					getApplicationContext(), "UserID", ""));
			methodName = "GetUserInfo";
			paramName = "userID";
		}
		String nameSpace = "http://tempuri.org/";
		String soapAction = "http://tempuri.org/IYZWCFServicesvc/" + methodName;
		SoapObject rpc = new SoapObject(nameSpace, methodName);
		// The property name must match the service method's parameter name (customerID or userID).
		rpc.addProperty(paramName, params);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		// The network call runs off the main thread; on any caught error nothing is posted, so the
		// views keep whatever they showed before.
		new Thread() {

			@Override
			public void run() {
				HttpTransportSE transport = new HttpTransportSE(
						"https://app.service-host.example/webservices/YZWCFServicesvc.svc",
						5000);
				String userinfo = "";
				try {
					transport.call(soapAction, envelope);
					SoapObject result = (SoapObject) envelope.bodyIn;
					// An empty or missing first property leaves userinfo as "", which MyHandler
					// still receives and passes to Gson.
					if (result.getProperty(0) != null)
						userinfo = result.getProperty(0).toString();
					Log.d("个人信息返回的数据是：", userinfo);
					Message message = new Message();
					message.obj = userinfo;
					if (info.equals("CustomerInfo"))
						message.what = 1;
					else
						message.what = 2;
					myHandler.sendMessage(message);
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (ClassCastException e) {
					// A SOAP fault in place of the result object.
					e.printStackTrace();
				}catch (NullPointerException e) {
					ToastUtil.showToast(UserInfo.this, "网络异常");
					e.printStackTrace();
				}
			}
		}.start();
	}

	/** 退出程序 */

	public void btn_exit(View v) {
		// 防止快速重复点击
		if (!ButtonClickUtils.isFastDoubleClick()) {
			// Ends the analytics profile session before the Logout request is sent.
			MobclickAgent.onProfileSignOff();
			exit();
		}
	}

	/**
	 * 退出异步
	 */
	public void exit() {
		String nameSpace = "http://tempuri.org/";
		String urladdress = "https://app.service-host.example/webservices/YZWCFServicesvc.svc";
		SoapObject rpc = new SoapObject(nameSpace, "Logout");
		rpc.addProperty("city", city);
		rpc.addProperty("ip", ip);
		// ID from the latest initData, sent with the lookup's city and ip values.
		rpc.addProperty("id", params);
		rpc.addProperty("username",
				Sptools.getString(getApplicationContext(), "UserName", ""));
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);

		new Thread() {

			@Override
			public void run() {
				HttpTransportSE transport = new HttpTransportSE(urladdress,
						5000);
				transport.debug = true;
				String userinfo = null;
				Message message = null;
				try {
					transport.call("http://tempuri.org/IYZWCFServicesvc/Logout",
							envelope);
					SoapObject result = (SoapObject) envelope.bodyIn;
					userinfo = result.getProperty(0).toString();
					message = new Message();
					message.obj = userinfo;
					// Code 3 routes the reply to MyHandler's logout branch; any exception is only
					// logged, so no message is sent and the screen stays open.
					message.what = 3;
					myHandler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 版本更新
	 * 
	 * @param v
	 */
	public void app_update(View v) {
		// Empty updateMsg is set only by the UPDATA_CLIENT branch, which is also when updataInfo
		// holds newer-version data for the dialog.
		if (TextUtils.isEmpty(updateMsg))
			showUpdataDialog();
		else
			ToastUtil.showToast(UserInfo.this, updateMsg);
	}

	/**
	 * 获取当前客户端版本信息
	 */
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		// versionName is the manifest version string; CheckVersionTask parses it as a float.
		return packInfo.versionName;
	}

	public class CheckVersionTask implements Runnable {
		InputStream is;

		public void run() {
			try {
				String path = getResources().getString(
						R.string.url_app_update_server);
				URL url = new URL(path);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setConnectTimeout(5000);
				conn.setRequestMethod("GET");
				if (conn.getResponseCode() == 200) {
					is = conn.getInputStream();
				}
				updataInfo = UpdateInfoParser.getUpdateInfo(is);
				// A version such as "2.0" parses to 2.0; a string such as "2.0.1" throws
				// NumberFormatException and falls into the error branch below.
				float localVersionNum = Float.parseFloat(localVersion);
				// Strips the "eggia" marker from the server version, so "eggia2.1" becomes 2.1;
				// against a local 2.0 that sends UPDATA_CLIENT, while an equal or lower number
				// sends UPDATA_NONEED.
				float updateVersionNum = Float.parseFloat(updataInfo
						.getVersions().replace("eggia", ""));
				if (updateVersionNum == localVersionNum
						|| updateVersionNum < localVersionNum) {
					Log.i(TAG, "版本号相同");
					Message msg = new Message();
					msg.what = UPDATA_NONEED;
					handler.sendMessage(msg);

				} else if (updateVersionNum > localVersionNum) {
					Log.i(TAG, "版本号不相同 ");
					Message msg = new Message();
					msg.what = UPDATA_CLIENT;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				// Any failure (connection, parsing, number format) is reported as
				// GET_UNDATAINFO_ERROR, which makes the update button show the failure text.
				Message msg = new Message();
				msg.what = GET_UNDATAINFO_ERROR;
				handler.sendMessage(msg);
				e.printStackTrace();
			}
		}

	}

	protected void showUpdataDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setTitle("版本升级");
		// Shows the release notes from the update info fetched by CheckVersionTask.
		builer.setMessage(updataInfo.getUpInfo());
		// 当点击确定按钮时从服务器上下载 新的apk 然后安装
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				Log.i(TAG, "下载apk,更新");
				downLoadApk();
			}
		});
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialog = builer.create();
		dialog.show();
	}

	protected void downLoadApk() {
		// The progress dialog is handed to DownLoadManager, which is given it to report download
		// progress, and is dismissed here on success or by DOWN_ERROR on failure.
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		new Thread() {
			@Override
			public void run() {
				try {
					String path = updataInfo.getApkUrl();
					if(!path.contains("http"))
						path = "http://"+path;
					File file = DownLoadManager.getFileFromServer(path, pd);
					sleep(3000);
					// The downloaded archive is installed only if isSignedLikeThisApp accepts it;
					// otherwise the thrown IOException goes to the DOWN_ERROR path like any
					// download failure.
					if (!isSignedLikeThisApp(file))
						throw new IOException("APK signature mismatch");
					installApk(file);
					// Dismissed after the install screen is requested, so the progress dialog
					// stays up through the wait and the signature check.
					pd.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	private boolean isSignedLikeThisApp(File file) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		// Rejects archives that cannot be read, carry no signatures, or declare a different
		// package name than this app.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName))
			return false;
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signature arrays element by element, so the archive must
			// carry the same signatures in the same order as the installed app.
			return Arrays.equals(own.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// 安装apk
	protected void installApk(File file) {
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Field initializer runs during construction on the main thread, so version results are
	 * handled there; codes 0, 1, 2 and 4 are handled and other codes are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATA_NONEED:
				updateMsg = "已是最新版本";
				break;
			case UPDATA_CLIENT:
				setBadgeViewShow();
				updateMsg = "";
				break;
			case GET_UNDATAINFO_ERROR:
				// 获取更新信息失败
				if (pd != null)
					pd.dismiss();
				updateMsg = "获取服务器更新信息失败";
				break;
			case DOWN_ERROR:
				// 下载apk失败
				if (pd != null)
					pd.dismiss();
				Toast.makeText(getApplicationContext(), "下载新版本失败",
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	/**
	 * 获取修改密码界面
	 * 
	 * @param v
	 */

	public void btn_changePassword(View v) {
		Intent changePassword = new Intent(this, ChangePassword.class);
		changePassword.putExtra("userinfo", info);
		startActivity(changePassword);
	}

	@Override
	public void onClick(View v) {
		// Only the two views tagged in initView use this listener; tags are set as Integer, so the
		// cast holds for them.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1:
			finish();
			break;
		case 2:
			Intent editinfo = new Intent(this, EditInfoActivity.class);
			// Customer data is checked first, so if both beans have been filled the customer
			// fields are sent; with neither filled the edit screen opens with no extras.
			if (infoBean != null) {
				editinfo.putExtra("UserName", infoBean.getMsginfo()
						.getUserName());
				editinfo.putExtra("RealName", infoBean.getMsginfo()
						.getRealName());
				editinfo.putExtra("Sex", infoBean.getMsginfo().getSex() + "");
				editinfo.putExtra("Mobile", infoBean.getMsginfo().getMobile());
				editinfo.putExtra("Email", infoBean.getMsginfo().getEmail());
				editinfo.putExtra("ID", infoBean.getMsginfo().getCustomerID());
				// Flag tells EditInfoActivity which kind of record it gets: 0 for customer, 1 for
				// user.
				editinfo.putExtra("Flag", 0);
			} else if (userinfoBean != null) {
				editinfo.putExtra("UserName", userinfoBean.getMsginfo()
						.getUserName());
				editinfo.putExtra("RealName", userinfoBean.getMsginfo()
						.getRealName());
				editinfo.putExtra("Sex", userinfoBean.getMsginfo().getSex()
						+ "");
				editinfo.putExtra("Mobile", userinfoBean.getMsginfo()
						.getMobile());
				editinfo.putExtra("Email", userinfoBean.getMsginfo().getEmail());
				editinfo.putExtra("ID", userinfoBean.getMsginfo().getUserID());
				editinfo.putExtra("Flag", 1);
			}
			startActivity(editinfo);
			break;
		}
	}

	/**
	 * Receives profile JSON (codes 1 and 2) and the Logout reply (code 3) from the request threads
	 * and applies them on the main thread.
	 */
	public class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String CustomerInfoJson = (String) msg.obj;
				String mail;
				if (CustomerInfoJson != null) {
					Gson gson = new Gson();
					// The bean assigned here is replaced by Gson's result; a parse or field error
					// is caught and shown as a network-error toast.
					infoBean = new CustomerInfoBean();
					try {
						infoBean = gson.fromJson(CustomerInfoJson,
								CustomerInfoBean.class);
						tv_info_amount.setText(infoBean.getMsginfo()
								.getUserName());
						tv_info_name.setText(infoBean.getMsginfo()
								.getRealName());
						// Sex 0 shows as female; every other value shows as male.
						if (infoBean.getMsginfo().getSex() == 0) {
							tv_info_sex.setText("女");
						} else {
							tv_info_sex.setText("男");
						}
						tv_info_phone.setText(infoBean.getMsginfo().getMobile()
								+ "");
						// A missing email is shown as an empty string instead of being passed to
						// setText as null.
						mail = "";
						if (infoBean.getMsginfo().getEmail() != null) {
							mail = infoBean.getMsginfo().getEmail();
						}
						tv_info_email.setText(mail);
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtil.showToast(UserInfo.this, "网络异常");
					}
				}
				break;
			case 2:
				String InfoJson = (String) msg.obj;
				if (InfoJson != null) {
					Gson gson2 = new Gson();
					userinfoBean = new UserInfoBean();
					try {
						userinfoBean = gson2.fromJson(InfoJson,
								UserInfoBean.class);
						tv_info_amount.setText(userinfoBean.getMsginfo()
								.getUserName());
						tv_info_name.setText(userinfoBean.getMsginfo()
								.getRealName());
						if (userinfoBean.getMsginfo().getSex() == 0) {
							tv_info_sex.setText("女");
						} else {
							tv_info_sex.setText("男");
						}
						tv_info_phone.setText(userinfoBean.getMsginfo()
								.getMobile() + "");
						tv_info_email.setText(userinfoBean.getMsginfo()
								.getEmail() + "");
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtil.showToast(UserInfo.this, "网络异常");
					}
				}
				break;
			case 3:
				String userinfo = (String) msg.obj;
				// Logout counts as successful when the reply text contains "100"; then all
				// registered activities are closed and the main screen is started.
				if (userinfo.contains("100")) {
					SysApplication.getInstance().exit();
					Toast.makeText(getApplicationContext(), "退出成功",
							Toast.LENGTH_SHORT).show();
					Intent login = new Intent(UserInfo.this, MainAC.class);
					startActivity(login);
					finish();
				} else
					Toast.makeText(getApplicationContext(), "退出失败",
							Toast.LENGTH_SHORT).show();
				break;

			}
		}
	}

	/**
	 * Target for Gson: fields are filled from JSON keys of the same names (cid, cname, cip).
	 */
	class City {
		public String cid;
		public String cname;
		public String cip;
	}

	private void getIpInfo() {
		RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());
		StringRequest jsonObjectRequest = new StringRequest(
				"https://pv.sohu.com/cityjson",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The service wraps the JSON in a script assignment ending in ";";
						// jsonString drops the prefix and the semicolon is removed, so "x = {…};"
						// becomes "{…}".
						String cityJson = jsonString(response).replace(";", "");
						Gson gson = new Gson();
						City mCity = new City();
						mCity = gson.fromJson(cityJson, City.class);
						// Gson returns null for empty input, e.g. when no brace was found, in
						// which case ip and city keep their current values.
						if (mCity == null) {
							return;
						}
						ip = mCity.cip;
						city = mCity.cname;
					}
				}, new Response.ErrorListener() {
					// Lookup failures are ignored; the default or previously fetched ip and city
					// stay in use.
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		mQueue.add(jsonObjectRequest);
	}

	/**
	 * Drops everything before the first "{", so "x = {...};" becomes "{...};". If there is no
	 * brace, the result is empty.
	 */
	private String jsonString(String returnCity) {
		int start = returnCity.indexOf("{");
		return start >= 0 ? returnCity.substring(start) : "";

	}
}
