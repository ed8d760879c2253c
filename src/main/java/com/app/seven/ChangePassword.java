/*
 * Lets a customer or a staff user change their password through a SOAP call. The "userinfo" extra
 * decides which stored ID is sent, which remote method is called and which JSON key names are
 * used; any value other than "CustomerInfo" selects the user variant. btn_save reads and checks
 * the three fields, builds a JSON string sent as the idParam property and makes the call on a
 * background thread. The outcome returns to the main thread through myHandler: message 1 carries
 * the result text, and empty message 2 signals any failure.
 */
package com.app.seven;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.utils.Sptools;
import main.utils.SysApplication;
import com.app.view.BaseActivity;
import main.view.EditTextWithDel;
import com.nortania.yiyi.R;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ChangePassword extends BaseActivity implements View.OnClickListener {
	private EditTextWithDel oldPassword, newPassword, reNewPassword;
	/**
	 * These hold the trimmed old, new and repeated new password. initData refreshes them from the
	 * fields on every save.
	 */
	String customerPw0 = "", customerPw1 = "", customerPw2 = "";
	private TextView tv_cancel;
	String userinfo="";
	String IDString="";
	String id="";
	/**
	 * The remote method name and JSON key names are set once in onCreate. btn_save depends on
	 * onCreate having set them.
	 */
	String methodName="";
	String Pw0="";
	String Pw1="";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		SysApplication.getInstance().addActivity(this);
		userinfo=getIntent().getStringExtra("userinfo");
		// The "userinfo" extra must be present, because a null value throws at equals.
		if(userinfo.equals("CustomerInfo")){
			IDString="CustomerID";
			id=Sptools.getString(getApplicationContext(), "CustomerID", "");
			methodName="EditCustomerPassword";
			Pw0="customerPw0";
			Pw1="customerPw1";
		}else{
			IDString="UserID";
			id=Sptools.getString(getApplicationContext(), "UserID", "");
			methodName="EditUserPassword";
			Pw0="userPw0";
			Pw1="userPw1";
		}
		initView();
	}

	private void initData() {
		customerPw0 = oldPassword.getText().toString().trim();
		customerPw1 = newPassword.getText().toString().trim();
		customerPw2 = reNewPassword.getText().toString().trim();
	}

	private void initView() {
		oldPassword = (EditTextWithDel) findViewById(R.id.et_cp_old);
		newPassword = (EditTextWithDel) findViewById(R.id.et_cp_new);
		reNewPassword = (EditTextWithDel) findViewById(R.id.et_cp_renew);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
		// Tag 1 is the only case onClick handles, and it closes the screen.
		tv_cancel.setTag(1);
	}

	public void btn_save(View v) {
		// 确认新密码
		initData();
		// The match check runs before the length check, so two different entries get the mismatch
		// message even when both are short.
		if (!(customerPw1.equals(customerPw2))) {
			Toast.makeText(getApplicationContext(), "两次填写的密码不一致", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// Trimming happens first, so surrounding spaces don't count. "12345" is rejected and
		// "123456" is accepted.
		if (customerPw1.length() < 6 || customerPw2.length() < 6) {
			Toast.makeText(getApplicationContext(), "请输入6位以上密码", Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			// 如果新密码都正确
			String params = "{\""+IDString+"\":\""+id+"\",\""+Pw0+"\":"
					+ JSONObject.quote(customerPw0)+", \""+Pw1+"\": "+JSONObject.quote(customerPw1)+"}";
			String nameSpace = "http://tempuri.org/";
			String soapAction = "http://tempuri.org/IYZWCFServicesvc/"+methodName;
			SoapObject request = new SoapObject(nameSpace, methodName);
			request.addProperty("idParam", params);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = request;
			// dotNet makes ksoap2 write the body in the namespaced style that .NET services
			// expect.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			// The network call runs off the main thread, and its results come back only as
			// messages to myHandler.
			new Thread() {
				public void run() {
					HttpTransportSE ht = new HttpTransportSE(
							"https://api.store.example/webservices/YZWCFServicesvc.svc");
					try {
						ht.call(soapAction, envelope);
						System.out.println("Call Successful!");
						SoapObject response = (SoapObject) envelope.bodyIn;
						// The first property of the response body is the service's result,
						// converted to text for the handler.
						Object Result = response.getProperty(0);
						String resultString = Result.toString();
						Message mg = new Message();
						mg.obj = resultString;
						mg.what = 1;
						myHandler.sendMessage(mg);
					} catch (SocketTimeoutException e) {
						e.printStackTrace();
						myHandler.sendEmptyMessage(2);
					} catch (IOException e) {
						System.out.println("IOException");
						e.printStackTrace();
						myHandler.sendEmptyMessage(2);
					} catch (XmlPullParserException e) {
						System.out.println("XmlPullParserException");
						e.printStackTrace();
						myHandler.sendEmptyMessage(2);
					} catch (ClassCastException e) {
						// A SOAP fault in place of the result object.
						e.printStackTrace();
						myHandler.sendEmptyMessage(2);
					}
				}
			}.start();
		}
	}

	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String info = (String) msg.obj;
				// The order of these checks matters: "-1" also contains "1", so the
				// wrong-old-password check must come before the success check.
				if (info.contains("-1")) {
					Toast.makeText(getApplicationContext(), "原密码错误",
							Toast.LENGTH_SHORT).show();
					return;
				} else if (info.contains("1")) {
					Toast.makeText(getApplicationContext(), "修改成功",
							Toast.LENGTH_SHORT).show();
					finish();
				} else if (info.contains("0")) {
					Toast.makeText(getApplicationContext(), "修改失败",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				Toast.makeText(getApplicationContext(), "修改失败",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * This handler is created while the activity is constructed on the main thread, so
	 * handleMessage runs there.
	 */
	private MyHandler myHandler = new MyHandler();

	@Override
	public void onClick(View v) {
		// The tag was stored as an Integer in initView. A view with no tag would fail this cast.
		int tag =(Integer) v.getTag();
		switch (tag) {
		case 1:
			finish();
			break;
		}
	}
}
