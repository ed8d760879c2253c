/*
 * Runs a diamond buy-back price calculator. Radio groups for shape, color, clarity, cut, polish,
 * symmetry, fluorescence, certificate, laser code and new certificate, plus a weight field, each
 * write one string into the mCurrent* fields. Every click or weight edit calls checkThePrice,
 * which posts all eleven values as JSON with request type 82. onResponse fills the dollar and RMB
 * totals and per-carat prices, and failures reset them to 0.0. A contact button fetches a contact
 * list, filters it and shows it in a ContactsDialog that is built once and then reshown.
 */
package main.calculator;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.test.common.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.base.BaseActivity;
import main.config.HttpUrls;
import main.model.SimpleResultBean;
import main.utils.MyOkHttpUtil;
import main.utils.OkUtils;
import main.utils.PopUtils;
import main.utils.utilslibary.util.LogUtils;
import main.utils.utilslibary.util.ToastUtils;
import main.view.AlertLoadingDialog;
import main.view.ContactsDialog;
import main.view.EditTextWithDelAndClear;

/**
 * 钻石回购器
 */
public class DiamondBuyBackActivity extends BaseActivity implements MyOkHttpUtil.OnDownDataListener {
	private static final String TAG = "DiamondBuyBackActivity";
	private DiamondBuyBackActivity mSelf;
	private LinearLayout mHeader_ll_back;
	private TextView mHeader_txt_title;
	private RadioButton mBuy_back_btn_d;
	private RadioButton mBuy_back_btn_if;
	private PopUtils mPopUtils;
	private Gson mGson;
	private static final int CHECK = 10;
	private static final int CONTACTS = 11;
	private RadioGroup mBuy_back_rg_clarity;
	private RadioGroup mBuy_back_rg_shape;
	private RadioGroup mBuy_back_rg_cut;
	private RadioGroup mBuy_back_rg_polish;
	private RadioGroup mBuy_back_rg_symmetry;
	private RadioGroup mBuy_back_rg_color;
	private RadioGroup mBuy_back_rg_fluorescence;
	private RadioGroup mBuy_back_rg_cert_type;
	private RadioGroup mBuy_back_rg_laser_code;
	private RadioGroup mBuy_back_rg_new_certificate;
	private Button mBuy_back_btn_contact;
	private TextView mBuy_back_tv_dollar;
	private TextView mBuy_back_tv_rmb;
	private EditTextWithDelAndClear mBuy_back_ed_weight;
	/**
	 * These strings are the request parameters: initData seeds them, click listeners overwrite
	 * them, and checkThePrice sends them as they stand.
	 */
	private String mCurrentColor;
	private String mCurrentClarity;
	private String mCurrentShape;
	private String mCurrentWeight;
	private String mCurrentCut;
	private String mCurrentPolish;
	private String mCurrentSymmetry;
	private String mCurrentFluorescence;
	private String mCurrentCert_type;
	private String mCurrentLaser_code;
	private String mCurrentNew_certificate;
	private TextView mHeader_tv_save;
	private int[] mShapeBtnIDs = {R.id.buy_back_rb_shape_round, R.id.buy_back_rb_shape_other};
	/**
	 * Each color and clarity button is resized in onPreDraw and sends its trimmed label text as
	 * the parameter value.
	 */
	private int[] mColorBtnIDs = {R.id.buy_back_btn_D, R.id.buy_back_btn_E, R.id.buy_back_btn_F, R.id.buy_back_btn_G, R.id.buy_back_btn_H, R.id.buy_back_btn_I, R.id.buy_back_btn_J,
			R.id.buy_back_btn_K, R.id.buy_back_btn_L, R.id.buy_back_btn_M, R.id.buy_back_btn_N};
	private int[] mClarityBtnIDs = {R.id.buy_back_btn_IF, R.id.buy_back_btn_vvs1, R.id.buy_back_btn_vvs2, R.id.buy_back_btn_vs1, R.id.buy_back_btn_vs2, R.id.buy_back_btn_si1,
			R.id.buy_back_btn_si2, R.id.buy_back_btn_si3, R.id.buy_back_btn_i1, R.id.buy_back_btn_i2, R.id.buy_back_btn_i3};
	private int[] mCutBtnIDs = {R.id.buy_back_rb_cut_ex, R.id.buy_back_rb_cut_vg, R.id.buy_back_rb_cut_gd, R.id.buy_back_rb_cut_fr};
	private int[] mPolishBtnIDs = {R.id.buy_back_rb_polish_ex, R.id.buy_back_rb_polish_vg, R.id.buy_back_rb_polish_gd, R.id.buy_back_rb_polish_fr};
	private int[] mSymmetryBtnIDs = {R.id.buy_back_rb_symmetry_ex, R.id.buy_back_rb_symmetry_vg, R.id.buy_back_rb_symmetry_gd, R.id.buy_back_rb_symmetry_fr};
	private int[] mCert_typeBtnIDs = {R.id.buy_back_rb_cert_type_gia, R.id.buy_back_rb_cert_type_other};
	private int[] mFluorescenceBtnIDs = {R.id.buy_back_rb_fluorescence_n, R.id.buy_back_rb_fluorescence_f, R.id.buy_back_rb_fluorescence_m, R.id.buy_back_rb_fluorescence_vs};
	private int[] mLaser_codesBtnIDs = {R.id.buy_back_rg_laser_code_true, R.id.buy_back_rg_laser_code_false};
	private int[] mNew_certificateBtnIDs = {R.id.buy_back_rb_new_certificate_true, R.id.buy_back_rb_new_certificate_false};
	private AlertLoadingDialog mAlertLoadingDialog;
	private ContactsDialog mContactDialog;
	/**
	 * Set once the first pre-draw pass has sized the color and clarity buttons, so the resizing is
	 * not repeated on later frames.
	 */
	private Boolean hasMeasured = false;
	private Boolean isPush = false;
	private Integer RadioGroupWidth = 0;
	/**
	 * Contacts that have a mobile number or QQ, accumulated by showContacts and handed to the
	 * dialog.
	 */
	private List<ContactsBean> mdata = new ArrayList<ContactsBean>();
	private TextView mBuy_back_tv_rmb_carat;
	private TextView mBuy_back_tv_dollar_carat;

