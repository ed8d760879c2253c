/*
 * Builds and runs a share popup for editing prices. showShareEditPopupWindow inflates the layout
 * and reads the item's RMB and dollar prices from the JavascriptInterfaceBean. It wires three text
 * watchers, so editing the discount, unit price or total price recomputes the other fields plus
 * profit and profit ratio. The working prices live in instance fields that the currency radio
 * group swaps. On confirm, the checked parts are joined into one string and handed to the
 * SharePopItemClickListener. Popup views sit in static fields, so each call overwrites the
 * previous ones and release() clears them.
 */
package main.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.test.common.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import main.model.JavascriptInterfaceBean;

/**
 * 弹窗工具类
 */
public class PopUtils {

	private static String TAG = "PopUtils";
	/*---------------------------------------------弹窗------------------------------------------------------*/
	//评论对话框
	public static View commentView;
	//webView评论
	public static View webCommentView;
	//普通弹窗
	public static View mCommonPopupWindowView;
	//修改弹框
	public static View mEditPopupWindowView;
	//静戴dialog
	public static PopupWindow mCommonPopupWindow;
	//webView评论dialog
	public static PopupWindow webCommentPopup;
	//修改/分享 dialog
	public static PopupWindow editPopup;
	//单选onResult回调
	public static liveCommentResult liveCommentResult;
	/**
	 * Formats every computed number. "0.0" keeps one decimal and "0" rounds to a whole number, and
	 * the currency listener swaps between them, so the same value can show as 16.7 or 17.
	 */
	private DecimalFormat mDecimalFormat;
	
	//item点击回调
	OnAdapterItemClickListener onAdapterItemClickListener;

	/**
	 * Receives the joined share text when confirm is pressed; while it is null, confirm only
	 * closes the popup.
	 */
	SharePopItemClickListener sharePopItemClickListener;
	
	SearchPopItemClickListener mSearchPopItemClickListener;
	/**
	 * 分享编辑弹窗
	 */
	private double mShare_unit_price;
	/**
	 * Cost-side total in the selected currency. Profit is each typed total minus this value and
	 * the ratio divides by it, so a zero here gives an infinite or NaN ratio rather than an
	 * exception.
	 */
	private double mShare_total_price;
	/**
	 * Per-weight international quotation in the selected currency, the base a discount percentage
	 * is applied to.
	 */
	private double mShare_international_quotation;
	private double mShare_rate;
	/**
	 * Attached to the discount field only while that field has focus.
	 */
	private TextWatcher mdiscount_textWatcher;
	private TextWatcher mTotal_price_textWatcher;
	/**
	 * Despite its name, this watcher is attached to the unit price field, not the discount field.
	 */
	private TextWatcher mDiscount_textWatcher;
	
