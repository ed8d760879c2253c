/*
 * Shows a team order-filter screen: six dynamic order-status tabs plus three extra status check
 * boxes, three payment check boxes, start and end date fields, and sales and purchase pickers.
 * Each group of choices is kept mutually exclusive, and the current choice is held in the public
 * fields orderStatus, paymentStatus, salesUserID and purchaseUserID, where "-1" means nothing is
 * chosen. onCreate starts background fetches for the sales and purchase name lists, and every
 * onResume fetches per-status order counts over SOAP. Each worker thread posts its result to
 * MyHandler, which parses the JSON on the thread that created the fragment and then fills the
 * lists or draws count badges on the nine status buttons.
 */
package com.app.order.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.app.javabean.PurchasesListBean;
import com.app.javabean.SalesListBean;
import com.app.utils.DensityUtils;
import com.app.utils.Sptools;
import com.app.utils.WebServiceUtil;
import com.app.view.ActionSheetDialog;
import com.app.view.ActionSheetDialog.OnSheetItemClickListener;
import com.app.view.ActionSheetDialog.SheetItemColor;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jauker.widget.BadgeView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The lint suppression covers MyHandler, a non-static inner Handler that keeps a reference to this
 * fragment while messages are queued.
 */
@SuppressLint("HandlerLeak")
public class TeamCheckDiamondOrderFragment extends Fragment implements
		OnClickListener {

	/**
	 * These are message codes for MyHandler; initData uses the literal 3 for status counts.
	 */
	public static final int SALESLISTNUM = 1;
	public static final int PURCHASELISTTNUM = 2;
	/**
	 * These are static, so the chosen sales and purchase user IDs are shared by every instance and
	 * outlive this fragment.
	 */
	public static String salesUserID = "-1";
	public static String purchaseUserID = "-1";

	/**
	 * Holds "1" to "9" for the chosen status box, or "-1" when none is checked; paymentStatus
	 * holds "0" to "2" or "-1".
	 */
	public String orderStatus = "-1";
	public String paymentStatus = "-1";
	private TextView et_team_StartTime, et_team_EndTime;
	private TextView check_market, check_purchase;
	String strBtnSeleted = "";
	public static Map<String, String> purchaseMap = new ArrayMap<String, String>();
	private Map<String, String> saleMap = new ArrayMap<String, String>();
	public static List<String> purchaseList = new ArrayList<String>();
	public List<String> market = new ArrayList<String>();
	private MyHandler myHandler = new MyHandler();

	private CheckBox cb7, cb8, cb9;
	private LinearLayout rG_team_OrderState;
	private LinearLayout rg_team_order_status, rg;
	private Button btn1, btn2, btn3, btn4, btn5, btn6,btn7,btn8,btn9;
	/**
	 * Maps a status number given as a string ("1" to "9") to its order count. It is filled only by
	 * the server reply in MyHandler.
	 */
	private Map<String, Integer> statusNumMap;
	/**
	 * Holds the badge created for each of the nine buttons, so the next refresh can detach it
	 * before it adds a new one.
	 */
	private BadgeView[] badges = new BadgeView[9];
	private CheckBox cb_non_pay, cb_unfinish, cb_completed;
	/**
	 * A snapshot of the six dynamic tabs' checked states, rebuilt each time one of them is
	 * unchecked. It stays null until that first happens.
	 */
	private List<Boolean> checkList;
	private int width;
	private int height;
	/**
	 * "0" selects the all-users count query in initData, and "1" limits it to the logged-in user.
	 */
	private String adminPromission;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String roleinfo = Sptools.getString(getActivity(), "roleInfo", "");

		// Only the presence of this code in the stored role string matters; an empty or missing
		// role gives "1".
		if (roleinfo.contains("130123")) {
			adminPromission = "0";
		} else {
			adminPromission = "1";
		}

		// Both lists load asynchronously, so they may still be empty when the view first appears.
		GetSalesList();
		GetPurchasesList();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Status counts are refetched on every resume, so the badges show current numbers after
		// returning to the screen.
		initData();
	}

	/**
	 * Redraws the count badges from statusNumMap. Index i runs from 1 to 9, so key "i" pairs with
	 * btnArr[i-1]. A status missing from the map gets a badge that is never attached to a button.
	 */
	private void setBadgeViewShow() {
		BadgeView badgeView1 = null;
		Button[] btnArr = { btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8,btn9 };
		badgeView1 = new BadgeView(getActivity());
		int badgeNum = 0;
		for (int i = 1; i <= btnArr.length; i++) {
			// Detaching the previous badge first stops badges from stacking up on a button after
			// repeated resumes.
			if (badges[i - 1] != null && badges[i - 1].getParent() != null) {
				((ViewGroup) badges[i - 1].getParent()).removeView(badges[i - 1]);
			}
			BadgeView badgeView = new BadgeView(getActivity());
			badges[i - 1] = badgeView;
			// 判断map集合中是否包含有此状态的数值 如果有set显示
			if (statusNumMap.get(i + "") != null) {
				badgeView.setTextSize(DensityUtils.px2dp(getActivity(), 25));
				badgeView.setTargetView(btnArr[i - 1]);
				// For example, a reply of {"3":5} puts a badge reading 5 on btn3.
				badgeNum = statusNumMap.get(i + "");
				badgeView.setBadgeCount(badgeNum);
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return init(inflater, container, savedInstanceState);
	}

	/**
	 * Inflates the layout, builds the status tabs and wires every listener that keeps orderStatus
	 * and paymentStatus in step with the check boxes.
	 */
	@SuppressWarnings("deprecation")
	public View init(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.team_diamond_order, container, false);

		et_team_StartTime = (TextView) v.findViewById(R.id.et_team_StartTime);
		et_team_StartTime.setOnClickListener(this);
		// onClick switches on these tags (1 and 2 here, 3 and 4 below) to tell the four clickable
		// fields apart.
		et_team_StartTime.setTag(1);
		et_team_EndTime = (TextView) v.findViewById(R.id.et_team_EndTime);
		et_team_EndTime.setOnClickListener(this);
		et_team_EndTime.setTag(2);

		// 订单状态
		final String[] orders = { "待确认", "待采购", "待取货", "待出货", "已出货", "已完成" };
		rg_team_order_status = (LinearLayout) v.findViewById(R.id.rg_team_order_status);
		rG_team_OrderState = (LinearLayout) v.findViewById(R.id.RG_team_OrderState);
		// These three boxes stand for statuses 7, 8 and 9 and exclude each other as well as the
		// six dynamic tabs.
		cb7 = (CheckBox) v.findViewById(R.id.RB_quxiao);
		cb8 = (CheckBox) v.findViewById(R.id.RB_tuihuo);
		cb9 = (CheckBox) v.findViewById(R.id.RB_zuofei);
		cb7.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
				switch (btn.getId()) {
				case R.id.RB_quxiao:
					if (isChecked) {
						orderStatus = "7";
						cb8.setChecked(false);
						cb9.setChecked(false);
						// This unchecks the dynamic tabs, found by their ids 1 to 6. Their uncheck
						// listeners return early because cb7 is now checked, so orderStatus stays
						// "7".
						for (int i = 1; i <= 6; i++) {
							CheckBox cb = (CheckBox) v.findViewById(i);
							cb.setChecked(false);
						}
					} else if (checkList != null && !checkList.contains(true)
							&& !cb8.isChecked() && !cb9.isChecked()) {
						// Both branches have the same effect: on uncheck, the status returns to
						// "-1" unless cb8 or cb9 is still checked.
						orderStatus = "-1";
					} else if (!cb8.isChecked() && !cb9.isChecked()) {
						orderStatus = "-1";
					}

					break;
				default:
					break;
				}
			}
		});
		// cb8 and cb9 mirror cb7, setting statuses 8 and 9 and clearing the other boxes.
		cb8.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				switch (buttonView.getId()) {
				case R.id.RB_tuihuo:
					if (isChecked) {
						orderStatus = "8";
						cb7.setChecked(false);
						cb9.setChecked(false);
						for (int i = 1; i <= 6; i++) {
							CheckBox cb = (CheckBox) getActivity().findViewById(
									i);
							cb.setChecked(false);
						}
					} else if (checkList != null && !checkList.contains(true)
							&& !cb7.isChecked() && !cb9.isChecked()) {
						orderStatus = "-1";
					} else if (!cb7.isChecked() && !cb9.isChecked()) {
						orderStatus = "-1";
					}
					break;
				}
			}
		});

		cb9.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				switch (buttonView.getId()) {
				case R.id.RB_zuofei:
					if (isChecked) {
						orderStatus = "9";
						cb8.setChecked(false);
						cb7.setChecked(false);
						for (int i = 1; i <= 6; i++) {
							CheckBox cb = (CheckBox) getActivity().findViewById(
									i);
							cb.setChecked(false);
						}
					} else if (checkList != null && !checkList.contains(true)
							&& !cb8.isChecked() && !cb7.isChecked()) {
						orderStatus = "-1";
					} else if (!cb8.isChecked() && !cb7.isChecked()) {
						orderStatus = "-1";
					}
					break;
				}
			}
		});

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen width in pixels; each status tab and badge button is sized to a fifth of it.
		width = dm.widthPixels;
		height = dm.heightPixels;

		int orderNum = orders.length;

		// Scratch map from tab id to checked state, shared by all six tab listeners and refilled
		// on each uncheck.
		final Map<Integer, Boolean> checkBoxMap = new ArrayMap<Integer, Boolean>();
		final CheckBox[] orderBtn = new CheckBox[orderNum];
		for (int i = 0; i < orderNum; i++) {
			orderBtn[i] = new CheckBox(getActivity());
			orderBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			orderBtn[i].setTextSize(DensityUtils.px2dp(getActivity(), 40));
			// The ids 1 to 6 double as the orderStatus value and as the keys the other listeners
			// use with findViewById.
			orderBtn[i].setId(i + 1);
			orderBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			orderBtn[i].setTextColor(getResources().getColorStateList(
					R.color.text_selector_bg));
			orderBtn[i].setText(orders[i]);
			orderBtn[i].setGravity(Gravity.CENTER);
			LayoutParams btParams = new LayoutParams(width / 5, LayoutParams.MATCH_PARENT);
			rg_team_order_status.addView(orderBtn[i], btParams);
			orderBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton btn,
						boolean isChecked) {
					// Unchecking a box makes its own listener run, and clearing cb7 to cb9 can set
					// orderStatus to "-1". Assigning the id at the end of every pass undoes that,
					// so after picking tab 2 the final value is "2".
					if (isChecked) {
						for (int j = 1; j <= 6; j++) {
							if (j != btn.getId()) {
								CheckBox cb = (CheckBox) getActivity().findViewById(j);
								cb.setChecked(false);
								cb7.setChecked(false);
								cb8.setChecked(false);
								cb9.setChecked(false);
							} else {
								btn.setChecked(true);
							}
							orderStatus = btn.getId() + "";
						}

					} else {
						// If the uncheck came from selecting one of cb7 to cb9, that box has
						// already set orderStatus, so this listener must not reset it.
						if (cb7.isChecked() || cb8.isChecked() || cb9.isChecked()) {
							return;
						}
						// The tab being unchecked already reports false here. The status becomes
						// "-1" only when none of the six is still checked, so it is left alone
						// when another tab was just selected.
						for (int j = 1; j <= 6; j++) {
							CheckBox cb = (CheckBox) v.findViewById(j);
							checkBoxMap.put(j, cb.isChecked());
						}

						Set<Integer> set = checkBoxMap.keySet();
						checkList = new ArrayList<Boolean>();
						for (Integer i : set) {
							boolean falg = checkBoxMap.get(i);
							checkList.add(falg);
						}
						if (!checkList.contains(true)) {
							orderStatus = "-1";
						}
					}
				}
			});
			// A 2dp grey divider is added after each tab.
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor("#EEEEEE"));
			LayoutParams vParams = new LayoutParams(
					DensityUtils.dp2px(getActivity(), 2),
					LayoutParams.MATCH_PARENT);
			rg_team_order_status.addView(b, vParams);
		}

		// 支付状态
		rg = (LinearLayout) v.findViewById(R.id.RG_team_PayState);
		check_market = (TextView) v.findViewById(R.id.team_saleslist);
		check_market.setOnClickListener(this);
		check_market.setTag(3);
		check_purchase = (TextView) v.findViewById(R.id.team_purchaseslist);
		check_purchase.setOnClickListener(this);
		check_purchase.setTag(4);
		int[] viewID = { R.id.view_tdo1, R.id.view_tdo2, R.id.view_tdo3,
				R.id.view_tdo4, R.id.view_tdo5 };
		// Sets the five layout dividers to the same 2dp width as the dividers between tabs.
		for (int i = 0; i < viewID.length; i++) {
		  View view = v.findViewById(viewID[i]);
		  LayoutParams vParams = new LayoutParams(
		          DensityUtils.dp2px(getActivity(), 2),
		          LayoutParams.MATCH_PARENT);
		  view.setLayoutParams(vParams);
		}

		btn1 = (Button) v.findViewById(R.id.bt_tcdo_badgeView1);
		// btn1 to btn6 get the same width as each status tab; btn7 to btn9 keep their layout
		// sizes.
		btn1.setLayoutParams(new LayoutParams(width / 5, LayoutParams.MATCH_PARENT));
		btn2 = (Button) v.findViewById(R.id.bt_tcdo_badgeView2);
		btn2.setLayoutParams(new LayoutParams(width / 5, LayoutParams.MATCH_PARENT));
		btn3 = (Button) v.findViewById(R.id.bt_tcdo_badgeView3);
		btn3.setLayoutParams(new LayoutParams(width / 5, LayoutParams.MATCH_PARENT));
		btn4 = (Button) v.findViewById(R.id.bt_tcdo_badgeView4);
		btn4.setLayoutParams(new LayoutParams(width / 5, LayoutParams.MATCH_PARENT));
		btn5 = (Button) v.findViewById(R.id.bt_tcdo_badgeView5);
		btn5.setLayoutParams(new LayoutParams(width / 5, LayoutParams.MATCH_PARENT));
		btn6 = (Button) v.findViewById(R.id.bt_tcdo_badgeView6);
		btn6.setLayoutParams(new LayoutParams(width / 5, LayoutParams.MATCH_PARENT));
		btn7 = (Button) v.findViewById(R.id.bt_tdo_badgeView7);
		btn8 = (Button) v.findViewById(R.id.bt_tdo_badgeView8);
		btn9 = (Button) v.findViewById(R.id.bt_tdo_badgeView9);

		// 支付状态...
		cb_non_pay = (CheckBox) v.findViewById(R.id.RB_non_pay);
		cb_unfinish = (CheckBox) v.findViewById(R.id.RB_unfinish);
		cb_completed = (CheckBox) v.findViewById(R.id.RB_completed);
		// The three payment boxes work as a single choice: checking one sets its code (0, 1 or 2)
		// and clears the other two, and unchecking the last one sets "-1".
		cb_non_pay
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton btn,
							boolean isChecked) {
						switch (btn.getId()) {
						case R.id.RB_non_pay:
							if (isChecked) {
								paymentStatus = "0";
								cb_unfinish.setChecked(false);
								cb_completed.setChecked(false);
							} else if (!cb_unfinish.isChecked()
									&& !cb_completed.isChecked()) {
								paymentStatus = "-1";
							}

							break;
						default:
							break;
						}
					}
				});
		cb_unfinish
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton btn,
							boolean isChecked) {
						switch (btn.getId()) {
						case R.id.RB_unfinish:
							if (isChecked) {
								paymentStatus = "1";
								cb_non_pay.setChecked(false);
								cb_completed.setChecked(false);
							} else if (!cb_non_pay.isChecked()
									&& !cb_completed.isChecked()) {
								paymentStatus = "-1";
							}
							break;
						default:
							break;
						}
					}
				});
		cb_completed
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton btn,
							boolean isChecked) {
						switch (btn.getId()) {
						case R.id.RB_completed:
							if (isChecked) {
								paymentStatus = "2";
								cb_unfinish.setChecked(false);
								cb_non_pay.setChecked(false);
							} else if (!cb_unfinish.isChecked()
									&& !cb_non_pay.isChecked()) {
								paymentStatus = "-1";
							}
							break;
						default:
							break;
						}
					}
				});

		return v;
	}

	@Override
	public void onClick(View v) {
		// All four views registered with this listener carry an Integer tag, so the unboxing
		// assumes this listener is never attached to an untagged view.
		int tag = (Integer) v.getTag();
		switch (tag) {
			case 1:
				dataPicker(et_team_StartTime);
				break;
			case 2:
				dataPicker(et_team_EndTime);
				break;
			case 3:
				// The refetch runs asynchronously, so this dialog lists only what market holds
				// right now; a later tap shows the refreshed names.
				if (market.size() == 0) {
					GetSalesList();
				}
				ActionSheetDialog dialog1 = new ActionSheetDialog(getActivity())
						.builder().setCancelable(false).setTitle("所有销售")
						.setCanceledOnTouchOutside(false);
				for (String s : market) {
					dialog1.addSheetItem(s, SheetItemColor.Blue,
							new OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
								// The code treats which as starting at 1, so item 1 is the leading
								// "全部" entry that MyHandler adds, and it clears the sales filter.
								if ("全部".equals(market.get(which - 1))) {
									check_market.setText("所有销售");
									salesUserID = "-1";
								} else {
									check_market.setText(market.get(which - 1));
									// Names are looked up in saleMap; an unknown name falls back
									// to "-1", meaning no specific salesperson.
									if (saleMap.get(market.get(which - 1)) == null) {
										salesUserID = "-1";
									} else {
										salesUserID = saleMap.get(market.get(which - 1));
									}
								}
							}
					});
				}
				dialog1.show();
				break;
			case 4:
				// Same flow as the sales picker, but using the static purchaseList and purchaseMap
				// and setting purchaseUserID.
				if (purchaseList.size() == 0) {
					GetPurchasesList();
				}
				ActionSheetDialog dialog2 = new ActionSheetDialog(getActivity())
						.builder().setCancelable(false).setTitle("所有采购")
						.setCanceledOnTouchOutside(false);
				for (String s : purchaseList) {
					dialog2.addSheetItem(s, SheetItemColor.Blue,
							new OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							if ("全部".equals(purchaseList.get(which - 1))) {
								check_purchase.setText("所有采购");
								purchaseUserID = "-1";
							} else {
								check_purchase.setText(purchaseList.get(which - 1));
								if (purchaseMap.get(purchaseList.get(which - 1)) == null) {
									purchaseUserID = "-1";
								} else {
									purchaseUserID = purchaseMap.get(purchaseList.get(which - 1));
								}
							}
						}
					});
				}

				dialog2.show();
				break;
			default:
				break;
		}
	}

	/**
	 * Fetches the sales list on a worker thread and passes the raw JSON to MyHandler. An empty
	 * result or an exception posts nothing, so market keeps its previous contents.
	 */
	private void GetSalesList() {
		new Thread() {
			@Override
			public void run() {

				super.run();
				try {
					String getSalesListString = WebServiceUtil.getSoapString("GetSalesList",
							null);

					if (!TextUtils.isEmpty(getSalesListString)) {
						Message msg = new Message();
						msg.what = SALESLISTNUM;
						msg.obj = getSalesListString;
						myHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			};
		}.start();
	}

	/**
	 * Same pattern as GetSalesList, posting PURCHASELISTTNUM with the purchase list JSON.
	 */
	private void GetPurchasesList() {
		new Thread() {
			@Override
			public void run() {

				try {
					String getPurchasesListString = WebServiceUtil.getSoapString("GetPurchasesList",
							null);

					if (!TextUtils.isEmpty(getPurchasesListString)) {
						Message msg = new Message();
						msg.what = PURCHASELISTTNUM;
						msg.obj = getPurchasesListString;
						myHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * Runs on the thread that built the fragment, so list updates and badge drawing happen there
	 * rather than on the worker threads that post the results.
	 */
	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case SALESLISTNUM:
					String salesjson = (String) msg.obj;
					Gson gson1 = new Gson();
					try {
						List<SalesListBean> salesList = gson1.fromJson(salesjson,
								new TypeToken<List<SalesListBean>>() {
								}.getType());
						// The list is rebuilt from scratch with "全部" first, which keeps the which
						// - 1 indexing in onClick aligned with the dialog items.
						market.clear();
						market.add("全部");
						for (int i = 0; i < salesList.size(); i++) {
							market.add(salesList.get(i).getRealName());
							// Names are the map keys, so if two users share a real name, the ID
							// put last wins.
							saleMap.put(salesList.get(i).getRealName(), salesList.get(i).getUserID()+"");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case PURCHASELISTTNUM:
					String purchase = (String) msg.obj;
					Gson gson2 = new Gson();
					List<PurchasesListBean> purchasesList = gson2.fromJson(purchase,
							new TypeToken<List<PurchasesListBean>>() {
							}.getType());
					purchaseList.clear();
					purchaseList.add("全部");
					for (int i = 0; i < purchasesList.size(); i++) {
						purchaseList.add(purchasesList.get(i).getRealName());
						purchaseMap.put(purchasesList.get(i).getRealName(), ""+purchasesList.get(i).getUserID());
					}

					break;
				// Code 3 is the status-count reply from initData; parsing is done here and any
				// error while drawing badges is printed and dropped.
				case 3:
					String json = (String) msg.obj;
					Gson gson = new Gson();
					statusNumMap = gson.fromJson(json,
							new TypeToken<Map<String, Integer>>() {
							}.getType());
					try {
						setBadgeViewShow();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Builds a SOAP 1.1 request carrying a JSON parameter, runs it on a worker thread and posts
	 * the first property of the reply to MyHandler as code 3. Every caught failure posts nothing,
	 * so the badges keep their last values.
	 */
	private void initData() {
		String nameSpace = "http://tempuri.org/";
		String methodName = "GetOrderstatusNumberByUser";
		SoapObject obj = new SoapObject(nameSpace, methodName);
		String UserID = Sptools.getString(getActivity(), "UserID", "");
		String param = "";
		// Admins send "0" for both IDs, while other users send their own stored UserID for both
		// the purchase and sales side; an unset UserID gives empty strings.
		if ("0".equals(adminPromission)) {
			param = "{\"PurchaseUserID\":\"0\", \"SalesUserID\":\"0\"}";
		} else {
			param = "{\"PurchaseUserID\":\"" + UserID + "\", \"SalesUserID\":\""
					+ UserID + "\"}";
		}
		obj.addProperty("orderstatusUserNumberParam", param);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = obj;
		// dotNet mode makes ksoap2 shape the request the way a .NET WCF service expects.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(obj);
		new Thread() {
			@Override
			public void run() {
				// The second argument is the HTTP timeout in milliseconds, ten seconds here.
				HttpTransportSE transport = new HttpTransportSE(
						"https://app.shop.example/webservices/YZWCFServicesvc.svc", 10000);
				try {
					transport.call(
							"http://tempuri.org/IYZWCFServicesvc/GetOrderstatusNumberByUser",
							envelope);
					System.out.println("Call Successful!");
					SoapObject object = (SoapObject) envelope.bodyIn;
					// The reply's first property is taken as the JSON string of status counts.
					String orderstatusNubmer = object.getProperty(0).toString();
					Message msg = new Message();
					msg.what = 3;
					msg.obj = orderstatusNubmer;
					myHandler.sendMessage(msg);
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
				} catch (IOException e) {
					System.out.println("IOException");
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					System.out.println("XmlPullParserException");
					e.printStackTrace();
				} catch (NullPointerException e) {

				}
			}
		}.start();

	}

	/**
	 * Opens a date dialog preset to today and writes the picked date into the given field as
	 * year/month/day.
	 */
	public void dataPicker(final TextView btn) {
		Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(getActivity(),
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						int mYear = year;
						int mMonth = monthOfYear;
						int mDay = dayOfMonth;
						// DatePicker months start at 0, so 1 is added; month index 2 is written as
						// 3.
						btn.setText(new StringBuilder().append(mYear).append("/")
								.append((mMonth + 1) < 10 ? (mMonth + 1) + 0 : (mMonth + 1))
								.append("/").append((mDay < 10) ? (mDay) + 0 : mDay));
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

}
