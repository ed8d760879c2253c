/*
 * Runs a user registration screen that checks fields against the CustomerRegIsExist web service
 * and then submits the account through CustomerReg. Leaving the name or mobile field starts a
 * worker thread that queries the service and posts a numeric code to the handler. Pressing the
 * register button checks the input, sends the login name for an existence check, and, if the
 * answer contains "100", starts a second thread for CustomerReg. Worker threads only read field
 * text and send messages; toasts and color changes all run in the handler. onCreate must bind the
 * views before initEvent attaches the listeners that read them.
 */
package com.app.seven;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import main.utils.SysApplication;
import main.utils.ToastUtil;
import com.app.utils.WebServiceUtil;
import com.app.view.BaseActivity;
import main.view.EditTextWithDel;
import com.nortania.yiyi.R;

import org.json.JSONObject;

import java.util.Map;

/**
 * 用户注册
 */
public class RegisterAC extends BaseActivity implements View.OnClickListener {

	private EditTextWithDel re_name;
	private EditTextWithDel rs_yourname;
	private EditTextWithDel number;
	private EditTextWithDel verification;
	private EditTextWithDel rs_password;
	private EditText rs_confirm_password;
	private Button bt_rs;
	private TextView gain_verification;
	private TextView back_login;

	private String validCode = "";

	/**
	 * These what values come from the register flow; the focus checks post the literal codes 101,
	 * 103, 104, 6, 1000 and 1001 handled below.
	 */
	private static final int NET_ERROR = 1;//网络错误
	private static final int USER_NAME_ERROR = 2;//用户名类错误
	private static final int MSG_RESQUEST = 3;//请求后台返回处理


