/*
 * Edits the profile of a customer or a staff user. initData reads the current values from the
 * Intent, and initView then fills the form with them. Saving builds a JSON parameter from the form
 * and sends it with WebServiceUtil.getSoapString on a background thread. It calls EditCustomerInfo
 * when Flag is 0 and EditUserInfo when Flag is 1. The reply reaches MyHandler on the main thread,
 * which shows a toast and closes the screen on success.
 */
package com.app.seven;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import main.utils.ToastUtil;
import com.app.utils.WebServiceUtil;
import com.app.view.BaseActivity;
import main.view.EditTextWithDel;
import com.nortania.yiyi.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EditInfoActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_editinfo_amount;
	private EditTextWithDel tv_editinfo_name;
	private EditTextWithDel tv_editinfo_phone;
	private EditTextWithDel tv_editinfo_email;
	private RadioButton rb_nan;
	private RadioButton rb_nv;
	private RadioGroup rg_edit_sex;
	private Button btn_edit_cancel;
	private Button btn_edit_save;
	private ImageButton ib_edit_return;

	private MyHandler mHandler;
	private String UserName;
	private String RealName;
	private String Mobile;
	private String Email;
	private String Sex;
	private int ID;
	/**
	 * A value of 0 selects a customer edit and 1 a user edit. Any other value leaves method null
	 * and RequestDatas empty, but still starts the call.
	 */
	private int flag;

	/**
	 * Both are set in onClick and read by the background thread, and each save replaces them
	 * before starting that thread.
	 */
	private String method = null;
	Map<String, String> RequestDatas = null;
	String mSex;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editinfo);
		// The handler is created on the main thread, so its messages are handled there.
		mHandler = new MyHandler();
		// initData must run before initView, which writes these values into the fields.
		initData();
		initView();
	}

	private void initData() {
		UserName = getIntent().getStringExtra("UserName");
		RealName = getIntent().getStringExtra("RealName");
		Mobile = getIntent().getStringExtra("Mobile");
		Email = getIntent().getStringExtra("Email");
		Sex = getIntent().getStringExtra("Sex");
		ID = getIntent().getIntExtra("ID", 0);
		flag = getIntent().getIntExtra("Flag", 0);
	}

	private void initView() {
		ib_edit_return = (ImageButton) findViewById(R.id.ib_edit_return);
		ib_edit_return.setOnClickListener(this);
		ib_edit_return.setTag(3);
		tv_editinfo_amount = (TextView) findViewById(R.id.tv_editinfo_amount);
		tv_editinfo_name = (EditTextWithDel) findViewById(R.id.tv_editinfo_name);
		rb_nan = (RadioButton) findViewById(R.id.rb_edit_nan);
		rb_nv = (RadioButton) findViewById(R.id.rb_edit_nv);
		tv_editinfo_phone = (EditTextWithDel) findViewById(R.id.tv_editinfo_phone);
		tv_editinfo_email = (EditTextWithDel) findViewById(R.id.tv_editinfo_email);
		rg_edit_sex = (RadioGroup) findViewById(R.id.rg_edit_sex);
		btn_edit_cancel = (Button) findViewById(R.id.btn_edit_cancel);
		btn_edit_cancel.setOnClickListener(this);
		btn_edit_cancel.setTag(1);
		btn_edit_save = (Button) findViewById(R.id.btn_edit_save);
		btn_edit_save.setOnClickListener(this);
		btn_edit_save.setTag(2);

		tv_editinfo_amount.setText(UserName);
		tv_editinfo_name.setText(RealName);
		// A Sex value of "0" checks rb_nv, and any other value checks rb_nan. A missing extra
		// would throw at equals.
		if (Sex.equals("0")) {
			rb_nv.setChecked(true);
		} else {
			rb_nan.setChecked(true);
		}
		tv_editinfo_phone.setText(Mobile);
		tv_editinfo_email.setText(Email);
	}

	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		// Tags 1 and 3 both close the screen, and tag 2 saves.
		switch (tag) {
		case 1:
			finish();
			break;
		case 3:
			finish();
			break;
		case 2:
			String mRealName = tv_editinfo_name.getText().toString().trim();
			String mMobile = tv_editinfo_phone.getText().toString().trim();
			String mEmail = tv_editinfo_email.getText().toString().trim();
			// Because these tests use ||, mSex is "0" only when rb_nan is unchecked and rb_nv is
			// checked. If neither button is checked, mSex is "1".
			if (rb_nan.isChecked() == true || rb_nv.isChecked() == false) {
				mSex = "1";
			} else if (rb_nan.isChecked() == false || rb_nv.isChecked() == true) {
				mSex = "0";
			}
			RequestDatas = new HashMap<String, String>();
			if (flag == 0) {
				method = "EditCustomerInfo";
				// The text fields are escaped with JSONObject.quote, but ID and mSex are inserted
				// directly. For example, ID 5 gives "CustomerID":"5".
				String params = "{\"CustomerID\":\"" + ID + "\",\"RealName\":"
						+ JSONObject.quote(mRealName) + ",\"Mobile\":" + JSONObject.quote(mMobile)
						+ ",\"Sex\":\"" + mSex + "\"" + ",\"Email\":"
						+ JSONObject.quote(mEmail) + "}";
				RequestDatas.put("CustomerParam", params);
			} else if (flag == 1) {
				method = "EditUserInfo";
				String params = "{\"UserID\":\"" + ID + "\",\"RealName\":"
						+ JSONObject.quote(mRealName) + ",\"Mobile\":" + JSONObject.quote(mMobile)
						+ ",\"Sex\":\"" + mSex + "\"" + ",\"Email\":"
						+ JSONObject.quote(mEmail) + "}";
				RequestDatas.put("UserParam", params);
			}
			// 开启多线程访问网络
			new Thread() {
				@Override
				public void run() {
					String json = WebServiceUtil.getSoapString(method,
							RequestDatas);
					// A null reply sends no message, so the screen stays open with no feedback.
					if (json != null) {
						Message msg = new Message();
						msg.what = 1;
						msg.obj = json;
						mHandler.sendMessage(msg);
					}
				}
			}.start();
			break;
		}
	}

	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String jsonString = (String) msg.obj;
				if (jsonString != null) {
					// The reply is tested by substring: "100" means success and "101" means
					// failure, in that order. A reply containing neither shows nothing.
					if (jsonString.contains("100")) {
						ToastUtil.showToast(EditInfoActivity.this, "恭喜,修改成功");
						finish();
					} else if (jsonString.contains("101")) {
						ToastUtil.showToast(EditInfoActivity.this, "不好,修改失败");
					}
				}
				break;
			}
		}
	}
}
