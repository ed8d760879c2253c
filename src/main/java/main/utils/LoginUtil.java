/*
 * Logs a user in against the backend and stores the outcome in shared preferences. login() saves
 * the credentials and mode in fields, then posts a login request under code 1 and a rate request
 * under code 2, and both are answered through this object's onResponse or onFailure. onResponse
 * unwraps the quoted, escaped JSON body and stops early on a failed result. Otherwise it records
 * the session and navigates onward, stores the rates, or shows a notice dialog. overLogin is a
 * separate static path that replays the saved credentials and changes no state here.
 */
package main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.test.common.R;

import java.util.HashMap;
import java.util.Map;

import main.activity.WebActivity;
import main.config.HttpUrls;
import main.model.NativeLoginBean;
import main.model.NoticeListBean;
import main.model.RateBean;
import main.model.SimpleResultBean;
import main.utils.utilslibary.util.LogUtils;

public class LoginUtil implements MyOkHttpUtil.OnDownDataListener{

	private static final String TAG = "LoginUtil";
	private SharePrefsUtil mPrefsUtil;
	private Activity mContext;
	Gson mGson = new Gson();
	/**
	 * True only when isTeam was "2"; it selects the team URL and decides which profile fields are
	 * saved.
	 */
	private boolean mIsTeamLogin;
	private boolean mIsMobileLogin;
	/**
	 * Kept from login() because the response handler saves it (when remembered) and tests its
	 * strength.
	 */
	private String mPwd;
	private String mUserID;
	private boolean mIsRememberPwd;
	private NativeLoginBean mLoginBean;