	/**
	 * Set to true by the confirm-password focus listener once both trimmed entries match.
	 */
	private boolean checkedPassword = false;
	/**
	 * Created as a field of the activity, so it is bound to the main looper and handleMessage runs
	 * on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case USER_NAME_ERROR:

					// Holds the raw CustomerRegIsExist reply; substrings are tested in this order,
					// so the first code found picks the toast, and a reply with none of them shows
					// nothing.
					String user_error = (String) msg.obj;
					if (user_error.contains("101")) {
						ToastUtil.showToast(RegisterAC.this, "输入的用户名不符合要求");
					} else if (user_error.contains("102")) {
						ToastUtil.showToast(RegisterAC.this, "输入的邮箱不符合要求！");
					} else if (user_error.contains("103")) {
						ToastUtil.showToast(RegisterAC.this, "输入的电话不符合要求！");
					} else if (user_error.contains("104")) {
						ToastUtil.showToast(RegisterAC.this, "该用户名已存在！");
					} else if (user_error.contains("105")) {
						ToastUtil.showToast(RegisterAC.this, "该邮件已存在！");
					} else if (user_error.contains("106")) {
						ToastUtil.showToast(RegisterAC.this, "该手机号已存在！");
					}
					break;
				case NET_ERROR:
					ToastUtil.showToast(RegisterAC.this, "网络不好,请重新注册");
					break;
				case MSG_RESQUEST:

					String msg_request = (String) msg.obj;
					// A null reply from CustomerReg is reported the same way as a network failure.
					if (msg_request != null) {
						if (msg_request.contains("100")) {
							ToastUtil.showToast(RegisterAC.this, "注册成功");
						} else if (msg_request.contains("106")) {
							ToastUtil.showToast(RegisterAC.this, "请输入正确的手机号码");
						} else {
							ToastUtil.showToast(RegisterAC.this, "注册失败");
						}
					} else {
						ToastUtil.showToast(RegisterAC.this, "网络不好,请重新注册");
					}
					break;
				// Codes from the focus checks: 101, 103, 104 and 6 turn a field red, while 1000
				// and 1001 set the name or mobile text back to grey.
				case 101:
					ToastUtil.showToast(RegisterAC.this, "输入的用户名不符合要求！");
					re_name.setTextColor(Color.parseColor("#FF0000"));
					break;
				case 1000:
					re_name.setTextColor(Color.parseColor("#808080"));
					break;
				case 103:
					ToastUtil.showToast(RegisterAC.this, "输入的电话不符合要求！");
					number.setTextColor(Color.parseColor("#FF0000"));
					break;
				case 6:
					ToastUtil.showToast(RegisterAC.this, "该手机号已存在！");
					number.setTextColor(Color.parseColor("#FF0000"));
					break;
				case 1001:
					number.setTextColor(Color.parseColor("#808080"));
					break;
				case 104:
					// A blank name field can still get a 104 reply, so it shows an input prompt
					// instead of marking the field red.
					if (!TextUtils.isEmpty(re_name.getText().toString().trim())) {
						ToastUtil.showToast(RegisterAC.this, "该用户名已存在！");
						re_name.setTextColor(Color.parseColor("#FF0000"));
					} else {
						ToastUtil.showToast(RegisterAC.this, "请输入用户名！");
					}
					break;

				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		SysApplication.getInstance().addActivity(this);
		re_name = (EditTextWithDel) findViewById(R.id.rs_name);
		number = (EditTextWithDel) findViewById(R.id.rs_number);
		rs_password = (EditTextWithDel) findViewById(R.id.rs_password);
		rs_confirm_password = (EditTextWithDel) findViewById(R.id.rs_confirm_password);
		rs_yourname = (EditTextWithDel) findViewById(R.id.rs_yourname);
		bt_rs = (Button) findViewById(R.id.bt_rs);
		bt_rs.setOnClickListener(this);
		// onClick casts these tags to Integer and switches on them: 2 registers, 3 closes the
		// screen.
		bt_rs.setTag(2);
		back_login = (TextView) findViewById(R.id.back_login);
		back_login.setOnClickListener(this);
		back_login.setTag(3);
		// Must follow the findViewById calls, because the listeners read re_name and number.
		initEvent();
	}

	private void initEvent() {
		checkedMobileExist();
		checkedNameExist();
	}

	private void checkedConfirmPassword() {
		rs_confirm_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					number.setTextColor(Color.parseColor("#808080"));
				} else {
					String psd = rs_password.getText().toString().trim();
					String rpsd = rs_confirm_password.getText().toString().trim();
					if (!rpsd.equals(psd)) {
						ToastUtil.showToast(RegisterAC.this, "两次密码输入不一致");
					} else {
						checkedPassword = true;
					}
				}
			}
		});
	}

	/**
	 * On focus loss, sends {"UserName": name} to CustomerRegIsExist on a new thread; "100" posts
	 * 1000, "101" posts 101, "104" posts 104, and a null reply or one with no match posts nothing.
	 */
	private void checkedNameExist() {
		re_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					re_name.setTextColor(Color.parseColor("#808080"));
				} else {
					new Thread() {
						@Override
						public void run() {
							super.run();
							Map<String, String> CheckNameMap = new ArrayMap<String, String>();
							// JSONObject.quote adds the quotes and escapes, so the input ab"c
							// becomes {"UserName":"ab\"c"}.
							String nameParam = "{\"UserName\":" + JSONObject.quote(re_name.getText().toString().trim()) + "}";
							CheckNameMap.put("regParam", nameParam);
							String checkedName = WebServiceUtil.getSoapString("CustomerRegIsExist", CheckNameMap);
							if (checkedName != null) {
								if (checkedName.contains("100")) {
									Message msg = new Message();
									msg.what = 1000;
									handler.sendMessage(msg);
								} else if (checkedName.contains("101")) {
									Message msg = new Message();
									msg.what = 101;
									handler.sendMessage(msg);
								} else if (checkedName.contains("104")) {
									Message msg = new Message();
									msg.what = 104;
									handler.sendMessage(msg);
								}
							}
						}
					}.start();

				}
			}
		});
	}

	/**
	 * Same flow as the name check with the Mobile key; a reply with "106" is posted as what 6, and
	 * "100" as 1001.
	 */
	private void checkedMobileExist() {
		number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					number.setTextColor(Color.parseColor("#808080"));
				} else {
					new Thread() {
						@Override
						public void run() {
							super.run();
							Map<String, String> CheckMobileMap = new ArrayMap<String, String>();
							String nameParam = "{\"Mobile\":" + JSONObject.quote(number.getText().toString().trim()) + "}";
							CheckMobileMap.put("regParam", nameParam);
							String checkedMobile = WebServiceUtil.getSoapString("CustomerRegIsExist", CheckMobileMap);
							if (checkedMobile != null) {
								if (checkedMobile.contains("100")) {
									Message msg = new Message();
									msg.what = 1001;
									handler.sendMessage(msg);
								} else if (checkedMobile.contains("103")) {
									Message msg = new Message();
									msg.what = 103;
									handler.sendMessage(msg);
								} else if (checkedMobile.contains("106")) {
									Message msg = new Message();
									msg.what = 6;
									handler.sendMessage(msg);
								}
							}
						}
					}.start();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {

		// Only views given an Integer tag in onCreate may be routed here, or the cast fails.
		int URtag = (Integer) v.getTag();
		number.getText().toString();
		switch (URtag) {
			case 2:

				String psd = rs_password.getText().toString().trim();
				String rpsd = rs_confirm_password.getText().toString().trim();
				// Both passwords are compared after trimming, while the values sent to the server
				// below are not trimmed.
				if (!rpsd.equals(psd)) {
					ToastUtil.showToast(RegisterAC.this, "两次密码输入不一致");
				} else {
					final String user_name = re_name.getText().toString();
					final String user_password = rs_password.getText().toString();
					final String user_number = number.getText().toString();
					final String real_name = rs_yourname.getText().toString();

					// Each empty check breaks out of the switch, so only the first empty field
					// gets a toast; a field of only spaces is not empty here.
					if (TextUtils.isEmpty(user_name)) {
						Toast.makeText(this, "用户名不能为空!", Toast.LENGTH_SHORT).show();
						break;
					}
					if (TextUtils.isEmpty(user_password)) {
						Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
						break;
					}
					if (TextUtils.isEmpty(real_name)) {
						Toast.makeText(this, "真实姓名不能为空！", Toast.LENGTH_SHORT).show();
						break;
					}
					if (TextUtils.isEmpty(user_number)) {
						Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
						break;
					}

					new Thread() {
						@Override
						public void run() {
							Map<String, String> RequestDatas = new ArrayMap<String, String>();
							//将 UserName分成三类，一类纯数字长度是11位，为手机号；一类包含@为邮件；最后一类为用户名
							String user_name_type = "";
							Long user_name_moblie = Long.valueOf(0);
							try {
								user_name_moblie = Long.parseLong(user_name);

								if (user_name_moblie != null && user_name_moblie.toString().length() == 11) {
									user_name_type = "Mobile";
								} else {
									user_name_type = "UserName";
								}
							} catch (Exception e) {

								if (user_name.contains("@")) {
									user_name_type = "Email";
								} else {
									user_name_type = "UserName";
								}

							}

							String params = "{\"" + user_name_type + "\":" + JSONObject.quote(user_name) + "}";
							RequestDatas.put("regParam", params);
							// "100" in the reply lets registration go ahead; any other reply goes
							// to the handler as USER_NAME_ERROR, and null becomes NET_ERROR.
							String customerregisexist = WebServiceUtil.getSoapString("CustomerRegIsExist", RequestDatas);
							if (customerregisexist != null) {
								if (customerregisexist.contains("100")) {
									// A second thread sends all four fields to CustomerReg and
									// posts its reply, even null, as MSG_RESQUEST.
									new Thread() {
										@Override
										public void run() {
											Map<String, String> customerRegMap = new ArrayMap<String, String>();
											String regParams = "{\"UserName\":" + JSONObject.quote(user_name) + ",\"UserPassword\":" + JSONObject.quote(user_password) + ",\"RealName\":" + JSONObject.quote(real_name) + ",\"Mobile\":" + JSONObject.quote(user_number) + "}";
											customerRegMap.put("param", regParams);
											String customerReg = WebServiceUtil.getSoapString("CustomerReg", customerRegMap);
											Message msg = new Message();
											msg.obj = customerReg;
											msg.what = MSG_RESQUEST;
											handler.sendMessage(msg);
										}
									}.start();
								} else {
									Message msg = new Message();
									msg.obj = customerregisexist;
									msg.what = USER_NAME_ERROR;//2
									handler.sendMessage(msg);
								}
							} else {
								Message msg = new Message();
								msg.what = NET_ERROR;//1
								handler.sendMessage(msg);
							}
						}
					}.start();
				}

				break;
			case 3:
				// Tag 3 belongs to the back-to-login text and closes this activity.
				finish();
				break;

			default:
				break;
		}
	}


	public void getsMobile(String telephone, String realName) {
	}

}