	@Override
	protected int contentView() {
		return R.layout.activity_diamond_buy_back;
	}

	@Override
	protected void initViews() {
		super.initViews();
		mHeader_ll_back = (LinearLayout) findViewById(R.id.header_ll_back);
		mHeader_txt_title = (TextView) findViewById(R.id.header_txt_title);
		mHeader_tv_save = (TextView) findViewById(R.id.header_tv_save);
		mBuy_back_btn_d = (RadioButton) findViewById(R.id.buy_back_btn_D);
		mBuy_back_btn_if = (RadioButton) findViewById(R.id.buy_back_btn_IF);

		mBuy_back_rg_color = (RadioGroup) findViewById(R.id.buy_back_rg_color);
		mBuy_back_rg_clarity = (RadioGroup) findViewById(R.id.buy_back_rg_clarity);
		mBuy_back_rg_shape = (RadioGroup) findViewById(R.id.buy_back_rg_shape);
		mBuy_back_rg_cut = (RadioGroup) findViewById(R.id.buy_back_rg_cut);
		mBuy_back_rg_polish = (RadioGroup) findViewById(R.id.buy_back_rg_polish);
		mBuy_back_rg_symmetry = (RadioGroup) findViewById(R.id.buy_back_rg_symmetry);
		mBuy_back_rg_fluorescence = (RadioGroup) findViewById(R.id.buy_back_rg_fluorescence);
		mBuy_back_rg_cert_type = (RadioGroup) findViewById(R.id.buy_back_rg_cert_type);
		mBuy_back_rg_laser_code = (RadioGroup) findViewById(R.id.buy_back_rg_laser_code);
		mBuy_back_rg_new_certificate = (RadioGroup) findViewById(R.id.buy_back_rg_new_certificate);
		mBuy_back_btn_contact = (Button) findViewById(R.id.buy_back_btn_contact);
		mBuy_back_tv_dollar = (TextView) findViewById(R.id.buy_back_tv_dollar);
		mBuy_back_tv_rmb = (TextView) findViewById(R.id.buy_back_tv_rmb);
		mBuy_back_tv_dollar_carat = (TextView) findViewById(R.id.buy_back_tv_dollar_carat);
		mBuy_back_tv_rmb_carat = (TextView) findViewById(R.id.buy_back_tv_rmb_carat);
		mBuy_back_ed_weight = (EditTextWithDelAndClear) findViewById(R.id.buy_back_ed_weight);

		mGson = new Gson();
		mSelf = this;
		mHeader_tv_save.setText("首页");
		mHeader_txt_title.setText("钻石回购器");
		mHeader_ll_back.setOnClickListener(this);
		mHeader_tv_save.setOnClickListener(this);
		mBuy_back_btn_contact.setOnClickListener(this);
		// Seeds the defaults before any listener can fire, so a request never carries a null
		// field.
		initData();
		// Checking D and IF matches the defaults from initData; setChecked does not invoke the
		// click listeners, so no request is sent here.
		mBuy_back_btn_d.setChecked(true);
		mBuy_back_btn_if.setChecked(true);
		// The listener stays registered for every frame, but the hasMeasured guard limits the work
		// to the first pass; returning true lets each draw proceed.
		mBuy_back_btn_d.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if (!hasMeasured) {
					// The D button's measured height becomes the target size. For example, a
					// height of 80 gives both groups a minimum width of 90 and every color and
					// clarity button a height of 80.
					RadioGroupWidth = mBuy_back_btn_d.getHeight();
					mBuy_back_rg_color.setMinimumWidth(RadioGroupWidth + 10);
					mBuy_back_rg_clarity.setMinimumWidth(RadioGroupWidth + 10);

					for (int btnId : mColorBtnIDs) {
						RadioButton rb = (RadioButton) findViewById(btnId);

						rb.setHeight(RadioGroupWidth);
					}
					for (int btnId : mClarityBtnIDs) {
						RadioButton rb = (RadioButton) findViewById(btnId);

						rb.setHeight(RadioGroupWidth);
					}

					hasMeasured = true;
				}
				return true;
			}
		});
		// Every edit, including clearing the field, triggers a new price request; an empty field
		// is sent as 0.3.
		mBuy_back_ed_weight.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				LogUtils.e(TAG, "当前重量：" + s.toString());

				checkThePrice();
			}
		});
		for (int btn : mShapeBtnIDs) {
			final RadioButton rbShape = (RadioButton) findViewById(btn);
			rbShape.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Sends "0" only when the label equals the pear string resource and "1"
					// otherwise, which is also the default shape.
					if (rbShape.getText().toString().trim().equals(getString(R.string.pear))) {
						mCurrentShape = "0";
					} else {
						mCurrentShape = "1";
					}
					checkThePrice();
				}
			});
		}
		for (int btn : mColorBtnIDs) {
			final RadioButton rbColor = (RadioButton) findViewById(btn);
			rbColor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mCurrentColor = rbColor.getText().toString().trim();
					checkThePrice();
				}
			});
		}
		for (int btn : mClarityBtnIDs) {
			final RadioButton rbClarity = (RadioButton) findViewById(btn);
			rbClarity.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mCurrentClarity = rbClarity.getText().toString().trim();
					checkThePrice();
				}
			});
		}
		for (int btn : mCutBtnIDs) {
			final RadioButton rbCut = (RadioButton) findViewById(btn);
			rbCut.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mCurrentCut = rbCut.getText().toString().trim();
					checkThePrice();
				}
			});
		}
		for (int btn : mPolishBtnIDs) {
			final RadioButton rbPolish = (RadioButton) findViewById(btn);
			rbPolish.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mCurrentPolish = rbPolish.getText().toString().trim();
					checkThePrice();
				}
			});
		}
		for (int btn : mSymmetryBtnIDs) {
			final RadioButton rbSymmetry = (RadioButton) findViewById(btn);
			rbSymmetry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mCurrentSymmetry = rbSymmetry.getText().toString().trim();
					checkThePrice();
				}
			});
		}
		for (int btn : mFluorescenceBtnIDs) {
			final RadioButton rbFluorescence = (RadioButton) findViewById(btn);
			rbFluorescence.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String currentStr = rbFluorescence.getText().toString().trim();

					// The combined S/VS label is sent as plain "VS"; the other labels go through
					// unchanged.
					if (currentStr.equals("S/VS")) {
						mCurrentFluorescence = "VS";
					} else {
						mCurrentFluorescence = currentStr;
					}
					checkThePrice();
				}
			});
		}
		// Only the GIA button gets a listener that sets the certificate type; the other
		// certificate button only has its text underlined here.
		RadioButton rbCert_type = (RadioButton) findViewById(R.id.buy_back_rb_cert_type_gia);
		rbCert_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mCurrentCert_type = "GIA";
				checkThePrice();
			}
		});
		RadioButton rbOther = (RadioButton) findViewById(R.id.buy_back_rb_cert_type_other);

		rbOther.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		for (int btn : mLaser_codesBtnIDs) {
			final RadioButton rbLaser_code = (RadioButton) findViewById(btn);
			rbLaser_code.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Maps the label 有 to the string "true" and any other label to "false"; the
					// new-certificate buttons below do the same.
					if (rbLaser_code.getText().toString().trim().equals("有")) {
						mCurrentLaser_code = "true";
					} else {
						mCurrentLaser_code = "false";
					}
					checkThePrice();
				}
			});
		}
		for (int btn : mNew_certificateBtnIDs) {
			final RadioButton rbNew_certificate = (RadioButton) findViewById(btn);
			rbNew_certificate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (rbNew_certificate.getText().toString().trim().equals("有")) {
						mCurrentNew_certificate = "true";
					} else {
						mCurrentNew_certificate = "false";
					}
					checkThePrice();
				}
			});
		}
	}

	private void initData() {
		mCurrentColor = "D";
		mCurrentClarity = "IF";
		mCurrentShape = "1";
		mCurrentWeight = "0.3";
		mCurrentCut = "EX";
		mCurrentPolish = "EX";
		mCurrentSymmetry = "EX";
		mCurrentFluorescence = "N";
		mCurrentCert_type = "GIA";
		mCurrentLaser_code = "true";
		mCurrentNew_certificate = "true";
	}

	/**
	 * The back button and the header text, labelled 首页 in initViews, both just finish the
	 * activity.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.header_ll_back) {
			finish();
		}
		if (id == R.id.header_tv_save) {
			finish();
		}
		if (id == R.id.buy_back_btn_contact) {
			getContacts();
		}
	}

	/**
	 * Contacts are fetched only while no dialog exists. Once showContacts has built it, later taps
	 * reshow it without a network call; after a failed or unusable fetch, the next tap fetches
	 * again.
	 */
	private void getContacts() {
		if (mContactDialog == null) {
			getContactInfo();
		} else {
			mContactDialog.show();
		}
	}

	/**
	 * Posts SysStatus=1 with a loading dialog shown; both callbacks dismiss it before doing
	 * anything else.
	 */
	private void getContactInfo() {
		mAlertLoadingDialog = new AlertLoadingDialog(mSelf);
		mAlertLoadingDialog.builder();
		mAlertLoadingDialog.show();
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("SysStatus", "1");

		OkUtils.postJsonRequest(HttpUrls.DIAMOND_BUY_BACK_CONTACT, hashMap, new StringCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				mAlertLoadingDialog.dismiss();
				try {
					// All backslashes are removed, and then the first and last characters, taken
					// as the surrounding quotes, are cut off before parsing. A body without
					// "RealName" is treated as a failure and shows a toast; parse exceptions are
					// only printed.
					String jsonString = response.body().toString().replace("\\", "");
					LogUtils.e("json", jsonString.substring(1, jsonString.length() - 1));
					if (jsonString.contains("RealName")) {
						Type type = new TypeToken<List<ContactsBean>>() {
						}.getType();
						List<ContactsBean> beans = new Gson().fromJson(jsonString.substring(1, jsonString.length() - 1), type);
						showContacts(beans);
					} else {
						ToastUtils.showShort("获取信息失败，请稍后重试！");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Response<String> response) {
				mAlertLoadingDialog.dismiss();
				ToastUtils.showShort("获取信息失败，请稍后重试！");
			}
		});
	}

	/**
	 * Keeps a contact when at least one of Mobile or Qq is non-empty, so a contact with only a
	 * WeChat ID is dropped. The dialog receives mdata only when it is first created.
	 */
	private void showContacts(List<ContactsBean> beans) {
		for (ContactsBean bean : beans) {
			if (!TextUtils.isEmpty(bean.Mobile) || !TextUtils.isEmpty(bean.Qq)) {
				mdata.add(bean);
			}
		}
		if (mContactDialog == null) {
			mContactDialog = new ContactsDialog(mSelf, R.style.TipsDialog).addData(mdata);
		}
		mContactDialog.show();
	}

	private void checkThePrice() {
		// The weight is re-read from the field on each call, and a blank field falls back to the
		// same 0.3 default as initData. The stored value is also what onResponse later divides by.
		mCurrentWeight = mBuy_back_ed_weight.getText().toString().trim();
		if (TextUtils.isEmpty(mCurrentWeight)) {
			mCurrentWeight = "0.3";
		}
		Map<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("color", mCurrentColor);
		hashMap.put("clarity", mCurrentClarity);
		hashMap.put("shape", mCurrentShape);
		hashMap.put("weight", mCurrentWeight);
		hashMap.put("cut", mCurrentCut);
		hashMap.put("polish", mCurrentPolish);
		hashMap.put("symmetry", mCurrentSymmetry);
		hashMap.put("fluorescence", mCurrentFluorescence);
		hashMap.put("cert_type", mCurrentCert_type);
		hashMap.put("laser_code", mCurrentLaser_code);
		hashMap.put("new_certificate", mCurrentNew_certificate);

		// Uses 82 as the request type with this activity as listener; onResponse and onFailure
		// switch on that same 82.
		MyOkHttpUtil.postRequest(mSelf, HttpUrls.DIAMOND_BUY_BACK, mGson.toJson(hashMap), 82, mSelf);

	}

	@Override
	public void onResponse(String tag, int requestType, String json) {
		try {
			String error = "";
			// Strips the outer quote characters before unescaping. For example, \"x\\y\" becomes
			// "x\y": single backslashes vanish and doubled ones collapse to one.
			json = json.substring(1, json.length() - 1);
			// unescape: drop single backslashes, keep escaped ones
			json = json.replace("\\", "*").replace("**", "##").replace("*", "").replace("##", "\\");
			switch (requestType) {
			case 82:
				// The reply is parsed twice: first as SimpleResultBean to check msgcode, and then,
				// only on success, as the valuation bean.
				SimpleResultBean simpleResultBean = mGson.fromJson(json, SimpleResultBean.class);
				if (simpleResultBean.msgcode) {
					DiamondBuyBackValuationBean bean = mGson.fromJson(json, DiamondBuyBackValuationBean.class);
					if (bean.msginfo.result) {
						double dollarValuation = bean.msginfo.row.valuation;
						double currentWeight = 0.3;
						if (!TextUtils.isEmpty(mCurrentWeight)) {
							// A weight that is not a number throws here; the outer catch logs it,
							// and the displayed figures keep their previous values.
							currentWeight = Double.parseDouble(mCurrentWeight);
						}
						// The RMB figure is the dollar valuation times the returned exchange rate.
						// For example, 1500 at a rate of 7 gives 10500.00, and at weight 0.3 the
						// per-carat prices are 5000.00 and 35000.00.
						double rmbValuation = bean.msginfo.row.exchange_rate * dollarValuation;// rmb的估价
						double dollar_carat = 0;// 每克拉的美金价格
						double rmb_carat = 0;// 每克拉的人民币价格

						// A weight of 0 skips the division, so both per-carat prices stay 0 and
						// show as 0.00/Ct.
						if (currentWeight != 0) {
							dollar_carat = dollarValuation / currentWeight;

							rmb_carat = rmbValuation / currentWeight;

						}
						// The pattern 0.00 always shows two decimals, so 1500 is shown as 1500.00.
						DecimalFormat format = new DecimalFormat("0.00");
						mBuy_back_tv_dollar.setText("" + format.format(dollarValuation));
						mBuy_back_tv_dollar_carat.setText(format.format(dollar_carat) + "/Ct");
						mBuy_back_tv_rmb.setText("" + format.format(rmbValuation));
						mBuy_back_tv_rmb_carat.setText(format.format(rmb_carat) + "/Ct");
					} else {
						try {
							// If the encoding round trip throws, error stays empty and an empty
							// message is shown; the figures are reset before the message either
							// way.
							error = new String(bean.msginfo.msg.getBytes("UTF-8"), "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						resetData();
						showMsg(error);
					}
				} else {
					showMsg(simpleResultBean.msginfo.toString());
					resetData();
				}

				break;
			case 83:
				// The contact reply is only logged, wrapped in an info object.
				try {
					LogUtils.e(TAG, "{\"info\":" + json + "}");
				} catch (Exception e) {
					LogUtils.e(TAG, "回购器联系人异常：" + e.getMessage());
				}

				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "回购器异常：" + e.getMessage());
		}
	}

	/**
	 * Clears all four price displays to 0.0; it is used for a false msgcode, a false result and
	 * request failures.
	 */
	private void resetData() {
		mBuy_back_tv_dollar.setText("0.0");
		mBuy_back_tv_rmb.setText("0.0");
		mBuy_back_tv_dollar_carat.setText("0.0");
		mBuy_back_tv_rmb_carat.setText("0.0");
	}

	@Override
	public void onFailure(String tag, int requestType, String json) {
		// A price request failure clears the figures; a failure of type CONTACTS is only logged.
		switch (requestType) {
		case 82:
			resetData();
			LogUtils.e(TAG, json);
			break;
		case CONTACTS:
			LogUtils.e(TAG, json);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static release is called only when the mPopUtils field is non-null.
		if (mPopUtils != null) {
			PopUtils.release();
		}
	}
}