	public LoginUtil(Activity context) {
		mContext = context;
		mPrefsUtil = SharePrefsUtil.getInstance();
	}
	/**
	 * Expects a non-null context, mode flag, account and secret. In mobile mode userID is the
	 * phone number and pwd the SMS code. If any of them is null, nothing is sent.
	 */
	public void login(Context context, boolean isMobileLogin, boolean isRememberPwd, String isTeam, String userID, String pwd){
		if (context == null || isTeam == null || userID == null || pwd == null) {
			Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
			return;
		}
		else {
			mPwd = pwd;
			mUserID = userID;
			mIsRememberPwd = isRememberPwd;
			mIsMobileLogin = isMobileLogin;
			// Only the exact string "2" means team login; "1" or any other value logs in as a
			// customer.
			mIsTeamLogin = isTeam.equals("2");

			String url = "";
			Map<String, Object> params = new HashMap<>();
			//验证码
			if (isMobileLogin) {
				url = HttpUrls.NATIVE_LOGIN_MOBILE;
				params.put("Mobile",userID);
				params.put("SmsCode",pwd);
			}
			//正常用户登录方式
			else {
				url = mIsTeamLogin ? HttpUrls.NATIVE_LOGIN_TEAM : HttpUrls.NATIVE_LOGIN_CUSTOMER;
				params.put("Name",userID);
				params.put("Pwd",pwd);
			}

			// Both requests report back to this object, and codes 1 and 2 tell the responses apart
			// in onResponse.
			MyOkHttpUtil.postRequest(context,url , mGson.toJson(params),1,this);

			// The map was already serialized to a JSON string above, so it can be cleared and
			// reused for the rate request.
			params.clear();
			params.put("ConfigProducts","diamond|parcel|ring|gem|emerald|inlaysettings");
			MyOkHttpUtil.postRequest(context,HttpUrls.NATIVE_GET_RATE,mGson.toJson(params),2,this);
		}

	}
	/**
	 * Every response except code 999999 goes through the unwrap and the SimpleResultBean check
	 * first. A false msgcode ends handling there, and only for the login request is the message
	 * shown and the login screen reopened.
	 */
	@Override
	public void onResponse(String url, int requestCode, String result) {
		LogUtils.e("TAG", "处理前数据-----"+result);
		if (requestCode == 999999) {
			// Assumes the body is at least two characters long, otherwise substring throws; a body
			// such as "abc" in quotes loses its first and last characters.
			result = result.substring(1,result.length() -1);//去掉首尾两引号，否则解析出来是字符串 ""
		}
		else{
			using_base_bean:{
				result = result.substring(1,result.length() -1);//去掉首尾两引号，否则解析出来是字符串 ""
				// Undoes one level of escaping: each run of three backslashes is parked as "**",
				// every other backslash is dropped, and the parked runs come back as a single
				// backslash. For example {\"a\":\"x\\\"y\"} becomes {"a":"x\"y"}.
				result = result.replace("\\\\\\","**").replace("\\","").replace("**","\\");
				SimpleResultBean simpleResultBean = mGson.fromJson(result, SimpleResultBean.class);
				if (!simpleResultBean.msgcode) {
					if (simpleResultBean.msginfo!= null && simpleResultBean.msginfo instanceof String) {
						if (requestCode == 1) {
							showMsg((String) simpleResultBean.msginfo);
							Router.build("login").with("islogin",false).addFlags(
									Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);
						}
					}
					return;
				}
			}
		}


		switch (requestCode) {
			case 1:
				// Parsed again as the login bean so the session fields under data can be read.
				mLoginBean = mGson.fromJson(result, NativeLoginBean.class);
				//登录成功
				if (mLoginBean.msgcode) {
					// Mobile login skips saving the account and password, since pwd then holds the
					// one-time SMS code.
					if (!mIsMobileLogin) {
						mPrefsUtil.putString("user_id",mUserID);
						// The password is stored only when remember-password is on; otherwise an
						// empty string overwrites any saved one.
						mPrefsUtil.putString("pwd",mIsRememberPwd ? mPwd : "");
						mPrefsUtil.putBoolean("is_remember_pwd",mIsRememberPwd);
					}
					mPrefsUtil.putBoolean("is_auto_login",true);
					mPrefsUtil.putBoolean("is_logged_in",true);
					if (mIsTeamLogin) {
						mPrefsUtil.putString("is_team","2");
					}
					else {
						mPrefsUtil.putString("is_team","1");
					}

					//如果是团队登录
					if (mIsTeamLogin) {
						mPrefsUtil.putString("UserRoles",mLoginBean.data.UserRoles);
						mPrefsUtil.putString("RoleID",mLoginBean.data.RoleID);
						mPrefsUtil.putString("SupplierKey",mLoginBean.data.SupplierKey);
						mPrefsUtil.putString("UserID",""+mLoginBean.data.UserID);
					}
					//如果是普通用户登录
					else {
						mPrefsUtil.putString("UserID",""+mLoginBean.data.CustomerID);
						mPrefsUtil.putString("Discounts",""+mLoginBean.data.Discounts);
						mPrefsUtil.putString("CustomerRights",mLoginBean.data.Rights);
					}

					//密码若是为纯数字或者纯字母，提示用户修改密码
					if ((!mIsTeamLogin) && (!mIsMobileLogin) && ((mPwd.matches("^[0-9]+$")) || (mPwd.matches("^[A-Za-z]+$")))) {
						AlertDialogUtil.showAlertDialog(mContext, false, "提示", "密码过于简单请更改密码", "取消", "修改", 1,
								new AlertDialogUtil.AlertDialogItemClickListener() {
									// Confirm opens the reset-password page and cancel continues
									// to the home page; either way this activity finishes.
									@Override
									public void onAlertDialogItemClick(boolean affirm, int which) {
										if (affirm) {
											Intent intent = new Intent(mContext, WebActivity.class);
											intent.putExtra("web_url", HttpUrls.URL_RESET_PWD);
											mContext.startActivity(intent);
											mContext.finish();
										}
										else {
											Router.build("homepage").with("islogin", true).addFlags(
													Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);
											mContext.finish();
										}
									}
								});
					}
					else {
						Router.build("homepage").with("islogin",true).addFlags(
								Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);
						mContext.finish();
					}
				}
				//登录失败
				else {
					// Reached when the login bean reports failure after the generic check passed;
					// the reset-password page is opened and this activity finishes.
					Intent intent = new Intent(mContext, WebActivity.class);
					intent.putExtra("web_url", HttpUrls.URL_RESET_PWD);
					mContext.startActivity(intent);
					mContext.finish();
				}
				break;
			case 2:

				RateBean rateBean = mGson.fromJson(result, RateBean.class);
				// Each entry is matched by SysSettingID: 1, 2 and 3 fill DiasRate, ParcelRate and
				// RingRate, and other IDs are ignored. The size check guards the reads of entry 0
				// below.
				if (rateBean.msgcode && rateBean.msginfo.size() >0 ) {
					for (int i = 0; i < rateBean.msginfo.size(); i++) {
						if (1 == rateBean.msginfo.get(i).SysSettingID) {
							mPrefsUtil.putString("DiasRate",rateBean.msginfo.get(i).Rate+"");
						}
						if (2 == rateBean.msginfo.get(i).SysSettingID) {
							mPrefsUtil.putString("ParcelRate",rateBean.msginfo.get(i).Rate+"");
						}
						if (3==rateBean.msginfo.get(i).SysSettingID) {
							mPrefsUtil.putString("RingRate",rateBean.msginfo.get(i).Rate+"");
						}

					}

					// CurrentSet and the purchase exchange rate come only from the first entry.
					mPrefsUtil.putInt("CurrentSet",rateBean.msginfo.get(0).CurrentSet);

					mPrefsUtil.putString("DiaPurchaseExchangerate",rateBean.msginfo.get(0).PurchaseExchangerate+"");
				}

				break;
			case 999999:

				// This path skipped the unescaping above, so escaped quotes are turned back into
				// plain quotes here.
				String jj = result.replace("\\\"","\"");
				LogUtils.w("NOTICE", jj.replace("\\\\n","\\n"));
				if (jj.contains("PageSize")) {
					// Doubled backslashes before n are reduced to one so Gson reads a newline
					// escape. The dialog shows the first item's Content, or its Title when Content
					// is blank after trimming.
					NoticeListBean.MsginfoEntity msginfoEntity = mGson.fromJson(jj.replace("\\\\n","\\n"), NoticeListBean.MsginfoEntity.class);
					new NoticeDialog(mContext, R.style.TipsDialog).addContent(TextUtils.isEmpty(msginfoEntity.Data.get(0).Content.trim()) ? msginfoEntity.Data.get(0).Title :msginfoEntity.Data.get(0).Content ).show() ;
				}
				break;
		}
	}

