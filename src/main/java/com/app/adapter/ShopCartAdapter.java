/*
 * Binds each SearchData row of the cart list to its item views. Numeric shape codes and milky and
 * hue codes are turned into Chinese labels through lookup maps. A delete button asks for
 * confirmation, then reports the removed stone to a registered OnSumCutListener. The adapter does
 * not remove rows itself: the listener receives the price, count, inventory id and row position
 * and must update the data.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.app.callable.OnSumCutListener;
import com.app.javabean.SearchData;
import com.app.utils.ValueUtils;
import main.view.AlertDialog;
import main.adapter.CommonAdapter;
import main.adapter.ViewHolder;
import com.nortania.yiyi.R;

import java.util.List;
import java.util.Map;

/**
 * 购物车页面的数据适配器
 */
public class ShopCartAdapter extends CommonAdapter<SearchData> {
	/**
	 * Receives the delete notifications. Set it with registObserverCut before any delete can be
	 * confirmed, because the confirm handler calls it without a null check.
	 */
	private OnSumCutListener listenerCut;
	private Map<Integer, String> shapeMap;
	private Map<String, String> milkyMap;
	private Map<String, String> hueMap;

	public void registObserverCut(OnSumCutListener listener) {
		this.listenerCut = listener;
	}

	public ShopCartAdapter(Context context, List<SearchData> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		mContext = context;
	}

	/**
	 * The three lookup maps are rebuilt on every row bind, so the fields only ever hold the tables
	 * from the most recent call.
	 */
	@Override
	public void convert(final ViewHolder viewHolder, final SearchData bean) {

		shapeMap = new ArrayMap<Integer, String>();
		shapeMap.put(1, "圆形");
		shapeMap.put(5, "椭圆形");
		shapeMap.put(10, "垫形");
		shapeMap.put(6, "梨形");
		shapeMap.put(8, "心形");
		shapeMap.put(7, "马眼形");
		shapeMap.put(2, "公主方");
		shapeMap.put(3, "祖母绿");
		shapeMap.put(4, "雷迪恩");
		shapeMap.put(9, "三角形");
		shapeMap.put(11, "其他");

		milkyMap = new ArrayMap<String, String>();
		milkyMap.put("ML", "有奶");
		milkyMap.put("ML0", "无奶");
		milkyMap.put("ML1", "很轻奶");
		milkyMap.put("ML2", "轻奶");
		milkyMap.put("ML3", "中奶");
		milkyMap.put("ML4", "重奶");

		hueMap = new ArrayMap<String, String>();
		hueMap.put("Fancy", "彩色");
		hueMap.put("NA", "待查");
		hueMap.put("YL", "黄色");
		hueMap.put("BR0", "无咖");
		hueMap.put("BR1", "很轻咖");
		hueMap.put("BR2", "轻咖");
		hueMap.put("BR3", "中咖");
		hueMap.put("BR4", "重咖");
		hueMap.put("GR0", "无绿");
		hueMap.put("GR1", "很轻绿");
		hueMap.put("GR2", "轻绿");
		hueMap.put("GR3", "中绿");
		hueMap.put("GR4", "重绿");
		hueMap.put("BR", "有咖");
		hueMap.put("GR", "有绿");
		hueMap.put("MIX", "混色");
		hueMap.put("MIX1", "很轻混色");
		hueMap.put("MIX2", "轻混色");
		hueMap.put("PK", "粉");
		hueMap.put("PK1", "很轻粉");
		hueMap.put("PK2", "轻粉");

		// Shape is an integer code. For example, 1 shows "圆形" and 11 shows "其他".
		viewHolder.setText(R.id.cart_figure, shapeMap.get(bean.getShape()));
		// Appending "" turns the double weight into text, so 0.5 is shown as "0.5".
		viewHolder.setText(R.id.cart_size, bean.getWeight() + "");
		viewHolder.setText(R.id.cart_color, bean.getColor());
		viewHolder.setText(R.id.cart_Clarity, bean.getClarity());
		viewHolder.setText(R.id.cart_type, bean.getCertType());
		viewHolder.setText(R.id.cart_cut2, bean.getCut());

		viewHolder.setText(R.id.cart_fluorescence2, bean.getFluorescence());
		// The customer-specific discount and prices are read from public fields of the bean, not
		// from getters.
		viewHolder.setText(R.id.cart_discount2, bean.CustomerDiscountReturn
				+ "");
		viewHolder.setText(R.id.cart_polishing2, bean.getPolish());
		viewHolder.setText(R.id.cart_cream2, milkyMap.get(bean.getMilky()));
		viewHolder.setText(R.id.cart_total2,
				ValueUtils.getDoubleOfInt(bean.CustomerRMBPerGrain));
		viewHolder.setText(R.id.cart_symmetry2, bean.getSymmetry());

		// hue is a space-separated list of codes
		String[] hueArr = bean.getHue().split(" ");
		StringBuilder hueSB = new StringBuilder();
		// Splitting on a single space leaves empty strings where spaces repeat; these are skipped.
		// Labels are joined with no separator, so "BR1  GR2" shows "很轻咖轻绿".
		for (int i = 0; i < hueArr.length; i++) {
			if (!TextUtils.isEmpty(hueArr[i])) {
				hueSB.append(hueMap.get(hueArr[i]));
			}
		}
		viewHolder.setText(R.id.cart_hue2, hueSB.toString());

		viewHolder.setText(R.id.cart_rice12,
				ValueUtils.getDoubleOfInt(bean.CustomerRMBPerCarat));

		// Each bind sets a new click listener, so a recycled row always acts on the bean it
		// currently shows.
		ImageButton btn_rmDiamond = (ImageButton) viewHolder.getView(R.id.cart_choice);
		btn_rmDiamond.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog(mContext).builder().setTitle("提示")
						.setMsg("删除该石头?")
						.setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
							}
						}).setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// The listener is called in this order: the per-grain price to
								// subtract, a count of 1, the inventory id as text, then the row
								// position read when the user confirms.
								listenerCut.cutSum(bean.CustomerRMBPerGrain);
								listenerCut.cutNum(1);
								listenerCut.cutInventoryId(bean.getInventoryID() + "");
								listenerCut.cutDiamondPosition(viewHolder.getPosition());
							}
						}).show();
			}
		});

	}

}