	/**
	 * dataBean.other_info is dereferenced for every price before anything is shown, so it must be
	 * non-null. method chooses which option rows appear and whether a discount is back-computed
	 * from prices.
	 */
	@SuppressLint("NewApi") public void showShareEditPopupWindow(final Activity context, View v, final JavascriptInterfaceBean dataBean, final String method) {
		mEditPopupWindowView = context.getLayoutInflater().inflate(R.layout.popup_share_edit, null);
		editPopup = new PopupWindow(mEditPopupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout parent_ll = (LinearLayout) mEditPopupWindowView.findViewById(R.id.parent_ll);
		Button pop_share_btn_cancel = (Button) mEditPopupWindowView.findViewById(R.id.pop_share_btn_cancel);
		Button pop_share_btn_confirm = (Button) mEditPopupWindowView.findViewById(R.id.pop_share_btn_confirm);
		RadioGroup pop_share_rg_currency = (RadioGroup) mEditPopupWindowView.findViewById(R.id.pop_share_rg_currency);
		RadioButton pop_share_rb_rmb = (RadioButton) mEditPopupWindowView.findViewById(R.id.pop_share_rb_rmb);
		LinearLayout pop_share_ll_certNo = (LinearLayout) mEditPopupWindowView.findViewById(R.id.pop_share_ll_certNo);
		LinearLayout pop_share_ll_color = (LinearLayout) mEditPopupWindowView.findViewById(R.id.pop_share_ll_color);
		LinearLayout pop_share_ll_clarity = (LinearLayout) mEditPopupWindowView.findViewById(R.id.pop_share_ll_clarity);
		LinearLayout pop_share_ll_discount = (LinearLayout) mEditPopupWindowView.findViewById(R.id.pop_share_ll_discount);
		LinearLayout pop_share_ll_unit_price = (LinearLayout) mEditPopupWindowView.findViewById(R.id.pop_share_ll_unit_price);
		CheckBox pop_share_cb_certNo =(CheckBox) mEditPopupWindowView.findViewById(R.id.pop_share_cb_certNo);
		CheckBox pop_share_cb_color =(CheckBox) mEditPopupWindowView.findViewById(R.id.pop_share_cb_color);
		CheckBox pop_share_cb_clarity =(CheckBox) mEditPopupWindowView.findViewById(R.id.pop_share_cb_clarity);
		CheckBox pop_share_cb_discount =(CheckBox) mEditPopupWindowView.findViewById(R.id.pop_share_cb_discount);
		CheckBox pop_share_cb_unit_price =(CheckBox) mEditPopupWindowView.findViewById(R.id.pop_share_cb_unit_price);
		CheckBox pop_share_cb_total_price =(CheckBox) mEditPopupWindowView.findViewById(R.id.pop_share_cb_total_price);
		final EditText pop_share_ed_discount =(EditText) mEditPopupWindowView.findViewById(R.id.pop_share_ed_discount);
		TextView pop_share_tv_original_discount = (TextView) mEditPopupWindowView.findViewById(R.id.pop_share_tv_original_discount);
		final EditText pop_share_ed_unit_price =(EditText) mEditPopupWindowView.findViewById(R.id.pop_share_ed_unit_price);
		final TextView pop_share_tv_original_unit_price = (TextView) mEditPopupWindowView.findViewById(R.id.pop_share_tv_original_unit_price);
		final EditText pop_share_ed_total_price =(EditText) mEditPopupWindowView.findViewById(R.id.pop_share_ed_total_price);
		final TextView pop_share_tv_original_total_price = (TextView) mEditPopupWindowView.findViewById(R.id.pop_share_tv_original_total_price);
		final TextView pop_share_tv_profit = (TextView) mEditPopupWindowView.findViewById(R.id.pop_share_tv_profit);
		final TextView pop_share_tv_profit_ratio = (TextView) mEditPopupWindowView.findViewById(R.id.pop_share_tv_profit_ratio);
		TextView pop_share_ed_goods_info =(TextView) mEditPopupWindowView.findViewById(R.id.pop_share_ed_goods_info);

		//item中的数据
		final double original_unit_price_rmb = dataBean.other_info.unit_price_rmb;
		final double original_total_price_rmb = dataBean.other_info.total_price_rmb;
		final double original_international_quotation_rmb = dataBean.other_info.international_quotation_rmb;
		final double original_unit_price_dollar = dataBean.other_info.unit_price_dollar;
		final double original_total_price_dollar = dataBean.other_info.total_price_dollar;
		final double original_international_quotation_dollar = dataBean.other_info.international_quotation_dollar;
		final double weight = dataBean.other_info.weight;
		final int isFancy = dataBean.other_info.isFancy;
		// This runs before the radio listener is attached, so it does not fire onCheckedChanged;
		// the RMB working values are assigned directly below instead.
		pop_share_rb_rmb.setChecked(true);
		mShare_rate = dataBean.other_info.rate;
		pop_share_ed_goods_info.setText(dataBean.text);
		mShare_unit_price = original_unit_price_rmb;
		mShare_total_price = original_total_price_rmb;
		mShare_international_quotation = original_international_quotation_rmb;
		mDecimalFormat = new DecimalFormat("0.0");
		//被选择的item得原始价格，默认为人民币
		pop_share_rg_currency.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
					// The fields are emptied so any attached watcher returns early on empty text.
					// clearFocus then triggers the focus listeners below, which detach the
					// watchers, so later typing starts fresh in the new currency.
					pop_share_ed_unit_price.setText("");
					pop_share_ed_unit_price.clearFocus();
					pop_share_ed_total_price.clearFocus();
					pop_share_ed_total_price.setText("");
					pop_share_tv_profit.setText("");
					pop_share_tv_profit_ratio.setText("");
					// An id matching neither button leaves the working prices unchanged, but the
					// labels are still rewritten.
					if (checkedId == R.id.pop_share_rb_rmb) {
						mShare_unit_price = original_unit_price_rmb;
						mShare_total_price = original_total_price_rmb;
						mShare_international_quotation = original_international_quotation_rmb;
						mDecimalFormat = new DecimalFormat("0");
					} else if (checkedId == R.id.pop_share_rb_dollar) {
						mShare_unit_price = original_unit_price_dollar;
						mShare_total_price = original_total_price_dollar;
						mShare_international_quotation = original_international_quotation_dollar;
						mDecimalFormat =new DecimalFormat("0.0");
					}
					pop_share_tv_original_unit_price.setText("(原："+mDecimalFormat.format(mShare_unit_price)+")");
					pop_share_tv_original_total_price.setText("(原："+mDecimalFormat.format(mShare_total_price)+")");
			}
		});
		// When a price field is left empty, the confirm handler uses this label text, "(原："
		// wrapper included, as the price.
		final String original_unit_price_str ="(原："+mDecimalFormat.format(mShare_unit_price)+")";
		pop_share_tv_original_unit_price.setText(original_unit_price_str);
		final String original_total_price_str ="(原："+mDecimalFormat.format(mShare_total_price)+")";
		pop_share_tv_original_total_price.setText(original_total_price_str);
		pop_share_tv_original_discount.setText(""+dataBean.other_info.discount);

		//操作项
		showOptions(method, isFancy, pop_share_ll_discount, pop_share_ll_certNo, pop_share_ll_color, pop_share_ll_clarity, pop_share_ll_unit_price);

		//watching
		//变动1:折扣率
		mdiscount_textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A lone sign or point is skipped because Double.valueOf cannot parse it. Other
				// malformed text such as "1.2.3" still reaches Double.valueOf and throws
				// NumberFormatException.
				String discount = s.toString().trim();
				if (TextUtils.isEmpty(discount)||discount.equals("-")||discount.equals("+")||discount.equals(".")){
					return;
				}
				//1.根据折扣率计算出单位美元单价、总价
				double unit_price_dollar = (100 + Double.valueOf(discount)) / 100 * mShare_international_quotation;
				// The discount is a signed percent applied to the quotation. With quotation 1000,
				// weight 1.5 and input -30, the unit price is (100-30)/100*1000 = 700 and the
				// total 1050. Against a cost total of 900, profit is 150 and the ratio is
				// 100*150/900 ≈ 16.7%.
				pop_share_ed_unit_price.setText("" + mDecimalFormat.format(unit_price_dollar));
				double total_price_dollar = unit_price_dollar * weight;
				pop_share_ed_total_price.setText("" + mDecimalFormat.format(total_price_dollar));
				double rate = mShare_international_quotation;
				//2.根据总价和成本字段推算出利润，以及利润比率
				double profit = total_price_dollar - mShare_total_price;
				pop_share_tv_profit.setText("" + mDecimalFormat.format(profit));
				double profit_ratio = 100 * profit / mShare_total_price;
				pop_share_tv_profit_ratio.setText(mDecimalFormat.format(profit_ratio) + "%");
				if (profit < 0){
					pop_share_tv_profit.setTextColor(Color.parseColor("#ff0000"));
				} else {
					pop_share_tv_profit.setTextColor(Color.parseColor("#37a963"));
				}
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		//变动2:unit_price
		mDiscount_textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String unit_price_dollar = s.toString().trim();
				if (TextUtils.isEmpty(unit_price_dollar)||unit_price_dollar.equals("-")||unit_price_dollar.equals("+")||unit_price_dollar.equals(".")){
					return;
				}
				//1.计算总价
				double total_price_dollar = Double.valueOf(unit_price_dollar) * weight;
				// The total is unit price times weight, e.g. 700 * 1.5 = 1050; the typed price is
				// taken as already in the selected currency.
				pop_share_ed_total_price.setText("" + mDecimalFormat.format(total_price_dollar));
				//2.计算利润、利润率
				double rmb = total_price_dollar;
				double profit = rmb - mShare_total_price;
				if (profit < 0){
					pop_share_tv_profit.setTextColor(Color.parseColor("#ff0000"));
				} else {
					pop_share_tv_profit.setTextColor(Color.parseColor("#37a963"));
				}
				pop_share_tv_profit.setText("" + mDecimalFormat.format(profit));
				double profit_ratio = profit * 100 / mShare_total_price;
				pop_share_tv_profit_ratio.setText(mDecimalFormat.format(profit_ratio) + "%");
				//3.计算折扣率
				if (method.contains("stocks")){
					double discount = -(1 - rmb / (mShare_international_quotation * weight)) * 100;
					pop_share_ed_discount.setText("" + mDecimalFormat.format(discount));
				}

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		//变动3:total_price
		mTotal_price_textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String total_price_dollar = s.toString().trim();
				if (TextUtils.isEmpty(total_price_dollar)||total_price_dollar.equals("-")||total_price_dollar.equals("+")||total_price_dollar.equals(".")){
					return;
				}
				//1.计算单价
				double dou_total_price_dollar = Double.valueOf(total_price_dollar);
				// Double division, so a weight of 0 yields Infinity or NaN instead of throwing.
				double unit_price_dollar = dou_total_price_dollar / weight;
				pop_share_ed_unit_price.setText("" + mDecimalFormat.format(unit_price_dollar));
				//2.计算利润、利润率
				double rmb = dou_total_price_dollar;
				double profit = rmb - mShare_total_price;
				pop_share_tv_profit.setText("" + mDecimalFormat.format(profit));
				double profit_ratio = profit * 100 / mShare_total_price;
				pop_share_tv_profit_ratio.setText(mDecimalFormat.format(profit_ratio) + "%");
				if (profit < 0){
					pop_share_tv_profit.setTextColor(Color.parseColor("#ff0000"));
				} else {
					pop_share_tv_profit.setTextColor(Color.parseColor("#37a963"));
				}
				//3.计算折扣率 非花式货才有
				if (method.contains("stocks")&&isFancy==0){
					// Quotation and weight are rounded half-up to two places before dividing, so
					// weight 1.234 counts as 1.23. The unit price watcher uses unrounded values,
					// so the two paths can give slightly different discounts for the same total.
					BigDecimal pawRateBd = new BigDecimal(mShare_international_quotation).setScale(2, BigDecimal.ROUND_HALF_UP);
					BigDecimal totalBd = new BigDecimal(weight).setScale(2,BigDecimal.ROUND_HALF_UP);
					double raw_disCount = dou_total_price_dollar;
					double discount = -(1 - raw_disCount / (pawRateBd.doubleValue() * totalBd.doubleValue())) * 100;
					pop_share_ed_discount.setText("" + mDecimalFormat.format(discount));
					//2.计算利润、利润率
					double rmb2 = dou_total_price_dollar;
					double profit2 = rmb2 - mShare_total_price;
					pop_share_tv_profit.setText("" + mDecimalFormat.format(profit2));
					double profit_ratio2 = profit2 * 100 / mShare_total_price;
					pop_share_tv_profit_ratio.setText(mDecimalFormat.format(profit_ratio2) + "%");
					if (profit < 0){
						pop_share_tv_profit.setTextColor(Color.parseColor("#ff0000"));
					} else{
						pop_share_tv_profit.setTextColor(Color.parseColor("#37a963"));
					}
				}
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		//获得焦点时才监听输入变动
		pop_share_ed_discount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					pop_share_ed_discount.addTextChangedListener(mdiscount_textWatcher);
				} else {
					pop_share_ed_discount.removeTextChangedListener(mdiscount_textWatcher);
				}
			}
		});
		pop_share_ed_unit_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					pop_share_ed_unit_price.addTextChangedListener(mDiscount_textWatcher);
				} else {
					pop_share_ed_unit_price.removeTextChangedListener(mDiscount_textWatcher);
				}
			}
		});
		pop_share_ed_total_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					pop_share_ed_total_price.addTextChangedListener(mTotal_price_textWatcher);
				} else {
					pop_share_ed_total_price.removeTextChangedListener(mTotal_price_textWatcher);
				}
			}
		});
		pop_share_btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editPopup.dismiss();
				setBackgroundAlpha(1f, context);
			}
		});
		pop_share_btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is dismissed first, so it closes even when no share listener is
				// registered.
				editPopup.dismiss();
				setBackgroundAlpha(1f, context);
				if (sharePopItemClickListener != null){
					String currency_sign;
					// The currency sign follows the radio button at confirm time; the working
					// prices were already switched by the currency listener.
					if(pop_share_rb_rmb.isChecked()){
						currency_sign="￥ ";
					}else{
						currency_sign="$ ";
					}
					String certNo = "";
					String discount = "";
					String color = "";
					String clarity = "";
					String unit_price = "";
					String total_price = "";
					// Each checked option is appended after three spaces, in the order
					// certificate, discount, color, clarity, unit price, total price. With only
					// discount -30 and unit price 700 checked in RMB, the result is dataBean.text
					// + "   -30%" + "   单价￥ 700".
					if (pop_share_cb_certNo.isChecked()) {
						certNo = "   "+dataBean.other_info.certNo;
					}
					if (pop_share_cb_discount.isChecked()) {
						discount = "   "+pop_share_ed_discount.getText().toString().trim()+"%";
					}
					if (pop_share_cb_unit_price.isChecked()) {
						String newUnitPrice = pop_share_ed_unit_price.getText().toString().trim();
						// An empty field falls back to the original label, so the output then
						// carries the "(原：...)" text.
						if (TextUtils.isEmpty(newUnitPrice)){
							newUnitPrice = pop_share_tv_original_unit_price.getText().toString().trim();
						}
						unit_price = "   单价"+currency_sign+newUnitPrice;
					}
					if (pop_share_cb_total_price.isChecked()) {
						String newTotalPrice = pop_share_ed_total_price.getText().toString().trim();
						if (TextUtils.isEmpty(newTotalPrice)){
							newTotalPrice = pop_share_tv_original_total_price.getText().toString().trim();
						}
						total_price = "   价格"+currency_sign+newTotalPrice;
					}
					if (pop_share_cb_color.isChecked()) {
						color = "   "+dataBean.other_info.color;
					}
					if (pop_share_cb_clarity.isChecked()) {
						clarity = "   "+dataBean.other_info.clarity;
					}
					String text = dataBean.text+certNo+discount+color+clarity+ unit_price+total_price;
					sharePopItemClickListener.sharePopItemClickListener(text);
				}
			}
		});

		parent_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editPopup.dismiss();
				setBackgroundAlpha(1f, context);
			}
		});
		editPopup.setAnimationStyle(R.style.popWindow_animation_in2out);
		editPopup.setFocusable(true);
		editPopup.setOutsideTouchable(true);
		// A background drawable must be set for outside touches to dismiss the popup on older
		// Android versions.
		editPopup.setBackgroundDrawable(new BitmapDrawable());
		editPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
		setBackgroundAlpha(0.8f, context);
		// Registered after showing, which is enough because it only fires when the popup is later
		// dismissed.
		editPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1f, context);
			}
		});
	}

	/**
	 * Reveals option rows by exact method name. "stocks" shows the certificate row, plus the
	 * discount row when isFancy is 0. "parcels" and "gems" show unit price, and "inlays" shows
	 * color and clarity. Any other name reveals nothing, leaving rows as the layout defines them.
	 * The watchers test method.contains("stocks") rather than equality.
	 */
	private void showOptions(String method, int isFancy,LinearLayout pop_share_ll_discount, LinearLayout pop_share_ll_certNo,
							 LinearLayout pop_share_ll_color, LinearLayout pop_share_ll_clarity, LinearLayout pop_share_ll_unit_price) {
		if ("stocks".equals(method)) {
			if (isFancy==0){
				pop_share_ll_discount.setVisibility(View.VISIBLE);
			}
			pop_share_ll_certNo.setVisibility(View.VISIBLE);
		}
		if ("parcels".equals(method)) {
			pop_share_ll_unit_price.setVisibility(View.VISIBLE);
		}
		if ("inlays".equals(method)) {
			pop_share_ll_color.setVisibility(View.VISIBLE);
			pop_share_ll_clarity.setVisibility(View.VISIBLE);
		}
		if ("gems".equals(method)) {
			pop_share_ll_unit_price.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示软键盘
	 * @param editText
	 */
	public static void showKeyboard(EditText editText){
		// A null field is ignored; flag 0 asks for the keyboard without forcing it.
		if(editText != null){
			InputMethodManager imm =(InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(editText, 0);
		}
	}
	/**
	 * 隐藏软键盘
	 * @param activity
	 * @param token
	 */
	public static void hideSoftInput(Context activity, IBinder token){
		// The token is a window token such as View.getWindowToken(); when it is null nothing
		// happens. HIDE_NOT_ALWAYS leaves open a keyboard the user forced open.
		if(token != null){
			InputMethodManager imm =(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 背景透明度不做处理
	 * @param bgAlpha
	 */
	public static void setBackgroundAlpha(float bgAlpha, Activity context){
	}
	
	/**
	 * item_commit点击回调
	 * @param onAdapterItemClickListener
	 */
	public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
		this.onAdapterItemClickListener = onAdapterItemClickListener;
	}
	
	public interface OnAdapterItemClickListener{
		void onAdapterClick(String data, int position, int code, String direct);
	}

	public void setSharePopItemClickListener(SharePopItemClickListener sharePopItemClickListener){
		this.sharePopItemClickListener = sharePopItemClickListener;
	}
	public interface SharePopItemClickListener{
		void sharePopItemClickListener(String newStr);
	}

	public void setSearchPopItemClickListener(SearchPopItemClickListener listener) {
		mSearchPopItemClickListener = listener;
	}

	public interface SearchPopItemClickListener{
		void searchPopItemClickListener(String keyWord);
	}
	
	@SuppressWarnings("UnusedDeclaration")
	public interface liveCommentResult{
		void onResult(boolean isGnc, String type);
	}

	/**
	 * Drops the static view and popup references so views, and the Activity they hold, are no
	 * longer reachable through this class. It does not dismiss a popup that is showing.
	 */
	public static void release() {
		commentView = null;
		webCommentView = null;
		mCommonPopupWindowView = null;
		mEditPopupWindowView = null;
		mCommonPopupWindow = null;
		webCommentPopup = null;
		editPopup = null;
		liveCommentResult = null;
	}

	public static void showTips(View view) {
		AnimationSet set = new AnimationSet(true);
		// Scales height from 0 to full with width fixed, pivoting at the horizontal centre and top
		// edge, so the view unrolls downward over one second.
		ScaleAnimation sa = new ScaleAnimation(1,1,0,1, AnimationSet.RELATIVE_TO_SELF,0.5f,AnimationSet.RELATIVE_TO_SELF,0);
		sa.setDuration(1000);
		set.addAnimation(sa);
		view.startAnimation(set);
	}

	public static void hideTips(View view) {
		AnimationSet set = new AnimationSet(true);
		// The reverse of showTips over 1.5 seconds: the height collapses toward the top edge.
		ScaleAnimation sa = new ScaleAnimation(1,1,1,0, AnimationSet.RELATIVE_TO_SELF,0.5f,AnimationSet.RELATIVE_TO_SELF,0);
		sa.setDuration(1500);
		set.addAnimation(sa);
		view.startAnimation(set);
	}

	public static void showMsg(Context context, String msg) {
		// Null or empty messages are skipped, so callers need not check first.
		if(!TextUtils.isEmpty(msg)){
			Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
		}
	}

}