	/**
	 * Only a failed login request reacts: it sets the "s" flag and reopens the login screen. A
	 * failed rate request is only logged.
	 */
	@Override
	public void onFailure(String url, int requestCode, String why) {
		LogUtils.e(TAG, "登录异常错误："+why);
		if (requestCode == 1) {
			SharePrefsUtil.getInstance().putBoolean("s",true);
			Router.build("login").with("islogin",false).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);
		}
	}

	/**
	 * Empty or null text shows no toast.
	 */
	public void showMsg(String s) {
		if (!TextUtils.isEmpty(s)) {
			Toast.makeText(mContext,s,Toast.LENGTH_SHORT).show();
		}
	}

	//使用已保存的账号密码重新登录
	public static void overLogin(final Context mContext) {

		// Rebuilds a password login from the saved is_team, user_id and pwd preferences; "2" picks
		// the team URL and anything else the customer URL.
		SharePrefsUtil sharePrefsUtil;
		sharePrefsUtil = SharePrefsUtil.getInstance();
		String mIsTeamLogin = sharePrefsUtil.getString("is_team");
		String userID = sharePrefsUtil.getString("user_id");
		String pwd = sharePrefsUtil.getString("pwd");

		String url = "";
		if("2".equals(mIsTeamLogin)) {
			url = HttpUrls.NATIVE_LOGIN_TEAM;
		}else {
			url = HttpUrls.NATIVE_LOGIN_CUSTOMER;
		}

		Map params = new HashMap<>();
		params.put("Name",userID);
		params.put("Pwd",pwd);
		Gson gson = new Gson();
		// The reply is only logged, no preference or session state is updated from it, and
		// failures are ignored.
		MyOkHttpUtil.postRequest(mContext,url , gson.toJson(params),1, new MyOkHttpUtil.OnDownDataListener() {
			@Override
			public void onResponse(String url, int requestCode, String result) {
				LogUtils.e("sss", "重新登录成功 ");
			}

			@Override
			public void onFailure(String url, int requestCode, String why) {
			}
		});
	}
}
